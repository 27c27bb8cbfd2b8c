/*
 * Binds a list of SongItem to rows that show the song name and formatted duration, with a play
 * button and a record button. Each button carries its row position as its tag, so the two shared
 * click listeners from the caller can tell which song was clicked. Rows are recycled through a
 * ViewHolder kept in the view's tag, which skips repeated view lookups.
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

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SongAdapter extends BaseAdapter {

    Context mContext;
    private LayoutInflater inflater;
    private ArrayList<SongItem> songList;
    private View.OnClickListener songItemClick;
    private View.OnClickListener songItemRecordClick;


    public SongAdapter(Context mContext, ArrayList<SongItem> songList, View.OnClickListener songClick, View.OnClickListener songRecordClick) {
        super();
        this.mContext = mContext;
        this.songList = songList;
        inflater = LayoutInflater.from(mContext);
        songItemClick = songClick;
        songItemRecordClick = songRecordClick;
    }

    @Override
    public int getCount() {
        return songList.size();
    }

    @Override
    public SongItem getItem(int position) {
        return songList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a song's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.song_item, null);
            holder.tvSongName = (TextView) convertView.findViewById(R.id.tvSongName);
            holder.tvSongDuration = (TextView) convertView.findViewById(R.id.tvSongDuration);
            holder.ivBtnPlay = (ImageButton) convertView.findViewById(R.id.ivBtnPlay);
            holder.ivBtnSongRecordId = (ImageButton) convertView.findViewById(R.id.ivBtnSongRecordId);

            // The else branch reads this holder back when the list passes in a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvSongName.setText(getItem(position).getSongName());
        Utils.setFont(mContext, holder.tvSongName);
        // Duration is held as a string of milliseconds; for example "125000" parses to 125000 and
        // shows as 2:05. A non-numeric string throws NumberFormatException here.
        holder.tvSongDuration.setText(Utils.milliSecondsToTimer(Long.parseLong(getItem(position).getDuration())));
        Utils.setFont(mContext, holder.tvSongDuration);
        // Tags and listeners are set on every bind, not only at inflation, because a recycled row
        // may now stand for a different position.
        holder.ivBtnPlay.setTag(position);
        holder.ivBtnPlay.setOnClickListener(songItemClick);
        holder.ivBtnSongRecordId.setTag(position);
        holder.ivBtnSongRecordId.setOnClickListener(songItemRecordClick);

        return convertView;
    }

    private class ViewHolder {
        TextView tvSongName, tvSongDuration;
        ImageButton ivBtnPlay, ivBtnSongRecordId;


    }
}
