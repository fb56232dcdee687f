/*
 * Advances a falling object by one tick through four sub-behaviours run in a fixed order. Gravity
 * and wind first change the object's speed, and air resistance then adjusts it. Movement runs
 * last, so the position change uses the speed already updated in this tick. The sub-behaviours
 * share nothing but the object passed in.
 */
package com.MelveVel.ulwpe.Objects.Behaviours;

import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Parameters;

/**
 * All in one behaviour for objects falling and getting wind and air resistance
 */
public class FallingObjectBehaviour extends AWallpaperObjectBehaviour
{
    private AirResistanceBehaviour airB;
    private GravityBehaviour gravityB;
    private MoveBehaviour moveB;
    private WindBehaviour windB;

    public FallingObjectBehaviour(UniWallpaperContext context, Parameters parameters)
    {
        super(context, parameters);

        airB = new AirResistanceBehaviour(context, null);
        gravityB = new GravityBehaviour(context, null);
        moveB = new MoveBehaviour(context, null);
        windB = new WindBehaviour(context, null);
    }

    @Override
    public boolean dt(WallpaperObject obj, int dt)
    {
        gravityB.dt(obj, dt);
        windB.dt(obj, dt);
        airB.dt(obj, dt);
        moveB.dt(obj, dt);

        // Always reports false; the results of the sub-behaviours are discarded.
        return false;
    }

    @Override
    public AWallpaperObjectBehaviour clone()
    {
        return new FallingObjectBehaviour(getContext(), getParameters());
    }
}
