/*
 * Holds one gesture listener entry for XStream, with its name stored as an XML attribute and its
 * parameters as a child element.
 */
package com.MelveVel.ulwpe.Configuration;

import com.MelveVel.ulwpe.utils.Parameters;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("GestureListener")
public class GestureListenerConf {
	
	@XStreamAlias("name") 
	@XStreamAsAttribute
	public String name;
	
	@XStreamAlias("Parameters")
	public Parameters parameters;
}
