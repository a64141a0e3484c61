/*
 * Serves HTTP answers on loopback for the weather, air-quality, widget-theme, statistics, feedback
 * and quake-feed paths, each computed from the request's place, the clock and the language. Every
 * request goes through dispatch, which picks a handler by exact path or else by the longest
 * registered prefix ending in "/". The AccuWeather, OpenWeather, WeatherBit and World Weather
 * Online shapes are all built from the Hour and Day model, so for the same place and hour they
 * agree. Unlike the real services, the places it returns have no real names, countries or
 * stations, and it fetches nothing from outside.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the maker's weather proxy server (and the weather services behind it), which can't
 * be had: a small HTTP server on this machine's loopback that answers the paths the app's weather
 * client (weather.proxy.WeatherApi, fenvaro.lib.weather.weather_data_api.Api) calls, in the JSON
 * shapes the app's beans read. Every answer is computed from the request: the place (latlon,
 * lat/lon, a city key made by this server, or a searched name), the current time and the language.
 * Temperatures follow latitude, day of year and hour; clouds, rain and wind come from a smooth
 * pseudo-random field of place and time, so the same place at the same hour always gets the same
 * weather. No canned files are read.
 * <p>
 * Start it with {@link #start(int)} (port 0 picks a free one) or {@code main [port]}; point the app at
 * {@link #baseUrl()} through the "ProxyUpdateHost" preference. Handlers are kept in a map from path
 * to handler: {@link #handle(String, Handler)} adds one (a path ending in "/" serves every path
 * below it).
 */
public final class WeatherProxyServer {

    /** Answers one request. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** A request: its path, decoded query parameters and the base address it was sent to. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String baseUrl;

        Request(String method, String path, Map<String, String> params, String baseUrl) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.baseUrl = baseUrl;
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }
    }

    /** A reply: status, content type and body. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(Object value) {
            return new Response(200, "application/json; charset=utf-8", toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    private WeatherProxyServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /**
     * Starts the server on 127.0.0.1 at the given port (0: a free one) with the weather handlers.
     */
    public static WeatherProxyServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        WeatherProxyServer proxy = new WeatherProxyServer(http, executor);
        proxy.addWeatherHandlers();
        proxy.addStatisticsHandlers();
        proxy.addFeedHandlers();
        http.createContext("/", proxy::dispatch);
        http.setExecutor(executor);
        http.start();
        return proxy;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        WeatherProxyServer proxy = start(port);
        System.out.println("Weather proxy stand-in listening at " + proxy.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to store in the app's "ProxyUpdateHost" preference. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Adds (or replaces) the handler of a path; a path ending in "/" serves everything below it. */
    public WeatherProxyServer handle(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            // The raw, undecoded path is matched, so an encoded ";" stays "%3B" here; that is why
            // the WAQI feed handler decodes it itself.
            String path = exchange.getRequestURI().getRawPath();
            Handler handler = handlers.get(path);
            if (handler == null) {
                String best = null;
                for (String key : handlers.keySet()) {
                    // Example: "/waqi/feed/geo:35.6;139.7/" has no exact key, so the longest
                    // "/"-ending prefix, "/waqi/feed/", serves it, while "/waqi/feed" with a query
                    // is an exact match.
                    if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) {
                        best = key;
                    }
                }
                handler = best == null ? null : handlers.get(best);
            }
            if (handler == null) {
                response = Response.text(404, "no handler for " + path);
            } else {
                String host = exchange.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
                Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
                // Form posts (the statistics uploads) carry their fields in the body.
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    // putAll means a body field replaces a query parameter of the same name.
                    params.putAll(parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                }
                response = handler.handle(new Request(exchange.getRequestMethod(), path, params, base));
            }
        } catch (Exception e) {
            // Any handler exception, such as a bad number or a request naming no place, becomes a
            // 400 whose body is the exception text.
            response = Response.text(400, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        // HttpExchange takes -1 to mean no body, so an empty response sends no content length.
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A pair without "=" maps to "", a repeated key keeps its last value, and URLDecoder
            // turns "+" into a space.
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    // ---------------------------------------------------------------- the weather routes

    private void addWeatherHandlers() {
        handle("/weather/url", r -> Response.json(map("data", map("url", r.baseUrl, "name", "loopback",
                "timestamp", System.currentTimeMillis()))));
        handle("/accuweather/latlon", r -> Response.json(accuCity(Place.of(r))));
        handle("/accuweather/search", this::accuSearch);
        handle("/accuweather/daily", r -> Response.json(accuDaily(Place.of(r), lang(r))));
        handle("/accuweather/hourly", r -> Response.json(accuHourly(Place.of(r), lang(r))));
        handle("/accuweather/alert", r -> Response.json(accuAlerts(Place.of(r), lang(r))));
        handle("/accuweather/lifeindex", r -> Response.json(accuIndices(Place.of(r))));
        handle("/accuweather/satellite", r -> Response.json(accuSatellite(Place.of(r), r.baseUrl)));
        handle("/accuweather/satellite/image", this::satelliteImage);
        // Each of these routes is also registered with an "_nc" suffix, and both forms give the
        // same answer.
        for (String nc : new String[]{"", "_nc"}) {
            handle("/openweather/aio" + nc, r -> Response.json(openWeatherOneCall(Place.of(r), lang(r))));
            handle("/openweather/daily" + nc, r -> Response.json(openWeatherDaily(Place.of(r), lang(r))));
            handle("/openweather/hourly" + nc, r -> Response.json(openWeatherHourly(Place.of(r), lang(r))));
            handle("/weatherbit/daily" + nc, r -> Response.json(weatherBitDaily(Place.of(r), lang(r))));
            handle("/weatherbit/hourly" + nc, r -> Response.json(weatherBitHourly(Place.of(r), lang(r))));
            handle("/worldweatheronline/aio" + nc, r -> Response.json(wwoWeather(Place.of(r), lang(r))));
        }
        handle("/worldweatheronline/latlon", r -> Response.json(wwoSearch(Collections.singletonList(Place.of(r)))));
        handle("/worldweatheronline/search", r -> Response.json(wwoSearch(Place.search(r.param("query", "")))));
        handle("/waqi/feed", r -> Response.json(waqiFeed(Place.of(r))));
        // The air-quality module asks by path: <aqi_host>/feed/geo:lat;lng/ and <aqi_host>/map/bounds/?latlng=a,b,c,d
        handle("/waqi/feed/", r -> {
            // Example: "/waqi/feed/geo:35.6;139.7/" is reduced to "35.6;139.7" and then split into
            // latitude and longitude.
            String[] geo = r.path.replace("%3B", ";").replaceAll(".*/geo:([^/]+)/?$", "$1").split(";");
            return Response.json(waqiFeed(new Place(Double.parseDouble(geo[0]), Double.parseDouble(geo[1]), null)));
        });
        handle("/waqi/map/bounds/", r -> Response.json(waqiBounds(r.param("latlng", "0,0,0,0").split(","))));
        // The worldweather_v3 client asks the public premium API: <wwo_host>/premium/v1/weather.ashx?q=lat,lon
        handle("/premium/v1/weather.ashx", r -> {
            String[] q = r.param("q", "0,0").split(",");
            return Response.json(wwoPremium(new Place(Double.parseDouble(q[0].trim()), Double.parseDouble(q[1].trim()), null)));
        });
        // The "more apps" list of the promotion feature (V3/ToolAppList.xml, also per country): no
        // other apps are offered here.
        handle("/V3/", r -> new Response(200, "text/xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<apps></apps>\n".getBytes(StandardCharsets.UTF_8)));
        // The downloadable widget themes (the app's "WidgetThemeHost" setting points here):
        // widget_themes/<style>.zip and widget_thumbs/<style>.png.
        handle("/weather_remote_views_api/widget_themes/", this::themeZip);
        handle("/weather_remote_views_api/widget_thumbs/", r -> new Response(200, "image/png", solidPng(r.path.hashCode())));
    }

    /**
     * A widget theme zip in the shape the widget renderer reads (app.weather.WeatherUtils): one
     * plain icon per weather code under weather_icon/, the widget's buttons under function/, and
     * background/background.json naming a background per code. The colours are computed from the theme's and the code's names.
     */
    private Response themeZip(Request r) throws IOException {
        String[] codes = {"00_unknown", "01_sunny_day", "02_sunny_night", "03_partly_cloudy_day", "04_partly_cloudy_night",
                "05_overcast", "06_rainy", "07_thundery_rainy", "08_snowy", "09_thundery_snowy", "10_haily", "11_foggy",
                "12_hot", "13_cold", "14_windy"};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            StringBuilder json = new StringBuilder("{");
            for (String code : codes) {
                String name = "ic_weather_code_" + code;
                zip.putNextEntry(new java.util.zip.ZipEntry("weather_icon/" + name + ".png"));
                zip.write(solidPng(name.hashCode()));
                zip.putNextEntry(new java.util.zip.ZipEntry("background/bg_" + code + ".png"));
                zip.write(solidPng((r.path + code).hashCode()));
                // Each weather icon name is mapped to its background entry, e.g.
                // "ic_weather_code_06_rainy":"bg_06_rainy".
                json.append(json.length() > 1 ? "," : "").append('"').append(name).append("\":\"bg_").append(code).append('"');
            }
            for (String button : new String[]{"wrv_func_location", "wrv_func_refresh", "wrv_func_theme"}) {
                zip.putNextEntry(new java.util.zip.ZipEntry("function/" + button + ".png"));
                zip.write(solidPng(button.hashCode()));
            }
            zip.putNextEntry(new java.util.zip.ZipEntry("background/background.json"));
            zip.write(json.append('}').toString().getBytes(StandardCharsets.UTF_8));
        }
        return new Response(200, "application/zip", bytes.toByteArray());
    }

    /** A 16x16 PNG of one opaque colour. */
    static byte[] solidPng(int rgb) throws IOException {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            // Each PNG row starts with filter type 0, meaning no filtering.
            rows.write(0);
            for (int x = 0; x < 16; x++) {
                // ByteArrayOutputStream.write keeps only the low 8 bits, so these three calls
                // write R, G and B from the hash used as a colour.
                rows.write(rgb >> 16);
                rows.write(rgb >> 8);
                rows.write(rgb);
            }
        }
        return png(16, 2, rows);
    }

