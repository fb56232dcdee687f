/*
 * Nine anchor points, each pairing a horizontal and vertical position; RIGHT_BOTTOM precedes
 * RIGHT_CENTER in ordinal order.
 */
package com.MelveVel.ulwpe.utils;

import java.io.Serializable;

public enum  EDrawPointType implements Serializable {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM,
    RIGHT_CENTER,
    CENTER_TOP,
    CENTER_CENTER,
    CENTER_BOTTOM;
}
