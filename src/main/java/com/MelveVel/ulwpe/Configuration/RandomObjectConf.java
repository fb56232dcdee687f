/*
 * Extends an object description with ranges for a randomly spawned object: string bounds for
 * speed, float bounds for air resistance and angle, and a probability attribute that starts at 1.
 */
package com.MelveVel.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("RandomObject")
public class RandomObjectConf extends ObjectConf
{
	//parameters of random objects
	@XStreamAlias("speedFrom") 
	@XStreamAsAttribute
	public String speedFrom;
	
	@XStreamAlias("speedTo") 
	@XStreamAsAttribute
	public String speedTo;
	
	@XStreamAlias("probability") 
	@XStreamAsAttribute
	public float probability = 1;

	/**
	 * The air resistance and angle bounds all start at 0.
	 */
	@XStreamAlias("airResistanceFrom")
	@XStreamAsAttribute
	public float airResistanceFrom = 0;

	@XStreamAlias("airResistanceTo")
	@XStreamAsAttribute
	public float airResistanceTo = 0;

	@XStreamAlias("angleFrom")
	@XStreamAsAttribute
	public float angleFrom = 0;

	@XStreamAlias("angleTo")
	@XStreamAsAttribute
	public float angleTo = 0;
}