    /** A square PNG of the given size from its filtered rows (colour type 2 = RGB, 6 = RGBA). */
    static byte[] png(int size, int colourType, ByteArrayOutputStream rows) throws IOException {
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(packed)) {
            rows.writeTo(deflater);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerData = new DataOutputStream(header);
        headerData.writeInt(size);
        headerData.writeInt(size);
        // The header bytes are bit depth 8 followed by compression, filter and interlace method 0.
        headerData.write(new byte[]{8, (byte) colourType, 0, 0, 0});
        pngChunk(png, "IHDR", header.toByteArray());
        pngChunk(png, "IDAT", packed.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    // ---------------------------------------------------------------- the statistics uploads

    /** Every statistics upload received, oldest first: its form fields and its path ("path"). */
    public final List<Map<String, String>> statisticsUploads = Collections.synchronizedList(new ArrayList<>());

    /**
     * The promotion statistics uploads (com.fenvaro.promotion.statistics.api.ApiClient): one event
     * name with its count (/statistics/event) or several counts as JSON (/statistics/events). Each
     * is kept in statisticsUploads and taken with code 200.
     */
    private void addStatisticsHandlers() {
        Handler store = r -> {
            Map<String, String> upload = new LinkedHashMap<>(r.params);
            upload.put("path", r.path);
            statisticsUploads.add(upload);
            return Response.json(map("head", map("code", 200, "msg", "ok")));
        };
        handle("/statistics/event", store);
        handle("/statistics/events", store);
        // The feedback form of the settings (FeedbackViewModel): kept in feedbackPosts, taken with 200.
        handle("/feedback", r -> {
            feedbackPosts.add(new LinkedHashMap<>(r.params));
            return Response.json(map("code", 200, "msg", "ok"));
        });
    }

    /** Every feedback form received (/feedback), oldest first. */
    public final List<Map<String, String>> feedbackPosts = Collections.synchronizedList(new ArrayList<>());

    static String lang(Request r) {
        return r.param("lang", "en").toLowerCase(Locale.US);
    }

    // ---------------------------------------------------------------- places

    /**
     * A place: coordinates, a name and the whole-hour time zone of its longitude. City keys made
     * here carry the coordinates ("LL<lat>_<lon>"), so requests by key find the place again.
     */
    static final class Place {
        final double lat;
        final double lon;
        final String name;
        final int offsetHours;

        Place(double lat, double lon, String name) {
            this.lat = Math.max(-89.9, Math.min(89.9, lat));
            // Wraps longitude into [-180, 180) and keeps six decimals. Example: 190 gives (730 %
            // 360) - 180 = -170.
            this.lon = Math.round((((lon + 540.0) % 360.0) - 180.0) * 1e6) / 1e6;
            // The offset is whole hours from longitude alone, not a real zone. Example: -170 / 15
            // = -11.33, which gives -11.
            this.offsetHours = (int) Math.max(-12, Math.min(14, Math.round(this.lon / 15.0)));
            this.name = name != null ? name : defaultName(this.lat, this.lon);
        }

        static Place of(Request r) {
            String latlon = r.params.get("latlon");
            if (latlon != null && latlon.contains(",")) {
                String[] parts = latlon.split(",");
                return new Place(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), null);
            }
            if (r.params.containsKey("lat") && r.params.containsKey("lon")) {
                return new Place(Double.parseDouble(r.params.get("lat")), Double.parseDouble(r.params.get("lon")), null);
            }
            String key = r.param("citykey", null);
            if (key != null && key.startsWith("LL") && key.contains("_")) {
                String[] parts = key.substring(2).split("_");
                // Negative parts survive the split. Example: "LL-33.8600_-151.2100" gives -33.86
                // and -151.21.
                return new Place(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), null);
            }
            if (key != null) {
                // Any other key is treated as a searched name, so it always resolves to some
                // place.
                return search(key).get(0);
            }
            throw new IllegalArgumentException("no place in the request");
        }

        /** One place per searched name, put where the name's hash points, named as asked. */
        static List<Place> search(String query) {
            String text = query.replace('+', ' ').trim();
            if (text.isEmpty()) {
                return new ArrayList<>();
            }
            if (text.matches("-?\\d+(\\.\\d+)?\\s*,\\s*-?\\d+(\\.\\d+)?")) {
                String[] parts = text.split(",");
                return new ArrayList<>(Collections.singletonList(
                        new Place(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), null)));
            }
            // Unlike a real geocoder, any name gives exactly one place. The lowercased name is
            // hashed, so latitude falls in [-50, 65) and longitude in [-180, 180), and every
            // spelling in any case lands on the same spot.
            long h = mix(text.toLowerCase(Locale.ROOT).hashCode(), 7, 0, 0);
            double lat = -50.0 + 115.0 * unit(h);
            double lon = -180.0 + 360.0 * unit(mix(h, 11, 0, 0));
            String name = Character.toUpperCase(text.charAt(0)) + text.substring(1);
            return new ArrayList<>(Collections.singletonList(new Place(lat, lon, name)));
        }

        static String defaultName(double lat, double lon) {
            return String.format(Locale.US, "%.2f°%s %.2f°%s", Math.abs(lat), lat >= 0 ? "N" : "S",
                    Math.abs(lon), lon >= 0 ? "E" : "W");
        }

        String key() {
            return String.format(Locale.US, "LL%.4f_%.4f", lat, lon);
        }

        ZoneOffset zone() {
            return ZoneOffset.ofHours(offsetHours);
        }

        String zoneName() {
            return String.format(Locale.US, "GMT%s%02d:00", offsetHours < 0 ? "-" : "+", Math.abs(offsetHours));
        }

        /** "JP" inside Japan's box (the JMA cards and pages show only there), else "XX". */
        String countryCode() {
            return lat >= 24 && lat <= 46 && lon >= 123 && lon <= 146 ? "JP" : "XX";
        }

        String country() {
            // Unlike the real services, every place reports the same fixed country.
            return "Earth";
        }

