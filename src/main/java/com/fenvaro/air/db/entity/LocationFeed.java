/*
 * Builds and holds a snapshot of one monitoring location's current readings from a parsed
 * CityFeed. create copies the station id, AQI, name, coordinates, pollutant and weather readings,
 * reading time, time zone and first attribution. Missing parts are replaced by INVALID or empty
 * strings where the code checks for them. cityId, lastUpdateTime and time_v_daily are not filled
 * in by create and must be set by the caller. getAqi and getUrlAreaString derive values from the
 * stored fields on each call.
 */
package com.fenvaro.air.db.entity;

import android.text.TextUtils;

import com.fenvaro.air.bean.CityFeed;

import java.io.Serializable;
import java.util.List;

public class LocationFeed implements Serializable {
    /**
     * Sentinel for a reading the feed did not supply. create writes it into pollutant, weather and
     * time_v fields when their entries are missing, so readers must compare against it before
     * using those values.
     */
    public static final double INVALID = -43180;
    /**
     * Not set by create; AirElement.createData copies this into each forecast record, so assign it
     * before building those records.
     */
    private int cityId;
    private int feedId;
    private int aqi;
    private String name;
    private double lat;
    private double lng;
    private String url;
    private double co;
    private double no2;
    private double o3;
    private double so2;
    private double pm25;
    private double pm10;
    private double pressure;
    private double temp; // 温度
    private double wind; // 风力
    /**
     * time_s and tz become empty strings and time_v becomes INVALID when the feed has no time
     * block.
     */
    private String time_s;
    private double time_v;
    private double time_v_daily;
    private String tz;
    /**
     * Neither lastUpdateTime nor time_v_daily is touched by create; both stay 0 unless set
     * elsewhere.
     */
    private long lastUpdateTime;
    private String pol;
    private String environment;
    private String environment_url;

