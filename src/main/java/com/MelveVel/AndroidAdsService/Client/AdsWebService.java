/*
 * Client for the ads web service built on AWebService: each public method sends a named request
 * with no parameters and casts the reply to the expected model type. The XStream handed to
 * xstreamConfiguration gets the same annotated classes that XStreamBuilder registers.
 */
package com.MelveVel.AndroidAdsService.Client;

import android.content.Context;

import com.MelveVel.AdsService.Ad;
import com.MelveVel.AdsService.Configuration;
import com.MelveVel.AdsService.XStreamBuilder;
import com.MelveVel.AndroidWebService.Client.AWebService;
import com.MelveVel.AndroidWebService.ResponseException;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdsWebService extends AWebService {

	public AdsWebService(Context context, String serviceUrl, String appKey) {
		super(context, serviceUrl, appKey);
	}
	
	/**
	 * Builds a new DefaultHttpClient on every call instead of keeping one.
	 */
	@Override
	protected HttpClient getHttpClient() {
		return new DefaultHttpClient();
	}
	
	public Configuration getConfiguration() throws ClientProtocolException, IOException, ResponseException, ClassNotFoundException{
		// The cast throws ClassCastException if the reply is read as some other type.
		return (Configuration) request("GetConfiguration", null);
	}
	
	public Ad getOwnPushAd() throws ClientProtocolException, IOException, ResponseException, ClassNotFoundException{
		return (Ad) request("GetOwnPushAd", null);
	}

	@Override
	protected void xstreamConfiguration(XStream xstream) {
		xstream.processAnnotations(XStreamBuilder.getClassesWithAnnotations());
	}



}
