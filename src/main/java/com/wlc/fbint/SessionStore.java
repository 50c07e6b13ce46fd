package com.wlc.fbint;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Facebook access token in the preferences MYFB_TOKEN under TOKEN, where the board looks
 * for it.
 */
public class SessionStore {
	private static final String KEY = "MYFB_TOKEN";
	private static final String TOKEN = "TOKEN";

	public static boolean save(Facebook session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY,
				Context.MODE_PRIVATE).edit();
		// A null token removes the entry, so restore then reports false.
		editor.putString(TOKEN, session.getAccessToken());
		return editor.commit();
	}

	/**
	 * Gives session the stored token. False when none is stored.
	 */
	public static boolean restore(Facebook session, Context context) {
		String token = context.getSharedPreferences(KEY, Context.MODE_PRIVATE)
				.getString(TOKEN, null);
		// Set even when null, which clears any token the session held.
		session.setAccessToken(token);
		return token != null;
	}
}
