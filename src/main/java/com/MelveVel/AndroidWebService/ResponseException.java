package com.MelveVel.AndroidWebService;

/**
 * Answer of the web service with a status other than 200 (OK)
 */
public class ResponseException extends Exception {

	private static final long serialVersionUID = 1L;

	private int statusCode;
	private String body;

	public ResponseException(int statusCode, String body) {
		super("Web service answered " + statusCode + ": " + body);
		this.statusCode = statusCode;
		this.body = body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getBody() {
		return body;
	}
}
