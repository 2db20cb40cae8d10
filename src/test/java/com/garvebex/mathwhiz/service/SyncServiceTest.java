package com.garvebex.mathwhiz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.garvebex.edu.stub.EduApiStub;
import com.garvebex.mathwhiz.provider.DatabaseHelper;
import com.garvebex.mathwhiz.provider.Device;
import com.garvebex.mathwhiz.provider.SyncProcess;
import com.garvebex.mathwhiz.provider.SyncProcessStep;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
	private EduApiStub server;
	private DatabaseHelper db;

	@Before
	public void setUp() throws Exception {
		server = new EduApiStub(0, new File("stubs/data.json"));
		db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		db.createDevice(new Device("device_id_1"));
		Device device = db.getDevice("device_id_1");
		device.setSyncKey("password");
		device.setHost("localhost");
		device.setPort(String.valueOf(server.getPort()));
		device.setBaseurl("/edu-api-impl");
		db.updateDevice(device);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("pref_device_id", "device_id_1").commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void sync(String action) {
		SyncService service = Robolectric.buildService(SyncService.class).create().get();
		service.onHandleIntent(new Intent(RuntimeEnvironment.getApplication(), SyncService.class).putExtra("ACTION", action));
		service.onDestroy();
	}

	private List<Intent> broadcasts() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	@Test
	public void forcedSyncDownloadsTheDevice() {
		sync("SYNC_ALL_FORCED");

		Device device = db.getDevice("device_id_1");
		assertEquals("Classroom tablet", device.getName());
		assertEquals(900, device.getSyncInterval());
		Map<String, String> counts = db.getTableCounts();
		System.out.println(counts);
		SyncProcess sp = db.getLastSyncProcess();
		assertEquals(sp.getMsg(), "C", sp.getStatus());
		for (SyncProcessStep step : db.getAllSyncProcessSteps()) {
			assertEquals(step.getDescription(), 1, step.getCompleted());
		}
		List<String> statuses = server.device("device_id_1").syncStatuses;
		assertEquals(2, statuses.size());
		String session = statuses.get(0).split(" ")[0];
		assertEquals(session + " STARTED", statuses.get(0));
		assertEquals(session + " SUCCEEDED", statuses.get(1));
		assertEquals("P", broadcasts().get(0).getStringExtra("status"));
		assertEquals("C", broadcasts().get(broadcasts().size() - 1).getStringExtra("status"));
	}
}
