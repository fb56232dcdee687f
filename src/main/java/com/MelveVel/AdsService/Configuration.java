/*
 * Holds the ad switches the client service reads and stores: a group of general per-format flags
 * and a parallel group of "own" flags, two of which come with nested settings objects. XStream
 * maps instances to and from XML under the aliased element names. The service uses equals to
 * decide whether a fetched configuration differs from the one it has stored.
 */
package com.MelveVel.AdsService;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The aliases fix the XML element names apart from the Java names, so a field or the class can be
 * renamed without changing the XML format as long as its alias stays.
 */
@XStreamAlias("Configuration")
public class Configuration {
	
	/**
	 * Every flag starts false, so a new instance has all ad types off until a setter or
	 * deserialization turns one on.
	 */
	@XStreamAlias("AdsEnabled")
	private boolean adsEnabled = false;
	@XStreamAlias("PushAdsEnabled")
	private boolean pushAdsEnabled = false;
	@XStreamAlias("IconAdsEnabled")
	private boolean iconAdsEnabled = false;
	@XStreamAlias("DialogAdsEnabled")
	private boolean dialogAdsEnabled = false;
	@XStreamAlias("BannerAdsEnabled")
	private boolean bannerAdsEnabled = false;
	
	@XStreamAlias("OwnAdsEnabled")
	private boolean ownAdsEnabled = false;
	@XStreamAlias("OwnPushAdsEnabled")
	private boolean ownPushAdsEnabled = false;
	/**
	 * The nested settings start as fresh instances rather than null; equals calls compareTo on
	 * these fields directly, so they must stay non-null.
	 */
	@XStreamAlias("OwnPushAdsConfiguration")
	private OwnPushAdsConfiguration ownPushAdsConfiguration = new OwnPushAdsConfiguration();
	@XStreamAlias("OwnIconAdsEnabled")
	private boolean ownIconAdsEnabled = false;
	@XStreamAlias("OwnIconAdsConfiguration")
	private OwnIconAdsConfiguration ownIconAdsConfiguration = new OwnIconAdsConfiguration();
	@XStreamAlias("OwnDialogAdsEnabled")
	private boolean ownDialogAdsEnabled = false;
	@XStreamAlias("OwnBannerAdsEnabled")
	private boolean ownBannerAdsEnabled = false;
	
	
	public boolean isAdsEnabled() {
		return adsEnabled;
	}
	public void setAdsEnabled(boolean adsEnabled) {
		this.adsEnabled = adsEnabled;
	}
	public boolean isPushAdsEnabled() {
		return pushAdsEnabled;
	}
	public void setPushAdsEnabled(boolean pushAdsEnabled) {
		this.pushAdsEnabled = pushAdsEnabled;
	}
	public boolean isIconAdsEnabled() {
		return iconAdsEnabled;
	}
	public void setIconAdsEnabled(boolean iconAdsEnabled) {
		this.iconAdsEnabled = iconAdsEnabled;
	}
	public boolean isDialogAdsEnabled() {
		return dialogAdsEnabled;
	}
	public void setDialogAdsEnabled(boolean dialogAdsEnabled) {
		this.dialogAdsEnabled = dialogAdsEnabled;
	}
	public boolean isBannerAdsEnabled() {
		return bannerAdsEnabled;
	}
	public void setBannerAdsEnabled(boolean bannerAdsEnabled) {
		this.bannerAdsEnabled = bannerAdsEnabled;
	}

	public boolean isOwnAdsEnabled() {
		return ownAdsEnabled;
	}
	public void setOwnAdsEnabled(boolean ownAdsEnabled) {
		this.ownAdsEnabled = ownAdsEnabled;
	}
	public boolean isOwnPushAdsEnabled() {
		return ownPushAdsEnabled;
	}
	public void setOwnPushAdsEnabled(boolean ownPushAdsEnabled) {
		this.ownPushAdsEnabled = ownPushAdsEnabled;
	}
	public OwnPushAdsConfiguration getOwnPushAdsConfiguration() {
		return ownPushAdsConfiguration;
	}
	public void setOwnPushAdsConfiguration(
			OwnPushAdsConfiguration ownPushAdsConfiguration) {
		this.ownPushAdsConfiguration = ownPushAdsConfiguration;
	}
	public boolean isOwnIconAdsEnabled() {
		return ownIconAdsEnabled;
	}
	public void setOwnIconAdsEnabled(boolean ownIconAdsEnabled) {
		this.ownIconAdsEnabled = ownIconAdsEnabled;
	}
	public OwnIconAdsConfiguration getOwnIconAdsConfiguration() {
		return ownIconAdsConfiguration;
	}
	public void setOwnIconAdsConfiguration(
			OwnIconAdsConfiguration ownIconAdsConfiguration) {
		this.ownIconAdsConfiguration = ownIconAdsConfiguration;
	}
	public boolean isOwnDialogAdsEnabled() {
		return ownDialogAdsEnabled;
	}
	public void setOwnDialogAdsEnabled(boolean ownDialogAdsEnabled) {
		this.ownDialogAdsEnabled = ownDialogAdsEnabled;
	}
	public boolean isOwnBannerAdsEnabled() {
		return ownBannerAdsEnabled;
	}
	public void setOwnBannerAdsEnabled(boolean ownBannerAdsEnabled) {
		this.ownBannerAdsEnabled = ownBannerAdsEnabled;
	}
	/**
	 * Flags are compared with ==, and the nested settings count as equal when compareTo returns 0.
	 * The parameter is typed Configuration, so this method is chosen only where the argument's
	 * static type is Configuration, as in the service's comparison of fetched and stored copies.
	 * another must be non-null. Example: two instances that differ only in ownBannerAdsEnabled
	 * fail at the last clause and return false.
	 */
	public boolean equals(Configuration another){
		return this.adsEnabled == another.adsEnabled
				&& this.pushAdsEnabled == another.pushAdsEnabled
				&& this.iconAdsEnabled == another.iconAdsEnabled
				&& this.dialogAdsEnabled == another.dialogAdsEnabled
				&& this.bannerAdsEnabled == another.bannerAdsEnabled
				&& this.ownAdsEnabled == another.ownAdsEnabled
				&& this.ownPushAdsEnabled == another.ownPushAdsEnabled
				&& this.ownPushAdsConfiguration.compareTo(another.ownPushAdsConfiguration) == 0
				&& this.ownIconAdsEnabled == another.ownIconAdsEnabled
				&& this.ownIconAdsConfiguration.compareTo(another.ownIconAdsConfiguration) == 0
				&& this.ownDialogAdsEnabled == another.ownDialogAdsEnabled
				&& this.ownBannerAdsEnabled == another.ownBannerAdsEnabled;
	}
}
