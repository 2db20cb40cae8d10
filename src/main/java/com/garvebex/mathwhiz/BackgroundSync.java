/*
 * Bridges the web page to sync scheduling: page script can ask for an emailed sync report or an
 * immediate forced sync, while the activity uses the package-private methods to start, schedule,
 * check and cancel a repeating alarm. Each PendingIntent here targets SyncService with request
 * code PixConfig.ALARM_CODE, so the alarm that is scheduled is the one found and cancelled later.
 */
package com.garvebex.mathwhiz;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garvebex.mathwhiz.provider.PixConfig;
import com.garvebex.mathwhiz.service.SyncService;

import java.util.Calendar;

import org.apache.cordova.CordovaWebView;

public class BackgroundSync {

	private static final String TAG = BackgroundSync.class.getSimpleName();
	private WebView mAppView;
	private MathWhiz mMathWhiz;

	public BackgroundSync(MathWhiz mathWhiz, CordovaWebView appView) {
		mAppView = appView;
		mMathWhiz = mathWhiz;
	}

	/**
	 * Page script calls this through the object the activity registers; the WebView runs such
	 * calls off the UI thread.
	 */
	@JavascriptInterface
	public void sendSyncLogs() {
		Log.d(TAG, "sendSyncLogs : ");
		mMathWhiz.sendSyncSteps();
	}

	@JavascriptInterface
	public void initiateSync() {
		Log.d(TAG, "Syncing initiated : ");
		startSyncService();
	}

	/**
	 * Starts the {@link SyncService}
	 */
	void startSyncService() {
		Log.d(TAG, "startSyncService invoked for forced sync");
		Intent intent = new Intent(mMathWhiz, SyncService.class);
		// SYNC_ALL_FORCED marks this one-off start, as distinct from the SYNC_ALL that the alarm
		// sends.
		intent.putExtra("ACTION", "SYNC_ALL_FORCED");
		mMathWhiz.startService(intent);
	}

	void sheduleService(int syncInterval) {
		Log.d(TAG, "sheduleService(syncInterval=" + syncInterval + ")");
		// syncInterval is in seconds. For example, 300 gives 300000 ms, which is both the delay
		// before the first run and the repeat period.
		int syncIntervalMillis = syncInterval * 1000;
		Calendar cal = Calendar.getInstance();
		Intent intent = new Intent(mMathWhiz, SyncService.class);
		intent.putExtra("ACTION", "SYNC_ALL");
		// FLAG_UPDATE_CURRENT updates an existing PendingIntent with this code. setRepeating
		// replaces any alarm with an equal PendingIntent, so repeated calls do not stack alarms.
		PendingIntent pintent = PendingIntent.getService(mMathWhiz, PixConfig.ALARM_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager) mMathWhiz.getSystemService(Context.ALARM_SERVICE);
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + syncIntervalMillis, syncIntervalMillis, pintent);
	}

	boolean isAlarmActive() {
		Intent intent = new Intent(mMathWhiz, SyncService.class);
		// FLAG_NO_CREATE returns null instead of creating a PendingIntent, so a non-null result
		// means a matching one exists; extras play no part in the match.
		return (PendingIntent.getService(mMathWhiz, PixConfig.ALARM_CODE, intent, PendingIntent.FLAG_NO_CREATE) != null);
	}

	void cancelAlarm() {
		Log.d(TAG, "cancelAlarm");
		Intent intent = new Intent(mMathWhiz, SyncService.class);
		// This intent is built without the ACTION extra but still equals the scheduled one,
		// because matching ignores extras, so cancel removes that alarm.
		PendingIntent sender = PendingIntent.getService(mMathWhiz, PixConfig.ALARM_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) mMathWhiz.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
}
