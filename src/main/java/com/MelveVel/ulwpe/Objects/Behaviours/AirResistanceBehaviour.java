/*
 * Slows an object each tick with quadratic drag, pulling each speed component toward zero
 * independently, and never removes the object.
 */
package com.MelveVel.ulwpe.Objects.Behaviours;

import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Parameters;
import com.MelveVel.ulwpe.utils.Point2D;

public class AirResistanceBehaviour extends AWallpaperObjectBehaviour
{
    public AirResistanceBehaviour(UniWallpaperContext context, Parameters parameters)
    {
        super(context, parameters);
    }

    @Override
    public boolean dt(WallpaperObject obj, int dt)
    {
        float dtF = dt / 1000f;
        Point2D speed2D = obj.getSpeed();
        // The sign factor opposes the component's direction, and the square makes drag grow with
        // speed; e.g. x=2, dt=500 ms, resistance 0.1 gives 2 − 4·0.5·0.1 = 1.8.
        speed2D.set(speed2D.getX() + ((speed2D.getX() > 0) ? -1 : 1) * speed2D.getX() * speed2D.getX() * dtF * obj.getAirResistance(),
                speed2D.getY() + ((speed2D.getY() > 0) ? -1 : 1) * speed2D.getY() * speed2D.getY() * dtF * obj.getAirResistance());
        return false;
    }

    @Override
    public AWallpaperObjectBehaviour clone()
    {
        // The copy shares this instance's context and parameter references.
        return new AirResistanceBehaviour(getContext(), getParameters());
    }
}
