/*
 * Turns a city's daily forecast into flat per-pollutant, per-day records and maps a reading to a
 * display colour band. createData walks the forecast's O3, PM10, PM2.5 and UV day lists and calls
 * create once for each non-null entry. Each record takes its city id and time zone from a
 * LocationFeed, so that feed must be filled in before forecast rows are built. getAirValueColor is
 * independent of any instance: it only reads the type constants below and AirColors.
 */
package com.fenvaro.air.db.entity;

import app.air.core.AirColors;
import app.aqi.core.util.DateFormatUtils;

import com.fenvaro.air.bean.CityFeed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AirElement implements Serializable {

    /**
     * Type codes stored in the type field and used by getAirValueColor to pick a threshold table;
     * each TYPE_ constant pairs with the NAME_ constant of the same pollutant.
     */
    public static final int TYPE_PM25 = 1;
    public static final int TYPE_PM10 = 2;
    public static final int TYPE_O3 = 3;
    public static final int TYPE_UVI = 4;
    public static final String NAME_PM25 = "PM2.5";
    public static final String NAME_PM10 = "PM10";
    public static final String NAME_O3 = "O3";
    public static final String NAME_UVI = "UV";

    /**
     * create never sets id, so it stays 0 until setId is called.
     */
    private int id;
    private int cityId;
    private int type;
    private String name;
    /**
     * time is the day converted to milliseconds by DateFormatUtils.parseMillis, while date keeps
     * the raw day text from the feed, so both describe the same day.
     */
    private long time;
    private String date;
    private double avg;
    private double max;
    private double min;

    /**
     * Copies the arguments into a new instance; id is not set here.
     */
    public static AirElement create(int cityId, int type, String name, double avg, double max, double min, long time,String date) {
        AirElement airElement = new AirElement();
        airElement.setCityId(cityId);
        airElement.setType(type);
        airElement.setAvg(avg);
        airElement.setMax(max);
        airElement.setMin(min);
        airElement.setTime(time);
        airElement.setDate(date);
        airElement.setName(name);
        return airElement;
    }
    /**
     * Returns null when the feed, its data, its forecast or its daily block is missing. Otherwise
     * it returns a list, which is empty if every day list is absent or holds only nulls.
     * locationFeed is dereferenced only while adding a record, so it must be non-null whenever any
     * day list has a non-null entry.
     */
    public static List<AirElement> createData(LocationFeed locationFeed, CityFeed cityFeed) {
        if(cityFeed==null||cityFeed.getData()==null){
            return null;
        }
        CityFeed.DataBean.ForecastBean forecast = cityFeed.getData().getForecast();
        if(forecast==null){
            return null;
        }
        CityFeed.DataBean.ForecastBean.DailyBean daily = forecast.getDaily();
        if(daily==null){
            return null;
        }
        // Records are appended in a fixed group order: all O3 days, then PM10, PM2.5 and UV.
        // Within each group the feed's order is kept.
        List<AirElement> airElements ;
        airElements  = new ArrayList<>();
        List<CityFeed.DataBean.ForecastBean.DailyBean.O3BeanX> o3 = daily.getO3();
        if(o3!=null){
            for (int j = 0; j < o3.size(); j++) {
                CityFeed.DataBean.ForecastBean.DailyBean.O3BeanX o3BeanX = o3.get(j);
                // Null entries are skipped rather than added, so the output can be shorter than
                // the input list.
                if(o3BeanX==null){
                    continue;
                }
                // The day string is parsed with the pattern yyyy-MM-dd in the location's time
                // zone, which is an empty string when the feed had no time block.
                airElements.add(create(locationFeed.getCityId(),TYPE_O3,NAME_O3,o3BeanX.getAvg(),o3BeanX.getMax(),o3BeanX.getMin(), DateFormatUtils.parseMillis(o3BeanX.getDay(),locationFeed.getTz(),"yyyy-MM-dd"),o3BeanX.getDay()));
            }
        }
        List<CityFeed.DataBean.ForecastBean.DailyBean.Pm10BeanX> pm10 = daily.getPm10();
        if(pm10!=null){
            for (int j = 0; j < pm10.size(); j++) {
                CityFeed.DataBean.ForecastBean.DailyBean.Pm10BeanX pm10BeanX = pm10.get(j);
                if(pm10BeanX==null){
                    continue;
                }
                airElements.add(create(locationFeed.getCityId(), TYPE_PM10,NAME_PM10,pm10BeanX.getAvg(),pm10BeanX.getMax(),pm10BeanX.getMin(),DateFormatUtils.parseMillis(pm10BeanX.getDay(),locationFeed.getTz(),"yyyy-MM-dd"),pm10BeanX.getDay()));
            }
        }
        List<CityFeed.DataBean.ForecastBean.DailyBean.Pm25BeanX> pm25 = daily.getPm25();
        if(pm25!=null){
            for (int j = 0; j < pm25.size(); j++) {
                CityFeed.DataBean.ForecastBean.DailyBean.Pm25BeanX pm25BeanX = pm25.get(j);
                if(pm25BeanX==null){
                    continue;
                }
                airElements.add(create(locationFeed.getCityId(),TYPE_PM25,NAME_PM25,pm25BeanX.getAvg(),pm25BeanX.getMax(),pm25BeanX.getMin(),DateFormatUtils.parseMillis(pm25BeanX.getDay(),locationFeed.getTz(),"yyyy-MM-dd"),pm25BeanX.getDay()));
            }
        }
        List<CityFeed.DataBean.ForecastBean.DailyBean.UviBean> uvi = daily.getUvi();
        if(uvi!=null){
            for (int j = 0; j < uvi.size(); j++) {
                CityFeed.DataBean.ForecastBean.DailyBean.UviBean uviBean = uvi.get(j);
                if(uviBean==null){
                    continue;
                }
                airElements.add(create(locationFeed.getCityId(), TYPE_UVI,NAME_UVI,uviBean.getAvg(),uviBean.getMax(),uviBean.getMin(), DateFormatUtils.parseMillis(uviBean.getDay(),locationFeed.getTz(),"yyyy-MM-dd"),uviBean.getDay()));
            }
        }
        return airElements;
    }
    /**
     * Checks the upper bounds in ascending order and returns on the first match, so each bound is
     * inclusive. The value is an int, so callers with double readings must truncate or round
     * first.
     */
    public static int getAirValueColor(int value,int type) {
        if(type==TYPE_PM25){
            // For example, a PM2.5 value of 120 fails the 50 and 100 checks, passes 150, and gets
            // color_air_3; 251 falls through to color_air_6.
            if (value <= 50) {
                return AirColors.color_air_1;
            } else if (value <= 100) {
                return AirColors.color_air_2;
            } else if (value <= 150) {
                return AirColors.color_air_3;
            } else if (value <= 200) {
                return AirColors.color_air_4;
            } else if (value <= 250) {
                return AirColors.color_air_5;
            } else {
                return AirColors.color_air_6;
            }
        }else if(type==TYPE_PM10){
            if (value <= 50) {
                return AirColors.color_air_1;
            } else if (value <= 150) {
                return AirColors.color_air_2;
            } else if (value <= 250) {
                return AirColors.color_air_3;
            } else if (value <= 350) {
                return AirColors.color_air_4;
            } else if (value <= 450) {
                return AirColors.color_air_5;
            } else {
                return AirColors.color_air_6;
            }
        }else if(type==TYPE_O3){
            if (value <= 160) {
                return AirColors.color_air_1;
            } else if (value <= 200) {
                return AirColors.color_air_2;
            } else if (value <= 300) {
                return AirColors.color_air_3;
            } else if (value <= 400) {
                return AirColors.color_air_4;
            } else if (value <= 800) {
                return AirColors.color_air_5;
            } else {
                return AirColors.color_air_6;
            }
        }else if(type==TYPE_UVI){
            // The UV table has only five bands: anything above 11 jumps straight to color_air_6,
            // and color_air_5 is never returned for this type.
            if (value <= 2) {
                return AirColors.color_air_1;
            } else if (value <= 5) {
                return AirColors.color_air_2;
            } else if (value <= 8) {
                return AirColors.color_air_3;
            } else if (value <= 11) {
                return AirColors.color_air_4;
            } else {
                return AirColors.color_air_6;
            }
        }
        // Any type code not listed above gets the lowest band.
        return AirColors.color_air_1;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getAvg() {
        return avg;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
