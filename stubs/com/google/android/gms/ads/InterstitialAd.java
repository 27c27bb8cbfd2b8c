/*
 * Stand-in for the ad service's full-screen ad (play-services-ads, which no registry here serves).
 * No ad ever loads: isLoaded() answers false, and the app goes on as it does when no ad has loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
	public InterstitialAd( Context context )
	{
	}

	public void setAdUnitId( String adUnitId )
	{
	}

	public void setAdListener( AdListener adListener )
	{
	}

	public void loadAd( AdRequest request )
	{
	}

	public boolean isLoaded()
	{
		return false;
	}

	public void show()
	{
	}
}
