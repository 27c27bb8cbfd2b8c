/*
 * A drum-pad screen: touching one of 14 pad images plays that pad's sample from one of two sound
 * sets and, while recording is on, logs each hit as the delay since the previous hit plus the pad
 * index, the sound set and the backing track. A take is saved to the database through a confirm
 * dialog, and a quick-action menu opens lists of saved takes, bundled tracks and device songs.
 * Playback runs a Task thread that sleeps each stored delay and posts every hit to the main thread
 * through the handler. Pad sounds and backing tracks each use their own MediaPlayer. The flags
 * flag, isClick, isStop and trackSongPlayFlag hold the record and playback state that these paths
 * share.
 */
package com.meldanex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nornelor.meldanex.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class MainActivity extends Activity implements OnClickListener
{
	/**
	 * Hits of the take being recorded, filled by addinDatainList; the save dialog writes them to
	 * the database, and its No button clears them.
	 */
	ArrayList<RecordItem> recordArray = new ArrayList<RecordItem>();
	/**
	 * Saved recordings loaded from the database; a list row's tag is a position in this list, used
	 * by the play and delete listeners.
	 */
	ArrayList<RecordItem> alListOFArray = new ArrayList<RecordItem>();
	/**
	 * Hits of the take being played back, read by Task and the runnables it posts.
	 */
	ArrayList<RecordItem> alListOFArrayDataValue = new ArrayList<RecordItem>();
	List<Integer> myList;
	ArrayAdapter<String> arrayAdapter;

	private ArrayAdapterItem adapter;
	/**
	 * Time of the last recorded hit, or of the start of the take; each new hit stores the gap from
	 * it.
	 */
	private long time1 = 0;
	/**
	 * True while a take is recording; addinDatainList records nothing otherwise.
	 */
	boolean flag = false;
	/**
	 * True when the next record-button click starts a take rather than stopping one.
	 */
	private boolean isClick = true;
	/**
	 * True selects first_Instr_Voice and tags hits "H"; false selects first_Instr_Voice2 and tags
	 * them "L".
	 */
	boolean flagVoice = true;
	/**
	 * Volatile because the Task thread reads it while the main thread sets it; true ends playback
	 * at the next hit, and onBackPressed also uses it to choose between stopping and leaving.
	 */
	volatile boolean isStop = false;
	/**
	 * Bounds of the take, used for the minutes:seconds part of the saved name.
	 */
	private long startTime, stoptime;

	private QuickAction quickAction;
	private Handler handler;
	private Thread thread;
	private TrackAdepter trackAdepter;
	private SongAdapter songAdapter;

	private ArrayList<SongItem> songsArray, searchSongArray;

	private Animation recording_alpha_anim;
	private Animation tabla_scale;

	DatabaseAdapter dba;
	CountDownTimer counter;
	private View view;
	private NiftyDialogBuilder dialogBuilder;
	private Effectstype effect;

	private ImageButton btnSetVoice;
	private ImageButton ivBtnSetting;
	private ImageButton ivBtnRecordAudio;

	/**
	 * The index of a pad in this list equals its view tag and its index in both sound arrays.
	 */
	private ArrayList<ImageView> alIvList;

	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;
	private ImageView iv4;
	private ImageView iv5;
	private ImageView iv6;
	private ImageView iv7;
	private ImageView iv8;
	private ImageView iv9;
	private ImageView iv10;
	private ImageView iv11;
	private ImageView iv12;
	private ImageView iv13;
	private ImageView iv14;

	/**
	 * Player for pad hits; stopPlaying releases it and sets it to null, so the next playTrack
	 * creates a fresh one.
	 */
	private MediaPlayer instru_TalMusic;
	/**
	 * Player for the backing track or song; stopPlayingtrack releases it and sets it to null.
	 */
	private MediaPlayer instru_Track_Song_Music;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// init must run before bindView, which fills the alIvList that init creates; addListener
		// needs the bound views, and selectSong fills the lists from init.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drumset_mainlayout);

		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Sets the music stream to its maximum volume; flag 0 shows no volume UI.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

		loadAd();
		init();
		bindView();
		addListener();
		animation();
		selectSong();
	}

	/**
	 * Loads the banner, then an interstitial; when the interstitial closes, the id saved by
	 * onClick decides whether the settings menu opens then, and another ad is requested for the
	 * next click.
	 */
	private void loadAd()
	{
		final AdView ad = (AdView) findViewById(R.id.adView);
		final AdRequest request = new AdRequest.Builder().build();
		ad.loadAd(request);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				switch (id)
				{
					case R.id.ivBtnSetting:
							loadSetting();
						break;

					default:
						break;
				}
				requestNewInterstitial();
			}
		});

	}

	/**
	 * Loads a new interstitial so that isLoaded can be true again on the next settings click.
	 */
	private void requestNewInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	private void init()
	{
		dba = new DatabaseAdapter(this);
		myList = new ArrayList<Integer>();
		handler = new Handler();
		songsArray = new ArrayList<SongItem>();
		searchSongArray = new ArrayList<SongItem>();
		alIvList = new ArrayList<ImageView>();
	}

	/**
	 * Action ids 1 and 2 given to the menu items here are the cases that addListener switches on.
	 */
	private void bindView()
	{
		btnSetVoice = (ImageButton) findViewById(R.id.btnSetVoice);
		if (flagVoice)
		{
			btnSetVoice.setImageResource(R.drawable.high_unpress);
		} else
		{
			btnSetVoice.setImageResource(R.drawable.low_unpress);
		}
		ivBtnSetting = (ImageButton) findViewById(R.id.ivBtnSetting);
		ivBtnRecordAudio = (ImageButton) findViewById(R.id.ivBtnRecordAudio);
		final ActionItem recordingListItem = new ActionItem(1, "RECORDING LIST");
		final ActionItem musicListItem = new ActionItem(2, "MUSIC LIST");
		quickAction = new QuickAction(this, 1);
		quickAction.addActionItem(recordingListItem);
		quickAction.addActionItem(musicListItem);

		iv1 = (ImageView) findViewById(R.id.ivCrash_aa);
		iv2 = (ImageView) findViewById(R.id.ivCrash_bb);
		iv3 = (ImageView) findViewById(R.id.ivCrash_cc);
		iv4 = (ImageView) findViewById(R.id.ivCrash_dd);
		iv5 = (ImageView) findViewById(R.id.ivCrash_ee);
		iv6 = (ImageView) findViewById(R.id.ivCrash_ff);
		iv7 = (ImageView) findViewById(R.id.ivKickFirst);
		iv8 = (ImageView) findViewById(R.id.ivKickSecound);
		iv9 = (ImageView) findViewById(R.id.ivSnare);
		iv10 = (ImageView) findViewById(R.id.ivTom1);
		iv11 = (ImageView) findViewById(R.id.ivTom2);
		iv12 = (ImageView) findViewById(R.id.ivTom3);
		iv13 = (ImageView) findViewById(R.id.ivFloor);
		iv14 = (ImageView) findViewById(R.id.ivTambour);

		alIvList.add(iv1);
		alIvList.add(iv2);
		alIvList.add(iv3);
		alIvList.add(iv4);
		alIvList.add(iv5);
		alIvList.add(iv6);
		alIvList.add(iv7);
		alIvList.add(iv8);
		alIvList.add(iv9);
		alIvList.add(iv10);
		alIvList.add(iv11);
		alIvList.add(iv12);
		alIvList.add(iv13);
		alIvList.add(iv14);

		// to cahche the bitmap set image view tag and call setDrawingCacheEnabled
		for (int i = 0; i < alIvList.size(); i++)
		{
			// The tag i is the pad index that changeColorListener reads, so the add order above
			// must match the order of the sound arrays; the drawing cache supplies the bitmap for
			// its transparent-pixel test.
			ImageView iv = alIvList.get(i);
			iv.setTag(i);
			iv.setDrawingCacheEnabled(true);
			iv.setOnTouchListener(changeColorListener);
		}

	}

	private void addListener()
	{
		btnSetVoice.setOnClickListener(this);
		ivBtnRecordAudio.setOnClickListener(this);
		ivBtnSetting.setOnClickListener(this);
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener()
		{
			public void onItemClick(QuickAction source, int pos, int actionId)
			{
				switch (quickAction.getActionItem(pos).getActionId())
				{
					case 1:
						// The database is closed on both branches; the list dialog opens only when
						// at least one saved take exists.
						dba.open();
						alListOFArray = dba.getListofArray();
						if (alListOFArray.size() > 0)
						{
							dialogShow();
							dba.close();
						} else
						{
							dba.close();
							Toast.makeText(getApplicationContext(), getString(R.string.toastRecordingListEmplty), Toast.LENGTH_SHORT).show();
						}
						// Makes a running playback Task leave its loop before its next hit; it
						// also means the next back press leaves the activity.
						isStop = true;

						break;

					case 2:
						dialogShowTrackList();
						isStop = true;
						break;

					default:
						break;
				}

			}
		});
	}

	private void animation()
	{
		tabla_scale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tabla_scale);
		recording_alpha_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.recording_alpha_anim);
	}

	/**
	 * Sets time1 and startTime to the same moment, so the first hit's gap is measured from the
	 * start of the take; the settings button stays hidden during the take.
	 */
	public void startRecording()
	{
		ivBtnRecordAudio.setImageResource(R.drawable.record_press);
		ivBtnRecordAudio.startAnimation(recording_alpha_anim);
		isClick = false;
		flag = true;
		time1 = System.currentTimeMillis();
		startTime = System.currentTimeMillis();
		ivBtnSetting.setVisibility(View.INVISIBLE);
	}

	/**
	 * Resets trackOrSongId to "n" so that later takes made without a track do not carry the old
	 * id, stops both players, then asks whether to save.
	 */
	public void stopRecording()
	{
		ivBtnRecordAudio.setImageResource(R.drawable.record_unpress);
		ivBtnRecordAudio.clearAnimation();
		isClick = true;
		flag = false;
		isStop = false;
		stopPlayingtrack();
		stopPlaying();
		trackOrSongId = "n";
		saveRecordingDialog();
		ivBtnSetting.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NewApi")
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnSetVoice:
				if (flagVoice)
				{
					btnSetVoice.setImageResource(R.drawable.low_unpress);
					flagVoice = false;
				} else
				{
					btnSetVoice.setImageResource(R.drawable.high_unpress);
					flagVoice = true;
				}

				break;

			// isClick toggles the button between starting and stopping a take.
			case R.id.ivBtnRecordAudio:
				if (isClick)
				{
					startRecording();
				} else
				{
					stopRecording();
				}
				break;

			case R.id.ivBtnSetting:
				// view anchors the menu in loadSetting; id tells onAdClosed to open the menu after
				// the ad.
				view = v;
				id = R.id.ivBtnSetting;

				if (interstitial != null && interstitial.isLoaded())
				{
					interstitial.show();
				} else
				{
					loadSetting();
				}
				break;

			default:
				break;
		}

	}

	private void loadSetting()
	{
		quickAction.show(view);
	}

	/**
	 * Plays a device song by file path: creates the player when it is null, otherwise sets the
	 * path on the existing one; the record button stays hidden until the song completes.
	 */
	private void playSongTrack(String path)
	{
		if (instru_Track_Song_Music == null)
		{
			instru_Track_Song_Music = MediaPlayer.create(this, Uri.parse(path));
		} else
		{
			try
			{
				instru_Track_Song_Music.setDataSource(path);
			} catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		instru_Track_Song_Music.start();
		ivBtnRecordAudio.setVisibility(View.INVISIBLE);
		instru_Track_Song_Music.setOnCompletionListener(new OnCompletionListener()
		{

			@Override
			public void onCompletion(MediaPlayer mp)
			{
				ivBtnRecordAudio.setVisibility(View.VISIBLE);

			}
		});

		isStop = false;

	}

	/**
	 * Same as the path overload but for a bundled raw resource, read through its file descriptor,
	 * offset and length.
	 */
	private void playSongTrack(int id)
	{
		if (instru_Track_Song_Music == null)
		{
			instru_Track_Song_Music = MediaPlayer.create(this, id);
		} else
		{
			AssetFileDescriptor afd = getResources().openRawResourceFd(id);
			try
			{
				instru_Track_Song_Music.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
			} catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		instru_Track_Song_Music.start();
		ivBtnRecordAudio.setVisibility(View.INVISIBLE);
		instru_Track_Song_Music.setOnCompletionListener(new OnCompletionListener()
		{

			@Override
			public void onCompletion(MediaPlayer mp)
			{
				ivBtnRecordAudio.setVisibility(View.VISIBLE);
			}
		});

		isStop = false;
	}

	/**
	 * Plays one pad sample; callers run stopPlaying first, so each hit normally gets a new player
	 * from MediaPlayer.create.
	 */
	private void playTrack(int id)
	{
		if (instru_TalMusic == null)
		{
			instru_TalMusic = MediaPlayer.create(this, id);
		} else
		{
			AssetFileDescriptor afd = getResources().openRawResourceFd(id);
			try
			{
				instru_TalMusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
			} catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		instru_TalMusic.start();
		isStop = false;

	}

	long time2;

	/**
	 * Records one hit while flag is set. Example: time1 is 1000 and the hit comes at 1250, so
	 * "250" is stored and time1 becomes 1250. Track-record listeners call it with pad 0 to store
	 * the marker entry that carries the track id.
	 */
	private void addinDatainList(int mp)

	{
		if (flag)
		{
			time2 = System.currentTimeMillis();

			long time3 = time2 - time1;
			time1 = time2;

			String timeInterval = String.valueOf(time3);
			String instruVoice = String.valueOf(mp);

			RecordItem item = new RecordItem(timeInterval, instruVoice);
			if (flagVoice)
			{
				item.setHigh("H");
			} else
			{
				item.setHigh("L");
			}
			item.setTrackOrSongId(trackOrSongId);
			recordArray.add(item);
		}
	}

	/**
	 * Null-checked, so calling it when nothing is playing does nothing.
	 */
	private void stopPlaying()
	{
		if (instru_TalMusic != null)
		{
			instru_TalMusic.stop();
			instru_TalMusic.release();
			instru_TalMusic = null;
		}
	}

	private void stopPlayingtrack()
	{
		if (instru_Track_Song_Music != null)
		{
			instru_Track_Song_Music.stop();
			instru_Track_Song_Music.release();
			instru_Track_Song_Music = null;
		}
	}

	/**
	 * Attaches the play and delete listeners and calls setCursor before the adapter is set on the
	 * list; with no saved takes it only dismisses.
	 */
	public void dialogShow()
	{

		dialogBuilder = NiftyDialogBuilder.getInstance(this);

		if (alListOFArray.size() > 0)
		{
			effect = Effectstype.Flipv;
			dialogBuilder.setCustomView(R.layout.custom_view_recordinglist, this);
			adapter = new ArrayAdapterItem(this, playBtnlistener, deleteBtnListener);
			ListView lv = (ListView) dialogBuilder.findViewById(R.id.listView1);
			adapter.setCursor();
			lv.setAdapter(adapter);
			dialogBuilder.withTitle(getString(R.string.recordingList)).withDividerColor(getResources().getColor(R.color.divider)).withDialogColor(getResources().getColor(R.color.un_press))
					.withIcon(getResources().getDrawable(R.drawable.recording_list_unpress)).isCancelableOnTouchOutside(true).withDuration(700)
					.withEffect(effect)
					.show();
		} else
		{
			dialogBuilder.dismiss();
		}
	}

	/**
	 * Lists the bundled tracks; the rlSelectSong row swaps this dialog for the device-song list,
	 * or shows a toast when the query found no songs.
	 */
	public void dialogShowTrackList()
	{

		dialogBuilder = NiftyDialogBuilder.getInstance(this);
		effect = Effectstype.Flipv;
		dialogBuilder.setCustomView(R.layout.custom_view_tracklist, this);

		RelativeLayout rlSelectSong = (RelativeLayout) dialogBuilder.findViewById(R.id.rlSelectSong);
		trackAdepter = new TrackAdepter(this, trackItemClick, trackItemRecordClick, trackName);

		ListView lv = (ListView) dialogBuilder.findViewById(R.id.listView1);
		lv.setAdapter(trackAdepter);

		dialogBuilder.withTitle(getString(R.string.trackAndSonglist)).withDividerColor(getResources().getColor(R.color.divider)).withDialogColor(getResources().getColor(R.color.un_press))
				.withIcon(getResources().getDrawable(R.drawable.recording_list_unpress)).isCancelableOnTouchOutside(true).withDuration(700).withEffect(effect).show();

		rlSelectSong.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialogBuilder.dismiss();
				if (songsArray.size() > 0)
					dialogShowAllSong();
				else
					Toast.makeText(getApplicationContext(), "You Have No Song In Your Phone ", Toast.LENGTH_SHORT).show();
			}

		});

	}

	/**
	 * Rows use songItemClick to play a song and songItemRecordClick to play one and record with
	 * it.
	 */
	protected void dialogShowAllSong()
	{
		dialogBuilder = NiftyDialogBuilder.getInstance(this);
		effect = Effectstype.Fliph;
		dialogBuilder.setCustomView(R.layout.custom_view_allsong, this);
		songAdapter = new SongAdapter(this, songsArray, songItemClick, songItemRecordClick);
		ListView lv = (ListView) dialogBuilder.findViewById(R.id.listViewALLSong);
		lv.setAdapter(songAdapter);
		dialogBuilder.withTitle(getString(R.string.songList)).withDividerColor(getResources().getColor(R.color.divider)).withDialogColor(getResources().getColor(R.color.un_press))
				.withIcon(getResources().getDrawable(R.drawable.recording_list_unpress)).isCancelableOnTouchOutside(true).withDuration(700).withEffect(effect).show();
	}

	/**
	 * Yes deletes the take's name row and its hit rows by arrayId, drops position pos from
	 * alListOFArray, closes the list dialog once it is empty, and refreshes the adapter.
	 */
	private void deleteRecordingDialog(final String arrayId, final int pos)
	{
		final Dialog builder = new Dialog(this, R.style.dialog);
		builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(R.layout.delete_confirm_dailog);
		builder.show();

		TextView tvHeader = (TextView) builder.findViewById(R.id.tvFileNameForDeteleConfirmDialog);
		Utils.setFont(MainActivity.this, tvHeader);
		TextView tvMessages = (TextView) builder.findViewById(R.id.tvSubTitleForDeleteConfirmDialog);
		Utils.setFont(MainActivity.this, tvMessages);

		Button btnYes = (Button) builder.findViewById(R.id.btnYesForDeleteCofirmDialog);
		btnYes.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dba.open();
				dba.deleteRecordingArray(arrayId);
				alListOFArray.remove(pos);
				dba.deleteRecordingArrayValue(arrayId);
				dba.close();
				builder.dismiss();
				if (alListOFArray.size() == 0)
				{
					dialogBuilder.dismiss();
				}
				adapter.setCursor();
			}
		});

		Button btnNo = (Button) builder.findViewById(R.id.btnNoForDeleteConfirmDailog);
		btnNo.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				builder.dismiss();

			}
		});

	}

	/**
	 * Yes saves the take and No discards it; both clear recordArray only on their own path.
	 */
	private void saveRecordingDialog()
	{
		final Dialog builder = new Dialog(this, R.style.dialog);
		builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(R.layout.save_recording_confirm_dailog);
		builder.show();

		TextView tvSaveHeader = (TextView) builder.findViewById(R.id.tvFileNameForSaveConfirmDialog);
		Utils.setFont(MainActivity.this, tvSaveHeader);
		TextView tvSaveMessages = (TextView) builder.findViewById(R.id.tvSubTitleForSaveConfirmDialog);
		Utils.setFont(MainActivity.this, tvSaveMessages);

		Button btnSaveYes = (Button) builder.findViewById(R.id.btnYesForSaveConformDialog);
		btnSaveYes.setOnClickListener(new OnClickListener()
		{
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v)
			{
				stoptime = System.currentTimeMillis();
				if (recordArray.size() > 0)
				{
					// Example: 65000 ms gives minutes 1 and seconds 65 % 60 = 5, so the name
					// starts "1:5 Rec_" followed by the current millis; seconds are not
					// zero-padded.
					long totalTime = stoptime - startTime;

					long minutes = TimeUnit.MILLISECONDS.toMinutes(totalTime);
					long seconds = TimeUnit.MILLISECONDS.toSeconds(totalTime) % 60;

					String arrayName = "" + minutes + ":" + seconds + " " + "Rec_" + System.currentTimeMillis();

					dba.open();
					long isInserted = dba.insertRecArrayNm(arrayName);
					if (isInserted > 0)
					{
						Log.i("tag", "Record Data Inserted");
					} else
					{
						Log.i("tag", "Record Data Not Inserted");
					}

					// The new row's id is found again by its name, and every hit is stored under
					// it.
					String id = dba.getRecordingId(arrayName);
					Log.i("tag1", "Insert Array Id : " + id);
					// An empty id means the lookup failed; the hits stay in recordArray and are
					// not saved.
					if (!id.equals(""))
					{
						for (int i = 0; i < recordArray.size(); i++)
						{
							long insertedValues = dba.insertRecArrayValue(recordArray.get(i), id);
							Log.d("tag", "Record Inserted : " + insertedValues);
						}
						recordArray.clear();
					} else
					{
						Toast.makeText(getApplicationContext(), "Id Not Found !", Toast.LENGTH_SHORT).show();
					}
					dba.close();
				} else
				{
					Log.i("tag", "Record Data Not Available");
				}

				builder.dismiss();
			}
		});

		Button btnSaveNo = (Button) builder.findViewById(R.id.btnNoForSaveConformDailog);
		btnSaveNo.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				recordArray.clear();
				builder.dismiss();

			}
		});

	}

	/**
	 * Playback loop run on its own thread: it sleeps each stored gap, then posts the hit to the
	 * main thread, so hits sound about as far apart as they were recorded. An interrupt cuts a
	 * sleep short, and isStop is checked before every hit.
	 */
	class Task implements Runnable
	{

		@Override
		public void run()
		{

			if (alListOFArrayDataValue.size() > 0)
			{
				for (int i = 0; i < alListOFArrayDataValue.size(); i++)
				{
					if (isStop)
					{
						break;
					}
					final int value = i;
					try
					{
						long time = Long.parseLong(alListOFArrayDataValue.get(value).getTimeIntervalValue());
						Thread.sleep(time);

					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}

					handler.post(new Runnable()
					{
						public void run()
						{
							int[] tempArray;
							// pos indexes the chosen sound array and alIvList; "H" picks the first
							// sound set and any other value picks the second.
							int pos = Integer.parseInt(alListOFArrayDataValue.get(value).getInstruVoiceValue());
							String isHigh = alListOFArrayDataValue.get(value).isHigh();
							if (isHigh.equals("H"))
							{
								tempArray = first_Instr_Voice;
							} else
							{
								tempArray = first_Instr_Voice2;
							}
							String trackId = alListOFArrayDataValue.get(value).getTrackOrSongId();
							// "a", "b" and "c" map to trackList 0 to 2; any other value except "n"
							// and " " is a song path. trackSongPlayFlag lets only the first entry
							// that carries a track id start it, and every later entry plays as a
							// pad hit.
							if (!trackId.equals("n"))
							{
								if (trackSongPlayFlag)
								{
									trackSongPlayFlag = false;
									if (trackId.equals("a"))
									{
										stopPlayingtrack();
										playSongTrack(trackList[0]);
									} else if (trackId.equals("b"))
									{
										stopPlayingtrack();
										playSongTrack(trackList[1]);
									} else if (trackId.equals("c"))
									{
										stopPlayingtrack();
										playSongTrack(trackList[2]);
									} else
									{
										if (!trackId.equals(" "))
										{
											playSongTrack(trackId);
										}
									}
									// the entry that starts the track or song is no hit of a pad
									return;
								}
							}

							// A pad hit replays the sample and the scale animation, just like a
							// touch does.
							stopPlaying();
							playTrack(tempArray[pos]);
							alIvList.get(pos).startAnimation(tabla_scale);
						}
					});

				}
				// Posted after the loop, even when isStop ended it: re-arms trackSongPlayFlag,
				// stops both players and shows the record button again.
				handler.post(new Runnable()
				{
					
					@Override
					public void run()
					{
						trackSongPlayFlag = true;
						stopPlayingtrack();
						stopPlaying();
						ivBtnRecordAudio.setVisibility(View.VISIBLE);
					}
				});
				
			} else
			{
				Log.i("tag", "No Record Found");
			}

		}
	}

	/**
	 * Reads device music from the media store sorted by title; columns 2, 3 and 5 are TITLE, DATA
	 * and DURATION in the projection order.
	 */
	private void selectSong()
	{
		final String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		String[] projection =
		{
				MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.DURATION
		};

		final String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
		Cursor mSongsCursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, sortOrder);
		while (mSongsCursor.moveToNext())
		{
			songsArray.add(new SongItem(mSongsCursor.getString(2), mSongsCursor.getString(3), mSongsCursor.getString(5)));
			searchSongArray.add(new SongItem(mSongsCursor.getString(2), mSongsCursor.getString(3), mSongsCursor.getString(5)));
		}
		mSongsCursor.close();

	}

	/**
	 * Same order as trackName; the tag of a track-dialog row indexes both.
	 */
	int[] trackList =
	{
			R.raw.track_1, R.raw.track_2,R.raw.track_3
	};
	String[] trackName =
	{
			"Track_1", "Track_2","Track_3"
	};

	/**
	 * 14 samples, one per pad in alIvList order; pads 6 and 7 both play kick.
	 */
	int[] first_Instr_Voice =
	{
			R.raw.openhh, R.raw.closehh, R.raw.crash1, R.raw.splash, R.raw.crash2, R.raw.ride, R.raw.kick, R.raw.kick, R.raw.snare, R.raw.tom1, R.raw.tom2, R.raw.tom3, R.raw.floor, R.raw.tambourine
	};

	/**
	 * Second sound set; kick and snare are the same as in the first.
	 */
	int[] first_Instr_Voice2 =
	{
			R.raw.a_open_hh, R.raw.a_close_hh, R.raw.a_crash1, R.raw.a_splash, R.raw.a_crash2, R.raw.a_ride, R.raw.kick, R.raw.kick, R.raw.snare, R.raw.a_tom1, R.raw.a_tom2, R.raw.a_tom3,
			R.raw.a_floor, R.raw.a_tambourine
	};

	/**
	 * "n" means no track, "a" to "c" mean a bundled track, anything else is a song path;
	 * addinDatainList copies it into each hit.
	 */
	private String trackOrSongId="n";

	/**
	 * Before a new playback starts, a running one is stopped: isStop ends its loop, interrupt
	 * breaks its sleep, join waits for it to finish, and removeCallbacksAndMessages drops hits it
	 * posted that have not run yet. trackSongPlayFlag is re-armed because the final runnable may
	 * be among them.
	 */
	OnClickListener playBtnlistener = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			stopPlaying();
			stopPlayingtrack();
			Log.i("tag1", "Play click call " + v.getTag());
			int position = (Integer) v.getTag();

			if (thread != null)
			{
				// end the take still playing and drop what it has yet to play
				isStop = true;
				thread.interrupt();
				try
				{
					thread.join();
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				handler.removeCallbacksAndMessages(null);
				trackSongPlayFlag = true;
			}
			dba.open();
			alListOFArrayDataValue.clear();
			alListOFArrayDataValue = dba.getListofArrayValue(alListOFArray.get(position).getArrayId());
			dba.close();
			ivBtnRecordAudio.setVisibility(View.INVISIBLE);
			// Must be false before the new Task starts, or its loop would end at once.
			isStop = false;
			thread = new Thread(new Task());
			thread.start();

			dialogBuilder.dismiss();
		}
	};

	/**
	 * True until playback starts its track; Task's final runnable sets it back.
	 */
	private boolean trackSongPlayFlag =true ;

	OnClickListener songItemClick = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			stopPlayingtrack();
			Log.i("tag", "Track Item Click : " + v.getTag().toString());
			int songPosition = (Integer) v.getTag();
			String path = songsArray.get(songPosition).getPath();
			playSongTrack(path);
			
			dialogBuilder.dismiss();

		}
	};

	/**
	 * startRecording runs first if no take is running, so the marker entry added next is recorded
	 * and has a gap near 0.
	 */
	OnClickListener songItemRecordClick = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			stopPlayingtrack();
			int songPosition = (Integer) v.getTag();
			String path = songsArray.get(songPosition).getPath();
			playSongTrack(path);
			if (isClick)
			{

				startRecording();
			}
			trackOrSongId = path;
			addinDatainList(0);
			dialogBuilder.dismiss();

		}
	};

	OnClickListener trackItemClick = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			Log.i("tag", "Track Item Click : " + v.getTag().toString());
			int pos = (Integer) v.getTag();

			switch (pos)
			{
				case 0:
					stopPlayingtrack();
					playSongTrack(trackList[0]);
					break;

				case 1:
					stopPlayingtrack();
					playSongTrack(trackList[1]);
					break;

				case 2:
					stopPlayingtrack();
					playSongTrack(trackList[2]);
					break;

				default:
					break;
			}

			dialogBuilder.dismiss();
		}
	};

	/**
	 * Like songItemRecordClick, but stores "a", "b" or "c" as the track id so that playback uses
	 * the bundled resource.
	 */
	OnClickListener trackItemRecordClick = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			Log.i("tag", "Track Item Recording Click : " + v.getTag().toString());

			int pos = (Integer) v.getTag();

			switch (pos)
			{
				case 0:
					stopPlayingtrack();
					playSongTrack(trackList[0]);
					if (isClick)
					{

						startRecording();
					}
					trackOrSongId = "a";
					addinDatainList(0);
					dialogBuilder.dismiss();
					break;
				case 1:
					stopPlayingtrack();
					playSongTrack(trackList[1]);
					if (isClick)
					{

						startRecording();
					}
					trackOrSongId = "b";
					addinDatainList(0);
					dialogBuilder.dismiss();
					break;
					
				case 2:
					stopPlayingtrack();
					playSongTrack(trackList[2]);
					if (isClick)
					{

						startRecording();
					}
					trackOrSongId = "c";
					addinDatainList(0);
					dialogBuilder.dismiss();
					break;
					

				default:
					break;

			}

		}
	};

	private InterstitialAd interstitial;
	/**
	 * View id of the click that showed the interstitial, read by onAdClosed.
	 */
	private int id;

	OnClickListener deleteBtnListener = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			int pos = (Integer) v.getTag();
			deleteRecordingDialog(alListOFArray.get(pos).getArrayId(), pos);
		}
	};

	/**
	 * Acts only on ACTION_DOWN; a touch on a transparent pixel of the pad image returns false and
	 * is not consumed.
	 */
	private final OnTouchListener changeColorListener = new OnTouchListener()
	{

		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					// to saved the image in bitmap format
					Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());

					// ignore touches on transparent pixels of the image view
					if (event.getY() <= 0 || event.getX() <= 0 || bmp.getPixel((int) event.getX(), (int) event.getY()) == Color.TRANSPARENT)
					{
						return false;
					}

					int[] tempArray;
					if (flagVoice)
						tempArray = first_Instr_Voice;
					else
						tempArray = first_Instr_Voice2;

					// The tag set in bindView gives the pad index for the sound array, the view
					// and the recorded hit.
					int pos = (Integer) v.getTag();
					ImageView iv = alIvList.get(pos);

					stopPlaying();
					playTrack(tempArray[pos]);
					iv.startAnimation(tabla_scale);
					addinDatainList(pos);
					return true;

				default:
					return false;
			}
		}
	};

	@Override
	public void onBackPressed()
	{
		// The first press sets isStop, stops the track and ends a running take, which opens the
		// save dialog; a press while isStop is already true leaves the activity.
		if (!isStop)
		{

			isStop = true;
			stopPlayingtrack();
			if (flag)
				stopRecording();
		} else
		{

			super.onBackPressed();
			finish();
			stopPlaying();
			stopPlayingtrack();
		}
		ivBtnRecordAudio.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onPause()
	{

		super.onPause();

		// Stops any playback loop and releases the track player; the pad player is left as it is.
		isStop = true;
		if (instru_Track_Song_Music != null)
		{
			instru_Track_Song_Music.stop();
			instru_Track_Song_Music.release();
			instru_Track_Song_Music = null;
		}

	}
}
