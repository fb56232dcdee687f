/*
 * Describes one behaviour attached to an object. Its name is the Name attribute, with a capital N
 * unlike sibling classes, and its parameters form a child element.
 */
package com.MelveVel.ulwpe.Configuration;

import com.MelveVel.ulwpe.utils.Parameters;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Behaviour")
public class ObjectBehaviourConf {
	@XStreamAlias("Name")
	@XStreamAsAttribute
	public String name;
	
	@XStreamAlias("Parameters")
	public Parameters parameters;
}
