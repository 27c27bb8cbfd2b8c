/*
 * Tests the settings popup and the two lists it opens: the recording list of saved takes, with
 * play and delete, and the music list of built-in tracks and the phone's songs, each of which can
 * be played or recorded over. Takes are made with the base class's record, touch and stopAndAnswer
 * helpers and read back through DatabaseAdapter, and the collected players show which sounds a
 * replay makes and in what order. Songs answers media queries with one song, and only the test
 * that registers it sees that song.
 */
package com.meldanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.nornelor.meldanex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The settings menu: the saved takes, the built-in tracks and the phone's songs. */
public class SettingsMenuTest extends MainActivityTestBase
{
	/**
	 * Path of the one song: Songs returns it as the data column, and a take recorded over the song
	 * is saved with it as track id.
	 */
	private static final String SONG = "/sdcard/Music/one.mp3";

	/** The phone's music, one song. */
	public static class Songs extends ContentProvider
	{
		@Override
		public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder )
		{
			// Columns follow the projection the caller asks for, so the cursor fits any query.
			MatrixCursor cursor = new MatrixCursor( projection );
			List<Object> row = new ArrayList<Object>();
			for (String column : projection)
			{
				// Title, path and duration get real values and every other column gets "1"; 185000
				// ms is 185 s, which the song list shows as 3:05.
				row.add( column.equals( MediaStore.Audio.Media.TITLE ) ? "Song One"
						: column.equals( MediaStore.Audio.Media.DATA ) ? SONG : column.equals( MediaStore.Audio.Media.DURATION ) ? "185000" : "1" );
			}
			// One row whatever the uri, selection or sort order.
			cursor.addRow( row );
			return cursor;
		}

		@Override
		public boolean onCreate()
		{
			return true;
		}

		@Override
		public String getType( Uri uri )
		{
			return null;
		}

		/**
		 * Only query is used here; inserts, deletes and updates change nothing.
		 */
		@Override
		public Uri insert( Uri uri, ContentValues values )
		{
			return null;
		}

		@Override
		public int delete( Uri uri, String selection, String[] selectionArgs )
		{
			return 0;
		}

