package com.garvebex.mathwhiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MathWhizTest {

	@Test
	public void launchLoadsTheStartPage() {
		ActivityController<MathWhiz> controller = Robolectric.buildActivity(MathWhiz.class).create();
		MathWhiz activity = controller.get();
		WebView view = (WebView) activity.findViewById(100);
		assertEquals("file:///android_asset/www/index.html", shadowOf(view).getLastLoadedUrl());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_app_open", false));
	}
}