    /**
     * Returns null only when root or its data is missing; any other absent part leaves defaults or
     * sentinels in the returned object.
     */
    public static LocationFeed create(CityFeed root) {
        if(root==null|| root.getData()==null){
            return null;
        }
        CityFeed.DataBean data = root.getData();
        LocationFeed locationFeed = new LocationFeed();
        locationFeed.setFeedId(data.getIdx());
        locationFeed.setAqi(data.getAqi());
        CityFeed.DataBean.CityBean city = data.getCity();
        if(city!=null){
            locationFeed.setName(city.getName());
            // Coordinates are read only when the geo list has at least two values, index 0 as
            // latitude and index 1 as longitude. A shorter or absent list leaves both at 0.0, not
            // INVALID.
            if (city.getGeo()!=null&&city.getGeo().size()>1) {
                locationFeed.setLat(city.getGeo().get(0));
                locationFeed.setLng(city.getGeo().get(1));
            }
            locationFeed.setUrl(city.getUrl());
        }
        locationFeed.setPol(data.getDominentpol());
        CityFeed.DataBean.IaqiBean iaqi = data.getIaqi();
        // If the whole iaqi block is missing, none of these setters run, so the readings keep
        // their default 0.0 instead of INVALID.
        if(iaqi!=null){
            if(iaqi.getCo()!=null){
                locationFeed.setCo(iaqi.getCo().getV());
            }else{
                locationFeed.setCo(INVALID);
            }

            if(iaqi.getNo2()!=null){
                locationFeed.setNo2(iaqi.getNo2().getV());
            }else{
                locationFeed.setNo2(INVALID);
            }

            if(iaqi.getO3()!=null){
                locationFeed.setO3(iaqi.getO3().getV());
            }else{
                locationFeed.setO3(INVALID);
            }

            if(iaqi.getP()!=null){
                locationFeed.setPressure(iaqi.getP().getV());
            }else{
                locationFeed.setPressure(INVALID);
            }

            if(iaqi.getPm25()!=null){
                locationFeed.setPm25(iaqi.getPm25().getV());
            }else{
                locationFeed.setPm25(INVALID);
            }

            if(iaqi.getPm10()!=null){
                locationFeed.setPm10(iaqi.getPm10().getV());
            }else{
                locationFeed.setPm10(INVALID);
            }

            if(iaqi.getSo2()!=null){
                locationFeed.setSo2(iaqi.getSo2().getV());
            }else{
                locationFeed.setSo2(INVALID);
            }

            if(iaqi.getT()!=null){
                locationFeed.setTemp(iaqi.getT().getV());
            }else{
                locationFeed.setTemp(INVALID);
            }

            if(iaqi.getW()!=null){
                locationFeed.setWind(iaqi.getW().getV());
            }else{
                locationFeed.setWind(INVALID);
            }
        }
        // tz set here is later used by AirElement.createData to convert forecast days to
        // milliseconds.
        CityFeed.DataBean.TimeBean timeBean = data.getTime();
        if(timeBean!=null){
            locationFeed.setTime_s(timeBean.getS());
            locationFeed.setTime_v((double)timeBean.getV());
            locationFeed.setTz(timeBean.getTz());
        }else{
            locationFeed.setTime_s("");
            locationFeed.setTime_v(INVALID);
            locationFeed.setTz("");
        }

        // Only the first attribution is used. A missing list, an empty list or a null first entry
        // all give empty strings, never null.
        List<CityFeed.DataBean.AttributionsBean> attributions = data.getAttributions();
        if(attributions!=null&&attributions.size()>0){
            CityFeed.DataBean.AttributionsBean attributionsBean = attributions.get(0);
            if(attributionsBean!=null){
                locationFeed.setEnvironment_url(attributionsBean.getUrl());
                locationFeed.setEnvironment(attributionsBean.getName());
            }else{
                locationFeed.setEnvironment_url("");
                locationFeed.setEnvironment("");
            }
        }else{
            locationFeed.setEnvironment_url("");
            locationFeed.setEnvironment("");
        }
        return locationFeed;
    }

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    /**
     * An aqi of -1 falls back to the PM2.5 reading cast to int, which truncates. For example, pm25
     * 37.8 gives 37, and a PM2.5 reading that was missing gives -43180.
     */
    public int getAqi() {
        if(aqi==-1){
            return (int) getPm25();
        }
        return aqi;
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getCo() {
        return co;
    }

    public void setCo(double co) {
        this.co = co;
    }

    public double getNo2() {
        return no2;
    }

    public void setNo2(double no2) {
        this.no2 = no2;
    }

    public double getO3() {
        return o3;
    }

    public void setO3(double o3) {
        this.o3 = o3;
    }

    public double getSo2() {
        return so2;
    }

    public void setSo2(double so2) {
        this.so2 = so2;
    }

    public double getPm25() {
        return pm25;
    }

    public void setPm25(double pm25) {
        this.pm25 = pm25;
    }

    public double getPm10() {
        return pm10;
    }

    public void setPm10(double pm10) {
        this.pm10 = pm10;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public double getWind() {
        return wind;
    }

    public void setWind(double wind) {
        this.wind = wind;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getTime_s() {
        return time_s;
    }

    public void setTime_s(String time_s) {
        this.time_s = time_s;
    }

    public double getTime_v() {
        return time_v;
    }

    public void setTime_v(double time_v) {
        this.time_v = time_v;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public double getTime_v_daily() {
        return time_v_daily;
    }

    public void setTime_v_daily(double time_v_daily) {
        this.time_v_daily = time_v_daily;
    }

    public String getPol() {
        return pol;
    }

    public void setPol(String pol) {
        this.pol = pol;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getEnvironment_url() {
        return environment_url;
    }

    public void setEnvironment_url(String environment_url) {
        this.environment_url = environment_url;
    }

    /**
     * Returns the url text after the first occurrence of "city/", or null for an empty or null
     * url.
     */
    public String getUrlAreaString() {
        if(TextUtils.isEmpty(getUrl())){
            return null;
        }
        // String.split drops trailing empty pieces, so a url ending in "city/" yields one piece
        // and returns null. If "city/" occurs again later, only the text between the first and
        // second occurrence is returned.
        String[] split = getUrl().split("city/");
        if(split.length<2){
            return null;
        }
        return split[1];
    }
}
