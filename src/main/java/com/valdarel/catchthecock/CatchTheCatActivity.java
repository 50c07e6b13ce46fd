/*
 * Runs a single-screen game on a board of 108 tappable cells, numbered 1 to 108 and held in
 * imagArray at index cell − 1, where the player blocks one cell per tap and a cat image then steps
 * to a free neighbouring cell. Each tap goes from onClick to clickevent, which either ends the
 * game or calls getAvailablePosition; that method filters the neighbours against selectno, picks a
 * move through getperfectValue and redraws the board with setImage and refreshXml. The fields
 * current, old, selectno and chronometer are the game state that all these methods share. A cat
 * standing on a border cell when the player taps leads to a try-again dialog, while a cat with no
 * free neighbour leads to a share dialog that can post the elapsed time to Facebook or Twitter.
 * Every restart works by finishing this activity and starting its own intent again, so all fields
 * return to their initial values.
 */
package com.valdarel.catchthecock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Twitter.MyTwitter.MyTwitterActivity;
import com.Twitter.MyTwitter.Twitter1;
import com.wlc.fbint.DialogError;
import com.wlc.fbint.Facebook;
import com.wlc.fbint.Facebook.DialogListener;
import com.wlc.fbint.FacebookConnector;
import com.wlc.fbint.FacebookError;
import com.wlc.fbint.SessionStore;
import com.wlc.fbint.Util;

import java.util.ArrayList;
import java.util.Random;

/**
 * Serves as the click listener for all 108 cells, so onClick must work out which cell was tapped
 * from the View it receives.
 */
public class CatchTheCatActivity extends Activity implements OnClickListener {
	/**
	 * Holds the cells in board order, so cell n is imagArray[n - 1]; setImage, refreshXml and the
	 * start-position code all index it this way.
	 */
	ImageView[] imagArray = null;
	/**
	 * Holds one view per cell, numbered in the same order as R.id.iv1 to R.id.iv108; onClick
	 * compares the tapped view against these by reference.
	 */
	ImageView cellImage1, cellImage2, cellImage3, cellImage4, cellImage5,
			cellImage6, cellImage7, cellImage8, cellImage9, cellImage10,
			cellImage11, cellImage12, cellImage13, cellImage14, cellImage15,
			cellImage16, cellImage17, cellImage18, cellImage19, cellImage20,
			cellImage21, cellImage22, cellImage23, cellImage24, cellImage25,
			cellImage26, cellImage27, cellImage28, cellImage29, cellImage30,
			cellImage31, cellImage32, cellImage33, cellImage34, cellImage35,
			cellImage36, cellImage37, cellImage38, cellImage39, cellImage40,
			cellImage41, cellImage42, cellImage43, cellImage44, cellImage45,
			cellImage46, cellImage47, cellImage48, cellImage49, cellImage50,
			cellImage51, cellImage52, cellImage53, cellImage54, cellImage55,
			cellImage56, cellImage57, cellImage58, cellImage59, cellImage60,
			cellImage61, cellImage62, cellImage63, cellImage64, cellImage65,
			cellImage66, cellImage67, cellImage68, cellImage69, cellImage70,
			cellImage71, cellImage72, cellImage73, cellImage74, cellImage75,
			cellImage76, cellImage77, cellImage78, cellImage79, cellImage80,
			cellImage81, cellImage82, cellImage83, cellImage84, cellImage85,
			cellImage86, cellImage87, cellImage88, cellImage89, cellImage90,
			cellImage91, cellImage92, cellImage93, cellImage94, cellImage95,
			cellImage96, cellImage97, cellImage98, cellImage99, cellImage100,
			cellImage101, cellImage102, cellImage103, cellImage104,
			cellImage105, cellImage106, cellImage107, cellImage108;
	/* Private variables for Facebook object */
	private final Handler mFacebookHandler = new Handler();
	String appid = "YOUR_FACEBOOK_APP_ID";
	Handler handler = new Handler();
	/**
	 * Passed both to FacebookConnector and to each facebook.authorize call, so the login and the
	 * wall post ask for the same permission.
	 */
	private String[] mPermissions = { "publish_stream" };
	private FacebookConnector fbconnector;

	/**
	 * beforeFirstMove stays true until the first blocked cell starts the timer, and onKeyUp also
	 * reads it. playLoseSound is cleared after the losing sound plays once.
	 */
	boolean beforeFirstMove = true, playLoseSound = true;

	/**
	 * current is the 1-based cell the cat occupies and old is the cell it came from; both start at
	 * 59, the default start cell. nextPosition keeps the last chosen move, and loopIndex only
	 * counts the listener loop in onCreate.
	 */
	int nextPosition = 0, current = 59, old = 59, loopIndex = 0;
	/**
	 * Cell numbers the player has blocked, in tap order. getAvailablePosition drops any neighbour
	 * found here, and since a cell is disabled when it is added, no cell is added twice by taps.
	 */
	ArrayList<Integer> selectno = new ArrayList<Integer>();
	SharedPreferences prefs, defaultPrefs;
	Chronometer chronometer;
	/**
	 * Controls only the tap sound in clickevent. It is read from default preferences in onCreate
	 * and read again in onResume.
	 */
	boolean isSound = true;
	ImageView pref;
	Facebook facebook;
	Twitter1 twitterConnector;
	MyTwitterActivity twitterActivity;

	private static final String twitter_consumer_key = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String twitter_secret_key = "YOUR_TWITTER_CONSUMER_SECRET";

