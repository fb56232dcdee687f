/*
 * Enumerates ten cut modes: NONE plus each pairing of a horizontal and a vertical anchor.
 */
package com.MelveVel.ulwpe.Configuration;

import java.io.Serializable;

public enum EImageCutType implements Serializable
{
	NONE,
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
