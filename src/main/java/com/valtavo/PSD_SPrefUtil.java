/*
 * Static wrapper over one private preferences file that stores an integer index and a port string.
 * init must run before any getter or setter, since they all use the static mPref it sets. Getters
 * write their default, 0 or "8080", into the file when the key is absent; setters return without
 * writing for a null key or before init.
 */
package com.valtavo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

public class PSD_SPrefUtil {
	private static final String NAME = "VPN_DATA";
	private static SharedPreferences mPref;

	public static void init(Activity activity) {
		mPref = activity.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
	}

	public static int getInt(String key) {
		if (mPref == null || !mPref.contains(key)) {
			Editor edit = mPref.edit();
			edit.putInt(key, 0);
			// commit writes synchronously on the calling thread, so the default is stored before
			// the read below.
			edit.commit();

		}
		return mPref.getInt(key, 0);
	}

	public static String getPort(String key) {
		if (mPref == null || !mPref.contains(key)) {
			Editor edit = mPref.edit();
			edit.putString(key, "8080");
			edit.commit();

		}
		return mPref.getString(key, "8080");

	}

	public static void setInt(String key, int value) {
		Log.e("shared", "" + value);
		if (null == key || mPref == null)
			return;
		Editor edit = mPref.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	public static void setPort(String key, String value) {
		Log.e("shared", "" + value);
		if (null == key || mPref == null)
			return;
		Editor edit = mPref.edit();
		edit.putString(key, value);
		edit.commit();
	}

}