        String region() {
            return lat >= 0 ? "Northern Hemisphere" : "Southern Hemisphere";
        }
    }

    // ---------------------------------------------------------------- the weather model

    /** The weather of one place at one hour. */
    static final class Hour {
        final long epoch;
        final boolean day;
        final double temp;
        final double feels;
        final double humidity;
        final double dewPoint;
        final int cloud;
        final double pop;
        final double precip;
        final boolean snow;
        final boolean thunder;
        final boolean fog;
        final double windKmh;
        final double windDeg;
        final double gustKmh;
        final double pressure;
        final double visibilityKm;
        final double uv;
        final int kind;

        Hour(Place p, long epoch) {
            this.epoch = epoch;
            Sun sun = Sun.of(p, epoch);
            this.day = epoch >= sun.rise && epoch < sun.set;
            double doy = dayOfYear(epoch);
            double season = Math.cos(2 * Math.PI * (doy - 200) / 365.25) * (p.lat >= 0 ? 1 : -1);
            // Local hour comes from longitude / 15, not from the whole-hour offset, so it can be a
            // fraction.
            double localHour = ((epoch / 3600.0 + p.lon / 15.0) % 24 + 24) % 24;
            double daily = Math.sin(2 * Math.PI * (localHour - 9) / 24.0);
            double wet = smooth(p, epoch, 8 * 3600, 2);
            this.cloud = (int) Math.round(100 * smooth(p, epoch, 6 * 3600, 1));
            // Example at latitude 40: base 28 - 14 = 14, the season term adds up to ±7.2, and the
            // daily term peaks at +5 at local hour 15 under a clear sky, with clouds damping it by
            // up to half.
            double t = 28 - 0.35 * Math.abs(p.lat) + 0.18 * Math.abs(p.lat) * season + 5 * daily * (1 - cloud / 200.0)
                    + 4 * (smooth(p, epoch, 48 * 3600, 5) - 0.5);
            this.temp = round1(t);
            this.pop = clamp((wet - 0.45) / 0.35, 0, 1);
            // Rain falls only when wet > 0.65 and cloud > 55, and is at most (1 - 0.65) * 20 = 7
            // mm. pop rises linearly from 0 at wet 0.45 to 1 at wet 0.8.
            double rain = wet > 0.65 && cloud > 55 ? (wet - 0.65) * 20 : 0;
            this.precip = round1(rain);
            this.snow = rain > 0 && t <= 1;
            this.thunder = rain > 3 && t > 18;
            this.humidity = Math.round(clamp(45 + 45 * smooth(p, epoch, 12 * 3600, 3) + (rain > 0 ? 15 : 0), 10, 100));
            this.fog = rain == 0 && cloud > 70 && humidity >= 95 && !day;
            this.windKmh = round1(4 + 30 * smooth(p, epoch, 10 * 3600, 4));
            this.windDeg = Math.round(360 * smooth(p, epoch, 24 * 3600, 6)) % 360;
            this.gustKmh = round1(windKmh * 1.5);
            this.pressure = Math.round(1000 + 25 * smooth(p, epoch, 36 * 3600, 7));
            this.visibilityKm = fog ? 0.5 : rain > 0 ? 6 : 16;
            // Magnus formula for dew point. Humidity is at least 10, so the logarithm stays
            // finite.
            double a = 17.27, b = 237.7, g = a * t / (b + t) + Math.log(humidity / 100.0);
            this.dewPoint = round1(b * g / (a - g));
            this.feels = round1(t - (windKmh > 10 && t < 10 ? (windKmh - 10) * 0.2 : 0) + (t > 26 ? (humidity - 40) * 0.08 : 0));
            double elevation = 90 - Math.abs(p.lat - Sun.declination(doy));
            this.uv = day ? round1(Math.max(0, 11 * Math.sin(Math.toRadians(Math.max(0, elevation))) * (1 - cloud / 140.0)
                    * Math.max(0, Math.sin(Math.PI * (epoch - sun.rise) / (double) Math.max(1, sun.set - sun.rise))))) : 0;
            // When several conditions hold, thunder wins over snow, snow over rain and rain over
            // fog. Only then does cloud cover pick the kind, with limits at 20, 55 and 85.
            this.kind = thunder ? THUNDER : snow ? SNOW : rain > 0 ? RAIN : fog ? FOG
                    : cloud < 20 ? CLEAR : cloud < 55 ? PARTLY : cloud < 85 ? CLOUDY : OVERCAST;
        }
    }

    static final int CLEAR = 0, PARTLY = 1, CLOUDY = 2, OVERCAST = 3, RAIN = 4, THUNDER = 5, SNOW = 6, FOG = 7;

    static final int[] ACCU_DAY = {1, 3, 6, 7, 18, 15, 22, 11};
    static final int[] ACCU_NIGHT = {33, 35, 38, 7, 18, 15, 22, 11};
    static final int[] OPEN_WEATHER = {800, 802, 803, 804, 501, 211, 601, 741};
    static final int[] WEATHER_BIT = {800, 802, 803, 804, 501, 201, 601, 741};
    static final int[] WWO = {113, 116, 119, 122, 302, 389, 332, 248};
    static final String[] ICON = {"01", "02", "04", "04", "10", "11", "13", "50"};
    static final String[] MAIN = {"Clear", "Clouds", "Clouds", "Clouds", "Rain", "Thunderstorm", "Snow", "Fog"};

    static String phrase(int kind, boolean day, String lang) {
        String[] en = {day ? "Sunny" : "Clear", "Partly cloudy", "Mostly cloudy", "Cloudy", "Rain", "Thunderstorms", "Snow", "Fog"};
        String[] ja = {"晴れ", "晴れ時々曇り", "曇り時々晴れ", "曇り", "雨", "雷雨", "雪", "霧"};
        String[] de = {day ? "Sonnig" : "Klar", "Teilweise bewölkt", "Überwiegend bewölkt", "Bedeckt", "Regen", "Gewitter", "Schnee", "Nebel"};
        String[] fr = {day ? "Ensoleillé" : "Dégagé", "Partiellement nuageux", "Plutôt nuageux", "Couvert", "Pluie", "Orages", "Neige", "Brouillard"};
        String[] es = {day ? "Soleado" : "Despejado", "Parcialmente nublado", "Mayormente nublado", "Nublado", "Lluvia", "Tormentas", "Nieve", "Niebla"};
        String[] zh = {"晴", "多云", "多云转阴", "阴", "雨", "雷阵雨", "雪", "雾"};
        String l = lang.length() >= 2 ? lang.substring(0, 2) : lang;
        switch (l) {
            case "ja": return ja[kind];
            case "de": return de[kind];
            case "fr": return fr[kind];
            case "es": return es[kind];
            case "zh": return zh[kind];
            default: return en[kind];
        }
    }

    /** Sunrise and sunset (epoch seconds) of the local day around a time. */
    static final class Sun {
        final long rise;
        final long set;

        Sun(long rise, long set) {
            this.rise = rise;
            this.set = set;
        }

        static double declination(double doy) {
            return -23.44 * Math.cos(2 * Math.PI * (doy + 10) / 365.0);
        }

        static Sun of(Place p, long epoch) {
            // Example with offset +9: epoch 0 gives floorDiv(32400, 86400) = 0, so local midnight
            // is -32400, which is 15:00 UTC of the previous day.
            long localMidnight = Math.floorDiv(epoch + p.offsetHours * 3600L, 86400L) * 86400L - p.offsetHours * 3600L;
            double doy = dayOfYear(localMidnight + 43200);
            double cosH = -Math.tan(Math.toRadians(p.lat)) * Math.tan(Math.toRadians(declination(doy)));
            // cosH ≤ -1 means the sun stays up all day, and the whole local day becomes daylight.
            // cosH ≥ 1 means it never rises, and rise = set = noon.
            double halfDay = cosH <= -1 ? 12 : cosH >= 1 ? 0 : Math.toDegrees(Math.acos(cosH)) / 15.0;
            double noonUtc = 12 - p.lon / 15.0;
            long utcMidnight = Math.floorDiv(localMidnight + 43200, 86400L) * 86400L;
            long noon = utcMidnight + Math.round(noonUtc * 3600);
            if (halfDay >= 12) {
                return new Sun(localMidnight, localMidnight + 86400);
            }
            if (halfDay <= 0) {
                return new Sun(noon, noon);
            }
            return new Sun(noon - Math.round(halfDay * 3600), noon + Math.round(halfDay * 3600));
        }
    }

    /** Moon phase 0 (new) to 1 of a time. */
    static double moonPhase(long epoch) {
        double days = (epoch - 947182440L) / 86400.0;
        return ((days / 29.530588) % 1 + 1) % 1;
    }

    static long moonRise(Place p, long localMidnight) {
        // Unlike a real ephemeris, moonrise is that day's sunrise delayed by the phase fraction of
        // a day, and each shape sets moonset 12 hours later.
        return Sun.of(p, localMidnight + 43200).rise + Math.round(moonPhase(localMidnight) * 86400);
    }

    static double dayOfYear(long epoch) {
        return LocalDate.ofEpochDay(Math.floorDiv(epoch, 86400L)).getDayOfYear();
    }

    /** The day summary of one local day of a place. */
    static final class Day {
        final long midnight;
        final Sun sun;
        final List<Hour> hours = new ArrayList<>();
        final double min;
        final double max;
        final double feelsMin;
        final double feelsMax;
        final double pop;
        final double precip;
        final double snow;
        final int dayKind;
        final int nightKind;
        final Hour noon;
        final Hour night;

        Day(Place p, long midnight) {
            this.midnight = midnight;
            this.sun = Sun.of(p, midnight + 43200);
            double lo = 999, hi = -999, flo = 999, fhi = -999, popMax = 0, sum = 0, snowSum = 0;
            for (int i = 0; i < 24; i++) {
                Hour h = new Hour(p, midnight + i * 3600L);
                hours.add(h);
                lo = Math.min(lo, h.temp);
                hi = Math.max(hi, h.temp);
                flo = Math.min(flo, h.feels);
                fhi = Math.max(fhi, h.feels);
                popMax = Math.max(popMax, h.pop);
                sum += h.precip;
                if (h.snow) {
                    snowSum += h.precip;
                }
            }
            this.min = lo;
            this.max = hi;
            this.feelsMin = flo;
            this.feelsMax = fhi;
            this.pop = popMax;
            this.precip = round1(sum);
            this.snow = round1(snowSum);
            // Noon is the 13:00 local hour and night is 01:00. The day kind takes the worst of
            // 07:00 to 18:00 and the night kind the worst of 19:00 to 23:00.
            this.noon = hours.get(13);
            this.night = hours.get(1);
            this.dayKind = worst(hours.subList(7, 19));
            this.nightKind = worst(hours.subList(19, 24));
        }

        static int worst(List<Hour> hours) {
            int kind = CLEAR;
            for (Hour h : hours) {
                if (rank(h.kind) > rank(kind)) {
                    kind = h.kind;
                }
            }
            return kind;
        }

        static int rank(int kind) {
            // Severity order: thunder 7, snow 6, rain 5, fog 4, then overcast down to clear. Fog
            // therefore outranks overcast.
            return new int[]{0, 1, 2, 3, 5, 7, 6, 4}[kind];
        }
    }

    static long localMidnight(Place p, long epoch) {
        return Math.floorDiv(epoch + p.offsetHours * 3600L, 86400L) * 86400L - p.offsetHours * 3600L;
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static long nextHour() {
        return (now() / 3600L + 1) * 3600L;
    }

    static List<Day> days(Place p, int count) {
        List<Day> days = new ArrayList<>();
        long midnight = localMidnight(p, now());
        for (int i = 0; i < count; i++) {
            days.add(new Day(p, midnight + i * 86400L));
        }
        return days;
    }

    static String local(Place p, long epoch, String pattern) {
        return LocalDateTime.ofEpochSecond(epoch, 0, p.zone()).format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }

    static String isoLocal(Place p, long epoch) {
        return local(p, epoch, "yyyy-MM-dd'T'HH:mm:ss") + p.zoneName().substring(3);
    }

    static String compass(double deg) {
        String[] points = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
        return points[(int) Math.round(((deg % 360) + 360) % 360 / 22.5) % 16];
    }

    // ---------------------------------------------------------------- AccuWeather shapes

    static Map<String, Object> accuCity(Place p) {
        return map("Key", p.key(), "LocalizedName", p.name, "EnglishName", p.name,
                "Region", map("ID", p.lat >= 0 ? "NH" : "SH", "LocalizedName", p.region(), "EnglishName", p.region()),
                "Country", map("ID", p.countryCode(), "LocalizedName", p.country(), "EnglishName", p.country()),
                "AdministrativeArea", map("ID", "XX", "LocalizedName", p.name, "EnglishName", p.name),
                "TimeZone", map("Name", p.zoneName(), "GmtOffset", p.offsetHours),
                "GeoPosition", map("Latitude", p.lat, "Longitude", p.lon));
    }

    private Response accuSearch(Request r) {
        List<Object> results = new ArrayList<>();
        for (Place p : Place.search(r.param("query", ""))) {
            results.add(accuCity(p));
        }
        return Response.json(results);
    }

    static Map<String, Object> value(double v) {
        return map("Value", v);
    }

    static Map<String, Object> accuWind(double kmh, double deg) {
        return map("Speed", value(kmh), "Direction", map("Degrees", deg, "Localized", compass(deg), "English", compass(deg)));
    }

    static Map<String, Object> accuHalfDay(Day d, boolean isDay, String lang) {
        int kind = isDay ? d.dayKind : d.nightKind;
        Hour h = isDay ? d.noon : d.night;
        double rain = d.precip - d.snow;
        return map("Icon", (isDay ? ACCU_DAY : ACCU_NIGHT)[kind], "IconPhrase", phrase(kind, isDay, lang),
                "LongPhrase", phrase(kind, isDay, lang), "PrecipitationProbability", (int) Math.round(d.pop * 100),
                "ThunderstormProbability", kind == THUNDER ? (int) Math.round(d.pop * 80) : 0,
                "RainProbability", d.snow > 0 ? 0 : (int) Math.round(d.pop * 100),
                "SnowProbability", d.snow > 0 ? (int) Math.round(d.pop * 100) : 0, "IceProbability", 0,
                "Wind", accuWind(h.windKmh, h.windDeg), "WindGust", accuWind(h.gustKmh, h.windDeg),
                "TotalLiquid", value(d.precip / 2), "Rain", value(round1(rain / 2)), "Snow", value(round1(d.snow / 20)),
                "Ice", value(0), "HoursOfPrecipitation", countWet(d) / 2.0, "HoursOfRain", d.snow > 0 ? 0 : countWet(d) / 2.0,
                "HoursOfSnow", d.snow > 0 ? countWet(d) / 2.0 : 0, "HoursOfIce", 0, "CloudCover", h.cloud);
    }

    static int countWet(Day d) {
        int n = 0;
        for (Hour h : d.hours) {
            if (h.precip > 0) {
                n++;
            }
        }
        return n;
    }

    static Map<String, Object> accuDaily(Place p, String lang) {
        List<Object> list = new ArrayList<>();
        List<Day> days = days(p, 10);
        for (Day d : days) {
            long seven = d.midnight + 7 * 3600L;
            long moonRise = moonRise(p, d.midnight);
            // Unlike AccuWeather, only the air quality varies: 20 to 80, rated "Good" up to 50 and
            // "Moderate" above. Every pollen value is fixed at 0 "Low".
            int aqi = (int) Math.round(20 + 60 * smooth(p, d.midnight, 86400, 9));
            list.add(map("Date", isoLocal(p, seven), "EpochDate", seven,
                    "Sun", map("EpochRise", d.sun.rise, "EpochSet", d.sun.set),
                    "Moon", map("EpochRise", moonRise, "EpochSet", moonRise + 12 * 3600L),
                    "Temperature", map("Minimum", value(d.min), "Maximum", value(d.max)),
                    "RealFeelTemperature", map("Minimum", value(d.feelsMin), "Maximum", value(d.feelsMax)),
                    "RealFeelTemperatureShade", map("Minimum", value(d.feelsMin), "Maximum", value(round1(d.feelsMax - 2))),
                    "HoursOfSun", round1((d.sun.set - d.sun.rise) / 3600.0 * (1 - d.noon.cloud / 100.0)),
                    "DegreeDaySummary", map("Heating", value(Math.max(0, Math.round(18 - (d.min + d.max) / 2))),
                            "Cooling", value(Math.max(0, Math.round((d.min + d.max) / 2 - 18)))),
                    "AirAndPollen", Arrays.asList(
                            map("Name", "AirQuality", "Value", aqi, "Category", aqi <= 50 ? "Good" : "Moderate"),
                            map("Name", "Grass", "Value", 0, "Category", "Low"),
                            map("Name", "Mold", "Value", 0, "Category", "Low"),
                            map("Name", "Ragweed", "Value", 0, "Category", "Low"),
                            map("Name", "Tree", "Value", 0, "Category", "Low"),
                            map("Name", "UVIndex", "Value", (int) Math.round(d.noon.uv), "Category", uvText(d.noon.uv))),
                    "Day", accuHalfDay(d, true, lang), "Night", accuHalfDay(d, false, lang)));
        }
        Day today = days.get(0);
        return map("Headline", map("Text", phrase(today.dayKind, true, lang) + ", "
                + Math.round(today.min) + "° to " + Math.round(today.max) + "°"), "DailyForecasts", list);
    }

    static String uvText(double uv) {
        return uv < 3 ? "Low" : uv < 6 ? "Moderate" : uv < 8 ? "High" : uv < 11 ? "Very High" : "Extreme";
    }

    static List<Object> accuHourly(Place p, String lang) {
        List<Object> list = new ArrayList<>();
        long start = nextHour();
        for (int i = 0; i < 72; i++) {
            Hour h = new Hour(p, start + i * 3600L);
            double rain = h.snow ? 0 : h.precip;
            list.add(map("DateTime", isoLocal(p, h.epoch), "EpochDateTime", h.epoch,
                    "WeatherIcon", (h.day ? ACCU_DAY : ACCU_NIGHT)[h.kind], "IconPhrase", phrase(h.kind, h.day, lang),
                    "IsDaylight", h.day, "Temperature", value(h.temp), "RealFeelTemperature", value(h.feels),
                    "WetBulbTemperature", value(round1((h.temp + h.dewPoint) / 2)), "DewPoint", value(h.dewPoint),
                    "Wind", accuWind(h.windKmh, h.windDeg), "WindGust", accuWind(h.gustKmh, h.windDeg),
                    "RelativeHumidity", (int) h.humidity, "Visibility", value(h.visibilityKm),
                    "Ceiling", value(h.cloud > 50 ? 1500 : 9000), "UVIndex", (int) Math.round(h.uv),
                    "UVIndexText", uvText(h.uv), "PrecipitationProbability", (int) Math.round(h.pop * 100),
                    "RainProbability", h.snow ? 0 : (int) Math.round(h.pop * 100),
                    "SnowProbability", h.snow ? (int) Math.round(h.pop * 100) : 0, "IceProbability", 0,
                    "TotalLiquid", value(h.precip), "Rain", value(rain), "Snow", value(h.snow ? round1(h.precip / 10) : 0),
                    "Ice", value(0), "CloudCover", h.cloud));
        }
        return list;
    }

    /** One alert per day of the next three with heavy rain, thunder or heat. */
    static List<Object> accuAlerts(Place p, String lang) {
        List<Object> list = new ArrayList<>();
        for (Day d : days(p, 3)) {
            String title = d.dayKind == THUNDER ? "Thunderstorm Warning" : d.precip >= 30 ? "Heavy Rain Warning"
                    : d.max >= 35 ? "Heat Advisory" : null;
            if (title == null) {
                continue;
            }
            long start = d.midnight + 6 * 3600L, end = d.midnight + 21 * 3600L;
            String text = title + " for " + p.name + ": " + phrase(d.dayKind, true, lang) + ", up to "
                    + Math.round(d.max) + "°, " + d.precip + " mm.";
            // The same place and day always give the same alert ID, below one million.
            list.add(map("AlertID", Math.abs(mix(Math.round(p.lat * 100), Math.round(p.lon * 100), d.midnight, 3) % 1000000),
                    "Description", map("Localized", title, "English", title), "Priority", d.max >= 35 ? 2 : 1,
                    "Color", map("Red", 255, "Green", d.max >= 35 ? 128 : 64, "Blue", 0), "Source", "Local forecast",
                    "Area", Collections.singletonList(map("Name", p.name, "StartTime", isoLocal(p, start),
                            "EpochStartTime", start, "EndTime", isoLocal(p, end), "EpochEndTime", end,
                            "LastAction", map("Localized", "New", "English", "New"), "Text", text, "Summary", title))));
        }
        return list;
    }

    static final String[][] INDICES = {{"1", "Running Forecast"}, {"2", "Jogging Forecast"}, {"3", "Hiking Forecast"},
            {"4", "Bicycling Forecast"}, {"5", "Golf Weather Forecast"}, {"6", "Tennis Forecast"},
            {"9", "Kite Flying Forecast"}, {"10", "Beach & Pool Forecast"}, {"11", "Sailing Forecast"},
            {"12", "Stargazing Forecast"}, {"13", "Fishing Forecast"}, {"15", "Ski Weather Forecast"},
            {"17", "Mosquito Activity Forecast"}, {"24", "Outdoor Barbecue"}, {"25", "Common Cold Forecast"},
            {"26", "Flu Forecast"}, {"40", "Driving Travel Index"}};

    static List<Object> accuIndices(Place p) {
        List<Object> list = new ArrayList<>();
        Day today = days(p, 1).get(0);
        for (String[] index : INDICES) {
            int id = Integer.parseInt(index[0]);
            double score = outdoorScore(today, id);
            String category = score > 7 ? "Excellent" : score > 5 ? "Good" : score > 3 ? "Fair" : "Poor";
            list.add(map("Name", index[1], "ID", id, "LocalDateTime", isoLocal(p, today.midnight + 7 * 3600L),
                    "EpochDateTime", today.midnight + 7 * 3600L, "Category", category,
                    "Text", category + " conditions: " + Math.round(today.min) + "° to " + Math.round(today.max) + "°"));
        }
        return list;
    }

    static double outdoorScore(Day d, int id) {
        double mean = (d.min + d.max) / 2;
        // Each activity is scored against an ideal mean temperature: 18 °C, or -3 for skiing (15)
        // and 28 for the beach (10). Example: mean 23, pop 0.2 and a calm wind give 10 - 2 - 1 =
        // 7, which is "Good".
        double score = 10 - Math.abs(mean - (id == 15 ? -3 : id == 10 ? 28 : 18)) / 2.5 - d.pop * 5
                - (d.noon.windKmh > 25 && id != 9 && id != 11 ? 2 : 0);
        return clamp(score, 0, 10);
    }

    /** Eight frames, half an hour apart, ending at the last whole half hour. */
    static Map<String, Object> accuSatellite(Place p, String base) {
        List<Object> images = new ArrayList<>();
        // The last frame is now rounded down to a half hour, and the seven before it step back 30
        // minutes each.
        long last = now() / 1800L * 1800L;
        for (int i = 7; i >= 0; i--) {
            long t = last - i * 1800L;
            String date = LocalDateTime.ofEpochSecond(t, 0, ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US)) + "+0000";
            images.add(map("Date", date, "Url", String.format(Locale.US, "%s/accuweather/satellite/image?lat=%.4f&lon=%.4f&t=%d",
                    base, p.lat, p.lon, t)));
        }
        return map("Satellite", map("Images", images));
    }

    /** A 256 x 256 cloud picture (white with the cloud cover as opacity) around the place at the frame's time. */
    private Response satelliteImage(Request r) throws IOException {
        Place p = Place.of(r);
        long t = Long.parseLong(r.param("t", String.valueOf(now())));
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < 256; y++) {
            rows.write(0);
            for (int x = 0; x < 256; x++) {
                // Each pixel is 1/32 degree, so the picture spans 8 degrees centred on the place.
                // Cover up to 0.3 is fully transparent.
                Place cell = new Place(p.lat + (128 - y) / 32.0, p.lon + (x - 128) / 32.0, "");
                int alpha = (int) clamp(255 * (smooth(cell, t, 6 * 3600, 1) - 0.3) / 0.7, 0, 255);
                rows.write(255);
                rows.write(255);
                rows.write(255);
                rows.write(alpha);
            }
        }
        return new Response(200, "image/png", png(256, 6, rows));
    }

    static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream chunk = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        chunk.writeInt(data.length);
        chunk.write(name);
        chunk.write(data);
        // The PNG standard computes the CRC over the chunk type and data, not over the length.
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        chunk.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- OpenWeather shapes

    static List<Object> owWeather(int kind, boolean day, String lang) {
        return Collections.singletonList(map("id", OPEN_WEATHER[kind], "main", MAIN[kind],
                "description", phrase(kind, day, lang), "icon", ICON[kind] + (day ? "d" : "n")));
    }

    static Map<String, Object> owTemps(Day d) {
        return map("day", d.hours.get(13).temp, "min", d.min, "max", d.max, "night", d.hours.get(1).temp,
                "eve", d.hours.get(19).temp, "morn", d.hours.get(7).temp);
    }

    static Map<String, Object> owFeels(Day d) {
        return map("day", d.hours.get(13).feels, "night", d.hours.get(1).feels, "eve", d.hours.get(19).feels,
                "morn", d.hours.get(7).feels);
    }

    static Map<String, Object> openWeatherOneCall(Place p, String lang) {
        List<Object> hourly = new ArrayList<>();
        // Starts at the current hour, while accuHourly and weatherBitHourly start at the next one.
        long start = now() / 3600L * 3600L;
        for (int i = 0; i < 48; i++) {
            Hour h = new Hour(p, start + i * 3600L);
            Map<String, Object> item = map("dt", h.epoch, "temp", h.temp, "feels_like", h.feels, "pressure", h.pressure,
                    "humidity", h.humidity, "dew_point", h.dewPoint, "uvi", h.uv, "clouds", h.cloud,
                    "visibility", h.visibilityKm * 1000, "wind_speed", round1(h.windKmh / 3.6),
                    "wind_deg", h.windDeg, "wind_gust", round1(h.gustKmh / 3.6), "weather", owWeather(h.kind, h.day, lang),
                    "pop", round2(h.pop));
            if (h.precip > 0) {
                item.put(h.snow ? "snow" : "rain", map("1h", h.precip));
            }
            hourly.add(item);
        }
        List<Object> daily = new ArrayList<>();
        for (Day d : days(p, 8)) {
            long moonRise = moonRise(p, d.midnight);
            Hour noon = d.noon;
            daily.add(map("dt", d.midnight + 12 * 3600L, "sunrise", d.sun.rise, "sunset", d.sun.set, "moonrise", moonRise,
                    "moonset", moonRise + 12 * 3600L, "moon_phase", round2(moonPhase(d.midnight)), "temp", owTemps(d),
                    "feels_like", owFeels(d), "pressure", noon.pressure, "humidity", noon.humidity,
                    "dew_point", noon.dewPoint, "wind_speed", round1(noon.windKmh / 3.6), "wind_deg", noon.windDeg,
                    "wind_gust", round1(noon.gustKmh / 3.6), "weather", owWeather(d.dayKind, true, lang),
                    "clouds", noon.cloud, "pop", round2(d.pop), "rain", round1(d.precip - d.snow), "snow", d.snow,
                    "uvi", noon.uv));
        }
        return map("lat", p.lat, "lon", p.lon, "timezone_offset", p.offsetHours * 3600, "hourly", hourly, "daily", daily);
    }

    static Map<String, Object> openWeatherHourly(Place p, String lang) {
        List<Object> list = new ArrayList<>();
        long start = now() / 3600L * 3600L;
        for (int i = 0; i < 96; i++) {
            Hour h = new Hour(p, start + i * 3600L);
            Map<String, Object> item = map("dt", h.epoch,
                    "main", map("temp", h.temp, "feels_like", h.feels, "temp_min", h.temp, "temp_max", h.temp,
                            "pressure", h.pressure, "sea_level", h.pressure, "grnd_level", h.pressure - 5,
                            "humidity", h.humidity, "temp_kf", 0),
                    "weather", owWeather(h.kind, h.day, lang), "cloud", map("all", h.cloud),
                    "wind", map("speed", round1(h.windKmh / 3.6), "deg", h.windDeg, "gust", round1(h.gustKmh / 3.6)),
                    "visibility", h.visibilityKm * 1000, "pop", round2(h.pop), "sys", map("pod", h.day ? "d" : "n"),
                    "dt_text", LocalDateTime.ofEpochSecond(h.epoch, 0, ZoneOffset.UTC)
                            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)));
            if (h.precip > 0) {
                item.put(h.snow ? "snow" : "rain", map("1h", h.precip));
            }
            list.add(item);
        }
        return map("cnt", list.size(), "list", list);
    }

    static Map<String, Object> openWeatherDaily(Place p, String lang) {
        List<Object> list = new ArrayList<>();
        for (Day d : days(p, 16)) {
            Hour noon = d.noon;
            list.add(map("dt", d.midnight + 12 * 3600L, "sunrise", d.sun.rise, "sunset", d.sun.set, "temp", owTemps(d),
                    "feels_like", owFeels(d), "pressure", noon.pressure, "humidity", noon.humidity,
                    "weather", owWeather(d.dayKind, true, lang), "speed", round1(noon.windKmh / 3.6), "deg", noon.windDeg,
                    "gust", round1(noon.gustKmh / 3.6), "clouds", noon.cloud, "pop", round2(d.pop),
                    "rain", round1(d.precip - d.snow), "snow", d.snow));
        }
        return map("cnt", list.size(), "list", list);
    }

    // ---------------------------------------------------------------- WeatherBit shapes (wind in km/h)

    static Map<String, Object> wbWeather(int kind, boolean day, String lang) {
        return map("code", WEATHER_BIT[kind], "description", phrase(kind, day, lang));
    }

    static Map<String, Object> weatherBitDaily(Place p, String lang) {
        List<Object> data = new ArrayList<>();
        for (Day d : days(p, 16)) {
            Hour noon = d.noon;
            long moonRise = moonRise(p, d.midnight);
            data.add(map("valid_date", local(p, d.midnight, "yyyy-MM-dd"), "ts", d.midnight,
                    "sunrise_ts", d.sun.rise, "sunset_ts", d.sun.set, "moonrise_ts", moonRise, "moonset_ts", moonRise + 43200,
                    "max_temp", d.max, "min_temp", d.min, "app_max_temp", d.feelsMax, "app_min_temp", d.feelsMin,
                    "pop", (int) Math.round(d.pop * 100), "precip", d.precip, "snow", round1(d.snow * 10),
                    "rh", noon.humidity, "pres", noon.pressure, "dewpt", noon.dewPoint, "clouds", noon.cloud,
                    "vis", noon.visibilityKm, "uv", noon.uv, "wind_spd", noon.windKmh, "wind_gust_spd", noon.gustKmh,
                    "wind_dir", noon.windDeg, "wind_cdir", compass(noon.windDeg), "weather", wbWeather(d.dayKind, true, lang)));
        }
        return map("city_name", p.name, "lat", p.lat, "lon", p.lon, "data", data);
    }

    static Map<String, Object> weatherBitHourly(Place p, String lang) {
        List<Object> data = new ArrayList<>();
        long start = nextHour();
        for (int i = 0; i < 120; i++) {
            Hour h = new Hour(p, start + i * 3600L);
            data.add(map("timestamp_local", local(p, h.epoch, "yyyy-MM-dd'T'HH:mm:ss"), "ts", h.epoch,
                    "pod", h.day ? "d" : "n", "temp", h.temp, "app_temp", h.feels, "pop", (int) Math.round(h.pop * 100),
                    "precip", h.precip, "snow", h.snow ? round1(h.precip * 10) : 0, "rh", h.humidity, "pres", h.pressure,
                    "dewpt", h.dewPoint, "clouds", h.cloud, "vis", h.visibilityKm, "uv", h.uv, "wind_spd", h.windKmh,
                    "wind_gust_spd", h.gustKmh, "wind_dir", h.windDeg, "wind_cdir", compass(h.windDeg),
                    "weather", wbWeather(h.kind, h.day, lang)));
        }
        return map("city_name", p.name, "data", data);
    }

    // ---------------------------------------------------------------- World Weather Online shapes (all text)

    static List<Object> wwoValue(String value) {
        return Collections.singletonList(map("value", value));
    }

    static String f(double v) {
        return String.format(Locale.US, "%.0f", v);
    }

    static String clock(Place p, long epoch) {
        return local(p, epoch, "hh:mm a");
    }

    static Map<String, Object> wwoWeather(Place p, String lang) {
        List<Object> weather = new ArrayList<>();
        for (Day d : days(p, 10)) {
            List<Object> hourly = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                Hour h = d.hours.get(i);
                Map<String, Object> item = map("time", String.valueOf(i * 100), "tempF", f(h.temp * 1.8 + 32),
                        "windspeedKmph", f(h.windKmh), "winddirDegree", f(h.windDeg), "winddir16Point", compass(h.windDeg),
                        "weatherCode", String.valueOf(WWO[h.kind]), "weatherDesc", wwoValue(phrase(h.kind, h.day, "en")),
                        "precipMM", String.valueOf(h.precip), "humidity", f(h.humidity), "visibility", f(h.visibilityKm),
                        "pressure", f(h.pressure), "cloudcover", String.valueOf(h.cloud), "HeatIndexC", f(Math.max(h.temp, h.feels)),
                        "DewPointC", f(h.dewPoint), "WindChillC", f(Math.min(h.temp, h.feels)), "WindGustKmph", f(h.gustKmh),
                        "FeelsLikeC", f(h.feels), "chanceofrain", h.snow ? "0" : f(h.pop * 100),
                        "chanceofwindy", h.windKmh > 25 ? "60" : "0", "chanceofovercast", h.cloud > 85 ? f(h.cloud) : "0",
                        "chanceofsunshine", f(Math.max(0, 100 - h.cloud)), "chanceoffrost", h.temp < 0 ? "50" : "0",
                        "chanceofhightemp", h.temp > 30 ? "60" : "0", "chanceoffog", h.fog ? "70" : "0",
                        "chanceofsnow", h.snow ? f(h.pop * 100) : "0", "chanceofthunder", h.thunder ? f(h.pop * 100) : "0");
                // Non-English requests also get a "lang_<code>" field, with "-" turned to "_",
                // alongside weatherDesc.
                if (!lang.startsWith("en")) {
                    item.put("lang_" + lang.replace('-', '_'), wwoValue(phrase(h.kind, h.day, lang)));
                }
                hourly.add(item);
            }
            long moonRise = moonRise(p, d.midnight);
            weather.add(map("date", local(p, d.midnight, "yyyy-MM-dd"),
                    "astronomy", Collections.singletonList(map("sunrise", clock(p, d.sun.rise), "sunset", clock(p, d.sun.set),
                            "moonrise", clock(p, moonRise), "moonset", clock(p, moonRise + 43200))),
                    "maxtempF", f(d.max * 1.8 + 32), "mintempF", f(d.min * 1.8 + 32),
                    "sunHour", String.format(Locale.US, "%.1f", (d.sun.set - d.sun.rise) / 3600.0 * (1 - d.noon.cloud / 100.0)),
                    "uvIndex", f(d.noon.uv), "hourly", hourly));
        }
        return map("data", map("request", Collections.singletonList(map("type", "LatLon",
                "query", String.format(Locale.US, "Lat %.2f and Lon %.2f", p.lat, p.lon))), "weather", weather));
    }

    /** The premium API's whole shape: the forecast above with its Celsius and miles fields and the current condition. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> wwoPremium(Place p) {
        Map<String, Object> all = wwoWeather(p, "en");
        Map<String, Object> data = (Map<String, Object>) all.get("data");
        List<Day> days = days(p, 10);
        List<Object> weather = (List<Object>) data.get("weather");
        for (int i = 0; i < weather.size(); i++) {
            Map<String, Object> day = (Map<String, Object>) weather.get(i);
            day.put("maxtempC", f(days.get(i).max));
            day.put("mintempC", f(days.get(i).min));
            List<Object> hourly = (List<Object>) day.get("hourly");
            for (int j = 0; j < hourly.size(); j++) {
                Hour h = days.get(i).hours.get(j);
                Map<String, Object> item = (Map<String, Object>) hourly.get(j);
                item.put("tempC", f(h.temp));
                item.put("FeelsLikeF", f(h.feels * 1.8 + 32));
                item.put("windspeedMiles", f(h.windKmh / 1.609));
            }
        }
        Hour h = new Hour(p, now() / 3600L * 3600L);
        data.put("current_condition", Collections.singletonList(map("temp_C", f(h.temp), "temp_F", f(h.temp * 1.8 + 32),
                "FeelsLikeC", f(h.feels), "FeelsLikeF", f(h.feels * 1.8 + 32), "weatherCode", String.valueOf(WWO[h.kind]),
                "weatherDesc", wwoValue(phrase(h.kind, h.day, "en")), "humidity", f(h.humidity), "pressure", f(h.pressure),
                "winddir16Point", compass(h.windDeg), "windspeedKmph", f(h.windKmh), "windspeedMiles", f(h.windKmh / 1.609))));
        return all;
    }

    static Map<String, Object> wwoSearch(List<Place> places) {
        List<Object> result = new ArrayList<>();
        for (Place p : places) {
            result.add(map("areaName", wwoValue(p.name), "country", wwoValue(p.country()), "region", wwoValue(p.region()),
                    "latitude", String.format(Locale.US, "%.3f", p.lat), "longitude", String.format(Locale.US, "%.3f", p.lon),
                    "timezone", map("offset", String.format(Locale.US, "%.1f", (double) p.offsetHours), "zone", p.zoneName())));
        }
        return map("search_api", map("result", result));
    }

    // ---------------------------------------------------------------- WAQI shape

    static Map<String, Object> waqiFeed(Place p) {
        long t = now() / 3600L * 3600L;
        double base = 15 + 110 * smooth(p, t, 12 * 3600, 8);
        List<Object> o3 = new ArrayList<>(), pm10 = new ArrayList<>(), pm25 = new ArrayList<>();
        long midnight = localMidnight(p, t);
        for (int i = -1; i < 6; i++) {
            long day = midnight + i * 86400L;
            double v = 15 + 110 * smooth(p, day + 43200, 12 * 3600, 8);
            String date = local(p, day, "yyyy-MM-dd");
            pm25.add(map("day", date, "avg", Math.round(v), "max", Math.round(v * 1.3), "min", Math.round(v * 0.6)));
            pm10.add(map("day", date, "avg", Math.round(v * 0.6), "max", Math.round(v * 0.8), "min", Math.round(v * 0.3)));
            o3.add(map("day", date, "avg", Math.round(v * 0.3), "max", Math.round(v * 0.5), "min", Math.round(v * 0.1)));
        }
        return map("status", "ok", "data", map("aqi", Math.round(base), "idx", Math.abs(p.key().hashCode() % 100000),
                "city", map("name", p.name, "geo", Arrays.asList(p.lat, p.lon)),
                "time", map("iso", isoLocal(p, t), "v", t, "tz", p.zoneName().substring(3)),
                "iaqi", map("pm25", map("v", Math.round(base)), "pm10", map("v", Math.round(base * 0.6)),
                        "so2", map("v", Math.round(base * 0.05)), "co", map("v", Math.round(base * 0.04)),
                        "no2", map("v", Math.round(base * 0.2)), "o3", map("v", Math.round(base * 0.3))),
                "forecast", map("daily", map("o3", o3, "pm10", pm10, "pm25", pm25))));
    }

    /** The stations on a 3x3 grid inside the asked rectangle, each with its own computed AQI. */
    static Map<String, Object> waqiBounds(String[] box) {
        double lat1 = Double.parseDouble(box[0]), lon1 = Double.parseDouble(box[1]);
        double lat2 = Double.parseDouble(box[2]), lon2 = Double.parseDouble(box[3]);
        long t = now() / 3600L * 3600L;
        List<Object> stations = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            for (int j = 1; j <= 3; j++) {
                Place p = new Place(lat1 + (lat2 - lat1) * i / 4, lon1 + (lon2 - lon1) * j / 4, null);
                stations.add(map("lat", p.lat, "lon", p.lon, "uid", Math.abs(p.key().hashCode() % 100000),
                        "aqi", String.valueOf(Math.round(15 + 110 * smooth(p, t, 12 * 3600, 8))),
                        "station", map("name", p.name, "time", isoLocal(p, t))));
            }
        }
        return map("status", "ok", "data", stations);
    }

    // ---------------------------------------------------------------- noise and JSON

    static long mix(long a, long b, long c, long d) {
        long h = 0x9E3779B97F4A7C15L;
        for (long v : new long[]{a, b, c, d}) {
            h ^= v + 0x9E3779B97F4A7C15L + (h << 6) + (h >>> 2);
            h *= 0xBF58476D1CE4E5B9L;
            h ^= h >>> 31;
        }
        return h;
    }

    static double unit(long h) {
        // The top 53 bits are divided by 2^53, giving a double in [0, 1).
        return (h >>> 11) / (double) (1L << 53);
    }

    /** A value in [0,1) that changes smoothly with time (period in seconds) and with place (half-degree cells). */
    static double smooth(Place p, long epoch, long period, int salt) {
        double x = epoch / (double) period;
        long slot = (long) Math.floor(x);
        double f = x - slot;
        // Smoothstep between the random values of this slot and the next, so the value glides with
        // no jumps at slot edges.
        f = f * f * (3 - 2 * f);
        // Cells are half a degree. Example: latitude 35.3 gives cell 71, so nearby points within a
        // cell share the same weather.
        long cellLat = Math.round(p.lat * 2), cellLon = Math.round(p.lon * 2);
        double a = unit(mix(cellLat, cellLon, slot, salt));
        double b = unit(mix(cellLat, cellLon, slot + 1, salt));
        return a + (b - a) * f;
    }

    static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // A trailing key without a value is dropped.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    static void writeJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                writeJson(out, String.valueOf(e.getKey()));
                out.append(':');
                writeJson(out, e.getValue());
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            boolean first = true;
            for (Object item : (List<?>) value) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                writeJson(out, item);
            }
            out.append(']');
        } else if (value instanceof String) {
            String s = (String) value;
            out.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            out.append(String.format(Locale.US, "\\u%04x", (int) c));
                        } else {
                            out.append(c);
                        }
                }
            }
            out.append('"');
        } else if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                out.append("null");
            } else if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                out.append((long) d);
            } else {
                out.append(d);
            }
        } else {
            out.append(value);
        }
    }

    // ---------------------------------------------------------------- public feeds (USGS, JMA)

    /**
     * The public feeds that the earthquake and JMA pages read, each in its plainest real form and
     * computed from the current time: the USGS week summary (GeoJSON, one quake every three hours
     * at a place drawn from that hour), the JMA earthquake/volcano Atom feed (eqvol.xml) with the
     * report each entry links to, and the JMA press list script (press_list.js). The app reaches
     * them through the "UsgsHost", "JmaDataHost" and "JmaHost" preferences.
     */
    private void addFeedHandlers() {
        handle("/earthquakes/feed/v1.0/summary/", r -> Response.json(usgsWeek()));
        handle("/developer/xml/feed/eqvol.xml", r -> new Response(200, "application/atom+xml; charset=utf-8",
                jmaEqvolFeed(r.baseUrl).getBytes(StandardCharsets.UTF_8)));
        handle("/developer/xml/data/", r -> new Response(200, "application/xml; charset=utf-8",
                jmaReport(r.path).getBytes(StandardCharsets.UTF_8)));
        handle("/jma/press_list.js", r -> new Response(200, "application/javascript; charset=utf-8",
                jmaPressList().getBytes(StandardCharsets.UTF_8)));
    }

    /** Quakes of the last seven days, newest first: one per three-hour slot. */
    static Map<String, Object> usgsWeek() {
        long slot = now() / 10800L;
        List<Object> features = new ArrayList<>();
        for (long s = slot; s > slot - 56; s--) {
            double lat = round2(-60 + 120 * unit(mix(s, 31, 0, 0)));
            double lon = round2(-180 + 360 * unit(mix(s, 37, 0, 0)));
            double mag = round1(2.5 + 4.5 * unit(mix(s, 41, 0, 0)));
            double depth = round1(5 + 60 * unit(mix(s, 43, 0, 0)));
            // Each quake time falls in the three hours before its slot's start and is sent in
            // milliseconds. The 56 slots cover seven days.
            long time = (s * 10800L - (long) (10800 * unit(mix(s, 47, 0, 0)))) * 1000L;
            String place = "near " + Place.defaultName(lat, lon);
            // Unlike USGS, the ID is "fx" plus the slot and the magnitude type is always "mb".
            features.add(map("type", "Feature", "id", "fx" + s,
                    "properties", map("mag", mag, "place", place, "time", time, "updated", time, "magType", "mb",
                            "type", "earthquake", "title", String.format(Locale.US, "M %.1f - %s", mag, place)),
                    "geometry", map("type", "Point", "coordinates", Arrays.asList(lon, lat, depth))));
        }
        return map("type", "FeatureCollection", "metadata", map("generated", now() * 1000L,
                "title", "USGS Magnitude 2.5+ Earthquakes, Past Week", "count", features.size()), "features", features);
    }

    /** Six entries, one per four hours back from now: earthquake (VXSE53) and volcano (VFVO51-53) reports. */
    static String jmaEqvolFeed(String base) {
        String[] codes = {"VXSE53", "VFVO51", "VXSE53", "VFVO53", "VXSE53", "VFVO52"};
        String[] titles = {"震源・震度に関する情報", "噴火警報・予報", "震源・震度に関する情報", "降灰予報（定時）",
                "震源・震度に関する情報", "噴火速報"};
        long slot = now() / 14400L;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<feed xmlns=\"http://www.w3.org/2005/Atom\" lang=\"ja\">\n<title>高頻度（地震火山）</title>\n");
        for (int i = 0; i < codes.length; i++) {
            long t = (slot - i) * 14400L;
            String updated = LocalDateTime.ofEpochSecond(t, 0, ZoneOffset.UTC).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) + "Z";
            String link = String.format(Locale.US, "%s/developer/xml/data/%d_0_%s_010000.xml", base, t, codes[i]);
            xml.append("<entry>\n<title>").append(titles[i]).append("</title>\n<id>").append(link)
                    .append("</id>\n<updated>").append(updated).append("</updated>\n<author><name>気象庁</name></author>\n")
                    .append("<link type=\"application/xml\" href=\"").append(link).append("\"/>\n<content type=\"text\">")
                    .append(codes[i].startsWith("VXSE") ? "地震がありました。" : "火山の状況をお知らせします。")
                    .append("</content>\n</entry>\n");
        }
        return xml.append("</feed>\n").toString();
    }

    /** The report an eqvol.xml entry links to, from the time and code in its file name. */
    static String jmaReport(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        // Example: "14400_0_VXSE53_010000.xml" gives t = 14400, which seeds the magnitude and
        // position, and "VXSE" selects the earthquake body.
        long t = Long.parseLong(name.substring(0, name.indexOf('_')));
        double mag = round1(2.5 + 4 * unit(mix(t, 53, 0, 0)));
        double lat = round1(31 + 12 * unit(mix(t, 59, 0, 0))), lon = round1(130 + 12 * unit(mix(t, 61, 0, 0)));
        String body = name.contains("VXSE")
                ? String.format(Locale.US, "<Earthquake><Hypocenter><Area><Name>北緯%.1f度 東経%.1f度</Name>"
                        + "<Coordinate description=\"北緯%.1f度 東経%.1f度\">+%.1f+%.1f-10000/</Coordinate></Area></Hypocenter>"
                        + "<Magnitude description=\"Ｍ%.1f\" type=\"Mj\">%.1f</Magnitude></Earthquake>", lat, lon, lat, lon, lat, lon, mag, mag)
                : String.format(Locale.US, "<VolcanoInfoContent><VolcanoHeadline>火山の状況に関する解説情報</VolcanoHeadline>"
                        + "<VolcanoActivity>噴火警戒レベル%d</VolcanoActivity><VolcanoPrevention>火口周辺に注意</VolcanoPrevention>"
                        + "</VolcanoInfoContent>", 1 + (int) (3 * unit(mix(t, 67, 0, 0))));
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Report><Body>" + body + "</Body></Report>\n";
    }

    /** The press list script: five releases, one a day back from today (year as an offset from 2018). */
    static String jmaPressList() {
        StringBuilder js = new StringBuilder("var array = new Array();\nvar num = 0;\n");
        // Today is taken at UTC+9, not from the server's own zone.
        LocalDate today = LocalDate.ofEpochDay(Math.floorDiv(now() + 9 * 3600L, 86400L));
        String[] titles = {"地震活動の状況について", "季節予報について", "火山の状況について", "大雨に関する気象情報", "台風に関する情報"};
        for (int i = 0; i < titles.length; i++) {
            LocalDate d = today.minusDays(i);
            js.append(String.format(Locale.US, "array[num++] = [\"%d\",\"/press/%02d%02d/%02d%c.html\",\"%d\",\"%d\",\"%d\",\"%s\"]\n",
                    i, d.getYear() % 100, d.getMonthValue(), d.getDayOfMonth(), (char) ('a' + i), d.getYear() - 2018,
                    d.getMonthValue(), d.getDayOfMonth(), titles[i]));
        }
        return js.toString();
    }
}
