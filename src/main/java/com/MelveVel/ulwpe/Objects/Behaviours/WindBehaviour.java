/*
 * Pulls an object's speed toward the world's wind velocity. The pull is proportional to the
 * object's air resistance and the tick length, so an object slower than the wind speeds up and a
 * faster one slows down.
 */
package com.MelveVel.ulwpe.Objects.Behaviours;

import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Parameters;
import com.MelveVel.ulwpe.utils.Point2D;

public class WindBehaviour extends AWallpaperObjectBehaviour
{
    public WindBehaviour(UniWallpaperContext context, Parameters parameters)
    {
        super(context, parameters);
    }

    @Override
    public boolean dt(WallpaperObject obj, int dt)
    {
        float dtF = dt / 1000f;
        Point2D wind2d = obj.getContext().getWorld().getWind();
        // This is the wind relative to the object. Example: wind X 100, speed X 40, air resistance
        // 0.5 and a 100 ms tick add 0.5 * 60 * 0.1 = 3 to speed X. If resistance times the tick in
        // seconds exceeds 1, the speed passes the wind.
        float vX = wind2d.getX() - obj.getSpeed().getX();
        float vY = wind2d.getY() - obj.getSpeed().getY();
        obj.getSpeed().setX(obj.getSpeed().getX() + obj.getAirResistance() * vX * dtF);
        obj.getSpeed().setY(obj.getSpeed().getY() + obj.getAirResistance() * vY * dtF);
        return false;
    }

    @Override
    public AWallpaperObjectBehaviour clone()
    {
        return new WindBehaviour(getContext(), getParameters());
    }
}
