/*
 * Shows a loading screen while an interstitial ad loads, then moves on to SplashScreenActivity.
 * When a 5-second timer finishes it calls showInterstitial. That shows the ad if it has loaded, or
 * starts the app at once if not. Closing the ad also calls startApp. The timer is cancelled when
 * the ad is tried and in onDestroy, so onFinish does not run after the screen is gone.
 */
package com.meldanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nornelor.meldanex.R;

public class LoadingAppActivity extends Activity
{

	private InterstitialAd mInterstitialAd;
	private CountDownTimer mCountDownTimer;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.apploading );
		Log.i( "LOAD", "onCreate" );
		mInterstitialAd = new InterstitialAd( this );
		mInterstitialAd.setAdUnitId( getString( R.string.admob_inter ) );
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd( adRequest );
		mInterstitialAd.setAdListener( new AdListener() {
			@Override
			public void onAdClosed()
			{
				Log.i( "LOAD", "onAdClosed" );
				startApp();
			}
		} );
		// 5000 ms gives the ad a fixed window to load; the 50 ms ticks only log.
		createTimer( 5000 );
	}

	private void showInterstitial()
	{
		Log.i( "LOAD", "onShowInter" );
		if (mCountDownTimer != null)
		{
			mCountDownTimer.cancel();
		}
		if (mInterstitialAd != null && mInterstitialAd.isLoaded())
		{
			mInterstitialAd.show();
			Log.i( "LOAD", "if show" );
		}
		else
		{
			Log.i( "LOAD", "else show" );
			startApp();
		}
	}

	protected void startApp()
	{
		Log.i( "LOAD", "onStart" );
		Intent in = new Intent( this, SplashScreenActivity.class );
		startActivity( in );
		// Finishing removes this screen, so Back from the splash screen does not return here.
		finish();
	}

	private void createTimer( final long milliseconds )
	{
		Log.i( "LOAD", "createTimer" );
		if (mCountDownTimer != null)
		{
			mCountDownTimer.cancel();
		}
		mCountDownTimer = new CountDownTimer( milliseconds, 50 )
		{

			@Override
			public void onTick( long millisUnitFinished )
			{
				Log.i( "LOAD", "onTick " + millisUnitFinished );
			}

			@Override
			public void onFinish()
			{
				Log.i( "LOAD", "onFinish" );
				showInterstitial();
			}
		};
		mCountDownTimer.start();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mCountDownTimer != null)
		{
			mCountDownTimer.cancel();
		}
	}
}
