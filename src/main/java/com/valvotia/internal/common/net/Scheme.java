package com.valvotia.internal.common.net;

/**
 * Only HTTP and HTTPS are supported.
 * 
 */
public class Scheme {
	/**
	 * These are lowercase, and HttpUtils.validateUrl compares protocols to them ignoring case.
	 */
	public static final String HTTP = "http";
	public static final String HTTPS = "https";
	
	private Scheme() {
	}
}
