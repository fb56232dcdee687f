/*
 * Holds one wallpaper-level behaviour entry: its name as the name attribute and its parameters as
 * a child element. It has the same shape as GestureListenerConf.
 */
package com.MelveVel.ulwpe.Configuration;

import com.MelveVel.ulwpe.utils.Parameters;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * Configuration class for behaviour objects
 */
@XStreamAlias("WallpaperBehaviour")
public class WallpaperBehaviourConf {
	@XStreamAlias("name") 
	@XStreamAsAttribute
	public String name;
	
	@XStreamAlias("Parameters")
	public Parameters parameters;
}
