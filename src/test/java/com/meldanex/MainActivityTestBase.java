package com.meldanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.nornelor.meldanex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the drum screen with every sound known to the player, and does what a user does on it. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainActivityTestBase
{
	/**
	 * Pad order matters: touch() takes an index into this array, and takes store that index.
	 */
	static final int[] PADS = { R.id.ivCrash_aa, R.id.ivCrash_bb, R.id.ivCrash_cc, R.id.ivCrash_dd, R.id.ivCrash_ee, R.id.ivCrash_ff, R.id.ivKickFirst,
			R.id.ivKickSecound, R.id.ivSnare, R.id.ivTom1, R.id.ivTom2, R.id.ivTom3, R.id.ivFloor, R.id.ivTambour };

	final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	MainActivity main;

	@Before
	public void setUp()
	{
		// Gives every source a 100 ms length and no preparation delay. Without info for a source,
		// ShadowMediaPlayer will not accept it.
		ShadowMediaPlayer.setMediaInfoProvider( source -> new ShadowMediaPlayer.MediaInfo( 100, 0 ) );
		// This is set before the activity starts, so players made during setup are caught too.
		// Each is added in creation order.
		ShadowMediaPlayer.setCreateListener( ( player, shadow ) -> players.add( shadow ) );
		main = Robolectric.setupActivity( MainActivity.class );
	}

	View view( int id )
	{
		return main.findViewById( id );
	}

	boolean touch( int pad )
	{
		// ACTION_DOWN at (5, 5) inside the pad. The result is whether the pad consumed the touch.
		return view( PADS[pad] ).dispatchTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0 ) );
	}

	ShadowMediaPlayer lastPlayer()
	{
		// Throws if no player has been created yet.
		return players.get( players.size() - 1 );
	}

	static int imageOf( View button )
	{
		// Compares images by the resource they were loaded from, not by their pixels.
		return shadowOf( ((ImageView) button).getDrawable() ).getCreatedFromResId();
	}

	List<RecordItem> saved()
	{
		// Opens its own adapter and closes it again, so it reads only what the app has stored.
		DatabaseAdapter dba = new DatabaseAdapter( main ).open();
		List<RecordItem> takes = dba.getListofArray();
		dba.close();
		return takes;
	}

	List<RecordItem> values( String arrayId )
	{
		DatabaseAdapter dba = new DatabaseAdapter( main ).open();
		List<RecordItem> values = dba.getListofArrayValue( arrayId );
		dba.close();
		return values;
	}

	/** Presses record to stop the take and answers the save dialog. */
	void stopAndAnswer( int button )
	{
		// One second of looper time passes before the take is stopped.
		ShadowLooper.idleMainLooper( 1, TimeUnit.SECONDS );
		view( R.id.ivBtnRecordAudio ).performClick();
		ShadowDialog.getLatestDialog().findViewById( button ).performClick();
	}

	/** Presses the settings button and gives the menu it opens. */
	ViewGroup menu()
	{
		view( R.id.ivBtnSetting ).performClick();
		// The menu is the newest popup window, with one child for each item.
		return (ViewGroup) shadowOf( RuntimeEnvironment.getApplication() ).getLatestPopupWindow().getContentView();
	}

	/** Taps the settings menu's item at pos and gives the list dialog it opens. */
	Dialog list( int pos )
	{
		menu().getChildAt( pos ).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** The row at pos of the list listId in the dialog. */
	static View row( Dialog dialog, int listId, int pos )
	{
		// Rows exist only after layout, so pending main-looper work is run first. Without it,
		// getChildAt may give null.
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) dialog.findViewById( listId );
		// getChildAt counts only the rows on screen, so pos must be a visible row.
		return list.getChildAt( pos );
	}
}
