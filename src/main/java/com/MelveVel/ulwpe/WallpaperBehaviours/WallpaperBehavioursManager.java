/*
 * Keeps an ordered list of behaviours for one wallpaper context and passes each time step on to
 * them, in the order they were added.
 */
package com.MelveVel.ulwpe.WallpaperBehaviours;

import com.MelveVel.ulwpe.UniWallpaperContext;

import java.util.ArrayList;
import java.util.List;

public class WallpaperBehavioursManager {

    protected UniWallpaperContext context;
    /**
     * setBehaviours stores the list it is given, and getBehaviours returns this same live list, so
     * outside changes show up in the next dt.
     */
    protected List<AWallpaperBehaviour> behaviours = new ArrayList<AWallpaperBehaviour>();

    public WallpaperBehavioursManager(UniWallpaperContext context) {
        setContext(context);
    }

    public List<AWallpaperBehaviour> getBehaviours() {
        return behaviours;
    }

    public void setBehaviours(List<AWallpaperBehaviour> behaviours) {
        this.behaviours = behaviours;
    }

    public UniWallpaperContext getContext() {
        return context;
    }

    public void setContext(UniWallpaperContext context) {
        this.context = context;
    }

    public void addBehaviour(AWallpaperBehaviour behaviour){
        getBehaviours().add(behaviour);
    }

    /**
     * List.remove drops only the first entry equal to the argument, so a behaviour added twice
     * stays in once.
     */
    public void removeBehaviour(AWallpaperBehaviour behaviour){
        getBehaviours().remove(behaviour);
    }

    public void dt(int dt){

        // Adding or removing behaviours during this loop, for example from inside a behaviour's
        // dt, makes the ArrayList iterator throw ConcurrentModificationException.
        for (AWallpaperBehaviour behaviour : getBehaviours()){
            behaviour.dt(dt);
        }
    }
}
