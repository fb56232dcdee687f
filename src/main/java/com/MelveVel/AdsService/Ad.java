/*
 * Holds the title, description, link and icon of one ad as strings. XStream aliases map them to
 * XML elements, and callers read them only through getters.
 */
package com.MelveVel.AdsService;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Ad")
public class Ad {
	
	@XStreamAlias("Title")
	private String title;
	@XStreamAlias("Description")
	private String description;
	@XStreamAlias("Link")
	private String link;
	@XStreamAlias("Icon")
	private String icon;
	
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
	public String getLink() {
		return link;
	}
	public String getIcon() {
		return icon;
	}
}
