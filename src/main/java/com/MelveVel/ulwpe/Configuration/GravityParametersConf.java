/*
 * Holds the world's gravity settings as XStream child elements, with angle initialized to 270 and
 * force to 9.8.
 */
package com.MelveVel.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("GravityParameters")
public class GravityParametersConf
{
	@XStreamAlias("Angle")
	public float angle = 270;
	
	@XStreamAlias("Force")
	public float force = 9.8f;
}
