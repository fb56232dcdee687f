/*
 * Groups the world physics settings: nested gravity and wind blocks plus a global air resistance
 * value, all as child elements.
 */
package com.MelveVel.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Configuration class for world parameters
 */
@XStreamAlias("World")
public class WorldParametersConf
{
	@XStreamAlias("Gravity")
	public GravityParametersConf gravity;
	
	@XStreamAlias("Wind")
	public WindParametersConf wind;
	
	@XStreamAlias("AirResistance")
	public float airResistance;
}
