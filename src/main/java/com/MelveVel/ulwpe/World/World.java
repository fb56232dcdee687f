/*
 * Holds a world's physical settings: gravity and wind as 2D points, plus a scalar air resistance.
 */
package com.MelveVel.ulwpe.World;

import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Point2D;

public class World {

    private Point2D gravity;
    private Point2D wind;
    private float airResistance;

    /**
     * The context is accepted but not kept. Gravity and wind stay null, and air resistance stays
     * 0, until their setters run.
     */
    public World(UniWallpaperContext context){

    }


    public void setGravity(Point2D gravity) {
        this.gravity = gravity;
    }

    public Point2D getGravity() {
        return gravity;
    }

    public void setWind(Point2D wind) {
        this.wind = wind;
    }

    public Point2D getWind() {
        return wind;
    }

    public void setAirResistance(float airResistance) {
        this.airResistance = airResistance;
    }

    public float getAirResistance(){return airResistance;}
}
