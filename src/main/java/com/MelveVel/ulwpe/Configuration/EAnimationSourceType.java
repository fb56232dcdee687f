/*
 * Lists the three source kinds that an AnimationConf's type attribute can take.
 */
package com.MelveVel.ulwpe.Configuration;

import java.io.Serializable;

public enum EAnimationSourceType implements Serializable{
    SPRITE,
    DIRECTORY,
    ROTATE_FILE
}
