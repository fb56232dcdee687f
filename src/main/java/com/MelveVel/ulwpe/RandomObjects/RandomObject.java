/*
 * Describes a wallpaper object whose air resistance, speed and angle are each kept as a from/to
 * pair of floats. Each pair has a getter and setter. A clone method carries every pair over to a
 * new instance. The class only stores these bounds and does no computation with them.
 */
package com.MelveVel.ulwpe.RandomObjects;

import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaperContext;

public class RandomObject extends WallpaperObject {

    /**
     * Air resistance starts as the range 0 to 0.5, while speed and angle below both start as 0 to
     * 0, which collapses each to a single value.
     */
    private float airResistanceFrom=0;
    private float airResistanceTo=0.5f;

    private float speedFrom=0;
    private float speedTo=0;
    private float angleFrom=0;
    private float angleTo=0;

    public RandomObject(String id, UniWallpaperContext context) {
        super(id, context);
    }

    public float getAirResistanceFrom() {
        return airResistanceFrom;
    }


    public void setAirResistanceFrom(float airResistanceFrom) {
        this.airResistanceFrom = airResistanceFrom;
    }

    public float getAirResistanceTo() {
        return airResistanceTo;
    }

    public void setAirResistanceTo(float airResistanceTo) {
        this.airResistanceTo = airResistanceTo;
    }

    public float getSpeedFrom() {
        return speedFrom;
    }

    public void setSpeedFrom(float speedFrom) {
        this.speedFrom = speedFrom;
    }

    public float getSpeedTo() {
        return speedTo;
    }

    public void setSpeedTo(float speedTo) {
        this.speedTo = speedTo;
    }

    public float getAngleFrom() {
        return angleFrom;
    }

    public void setAngleFrom(float angleFrom) {
        this.angleFrom = angleFrom;
    }

    public float getAngleTo() {
        return angleTo;
    }

    public void setAngleTo(float angleTo) {
        this.angleTo = angleTo;
    }

    @Override
    public RandomObject clone(String id){
        RandomObject cloned = new RandomObject(id, getContext());
        copyParametersTo(cloned);
        cloned.setAirResistanceFrom(getAirResistanceFrom());
        cloned.setAirResistanceTo(getAirResistanceTo());
        cloned.setSpeedFrom(getSpeedFrom());
        cloned.setSpeedTo(getSpeedTo());
        cloned.setAngleFrom(getAngleFrom());
        cloned.setAngleTo(getAngleTo());

        return cloned;
    }
}
