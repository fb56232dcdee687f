/*
 * Maps the Layer element onto ObjectConf and inherits every object field unchanged.
 */
package com.MelveVel.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Layer")
public class LayerConf extends ObjectConf
{
	
}
