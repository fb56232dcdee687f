/*
 * Keeps wallpaper objects indexed by id and grouped into per-z-index buckets, and advances them
 * each tick. Each added object gets this manager as its z-index listener, so the buckets follow
 * later changes. Removal is deferred: objects queued during a tick leave both indexes only after
 * every object has been stepped.
 */
package com.MelveVel.ulwpe.Objects;

import com.MelveVel.ulwpe.UniWallpaperContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObjectsManager implements WallpaperObject.WallpaperZIndexChangedListener{
	private HashMap<String, WallpaperObject> objectsById = new HashMap<String, WallpaperObject>();
	/**
	 * Each bucket maps id to object; emptied buckets are kept, so a bucket can exist with no
	 * objects.
	 */
	private HashMap<Integer, HashMap<String, WallpaperObject>> objectsByZIndex = new HashMap<Integer, HashMap<String, WallpaperObject>>();	
	private List<WallpaperObject> removeObjectsQueue = new ArrayList<WallpaperObject>();
	private UniWallpaperContext context;
	
	public ObjectsManager(UniWallpaperContext context){
		this.context=context;
	}	
	
	public List<WallpaperObject> getRemoveObjectsQueue() {
		return removeObjectsQueue;
	}

	public void setRemoveObjectsQueue(List<WallpaperObject> removeObjectsQueue) {
		this.removeObjectsQueue = removeObjectsQueue;
	}

	public void addObjectToRemoveQueue(WallpaperObject obj){
		getRemoveObjectsQueue().add(obj);
	}
	   
	public UniWallpaperContext getContext() {
		return context;
	}

	public HashMap<String, WallpaperObject> getObjectsToId(){
		return objectsById;
	}
	
	public HashMap<Integer, HashMap<String, WallpaperObject>> getObjectsToZindex(){
		return objectsByZIndex;
	}
	
    public void addObject(WallpaperObject obj){
    	getObjectsToId().put(obj.getId(), obj);
    	HashMap<String, WallpaperObject> objsToIDs = getObjectsToZindex().get(obj.getZIndex());
    	if (objsToIDs==null){
    		objsToIDs = new HashMap<String, WallpaperObject>();
    		getObjectsToZindex().put(obj.getZIndex(), objsToIDs);
    	}
    	objsToIDs.put(obj.getId(), obj);
    	obj.setZIndexChangedListener(this);
    }
    
    /**
     * The object's current z-index must already have a bucket, which addObject ensures; for an
     * object never added, get returns null and the call throws.
     */
    public void removeObject(WallpaperObject obj){
    	getObjectsToId().remove(obj.getId());
    	getObjectsToZindex().get(obj.getZIndex()).remove(obj.getId());
    }
    
	@Override
	public void wallpaperObjectZIndexChanged(WallpaperObject obj, int from, int to) {
		HashMap<Integer, HashMap<String, WallpaperObject>> objs= getObjectsToZindex();
		objs.get(from).remove(obj.getId());
		HashMap<String, WallpaperObject> target = objs.get(to);
		if (target==null){
			target = new HashMap<String, WallpaperObject>();
			objs.put(to, target);
		}
		target.put(obj.getId(), obj);
	}	
	
    public void dt(int dt){
		for (WallpaperObject obj: getObjectsToId().values()){
			obj.dt(dt);
		}
		// Removal runs after the stepping loop, so an object can queue itself or others from
		// inside dt without changing objectsById while it is iterated. An object queued twice is
		// harmless, because its bucket still exists and removing a missing key does nothing.
		if (getRemoveObjectsQueue().size()>0){
			for (WallpaperObject obj: getRemoveObjectsQueue()){
				removeObject(obj);
			}
			getRemoveObjectsQueue().clear();
		}
    }
}
