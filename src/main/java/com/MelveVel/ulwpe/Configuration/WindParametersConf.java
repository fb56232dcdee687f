/*
 * Holds the wind settings for the world: a fixed angle and speed, from/to ranges for both, a type
 * string and a flag for reacting to touch, which starts false.
 */
package com.MelveVel.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Configuration class for wind parameters in world
 */
@XStreamAlias("WindParameters")
public class WindParametersConf
{
	/**
	 * These are the two named type values; type starts as TYPE_STATIC.
	 */
	public static final String TYPE_DYNAMIC = "dynamic";
	public static final String TYPE_STATIC = "static";
	@XStreamAlias("Angle")
	public float angle = 0;
	
	@XStreamAlias("Speed")
	public float speed = 0;
	
	@XStreamAlias("SpeedFrom")
	public float speedFrom;
	
	@XStreamAlias("SpeedTo")
	public float speedTo;
	
	@XStreamAlias("AngleFrom")
	public float angleFrom;
	
	@XStreamAlias("AngleTo")
	public float angleTo;

	@XStreamAlias("Type")
	public String type = TYPE_STATIC;

	@XStreamAlias("ReactOnTouch")
	public boolean reactOnTouch = false;
}
