/*
 * Stand-in for the ad service's AdListener (play-services-ads, which no registry here serves).
 * No ad loads, so the stand-in InterstitialAd never calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClosed()
	{
	}
}
