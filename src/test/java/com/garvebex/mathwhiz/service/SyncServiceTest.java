/*
 * Runs SyncService against an EduApiStub that serves stubs/data.json on a local port, and checks
 * what each sync action leaves in the local database, on the stub server and in broadcast intents.
 * setUp registers device_id_1 in the database, points it at the stub and stores it as the
 * preferred device. Each test then drives one or more actions through the sync helper, which runs
 * onHandleIntent directly on the test thread. tearDown stops the stub so that its port is freed.
 */
package com.garvebex.mathwhiz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.garvebex.edu.api.views.impl.CategoryReferenceBean;
import com.garvebex.edu.api.views.impl.QuizBean;
import com.garvebex.edu.api.views.impl.StudentBean;
import com.garvebex.edu.api.views.StudentQuizView;
import com.garvebex.edu.stub.EduApiStub;
import com.garvebex.mathwhiz.provider.Admin;
import com.garvebex.mathwhiz.provider.DatabaseHelper;
import com.garvebex.mathwhiz.provider.Device;
import com.garvebex.mathwhiz.provider.QuizDetail;
import com.garvebex.mathwhiz.provider.StudentActivityLog;
import com.garvebex.mathwhiz.provider.StudentProgress;
import com.garvebex.mathwhiz.provider.StudentQuiz;
import com.garvebex.mathwhiz.provider.StudentResponse;
import com.garvebex.mathwhiz.provider.SyncProcess;
import com.garvebex.mathwhiz.provider.SyncProcessStep;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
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
		// Port 0 lets the system choose a free port, and setUp reads the real one back through
		// getPort for the device row.
		server = new EduApiStub(0, new File("stubs/data.json"));
		db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		db.createDevice(new Device("device_id_1"));
		Device device = db.getDevice("device_id_1");
		// The key must match the key that the data file holds for device_id_1, because the stub's
		// Auth filter answers 401 to any other key.
		device.setSyncKey("password");
		device.setHost("localhost");
		device.setPort(String.valueOf(server.getPort()));
		// This matches the context path under which the stub serves its resources.
		device.setBaseurl("/edu-api-impl");
		db.updateDevice(device);
		// commit writes the preference synchronously, so the value is stored before any service
		// reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("pref_device_id", "device_id_1").commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Builds the service through Robolectric's create step and hands one intent straight to
	 * onHandleIntent, so the handler's work on this thread is done when the helper returns. The
	 * ACTION extra chooses the work: SYNC_ALL, SYNC_ALL_FORCED or DELETE_ALL.
	 */
	private void sync(String action) {
		SyncService service = Robolectric.buildService(SyncService.class).create().get();
		service.onHandleIntent(new Intent(RuntimeEnvironment.getApplication(), SyncService.class).putExtra("ACTION", action));
		service.onDestroy();
	}

	/**
	 * Robolectric's shadow lists the broadcasts sent in this test, oldest first, so index 0 is the
	 * first status and the last index is the final status.
	 */
	private List<Intent> broadcasts() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	@Test
	public void forcedSyncDownloadsEverythingOfTheDevice() throws Exception {
		// This admin is not one the server lists, so after a forced sync only the server's admin
		// may remain.
		db.createAdmin(new Admin(-1, "admin", "admin"));

		sync("SYNC_ALL_FORCED");

		Device device = db.getDevice("device_id_1");
		assertEquals("Classroom tablet", device.getName());
		assertEquals(900, device.getSyncInterval());
		assertEquals("teacher", db.getAdmin("teacher").getUsername());
		assertNull(db.getAdmin("admin"));
		assertEquals(2, db.getAllStudents().size());
		assertEquals("Ann", db.getStudent(0).getDisplayname());
		// getTableCounts maps each table name to its row count as a string, so the expected counts
		// are strings too.
		Map<String, String> counts = db.getTableCounts();
		String[][] expected = { { "quiz_selection_matrix_item", "2" }, { "achievement", "2" },
				{ "student_achievement", "3" }, { "category", "2" }, { "student_category", "3" },
				{ "mastery_matrix_item", "2" }, { "question", "4" }, { "category_question", "5" },
				{ "quiz", "2" }, { "quiz_detail", "4" }, { "student_activity_log", "1" },
				{ "student_progress", "1" }, { "student_quiz", "1" }, { "student_response", "2" } };
		// Each pair is a table name and its expected count, and the table name doubles as the
		// failure message.
		for (String[] table : expected) {
			assertEquals(table[0], table[1], counts.get(table[0]));
		}
		SyncProcess sp = db.getLastSyncProcess();
		assertEquals("C", sp.getStatus());
		for (SyncProcessStep step : db.getAllSyncProcessSteps()) {
			assertEquals(step.getDescription(), 1, step.getCompleted());
		}
		// The stub's Devices resource appends "sessionId STATE" for each status call, so one sync
		// must report exactly a start and a success under the same session id.
		List<String> statuses = server.device("device_id_1").syncStatuses;
		assertEquals(2, statuses.size());
		// The session id is the text before the first space, e.g. "abc STARTED" gives "abc".
		String session = statuses.get(0).split(" ")[0];
		assertEquals(session + " STARTED", statuses.get(0));
		assertEquals(session + " SUCCEEDED", statuses.get(1));
		assertEquals("P", broadcasts().get(0).getStringExtra("status"));
		assertEquals("C", broadcasts().get(broadcasts().size() - 1).getStringExtra("status"));
		// After onDestroy, any worker thread named for SyncService must end within 5000 ms, or the
		// test fails.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("IntentService[SyncService]")) {
				thread.join(5000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void aChangedCategoryUpdatesOnlyItsOwnVersion() {
		sync("SYNC_ALL_FORCED");
		// Raises the version of the server's first category, and of each student's first category
		// reference, to 2, while everything else keeps its version.
		server.data.categories.get(0).setVersion("2");
		for (StudentBean student : server.data.students) {
			((CategoryReferenceBean) student.getCategories().get(0)).setVersion("2");
		}

		sync("SYNC_ALL_FORCED");

		// Only the category's cache entry may move to 2. The student's entry keeps 1 even though a
		// reference inside the student changed.
		assertEquals("2", db.getObjectCache("CATEGORY", "0").getVersion());
		assertEquals("1", db.getObjectCache("STUDENT", "0").getVersion());
		assertEquals("1", db.getObjectCache("QUESTION", "0").getVersion());
	}

	@Test
	public void localWorkGoesUpAndIsMarkedSynced() {
		sync("SYNC_ALL_FORCED");
		SQLiteDatabase sql = db.getWritableDatabase();
		String quizUuid = "d1d1d1d1-0000-4000-8000-000000000001";
		// Raw SQL inserts a dynamic quiz with synced = 0, which marks it as local work that the
		// next sync must upload.
		sql.execSQL("INSERT INTO quiz (cat_id, sync_guid, complexity_score, synced, quiz_mode, status, time_limit)"
				+ " VALUES (0, ?, 3, 0, 'L', 'A', 0)", new Object[] { quizUuid });
		long dynamicQuiz = db.getQuizbyGUID(quizUuid).getId();
		// Two detail rows tie the dynamic quiz to questions, and the posted quiz must list
		// question 1 second.
		db.createQuizDetail(new QuizDetail(dynamicQuiz, 0, 1));
		db.createQuizDetail(new QuizDetail(dynamicQuiz, 1, 2));
		// An existing quiz from the server's data, found by its sync guid, for the student's
		// result and response.
		long quiz = db.getQuizbyGUID("9b2f6c1e-5d0a-4f7e-8c3b-2a1d7e6f5c40").getId();
		// The two times are 300000 ms apart, which is five minutes. end is checked later as both
		// the result's complete date and the award date.
		Date start = new Date(1764000000000L), end = new Date(1764000300000L);
		db.createStudentQuiz(new StudentQuiz(1, quiz, start, end, 70, 2, "sq-1", 0, "C"));
		db.createStudentResponse(new StudentResponse(1, quiz, 3, 3));
		db.createStudentActivityLog(new StudentActivityLog(-1, 1, (int) quiz, start, end, 0, "log-1", 0, 70, 1));
		db.createStudentProgress(new StudentProgress(1, 1, 3, 1, 2, 1, "progress-1", 0));
		// Marks student 1's achievement 1 as newly achieved and unsynced, with ach_date in epoch
		// milliseconds, so the award goes up in the next sync.
		sql.execSQL("UPDATE student_achievement SET achieved = 1, synced = 0, sync_guid = 'award-1', ach_date = ?"
				+ " WHERE std_id = 1 AND ach_id = 1", new Object[] { end.getTime() });

		sync("SYNC_ALL_FORCED");

		assertEquals("C", db.getLastSyncProcess().getStatus());
		EduApiStub.Data data = server.data;
		// The stub appends each posted dynamic quiz to its quiz list, so the new quiz is the last
		// entry.
		QuizBean posted = data.quizzes.get(data.quizzes.size() - 1);
		assertEquals(quizUuid, posted.getUuid());
		assertEquals(1, posted.getQuestions().get(1).getId());
		// The stub keys posted results, logs and progress by student id, so get(1) reads student
		// 1's uploads.
		StudentQuizView result = data.responses.get(1).get(0);
		assertEquals("sq-1", result.getUuid());
		assertEquals(end, result.getCompleteDate());
		assertEquals(3, result.getResponses().get(0).getQuestionId());
		assertEquals("log-1", data.activityLogs.get(1).get(0).getUuid());
		assertEquals("progress-1", data.progress.get(1).get(0).getUuid());
		// The stub keeps every award uuid it accepted in one list, and award-1 must be its only
		// entry.
		assertEquals(Arrays.asList("award-1"), data.awards);
		assertTrue(data.students.get(1).getAchievements().get(0).getAchieved());
		assertEquals(end, data.students.get(1).getAchievements().get(0).getAchievedDate());

		// Each not-synced query must come back empty once the server has accepted the uploads.
		assertTrue(db.getQuizIdsNotSynced().isEmpty());
		assertTrue(db.getStudentQuizIdsNotSynced(1).isEmpty());
		assertTrue(db.getStudentLogIdsNotSynced(1).isEmpty());
		assertTrue(db.getStudentProgressIdsNotSynced(1).isEmpty());
	}

	@Test
	public void aWrongKeyFailsTheSync() {
		Device device = db.getDevice("device_id_1");
		device.setSyncKey("wrong");
		db.updateDevice(device);

		sync("SYNC_ALL_FORCED");

		// The message the service must both record on the sync process and broadcast when the stub
		// answers 401.
		String message = "HTTP: 401 Authentication error.  Please make sure you are using the correct sync key.";
		SyncProcess sp = db.getLastSyncProcess();
		assertEquals("F", sp.getStatus());
		assertEquals(message, sp.getMsg());
		Intent last = broadcasts().get(broadcasts().size() - 1);
		assertEquals("F", last.getStringExtra("status"));
		assertEquals(message, last.getStringExtra("message"));
	}

	@Test
	public void aQuizThatCannotBeStoredFailsTheSync() {
		// With no question list, storing this quiz must fail, and the failure must end the whole
		// sync with status F.
		server.data.quizzes.get(0).setQuestions(null);

		sync("SYNC_ALL_FORCED");

		assertEquals("F", db.getLastSyncProcess().getStatus());
		assertEquals("F", broadcasts().get(broadcasts().size() - 1).getStringExtra("status"));
	}

	@Test
	public void syncIsSkippedWithoutKeyWhileTheAppIsOpenAndOffline() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// While the app is marked open, a plain SYNC_ALL must not even record a sync process.
		prefs.edit().putBoolean("pref_app_open", true).commit();
		sync("SYNC_ALL");
		assertNull(db.getLastSyncProcess());

		prefs.edit().putBoolean("pref_app_open", false).commit();
		Device device = db.getDevice("device_id_1");
		// With the key set to NA, even a forced sync must record nothing.
		device.setSyncKey("NA");
		db.updateDevice(device);
		sync("SYNC_ALL_FORCED");
		assertNull(db.getLastSyncProcess());

		device.setSyncKey("password");
		db.updateDevice(device);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the device is offline, and SYNC_ALL must then neither record a
		// process, nor call the stub, nor broadcast anything.
		shadowOf(cm).setActiveNetworkInfo(null);
		sync("SYNC_ALL");
		assertNull(db.getLastSyncProcess());
		assertTrue(server.device("device_id_1").syncStatuses.isEmpty());
		assertTrue(broadcasts().isEmpty());
	}

	@Test
	public void deleteAllEmptiesTheDataTables() {
		sync("SYNC_ALL_FORCED");
		// Clears the first sync's broadcasts so that only the cleanup's own broadcasts are
		// counted.
		broadcasts().clear();

		sync("DELETE_ALL");

		for (Map.Entry<String, String> count : db.getTableCounts().entrySet()) {
			// Every table but device must be empty, and device keeps its one row.
			assertEquals(count.getKey(), count.getKey().equals("device") ? "1" : "0", count.getValue());
		}
		// The cleanup sends exactly two broadcasts, and the second carries the ending message.
		assertEquals(2, broadcasts().size());
		assertEquals("Ending Cleanup process ", broadcasts().get(1).getStringExtra("message"));
	}

	@Test
	public void diagnosticsReportTheStoredRows() {
		sync("SYNC_ALL_FORCED");

		assertEquals("2", db.getTableCounts().get("student"));
		// getRecordCount returns an int, unlike the string counts of getTableCounts.
		assertEquals(4, db.getRecordCount("question"));
		// The dump is keyed by the strings "0" and "1", and each value is a text of "column:
		// value," pairs.
		Map<String, String> dump = db.getTableDump("student");
		assertEquals(2, dump.size());
		assertTrue(dump.get("0"), dump.get("0").contains("displayname: Ann,"));
		assertTrue(dump.get("1"), dump.get("1").contains("username: ben,"));
	}
}
