/*
 * Replacement for the QuickAction library's ActionItem (net.londatiga.android, which no registry
 * here serves): one entry of a QuickAction menu, an id and a title.
 */
package net.londatiga.android;

public class ActionItem
{
	private final int actionId;
	private final String title;

	public ActionItem( int actionId, String title )
	{
		this.actionId = actionId;
		this.title = title;
	}

	public int getActionId()
	{
		return actionId;
	}

	public String getTitle()
	{
		return title;
	}
}
