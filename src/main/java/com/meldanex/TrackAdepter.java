/*
 * Lists the track names passed in, and the length of that array sets the row count. Each row has a
 * play button and a record button whose tags hold the row position for the two shared click
 * listeners. Rows are reused through a RecordHolder kept in the view's tag.
 */
package com.meldanex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nornelor.meldanex.R;

public class TrackAdepter extends BaseAdapter
{

	Context mContext;
	String trackNm[];
	int trackList[] =
		{ R.raw.track_1, R.raw.track_2, R.raw.track_3 };
	View.OnClickListener trackItemClick;
	View.OnClickListener trackItemRecordClick;

	public TrackAdepter(Context c, View.OnClickListener trackClick, View.OnClickListener trackItemReco, String[] trackName)
	{
		mContext = c;
		this.trackItemClick = trackClick;
		this.trackItemRecordClick = trackItemReco;
		this.trackNm = trackName;
	}

	@Override
	public int getCount()
	{
		return trackNm.length;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null for every position; the listeners get the row from the button's position
		// tag instead.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		RecordHolder holder;
		// The inflater is fetched on every call, including for recycled rows that need no
		// inflating.
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (row == null)
		{
			row = mInflater.inflate(R.layout.track_list_view_row_item, null);
			holder = new RecordHolder();
			holder.textViewListItem = (TextView) row.findViewById(R.id.textViewListItem);
			holder.ivBtnPlay = (ImageButton) row.findViewById(R.id.ivBtnPlay);
			holder.ivBtnTrackRecordind = (ImageButton) row.findViewById(R.id.ivBtnTrackRecordind);
			row.setTag(holder);
		}
		else
		{
			holder = (RecordHolder) row.getTag();
		}
		holder.textViewListItem.setText(trackNm[position]);
		Utils.setFont(mContext, holder.textViewListItem);
		// Position tags are reset on each bind, since a reused row may now show another track.
		holder.ivBtnPlay.setTag(position);
		holder.ivBtnPlay.setOnClickListener(trackItemClick);
		holder.ivBtnTrackRecordind.setTag(position);
		holder.ivBtnTrackRecordind.setOnClickListener(trackItemRecordClick);
		return row;
	}

	static class RecordHolder
	{
		TextView textViewListItem;
		ImageButton ivBtnPlay;
		ImageButton ivBtnTrackRecordind;

	}
}
