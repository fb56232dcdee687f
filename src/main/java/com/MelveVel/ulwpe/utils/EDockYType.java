/*
 * Vertical docking choices; NONE means no vertical docking.
 */
package com.MelveVel.ulwpe.utils;

public enum EDockYType {
    NONE,
    TOP,
    CENTER,
    BOTTOM
}
