/*
 * Feeds a list view with RecordItem rows read through DatabaseAdapter. setCursor opens the
 * database, loads the list, stores it through setItem (which notifies the view) and closes the
 * database again. getView builds or reuses a row view and shows the record name in it. It tags
 * both buttons with the row position, so the two click listeners passed to the constructor can
 * each tell which row was pressed. The list stays null until setCursor runs, so setCursor must be
 * called before the view asks for a count.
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

public class ArrayAdapterItem extends BaseAdapter
{
	private Context mContext;
	DatabaseAdapter dba;
	ArrayList<RecordItem> alListOFArray;
	View.OnClickListener playBtnlistener;
	View.OnClickListener deleteBtnListener;

	public ArrayAdapterItem(Context c,View.OnClickListener playBtnlist,View.OnClickListener deleteBtnList)
	{
		mContext = c;
		dba = new DatabaseAdapter(c);
		playBtnlistener = playBtnlist;
		deleteBtnListener = deleteBtnList;
	}

	/**
	 * Swaps in the new list and calls notifyDataSetChanged so the attached view asks again for the
	 * count and the rows.
	 */
	private void setItem(ArrayList<RecordItem> alListOFArray)
	{
		this.alListOFArray = alListOFArray;		
		notifyDataSetChanged();
	}

	/**
	 * The database is open only for this one read; the returned list is kept by this adapter after
	 * close.
	 */
	public void setCursor()
	{
		dba.open();
		alListOFArray = dba.getListofArray();
		setItem(alListOFArray);
		dba.close();
	}
	
	@Override
	public int getCount()
	{
		return alListOFArray.size();
	}

	@Override
	public Object getItem(int position)
	{
		return alListOFArray.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the row position, so a record's id changes when rows before it are removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		RecordHolder holder;
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A null convertView means there is no row to reuse; the holder stored as the tag lets
		// later reuse skip findViewById.
		if (row == null)
		{
			row = mInflater.inflate(R.layout.list_view_row_item, null);
			holder = new RecordHolder();
			holder.textViewListItem = (TextView) row.findViewById(R.id.textViewListItem);
			holder.ivBtnDelete = (ImageButton) row.findViewById(R.id.ivBtnDelete);
			holder.ivBtnPlay = (ImageButton) row.findViewById(R.id.ivBtnPlay);
			row.setTag(holder);
		}
		else
		{
			holder = (RecordHolder) row.getTag();
		}
		holder.textViewListItem.setText(alListOFArray.get(position).getArrayName());
		Utils.setFont(mContext, holder.textViewListItem);
		// Set on every call, because a reused row may now stand at a different position.
		holder.ivBtnPlay.setTag(position);
		holder.ivBtnPlay.setOnClickListener(playBtnlistener);
		holder.ivBtnDelete.setTag(position);
		holder.ivBtnDelete.setOnClickListener(deleteBtnListener);
		
		return row;
	}

	static class RecordHolder
	{
		TextView textViewListItem;
		ImageButton ivBtnDelete, ivBtnPlay;
	}
}
