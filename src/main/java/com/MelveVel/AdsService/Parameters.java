/*
 * Empty class that XStream maps to a Parameters element.
 */
package com.MelveVel.AdsService;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Parameters")
public class Parameters {
	
}
