/*
 * Holds the settings of one animation, read from or written to an XML "Animation" element by
 * XStream. Each field declared here maps to an attribute of that element.
 */
package com.MelveVel.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Animation")
public class AnimationConf extends ImageConf {

    /**
     * Chooses which of the three EAnimationSourceType kinds the frames come from.
     */
    @XStreamAsAttribute
    @XStreamAlias("type")
    public EAnimationSourceType type = EAnimationSourceType.DIRECTORY;
    @XStreamAsAttribute
    @XStreamAlias("spriteWidth")
    public int spriteWidth;
    @XStreamAsAttribute
    @XStreamAlias("spriteHeight")
    public int spriteHeight;
    @XStreamAsAttribute
    @XStreamAlias("frameDuration")
    public int frameDuration;
    @XStreamAsAttribute
    @XStreamAlias("framesCount")
    public int framesCount;

}
