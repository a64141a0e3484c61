/*
 * Carries one day of weather for one city: the values of a day_weather row, keyed by id and
 * cityID, plus two fields filled from other data. Each measure is held in both units (Celsius and
 * Fahrenheit, km/h and mph), so the views choose one by preference and never convert.
 * TenWeaFragment picks max/min temperature and wind this way. HourWeaFragment uses id to fetch the
 * day's hours.
 */
package net.fenvaro.weather.worldweather_v3.entity;

import java.io.Serializable;
import java.util.List;

/** 每天天气信息的实体类: one row of the day_weather table, plus the hourly list of the first day */
public class DayWeather implements Serializable {

	/**
	 * Fixed version id for Java serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Row id; HourWeaFragment passes it to HourWeatherDao along with the city's id and name.
	 */
	private int id;
	/**
	 * Id of the city row this day belongs to, the same value as CityEntity.getId().
	 */
	private int cityID;
	/** 日期 yyyy-MM-dd */
	private String date;
	/** 星期, 0 为周日 */
	private int week;
	/** 湿度 */
	private int humidity;
	/** 气压 hPa */
	private int pressure;
	/** 摄氏 */
	private int tempC;
	/** 华氏 */
	private int tempF;
	/**
	 * Felt temperature in both scales, held alongside tempC and tempF.
	 */
	private int feelsLikeC;
	private int feelsLikeF;
	/** 风向 */
	private String winddir16point;
	/** 风速公里/小时 */
	private int windspeedkmph;
	/** 风速英里/小时 */
	private int windspeedmiles;
	/** 天气描述 */
	private String weatherDesc;
	/** 日出 */
	private String sunrise;
	/** 日落 */
	private String sunset;
	/** 天气图标代码 */
	private int weatherCode;
	/**
	 * The day's maximum and minimum in both scales. TenWeaFragment shows them as max/min, for
	 * example 28/19℃.
	 */
	private int maxtempC;
	private int mintempC;
	private int maxtempF;
	private int mintempF;
	/** 紫外线指数 */
	private int uvIndex;
	/** 当前小时的下雨概率, not stored */
	private int chanceofrain;
	/** 当天24小时天气, not stored in day_weather */
	private List<HourWeather> hoursWeather;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCityID() {
		return cityID;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * TenWeaFragment uses this as an index into its week string array, so it must lie within that
	 * array's range.
	 */
	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public int getHumidity() {
		return humidity;
	}

	public void setHumidity(int humidity) {
		this.humidity = humidity;
	}

	public int getPressure() {
		return pressure;
	}

	public void setPressure(int pressure) {
		this.pressure = pressure;
	}

	public int getTempC() {
		return tempC;
	}

	public void setTempC(int tempC) {
		this.tempC = tempC;
	}

	public int getTempF() {
		return tempF;
	}

	public void setTempF(int tempF) {
		this.tempF = tempF;
	}

	public int getFeelsLikeC() {
		return feelsLikeC;
	}

	public void setFeelsLikeC(int feelsLikeC) {
		this.feelsLikeC = feelsLikeC;
	}

	public int getFeelsLikeF() {
		return feelsLikeF;
	}

	public void setFeelsLikeF(int feelsLikeF) {
		this.feelsLikeF = feelsLikeF;
	}

	public String getWinddir16point() {
		return winddir16point;
	}

	public void setWinddir16point(String winddir16point) {
		this.winddir16point = winddir16point;
	}

	public int getWindspeedkmph() {
		return windspeedkmph;
	}

	public void setWindspeedkmph(int windspeedkmph) {
		this.windspeedkmph = windspeedkmph;
	}

	public int getWindspeedmiles() {
		return windspeedmiles;
	}

	public void setWindspeedmiles(int windspeedmiles) {
		this.windspeedmiles = windspeedmiles;
	}

	public String getWeatherDesc() {
		return weatherDesc;
	}

	public void setWeatherDesc(String weatherDesc) {
		this.weatherDesc = weatherDesc;
	}

	public String getSunrise() {
		return sunrise;
	}

	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public String getSunset() {
		return sunset;
	}

	public void setSunset(String sunset) {
		this.sunset = sunset;
	}

	/**
	 * Passed to SystemUtil.getWeatherIcon to choose the icon for the day.
	 */
	public int getWeatherCode() {
		return weatherCode;
	}

	public void setWeatherCode(int weatherCode) {
		this.weatherCode = weatherCode;
	}

	public int getMaxtempC() {
		return maxtempC;
	}

	public void setMaxtempC(int maxtempC) {
		this.maxtempC = maxtempC;
	}

	public int getMintempC() {
		return mintempC;
	}

	public void setMintempC(int mintempC) {
		this.mintempC = mintempC;
	}

	public int getMaxtempF() {
		return maxtempF;
	}

	public void setMaxtempF(int maxtempF) {
		this.maxtempF = maxtempF;
	}

	public int getMintempF() {
		return mintempF;
	}

	public void setMintempF(int mintempF) {
		this.mintempF = mintempF;
	}

	public int getUvIndex() {
		return uvIndex;
	}

	public void setUvIndex(int uvIndex) {
		this.uvIndex = uvIndex;
	}

	public int getChanceofrain() {
		return chanceofrain;
	}

	public void setChanceofrain(int chanceofrain) {
		this.chanceofrain = chanceofrain;
	}

	/**
	 * Null until setHoursWeather is called.
	 */
	public List<HourWeather> getHoursWeather() {
		return hoursWeather;
	}

	public void setHoursWeather(List<HourWeather> hoursWeather) {
		this.hoursWeather = hoursWeather;
	}

}
