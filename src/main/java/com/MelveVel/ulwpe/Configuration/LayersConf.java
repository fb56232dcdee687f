/*
 * Groups layers under the LayersConfiguration element: a parallax flag (initially true) as an
 * attribute, and a list of LayerConf entries inside a Layers element.
 */
package com.MelveVel.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.ArrayList;

@XStreamAlias("LayersConfiguration")
public class LayersConf
{
	@XStreamAlias("useParallaxEffect")
	@XStreamAsAttribute
	public boolean useParallaxEffect = true;

	@XStreamAlias("Layers")
	public ArrayList<LayerConf> layers;
}
