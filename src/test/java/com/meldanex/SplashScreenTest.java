/*
 * Clicks three splash-screen views in turn and checks that each starts an ACTION_VIEW intent for
 * its page: the store search for the developer account, the privacy policy address from Utils, and
 * the store page of the app named by the app3 string. The views and pages arrays are matched by
 * index.
 */
package com.meldanex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nornelor.meldanex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash screen's links: more apps, the privacy policy and a promoted app. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest
{
	@Test
	public void linksOpenStoreAndPolicyPages()
	{
		SplashScreenActivity splash = Robolectric.setupActivity( SplashScreenActivity.class );
		int[] views = { R.id.imgGetMore, R.id.tvPolicy, R.id.imgApp3 };
		String[] pages = { "market://search?q=pub:" + Utils.DEV_ACC_NAME, Utils.Privacy_policy, "market://details?id=" + splash.getString( R.string.app3 ) };
		for (int i = 0; i < views.length; i++)
		{
			splash.findViewById( views[i] ).performClick();
			// Each click's intent is taken off the shadow's queue, so the next pass sees only its
			// own click.
			Intent intent = shadowOf( splash ).getNextStartedActivity();
			assertEquals( Intent.ACTION_VIEW, intent.getAction() );
			assertEquals( pages[i], intent.getDataString() );
		}
	}
}
