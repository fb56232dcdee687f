/*
 * Empty class that XStream maps to an AdsGroup element.
 */
package com.MelveVel.AdsService;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("AdsGroup")
public class AdsGroup {
	
}
