/*
 * Holds the identifier strings for three sign-in providers, Apple, Facebook and Google, as
 * constants, each with a static getter returning it.
 */
package com.garmevia.dralarix.data.model;

public final class AuthProviders {
	public static final String PROVIDER_APPLE = "apple-id";
	public static final String PROVIDER_FACEBOOK = "facebook";
	public static final String PROVIDER_GOOGLE = "google-oauth2";

	public static final String getPROVIDER_APPLE(){
		return PROVIDER_APPLE;
	}

	public static final String getPROVIDER_FACEBOOK(){
		return PROVIDER_FACEBOOK;
	}

	public static final String getPROVIDER_GOOGLE(){
		return PROVIDER_GOOGLE;
	}
}
