package com.MelveVel.ulwpe.WallpaperBehaviours;

import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Parameters;

/**
 * Behaviour of the whole wallpaper, named in the wallpaper's XML, getting the time of every frame
 */
public abstract class AWallpaperBehaviour {

    private UniWallpaperContext context;
    private Parameters parameters;

    public AWallpaperBehaviour(UniWallpaperContext context, Parameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    public UniWallpaperContext getContext() {
        return context;
    }

    protected Parameters getParameters() {
        return parameters;
    }

    public abstract void dt(int dt);
}
