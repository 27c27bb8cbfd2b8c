/*
 * Drives the launch chain under Robolectric: a LoadingAppActivity run past its timer must finish
 * and start SplashScreenActivity, whose Start button must start MainActivity with its first pad on
 * screen. Each hop builds the next activity from the Intent recorded by the previous one's shadow,
 * so whatever that intent carries reaches the next screen. A second test checks that leaving the
 * loading screen before its timer runs out starts nothing.
 */
package com.meldanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.util.Log;

import com.nornelor.meldanex.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does: the loading screen counts down, hands on to the splash
 * screen, and Start opens the drum screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	public void startsFromLoadingScreenToDrumScreen()
	{
		LoadingAppActivity loading = Robolectric.setupActivity( LoadingAppActivity.class );
		// Five seconds of main-looper time lets the loading screen's delayed hand-off run; a
		// longer delay in the activity would fail the finishing check below.
		ShadowLooper.idleMainLooper( 5, TimeUnit.SECONDS );
		assertTrue( loading.isFinishing() );
		// getNextStartedActivity takes the intent off the shadow's queue, so a second call would
		// give null.
		Intent next = Shadows.shadowOf( loading ).getNextStartedActivity();
		assertEquals( SplashScreenActivity.class.getName(), next.getComponent().getClassName() );

		SplashScreenActivity splash = Robolectric.buildActivity( SplashScreenActivity.class, next ).setup().get();
		assertEquals( Manifest.permission.READ_EXTERNAL_STORAGE, Shadows.shadowOf( splash ).getLastRequestedPermission().requestedPermissions[0] );
		splash.findViewById( R.id.btnStart ).performClick();
		next = Shadows.shadowOf( splash ).getNextStartedActivity();
		assertEquals( MainActivity.class.getName(), next.getComponent().getClassName() );

		MainActivity main = Robolectric.buildActivity( MainActivity.class, next ).setup().get();
		Log.i( "START", "drum screen up: " + main.getTitle() );
		// isShown needs the pad and every parent visible, so this checks the drum screen's layout
		// is really up, not just created.
		assertTrue( main.findViewById( R.id.ivCrash_aa ).isShown() );
	}

	@Test
	public void leavingLoadingScreenEarlyOpensNothing()
	{
		ActivityController<LoadingAppActivity> loading = Robolectric.buildActivity( LoadingAppActivity.class ).setup();
		// Two seconds is short of the five the first test waits, so the hand-off has not fired
		// when back is pressed.
		ShadowLooper.idleMainLooper( 2, TimeUnit.SECONDS );
		loading.get().onBackPressed();
		// The lifecycle is run down before idling again, so any delayed task still queued gets its
		// chance to start the splash screen, and the null check shows none does.
		loading.pause().stop().destroy();
		ShadowLooper.idleMainLooper( 5, TimeUnit.SECONDS );
		assertNull( Shadows.shadowOf( loading.get() ).getNextStartedActivity() );
	}
}
