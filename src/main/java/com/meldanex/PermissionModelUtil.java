/*
 * Requests read access to external storage at run time when it has not already been granted.
 */
package com.meldanex;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionModelUtil
{
	private static final int REQUEST_STORAGE = 1;

	public static void checkPermission( Activity activity )
	{
		// Below API 23, permissions are granted at install time and checkSelfPermission does not
		// exist, so the check is skipped there.
		if (Build.VERSION.SDK_INT >= 23
				&& activity.checkSelfPermission( Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED)
		{
			activity.requestPermissions( new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, REQUEST_STORAGE );
		}
	}
}
