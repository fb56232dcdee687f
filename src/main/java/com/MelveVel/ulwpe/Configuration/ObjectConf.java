/*
 * Describes one placed object in the wallpaper XML: its identity, the drawable it shows, what it
 * is attached to, placement, size, stacking order, motion and docking. Scalar settings are
 * attributes of the Object element, while the parameter map and the behaviour list are child
 * elements. Width, height, position and speed are kept as strings, so any parsing or unit handling
 * happens wherever they are read.
 */
package com.MelveVel.ulwpe.Configuration;

import com.MelveVel.ulwpe.utils.EAttachedToType;
import com.MelveVel.ulwpe.utils.EDockXType;
import com.MelveVel.ulwpe.utils.EDockYType;
import com.MelveVel.ulwpe.utils.EDrawPointType;
import com.MelveVel.ulwpe.utils.EVisibilityType;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;
import java.util.Map;

@XStreamAlias("Object")
public class ObjectConf {
	@XStreamAlias("id")
	@XStreamAsAttribute
	public String id;
	
	@XStreamAlias("name")
	@XStreamAsAttribute
	public String name;
	
	@XStreamAlias("attachedToType")
	@XStreamAsAttribute
	public EAttachedToType attachedToType = EAttachedToType.WALLPAPER;

	@XStreamAlias("attachedToId")
	@XStreamAsAttribute
	public String attachedToId;
	
	@XStreamAlias("drawableId")
	@XStreamAsAttribute
	public String drawableId;
	
	@XStreamAlias("drawPointType")
	@XStreamAsAttribute
	public EDrawPointType drawPointType = EDrawPointType.LEFT_TOP;
	
	@XStreamAlias("visibility") 
	@XStreamAsAttribute
	public EVisibilityType visibility = EVisibilityType.VISIBLE;
	
	@XStreamAlias("width")
	@XStreamAsAttribute
	public String width;
	
	@XStreamAlias("height")
	@XStreamAsAttribute
	public String height;
	
	@XStreamAlias("positionX")
	@XStreamAsAttribute
	public String positionX;
	
	@XStreamAlias("positionY")
	@XStreamAsAttribute
	public String positionY;
	
	@XStreamAlias("zindex")
	@XStreamAsAttribute
	public int zindex;
	
	@XStreamAlias("Parameters")
	public Map<String, String> parameters;
	
	@XStreamAlias("Behaviours")
	public List<ObjectBehaviourConf> behaviours;
	
	@XStreamAlias("Speed") 
	@XStreamAsAttribute
	public String speed;

	/**
	 * Starts at -1, while angle starts at 0 as an unassigned primitive float.
	 */
	@XStreamAlias("airResistance")
	@XStreamAsAttribute
	public float airResistance = -1;

	@XStreamAlias("Angle")
	@XStreamAsAttribute
	public float angle;

	@XStreamAlias("dockX")
	@XStreamAsAttribute
	public EDockXType dockX = EDockXType.NONE;

	@XStreamAlias("dockY")
	@XStreamAsAttribute
	public EDockYType dockY = EDockYType.NONE;
}
