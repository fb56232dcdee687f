/*
 * Maps the Image element onto DrawableConf without adding any fields of its own.
 */
package com.MelveVel.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Image")
public class ImageConf extends DrawableConf
{
	
}