	/**
	 * Builds the board, places the cat on its start cell and registers the listeners; the timer
	 * does not start here but on the first blocked cell.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newmain);
		// Takes effect on the enter animation because it is called right after setContentView,
		// during activity start.
		overridePendingTransition(R.anim.slide_in_up, R.anim.hold);
		pref = (ImageView) findViewById(R.id.imageView2);
		cellImage1 = (ImageView) findViewById(R.id.iv1);
		cellImage2 = (ImageView) findViewById(R.id.iv2);
		cellImage3 = (ImageView) findViewById(R.id.iv3);
		cellImage4 = (ImageView) findViewById(R.id.iv4);
		cellImage5 = (ImageView) findViewById(R.id.iv5);
		cellImage6 = (ImageView) findViewById(R.id.iv6);
		cellImage7 = (ImageView) findViewById(R.id.iv7);
		cellImage8 = (ImageView) findViewById(R.id.iv8);
		cellImage9 = (ImageView) findViewById(R.id.iv9);
		cellImage10 = (ImageView) findViewById(R.id.iv10);
		cellImage11 = (ImageView) findViewById(R.id.iv11);
		cellImage12 = (ImageView) findViewById(R.id.iv12);
		cellImage13 = (ImageView) findViewById(R.id.iv13);
		cellImage14 = (ImageView) findViewById(R.id.iv14);
		cellImage15 = (ImageView) findViewById(R.id.iv15);
		cellImage16 = (ImageView) findViewById(R.id.iv16);
		cellImage17 = (ImageView) findViewById(R.id.iv17);
		cellImage18 = (ImageView) findViewById(R.id.iv18);
		cellImage19 = (ImageView) findViewById(R.id.iv19);
		cellImage20 = (ImageView) findViewById(R.id.iv20);
		cellImage21 = (ImageView) findViewById(R.id.iv21);
		cellImage22 = (ImageView) findViewById(R.id.iv22);
		cellImage23 = (ImageView) findViewById(R.id.iv23);
		cellImage24 = (ImageView) findViewById(R.id.iv24);
		cellImage25 = (ImageView) findViewById(R.id.iv25);
		cellImage26 = (ImageView) findViewById(R.id.iv26);
		cellImage27 = (ImageView) findViewById(R.id.iv27);
		cellImage28 = (ImageView) findViewById(R.id.iv28);
		cellImage29 = (ImageView) findViewById(R.id.iv29);
		cellImage30 = (ImageView) findViewById(R.id.iv30);
		cellImage31 = (ImageView) findViewById(R.id.iv31);
		cellImage32 = (ImageView) findViewById(R.id.iv32);
		cellImage33 = (ImageView) findViewById(R.id.iv33);
		cellImage34 = (ImageView) findViewById(R.id.iv34);
		cellImage35 = (ImageView) findViewById(R.id.iv35);
		cellImage36 = (ImageView) findViewById(R.id.iv36);
		cellImage37 = (ImageView) findViewById(R.id.iv37);
		cellImage38 = (ImageView) findViewById(R.id.iv38);
		cellImage39 = (ImageView) findViewById(R.id.iv39);
		cellImage40 = (ImageView) findViewById(R.id.iv40);
		cellImage41 = (ImageView) findViewById(R.id.iv41);
		cellImage42 = (ImageView) findViewById(R.id.iv42);
		cellImage43 = (ImageView) findViewById(R.id.iv43);
		cellImage44 = (ImageView) findViewById(R.id.iv44);
		cellImage45 = (ImageView) findViewById(R.id.iv45);
		cellImage46 = (ImageView) findViewById(R.id.iv46);
		cellImage47 = (ImageView) findViewById(R.id.iv47);
		cellImage48 = (ImageView) findViewById(R.id.iv48);
		cellImage49 = (ImageView) findViewById(R.id.iv49);
		cellImage50 = (ImageView) findViewById(R.id.iv50);
		cellImage51 = (ImageView) findViewById(R.id.iv51);
		cellImage52 = (ImageView) findViewById(R.id.iv52);
		cellImage53 = (ImageView) findViewById(R.id.iv53);
		cellImage54 = (ImageView) findViewById(R.id.iv54);
		cellImage55 = (ImageView) findViewById(R.id.iv55);
		cellImage56 = (ImageView) findViewById(R.id.iv56);
		cellImage57 = (ImageView) findViewById(R.id.iv57);
		cellImage58 = (ImageView) findViewById(R.id.iv58);
		cellImage59 = (ImageView) findViewById(R.id.iv59);
		cellImage60 = (ImageView) findViewById(R.id.iv60);
		cellImage61 = (ImageView) findViewById(R.id.iv61);
		cellImage62 = (ImageView) findViewById(R.id.iv62);
		cellImage63 = (ImageView) findViewById(R.id.iv63);
		cellImage64 = (ImageView) findViewById(R.id.iv64);
		cellImage65 = (ImageView) findViewById(R.id.iv65);
		cellImage66 = (ImageView) findViewById(R.id.iv66);
		cellImage67 = (ImageView) findViewById(R.id.iv67);
		cellImage68 = (ImageView) findViewById(R.id.iv68);
		cellImage69 = (ImageView) findViewById(R.id.iv69);
		cellImage70 = (ImageView) findViewById(R.id.iv70);
		cellImage71 = (ImageView) findViewById(R.id.iv71);
		cellImage72 = (ImageView) findViewById(R.id.iv72);
		cellImage73 = (ImageView) findViewById(R.id.iv73);
		cellImage74 = (ImageView) findViewById(R.id.iv74);
		cellImage75 = (ImageView) findViewById(R.id.iv75);
		cellImage76 = (ImageView) findViewById(R.id.iv76);
		cellImage77 = (ImageView) findViewById(R.id.iv77);
		cellImage78 = (ImageView) findViewById(R.id.iv78);
		cellImage79 = (ImageView) findViewById(R.id.iv79);
		cellImage80 = (ImageView) findViewById(R.id.iv80);
		cellImage81 = (ImageView) findViewById(R.id.iv81);
		cellImage82 = (ImageView) findViewById(R.id.iv82);
		cellImage83 = (ImageView) findViewById(R.id.iv83);
		cellImage84 = (ImageView) findViewById(R.id.iv84);
		cellImage85 = (ImageView) findViewById(R.id.iv85);
		cellImage86 = (ImageView) findViewById(R.id.iv86);
		cellImage87 = (ImageView) findViewById(R.id.iv87);
		cellImage88 = (ImageView) findViewById(R.id.iv88);
		cellImage89 = (ImageView) findViewById(R.id.iv89);
		cellImage90 = (ImageView) findViewById(R.id.iv90);
		cellImage91 = (ImageView) findViewById(R.id.iv91);
		cellImage92 = (ImageView) findViewById(R.id.iv92);
		cellImage93 = (ImageView) findViewById(R.id.iv93);
		cellImage94 = (ImageView) findViewById(R.id.iv94);
		cellImage95 = (ImageView) findViewById(R.id.iv95);
		cellImage96 = (ImageView) findViewById(R.id.iv96);
		cellImage97 = (ImageView) findViewById(R.id.iv97);
		cellImage98 = (ImageView) findViewById(R.id.iv98);
		cellImage99 = (ImageView) findViewById(R.id.iv99);
		cellImage100 = (ImageView) findViewById(R.id.iv100);
		cellImage101 = (ImageView) findViewById(R.id.iv101);
		cellImage102 = (ImageView) findViewById(R.id.iv102);
		cellImage103 = (ImageView) findViewById(R.id.iv103);
		cellImage104 = (ImageView) findViewById(R.id.iv104);
		cellImage105 = (ImageView) findViewById(R.id.iv105);
		cellImage106 = (ImageView) findViewById(R.id.iv106);
		cellImage107 = (ImageView) findViewById(R.id.iv107);
		cellImage108 = (ImageView) findViewById(R.id.iv108);

		chronometer = (Chronometer) findViewById(R.id.chronometer1);
		// Reads the same "isSound" key that onResume reads again, defaulting to sound on when the
		// key is absent.
		isSound = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("isSound", true);
		// Opens OptionActivity. When the player returns, onResume picks up any change to the sound
		// setting.
		pref.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(CatchTheCatActivity.this,
						OptionActivity.class);
				startActivity(i);
			}
		});

		// This Facebook instance is used for both authorize calls and for the authorizeCallback in
		// onActivityResult, so all three must share it.
		facebook = new Facebook(appid);
		/********* Twitter integration Start Here ****************/
		twitterConnector = new Twitter1(R.drawable.ic_launcher);
		twitterActivity = new MyTwitterActivity();

