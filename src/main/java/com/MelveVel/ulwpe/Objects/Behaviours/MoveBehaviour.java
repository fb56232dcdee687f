/*
 * Moves the object by its current speed, which is taken as units per second because the
 * millisecond tick is divided by 1000.
 */
package com.MelveVel.ulwpe.Objects.Behaviours;

import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Parameters;

/**
 * Behaviour making objects moving by current speed
 */
public class MoveBehaviour extends AWallpaperObjectBehaviour
{
    public MoveBehaviour(UniWallpaperContext context, Parameters parameters)
    {
        super(context, parameters);
    }

    @Override
    public boolean dt(WallpaperObject obj, int dt)
    {
        float dtF = dt / 1000f;
        // For example, speed X of 200 over a 50 ms tick shifts position X by 10. Speed is only
        // read here, so the motion comes from whatever set it.
        obj.setPositionX(obj.getPositionX() + obj.getSpeed().getX() * dtF);
        obj.setPositionY(obj.getPositionY() + obj.getSpeed().getY() * dtF);
        return false;
    }

    @Override
    public AWallpaperObjectBehaviour clone()
    {
        return new MoveBehaviour(getContext(), getParameters());
    }
}
