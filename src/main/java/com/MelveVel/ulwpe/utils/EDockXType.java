/*
 * Horizontal docking choices; NONE means no horizontal docking.
 */
package com.MelveVel.ulwpe.utils;

public enum EDockXType {
    NONE,
    LEFT,
    CENTER,
    RIGHT
}
