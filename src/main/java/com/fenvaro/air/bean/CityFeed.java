/*
 * Mirrors the JSON of one feed answer: private fields without setters, filled by the parser that
 * builds it, with nested classes following the nesting of the keys. Every getter returns what was
 * parsed, null for a missing object, list or text and 0 for a missing number, so a 0 can mean
 * either a real reading or no reading at all.
 */
package com.fenvaro.air.bean;

import java.util.List;

/**
 * Answer of the WAQI feed request for one place: the nearest station's AQI, its readings (iaqi,
 * each as {"v": value}), time, attributions and the daily pollutant forecast.
 */
public class CityFeed {
    private String status;
    /**
     * data may be null, so callers check it before reading anything below it.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All that the answer says about the nearest station sits here, from the overall index down to
     * the forecast.
     */
    public static class DataBean {
        /**
         * Both are ints, so a missing value reads as 0, the same as a real zero.
         */
        private int aqi;
        private int idx;
        private List<AttributionsBean> attributions;
        private CityBean city;
        private String dominentpol;
        private IaqiBean iaqi;
        private TimeBean time;
        private ForecastBean forecast;

        public int getAqi() {
            return aqi;
        }

        public int getIdx() {
            return idx;
        }

        /**
         * The list may be null or empty, and each entry holds only a name and a url.
         */
        public List<AttributionsBean> getAttributions() {
            return attributions;
        }

        public CityBean getCity() {
            return city;
        }

        public String getDominentpol() {
            return dominentpol;
        }

        public IaqiBean getIaqi() {
            return iaqi;
        }

        public TimeBean getTime() {
            return time;
        }

        public ForecastBean getForecast() {
            return forecast;
        }

        public static class AttributionsBean {
            private String url;
            private String name;

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Distinct from the top-level CityBean of this package despite the name; geo is a list,
         * not two fields, so callers index it for the coordinates.
         */
        public static class CityBean {
            private List<Double> geo;
            private String name;
            private String url;

            /**
             * Check that geo is not null and has two entries before reading it by index.
             */
            public List<Double> getGeo() {
                return geo;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Each reading is its own object, so a missing key leaves that one null while the rest
         * still fill in.
         */
        public static class IaqiBean {
            private CoBean co;
            private No2Bean no2;
            private O3Bean o3;
            private PBean p;
            private Pm25Bean pm25;
            private Pm10Bean pm10;
            private So2Bean so2;
            private TBean t;
            private WBean w;

            public CoBean getCo() {
                return co;
            }

            public No2Bean getNo2() {
                return no2;
            }

            public O3Bean getO3() {
                return o3;
            }

            public PBean getP() {
                return p;
            }

            public Pm25Bean getPm25() {
                return pm25;
            }

            public Pm10Bean getPm10() {
                return pm10;
            }

            public So2Bean getSo2() {
                return so2;
            }

            public TBean getT() {
                return t;
            }

            public WBean getW() {
                return w;
            }

            /**
             * The nine reading classes are identical apart from name; each holds the number under
             * v, 0 when the object is present but lacks it.
             */
            public static class CoBean {
                private double v;

                public double getV() {
                    return v;
                }
            }

            public static class No2Bean {
                private double v;

                public double getV() {
                    return v;
                }
            }

            public static class O3Bean {
                private double v;

                public double getV() {
                    return v;
                }
            }

            public static class PBean {
                private double v;

                public double getV() {
                    return v;
                }
            }

            public static class Pm25Bean {
                private double v;

                public double getV() {
                    return v;
                }
            }

            public static class Pm10Bean {
                private double v;

                public double getV() {
                    return v;
                }
            }

            public static class So2Bean {
                private double v;

                public double getV() {
                    return v;
                }
            }

            public static class TBean {
                private double v;

                public double getV() {
                    return v;
                }
            }

            public static class WBean {
                private double v;

                public double getV() {
                    return v;
                }
            }
        }

        /**
         * Time of the reading: s and tz stay text and v a number, with no parsing or time zone
         * conversion here.
         */
        public static class TimeBean {
            private String s;
            private String tz;
            private long v;

            public String getS() {
                return s;
            }

            public String getTz() {
                return tz;
            }

            public long getV() {
                return v;
            }
        }

        /**
         * forecast and daily can each be null, so a reader checks both levels.
         */
        public static class ForecastBean {
            private DailyBean daily;

            public DailyBean getDaily() {
                return daily;
            }

            public static class DailyBean {
                /**
                 * Each list has one entry per day, in the order of the answer; nothing here sorts,
                 * filters or limits them.
                 */
                private List<O3BeanX> o3;
                private List<Pm10BeanX> pm10;
                private List<Pm25BeanX> pm25;
                private List<UviBean> uvi;

                public List<O3BeanX> getO3() {
                    return o3;
                }

                public List<Pm10BeanX> getPm10() {
                    return pm10;
                }

                public List<Pm25BeanX> getPm25() {
                    return pm25;
                }

                public List<UviBean> getUvi() {
                    return uvi;
                }

                /** One day of a pollutant forecast; the four pollutants share this shape. */
                public static class DayValue {
                    /**
                     * day stays raw text that callers parse; avg, max and min are doubles, so a
                     * fractional value survives.
                     */
                    private double avg;
                    private String day;
                    private double max;
                    private double min;

                    public double getAvg() {
                        return avg;
                    }

                    public String getDay() {
                        return day;
                    }

                    public double getMax() {
                        return max;
                    }

                    public double getMin() {
                        return min;
                    }
                }

                /**
                 * The empty subclasses give each list its own element type while all share
                 * DayValue's fields and getters.
                 */
                public static class O3BeanX extends DayValue {
                }

                public static class Pm10BeanX extends DayValue {
                }

                public static class Pm25BeanX extends DayValue {
                }

                public static class UviBean extends DayValue {
                }
            }
        }
    }
}
