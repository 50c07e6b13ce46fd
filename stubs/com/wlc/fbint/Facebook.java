/*
 * Stand-in for Facebook's SDK, its sign-in and its Graph service, which can't be had here. The
 * login is started as an activity for a result and never answers by itself; the Graph service
 * makes no network call: it refuses a request without an access token and keeps each accepted
 * post in posts.
 */
package com.wlc.fbint;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Facebook {
	public static final int AUTHORIZE_REQUEST_CODE = 32665;
	public static final String TOKEN = "access_token";

	/** Each accepted Graph post: its path, message and access token. */
	public static final List<String[]> posts = new ArrayList<String[]>();

	private String appId;
	private String accessToken;
	private DialogListener authListener;

	public interface DialogListener {
		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	/**
	 * Starts Facebook's login; its result reaches authorizeCallback through the activity's
	 * onActivityResult.
	 */
	public void authorize(Activity activity, String[] permissions,
			DialogListener listener) {
		authListener = listener;
		Intent intent = new Intent();
		intent.setClassName("com.facebook.katana", "com.facebook.katana.ProxyAuth");
		intent.putExtra("client_id", appId);
		intent.putExtra("scope", permissions);
		try {
			activity.startActivityForResult(intent, AUTHORIZE_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			listener.onError(new DialogError("Facebook login is not available"));
		}
	}

	/**
	 * Ignores requestCode and resultCode and never calls onCancel, unlike the SDK, which checks
	 * the code and reports a cancelled login.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		String token = data == null ? null : data.getStringExtra(TOKEN);
		if (token == null) {
			authListener.onFacebookError(new FacebookError("No access token"));
		} else {
			accessToken = token;
			authListener.onComplete(data.getExtras());
		}
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public String request(String graphPath, Bundle params, String httpMethod) {
		if (accessToken == null) {
			throw new FacebookError("An active access token must be used");
		}
		synchronized (posts) {
			posts.add(new String[] { graphPath, params.getString("message"), accessToken });
			return "{\"id\":\"" + posts.size() + "\"}";
		}
	}
}