		// Built with the same appid and permissions as facebook; the posting threads call
		// FacebookConnector.postMessageOnWall statically.
		fbconnector = new FacebookConnector(appid, this,
				getApplicationContext(), mPermissions);
		SharedPreferences fbPrefs = getSharedPreferences("MYFB_TOKEN", MODE_PRIVATE);
		String token = fbPrefs.getString("TOKEN", null);

		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String twitterToken = defaultPrefs.getString("token", null);
		String twitterTokenSecret = defaultPrefs.getString("tokenSecret", null);

		// Lists the cells in numeric order, which makes imagArray[n - 1] the view for cell n; the
		// trailing comma is allowed by Java array initialisers.
		imagArray = new ImageView[] { cellImage1, cellImage2, cellImage3,
				cellImage4, cellImage5, cellImage6, cellImage7, cellImage8,
				cellImage9, cellImage10, cellImage11, cellImage12, cellImage13,
				cellImage14, cellImage15, cellImage16, cellImage17, cellImage18,
				cellImage19, cellImage20, cellImage21, cellImage22, cellImage23,
				cellImage24, cellImage25, cellImage26, cellImage27, cellImage28,
				cellImage29, cellImage30, cellImage31, cellImage32, cellImage33,
				cellImage34, cellImage35, cellImage36, cellImage37, cellImage38,
				cellImage39, cellImage40, cellImage41, cellImage42, cellImage43,
				cellImage44, cellImage45, cellImage46, cellImage47, cellImage48,
				cellImage49, cellImage50, cellImage51, cellImage52, cellImage53,
				cellImage54, cellImage55, cellImage56, cellImage57, cellImage58,
				cellImage59, cellImage60, cellImage61, cellImage62, cellImage63,
				cellImage64, cellImage65, cellImage66, cellImage67, cellImage68,
				cellImage69, cellImage70, cellImage71, cellImage72, cellImage73,
				cellImage74, cellImage75, cellImage76, cellImage77, cellImage78,
				cellImage79, cellImage80, cellImage81, cellImage82, cellImage83,
				cellImage84, cellImage85, cellImage86, cellImage87, cellImage88,
				cellImage89, cellImage90, cellImage91, cellImage92, cellImage93,
				cellImage94, cellImage95, cellImage96, cellImage97, cellImage98,
				cellImage99, cellImage100, cellImage101, cellImage102,
				cellImage103, cellImage104, cellImage105, cellImage106,
				cellImage107, cellImage108, };
		// Picks the start cell: nextInt(high - low) + low gives 50 to 59, since nextInt(10)
		// returns 0 to 9.
		Random r = new Random();
		int low = 50;
		int high = 60;
		int roll = r.nextInt(high - low) + low;
		Log.d("asd", roll + "");
		// Only rolls of 50, 58 or 59 satisfy this test within that range; they move the cat there
		// and set old to match. Any other roll, such as 55, leaves current at its default of 59
		// and draws the cat there.
		if (roll == 50 || roll == 59 || roll == 68 || roll == 58 || roll == 60) {
			imagArray[roll - 1].setImageResource(R.drawable.setimages1);
			current = roll;
			old = roll;
		} else {
			imagArray[current - 1].setImageResource(R.drawable.setimages1);
		}

