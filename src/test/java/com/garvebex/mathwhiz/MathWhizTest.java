/*
 * Drives the MathWhiz activity under Robolectric and checks the results through DatabaseHelper,
 * the default SharedPreferences and the shadows of AlarmManager and the WebView. The tests cover
 * what a launch repairs and creates, how pause, resume and boot schedule the periodic sync, how
 * sync broadcasts reach the page as JavaScript, and what the BackgroundSync bridge starts. Each
 * test builds new activities with Robolectric.buildActivity, and setup() runs create, start and
 * resume in turn.
 */
package com.garvebex.mathwhiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.garvebex.mathwhiz.provider.DatabaseHelper;
import com.garvebex.mathwhiz.provider.Device;
import com.garvebex.mathwhiz.provider.SyncProcess;
import com.garvebex.mathwhiz.service.SyncService;

import java.io.File;

import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MathWhizTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Opened on the same application context as the activity, so rows the activity writes show up
	 * here, and rows written here are seen by activities built later.
	 */
	private final DatabaseHelper db = new DatabaseHelper(app);

	private WebView webView(MathWhiz activity) {
		// Expects the activity's WebView to carry id 100; the cast fails if that view is of
		// another type.
		return (WebView) activity.findViewById(100);
	}

	private BackgroundSync bridge(MathWhiz activity) {
		// Returns the object registered on the WebView under the JavaScript name BackgroundSync,
		// so calls made on it here run the same Java methods the page calls.
		return (BackgroundSync) shadowOf(webView(activity)).getJavascriptInterface("BackgroundSync");
	}

	@Test
	public void launchOpensTheStoreAndLoadsTheStartPage() {
		// This sync process is left in progress before launch, and onCreate is expected to mark it
		// as failed.
		long interrupted = db.createSyncProcess();

		// create() alone, without start or resume, is enough to produce the effects checked below.
		MathWhiz activity = Robolectric.buildActivity(MathWhiz.class).create().get();

		SyncProcess sp = db.getLastSyncProcess();
		assertEquals(interrupted, sp.getId());
		assertEquals("F", sp.getStatus());
		assertEquals("Sync Interrupted.", sp.getMsg());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_app_open", false));
		assertNotNull(bridge(activity));
		assertEquals("file:///android_asset/www/index.html", shadowOf(webView(activity)).getLastLoadedUrl());
	}

	@Test
	public void firstResumeCreatesTheDeviceAndLaterOnesReuseIt() {
		Robolectric.buildActivity(MathWhiz.class).setup().pause().stop().destroy();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		String deviceId = prefs.getString("pref_device_id", null);
		assertEquals(deviceId, db.getFirstDevice().getUuid());
		// A uuid string is 36 characters, as Util.getNewDeviceId produces.
		assertEquals(36, deviceId.length());
		// The first resume also creates a default admin named admin, whose stored password is read
		// back here.
		assertEquals("admin", db.getAdmin("admin").getPassword());
		// The default admin is cached under its id as text, "-1", with the version "0" that the
		// three-argument Admin constructor sets.
		assertEquals("0", db.getObjectCache("ADMIN", "-1").getVersion());

		// A second launch must reuse the stored device id and add no second device row or admin
		// row.
		Robolectric.buildActivity(MathWhiz.class).setup();
		assertEquals(deviceId, prefs.getString("pref_device_id", null));
		assertEquals(1, db.getRecordCount("device"));
		assertEquals(1, db.getRecordCount("admin"));
	}

	private void assertSyncAlarm(ShadowAlarmManager alarms, int intervalMillis) {
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(intervalMillis, alarm.getIntervalMs());
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(SyncService.class.getName(), intent.getComponent().getClassName());
		assertEquals("SYNC_ALL", intent.getStringExtra("ACTION"));
	}

	@Test
	public void pauseSchedulesTheSyncAlarmResumeCancelsItAndBootSchedulesIt() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ActivityController<MathWhiz> controller = Robolectric.buildActivity(MathWhiz.class).setup();
		Device device = db.getFirstDevice();
		// The stored 600 becomes an alarm interval of 600 * 1000 ms below, so the interval is kept
		// in seconds.
		device.setSyncInterval(600);
		db.updateDevice(device);
		// The first resume ran before the new interval was saved; going through pause and resume
		// again shows that resume leaves no alarm pending.
		controller.pause().stop().start().resume();
		assertNull(alarms.getNextScheduledAlarm());
		controller.pause();
		// Pausing with the saved interval schedules a repeating alarm of 600000 ms that starts
		// SyncService with ACTION SYNC_ALL.
		assertSyncAlarm(alarms, 600 * 1000);

		controller.resume();
		assertNull(alarms.getNextScheduledAlarm());

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The boot broadcast is delivered through the main looper, so idling it runs the receiver
		// before the alarm is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertSyncAlarm(alarms, 600 * 1000);
	}

	@Test
	public void syncBroadcastsReachThePage() throws Exception {
		MathWhiz activity = Robolectric.buildActivity(MathWhiz.class).setup().get();
		CordovaWebView view = (CordovaWebView) webView(activity);
		// cordova.js's part: open the bridge in its load-URL mode
		view.getWebChromeClient().onJsPrompt(view, "file:///android_asset/www/index.html", "", "gap_init:1",
				new JsPromptResult(result -> { }));

		String permission = "com.garvebex.mathwhiz.permission.SYNC_MESSAGE";
		// Sent with the permission string as the receiver permission, as the app's own sync
		// messages are.
		activity.sendBroadcast(new Intent("com.garvebex.mathwhiz.CUSTOM_MESSAGE")
				.putExtra("message", "Synching Admins ... ").putExtra("status", "P"), permission);
		// Idling the main looper delivers the broadcast and runs the receiver.
		shadowOf(Looper.getMainLooper()).idle();

		String url = shadowOf(view).getLastLoadedUrl();
		// The message reaches the page as a javascript: URL that triggers syncEvent with the
		// extras as a JSON object.
		assertTrue(url, url.startsWith("javascript:"));
		assertTrue(url, url.contains("App.vent.trigger('syncEvent', {"));
		assertTrue(url, url.contains("\"message\":\"Synching Admins ... \""));
		assertTrue(url, url.contains("\"status\":\"P\""));

		// another app without the permission, and a message without extras, reach nothing
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		// Installing the package lets createPackageContext succeed for it.
		shadowOf(app.getPackageManager()).installPackage(other);
		app.createPackageContext("com.example.other", 0).sendBroadcast(new Intent("com.garvebex.mathwhiz.CUSTOM_MESSAGE")
				.putExtra("message", "forged").putExtra("status", "C"));
		activity.sendBroadcast(new Intent("com.garvebex.mathwhiz.CUSTOM_MESSAGE"), permission);
		shadowOf(Looper.getMainLooper()).idle();
		// The last loaded URL is still the one from the first message, so neither later broadcast
		// produced any JavaScript.
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void initiateSyncStartsAForcedSync() {
		MathWhiz activity = Robolectric.buildActivity(MathWhiz.class).setup().get();

		bridge(activity).initiateSync();

		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
		// The forced sync uses ACTION SYNC_ALL_FORCED, not the alarm's SYNC_ALL.
		assertEquals("SYNC_ALL_FORCED", started.getStringExtra("ACTION"));
	}

	@Test
	public void sendSyncLogsMailsTheLastSyncAndTheDatabase() {
		MathWhiz activity = Robolectric.buildActivity(MathWhiz.class).setup().get();
		bridge(activity).sendSyncLogs();
		// With no sync process recorded yet, sendSyncLogs starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());

		Device device = db.getFirstDevice();
		device.setName("tablet");
		db.updateDevice(device);
		long sp = db.createSyncProcess();
		// The mail text is later checked against only the first part of this message.
		db.failedSyncProcess(sp, "HTTP: 500 Application error. Please contact the admin.");
		// Step 1 is completed and step 2 is left open, so the mail shows one step of each kind.
		db.completeSyncProcessStep(db.createSyncProcessStep("Synching Admins ... "));
		db.createSyncProcessStep("Synching Students Information ... ");
		activity = Robolectric.buildActivity(MathWhiz.class).setup().get();

		bridge(activity).sendSyncLogs();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The email is sent through a chooser that wraps an ACTION_SEND intent.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		String text = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(text, text.contains("GUID:" + device.getUuid()));
		assertTrue(text, text.contains("Client Version:1.0"));
		assertTrue(text, text.contains("Sync Process ID:" + sp));
		assertTrue(text, text.contains("Error Msg:HTTP: 500 Application error."));
		assertTrue(text, text.contains("Name:tablet"));
		// A completed step is listed as its number, its description and a run of digits; (?s) lets
		// .* match across line breaks.
		assertTrue(text, text.matches("(?s).*\n1 Synching Admins ... - \\d+ \n.*"));
		// An unfinished step shows Incomplete in place of the digits.
		assertTrue(text, text.contains("\n2 Synching Students Information ... - Incomplete"));
		Uri attached = email.getParcelableExtra(Intent.EXTRA_STREAM);
		File gz = new File(attached.getPath());
		// The attachment is the gzipped database, named with the device name first.
		assertTrue(gz.getName(), gz.getName().startsWith("tablet_") && gz.getName().endsWith("_mathwhiz.db.gz"));
		// A non-empty file shows that the database was actually written into the attachment.
		assertTrue(gz.length() > 0);
	}
}
