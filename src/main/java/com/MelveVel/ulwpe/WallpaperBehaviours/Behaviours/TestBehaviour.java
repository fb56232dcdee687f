/*
 * Behaviour that accepts a context and parameters but does nothing on each time step.
 */
package com.MelveVel.ulwpe.WallpaperBehaviours.Behaviours;

import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.WallpaperBehaviours.AWallpaperBehaviour;
import com.MelveVel.ulwpe.utils.Parameters;

public class TestBehaviour extends AWallpaperBehaviour{
    public TestBehaviour(UniWallpaperContext context, Parameters parameters) {
        super(context, parameters);
    }

    /**
     * The body is empty, so registering this behaviour leaves every tick unchanged.
     */
    @Override
    public void dt(int dt) {

    }
}
