/*
 * The two visibility states: shown or hidden.
 */
package com.MelveVel.ulwpe.utils;

import java.io.Serializable;

public enum EVisibilityType implements Serializable {

    VISIBLE,
    INVISIBLE
}
