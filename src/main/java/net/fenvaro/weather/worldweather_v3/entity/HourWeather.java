/*
 * Serializable value object for one hour of forecast for a city and day, with plain getters and
 * setters and no checks on the values. HourWeatherDao writes most of its fields to columns of the
 * same names and fills only part of them when it reads rows back.
 */
package net.fenvaro.weather.worldweather_v3.entity;

import java.io.Serializable;

/** 24小时天气信息的实体类 */
public class HourWeather implements Serializable {

	/**
	 * Fixed version id used by Java serialization when instances are stored or sent.
	 */
	private static final long serialVersionUID = 1L;

	private int id;

	/**
	 * HourWeatherDao saves its own dayID argument instead of this field and does not set it on
	 * read.
	 */
	private int dayID;

	/**
	 * Like dayID, this is taken from the DAO's argument on save and left 0 on read.
	 */
	private int cityID;

	/** 摄氏 */
	private int tempC;
	/** 华氏 */
	private int tempF;
	/** 小时 */
	private int time;
	/** 湿度 */
	private int humidity;
	/** 天气描述 */
	private String weatherDesc;
	/** 天气图标代码 */
	private int weatherCode;
	/** 下雨概率 */
	private int chanceofrain;

	/** 风向 */
	private String winddir16point;
	/** 风速公里/小时 */
	private int windspeedkmph;
	/** 风速英里/小时 */
	private int windspeedmiles;

	/**
	 * Static accessor that just exposes the serialization constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public int getId() {
		return id;
	}

	public int getDayID() {
		return dayID;
	}

	public int getCityID() {
		return cityID;
	}

	public int getTempC() {
		return tempC;
	}

	public int getTempF() {
		return tempF;
	}

	public int getTime() {
		return time;
	}

	public int getHumidity() {
		return humidity;
	}

	public int getWeatherCode() {
		return weatherCode;
	}

	/**
	 * Free-text direction string that is copied to and from the database unchanged.
	 */
	public String getWinddir16point() {
		return winddir16point;
	}

	public int getWindspeedkmph() {
		return windspeedkmph;
	}

	public int getWindspeedmiles() {
		return windspeedmiles;
	}

	/**
	 * Read individually by queryChanceOfRainForHour rather than through the 24-hour query.
	 */
	public int getChanceofrain() {
		return chanceofrain;
	}

	public String getWeatherDesc() {
		return weatherDesc;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setDayID(int dayID) {
		this.dayID = dayID;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setTempC(int tempC) {
		this.tempC = tempC;
	}

	public void setTempF(int tempF) {
		this.tempF = tempF;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setHumidity(int humidity) {
		this.humidity = humidity;
	}

	public void setWeatherCode(int weatherCode) {
		this.weatherCode = weatherCode;
	}

	public void setWinddir16point(String winddir16point) {
		this.winddir16point = winddir16point;
	}

	public void setWindspeedkmph(int windspeedkmph) {
		this.windspeedkmph = windspeedkmph;
	}

	public void setWindspeedmiles(int windspeedmiles) {
		this.windspeedmiles = windspeedmiles;
	}

	public void setChanceofrain(int chanceofrain) {
		this.chanceofrain = chanceofrain;
	}

	public void setWeatherDesc(String weatherDesc) {
		this.weatherDesc = weatherDesc;
	}

}