		@Override
		public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs )
		{
			return 0;
		}
	}

	private static String text( View row, int id )
	{
		return ((TextView) row.findViewById( id )).getText().toString();
	}

	/**
	 * Records one take of the given pads and saves it; stopAndAnswer idles a second first, so each
	 * take lasts at least that long.
	 */
	private void recordTake( int... pads )
	{
		view( R.id.ivBtnRecordAudio ).performClick();
		for (int pad : pads)
		{
			touch( pad );
		}
		stopAndAnswer( R.id.btnYesForSaveConformDialog );
	}

	/**
	 * Source resource of each player created since players was last cleared, in creation order.
	 */
	private List<Integer> sounds()
	{
		List<Integer> sounds = new ArrayList<Integer>();
		for (ShadowMediaPlayer player : players)
		{
			sounds.add( player.getSourceResId() );
		}
		return sounds;
	}

	@Test
	public void settingsButtonOpensMenu()
	{
		ViewGroup menu = menu();
		// Exactly two items, the recording list at 0 and the music list at 1, which list(0) and
		// list(1) rely on.
		assertEquals( 2, menu.getChildCount() );
		assertEquals( "RECORDING LIST", ((TextView) menu.getChildAt( 0 )).getText().toString() );
		assertEquals( "MUSIC LIST", ((TextView) menu.getChildAt( 1 )).getText().toString() );
	}

	@Test
	public void recordingListIsToastWhenEmptyElseTakesNewestFirst()
	{
		list( 0 );
		// With no takes saved, the recording list gives a toast instead of a dialog.
		assertEquals( main.getString( R.string.toastRecordingListEmplty ), ShadowToast.getTextOfLatestToast() );
		recordTake( 1 );
		recordTake( 2 );
		List<RecordItem> takes = saved();
		Dialog dialog = list( 0 );
		assertTrue( dialog.isShowing() );
		// Rows follow getListofArray's order, newest take first.
		assertEquals( takes.get( 0 ).getArrayName(), text( row( dialog, R.id.listView1, 0 ), R.id.textViewListItem ) );
		assertEquals( takes.get( 1 ).getArrayName(), text( row( dialog, R.id.listView1, 1 ), R.id.textViewListItem ) );
	}

	@Test
	public void playReplaysTakeOverItsTrackOnce() throws InterruptedException
	{
		// Recording over row 0's track starts a take, then one low-set tom1 hit is saved in it.
		row( list( 1 ), R.id.listView1, 0 ).findViewById( R.id.ivBtnTrackRecordind ).performClick();
		view( R.id.btnSetVoice ).performClick();
		touch( 9 );
		stopAndAnswer( R.id.btnYesForSaveConformDialog );
		// Clearing players and the pad's animation leaves only what the replay does to be checked.
		players.clear();
		view( PADS[9] ).clearAnimation();
		// With frames paused they run only when the looper is idled below, so the tom's animation
		// started by the replay is still attached when checked.
		ShadowChoreographer.setPaused( true );

		Dialog dialog = list( 0 );
		row( dialog, R.id.listView1, 0 ).findViewById( R.id.ivBtnPlay ).performClick();
		// Play closes the list and hides the record button until the replay is over.
		assertFalse( dialog.isShowing() );
		assertEquals( View.INVISIBLE, view( R.id.ivBtnRecordAudio ).getVisibility() );
		// The replay is timed in real time, not looper time, so each pass sleeps 10 ms and idles
		// one millisecond, for at most 500 passes, about 5 s.
		for (int i = 0; i < 500 && view( R.id.ivBtnRecordAudio ).getVisibility() != View.VISIBLE; i++)
		{
			Thread.sleep( 10 );
			// a frame now and then lets the screen's pending layout through, too short to end the pad's animation
			ShadowLooper.idleMainLooper( 1, TimeUnit.MILLISECONDS );
		}
		assertEquals( View.VISIBLE, view( R.id.ivBtnRecordAudio ).getVisibility() );
		// The track plays once and the one saved hit once as low tom1, and nothing else.
		assertEquals( List.of( R.raw.track_1, R.raw.a_tom1 ), sounds() );
		assertTrue( view( PADS[9] ).getAnimation() instanceof ScaleAnimation );
		// Pad 0 was never hit, so it has no animation.
		assertNull( view( PADS[0] ).getAnimation() );
	}

	@Test
	public void playAgainEndsTheTakeStillPlaying() throws InterruptedException
	{
		view( R.id.ivBtnRecordAudio ).performClick();
		touch( 1 );
		// A second of looper time between the hits gives the take a one-second gap.
		ShadowLooper.idleMainLooper( 1, TimeUnit.SECONDS );
		touch( 2 );
		stopAndAnswer( R.id.btnYesForSaveConformDialog );
		players.clear();

		row( list( 0 ), R.id.listView1, 0 ).findViewById( R.id.ivBtnPlay ).performClick();
		// the first playing waits out the second between the pads while the take is played again
		Thread.sleep( 100 );
		// Playing again 100 ms into the first replay, while it still waits out that gap, must end
		// the first one before it reaches crash1.
		row( list( 0 ), R.id.listView1, 0 ).findViewById( R.id.ivBtnPlay ).performClick();
		int quiet = 0; // until the record button has been back for half a second
		// Up to 5 s of polling, but the record button must stay visible for 50 passes in a row, so
		// a replay that briefly shows it and goes on is still caught.
		for (int i = 0; i < 500 && quiet < 50; i++)
		{
			Thread.sleep( 10 );
			ShadowLooper.idleMainLooper();
			quiet = view( R.id.ivBtnRecordAudio ).getVisibility() == View.VISIBLE ? quiet + 1 : 0;
		}
		// closehh twice, the first hit of each replay, but crash1 once, because only the second
		// replay reaches pad 2.
		assertEquals( List.of( R.raw.closehh, R.raw.closehh, R.raw.crash1 ), sounds() );
	}

	@Test
	public void deleteAsksThenRemovesTakeAndClosesEmptyList()
	{
		recordTake( 1 );
		recordTake( 2 );
		String newest = saved().get( 0 ).getArrayId();
		Dialog dialog = list( 0 );
		// Delete asks first, and No leaves both takes.
		row( dialog, R.id.listView1, 0 ).findViewById( R.id.ivBtnDelete ).performClick();
		ShadowDialog.getLatestDialog().findViewById( R.id.btnNoForDeleteConfirmDailog ).performClick();
		assertEquals( 2, saved().size() );

		row( dialog, R.id.listView1, 0 ).findViewById( R.id.ivBtnDelete ).performClick();
		ShadowDialog.getLatestDialog().findViewById( R.id.btnYesForDeleteCofirmDialog ).performClick();
		assertEquals( 1, saved().size() );
		// Yes removes the take's hits as well as its name; the list stays open with the other take
		// now in row 0.
		assertTrue( values( newest ).isEmpty() );
		assertTrue( dialog.isShowing() );
		assertEquals( saved().get( 0 ).getArrayName(), text( row( dialog, R.id.listView1, 0 ), R.id.textViewListItem ) );

		row( dialog, R.id.listView1, 0 ).findViewById( R.id.ivBtnDelete ).performClick();
		// Deleting the last take closes the list.
		ShadowDialog.getLatestDialog().findViewById( R.id.btnYesForDeleteCofirmDialog ).performClick();
		assertTrue( saved().isEmpty() );
		assertFalse( dialog.isShowing() );
	}

	@Test
	public void tracksPlayOrStartRecordingOverThem()
	{
		Dialog dialog = list( 1 );
		// The built-in tracks are listed as Track_1 to Track_3 in rows 0 to 2.
		assertEquals( "Track_1", text( row( dialog, R.id.listView1, 0 ), R.id.textViewListItem ) );
		assertEquals( "Track_3", text( row( dialog, R.id.listView1, 2 ), R.id.textViewListItem ) );
		// Play on row 1 closes the dialog and starts track_2.
		row( dialog, R.id.listView1, 1 ).findViewById( R.id.ivBtnPlay ).performClick();
		assertFalse( dialog.isShowing() );
		assertEquals( R.raw.track_2, lastPlayer().getSourceResId() );
		assertEquals( ShadowMediaPlayer.State.STARTED, lastPlayer().getState() );

		// Record on row 2 starts track_3 and a take together, and the saved take's first value
		// carries "c" as track id.
		row( list( 1 ), R.id.listView1, 2 ).findViewById( R.id.ivBtnTrackRecordind ).performClick();
		assertEquals( R.raw.track_3, lastPlayer().getSourceResId() );
		assertEquals( R.drawable.record_press, imageOf( view( R.id.ivBtnRecordAudio ) ) );
		stopAndAnswer( R.id.btnYesForSaveConformDialog );
		assertEquals( "c", values( saved().get( 0 ).getArrayId() ).get( 0 ).getTrackOrSongId() );
	}

	@Test
	public void selectSongSaysWhenPhoneHasNone()
	{
		// Without Songs registered, Select Song toasts instead of opening a list; the text is
		// matched exactly, trailing space included.
		list( 1 ).findViewById( R.id.rlSelectSong ).performClick();
		assertEquals( "You Have No Song In Your Phone ", ShadowToast.getTextOfLatestToast() );
	}

	@Test
	public void songsPlayOrStartRecordingOverThem()
	{
		// The activity is built again after the provider is registered on the media authority, so
		// the screen's song lookup reaches Songs.
		Robolectric.setupContentProvider( Songs.class, "media" );
		main = Robolectric.setupActivity( MainActivity.class );
		list( 1 ).findViewById( R.id.rlSelectSong ).performClick();
		Dialog songs = ShadowDialog.getLatestDialog();
		View song = row( songs, R.id.listViewALLSong, 0 );
		assertEquals( "Song One", text( song, R.id.tvSongName ) );
		assertEquals( "3:05", text( song, R.id.tvSongDuration ) );
		song.findViewById( R.id.ivBtnPlay ).performClick();
		assertFalse( songs.isShowing() );
		// Playing a song sets the player's data source from the song's path read as a Uri.
		assertEquals( DataSource.toDataSource( main, Uri.parse( SONG ) ), lastPlayer().getDataSource() );
		assertEquals( ShadowMediaPlayer.State.STARTED, lastPlayer().getState() );

		list( 1 ).findViewById( R.id.rlSelectSong ).performClick();
		row( ShadowDialog.getLatestDialog(), R.id.listViewALLSong, 0 ).findViewById( R.id.ivBtnSongRecordId ).performClick();
		assertEquals( DataSource.toDataSource( main, Uri.parse( SONG ) ), lastPlayer().getDataSource() );
		assertEquals( R.drawable.record_press, imageOf( view( R.id.ivBtnRecordAudio ) ) );
		stopAndAnswer( R.id.btnYesForSaveConformDialog );
		// A take over a song stores the song's path as track id, where a built-in track stored
		// "c".
		assertEquals( SONG, values( saved().get( 0 ).getArrayId() ).get( 0 ).getTrackOrSongId() );
	}
}
