/*
 * The payload sits one level down under data, so a response without that key leaves data null.
 */
package fenvaro.lib.weather.weather_data_api.bean.fenvaro;

/**
 * Gson mapping of the proxy host lookup: the host to use, its name and the server time.
 */
public class ProxyHostUpdate {

    public Odata data;

    public static class Odata {
        public String url;
        public String name;
        public long timestamp;
    }
}
