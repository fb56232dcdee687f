/*
 * A wallpaper object whose width and height are read from its current drawable on each call rather
 * than stored.
 */
package com.MelveVel.ulwpe.Layers;

import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaperContext;

public class Layer extends WallpaperObject {
	
	public Layer(String id, UniWallpaperContext context) {
		super(id, context);
	}
		
	public int getWidth(){
		return getDrawable().getWidth();
	}
	
	public int getHeight(){
		return getDrawable().getHeight();
	}
}
