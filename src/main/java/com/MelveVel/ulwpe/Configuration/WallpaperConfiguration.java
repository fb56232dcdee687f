/*
 * Root of the wallpaper XML, mapped to the Wallpaper element. It links the other configuration
 * classes: drawables, world physics, fixed objects, random object groups, wallpaper behaviours,
 * gesture listeners and layers, plus global parameters and a width and height kept as strings.
 * Every field is a child element, so reading this class yields the whole tree.
 */
package com.MelveVel.ulwpe.Configuration;

import com.MelveVel.ulwpe.utils.Parameters;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("Wallpaper")
public class WallpaperConfiguration
{
	@XStreamAlias("Parameters")
	public Parameters parameters;
	
	@XStreamAlias("Height")
	public String height;
	
	@XStreamAlias("Width")
	public String width;

	@XStreamAlias("Drawables")
	public DrawablesConf drawables;

	@XStreamAlias("World")
	public WorldParametersConf worldParameters;
	
	@XStreamAlias("ObjectsConfiguration")
	public List<ObjectConf> objects;
	
	@XStreamAlias("RandomObjectsConfiguration")
	public List<RandomObjectsGroupConf> randomObjects;
	
	@XStreamAlias("WallpaperBehaviours")
	public List<WallpaperBehaviourConf> wallpaperBehaviours;
	
	@XStreamAlias("GestureListeners")
	public List<GestureListenerConf> gestureListeners;
	
	@XStreamAlias("LayersConfiguration")
	public LayersConf layers;
}
