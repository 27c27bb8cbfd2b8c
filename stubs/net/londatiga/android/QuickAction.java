/*
 * Replacement for the QuickAction library's popup menu (net.londatiga.android, which no registry
 * here serves): show() lists the items' titles in a popup at the anchor; tapping one closes the
 * popup and tells the listener that item's position and id.
 */
package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QuickAction
{
	private final Context context;
	private final int orientation;
	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener listener;

	public interface OnActionItemClickListener
	{
		void onItemClick( QuickAction source, int pos, int actionId );
	}

	public QuickAction( Context context, int orientation )
	{
		this.context = context;
		this.orientation = orientation;
	}

	public void addActionItem( ActionItem action )
	{
		actionItems.add( action );
	}

	public ActionItem getActionItem( int index )
	{
		return actionItems.get( index );
	}

	public void setOnActionItemClickListener( OnActionItemClickListener listener )
	{
		this.listener = listener;
	}

	public void show( View anchor )
	{
		LinearLayout track = new LinearLayout( context );
		// LinearLayout.HORIZONTAL is 0 and VERTICAL is 1, as QuickAction's orientations are
		track.setOrientation( orientation );
		track.setBackgroundColor( Color.DKGRAY );
		final PopupWindow window = new PopupWindow( track, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true );
		for (int i = 0; i < actionItems.size(); i++)
		{
			final int pos = i;
			TextView item = new TextView( context );
			item.setText( actionItems.get( i ).getTitle() );
			item.setPadding( 24, 16, 24, 16 );
			item.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					window.dismiss();
					if (listener != null)
					{
						listener.onItemClick( QuickAction.this, pos, actionItems.get( pos ).getActionId() );
					}
				}
			} );
			track.addView( item );
		}
		window.showAsDropDown( anchor );
	}
}
