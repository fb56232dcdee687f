/*
 * Adds the world's gravity vector to the object's speed, scaled by the tick length in seconds, and
 * leaves the position unchanged.
 */
package com.MelveVel.ulwpe.Objects.Behaviours;

import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Parameters;

public class GravityBehaviour extends AWallpaperObjectBehaviour
{
    public GravityBehaviour(UniWallpaperContext context, Parameters parameters)
    {
        super(context, parameters);
    }

    @Override
    public boolean dt(WallpaperObject obj, int dt)
    {
        // The tick arrives in milliseconds, so a 16 ms tick becomes 0.016 s; with gravity Y of 500
        // that adds 8 to speed Y.
        float dtF = dt / 1000f;
        obj.getSpeed().setX(obj.getSpeed().getX() + obj.getContext().getWorld().getGravity().getX() * dtF);
        obj.getSpeed().setY(obj.getSpeed().getY() + obj.getContext().getWorld().getGravity().getY() * dtF);
        return false;
    }

    @Override
    public AWallpaperObjectBehaviour clone()
    {
        return new GravityBehaviour(getContext(), getParameters());
    }
}
