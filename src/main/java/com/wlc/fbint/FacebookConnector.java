package com.wlc.fbint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Posts to the player's wall with the session that SessionStore keeps. The board makes one in
 * onCreate and then posts through the static postMessageOnWall.
 */
public class FacebookConnector {
	/**
	 * Static: each new connector replaces what all posts use, and posting before any is made fails
	 * on a null session.
	 */
	private static Facebook facebook;
	private static Context context;

	public FacebookConnector(String appId, Activity activity, Context context,
			String[] permissions) {
		FacebookConnector.facebook = new Facebook(appId);
		FacebookConnector.context = context;
	}

	/**
	 * Posts message to me/feed. Throws when no session is stored or the post fails.
	 */
	public static void postMessageOnWall(String message) throws Exception {
		// The token is read again on each post, so one saved after login is used.
		if (!SessionStore.restore(facebook, context)) {
			throw new FacebookError("Not logged in to Facebook");
		}
		Bundle params = new Bundle();
		params.putString("message", message);
		String response = facebook.request("me/feed", params, "POST");
		Log.v("log", "wall post: " + response);
	}
}
