/*
 * Checks where the share button of the trapped board's dialog leads: a toast when there is no
 * network, a Facebook login when no Facebook token is stored, a wall post with a stored or freshly
 * received token, and a tweet when a Twitter token and secret are in the default preferences.
 * Facebook posts are read from Facebook.posts, and the tweet is caught by a local HTTP server that
 * twitter4j is pointed at.
 */
package com.valdarel.catchthecock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wlc.fbint.Facebook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Sharing the time after the cat is trapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Carries 00:00 because the test clock never advances before the trap.
	 */
	static final String MESSAGE = "I caught the cock in less than 00:00 sec. Can you catch this in a lesser time? Try Now";

	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void clearPosts() {
		// posts is static, so it is emptied before each test.
		Facebook.posts.clear();
	}

	@After
	public void clearTwitterServer() {
		// twitter4j reads this system property, so it must not leak into later tests.
		System.clearProperty("twitter4j.restBaseURL");
	}

	static void share(CatchTheCatActivity a) {
		CatchTheCatActivityTest.trap(a).findViewById(R.id.btnYes).performClick();
	}

	/** Waits for the post thread to restart the game. */
	static Intent restartOf(Activity a) throws InterruptedException {
		// Posting runs on another thread, so the restart is polled every 50 ms for up to 5
		// seconds; null on timeout.
		ShadowActivity shadow = shadowOf(a);
		for (int i = 0; i < 100; i++) {
			Intent next = shadow.getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void shareWithoutNetworkSaysSo() {
		// No active network info means no connection.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		CatchTheCatActivity a = CatchTheCatActivityTest.start().get();
		share(a);
		assertEquals("Internet connection not available", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void firstShareLogsInToFacebookThenPosts() throws Exception {
		CatchTheCatActivity a = CatchTheCatActivityTest.start().get();
		share(a);
		ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
		// 32665 is Facebook.AUTHORIZE_REQUEST_CODE; the login does not answer by itself, so
		// nothing is posted yet.
		assertEquals(32665, login.requestCode);
		assertTrue(Facebook.posts.isEmpty());
		// Cleared so restartOf sees the restart rather than the login intent.
		shadowOf(a).clearNextStartedActivities();

		// The login result's access_token is stored under MYFB_TOKEN/TOKEN and used for the single
		// post.
		shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK,
				new Intent().putExtra("access_token", "fb-token"));
		assertEquals(CatchTheCatActivity.class.getName(), restartOf(a).getComponent().getClassName());
		assertEquals("fb-token", a.getSharedPreferences("MYFB_TOKEN", Context.MODE_PRIVATE)
				.getString("TOKEN", null));
		assertEquals(1, Facebook.posts.size());
		assertArrayEquals(new String[] { "me/feed", MESSAGE, "fb-token" }, Facebook.posts.get(0));
	}

	@Test
	public void shareWithAStoredFacebookTokenPostsAtOnce() throws Exception {
		context.getSharedPreferences("MYFB_TOKEN", Context.MODE_PRIVATE).edit()
				.putString("TOKEN", "kept").commit();
		CatchTheCatActivity a = CatchTheCatActivityTest.start().get();
		share(a);
		assertEquals(CatchTheCatActivity.class.getName(), restartOf(a).getComponent().getClassName());
		assertArrayEquals(new String[] { "me/feed", MESSAGE, "kept" }, Facebook.posts.get(0));
		// Only the restart was started: no login screen.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void shareWithATwitterTokenTweets() throws Exception {
		final BlockingQueue<String[]> requests = new ArrayBlockingQueue<String[]>(4);
		// Port 0 takes any free port; each request is recorded as method and path, form body and
		// Authorization header, then answered with 200 and {}.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				InputStream in = exchange.getRequestBody();
				String body = new String(in.readAllBytes(), "UTF-8");
				requests.add(new String[] { exchange.getRequestMethod() + " "
						+ exchange.getRequestURI().getPath(), body,
						exchange.getRequestHeaders().getFirst("Authorization") });
				byte[] answer = "{}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			}
		});
		server.start();
		try {
			// Sends twitter4j's REST calls to that server.
			System.setProperty("twitter4j.restBaseURL", "http://127.0.0.1:"
					+ server.getAddress().getPort() + "/1.1/");
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString("token", "tw-token").putString("tokenSecret", "tw-secret").commit();
			CatchTheCatActivity a = CatchTheCatActivityTest.start().get();
			share(a);
			// The tweet goes out on its own thread, so the restart is checked at once and the
			// request is awaited below.
			CatchTheCatActivityTest.assertRestarted(a);

			String[] request = requests.poll(20, TimeUnit.SECONDS);
			assertEquals("POST /1.1/statuses/update.json", request[0]);
			// Only the first form field is compared: the status text, which lacks the space before
			// sec. that the Facebook message has.
			assertEquals("status=" + MESSAGE.replace(" sec.", "sec."),
					URLDecoder.decode(request[1], "UTF-8").split("&")[0]);
			assertTrue(request[2], request[2].contains("oauth_token=\"tw-token\""));
			assertTrue(Facebook.posts.isEmpty());
		} finally {
			server.stop(0);
		}
	}
}
