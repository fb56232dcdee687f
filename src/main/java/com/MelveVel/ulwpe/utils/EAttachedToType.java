/*
 * The three targets an object can be attached to.
 */
package com.MelveVel.ulwpe.utils;

public enum EAttachedToType {

    WALLPAPER,
    LAYER,
    SCREEN
}
