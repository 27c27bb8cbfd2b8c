/*
 * Exercises MainActivity's drum pads through the helpers of MainActivityTestBase: each touch is a
 * down event at pixel (5,5), and every MediaPlayer the activity creates is caught so its source
 * and state can be checked. The tests cover each pad's sound in both voice sets, a touch on a
 * transparent image, a recorded take saved with its gaps and sets, and what the back key does
 * while recording or while a track plays.
 */
package com.meldanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.nornelor.meldanex.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The drum screen's pads, voice switch, recording and back key. */
public class DrumScreenTest extends MainActivityTestBase
{
	/**
	 * High-set sound for each pad, in PADS order; both kick pads share one sound, so there are
	 * fourteen entries for fourteen pads.
	 */
	private static final int[] HIGH = { R.raw.openhh, R.raw.closehh, R.raw.crash1, R.raw.splash, R.raw.crash2, R.raw.ride, R.raw.kick, R.raw.kick,
			R.raw.snare, R.raw.tom1, R.raw.tom2, R.raw.tom3, R.raw.floor, R.raw.tambourine };

	private void assertPlays( int pad, int sound )
	{
		// Clearing any earlier animation first makes the ScaleAnimation check prove this touch
		// started one.
		view( PADS[pad] ).clearAnimation();
		// True means the pad took the touch; the newest player must then hold the expected raw
		// resource and be started.
		assertTrue( touch( pad ) );
		assertEquals( sound, lastPlayer().getSourceResId() );
		assertEquals( ShadowMediaPlayer.State.STARTED, lastPlayer().getState() );
		assertTrue( view( PADS[pad] ).getAnimation() instanceof ScaleAnimation );
	}

	@Test
	public void eachPadPlaysItsOwnSound()
	{
		for (int i = 0; i < PADS.length; i++)
		{
			assertPlays( i, HIGH[i] );
		}
	}

	@Test
	public void touchOnTransparentPixelPlaysNothing()
	{
		((ImageView) view( PADS[8] )).setImageDrawable( new ColorDrawable( Color.TRANSPARENT ) );
		// With a fully transparent drawable the touch at (5,5) must be refused and no player
		// created.
		assertFalse( touch( 8 ) );
		assertTrue( players.isEmpty() );
	}

	@Test
	public void voiceButtonSwitchesBetweenHighAndLowSets()
	{
		View voice = view( R.id.btnSetVoice );
		// One click switches to the low set, shown by the low_unpress image; a second click brings
		// back the high set.
		voice.performClick();
		assertEquals( R.drawable.low_unpress, imageOf( voice ) );
		assertPlays( 0, R.raw.a_open_hh );
		assertPlays( 13, R.raw.a_tambourine );
		voice.performClick();
		assertEquals( R.drawable.high_unpress, imageOf( voice ) );
		assertPlays( 0, R.raw.openhh );
	}

	@Test
	public void recordingSavesEachPadWithItsGapAndSet()
	{
		View record = view( R.id.ivBtnRecordAudio );
		record.performClick();
		assertEquals( R.drawable.record_press, imageOf( record ) );
		assertTrue( record.getAnimation() instanceof AlphaAnimation );
		assertEquals( View.INVISIBLE, view( R.id.ivBtnSetting ).getVisibility() );

		touch( 2 );
		// 75 seconds idle between the hits gives the second a gap of at least 75000 ms and the
		// take a name starting 1:15, since 75 s is 1 min 15 s.
		ShadowLooper.idleMainLooper( 75, TimeUnit.SECONDS );
		// Switching to the low set between the hits makes the saved sets differ, H then L.
		view( R.id.btnSetVoice ).performClick();
		touch( 9 );
		record.performClick();
		assertEquals( View.VISIBLE, view( R.id.ivBtnSetting ).getVisibility() );
		assertEquals( R.drawable.record_unpress, imageOf( record ) );
		Dialog save = ShadowDialog.getLatestDialog();
		assertTrue( save.isShowing() );
		save.findViewById( R.id.btnYesForSaveConformDialog ).performClick();
		assertFalse( save.isShowing() );

		List<RecordItem> takes = saved();
		assertEquals( 1, takes.size() );
		// The name is passed as the message so a failed match shows it; the Rec_ number is left
		// open.
		assertTrue( takes.get( 0 ).getArrayName(), takes.get( 0 ).getArrayName().matches( "1:15 Rec_\\d+" ) );
		List<RecordItem> values = values( takes.get( 0 ).getArrayId() );
		assertEquals( 2, values.size() );
		assertEquals( "2", values.get( 0 ).getInstruVoiceValue() );
		assertEquals( "H", values.get( 0 ).isHigh() );
		assertEquals( "9", values.get( 1 ).getInstruVoiceValue() );
		assertEquals( "L", values.get( 1 ).isHigh() );
		// The gap is stored as milliseconds in a string, checked with at least rather than
		// equality.
		assertTrue( Long.parseLong( values.get( 1 ).getTimeIntervalValue() ) >= 75000 );
		// With no track or song chosen the hit carries "n".
		assertEquals( "n", values.get( 1 ).getTrackOrSongId() );
	}

	@Test
	public void takeAnsweredNoOrWithoutPadsSavesNothing()
	{
		// The first take has a hit but is answered No; the second has no hits and is answered Yes;
		// neither may leave a row.
		view( R.id.ivBtnRecordAudio ).performClick();
		touch( 1 );
		stopAndAnswer( R.id.btnNoForSaveConformDailog );
		view( R.id.ivBtnRecordAudio ).performClick();
		stopAndAnswer( R.id.btnYesForSaveConformDialog );
		assertTrue( saved().isEmpty() );
	}

	@Test
	public void backStopsTakeIntoSaveDialog()
	{
		view( R.id.ivBtnRecordAudio ).performClick();
		touch( 1 );
		// Back while recording must not close the screen: it ends the take, opens the save dialog
		// and shows the settings button again.
		main.onBackPressed();
		assertFalse( main.isFinishing() );
		assertTrue( ShadowDialog.getLatestDialog().isShowing() );
		assertEquals( View.VISIBLE, view( R.id.ivBtnSetting ).getVisibility() );
	}

	@Test
	public void backStopsSongThenLeaves()
	{
		row( list( 1 ), R.id.listView1, 0 ).findViewById( R.id.ivBtnPlay ).performClick();
		ShadowMediaPlayer track = lastPlayer();
		assertEquals( ShadowMediaPlayer.State.STARTED, track.getState() );
		// The first back releases the playing track, leaving it in END, and keeps the screen; only
		// a second back finishes it.
		main.onBackPressed();
		assertEquals( ShadowMediaPlayer.State.END, track.getState() );
		assertFalse( main.isFinishing() );
		main.onBackPressed();
		assertTrue( main.isFinishing() );
	}
}
