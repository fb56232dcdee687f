/*
 * Sends a named method call to a web service as a UTF-8 form POST, with the method name, the app
 * key and an optional XML-encoded parameters object, and turns the XML reply back into an object.
 * Subclasses supply the HttpClient and configure the XStream instance. That instance is built
 * lazily on first use and then reused both for encoding parameters and for decoding replies.
 */
package com.MelveVel.AndroidWebService.Client;

import android.content.Context;

import com.MelveVel.AndroidWebService.ResponseException;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Client of a web service answering XML (XStream) to POSTed form fields: method, appKey and parameters
 */
public abstract class AWebService {
	private Context context;
	private String serviceUrl;
	private String appKey;
	private XStream xstream;

	public AWebService(Context context, String serviceUrl, String appKey) {
		this.context = context;
		this.serviceUrl = serviceUrl;
		this.appKey = appKey;
	}

	protected abstract HttpClient getHttpClient();

	protected abstract void xstreamConfiguration(XStream xstream);

	public XStream getXstream() {
		// The subclass configuration hook runs only when the instance is first created, so aliases
		// must all be registered there.
		if (xstream == null) {
			xstream = new XStream();
			xstreamConfiguration(xstream);
		}
		return xstream;
	}

	protected Object request(String method, Object parameters) throws IOException, ResponseException {
		List<NameValuePair> fields = new ArrayList<NameValuePair>();
		fields.add(new BasicNameValuePair("method", method));
		fields.add(new BasicNameValuePair("appKey", appKey));
		// A null parameters object leaves the field out of the form entirely, rather than sending
		// empty XML.
		if (parameters != null) {
			fields.add(new BasicNameValuePair("parameters", getXstream().toXML(parameters)));
		}
		HttpPost post = new HttpPost(serviceUrl);
		post.setEntity(new UrlEncodedFormEntity(fields, "UTF-8"));

		HttpResponse response = getHttpClient().execute(post);
		// The body is read before the status check so that the text of a failing answer can be
		// carried in the ResponseException.
		String body = EntityUtils.toString(response.getEntity(), "UTF-8");
		if (response.getStatusLine().getStatusCode() != 200) {
			throw new ResponseException(response.getStatusLine().getStatusCode(), body);
		}
		// The returned type is whatever XStream maps the reply's root element to, so callers must
		// cast it.
		return getXstream().fromXML(body);
	}
}
