/*
 * Holds the icon-ad settings, icon count and change period, which XStream maps to XML under the
 * aliased element names; both default to zero.
 */
package com.MelveVel.AdsService;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("OwnIconAdsConfiguration")
public class OwnIconAdsConfiguration implements Comparable<OwnIconAdsConfiguration> {

	
	@XStreamAlias("IconsAmount")
	private int iconsAmount = 0;
	@XStreamAlias("ChangePerediocity")
	private int changePerediocity = 0; 
	
	public int getIconsAmount() {
		return iconsAmount;
	}
	public void setIconsAmount(int iconsAmount) {
		this.iconsAmount = iconsAmount;
	}
	public int getChangePerediocity() {
		return changePerediocity;
	}
	public void setChangePerediocity(int changePerediocity) {
		this.changePerediocity = changePerediocity;
	}	
	
	/**
	 * Gives 0 only when both fields match and 1 otherwise, never a negative value, so it acts as
	 * an equality check: (3,5) against (3,6) gives 1.
	 */
	@Override
	public int compareTo(OwnIconAdsConfiguration another) {
		return another.iconsAmount == this.iconsAmount	
				&& another.changePerediocity == this.changePerediocity 
				   ? 0 : 1;
		
	}
	
	
}
