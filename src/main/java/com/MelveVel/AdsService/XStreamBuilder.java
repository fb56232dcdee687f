/*
 * Supplies an XStream that knows the XML aliases of the ad model classes by passing them all to
 * processAnnotations.
 */
package com.MelveVel.AdsService;

import com.thoughtworks.xstream.XStream;

public class XStreamBuilder {
	
	public static XStream getConfiguredXStream(){
		
		XStream xstream = new XStream();
		
		configureXStream(xstream);		
		
		return xstream;
	}

		
	public static void configureXStream(XStream xstream) {
		xstream.processAnnotations(getClassesWithAnnotations());
	}
	
	/**
	 * The same list is used by AdsWebService, so a new annotated model class has to be added here
	 * or its aliases are registered in neither place.
	 */
	public static Class<?>[] getClassesWithAnnotations(){
		return new Class<?>[] {Ad.class, Configuration.class
		, OwnIconAdsConfiguration.class, OwnPushAdsConfiguration.class, Parameters.class
		, AdsGroup.class};
	}
	
}
