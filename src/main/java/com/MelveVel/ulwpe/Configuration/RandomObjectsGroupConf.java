/*
 * Configures a group of random objects: an id, an enabled flag that starts true, string bounds for
 * the X and Y position range, an intensity, the candidate RandomObjectConf entries and a list of
 * behaviour entries. Unlike ObjectConf, every field here is a child element.
 */
package com.MelveVel.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("RandomObjects")
public class RandomObjectsGroupConf
{
	
	@XStreamAlias("Enabled")
	public boolean enabled = true;
	
	@XStreamAlias("Id")
	public String id;
	
	@XStreamAlias("PositionXFrom")
	public String positionXFrom;
	
	@XStreamAlias("PositionXTo")
	public String positionXTo;
	
	@XStreamAlias("PositionYFrom")
	public String positionYFrom;
	
	@XStreamAlias("PositionYTo")
	public String positionYTo;
	
	@XStreamAlias("Intensity")
	public float intensity;
	
	@XStreamAlias("Objects")
	public List<RandomObjectConf> objects;
	
	@XStreamAlias("StandartBehaviours")
	public List<ObjectBehaviourConf> standartBehaviours;
}
