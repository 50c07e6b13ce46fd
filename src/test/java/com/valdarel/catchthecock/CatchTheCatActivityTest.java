/*
 * Drives the board as a player would, under Robolectric: each test launches CatchTheCatActivity,
 * sets the cat's cell and blocked cells directly where a case needs them, taps cells and dialog
 * buttons, and checks drawables, the clock, sounds and started activities. trackSounds captures
 * every MediaPlayer before each test so that played can count the sounds still playing. start,
 * trap and assertRestarted are shared with GameRulesTest and ShareTest.
 */
package com.valdarel.catchthecock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What a player does on the board, each from the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchTheCatActivityTest {
	/**
	 * Static so the Robolectric listeners can fill it; cleared before each test so counts never
	 * carry over.
	 */
	static final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	/**
	 * Every player made is kept, and once its source is set, misuse of it fails as it would on a
	 * device.
	 */
	@Before
	public void trackSounds() {
		players.clear();
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		// Marks the most recently created player, taking it to be the one whose source is being
		// set.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				players.get(players.size() - 1).setInvalidStateBehavior(
						ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
	}

	/** How many players of the raw sound resId are playing. */
	static int played(int resId) {
		// Players that completed or were released are no longer STARTED, so 0 means no such sound
		// is playing now, not that none ever played.
		int count = 0;
		for (ShadowMediaPlayer player : players) {
			if (player.getSourceResId() == resId
					&& player.getState() == ShadowMediaPlayer.State.STARTED) {
				count++;
			}
		}
		return count;
	}

	static ActivityController<CatchTheCatActivity> start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// setup runs the activity through create, start and resume, so the board is laid out.
		return Robolectric.buildActivity(CatchTheCatActivity.class, launch).setup();
	}

	static void tap(CatchTheCatActivity a, int cell) {
		// Cells count from 1 and imagArray from 0; idling the main looper runs what the click
		// posted before the test checks anything.
		a.imagArray[cell - 1].performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Puts the cat on 59 with every neighbour but 69 blocked, and blocks 69. */
	static Dialog trap(CatchTheCatActivity a) {
		// old is set to 59 as well, so a step back, which moves current to old, keeps the cat on
		// 59.
		a.current = 59;
		a.old = 59;
		// With these five and then 69 blocked, all six neighbours of 59 are taken, so the latest
		// dialog is the share dialog.
		a.selectno.addAll(Arrays.asList(50, 51, 58, 60, 68));
		tap(a, 69);
		return ShadowDialog.getLatestDialog();
	}

	static int drawn(CatchTheCatActivity a, int cell) {
		return shadowOf(a.imagArray[cell - 1].getDrawable()).getCreatedFromResId();
	}

	static boolean running(CatchTheCatActivity a) {
		// Chronometer exposes no getter for whether it runs, so its private mStarted flag is read
		// reflectively.
		return ReflectionHelpers.getField(a.chronometer, "mStarted");
	}

	static void assertRestarted(CatchTheCatActivity a) {
		assertTrue(a.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CatchTheCatActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void startShowsTheEmptyBoardAndTheCat() {
		CatchTheCatActivity a = start().get();
		assertEquals(R.anim.slide_in_up, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
		assertTrue(a.findViewById(R.id.imageView2).isShown());
		assertEquals("00:00", a.chronometer.getText().toString());
		assertTrue(Arrays.asList(50, 58, 59).contains(a.current));
		// The 108 cells are 12 rows of 9.
		for (int cell = 1; cell <= 108; cell++) {
			assertTrue(a.imagArray[cell - 1].isEnabled());
			assertEquals(cell == a.current ? R.drawable.setimages1 : R.drawable.refresh_xml,
					drawn(a, cell));
		}
		assertFalse(running(a));
	}

	@Test
	public void tapBlocksTheCellAndTheCatSteps() {
		CatchTheCatActivity a = start().get();
		a.current = 59;
		// Cell 1 is a corner far from 59, so all six of the cat's neighbours stay free.
		tap(a, 1);
		assertFalse(a.imagArray[0].isEnabled());
		assertEquals(1, played(R.raw.swoosh03));
		assertTrue(running(a));
		// Of 59's free neighbours only 69 is on getperfectValue's list.
		assertEquals(69, a.current);
		assertEquals(R.drawable.setimages1, drawn(a, 69));
		assertEquals(R.drawable.refresh_xml, drawn(a, 59));
		// Once it has played, the swoosh's player is released.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());

		// A blocked cell and the cat's own cell ignore taps: selectno keeps only 1, the cat stays
		// and no new swoosh starts.
		tap(a, 1);
		tap(a, 69);
		assertEquals(69, a.current);
		assertEquals(Arrays.asList(1), a.selectno);
		assertEquals(0, played(R.raw.swoosh03));
	}

	@Test
	public void escapedCatOpensTheLostDialog() {
		CatchTheCatActivity a = start().get();
		// Cell 10 is row 1, column 0, on the outer ring that win accepts, so the cat has already
		// escaped and the next tap opens the lost dialog.
		a.current = 10;
		tap(a, 30);
		Dialog lost = ShadowDialog.getLatestDialog();
		assertTrue(lost.isShowing());
		assertEquals(10, a.current);
		tap(a, 31);
		assertEquals(1, played(R.raw.sad_trombone));

		Dialog again = ShadowDialog.getLatestDialog();
		again.findViewById(R.id.button2).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertFalse(again.isShowing());
		assertNotSame(again, prompt);
		assertEquals("Yes, quit", ((Button) prompt.findViewById(R.id.button1)).getText().toString());

		lost.findViewById(R.id.button1).performClick();
		assertRestarted(a);
	}

	@Test
	public void trappedCatStopsTheClockAndOffersTheShare() {
		CatchTheCatActivity a = start().get();
		Dialog share = trap(a);
		assertFalse(running(a));
		assertEquals(1, played(R.raw.cartoon));
		// The test clock never advances, so the stopped clock puts 00:00 into the share text.
		assertEquals("I caught the cock in less than 00:00 sec. Can you catch this in a lesser time? Try Now",
				((TextView) share.findViewById(R.id.txtMessageShare)).getText().toString());
		share.findViewById(R.id.btncancel).performClick();
		assertRestarted(a);
	}

	@Test
	public void optionsTurnTheSoundOff() {
		ActivityController<CatchTheCatActivity> board = start();
		CatchTheCatActivity a = board.get();
		a.findViewById(R.id.imageView2).performClick();
		Intent options = shadowOf(a).getNextStartedActivity();
		assertEquals(OptionActivity.class.getName(), options.getComponent().getClassName());
		// Pausing the board before the options screen opens and resuming it afterwards mirrors a
		// real visit, so resume picks up the new setting.
		board.pause();
		OptionActivity o = Robolectric.buildActivity(OptionActivity.class, options).setup().get();
		CheckBoxPreference sound = (CheckBoxPreference) o.findPreference("isSound");
		assertTrue(sound.isChecked());
		// isSound is the list's first item; clicking it unchecks the box and saves false.
		shadowOf(o.getListView()).performItemClick(0);
		assertFalse(sound.isChecked());

		board.resume();
		tap(a, 1);
		assertFalse(a.imagArray[0].isEnabled());
		assertEquals(0, played(R.raw.swoosh03));
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		CatchTheCatActivity a = start().get();
		// Back is sent as a down and an up event; button2 of the dialog it opens restarts the
		// game, while button1, on a second fresh board, finishes it with nothing started.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertRestarted(a);

		CatchTheCatActivity b = start().get();
		b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertTrue(b.isFinishing());
		assertNull(shadowOf(b).getNextStartedActivity());
	}
}
