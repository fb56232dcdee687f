/*
 * Holds the wallpaper's layers in two lookup maps, one by id and one by z-index, plus a parallax
 * flag that is only stored here.
 */
package com.MelveVel.ulwpe.Layers;

import android.annotation.SuppressLint;

import com.MelveVel.ulwpe.UniWallpaperContext;

import java.util.HashMap;

public class LayersManager{
	private boolean useParallaxEffect;
	private HashMap<String, Layer> layersById = new HashMap<String, Layer>();
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Layer> layersByZIndex = new HashMap<Integer, Layer>();
	
	private UniWallpaperContext context;
	
	public LayersManager(UniWallpaperContext context){
		this.context=context;
	}
	
	public void setUseParallaxEffect(boolean useParallaxEffect) {
		this.useParallaxEffect = useParallaxEffect;
	}
	
	public boolean useParallaxEffect() {
		return useParallaxEffect;
	}
	
	public HashMap<String, Layer> getLayersToID(){
		return layersById;
	}
	
	public HashMap<Integer, Layer> getLayersToZIndex(){
		return layersByZIndex;
	}
    
    public UniWallpaperContext getContext() {
		return context;
	}

	
    /**
     * A repeated id or z-index overwrites the earlier entry in that map, so the two maps can
     * differ in size. The z-index is read once here and not tracked afterwards.
     */
    public void addLayer(Layer layer){
    	getLayersToID().put(layer.getId(), layer);
    	getLayersToZIndex().put(layer.getZIndex(), layer);
    }
    
    /**
     * Steps each layer in the id map, in HashMap order, which is unspecified.
     */
    public void dt(int dt){
		for (Layer obj: getLayersToID().values()){
			obj.dt(dt);
		}
    }	
	
}
