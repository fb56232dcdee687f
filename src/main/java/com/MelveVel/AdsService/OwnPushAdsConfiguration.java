/*
 * Holds push-ad settings that XStream maps to XML under the aliased names: ads per day and period
 * default to zero, and the display window defaults to hours 10 through 22.
 */
package com.MelveVel.AdsService;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("OwnPushAdsConfiguration")
public class OwnPushAdsConfiguration implements Comparable<OwnPushAdsConfiguration> {
	
	@XStreamAlias("AdsPerDay")
	private int adsPerDay = 0;
	@XStreamAlias("Perediocity")
	private int perediocity = 0;
	@XStreamAlias("ShowAdsHourFrom")
	private int showAdsHourFrom = 10;
	@XStreamAlias("ShowAdsHourTo")
	private int showAdsHourTo = 22;
	
	
	public int getAdsPerDay() {
		return adsPerDay;
	}
	public void setAdsPerDay(int adsPerDay) {
		this.adsPerDay = adsPerDay;
	}
	public int getPerediocity() {
		return perediocity;
	}
	public void setPerediocity(int perediocity) {
		this.perediocity = perediocity;
	}
	public int getShowAdsHourFrom() {
		return showAdsHourFrom;
	}
	public void setShowAdsHourFrom(int showAdsHourFrom) {
		this.showAdsHourFrom = showAdsHourFrom;
	}
	public int getShowAdsHourTo() {
		return showAdsHourTo;
	}
	public void setShowAdsHourTo(int showAdsHourTo) {
		this.showAdsHourTo = showAdsHourTo;
	}
	/**
	 * Gives 0 only when all four fields are equal and 1 on any difference, so it tests equality
	 * rather than ordering; a window of 10 to 22 against 9 to 22 gives 1.
	 */
	@Override
	public int compareTo(OwnPushAdsConfiguration another) {
		return another.adsPerDay == this.adsPerDay 
				&& this.perediocity == another.perediocity
				&& another.showAdsHourFrom == showAdsHourFrom 
				&& another.showAdsHourTo == showAdsHourTo ? 0 : 1;
	}
	
	
	
}
