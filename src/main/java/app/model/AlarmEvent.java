/*
 * Immutable value holding one cached alert. The constructor copies its fifteen arguments into
 * final fields in declaration order, so callers must pass them positionally in exactly that order.
 */
package app.model;

/**
 * A severe-weather alert of a city: its texts, area, period (epoch ms and the source's own time
 * texts), priority and colour, stamped with the time it was cached.
 */
public final class AlarmEvent {
    public final int code;
    public final long timestamp;
    public final String dataId;
    public final String title;
    public final String area;
    public final long startTime;
    public final String startText;
    public final long endTime;
    public final String endText;
    public final int priority;
    public final int color;
    public final String source;
    public final String summary;
    public final String text;
    public final String defaultText;

    /**
     * Several neighbouring parameters share a type: title and area, startTime and endTime,
     * priority and color. A swapped pair therefore compiles without error and only shows up as
     * wrong data.
     */
    public AlarmEvent(int code, long timestamp, String dataId, String title, String area, long startTime,
                      String startText, long endTime, String endText, int priority, int color, String source,
                      String summary, String text, String defaultText) {
        this.code = code;
        this.timestamp = timestamp;
        this.dataId = dataId;
        this.title = title;
        this.area = area;
        this.startTime = startTime;
        this.startText = startText;
        this.endTime = endTime;
        this.endText = endText;
        this.priority = priority;
        this.color = color;
        this.source = source;
        this.summary = summary;
        this.text = text;
        this.defaultText = defaultText;
    }
}
