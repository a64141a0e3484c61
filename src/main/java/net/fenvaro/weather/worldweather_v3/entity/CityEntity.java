/*
 * Holds one city as CityDao writes and reads it: the id and located flag, the names, the
 * last-update text and the coordinates as strings, plus a DayWeather attached after reading. It
 * implements Serializable, and Java serialization then also requires every field's type,
 * DayWeather included, to be Serializable.
 */
package net.fenvaro.weather.worldweather_v3.entity;

import java.io.Serializable;

/** 城市信息的实体类: one row of the city table, with the day weather shown for it */
public class CityEntity implements Serializable {

	/**
	 * Fixed version id for Java serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Row id from the city table. saveCity does not write it, so it stays 0 until readCity sets it
	 * from a row.
	 */
	private int id;
	/** 是否为定位城市 */
	private boolean isLocated;
	private String cityName;
	private String regionName;
	private String countryName;
	/** 最后更新时间, the weatherLastUpdate column, "yyyy-MM-dd hh:mm a" */
	private String lastUpdateInfo;
	/** 纬度 */
	private String cityLatitude;
	/** 经度 */
	private String cityLongitude;
	/** 当天天气 */
	private DayWeather dayWeather;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Backed by the isLocated column, which is stored as 1 or 0.
	 */
	public boolean isLocated() {
		return isLocated;
	}

	public void setIsLocated(boolean isLocated) {
		this.isLocated = isLocated;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getLastUpdateInfo() {
		return lastUpdateInfo;
	}

	public void setLastUpdateInfo(String lastUpdateInfo) {
		this.lastUpdateInfo = lastUpdateInfo;
	}

	public String getCityLatitude() {
		return cityLatitude;
	}

	public void setCityLatitude(String cityLatitude) {
		this.cityLatitude = cityLatitude;
	}

	public String getCityLongitude() {
		return cityLongitude;
	}

	public void setCityLongitude(String cityLongitude) {
		this.cityLongitude = cityLongitude;
	}

	public DayWeather getDayWeather() {
		return dayWeather;
	}

	public void setDayWeather(DayWeather dayWeather) {
		this.dayWeather = dayWeather;
	}

}
