package com.garvebex.mathwhiz;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

public class Util {
	private static final String TAG = Util.class.getSimpleName();

	/**
	 * The app's versionName from its manifest, or null when the package can't be read.
	 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, e);
			return null;
		}
	}

	/**
	 * A new random uuid, the id a device is known by on the sync server.
	 */
	public static String getNewDeviceId() {
		return UUID.randomUUID().toString();
	}
}
