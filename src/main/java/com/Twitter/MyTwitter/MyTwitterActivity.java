package com.Twitter.MyTwitter;

import android.app.Activity;
import android.util.Log;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

public class MyTwitterActivity extends Activity {

	/**
	 * Posts message as a status of the user whose token and secret are given. It runs off the
	 * main thread and logs a failure, since the board calls it outside any try.
	 */
	public static void TweetSent(final String token, final String tokenSecret,
			final String consumerKey, final String consumerSecret,
			final String message) {
		// Android refuses network calls on the main thread, so the post runs on its own thread and
		// the caller returns at once.
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					ConfigurationBuilder cb = new ConfigurationBuilder();
					cb.setOAuthConsumerKey(consumerKey);
					cb.setOAuthConsumerSecret(consumerSecret);
					cb.setOAuthAccessToken(token);
					cb.setOAuthAccessTokenSecret(tokenSecret);
					Twitter twitter = new TwitterFactory(cb.build()).getInstance();
					twitter.updateStatus(message);
					Log.v("log", "tweet sent");
				} catch (Exception ex) {
					// Every failure ends here and is only logged; the caller never learns the
					// outcome.
					Log.v("log", "tweet failed: " + ex);
				}
			}
		};
		t.start();
	}
}