		// Registers this activity for every cell, including the one the cat is on; onClick and
		// clickevent ignore taps on that cell.
		for (loopIndex = 0; loopIndex < imagArray.length; loopIndex++)
			imagArray[loopIndex].setOnClickListener(this);

	}

	/**
	 * Maps the tapped view to its cell number and hands it to clickevent unless the cat sits
	 * there. Views that are not cells, such as pref, match no branch and do nothing.
	 */
	@Override
	public void onClick(View check) {

		if (check == cellImage1) {
			if (current != 1) {
				clickevent(1, cellImage1);
			}
		} else if (check == cellImage2) {
			if (current != 2) {
				clickevent(2, cellImage2);
			}
		} else if (check == cellImage3) {
			if (current != 3) {
				clickevent(3, cellImage3);
			}
		} else if (check == cellImage4) {
			if (current != 4) {
				clickevent(4, cellImage4);
			}
		} else if (check == cellImage5) {
			if (current != 5) {
				clickevent(5, cellImage5);
			}
		} else if (check == cellImage6) {
			if (current != 6) {
				clickevent(6, cellImage6);
			}
		} else if (check == cellImage7) {
			if (current != 7) {
				clickevent(7, cellImage7);
			}
		} else if (check == cellImage8) {
			if (current != 8) {
				clickevent(8, cellImage8);
			}
		} else if (check == cellImage9) {
			if (current != 9) {
				clickevent(9, cellImage9);
			}
		} else if (check == cellImage10) {
			if (current != 10) {
				clickevent(10, cellImage10);
			}
		} else if (check == cellImage11) {
			if (current != 11) {
				clickevent(11, cellImage11);
			}
		} else if (check == cellImage12) {
			if (current != 12) {
				clickevent(12, cellImage12);
			}
		} else if (check == cellImage13) {
			if (current != 13) {
				clickevent(13, cellImage13);
			}
		} else if (check == cellImage14) {
			if (current != 14) {
				clickevent(14, cellImage14);
			}
		} else if (check == cellImage15) {
			if (current != 15) {
				clickevent(15, cellImage15);
			}
		} else if (check == cellImage16) {
			if (current != 16) {
				clickevent(16, cellImage16);
			}
		} else if (check == cellImage17) {
			if (current != 17) {
				clickevent(17, cellImage17);
			}
		} else if (check == cellImage18) {
			if (current != 18) {
				clickevent(18, cellImage18);
			}
		} else if (check == cellImage19) {
			if (current != 19) {
				clickevent(19, cellImage19);
			}
		} else if (check == cellImage20) {
			if (current != 20) {
				clickevent(20, cellImage20);
			}
		} else if (check == cellImage21) {
			if (current != 21) {
				clickevent(21, cellImage21);
			}
		} else if (check == cellImage22) {
			if (current != 22) {
				clickevent(22, cellImage22);
			}
		} else if (check == cellImage23) {
			if (current != 23) {
				clickevent(23, cellImage23);
			}
		} else if (check == cellImage24) {
			if (current != 24) {
				clickevent(24, cellImage24);
			}
		} else if (check == cellImage25) {
			if (current != 25) {
				clickevent(25, cellImage25);
			}
		} else if (check == cellImage26) {
			if (current != 26) {
				clickevent(26, cellImage26);
			}
		} else if (check == cellImage27) {
			if (current != 27) {
				clickevent(27, cellImage27);
			}
		} else if (check == cellImage28) {
			if (current != 28) {
				clickevent(28, cellImage28);
			}
		} else if (check == cellImage29) {
			if (current != 29) {
				clickevent(29, cellImage29);
			}
		} else if (check == cellImage30) {
			if (current != 30) {
				clickevent(30, cellImage30);
			}
		} else if (check == cellImage31) {
			if (current != 31) {
				clickevent(31, cellImage31);
			}
		} else if (check == cellImage32) {
			if (current != 32) {
				clickevent(32, cellImage32);
			}
		} else if (check == cellImage33) {
			if (current != 33) {
				clickevent(33, cellImage33);
			}
		} else if (check == cellImage34) {
			if (current != 34) {
				clickevent(34, cellImage34);
			}
		} else if (check == cellImage35) {
			if (current != 35) {
				clickevent(35, cellImage35);
			}
		} else if (check == cellImage36) {
			if (current != 36) {
				clickevent(36, cellImage36);
			}
		} else if (check == cellImage37) {
			if (current != 37) {
				clickevent(37, cellImage37);
			}
		} else if (check == cellImage38) {
			if (current != 38) {
				clickevent(38, cellImage38);
			}
		} else if (check == cellImage39) {
			if (current != 39) {
				clickevent(39, cellImage39);
			}
		} else if (check == cellImage40) {
			if (current != 40) {
				clickevent(40, cellImage40);
			}
		} else if (check == cellImage41) {
			if (current != 41) {
				clickevent(41, cellImage41);
			}
		} else if (check == cellImage42) {
			if (current != 42) {
				clickevent(42, cellImage42);
			}
		} else if (check == cellImage43) {
			if (current != 43) {
				clickevent(43, cellImage43);
			}
		} else if (check == cellImage44) {
			if (current != 44) {
				clickevent(44, cellImage44);
			}
		} else if (check == cellImage45) {
			if (current != 45) {
				clickevent(45, cellImage45);
			}
		} else if (check == cellImage46) {
			if (current != 46) {
				clickevent(46, cellImage46);
			}
		} else if (check == cellImage47) {
			if (current != 47) {
				clickevent(47, cellImage47);
			}
		} else if (check == cellImage48) {
			if (current != 48) {
				clickevent(48, cellImage48);
			}
		} else if (check == cellImage49) {
			if (current != 49) {
				clickevent(49, cellImage49);
			}
		} else if (check == cellImage50) {
			if (current != 50) {
				clickevent(50, cellImage50);
			}
		}
		// The dispatch is split into separate if-chains (1–50, 51–60, 61–90, 91–100, 101–108);
		// each chain is tested in turn, but a view equals at most one cell field, so at most one
		// clickevent runs per tap.
		if (check == cellImage51) {
			if (current != 51) {
				clickevent(51, cellImage51);
			}
		} else if (check == cellImage52) {
			if (current != 52) {
				clickevent(52, cellImage52);
			}
		} else if (check == cellImage53) {
			if (current != 53) {
				clickevent(53, cellImage53);
			}
		} else if (check == cellImage54) {
			if (current != 54) {
				clickevent(54, cellImage54);
			}
		} else if (check == cellImage55) {
			if (current != 55) {
				clickevent(55, cellImage55);
			}
		} else if (check == cellImage56) {
			if (current != 56) {
				clickevent(56, cellImage56);
			}
		} else if (check == cellImage57) {
			if (current != 57) {
				clickevent(57, cellImage57);
			}
		} else if (check == cellImage58) {
			if (current != 58) {
				clickevent(58, cellImage58);
			}
		} else if (check == cellImage59) {
			if (current != 59) {
				clickevent(59, cellImage59);
			}
		} else if (check == cellImage60) {
			if (current != 60) {
				clickevent(60, cellImage60);
			}
		}
		if (check == cellImage61) {
			if (current != 61) {
				clickevent(61, cellImage61);
			}
		} else if (check == cellImage62) {
			if (current != 62) {
				clickevent(62, cellImage62);
			}
		} else if (check == cellImage63) {
			if (current != 63) {
				clickevent(63, cellImage63);
			}
		} else if (check == cellImage64) {
			if (current != 64) {
				clickevent(64, cellImage64);
			}
		} else if (check == cellImage65) {
			if (current != 65) {
				clickevent(65, cellImage65);
			}
		} else if (check == cellImage66) {
			if (current != 66) {
				clickevent(66, cellImage66);
			}
		} else if (check == cellImage67) {
			if (current != 67) {
				clickevent(67, cellImage67);
			}
		} else if (check == cellImage68) {
			if (current != 68) {
				clickevent(68, cellImage68);
			}
		} else if (check == cellImage69) {
			if (current != 69) {
				clickevent(69, cellImage69);
			}
		} else if (check == cellImage70) {
			if (current != 70) {
				clickevent(70, cellImage70);
			}
		} else if (check == cellImage71) {
			if (current != 71) {
				clickevent(71, cellImage71);
			}
		} else if (check == cellImage72) {
			if (current != 72) {
				clickevent(72, cellImage72);
			}
		} else if (check == cellImage73) {
			if (current != 73) {
				clickevent(73, cellImage73);
			}
		} else if (check == cellImage74) {
			if (current != 74) {
				clickevent(74, cellImage74);
			}
		} else if (check == cellImage75) {
			if (current != 75) {
				clickevent(75, cellImage75);
			}
		} else if (check == cellImage76) {
			if (current != 76) {
				clickevent(76, cellImage76);
			}
		} else if (check == cellImage77) {
			if (current != 77) {
				clickevent(77, cellImage77);
			}
		} else if (check == cellImage78) {
			if (current != 78) {
				clickevent(78, cellImage78);
			}
		} else if (check == cellImage79) {
			if (current != 79) {
				clickevent(79, cellImage79);
			}
		} else if (check == cellImage80) {
			if (current != 80) {
				clickevent(80, cellImage80);
			}
		} else if (check == cellImage81) {
			if (current != 81) {
				clickevent(81, cellImage81);
			}
		} else if (check == cellImage82) {
			if (current != 82) {
				clickevent(82, cellImage82);
			}
		} else if (check == cellImage83) {
			if (current != 83) {
				clickevent(83, cellImage83);
			}
		} else if (check == cellImage84) {
			if (current != 84) {
				clickevent(84, cellImage84);
			}
		} else if (check == cellImage85) {
			if (current != 85) {
				clickevent(85, cellImage85);
			}
		} else if (check == cellImage86) {
			if (current != 86) {
				clickevent(86, cellImage86);
			}
		} else if (check == cellImage87) {
			if (current != 87) {
				clickevent(87, cellImage87);
			}
		} else if (check == cellImage88) {
			if (current != 88) {
				clickevent(88, cellImage88);
			}
		} else if (check == cellImage89) {
			if (current != 89) {
				clickevent(89, cellImage89);
			}
		} else if (check == cellImage90) {
			if (current != 90) {
				clickevent(90, cellImage90);
			}
		}
		if (check == cellImage91) {
			if (current != 91) {
				clickevent(91, cellImage91);
			}
		} else if (check == cellImage92) {
			if (current != 92) {
				clickevent(92, cellImage92);
			}
		} else if (check == cellImage93) {
			if (current != 93) {
				clickevent(93, cellImage93);
			}
		} else if (check == cellImage94) {
			if (current != 94) {
				clickevent(94, cellImage94);
			}
		} else if (check == cellImage95) {
			if (current != 95) {
				clickevent(95, cellImage95);
			}
		} else if (check == cellImage96) {
			if (current != 96) {
				clickevent(96, cellImage96);
			}
		} else if (check == cellImage97) {
			if (current != 97) {
				clickevent(97, cellImage97);
			}
		} else if (check == cellImage98) {
			if (current != 98) {
				clickevent(98, cellImage98);
			}
		} else if (check == cellImage99) {
			if (current != 99) {
				clickevent(99, cellImage99);
			}
		} else if (check == cellImage100) {
			if (current != 100) {
				clickevent(100, cellImage100);
			}
		}
		if (check == cellImage101) {
			if (current != 101) {
				clickevent(101, cellImage101);
			}
		} else if (check == cellImage102) {
			if (current != 102) {
				clickevent(102, cellImage102);
			}
		} else if (check == cellImage103) {
			if (current != 103) {
				clickevent(103, cellImage103);
			}
		} else if (check == cellImage104) {
			if (current != 104) {
				clickevent(104, cellImage104);
			}
		} else if (check == cellImage105) {
			if (current != 105) {
				clickevent(105, cellImage105);
			}
		} else if (check == cellImage106) {
			if (current != 106) {
				clickevent(106, cellImage106);
			}
		} else if (check == cellImage107) {
			if (current != 107) {
				clickevent(107, cellImage107);
			}
		} else if (check == cellImage108) {
			if (current != 108) {
				clickevent(108, cellImage108);
			}
		}

	}

	/**
	 * Moves the cat one step from position and returns the cells it could move to. If no neighbour
	 * is free, the cat is trapped, so the timer stops and the share dialog opens instead.
	 */
	public ArrayList<Integer> getAvailablePosition(int position) {

		// availableList gets the six raw neighbour numbers. finalList keeps those that are not
		// blocked, minus the previous cell when enough others remain.
		ArrayList<Integer> availableList = new ArrayList<Integer>();
		ArrayList<Integer> finalList = new ArrayList<Integer>();
		Log.d("current value", "" + position);
		// The coin flip changes only the order of the list. The first two entries are the same in
		// both orders, and the order matters only when getperfectValue falls back to the list's
		// first free entry.
		if (Math.random() < 0.50) {
			// Cells whose position % 18 is 1 to 9 lie in rows 1, 3, 5 and so on of a 9-wide board.
			// Their upper neighbours are −9 and −8 and their lower ones +9 and +10; for example,
			// cell 20 has neighbours 11, 12, 19, 21, 29 and 30.
			if (position % 18 >= 1 && position % 18 <= 9) {

				availableList.add(position - 9); // North West
				availableList.add(position - 8); // North East
				availableList.add(position + 1); // East
				availableList.add(position + 9); // South West
				availableList.add(position - 1); // West
				availableList.add(position + 10); // South East
				Log.d("in random if  9 & 18", "comes");
			} else if (position % 18 == 0 || position % 18 >= 10
					&& position % 18 <= 17) {
				// Rows 2, 4, 6 and so on (position % 18 of 0 or 10 to 17) are shifted the other
				// way, so their neighbours are −10, −9, +8 and +9; for example, cell 11 has
				// neighbours 1, 2, 10, 12, 19 and 20. Offsets stay within 1..108 because
				// clickevent stops before a border cell reaches this method.
				availableList.add(position - 10); // NW
				availableList.add(position - 9); // NE
				availableList.add(position + 1); // E
				availableList.add(position - 1); // W
				availableList.add(position + 8); // SW
				availableList.add(position + 9); // SE
				Log.d("in else if 0 & 17", "comes in else if");
			}
		} else {
			// Has the same neighbour sets as above, but the third entry is the west cell instead
			// of the east one. With 50 and 51 blocked around cell 59, the fallback is 60 in the
			// first order and 58 in this one.
			if (position % 18 >= 1 && position % 18 <= 9) {

				availableList.add(position - 9); // North West
				availableList.add(position - 8); // North East
				availableList.add(position - 1); // West
				availableList.add(position + 1); // East
				availableList.add(position + 9); // South West
				availableList.add(position + 10); // South East
				Log.d("random else 9 & 18", "comes");
			} else {
				// The condition of the first branch covers every remainder not in 1..9, so this
				// plain else handles exactly the same cells.
				availableList.add(position - 10); // NW
				availableList.add(position - 9); // NE
				availableList.add(position - 1); // W
				availableList.add(position + 1); // E
				availableList.add(position + 9); // SE
				availableList.add(position + 8); // SW
				Log.d("random else 0 & 17", "comes123");
			}

		}

		// Drops blocked cells; the remaining order is kept, so getperfectValue's fallback is still
		// the first free neighbour in the order chosen above.
		for (int i = 0; i < availableList.size(); i++) {
			if (selectno.contains(availableList.get(i))) {
				Log.d("print no", "  " + availableList.get(i));
			} else {
				finalList.add(availableList.get(i));
				Log.d("print values", i + "  " + availableList.get(i));
			}

		}
		// Stops the cat from stepping straight back only while more than two choices remain; with
		// two or fewer, old stays eligible. The six offsets are distinct, so old appears at most
		// once.
		if (finalList.size() > 2) {
			for (int k = 0; k < finalList.size(); k++) {
				if (finalList.get(k) == old) {
					finalList.remove(k);
				}
			}
		}
		// getperfectValue needs a non-empty list, since it reads list.get(0), and this guard
		// provides that.
		if (finalList.size() > 0) {
			nextPosition = getperfectValue(finalList);
			setImage(nextPosition);
			// Clears the cat from its current cell before current is overwritten; reversing these
			// steps would clear the new cell instead. old then records the cell just left, for the
			// next call's no-backtrack filter.
			refreshXml(current);
			old = current;
			current = nextPosition;
			Log.v("log", "current tet is " + current);

		} else {

			// No free neighbour means the player has won. The timer freezes so that its text, used
			// in the messages below, shows the final time.
			chronometer.stop();
			// MediaPlayer.create may return null; the calls inside the try would then throw, and
			// the empty catch lets the dialog still open.
			MediaPlayer mp = MediaPlayer.create(this, R.raw.cartoon);
			try {
				mp.setOnCompletionListener(mReleasePlayer);
				mp.start();

			} catch (Exception ex) {
			}

			// Offers to share the result. Both buttons end by restarting the game or starting a
			// Facebook login.
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_share);
			Button share = (Button) dialog.findViewById(R.id.btnYes);
			Button cancel = (Button) dialog.findViewById(R.id.btncancel);
			TextView txtshare = (TextView) dialog
					.findViewById(R.id.txtMessageShare);
			// Uses the frozen chronometer text; the same phrase is built again for each post, so
			// those messages report the same time.
			txtshare.setText("I caught the cock in less than "
					+ chronometer.getText().toString()
					+ " sec. Can you catch this in a lesser time? Try Now");
			share.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					/********* FACEBOOK Post Message Here ****************/
					if (!Util.checknetwork(CatchTheCatActivity.this)) {
						Toast.makeText(getApplicationContext(),
								"Internet connection not available",
								Toast.LENGTH_SHORT).show();
					} else {
						// Reads the saved tokens again at tap time rather than using those read in
						// onCreate, so a login completed since then is seen here.
						SharedPreferences fbPrefs = getSharedPreferences(
								"MYFB_TOKEN", MODE_PRIVATE);
						String fbtoken = fbPrefs.getString("TOKEN", null);

						defaultPrefs = PreferenceManager
								.getDefaultSharedPreferences(CatchTheCatActivity.this);
						String twitterToken = defaultPrefs.getString("token", null);
						String twitterTokenSecret = defaultPrefs.getString("tokenSecret",
								null);
						// With no stored credentials at all, the player is sent to the Facebook
						// login; fblogin(String) posts and restarts once it completes.
						if (fbtoken == null && twitterToken == null
								&& twitterTokenSecret == null) {
							dialog.dismiss();
							fblogin("");
						} else if (fbtoken != null) {
							// The wall post runs on a new thread, so the UI thread does not wait
							// on the network call.
							Thread t = new Thread() {

								@Override
								public void run() {

									try {

										FacebookConnector
												.postMessageOnWall("I caught the cock in less than "
														+ chronometer.getText()
																.toString()
														+ " sec. Can you catch this in a lesser time? Try Now");
										// The Handler was created with the activity on the main
										// thread, so runnables posted to it, such as the failure
										// toast, run on the UI thread rather than on this worker
										// thread.
										mFacebookHandler
												.post(mUpdateFacebookNotification);
										// With a Twitter token the Twitter branch below has
										// already restarted the game.
										if (twitterToken == null && twitterTokenSecret == null) {
											Intent i = getIntent();
											finish();
											startActivity(i);
										}

									} catch (Exception ex) {

										Log.d("hi", "" + ex);
										mFacebookHandler.post(mFacebookPostFailed);

									}

								};

							};
							t.start();
						}
						// Runs whenever either Twitter value is stored, whether or not a Facebook
						// post was started above.
						if ((twitterToken != null) || (twitterTokenSecret != null)) {
							MyTwitterActivity.TweetSent(twitterToken,
									twitterTokenSecret, twitter_consumer_key,
									twitter_secret_key,
									"I caught the cock in less than "
											+ chronometer.getText().toString()
											+ "sec. Can you catch this in a lesser time? Try Now");
							// Finishing and relaunching the same intent replaces this instance
							// with a fresh one, resetting the board, selectno, the timer and the
							// flags.
							Intent i = getIntent();
							finish();
							startActivity(i);

						}

					}

				}
			});
			// Cancel skips sharing and starts a new game the same way.
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = getIntent();
					finish();
					startActivity(i);

				}
			});
			dialog.show();

		}
		// The returned list is not used by clickevent; the move has already been made through
		// setImage and the fields.
		return finalList;
	}

	/**
	 * Returns true for the 38 border cells: the top row 1–9, the bottom row 100–108, and the two
	 * end cells of every row in between (10, 18, 19, 27 and so on). clickevent uses it to detect
	 * that the cat has reached the edge.
	 */
	public boolean win(int position) {
		if (position == 1 || position == 2 || position == 3 || position == 4
				|| position == 5 || position == 6 || position == 7
				|| position == 8 || position == 9 || position == 10
				|| position == 18 || position == 19 || position == 27
				|| position == 28 || position == 36 || position == 37
				|| position == 45 || position == 46 || position == 54
				|| position == 55 || position == 63 || position == 64
				|| position == 72 || position == 73 || position == 81
				|| position == 82 || position == 90 || position == 91
				|| position == 99 || position == 100 || position == 101
				|| position == 102 || position == 103 || position == 104
				|| position == 105 || position == 106 || position == 107
				|| position == 108) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Chooses the cat's move from the free neighbours by scanning a fixed priority list and
	 * returning the first entry found in list. Example: from 59 with nothing blocked, the
	 * neighbours 50, 51, 58, 60, 68 and 69 match nothing in the first two groups, and 69 is found
	 * in the third group.
	 */
	public int getperfectValue(ArrayList<Integer> list) {
		// Kept as the fallback when no priority entry is free; it throws on an empty list, so
		// callers must pass at least one value.
		int res = list.get(0);
		ArrayList<Integer> values = new ArrayList<Integer>();

		// The first group is the same 38 border cells that win tests, so the cat steps onto the
		// edge whenever one is free next to it.
		values.add(1);
		values.add(2);
		values.add(3);
		values.add(4);
		values.add(5);
		values.add(6);
		values.add(7);
		values.add(8);
		values.add(9);
		values.add(10);
		values.add(18);
		values.add(19);
		values.add(27);
		values.add(28);
		values.add(36);
		values.add(37);
		values.add(45);
		values.add(46);
		values.add(54);
		values.add(55);
		values.add(63);
		values.add(64);
		values.add(72);
		values.add(73);
		values.add(81);
		values.add(82);
		values.add(90);
		values.add(91);
		values.add(99);
		values.add(100);
		values.add(101);
		values.add(102);
		values.add(103);
		values.add(104);
		values.add(105);
		values.add(106);
		values.add(107);
		values.add(108);

		// The second group is checked only when no border neighbour is free.
		values.add(11);
		values.add(12);
		values.add(13);
		values.add(14);
		values.add(15);
		values.add(16);
		values.add(17);
		values.add(20);
		values.add(26);
		values.add(29);
		values.add(35);
		values.add(38);
		values.add(44);
		values.add(47);
		values.add(53);
		values.add(56);
		values.add(62);
		values.add(65);
		values.add(92);
		values.add(94);
		values.add(98);

		// The third group is the last one checked before the fallback. 94 also appears in the
		// second group, so its second entry here never changes a result.
		values.add(74);
		values.add(80);
		values.add(83);
		values.add(84);
		values.add(87);
		values.add(88);
		values.add(94);
		values.add(89);
		values.add(95);
		values.add(21);
		values.add(25);
		values.add(48);
		values.add(52);
		values.add(61);
		values.add(79);
		values.add(31);
		values.add(33);
		values.add(42);
		values.add(67);
		values.add(69);
		values.add(70);

		// Scans in list order, so an earlier value wins over a later one even when both are free
		// neighbours.
		for (int i = 0; i < values.size(); i++) {
			if (list.contains(values.get(i))) {
				Log.v("log", "new Value is " + values.get(i));
				return values.get(i);
			}
		}
		return res;
	}

	/**
	 * Handles one player tap on cell val: blocks it, plays the tap sound if enabled, starts the
	 * timer on the first block, then either ends the game or lets the cat move.
	 */
	public void clickevent(int val, ImageView img) {
		// isEnabled makes each cell blockable only once per game, because cells are disabled here
		// and never enabled again. The current check repeats onClick's guard for callers that skip
		// it.
		if (current != val && img.isEnabled()) {
			img.setEnabled(false);
			// Recording the cell before the cat moves makes getAvailablePosition exclude it in the
			// same tap.
			selectno.add(val);
			if (isSound) {
				Log.v("log", "sound on");
				MediaPlayer mp = MediaPlayer.create(this, R.raw.swoosh03);
				try {
					mp.setOnCompletionListener(mReleasePlayer);
					mp.start();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				Log.v("log", "sound off");
			}

			// The timer starts on the first blocked cell, while beforeFirstMove is still true, and
			// is never restarted during a game.
			if (beforeFirstMove) {

				chronometer.setBase(SystemClock.elapsedRealtime());
				chronometer.start();
				beforeFirstMove = false;
			}
			// The edge test uses the cat's position before it moves. A cat that steps onto border
			// cell 19 on one tap triggers this branch on the player's next tap, after that tap has
			// already blocked a cell.
			if (win(current)) {
				// Erases the cat from its border cell to show that it has escaped.
				imagArray[current - 1].setImageResource(R.drawable.refresh_xml);

				/********* Play restart sound code start Here ****************/
				// playLoseSound limits the losing sound to one play per game.
				if (playLoseSound) {
					MediaPlayer mp = MediaPlayer.create(this, R.raw.sad_trombone);
					try {
						mp.setOnCompletionListener(mReleasePlayer);
						mp.start();
					} catch (Exception ex) {
					}
				}
				playLoseSound = false;

				// The lose dialog offers a restart, or an exit that asks for confirmation in a
				// second dialog.
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog);
				Button tryagain = (Button) dialog.findViewById(R.id.button1);
				Button exit = (Button) dialog.findViewById(R.id.button2);

				// Restarts through a fresh activity instance, like every other restart path.
				tryagain.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent i = getIntent();
						finish();
						startActivity(i);
					}
				});

				// Opens the same yes/no quit layout used by onKeyUp; "no" starts a new game
				// instead of returning to this board.
				exit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						final Dialog quitDialog = new Dialog(
								CatchTheCatActivity.this);
						quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						quitDialog.setContentView(R.layout.custom_alert);
						Button yes = (Button) quitDialog.findViewById(R.id.button1);
						Button no = (Button) quitDialog.findViewById(R.id.button2);

						yes.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
							}
						});

						no.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								quitDialog.dismiss();
								Intent i = getIntent();
								finish();
								startActivity(i);
							}
						});
						quitDialog.show();

					}
				});
				dialog.show();
			} else {
				// Not on the edge, so the cat moves; getAvailablePosition also handles the trapped
				// case.
				getAvailablePosition(current);
			}

		}
	}

	/**
	 * Clears cell pos, which is 1-based, by drawing the empty-cell image over it;
	 * getAvailablePosition calls it for the cell the cat leaves.
	 */
	public void refreshXml(int pos) {
		Log.v("log", "pos is " + pos);
		imagArray[pos - 1].setImageResource(R.drawable.refresh_xml);
	}

	/**
	 * Draws the cat on cell pos. Like refreshXml, pos is 1-based.
	 */
	public void setImage(int pos) {
		imagArray[pos - 1].setImageResource(R.drawable.setimages1);

	}

	/********
	 * check Login for both FACEBOOK and TWITTER
	 ********/
	public void checklogin() {
		// Reads the stored tokens into local variables only. No field outside defaultPrefs changes.
		SharedPreferences fbPrefs = getSharedPreferences("MYFB_TOKEN", MODE_PRIVATE);
		String fbtoken = fbPrefs.getString("TOKEN", null);

		defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(CatchTheCatActivity.this);
		String twitterToken = defaultPrefs.getString("token", null);
		String twitterTokenSecret = defaultPrefs.getString("tokenSecret", null);
	}

	/**
	 * Runs the Facebook login and saves the session on success, with no post and no restart. The
	 * other callbacks do nothing.
	 */
	public void fblogin() {
		facebook.authorize(CatchTheCatActivity.this, mPermissions,
				new DialogListener() {
					@Override
					public void onFacebookError(FacebookError e) {

					}

					@Override
					public void onError(DialogError e) {

					}

					@Override
					public void onComplete(Bundle values) {
						// Saving the session lets later calls that use facebook keep the login.
						SessionStore.save(facebook, CatchTheCatActivity.this);
						checklogin();
					}

					@Override
					public void onCancel() {

					}

				});
	}

	/********* Self made Facebook login system ****************/
	public void fblogin(final String msg) {
		// Runs the Facebook login from the share dialog; on success it saves the session and then
		// posts the result on a worker thread. Errors are only printed, and a cancel leaves the
		// player on the current screen.
		facebook.authorize(CatchTheCatActivity.this, mPermissions,
				new DialogListener() {

					@Override
					public void onFacebookError(FacebookError e) {
						e.printStackTrace();
					}

					@Override
					public void onError(DialogError e) {
						e.printStackTrace();
					}

					@Override
					public void onComplete(Bundle values) {
						// The session is stored before the post thread starts, so the post runs
						// with the saved login.
						SessionStore.save(facebook, CatchTheCatActivity.this);
						checklogin();
						/********* FACEBOOK Post Message Here ****************/
						Thread t = new Thread() {

							@Override
							public void run() {

								try {

									FacebookConnector
											.postMessageOnWall("I caught the cock in less than "
													+ chronometer.getText()
															.toString()
													+ " sec. Can you catch this in a lesser time? Try Now");
									mFacebookHandler
											.post(mUpdateFacebookNotification);
									// The game restarts only after the post call returns without
									// throwing. On failure the player is told.
									Intent i = getIntent();
									finish();
									startActivity(i);

								} catch (Exception ex) {

									Log.d("hi", "" + ex);
									mFacebookHandler.post(mFacebookPostFailed);

								}

							};

						};
						t.start();

					}

					@Override
					public void onCancel() {

					}
				});
	}

	// Create runnable for posting
	final Runnable mUpdateFacebookNotification = new Runnable() {
		@Override
		public void run() {

		}
	};

	// Tells the player that a wall post failed; the post threads hand it to mFacebookHandler.
	final Runnable mFacebookPostFailed = new Runnable() {
		@Override
		public void run() {
			Toast.makeText(getApplicationContext(), "Could not post to Facebook",
					Toast.LENGTH_SHORT).show();
		}
	};

	// Each sound's player is released once it has played.
	final MediaPlayer.OnCompletionListener mReleasePlayer = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer player) {
			player.release();
		}
	};

	/********* Self made Facebook login system end here****************/

	@Override
	protected void onResume() {
		// Reloads the sound setting each time the activity comes to the front, so a change made in
		// OptionActivity applies to the next tap.
		SharedPreferences soundPrefs = PreferenceManager
				.getDefaultSharedPreferences(CatchTheCatActivity.this);
		isSound = soundPrefs.getBoolean("isSound", true);
		super.onResume();
	}

	/**
	 * Uses the Back key release to show the quit dialog: "yes" finishes the activity and "no"
	 * starts a new game. Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean value = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The dialog is built for each Back press, so repeated presses can stack several quit
			// dialogs.
			final Dialog quitDialog = new Dialog(this);
			quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			quitDialog.setContentView(R.layout.custom_alert);
			Button yes = (Button) quitDialog.findViewById(R.id.button1);
			Button no = (Button) quitDialog.findViewById(R.id.button2);

			yes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			no.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					quitDialog.dismiss();
					// Restarts the game instead of only closing the dialog, so the board is reset
					// when the player declines to quit.
					Intent i = getIntent();
					finish();
					startActivity(i);
				}
			});
			quitDialog.show();
			// The key is reported handled only while beforeFirstMove is true.
			value = beforeFirstMove;
		} else {
			value = super.onKeyUp(keyCode, event);
		}
		return value;
	}

	/**
	 * Receives the result of the Facebook login screen started by facebook.authorize and hands it
	 * back to the same Facebook instance.
	 */
	@Override
	protected void onActivityResult(int requestcode, int resultcode, Intent i) {
		Log.v("log", "kaik");
		Log.v("log", "Requst code = " + requestcode + " and result code is "
				+ resultcode);
		// Only this request code with RESULT_OK is passed on to the Facebook authorize callback.
		// Every other result is ignored.
		if (requestcode == Facebook.AUTHORIZE_REQUEST_CODE && resultcode == RESULT_OK) {
			Log.v("log", "Requst code = " + requestcode + " and result code is "
					+ resultcode);
			// Passing the result on lets the DialogListener from fblogin run its onComplete, which
			// saves the session and, in fblogin(String), posts the time.
			facebook.authorizeCallback(requestcode, resultcode, i);
		}
	}
}
