package com.valdarel.catchthecock;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The options screen. Its one setting, isSound, is kept in the default shared preferences, where
 * the board reads it in onCreate and onResume.
 */
public class OptionActivity extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The settings and their keys, such as isSound, come from R.xml.options.
		addPreferencesFromResource(R.xml.options);
	}
}
