/*
 * Hosts the Cordova web app and ties it to the sync machinery. onCreate opens the database, marks
 * the app open in preferences and registers a BackgroundSync object as the page's script bridge.
 * onResume loads or creates the device record, cancels the background alarm and starts forwarding
 * sync broadcasts to the page; onPause stops forwarding and sets the alarm again at the device's
 * interval. sendSyncSteps builds an HTML email report of the last sync and its steps, and attaches
 * a gzip copy of the database when external storage is writable.
 */
package com.garvebex.mathwhiz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.WindowManager;

import com.garvebex.mathwhiz.provider.Admin;
import com.garvebex.mathwhiz.provider.DatabaseHelper;
import com.garvebex.mathwhiz.provider.Device;
import com.garvebex.mathwhiz.provider.PixConfig;
import com.garvebex.mathwhiz.provider.SyncProcess;
import com.garvebex.mathwhiz.provider.SyncProcessStep;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class MathWhiz extends CordovaActivity {
	/**
	 * Static flag, set true in onCreate and false in onDestroy; pause and resume leave it
	 * unchanged.
	 */
	public static boolean isAppInForeground = false;
	private DatabaseHelper db;
	private SharedPreferences preferences;
	private static final String TAG = MathWhiz.class.getSimpleName();
	private Context mCtx;
	/**
	 * Set in onResume from the first device row; onPause reads its sync interval to reschedule the
	 * alarm.
	 */
	private Device device;
	private String deviceId;
	private boolean isDebugEnabled;
	private BackgroundSync sync;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init();

		Log.d(TAG, "Initializing MathWhiz Client...");
		mCtx = getBaseContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		db = DatabaseHelper.create(getApplicationContext());
		db.checkFailedSyncs();

		Editor edit = preferences.edit();
		// pref_app_open stays true from creation until onDestroy writes false; commit writes
		// synchronously.
		edit.putBoolean("pref_app_open", true);
		edit.commit();

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		sync = new BackgroundSync(this, this.appView);
		// The page reaches sendSyncLogs and initiateSync under the name BackgroundSync. The
		// interface is added before loadUrl so that the first page already sees it.
		appView.addJavascriptInterface(sync, "BackgroundSync");

		super.loadUrl(Config.getStartUrl(), 20000);
		super.setStringProperty("errorUrl", "file:///android_asset/www/errorPage.html");

		isAppInForeground = true;
	}

	@Override
	public void onDestroy() {
		isAppInForeground = false;

		Editor edit = preferences.edit();
		edit.putBoolean("pref_app_open", false);
		edit.commit();

		if (db != null) db.close();

		super.onDestroy();
	}

	public File copyDatabaseToSD() {
		try {
			File sd = Environment.getExternalStorageDirectory();

			if (sd.canWrite()) {
				// The file name is <device name>_<yyyy-MM-dd>_mathwhiz.db.gz, so a second backup
				// on the same day overwrites the first.
				String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				String backupDBName = String.format("%s_%s_mathwhiz.db.gz", device.getName(), date);
				File currentDB = getDatabasePath("mathwhiz.db");
				File backupDB = new File(sd, backupDBName);
				if (currentDB.exists()) {
					FileChannel src = new FileInputStream(currentDB).getChannel();
					WritableByteChannel dst = null;
					try {
						dst = Channels.newChannel(
								new GZIPOutputStream(new FileOutputStream(backupDB)));
						// Copies the file from position 0 through the gzip stream. Closing dst in
						// the finally block writes the gzip trailer.
						src.transferTo(0, src.size(), dst);
					} finally {
						src.close();
						if (dst != null) dst.close();
					}
					return backupDB;
				}
			}
		} catch (Exception e) {
			// Any failure is logged and falls through to return null, so the report goes out
			// without an attachment.
			Log.w(TAG, e);
		}
		return null;
	}

	void sendSyncSteps() {
		SyncProcess sp = db.getLastSyncProcess();
		List<SyncProcessStep> steps = db.getAllSyncProcessSteps();

		// Returns with no report only when both are empty; either one alone still produces an
		// email.
		if (sp == null && steps.isEmpty()) {
			return;
		}

		String[] TO = {"errors@app.example"};
		Intent emailIntent = new Intent(Intent.ACTION_SEND);

		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		// When no device is loaded, the concatenation puts the text "null" in the subject.
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sync Process Information from device: " + (device != null ? device.getName() : null));

		// Generate info about device and sync process
		StringBuilder sb = new StringBuilder();
		if (device != null) {
			sb.append("<b>Device Information</b><br/>");
			sb.append("<b>Device ID:</b>" + device.getId() + "<br/>");
			sb.append("<b>GUID:</b>" + device.getUuid() + "<br/>");
			sb.append("<b>Name:</b>" + device.getName() + "<br/>");
			sb.append("<b>Sync Interval:</b>" + device.getSyncInterval() + "<br/>");
			sb.append("<b>Server:</b>" + device.getHost() + "<br/>");
			sb.append("<b>Client Version:</b>" + Util.getVersion(this.getApplicationContext()) + "<br/>");
			sb.append("<b>Debug On:</b>" + (device.getDebuglog() == PixConfig.DEBUG_ON) + "<br/><br/>");
		}

		// generate last sync information
		if (sp != null) {
			sb.append("<b>Last Sync Process</b><br/>");
			sb.append("<b>Sync Process ID:</b>" + sp.getId() + "<br/>");
			sb.append("<b>Start Time:</b>" + sp.getStartTime().toString() + "<br/>");
			sb.append("<b>End Time:</b>" + sp.getEndTime().toString() + "<br/>");
			sb.append("<b>Status:</b>" + sp.getStatus() + "<br/><br/>");
			if (sp.getMsg() != null) {
				sb.append("<b>Error Msg:</b>" + sp.getMsg() + "<br/><br/>");
			}
		}

		// generate steps on this sync process
		if (!steps.isEmpty()) {
			// Each step becomes one line with its id, its description and its end time minus start
			// time (start 1000, end 1450 gives 450). A step not marked
			// DEF_SYNC_PROCESS_STEP_COMPLETED shows Incomplete instead.
			TagFormat lineFormat = TagFormat.from("{id} {desc} - {timetaken} ");
			for (SyncProcessStep step : steps) {
				lineFormat.with("id", step.getId());
				lineFormat.with("desc", step.getDescription());
				lineFormat.with("timetaken", step.getCompleted() == PixConfig.DEF_SYNC_PROCESS_STEP_COMPLETED ?
						(step.getEndTime().getTime() - step.getStartTime().getTime()) : "Incomplete");
				sb.append(lineFormat.format() + "<br/>");
			}
		}

		// Html.fromHtml turns the tags into styled text for the mail body, which matches the
		// text/html type.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(sb.toString()));

		File dbFile = copyDatabaseToSD();
		if (dbFile != null) {
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(dbFile));
		}

		// The chooser lets the user pick a mail app; the report is sent only if they finish it
		// there.
		startActivity(Intent.createChooser(emailIntent, "Email:"));
	}

	@Override
	public void onResume() {
		super.onResume();

		deviceId = preferences.getString("pref_device_id", null);

		// With no stored id, the device row is loaded, or created on first run, and its uuid is
		// then saved to preferences.
		if (deviceId == null) {
			device = db.getFirstDevice();
			// On first run, a new device id and a default admin record are stored, and the device
			// is then re-read so it carries the database's values.
			if (device == null) {
				Log.d(TAG, "Creating device.");
				deviceId = Util.getNewDeviceId();
				Device newDevice = new Device(deviceId);
				db.createDevice(newDevice);
				Admin admin = new Admin(-1, "admin", "admin");
				db.createAdmin(admin);
				device = db.getFirstDevice();
			}
			// After the preference is written, later resumes take the else branch.
			deviceId = device.getUuid();
			Editor edit = preferences.edit();
			edit.putString("pref_device_id", deviceId);
			edit.commit();
		} else {
			device = db.getFirstDevice();
		}

		// The background alarm stays off while the activity is visible; onPause sets it again.
		sync.cancelAlarm();

		isDebugEnabled = preferences.getBoolean("pref_debug_enabled", false);

		// The setting is copied into the static PixConfig flag so code outside this activity sees
		// it.
		PixConfig.isDebugEnabled = isDebugEnabled;

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.garvebex.mathwhiz.CUSTOM_MESSAGE");
		// Only senders holding the app's signature permission, as SyncService does, reach the page.
		registerReceiver(syncUpdateReciever, filter, "com.garvebex.mathwhiz.permission.SYNC_MESSAGE", null);
	}

	/**
	 * Forwards sync updates to the JavaScript app as a 'syncEvent' trigger
	 */
	private final BroadcastReceiver syncUpdateReciever = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each extra becomes a JSON property. A value that JSONObject.put rejects is logged
			// and skipped, and an intent without extras sends nothing.
			JSONObject data = new JSONObject();
			
			Bundle extras = intent.getExtras();
			if (extras == null) {
				return;
			}
			for (String key : extras.keySet()) {
				try {
					data.put(key, extras.get(key));
				} catch (JSONException e) {
					Log.e(TAG, "error copying property '" + key + "' from intent extras to json");
				}
			}
			// The JSON text is spliced into a script call; for example, an extra status=done
			// becomes App.vent.trigger('syncEvent', {"status":"done"});
			String callback = String.format("App.vent.trigger('syncEvent', %s);", data.toString());
			sendJavascript(callback);
		}
	};

	@Override
	public void onPause() {
		super.onPause();

		// Pairs with the registration in onResume, which runs before every pause.
		unregisterReceiver(syncUpdateReciever);

		// The interval is in seconds; sheduleService converts it to milliseconds.
		int syncInterval = this.device.getSyncInterval();
		sync.sheduleService(syncInterval);
	}
}
