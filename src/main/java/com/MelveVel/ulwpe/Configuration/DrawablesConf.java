/*
 * Groups drawable settings under an XML "Drawables" element, keeping images and animations in two
 * separate lists.
 */
package com.MelveVel.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("Drawables")
public class DrawablesConf {

    @XStreamAlias("Images")
    public List<ImageConf> images;

    @XStreamAlias("Animations")
    public List<AnimationConf> animations;
}
