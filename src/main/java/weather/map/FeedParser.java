/*
 * Parses downloaded feeds and hands the results back to whichever owner the mode selects. Modes 0
 * and 1 serve the air quality map in AirQualityMapActivity and AirQualityMapPanel, mode 2 serves
 * ReportFeedLoader and mode 3 serves EarthquakeFeedLoader; any other mode parses one XML document
 * into a text summary. A caller runs parse on the response stream and passes the returned object
 * to deliver, which draws markers or publishes the list; a null or empty list goes to
 * scheduleRetry instead, which for the two loaders clears their loading flag and re-arms their
 * timeout task.
 */
package weather.map;

import android.text.TextUtils;
import android.util.Xml;

import app.jma.EarthquakeFeedLoader;
import app.jma.ReportFeedLoader;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.feed.FeedEntry;
import app.feed.JmaEarthquakeInfo;
import app.feed.JmaFeedReader;
import app.map.MapMarkerManager;
import app.model.CurrentAirQuality;
import airquality.AirQualityMapPanel;
import aqi.AirQualityPoint;
import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;

public final class FeedParser {
    /**
     * Selects both the parse format and the type target must have; a target of the wrong type
     * fails with a ClassCastException.
     */
    public final int mode;
    public final Object target;

    public FeedParser(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    private void clearPending() {
    }

    private void clearState() {
    }

    /**
     * Only modes 2 and 3 act here; every other mode returns at once.
     */
    public final void scheduleRetry() {
        switch (this.mode) {
            case 0:
            case 1:
                return;
            case 2:
                ReportFeedLoader reportInstance = ReportFeedLoader.INSTANCE;
                ReportFeedLoader reportFeedLoader = (ReportFeedLoader) this.target;
                reportFeedLoader.loading = false;
                // Removing the pending timeout task before posting it again keeps one copy queued,
                // so repeated failures fire it once, 2000 ms after the latest failure.
                reportFeedLoader.handler.removeCallbacks(reportFeedLoader.timeoutTask);
                reportFeedLoader.handler.postDelayed(reportFeedLoader.timeoutTask, 2000L);
                return;
            case 3:
                EarthquakeFeedLoader earthquakeInstance = EarthquakeFeedLoader.INSTANCE;
                EarthquakeFeedLoader earthquakeFeedLoader = (EarthquakeFeedLoader) this.target;
                earthquakeFeedLoader.loading = false;
                earthquakeFeedLoader.handler.removeCallbacks(earthquakeFeedLoader.timeoutTask);
                earthquakeFeedLoader.handler.postDelayed(earthquakeFeedLoader.timeoutTask, 2000L);
                return;
            default:
                return;
        }
    }

    /**
     * Hands a parsed result to the owner on the main thread; a null (or, for the JMA lists, empty)
     * result counts as a failure and schedules a retry.
     */
    public final void deliver(Object result) {
        if (result == null) {
            scheduleRetry();
            return;
        }
        switch (this.mode) {
            case 0:
            case 1: {
                // Mode 0 draws through the activity's mapHelper and mode 1 through the panel's
                // mapOverlay; while that manager is null the whole result is dropped.
                MapMarkerManager markers = this.mode == 0 ? ((AirQualityMapActivity) this.target).mapHelper : ((AirQualityMapPanel) this.target).mapOverlay;
                if (markers == null) {
                    return;
                }
                for (Object item : (ArrayList) result) {
                    AirQualityPoint point = (AirQualityPoint) item;
                    // Stations without a value get no marker.
                    if (point.value >= 0.0) {
                        // Each station's value sets both the marker colour and its label through
                        // CurrentAirQuality, and the point's description is passed along.
                        markers.addMarker(point.latitude, point.longitude, CurrentAirQuality.colorForValue(point.value),
                                CurrentAirQuality.formatValue(point.value), point.description, null);
                    }
                }
                return;
            }
            case 2: {
                ArrayList reports = (ArrayList) result;
                if (reports.isEmpty()) {
                    scheduleRetry();
                    return;
                }
                ReportFeedLoader loader = (ReportFeedLoader) this.target;
                // A non-empty list stamps the update time, publishes the list through the loader's
                // state and clears its loading flag; the timeout task is not re-armed on success.
                loader.lastUpdate = System.currentTimeMillis();
                loader.state.setValue(reports);
                loader.loading = false;
                return;
            }
            case 3: {
                ArrayList earthquakes = (ArrayList) result;
                if (earthquakes.isEmpty()) {
                    scheduleRetry();
                    return;
                }
                EarthquakeFeedLoader loader = (EarthquakeFeedLoader) this.target;
                loader.lastUpdate = System.currentTimeMillis();
                loader.state.setValue(earthquakes);
                loader.loading = false;
                return;
            }
            default:
                return;
        }
    }

    /**
     * Reads the stream in the format of the mode and returns a list, a string or null; the caller
     * owns the stream, and only mode 2 closes it, through its reader.
     */
    public final Object parse(InputStream inputStream) throws IOException {
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 share JmaFeedReader.read, whose list deliver then walks as
                // AirQualityPoint items.
                return JmaFeedReader.read(inputStream);
            case 1:
                return JmaFeedReader.read(inputStream);
            case 2:
                ArrayList arrayList = new ArrayList();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    // Scans the page line by line and keeps only lines that start with the
                    // array[num++] marker; all other lines are ignored.
                    for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                        if (readLine.startsWith("array[num++]")) {
                            // Skips 14 characters, the 12-character marker plus the two after it,
                            // and parses the rest as a JSON array whose items 1 to 5 are link,
                            // year offset, month, day and title.
                            JsonElement element = JsonParser.parseString(readLine.substring(14));
                            String link = element.getAsJsonArray().get(1).getAsString();
                            String yearOffset = element.getAsJsonArray().get(2).getAsString();
                            String month = element.getAsJsonArray().get(3).getAsString();
                            String day = element.getAsJsonArray().get(4).getAsString();
                            String title = element.getAsJsonArray().get(5).getAsString();
                            JmaEarthquakeInfo jmaEarthquakeInfo = new JmaEarthquakeInfo();
                            // The year is stored as an offset from 2018, so a value of 5 gives
                            // 2023; the parts are joined with the Japanese year, month and day
                            // markers.
                            jmaEarthquakeInfo.date = (Integer.parseInt(yearOffset) + 2018) + "年 " + month + "月 " + day + "日";
                            jmaEarthquakeInfo.title = title;
                            // Relative links are made absolute on the feed's site; absolute links
                            // are kept as given.
                            if (link.startsWith("/")) {
                                link = "https://www.jma.go.jp" + link;
                            }
                            jmaEarthquakeInfo.link = link;
                            arrayList.add(jmaEarthquakeInfo);
                        }
                    }
                } catch (Throwable ignored) {
                }
                // A failure on any line, such as malformed JSON or a missing array item, ends the
                // scan early but keeps the entries found so far, which are returned once the
                // reader is closed.
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
                return arrayList;
            case 3:
                List<FeedEntry> list = null;
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(inputStream, "UTF-8");
                    int eventType = parser.getEventType();
                    FeedEntry feedEntry = null;
                    // Event codes are the XmlPullParser constants: 0 starts the document, 1 ends
                    // it, 2 is a start tag and 3 an end tag.
                    while (eventType != 1) {
                        if (eventType == 0) {
                            // The result list is created only at the document start, so it stays
                            // null if the parser fails before reaching it.
                            list = new ArrayList<>();
                        } else if (eventType != 2) {
                            if (eventType == 3 && "entry".equals(parser.getName())) {
                                FeedEntry finishedEntry = feedEntry;
                                String entryLink = finishedEntry.link;
                                // The category comes from a product code inside the entry's link;
                                // a link with none of the four codes leaves the category
                                // unchanged.
                                if (entryLink != null) {
                                    if (entryLink.contains("VFVO51")) {
                                        finishedEntry.category = 1;
                                    } else if (entryLink.contains("VFVO53")) {
                                        finishedEntry.category = 2;
                                    } else if (entryLink.contains("VXSE53")) {
                                        finishedEntry.category = 3;
                                    } else if (entryLink.contains("VFVO52")) {
                                        finishedEntry.category = 4;
                                    }
                                }
                                // An entry is kept only with a positive category and non-empty
                                // title and content, so entries with unknown codes are dropped.
                                if (finishedEntry.category > 0 && !TextUtils.isEmpty(finishedEntry.title) && !TextUtils.isEmpty(finishedEntry.content)) {
                                    list.add(finishedEntry);
                                }
                                feedEntry = null;
                            }
                        } else {
                            String name = parser.getName();
                            // A start tag named entry opens a new entry; child tags outside an
                            // entry are skipped because feedEntry is null then.
                            if ("entry".equals(name)) {
                                feedEntry = new FeedEntry();
                            }
                            if (feedEntry != null) {
                                if ("title".equals(name)) {
                                    feedEntry.title = parser.nextText();
                                } else if ("content".equals(name)) {
                                    feedEntry.content = parser.nextText();
                                } else if ("id".equals(name)) {
                                    String id = parser.nextText();
                                    // The id text becomes the link only when it is exactly ".xml";
                                    // any other id leaves the link as it was.
                                    if (id != null && id.equals(".xml")) {
                                        feedEntry.link = id;
                                    }
                                } else if ("link".equals(name)) {
                                    // The link is the tag's second attribute, index 1, and a later
                                    // id of exactly ".xml" overwrites it.
                                    feedEntry.link = parser.getAttributeValue(1);
                                } else if ("updated".equals(name)) {
                                    feedEntry.updated = parser.nextText();
                                }
                            }
                        }
                        eventType = parser.next();
                    }
                    return list;
                } catch (XmlPullParserException | IOException e) {
                    // Returns whatever was parsed before the error
                    return list;
                }
            default:
                // Other modes build one text summary from a volcano or earthquake XML report; a
                // parse failure returns null, which deliver treats as a failure.
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(inputStream, "UTF-8");
                    int eventType = parser.getEventType();
                    String rootTag = null;
                    StringBuilder builder = null;
                    boolean done = false;
                    while (eventType != 1) {
                        switch (eventType) {
                            case 2:
                                String name = parser.getName();
                                // A VolcanoInfoContent or Earthquake start tag marks the root of
                                // the summary and starts a fresh builder, so a second root
                                // discards the text gathered so far; the hash test is only a quick
                                // filter before equals.
                                int rootKind = (name.hashCode() == 2047205049 && name.equals("VolcanoInfoContent")) ? 0 : name.equals("Earthquake") ? 1 : -1;
                                if (rootKind == 0 || rootKind == 1) {
                                    rootTag = parser.getName();
                                    builder = new StringBuilder();
                                }
                                // Tags seen before any root tag add nothing.
                                if (builder == null) {
                                    break;
                                } else {
                                    String tagName = parser.getName();
                                    // 65535 is the no-match value, so tags not listed below fall
                                    // through the switch and add nothing.
                                    char tagKind = 65535;
                                    int hashCode = tagName.hashCode();
                                    if (hashCode != -2102570600) {
                                        if (hashCode != -1897536505) {
                                            if (hashCode != -1589692180) {
                                                if (hashCode != -741717342) {
                                                    if (hashCode != -48512934) {
                                                        if (hashCode != 2420395) {
                                                            if (hashCode != 81960705) {
                                                                if (hashCode != 622868934) {
                                                                    if (hashCode == -12815888 && tagName.equals("Magnitude")) {
                                                                        tagKind = '\b';
                                                                    }
                                                                } else if (tagName.equals("VolcanoHeadline")) {
                                                                    tagKind = 0;
                                                                }
                                                            } else if (tagName.equals("VolcanoActivity")) {
                                                                tagKind = 1;
                                                            }
                                                        } else if (tagName.equals("Name")) {
                                                            tagKind = 5;
                                                        }
                                                    } else if (tagName.equals("CraterName")) {
                                                        tagKind = 4;
                                                    }
                                                } else if (tagName.equals("VolcanoPrevention")) {
                                                    tagKind = 2;
                                                }
                                            } else if (tagName.equals("NextAdvisory")) {
                                                tagKind = 3;
                                            }
                                        } else if (tagName.equals("CraterCoordinate")) {
                                            tagKind = 6;
                                        }
                                    } else if (tagName.equals("Coordinate")) {
                                        tagKind = 7;
                                    }
                                    // Text tags add their element text, coordinate tags their
                                    // first attribute, and Magnitude adds its first and second
                                    // attributes as "first: second"; each new piece goes on its
                                    // own line once the builder already holds text.
                                    switch (tagKind) {
                                        case 0:
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                            if (!TextUtils.isEmpty(builder)) {
                                                builder.append("\n");
                                            }
                                            builder.append(parser.nextText());
                                            break;
                                        case 6:
                                        case 7:
                                            if (!TextUtils.isEmpty(builder)) {
                                                builder.append("\n");
                                            }
                                            builder.append(parser.getAttributeValue(0));
                                            break;
                                        case '\b':
                                            if (!TextUtils.isEmpty(builder)) {
                                                builder.append("\n");
                                            }
                                            builder.append(parser.getAttributeValue(0)).append(": ").append(parser.getAttributeValue(1));
                                            break;
                                    }
                                }
                                break;
                            case 3:
                                // The end tag matching the root stops the loop at once, so
                                // anything after it is not read.
                                if (rootTag != null && parser.getName().equals(rootTag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                        if (!done) {
                            eventType = parser.next();
                        } else {
                            return builder == null ? "" : builder.toString();
                        }
                    }
                    // Reached when the document ends without closing a root; with no root at all
                    // the result is an empty string rather than null.
                    return builder == null ? "" : builder.toString();
                } catch (Throwable ignored) {
                }
                return null;
        }
    }
}
