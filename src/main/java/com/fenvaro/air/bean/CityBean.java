/*
 * Fields are set once by the constructor and exposed only through getters, so an instance never
 * changes after creation.
 */
package com.fenvaro.air.bean;

/**
 * A city of the AQI city list: its id, name and position.
 */
public class CityBean {
    private int cityId;
    private String name;
    private double lat;
    private double lng;

    /**
     * Nothing is checked: a null name or any coordinate is kept as given.
     */
    public CityBean(int cityId, String name, double lat, double lng) {
        this.cityId = cityId;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    public int getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
