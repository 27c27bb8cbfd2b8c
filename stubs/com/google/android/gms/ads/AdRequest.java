/*
 * Stand-in for the ad service's AdRequest (play-services-ads, which no registry here serves).
 * It carries nothing: no ad is ever fetched.
 */
package com.google.android.gms.ads;

public final class AdRequest
{
	private AdRequest()
	{
	}

	public static final class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
