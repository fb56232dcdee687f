/*
 * Mutable float pair whose values change in place, so an instance shared between two holders
 * changes for both.
 */
package com.MelveVel.ulwpe.utils;

/**
 * Pair of float coordinates (position, speed, force)
 */
public class Point2D {

    private float x;
    private float y;

    public Point2D(float x, float y) {
        set(x, y);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
