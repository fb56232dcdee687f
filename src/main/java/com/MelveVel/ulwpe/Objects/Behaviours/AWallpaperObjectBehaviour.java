package com.MelveVel.ulwpe.Objects.Behaviours;

import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Parameters;

public abstract class AWallpaperObjectBehaviour
{
    private UniWallpaperContext context;
    private Parameters parameters;

    public AWallpaperObjectBehaviour(UniWallpaperContext context, Parameters parameters)
    {
        this.parameters = parameters;
        setContext(context);
    }

    public UniWallpaperContext getContext()
    {
        return context;
    }

    public void setContext(UniWallpaperContext context)
    {
        this.context = context;
    }

    protected Parameters getParameters()
    {
        return parameters;
    }

    /**
     * Calculates behaviour for given object and time passed since last calculation
     * @param obj
     * @param dt
     * @return true if object has been removed, false otherwise
     */
    public abstract boolean dt(WallpaperObject obj, int dt);

    public abstract AWallpaperObjectBehaviour clone();
}
