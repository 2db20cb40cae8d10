/*
 * Rebuilds the repeating sync alarm from stored settings each time a broadcast arrives. It reads
 * the first device's interval from the database and schedules SyncService with the same request
 * code and SYNC_ALL action as BackgroundSync.sheduleService, so both set the same alarm.
 */
package com.garvebex.mathwhiz;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garvebex.mathwhiz.provider.DatabaseHelper;
import com.garvebex.mathwhiz.provider.Device;
import com.garvebex.mathwhiz.provider.IDatabaseHelper;
import com.garvebex.mathwhiz.provider.PixConfig;
import com.garvebex.mathwhiz.service.SyncService;

import java.util.Calendar;

public class BootReciever extends BroadcastReceiver {
	private static final String TAG = BootReciever.class.getSimpleName();
	private IDatabaseHelper db;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "Schedule the Intent for MathWhiz Service");
		db = new DatabaseHelper(context);

		Device device = db.getFirstDevice();
		// The database is closed as soon as the row is read; after that only the returned device
		// object is used.
		db.close();
		// Converts seconds to milliseconds: 60 becomes 60000, which is both the delay before the
		// first run and the period between runs.
		int syncInterval = device.getSyncInterval() * 1000;
		Calendar cal = Calendar.getInstance();
		Intent i = new Intent(context, SyncService.class);
		i.putExtra("ACTION", "SYNC_ALL");
		PendingIntent pintent = PendingIntent.getService(context, PixConfig.ALARM_CODE, i, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + syncInterval, syncInterval, pintent);
	}
}
