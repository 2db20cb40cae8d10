/*
 * Runs a two-way sync between the device's local SQLite store and a REST server, one intent at a
 * time on the IntentService worker thread. Each intent loads the device record (server address,
 * credentials, debug flag) through the preferences, then either wipes the tables or runs a sync
 * session. A session first posts device-side quizzes, student quizzes, activity logs, progress and
 * awards, then pulls the device, admin and student data down. Downloads compare each server
 * reference's version with a client cache keyed by object type and id, fetch details only for new
 * or changed entries, and delete local admins and students that the server no longer lists. Each
 * stage is stored as a sync process step and announced in a permission-guarded broadcast carrying
 * a message and a status letter.
 */
package com.garvebex.mathwhiz.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvebex.edu.api.controllers.AchievementResource;
import com.garvebex.edu.api.controllers.AdminResource;
import com.garvebex.edu.api.controllers.CategoryResource;
import com.garvebex.edu.api.controllers.DeviceResource;
import com.garvebex.edu.api.controllers.MasteryMatrixResource;
import com.garvebex.edu.api.controllers.QuestionResource;
import com.garvebex.edu.api.controllers.QuizResource;
import com.garvebex.edu.api.controllers.QuizSelectionMatrixResource;
import com.garvebex.edu.api.controllers.StudentResource;
import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.AchievementReference;
import com.garvebex.edu.api.views.AchievementView;
import com.garvebex.edu.api.views.AdminView;
import com.garvebex.edu.api.views.CategoryReference;
import com.garvebex.edu.api.views.CategoryView;
import com.garvebex.edu.api.views.DeviceView;
import com.garvebex.edu.api.views.DynamicQuizView;
import com.garvebex.edu.api.views.MasteryMatrixRowView;
import com.garvebex.edu.api.views.MasteryMatrixView;
import com.garvebex.edu.api.views.OrderedReference;
import com.garvebex.edu.api.views.QsmRowView;
import com.garvebex.edu.api.views.QsmView;
import com.garvebex.edu.api.views.QuestionView;
import com.garvebex.edu.api.views.QuizReference;
import com.garvebex.edu.api.views.QuizView;
import com.garvebex.edu.api.views.Reference;
import com.garvebex.edu.api.views.Status;
import com.garvebex.edu.api.views.StudentAchievementView;
import com.garvebex.edu.api.views.StudentActivityView;
import com.garvebex.edu.api.views.StudentProgressView;
import com.garvebex.edu.api.views.StudentQuizView;
import com.garvebex.edu.api.views.StudentResponseView;
import com.garvebex.edu.api.views.StudentView;
import com.garvebex.edu.api.views.SyncState;
import com.garvebex.edu.api.views.impl.DynamicQuizBean;
import com.garvebex.edu.api.views.impl.QuestionBean;
import com.garvebex.edu.api.views.impl.QuizBean;
import com.garvebex.edu.api.views.impl.StudentAchievementBean;
import com.garvebex.edu.api.views.impl.StudentActivityBean;
import com.garvebex.edu.api.views.impl.StudentProgressBean;
import com.garvebex.edu.api.views.impl.StudentQuizBean;
import com.garvebex.edu.api.views.impl.StudentResponseBean;
import com.garvebex.mathwhiz.Timer;
import com.garvebex.mathwhiz.Util;
import com.garvebex.mathwhiz.provider.Achievement;
import com.garvebex.mathwhiz.provider.Admin;
import com.garvebex.mathwhiz.provider.Category;
import com.garvebex.mathwhiz.provider.CategoryQuestion;
import com.garvebex.mathwhiz.provider.ClientCache;
import com.garvebex.mathwhiz.provider.DatabaseHelper;
import com.garvebex.mathwhiz.provider.Device;
import com.garvebex.mathwhiz.provider.MasteryMatrix;
import com.garvebex.mathwhiz.provider.MasteryMatrixItem;
import com.garvebex.mathwhiz.provider.PixConfig;
import com.garvebex.mathwhiz.provider.Question;
import com.garvebex.mathwhiz.provider.Quiz;
import com.garvebex.mathwhiz.provider.QuizDetail;
import com.garvebex.mathwhiz.provider.QuizSelectionMatrix;
import com.garvebex.mathwhiz.provider.QuizSelectionMatrixItem;
import com.garvebex.mathwhiz.provider.Student;
import com.garvebex.mathwhiz.provider.StudentAchievement;
import com.garvebex.mathwhiz.provider.StudentActivityLog;
import com.garvebex.mathwhiz.provider.StudentCategory;
import com.garvebex.mathwhiz.provider.StudentProgress;
import com.garvebex.mathwhiz.provider.StudentQuiz;
import com.garvebex.mathwhiz.provider.StudentResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.ws.rs.HeaderParam;

import si.mazi.rescu.ClientConfig;
import si.mazi.rescu.ClientConfigUtil;
import si.mazi.rescu.RestProxyFactory;

/**
 * Keeps per-intent state in fields, so the methods below depend on setupPreferences and
 * setupResources having run in the same intent before any REST call or database write.
 */
public class SyncService extends IntentService {

	private static final String TAG = SyncService.class.getSimpleName();

	/**
	 * Built in setupPreferences by joining protocol, "://", host, ":", port and base URL with no
	 * separator between port and base URL, so any leading slash has to come from the stored base
	 * URL itself.
	 */
	private String syncServerURL;

	private static final boolean MONITOR = false;

	/**
	 * Mirrors the device row's debug log flag; the sync methods read the static copy in PixConfig
	 * rather than this field.
	 */
	private boolean isDebugEnabled = false;

	/**
	 * Taken from the "pref_app_open" preference; a plain SYNC_ALL intent only syncs while this is
	 * false.
	 */
	private boolean isAppActive = false;

	/**
	 * Holds the preference value only long enough to look up the device row, then is replaced by
	 * that row's uuid, which becomes the basic-auth user name.
	 */
	private String deviceId;

	/**
	 * The device's sync key; the value "NA" makes syncTables skip the session, and any other value
	 * is upper-cased before being used as the basic-auth password.
	 */
	private String deviceKey;

	/**
	 * Id of the sync process row for the current session; every cached entity written during the
	 * session carries it, and failure reporting uses it too. It stays -1 until a session starts.
	 */
	private long syncId = -1;

	private static final Timer timer = new Timer();

	/**
	 * Device row loaded per intent; syncDevice copies the server's name and sync interval into it
	 * and writes it back.
	 */
	private Device device;

	/**
	 * Carries the basic-auth credentials and the session and client-version headers; it is rebuilt
	 * for every session before the proxies are created from it.
	 */
	ClientConfig config;

	/**
	 * Converts each element of a downloaded list into a concrete bean before its getters are used.
	 */
	ObjectMapper mapper;

	DatabaseHelper db;

	SharedPreferences preferences;

	/**
	 * Ids of categories whose questions and quizzes were already pulled this session, so a
	 * category shared by several students is processed only once; cleared when a session starts.
	 */
	ArrayList<String> catSync = new ArrayList<String>();
	/**
	 * Quiz uuids already classified this session, because one quiz can be referenced by more than
	 * one category.
	 */
	ArrayList<String> quizSync = new ArrayList<String>();
	/**
	 * Question ids, as strings, already classified this session, for questions shared between
	 * categories.
	 */
	ArrayList<String> quesSync = new ArrayList<String>();

	ConnectionDetector cd;

	/**
	 * REST proxies for the server's resources, recreated for each session from the current config
	 * and server URL.
	 */
	DeviceResource devices;
	AdminResource admins;
	StudentResource students;
	QuizResource quizzes;
	QuizSelectionMatrixResource qsms;
	CategoryResource categories;
	QuestionResource questions;
	MasteryMatrixResource masterymatrices;
	AchievementResource achievements;

	/**
	 * The name given to the superclass is used by IntentService for its worker thread.
	 */
	public SyncService() {
		super("SyncService");
	}

	/**
	 * Runs one full session: builds credentials and headers, opens a sync process row, uploads,
	 * downloads, and reports the result to both the server and the local database. A false
	 * activeApp means the session runs; true means nothing happens.
	 */
	private void syncTables(boolean activeApp) {
		Log.d(TAG, "syncTables(activeApp=" + activeApp + ")");
		// A device without a sync key only logs here, and no sync process row or server call is
		// made.
		if (deviceKey.equals("NA")) {
			Log.d(TAG, "device key is not available: " + deviceKey);
		} else {

			// SYNC_ALL passes the app-open flag, so a sync is skipped while the app is open;
			// SYNC_ALL_FORCED passes false and always reaches this branch.
			if (!activeApp) {
				// The device uuid and the upper-cased key become the basic-auth pair on every
				// request made through the proxies built below.
				config = ClientConfigUtil.addBasicAuthCredentials(
						new ClientConfig(), deviceId, deviceKey.toUpperCase());
				// A fresh random id per session is sent as a header and also names the session in
				// each status update to the server.
				String syncUUID = UUID.randomUUID().toString();
				config.add(HeaderParam.class, "X-Sync-Session", syncUUID);

				String versionName = Util.getVersion(getApplicationContext());
				config.add(HeaderParam.class, "X-Client-Version", versionName);

				// create new row in PIXSyncProcess Table
				syncId = db.createSyncProcess();

				// Old step rows and the per-session id lists are cleared before the first step is
				// written. Without clearing the lists, ids left from an earlier intent handled by
				// this same service instance would suppress category, quiz and question
				// processing.
				db.cleanupSyncSteps();
				catSync.clear();
				quizSync.clear();
				quesSync.clear();
				
				// Must follow the config creation above, because each proxy is created with the
				// config current at that moment.
				setupResources();

				// The outer step row is completed in the finally block whether the session
				// succeeds or fails.
				long startSync = startStep("Starting Sync process ... ");

				try {
					// Any exception from the status calls, upload or download falls through to the
					// catch, which reports FAILED instead of SUCCEEDED.
					devices.updateSyncStatus(syncUUID, SyncState.STARTED);

					// Upload runs before download so records created on the device reach the
					// server first; the download code then marks a local unsynced row as synced
					// when the server returns its uuid.
					uploadItems();
					downloadItems();

					// The local success record and the "C" broadcast come before the SUCCEEDED
					// call; if that call throws, the catch still reports the session as failed.
					completedSyncProcess(syncId);
					devices.updateSyncStatus(syncUUID, SyncState.SUCCEEDED);
				} catch (Exception e) {
					// send FAILED status for this process to server
					try {
						// Wrapped separately so that an error while reporting FAILED cannot
						// prevent the local failure record below.
						devices.updateSyncStatus(syncUUID, SyncState.FAILED);
					} catch (Exception ee) {
						// failed to send FAILED status to server
						// this is okay - just move on
						Log.e(TAG, "could not send FAILED status to server");
					}
					// Stores the user-facing reason against the current syncId and broadcasts it
					// with status "F".
					failedSyncProcess(e);
					e.printStackTrace();
				} finally {
					completeStep(startSync);
				}

			}
		}
	}

	/**
	 * Handles one queued intent on the worker thread. Without a connection the intent is dropped
	 * after a log line; otherwise the database helper is opened once, preferences are reloaded,
	 * and the ACTION extra selects the work. Unknown actions do nothing.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d(TAG, "onHandleIntent() called");
		// Check if there is Internet connection
		cd = new ConnectionDetector(getApplicationContext());
		// The connection check happens before any database or preference access, so an offline
		// intent leaves no trace except the log.
		boolean isInternetPresent = cd.isConnectingToInternet();

		if (isInternetPresent) {
			// The action string comes from the "ACTION" extra of the intent that started the
			// service.
			String action = intent.getStringExtra("ACTION");
			Log.d(TAG, "action=" + action);
			// One helper serves every intent of this service and is closed in onDestroy().
			if (db == null) {
				db = new DatabaseHelper(getApplicationContext());
			}
			// Reloaded for every intent, so changes to the device row or the preferences apply to
			// the next intent without restarting the service.
			setupPreferences();
			// SYNC_ALL respects the app-open flag, SYNC_ALL_FORCED ignores it, and DELETE_ALL
			// wipes the local tables.
			if (action.equals("SYNC_ALL")) {
				syncTables(isAppActive);
			} else if (action.equals("SYNC_ALL_FORCED")) {
				syncTables(false);
			} else if (action.equals("DELETE_ALL")) {
				// Cleanup only broadcasts progress messages; it writes no sync process or step
				// rows.
				broadcastIntent("Starting Cleanup process ... ");
				db.deleteTables();
				broadcastIntent("Ending Cleanup process ");
			}
		} else {
			Log.d(TAG, "No Internet connection");
		}
	}

	/**
	 * Loads the device row named in the default preferences and derives the server URL,
	 * credentials and debug flag from it.
	 */
	private void setupPreferences() {
		Log.d(TAG, "setupPreferences");
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Preference key "pref_device_id" has no default, so the lookup below receives null when
		// it was never set.
		deviceId = preferences.getString("pref_device_id", null);
		// Everything after this line reads the device row, not the preference value.
		device = db.getDevice(deviceId);
		syncServerURL = device.getProtocol() + "://" + device.getHost() + ":"
				+ device.getPort() + device.getBaseurl();
		// From here deviceId is the device row's uuid, which the auth config uses as the user
		// name.
		deviceId = device.getUuid();
		deviceKey = device.getSyncKey();
		// Debug logging is on only when the stored value equals PixConfig.DEBUG_ON.
		isDebugEnabled = device.getDebuglog() == PixConfig.DEBUG_ON;
		isAppActive = preferences.getBoolean("pref_app_open", false);
		Log.d(TAG, "isDebugEnabled=" + isDebugEnabled);
		// Published to a static field so every method in this class can read it as
		// PixConfig.isDebugEnabled.
		PixConfig.isDebugEnabled = isDebugEnabled;
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG, "syncServerURL=" + syncServerURL);
			Log.d(TAG, "deviceId=" + deviceId);
			// Only the presence of a key is logged; the key itself is printed as asterisks.
			Log.d(TAG, "deviceKey=" + (deviceKey != null ? "****" : null));
			Log.d(TAG, "isAppActive=" + isAppActive);
		}
	}

	/**
	 * Builds a rescu REST proxy for the given interface against the current server URL and config,
	 * so it has to be called after both are set for the session.
	 */
	private <T> T createResource(Class<T> type) {
		return RestProxyFactory.createProxy(type, syncServerURL, config);
	}

	/**
	 * Creates a new mapper and one proxy for each of the nine resources used by upload and
	 * download.
	 */
	private void setupResources() {
		mapper = new ObjectMapper();

		devices = createResource(DeviceResource.class);
		admins = createResource(AdminResource.class);
		students = createResource(StudentResource.class);
		quizzes = createResource(QuizResource.class);
		qsms = createResource(QuizSelectionMatrixResource.class);
		categories = createResource(CategoryResource.class);
		questions = createResource(QuestionResource.class);
		masterymatrices = createResource(MasteryMatrixResource.class);
		achievements = createResource(AchievementResource.class);
	}

	/**
	 * Fetches the server's view of this device, copies its name and sync interval into the local
	 * row and saves it. The returned view's admin and student lists drive the rest of the
	 * download.
	 */
	private DeviceView syncDevice() {
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG, "syncDevice() -- start");
		}
		DeviceView dv = devices.getCurrentDevice();
		if (PixConfig.isDebugEnabled)
			Log.d(TAG, dv.toString());


		// The local row is updated only when the server returned a view.
		if (dv != null) {
			device.setName(dv.getName());
			device.setSyncInterval(dv.getSyncInterval());
			db.updateDevice(device);
		}
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG, "syncDevice() -- end");
		}
		return dv;
	}

	/**
	 * Brings the local admins in line with the server list. Each reference that is missing from
	 * the cache or has a different version is fetched and then inserted or updated. Afterwards any
	 * cached admin that the list does not contain is deleted.
	 */
	private void syncAdmins(List<Reference> l_admins) {

		if (PixConfig.isDebugEnabled)
			Log.d(TAG, "syncAdmins() count:" + l_admins.size() + "-- start");

		AdminView v;
		// Map of cached admins keyed by id as a string; the deletion pass below also iterates its
		// keys.
		Map<String, ClientCache> currentAdmins = db.getObjectCache("ADMIN");
		for (Reference r_adm : l_admins) {
			if (PixConfig.isDebugEnabled)
				Log.d(TAG, r_adm.toString());

			ClientCache cc_adm = currentAdmins.get(String.valueOf(r_adm
					.getId()));

			// Example: a cached version "3" against a server version "4" fetches and updates;
			// equal versions skip the network call entirely.
			if (cc_adm == null
					|| (cc_adm != null && (!cc_adm.getVersion().equals(
							r_adm.getVersion())))) {
				// call webservice to get details
				v = admins.getAdmin(r_adm.getId());
				if (PixConfig.isDebugEnabled)
					Log.d(TAG, v.toString());
				// The stored version comes from the list reference, not from the details view.
				Admin adm = new Admin(v.getId(), v.getUsername(),
						v.getPassword(), r_adm.getVersion(), syncId);
				// A missing cache entry means the admin was never stored, so it is created;
				// otherwise the existing row is updated.
				if (cc_adm == null) {
					// insert into db
					db.createAdmin(adm);
				} else {
					// update in db
					db.updateAdmin(adm);
				}
			}
		}
		//verify if existing information is still Valid
		//items that are not in the response list can be deleted.
        Set<String> dbIds = currentAdmins.keySet();
        // Each cached id is matched against the server list, so the cost is the number of cached
        // admins times the number of references.
        if (!dbIds.isEmpty()) {
            for (String id : dbIds) {
                boolean found = false;
                for (Reference r_adm : l_admins) {
                    // The string key is converted to an Integer before it is compared with the
                    // reference id.
                    if (r_adm.getId() == Integer.valueOf(id)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    //delete from DB
                    ClientCache cc = currentAdmins.get(id);
                    // The row to delete is identified by the cache entry's object id.
                    db.deleteAdmin(Integer.valueOf(cc.getObjId()));
                }
            }
        }		
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG, "syncAdmins() -- end");
		}
	}

	/**
	 * Records device-created quizzes that the server now reports. Each uuid and version pair
	 * becomes a QUIZ cache entry, and the quiz is flagged as synced, so it is never downloaded
	 * again.
	 */
	private void markedSyncQuizzes(HashMap<String, String> quizList) {
		Set<Map.Entry<String, String>> entrySet = quizList.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			ClientCache cc = new ClientCache("QUIZ", entry.getKey(),
					entry.getValue(), syncId);
			db.updateDynamicQuizAsSynced(cc);
		}
	}

	/**
	 * Downloads the listed quizzes in one call and writes them, with their question lists, in a
	 * single transaction. update=false inserts each quiz; update=true updates it, looks up its
	 * local id by GUID and replaces its detail rows.
	 */
	private void processQuizzes(CategoryView cv, IdList list,
			boolean update) {
		List<QuizView> l_qv = quizzes.getQuizzes(list);
		// A failure anywhere in the batch leaves the transaction unmarked, so endTransaction rolls
		// back every quiz in this call.
		SQLiteDatabase tx = db.getWritableDatabase();
		tx.beginTransaction();
		try {
			for (Object _qv : l_qv) {
				// Elements are handled as Object and converted to QuizBean, so the QuizView
				// getters work whatever type the list elements were deserialized into.
				QuizView qv = mapper.convertValue(_qv, QuizBean.class);
				if (PixConfig.isDebugEnabled)
					Log.d(TAG, qv.toString());

				if (PixConfig.isDebugEnabled)
					Log.d(TAG, qv.toString());

				// -1 is only a placeholder; the real local id is taken from the insert or the GUID
				// lookup below.
				long quizId = -1;
				// Mode TEST maps to "T" and every other mode to "L"; a null time limit becomes 0;
				// ACTIVE maps to "A" and every other status to "D".
				Quiz quiz = new Quiz(quizId, cv.getId(), qv.getComplexity(), 
				        (qv.getMode() == QuizView.Mode.TEST) ? "T": "L",
				                (qv.getTimeLimit() != null) ? qv.getTimeLimit() : 0,
				                        (qv.getStatus()  == Status.ACTIVE) ? "A" : "D",
				                                qv.getUuid(), PixConfig.DEF_SYNCED, qv.getVersion(), syncId);				
				if (!update ) {
					Log.d(TAG, "adding quiz to db");
					// The insert runs inside the transaction and returns the new row id, which the
					// detail rows use.
					quizId = DatabaseHelper.createQuiz(tx, quiz);
				} else {
					Log.d(TAG, "updating quiz to db");
					db.updateQuiz(quiz);
					// The quiz is read back by GUID to learn its local id. The old detail rows are
					// then deleted so the server's question list fully replaces them.
					quiz = DatabaseHelper.getQuizbyGUID(tx, quiz.getSyncGuid());
					quizId = quiz.getId();
					DatabaseHelper.deleteQuizDetailsByGUID(tx, quiz.getSyncGuid());
				}

				// Each question reference becomes one detail row that keeps the server's ordering
				// value.
				List<OrderedReference> l_qd = qv.getQuestions();
				for (OrderedReference r_qd : l_qd) {
					QuizDetail qd = new QuizDetail(
							quizId,
							r_qd.getId(), r_qd.getOrder());
					DatabaseHelper.createQuizDetail(tx, qd);
				}
			}
			// Reached only when every quiz and detail in the batch was written.
			tx.setTransactionSuccessful();
		} finally {
			// Always runs: it commits when marked successful and rolls back otherwise, then the
			// database handle is closed.
			tx.endTransaction();
			tx.close();
		}
	}

	/**
	 * Sorts the category's quiz references into three groups: device-created quizzes the server
	 * now holds, quizzes never stored, and quizzes whose version changed. Unchanged quizzes and
	 * quizzes already seen this session are skipped.
	 */
	private void syncCategoryQuizzes(CategoryView cv) {
		List<QuizReference> l_quiz = cv.getQuizzes();

		if (!l_quiz.isEmpty()) {
			// Quiz cache entries are keyed by uuid, unlike admins and questions, which use numeric
			// ids.
			Map<String, ClientCache> currentQuizzes = db.getObjectCache("QUIZ");
			// Uuids of local quizzes not yet marked synced, used to recognise quizzes this device
			// created and uploaded.
			List<String> notSyncedQuiz = db.getQuizIdsNotSynced();
			IdList updateList = new IdList();
			IdList newList = new IdList();
			HashMap<String, String> syncList = new HashMap<String, String>();
			for (QuizReference r_q : l_quiz) {
				// a quiz may be referenced by several categories; handle it once per sync
				if (! quizSync.contains(r_q.getUuid())) {
					quizSync.add(r_q.getUuid());
					if (PixConfig.isDebugEnabled)
						Log.d(TAG, r_q.toString());
	
					// Lookup by uuid; a null result means the server reference is unknown to the
					// local cache.
					ClientCache cc_q = currentQuizzes.get(r_q.getUuid());
	
					if (cc_q == null
							|| (cc_q != null && (!cc_q.getVersion().equals(
									r_q.getVersion())))) {
						if (cc_q == null ) {
							// Example: a quiz built on this device and posted in the upload phase
							// has no cache entry but appears here, so it is only flagged as synced
							// instead of downloaded again.
							if (notSyncedQuiz.contains(r_q.getUuid())) {
								syncList.put(r_q.getUuid(), r_q.getVersion());
							} else {
								// New quizzes are collected by server id so their details can be
								// fetched in one request.
								newList.add(r_q.getId());
							}
						} else {
							// A cached quiz with a different version is fetched again and
							// overwritten.
							updateList.add(r_q.getId());	
						}
					}
				}
			}

			// Marking runs before any download, and an empty map writes nothing.
			markedSyncQuizzes(syncList);

			// New quizzes are inserted in one batch before the changed ones are updated in
			// another.
			if (!newList.isEmpty()) {
				processQuizzes(cv, newList, false);
			}


			if (!updateList.isEmpty()) {
				processQuizzes(cv, updateList, true);
			}
		}
	}

	/**
	 * Fetches and stores question details in batches of at most 100 ids. Example: 250 ids give the
	 * slices 0–99, 100–199 and 200–249, which makes three server calls.
	 */
	private void processQuestions(List<Integer> list, boolean update) {
		if (!list.isEmpty()) {
			for (int i = 0; i < list.size(); i += 100) {
				// subList's end is capped at the list size so the last slice may be shorter than
				// 100.
				final IdList sublist = new IdList(list.subList(i,
						Math.min(list.size(), i + 100)));
				_processQuestions(sublist, update);
			}
		}
	}

	/**
	 * Fetches one batch of questions, converts each to a local Question and writes the batch with
	 * a single create or update call, chosen by the flag.
	 */
	private void _processQuestions(IdList list, boolean update) {
		List<QuestionView> l_qv = this.questions.getQuestions(list);

		List<Question> questions = new ArrayList<Question>(l_qv.size());
		for (Object _qv : l_qv) {
			// Converted to QuestionBean before its getters are used, as with quizzes.
			QuestionView qv = mapper.convertValue(_qv, QuestionBean.class);
			if (PixConfig.isDebugEnabled)
				Log.d(TAG, qv.toString());

			// The four options are flattened into separate columns; ACTIVE maps to "A" and any
			// other status to "D".
			Question question = new Question(qv.getId(), qv.getQuestion(), qv
					.getOptions().getOption1(), qv.getOptions().getOption2(),
					qv.getOptions().getOption3(), qv.getOptions().getOption4(),
					qv.getAnswerOption(), qv.getImage1(), qv.getImage2(),
					qv.getHint(), qv.getDescription(), qv.getDescriptionUrl(),
					qv.getDescriptionImage(), qv.getComplexity(), 
					(qv.getStatus()  == Status.ACTIVE) ? "A" : "D",
					qv.getAudioUrl(), qv.getVersion(),
					syncId);
			questions.add(question);
		}

		if (update)
			db.updateQuestions(questions);
		else
			db.createQuestions(questions);
	}

	private void syncCategoryQuestions(CategoryView cv) {
		List<Reference> l_question = cv.getQuestions();
		// With an empty question list nothing runs, so the category's existing question links stay
		// as they were.
		if (!l_question.isEmpty()) {
			// delete old questions
			db.deleteCategoryQuestions(cv.getId());
			// Question cache entries are keyed by numeric id as a string.
			Map<String, ClientCache> currentQuestions = db.getObjectCache("QUESTION");

			IdList updateList = new IdList();
			IdList newList = new IdList();
			for (Reference r_quest : l_question) {
				// A question shared with a category handled earlier in this session is not fetched
				// again, but it still gets a link row below.
				if (! quesSync.contains(String.valueOf(r_quest.getId()))) {
					quesSync.add(String.valueOf(r_quest.getId()));
					if (PixConfig.isDebugEnabled)
						Log.d(TAG, r_quest.toString());
	
					ClientCache cc_q = currentQuestions.get(String.valueOf(r_quest
							.getId()));
	
					// Missing from the cache means insert; a different version means update; an
					// equal version needs no request.
					if (cc_q == null
							|| (cc_q != null && (!cc_q.getVersion().equals(
									r_quest.getVersion())))) {
						if (cc_q == null)
							newList.add(r_quest.getId());
						else
							updateList.add(r_quest.getId());
					}
				}
			}

			if (!newList.isEmpty())
				processQuestions(newList, false);

			if (!updateList.isEmpty())
				processQuestions(updateList, true);

			// The category's links were deleted above and are rebuilt here from every reference,
			// including questions skipped as already seen.
			List<CategoryQuestion> cqs = new ArrayList<CategoryQuestion>(
					l_question.size());
			for (Reference r_quest : l_question) {
				// create new category question
				CategoryQuestion cq = new CategoryQuestion(cv.getId(),
						r_quest.getId());
				cqs.add(cq);
			}
			db.createCategoryQuestions(cqs);
		}
	}

	/**
	 * Rebuilds the student's category links. For each category reference it always fetches the
	 * category details, refreshes the mastery matrix and the category row when they are new or
	 * changed, and inserts the link. On the first visit in the session it also pulls the
	 * category's questions and quizzes.
	 */
	private void syncStudentCategories(StudentView v) {
		List<CategoryReference> l_cat;

		// delete old categories
		db.deleteStudentCategories(v.getId());

		// get Categories and mastery matrices
		Map<String, ClientCache> currentCategories = db.getObjectCache("CATEGORY");
		// Mastery matrices are cached under "MM" and keyed by matrix id.
		Map<String, ClientCache> currentMasteryMatrix = db.getObjectCache("MM");
		if (PixConfig.isDebugEnabled)
			Log.d(TAG, "currentMasteryMatrix=" + currentMasteryMatrix.toString());
		ClientCache cc_cat, cc_mm;
		CategoryView cv;
		MasteryMatrixView mmv;

		// The references carry the order, status, parent id and mastery matrix for this student's
		// link rows.
		l_cat = v.getCategories();
		for (CategoryReference r_cat : l_cat) {
			if (PixConfig.isDebugEnabled)
				Log.d(TAG, r_cat.toString());
			// Categories and matrices are looked up separately because both carry their own
			// version.
			cc_cat = currentCategories.get(String.valueOf(r_cat.getId()));
			cc_mm = currentMasteryMatrix.get(String.valueOf(r_cat
					.getMasteryMatrix().getId()));

			// call webservice to get details
			cv = categories.getCategory(r_cat.getId());
			// The details are needed on every visit, since they supply the question and quiz lists
			// and the data for the category row.
			Log.d(TAG, cv.toString());

			// Example: two categories sharing matrix 7 both see a missing entry only if the cache
			// was not reloaded after the first insert; the reload below prevents the second
			// insert.
			if (cc_mm == null
					|| (cc_mm != null && (!cc_mm.getVersion().equals(
							r_cat.getMasteryMatrix().getVersion())))) {
				// The matrix is fetched only when it is missing or its version differs from the
				// one carried on the category reference.
				mmv = masterymatrices.getMasteryMatrix(r_cat.getMasteryMatrix()
						.getId());
				Log.d(TAG, mmv.toString());
				MasteryMatrix mmx = new MasteryMatrix(mmv.getId(),
						mmv.getName(), mmv.getVersion(), syncId);
				// A new matrix is inserted; an existing one is updated and its old items are
				// removed before the rows are written again.
				if (cc_mm == null) {
					// insert mmx
					db.createMasteryMatrix(mmx);
					currentMasteryMatrix = db.getObjectCache("MM");
				} else {
					// update mmx
					db.updateMasteryMatrix(mmx);
					// delete old mmi
					db.deleteMasteryMatrixItems(mmv.getId());
				}
				// process mmis
				List<MasteryMatrixRowView> l_mmi = mmv.getRows();

				// Each server row becomes one item tied to the matrix id; DEF_MMI_ROW fills the
				// item's row id.
				for (MasteryMatrixRowView r_mmi : l_mmi) {
					MasteryMatrixItem mmi = new MasteryMatrixItem(PixConfig.DEF_MMI_ROW,
							r_mmi.getStartIndex(), r_mmi.getEndIndex(),
							r_mmi.getUpdateThreshold(),
							r_mmi.getNextLevelThreshold(), mmv.getId());

					db.createMasteryMatrixItem(mmi);
				}
				// The cache is reloaded so later categories in this loop see the matrix as
				// current.
				currentMasteryMatrix = db.getObjectCache("MM");
			}

			// The category row is written only when it is new or its version changed.
			if (cc_cat == null
					|| (cc_cat != null && (!cc_cat.getVersion().equals(
							r_cat.getVersion())))) {

				Category category = new Category(cv.getId(), cv.getName(),
						cv.getDescription(), cv.getComplexityLevel(),
						cv.getStartGradient(), cv.getVersion(), syncId);
				if (cc_cat == null) {
					Log.d(TAG, "adding category to db");
					db.createCategory(category);
					// Reloaded so a later reference to the same category updates the row instead
					// of inserting it again.
					currentCategories = db.getObjectCache("CATEGORY");
				} else {
					Log.d(TAG, "updating category to db");
					db.updateCategory(category);
				}
			}

			// insert student categories
			StudentCategory stdcat = new StudentCategory(
					v.getId(),
					r_cat.getId(),
					r_cat.getOrder(),
					(r_cat.getStatus() == Status.ACTIVE) ? "A" : "D",
					r_cat.getMasteryMatrix().getId(), 
					(r_cat.getParentCategoryId() != null) ? r_cat.getParentCategoryId() : -1);

			// Inactive categories still get a link row, stored with status "D"; a null parent id
			// is stored as -1.
			db.createStudentCategory(stdcat);
			// Only the first student in the session who references a category pulls its questions
			// and quizzes; later students only get the link.
			if (! catSync.contains(String.valueOf(r_cat.getId()))) {
				catSync.add(String.valueOf(r_cat.getId()));
				long catsync = startStep(" -- Category " + cv.getName());
				updateProgress(" --  Category " + cv.getName() + " ("
						+ cv.getQuestions().size() + " Questions)");
				// sync category questions
				syncCategoryQuestions(cv);
	
				updateProgress(" -- Category " + cv.getName() + " ("
						+ cv.getQuizzes().size() + " Quizzes)");
				// sync category quizzes
				syncCategoryQuizzes(cv);
	
	
				completeStep(catsync);
			}
		}
	}

	/**
	 * Deletes the student's achievement links, refreshes each referenced achievement definition
	 * that is new or changed, and recreates the links from the server's references, all marked as
	 * synced.
	 */
	private void syncStudentAchievements(StudentView v) {

		if (PixConfig.isDebugEnabled)
			Log.d(TAG, "syncStudentAchievements - start");

		// delete old achievements
		db.deleteStudentAchievements(v.getId());

		// get Achievements
		Map<String, ClientCache> currentAchievements = db.getObjectCache("ACHIEVEMENT");

		// Every reference gets a link row, whether or not its definition had to be fetched.
		List<AchievementReference> l_ach = v.getAchievements();
		ClientCache cc_ach;
		AchievementView av;
		for (AchievementReference r_ach : l_ach) {
			if (PixConfig.isDebugEnabled)
				Log.d(TAG, r_ach.toString());
			// Achievement cache entries are keyed by numeric id as a string.
			cc_ach = currentAchievements.get(String.valueOf(r_ach.getId()));

			// Missing or outdated definitions are fetched; matching versions skip the call.
			if (cc_ach == null
					|| (cc_ach != null && (!cc_ach.getVersion().equals(
							r_ach.getVersion())))) {
				// call Web Service to get details
				av = achievements.getAchievement(r_ach.getId());
				if (PixConfig.isDebugEnabled)
					Log.d(TAG, av.toString());
				// create ACHIEVEMENT object
				Achievement achievement = new Achievement(av.getId(),
						av.getName(),
						(av.getAchievementType() == AchievementView.AchievementType.TOTAL_SCORE) ? "T"
								: "M",
						// DEF_INT_VAL_NULL stands for a missing mastery index
						av.getMasteryIndex() != null ? av.getMasteryIndex()
								: PixConfig.DEF_INT_VAL_NULL, av.getTotalScore(), av.getIcon(),
						av.getText(), av.getVersion(), syncId);
				// A missing cache entry inserts the definition; otherwise the stored one is
				// updated.
				if (cc_ach == null) {
					// add the achievement to the table
					Log.d(TAG, "adding achievement to db");
					db.createAchievement(achievement);
				} else {
					// update the achievement
					Log.d(TAG, "updating achievement to db");
					db.updateAchievement(achievement);
				}
			}

			// create extended object
			StudentAchievement stdach = new StudentAchievement(
					v.getId(),
					r_ach.getId(),
					(r_ach.getCategoryId() != null) ? r_ach.getCategoryId() : -1,
					r_ach.getAchieveTillDate(), (r_ach.getAchieved()) ? 1 : 0,
					r_ach.getAchievedDate());
			// Marked as synced because the link comes from the server, so the upload phase does
			// not send it back.
			stdach.setSynced(PixConfig.DEF_SYNCED);
			db.createStudentAchievement(stdach);
		}
		if (PixConfig.isDebugEnabled)
			Log.d(TAG, "syncStudentAchievements - end");
	}

	/**
	 * For each student in the server's list this fetches the details, refreshes the quiz selection
	 * matrix when needed, writes the student row, and then syncs achievements, categories,
	 * activity log, progress and quiz responses. Finally it deletes local students absent from the
	 * list.
	 */
	private void syncStudents(List<Reference> l_students) {
		if (PixConfig.isDebugEnabled)
			Log.d(TAG, "syncStudents - start");

		// Keyed by student id as a string; the deletion pass below iterates these keys.
		Map<String, ClientCache> currentStudents = db.getObjectCache("STUDENT");
		// Quiz selection matrices are cached under "QSM" and keyed by matrix id.
		Map<String, ClientCache> currentQSMs = db.getObjectCache("QSM");
		ClientCache cc_std, cc_qsm;
		StudentView v;
		QsmView qsmv;
		long stdsync;
		long stdachsync, stcatsync;
		for (Reference r_std : l_students) {
			if (PixConfig.isDebugEnabled)
				Log.d(TAG, r_std.toString());

			// Sent before the details request, so only the id is available for the message at this
			// point.
			broadcastIntent(" + Student ... " + r_std.getId());

			// Student details are fetched on every sync regardless of version, because the nested
			// syncs below need the view.
			v = students.getStudent(r_std.getId());

			// The step is named with the display name from the fetched view and completed after
			// all of the student's nested syncs.
			stdsync = startStep(" + Student ... " + v.getDisplayName());

			cc_std = currentStudents.get(String.valueOf(r_std.getId()));

			// The matrix is compared by id and version taken from the student view.
			cc_qsm = currentQSMs.get(String.valueOf(v.getQuizSelectionMatrix()
					.getId()));
			// Missing or outdated matrices are fetched and their items replaced; matching versions
			// skip this block.
			if (cc_qsm == null
					|| (cc_qsm != null && (!cc_qsm.getVersion().equals(v
							.getQuizSelectionMatrix().getVersion())))) {
				// call Web Service to get details
				long qsmsync = startStep("Quiz Selection Matrix ");
				qsmv = qsms.getQsm(v.getQuizSelectionMatrix().getId());
				if (PixConfig.isDebugEnabled)
					Log.d(TAG, qsmv.toString());
				QuizSelectionMatrix quizsm = new QuizSelectionMatrix(
						qsmv.getId(), qsmv.getName(), qsmv.getVersion(), syncId);
				// After an insert the cache is reloaded so another student using the same matrix
				// does not insert it again.
				if (cc_qsm == null) {
					db.createQuizSelectionMatrix(quizsm);
					currentQSMs = db.getObjectCache("QSM");
				} else {
					db.updateQuizSelectionMatrix(quizsm);
					// Old items are removed before the server rows are written again.
					db.deleteQuizSelectionMatrixItems(qsmv.getId());
				}

				List<QsmRowView> l_qsmr = qsmv.getRows();
				for (QsmRowView r_qsm : l_qsmr) {
					// -1 fills the item's row id; each row carries its index range, question count
					// and five level counts.
					QuizSelectionMatrixItem qsmi = new QuizSelectionMatrixItem(
							-1, r_qsm.getStartIndex(), r_qsm.getEndIndex(),
							r_qsm.getNumQuestions(), r_qsm.getLevel1Count(),
							r_qsm.getLevel2Count(), r_qsm.getLevel3Count(),
							r_qsm.getLevel4Count(), r_qsm.getLevel5Count(),
							qsmv.getId());
					db.createQuizSelectionMatrixItem(qsmi);
				}

				completeStep(qsmsync);
			}

			if (PixConfig.isDebugEnabled)
				Log.d(TAG, v.toString());

			// A null dynamic question count falls back to PixConfig.DEF_NUM_QUESTIONS.
			Student student = new Student(v.getId(), v.getUserName(),
					v.getDisplayName(), v.getPassword(), v.getKlass(), v
							.getQuizSelectionMatrix().getId(),
					(v.getNumDynamicQuestions() == null) ? PixConfig.DEF_NUM_QUESTIONS : v
							.getNumDynamicQuestions(), v.getVersion(), syncId);

			// Unlike other entities, the student row is written on every sync; the cache decides
			// only between insert and update.
			if (cc_std == null) {
				db.createStudent(student);
			} else {
				db.updateStudent(student);
			}

			// sync all student categories
			// this also syncs category quizzes and their questions
			stdachsync = startStep("  - Student Achievements ");
			// Achievements are synced before categories, and the activity log, progress and
			// quizzes follow after categories.
			broadcastIntent("  - Student Achievements ");
			syncStudentAchievements(v);
			completeStep(stdachsync);

			stcatsync = startStep("  - Student Categories ");
			broadcastIntent("  - Student Categories ");
			syncStudentCategories(v);
			completeStep(stcatsync);

			syncStudentActivityLog(v);
			syncStudentProgress(v);
			syncStudentQuiz(v);

			completeStep(stdsync);
		}

		//verify if existing information is still Valid
		//items that are not in the response list can be deleted.
		ClientCache cc;
		boolean found;                
		// Each local student missing from the server's list is deleted using the object id from
		// its cache entry.
		for (String id : currentStudents.keySet()) {
			found = false;
			for (Reference r_std : l_students) {
				// Keys are parsed with Integer.parseInt, so the cache keys for students are
				// expected to be numeric.
				if (r_std.getId() == Integer.parseInt(id)) {
					found = true;
					break;
				}
			}
			if (!found) {
				//delete from DB
				cc = currentStudents.get(id);
				db.deleteStudent(Integer.parseInt(cc.getObjId()));
			}
		}

		if (PixConfig.isDebugEnabled)
			Log.d(TAG, "syncStudents - end");
	}

	/**
	 * Pulls the student's activity log when the server reports a log version that differs from the
	 * cached "STD_LOG" entry. Server entries missing locally are inserted as synced, and local
	 * unsynced entries the server already has are marked synced.
	 */
	private void syncStudentActivityLog(StudentView v) {
		StudentActivityView r_log;
		String logId;

		List<StudentActivityView> l_log;
		ClientCache cc_log = db.getObjectCache("STD_LOG",
				String.valueOf(v.getId()));
		// A null server version never triggers a download, even when there is no cache entry.
		if ((cc_log == null && v.getActivityLogVersion() != null)
				|| (cc_log != null && v.getActivityLogVersion() != null && (!cc_log
						.getVersion().equals(v.getActivityLogVersion())))) {
			// The old entry is removed first and the new one is written only after the loop, so a
			// failure midway leaves no entry and the next session retries.
			db.deleteClientCache("STD_LOG", String.valueOf(v.getId()));
			l_log = students.getActivityLog(v.getId());
			// Both lists hold local uuids, which are compared with each server entry's uuid.
			List<String> currentLogs = db.getStudentLogIds(v.getId());
			List<String> currentUnSynchedLogs = db.getStudentLogIdsNotSynced(v
					.getId());

			// Each element is converted to StudentActivityBean before use.
			for (Object _r_log : l_log) {
				r_log = mapper.convertValue(_r_log, StudentActivityBean.class);
				logId = r_log.getUuid();
				// Example: a server entry whose uuid is unknown locally is inserted; one that
				// exists locally but is unsynced is only flagged as synced.
				if (!currentLogs.contains(logId)) {
					// -1 fills the local id and PixConfig.DEF_INT_VAL_NULL the quiz id; the quiz
					// is linked through its GUID set on the next line.
					StudentActivityLog log = new StudentActivityLog(-1,
							v.getId(), PixConfig.DEF_INT_VAL_NULL, r_log.getStartTime(),
							r_log.getEndTime(), 0, r_log.getUuid(), PixConfig.DEF_SYNCED,
							r_log.getScore(), r_log.getMasteryIndex());
					log.setQuizGuid(r_log.getQuizUuid());
					db.createStudentActivityLog(log);
				} else {
					if (currentUnSynchedLogs.contains(logId)) {
						db.updateStudentLogAsSynced(logId);
					}
				}
			}
			// The new version is stored only after every entry has been handled.
			ClientCache cc = new ClientCache("STD_LOG",
					String.valueOf(v.getId()), v.getActivityLogVersion(),
					syncId);
			db.createClientCache(cc);
		}
	}

	/**
	 * Mirrors the activity log sync for progress rows, using the "STD_PROGRESS" cache entry and
	 * the server's progress version.
	 */
	private void syncStudentProgress(StudentView v) {
		StudentProgressView r_prg;

		List<StudentProgressView> l_prg;
		ClientCache cc_prg = db.getObjectCache("STD_PROGRESS",
				String.valueOf(v.getId()));
		// No download happens while the server's progress version is null.
		if ((cc_prg == null && v.getProgressVersion() != null)
				|| (cc_prg != null && v.getProgressVersion() != null && (!cc_prg
						.getVersion().equals(v.getProgressVersion())))) {
			// Cleared first and recreated after the loop, so an interrupted pull is retried next
			// session.
			db.deleteClientCache("STD_PROGRESS", String.valueOf(v.getId()));
			l_prg = students.getProgress(v.getId());
			List<String> currentProgress = db.getStudentProgress(v.getId());
			List<String> currentUnSynchedProgress = db
					.getStudentProgressIdsNotSynced(v.getId());

			for (Object _r_prg : l_prg) {
				r_prg = mapper.convertValue(_r_prg, StudentProgressBean.class);
				// Rows are matched by uuid; unknown ones are inserted as synced with the counter
				// column set to 0.
				if (!currentProgress.contains(r_prg.getUuid())) {
					StudentProgress prg = new StudentProgress(v.getId(),
							r_prg.getCategoryId(), r_prg.getMasteryIndex(),
							r_prg.getThresholdDone(),
							r_prg.getCurrentGradient(), 0, r_prg.getUuid(), PixConfig.DEF_SYNCED);
					db.createStudentProgress(prg);
				} else {
					// Rows the device created and the server now returns are flagged as synced
					// instead of inserted twice.
					if (currentUnSynchedProgress.contains(r_prg.getUuid())) {
						db.updateStudentProgressAsSynced(r_prg.getUuid());
					}
				}
			}
			// Stored only after every progress row has been handled.
			ClientCache cc = new ClientCache("STD_PROGRESS",
					String.valueOf(v.getId()), v.getProgressVersion(), syncId);
			db.createClientCache(cc);
		}
	}

	/**
	 * Mirrors the activity log sync for completed quizzes and their answers, using the "STD_QUIZ"
	 * cache entry and the server's responses version.
	 */
	private void syncStudentQuiz(StudentView v) {
		StudentQuizView r_resp;
		String qId;

		List<StudentQuizView> l_resp;

		ClientCache cc_quiz = db.getObjectCache("STD_QUIZ",
				String.valueOf(v.getId()));

		// Runs only when the server reports a responses version that differs from the cached one
		// or has no cached counterpart.
		if ((cc_quiz == null && v.getResponsesVersion() != null)
				|| (cc_quiz != null && v.getResponsesVersion() != null && (!cc_quiz
						.getVersion().equals(v.getResponsesVersion())))) {
			// Removed before the pull and recreated after it, so a partial pull is retried.
			db.deleteClientCache("STD_QUIZ", String.valueOf(v.getId()));

			l_resp = students.getResponses(v.getId());

			// Local quiz uuids, compared with each server entry's uuid below.
			List<String> currentQuiz = db.getStudentQuiz(v.getId());
			List<String> currentUnSynchedQuiz = db
					.getStudentQuizIdsNotSynced(v.getId());

			for (Object _r_resp : l_resp) {
				// Unlike the other pulls, elements are converted to the StudentQuizView type
				// itself rather than a bean class.
				r_resp = mapper.convertValue(_r_resp, StudentQuizView.class);

				qId = r_resp.getUuid();

				// New entries are stored with status "C" and marked synced, with
				// PixConfig.DEF_INT_VAL_NULL as the quiz id and the quiz linked by GUID.
				if (!currentQuiz.contains(qId)) {
					StudentQuiz stdquiz = new StudentQuiz(v.getId(), PixConfig.DEF_INT_VAL_NULL,
							r_resp.getStartDate(), r_resp.getCompleteDate(),
							r_resp.getScore(), r_resp.getComplexityScore(),
							r_resp.getUuid(), PixConfig.DEF_SYNCED, "C");
					stdquiz.setQuizGuid(r_resp.getQuizUuid());
					Log.d(TAG, "student quiz being inserted is" + stdquiz);
					db.createStudentQuiz(stdquiz);
					// The row is read back by uuid to get its local quiz id for the answer rows;
					// if nothing is found the answers are skipped.
					StudentQuiz stdqz = db.getStudentQuiz(r_resp.getUuid());
					if (stdqz != null) {
						List<StudentResponseView> l_responses = r_resp
								.getResponses();
						for (StudentResponseView r_rv : l_responses) {
							// Each answer stores the question id and chosen option, tied to the
							// local quiz id and the quiz GUID.
							StudentResponse sr = new StudentResponse(
									v.getId(), stdqz.getQuizId(),
									r_rv.getQuestionId(),
									r_rv.getAnswerOption());
							sr.setQuizGuid(r_resp.getQuizUuid());
							db.createStudentResponse(sr);
						}
					}
				} else {
					// Device-created quizzes that the server already holds are only flagged as
					// synced.
					if (currentUnSynchedQuiz.contains(qId)) {
						db.updateStudentQuizAsSynced(qId);
					}
				}
			}
			// Written only after every server quiz has been processed.
			ClientCache cc = new ClientCache("STD_QUIZ",
					String.valueOf(v.getId()), v.getResponsesVersion(), syncId);
			db.createClientCache(cc);
		}
	}

	/**
	 * Downloads in a fixed order: the device first, because its view supplies the admin and
	 * student lists, then admins, then students. Any exception is broadcast, logged and rethrown
	 * so syncTables records the failure.
	 */
	private void downloadItems() throws Exception {

		// Starts at 0 so the finally block has a value even when creating the step throws.
		long downloadSync = 0;
		try {
			if (PixConfig.isDebugEnabled)
				Log.d(TAG, "Start DownloadItems ");

			downloadSync = startStep("Downloading Information to Device ... ");

			broadcastIntent("Downloading Information to Device ... ");
			// The returned view's lists are used directly by the two syncs below.
			DeviceView dv = syncDevice();


			long adminSync = startStep("Synching Admins ... ");

			broadcastIntent("Synching Admins ... ");
			syncAdmins(dv.getAdmins());

			completeStep(adminSync);

			// Student Info
			broadcastIntent("Synching Students Information ... ");
			long studentSync = startStep("Synching Students Information ... ");
			// Covers every nested per-student sync, including categories, questions and quizzes.
			syncStudents(dv.getStudents());

			completeStep(studentSync);

		} catch (Exception e) {
			broadcastIntent("Downloading Items ... failed ");
			Log.e(TAG, "Exception: " + e.getMessage());
			// Rethrown after the failure broadcast so the caller can report FAILED and record the
			// reason.
			throw e;
		} finally {
			if (PixConfig.isDebugEnabled)
				Log.d(TAG, "End DownloadItems ");
			// The outer download step is completed on both success and failure.
			completeStep(downloadSync);
		}
	}

	/**
	 * Collects every local quiz that is not yet synced, with its ordered question ids, and posts
	 * all of them in a single request. No request is made when there are none.
	 */
	private void postQuizzes() {
		Quiz r_quiz;
		QuizDetail r_qd;

		List<Integer> l_questions;
		
		List<DynamicQuizView> p_quiz = new ArrayList<DynamicQuizView>();
		List<Quiz> l_quiz = db.getQuizNotSynced();
		// A null or empty result leaves the payload empty and skips the post.
		if (l_quiz != null && l_quiz.size() > 0) {
			for (Iterator<Quiz> iterator = l_quiz.iterator(); iterator.hasNext();) {
				r_quiz = iterator.next();
				List<QuizDetail> l_qd = db.getQuizDetails(r_quiz.getId());
				l_questions = new ArrayList<Integer>();
				for (Iterator<QuizDetail> detailIter = l_qd.iterator(); detailIter
						.hasNext();) {
					r_qd = detailIter.next();
					l_questions.add(r_qd.getQuestionId());
				}
				DynamicQuizBean dqv = new DynamicQuizBean();
				dqv.setCategoryId(r_quiz.getCatId());
				dqv.setComplexity(r_quiz.getComplexityScore());
				dqv.setUuid(r_quiz.getSyncGuid());
				dqv.setQuestionIds(l_questions);
				p_quiz.add(dqv);
			}
		}
		// Local rows are not marked here; the category quiz sync marks them once the server lists
		// their uuids.
		if (!p_quiz.isEmpty())
			quizzes.postQuizzes(p_quiz);
	}

	/**
	 * Posts one student's unsynced quizzes, each with its answers, in a single request; the step
	 * row exists only when there is something to send.
	 */
	private void postStudentQuizzes(int studentid) {
		StudentQuiz r_stdquz;
		StudentResponse r_answer;

		List<StudentResponse> l_answers;
		
		List<StudentQuiz> l_stdquz = db.getStudentQuizNotSynced(studentid);
		// A null or empty list sends nothing and creates no step.
		if (l_stdquz != null && l_stdquz.size() > 0) {
			long uploadQuiz = startStep("Uploading Quizzes for Student "
					+ studentid);

			List<StudentQuizView> p_stdquizv = new ArrayList<StudentQuizView>();

			for (Iterator<StudentQuiz> iterator = l_stdquz.iterator(); iterator
					.hasNext();) {

				r_stdquz = iterator.next();

				// Answers are looked up by student id and the quiz's local id.
				l_answers = db.getStudentResponses(studentid,
						r_stdquz.getQuizId());
				List<StudentResponseView> answers = new ArrayList<StudentResponseView>();
				if (l_answers != null && l_answers.size() > 0) {					
					for (Iterator<StudentResponse> itr = l_answers.iterator(); itr
							.hasNext();) {
						r_answer = itr.next();

						StudentResponseBean srv = new StudentResponseBean();
						srv.setQuestionId(r_answer.getQuestionId());
						srv.setAnswerOption(r_answer.getResponse());
						answers.add(srv);
					}
				}
				// The server payload identifies the quiz and the attempt by GUIDs rather than
				// local ids.
				StudentQuizBean stdqzb = new StudentQuizBean();
				stdqzb.setQuizUuid(r_stdquz.getQuizGuid());
				stdqzb.setUuid(r_stdquz.getSyncGuid());
				stdqzb.setStartDate(r_stdquz.getQuizStartDate());
				stdqzb.setCompleteDate(r_stdquz.getQuizCompleteDate());
				stdqzb.setComplexityScore(r_stdquz.getComplexityScore());
				stdqzb.setScore(r_stdquz.getUserScore());
				stdqzb.setResponses(answers);
				p_stdquizv.add(stdqzb);
			}
			// Nothing is marked synced here; syncStudentQuiz does that when the server returns
			// these uuids.
			students.postResponse(studentid, p_stdquizv);

			completeStep(uploadQuiz);
		}
	}

	/**
	 * Posts one student's unsynced activity log entries in one request, identified by their sync
	 * GUIDs and the quiz GUID.
	 */
	private void postStudentActivityLogs(int studentid) {
		StudentActivityLog r_stdact;

		List<StudentActivityLog> l_stdact = db
				.getStudentActivityLogsNotSynced(studentid);
		if (l_stdact != null && l_stdact.size() > 0) {
			long uploadActivity = startStep("Uploading Activity Logs for Student "
					+ studentid);

			List<StudentActivityView> p_stdactv = new ArrayList<StudentActivityView>();

			for (Iterator<StudentActivityLog> iterator = l_stdact.iterator(); iterator
					.hasNext();) {
				r_stdact = iterator.next();

				StudentActivityBean stdactv = new StudentActivityBean();
				stdactv.setUuid(r_stdact.getSyncGuid());
				stdactv.setQuizUuid(r_stdact.getQuizGuid());
				stdactv.setStartTime(r_stdact.getStartTime());
				stdactv.setEndTime(r_stdact.getEndTime());
				stdactv.setScore(r_stdact.getScore());
				stdactv.setMasteryIndex(r_stdact.getMasteryIdx());
				p_stdactv.add(stdactv);
			}
			// Local rows are flagged as synced later by syncStudentActivityLog when the server
			// returns their uuids.
			students.postActivity(studentid, p_stdactv);

			completeStep(uploadActivity);
		}
	}

	/**
	 * Posts one student's unsynced progress rows in one request, mapping the local column names to
	 * the server bean fields.
	 */
	private void postStudentProgress(int studentid) {
		StudentProgress r_stdprg;

		List<StudentProgress> l_stdprg = db
				.getStudentProgressNotSynced(studentid);
		if (l_stdprg != null && l_stdprg.size() > 0) {
			long uploadProgress = startStep("Uploading Student Progress for Student "
					+ studentid);

			List<StudentProgressView> p_stdprgv = new ArrayList<StudentProgressView>();

			for (Iterator<StudentProgress> iterator = l_stdprg.iterator(); iterator
					.hasNext();) {
				r_stdprg = iterator.next();

				StudentProgressBean stdprgv = new StudentProgressBean();
				stdprgv.setUuid(r_stdprg.getSyncGuid());
				stdprgv.setCategoryId(r_stdprg.getCatId());
				stdprgv.setCurrentGradient(r_stdprg.getCurrentGradientIdx());
				stdprgv.setMasteryIndex(r_stdprg.getMasteryIdx());
				stdprgv.setThresholdDone(r_stdprg.getThresholdDone());
				p_stdprgv.add(stdprgv);
			}
			// Marked synced later by syncStudentProgress once the server returns the uuids.
			students.postProgress(studentid, p_stdprgv);

			completeStep(uploadProgress);
		}
	}

	/**
	 * Posts one student's unsynced achievements as uuid, achievement id and awarded date in a
	 * single request.
	 */
	private void postStudentAwards(int studentid) {
		StudentAchievement r_stdach;

		List<StudentAchievement> l_stdach = db.getStudentAchievementNotSynced(studentid);
		if (l_stdach != null && l_stdach.size() > 0) {
			long uploadAchievement = startStep("Uploading Achievements for Student " + studentid);

			List<StudentAchievementView> p_stdachv = new ArrayList<StudentAchievementView>();
			for (Iterator<StudentAchievement> iterator = l_stdach.iterator(); iterator
					.hasNext();) {
				r_stdach = iterator.next();
				StudentAchievementBean stdachv = new StudentAchievementBean();
				stdachv.setUuid(r_stdach.getSyncGuid());
				stdachv.setAchievementId(r_stdach.getAchId());
				stdachv.setAwardedDate(r_stdach.getAchDate());
				p_stdachv.add(stdachv);
			}
			// The download phase then deletes the student's achievement links and recreates them
			// from the server, all marked as synced.
			students.postAward(studentid, p_stdachv);
			completeStep(uploadAchievement);
		}
	}

	/**
	 * Uploads device-side data before any download: dynamic quizzes first, then for each local
	 * student their quizzes, activity logs, progress and awards. Exceptions are broadcast, logged
	 * and rethrown.
	 */
	private void uploadItems() throws Exception {

		try {
			if (PixConfig.isDebugEnabled)
				Log.d(TAG, "Start uploadItems ");

			// The outer upload step is completed at the end of the try block only.
			long uploadSync = startStep("Uploading Items ... ");
			broadcastIntent("Uploading Items ... ");

			broadcastIntent("Posting Dynamic Quizzes ... ");
			long postquizSync = startStep("Posting Dynamic Quizzes ... ");
			postQuizzes();
			completeStep(postquizSync);

			long stdinfoSync = startStep(
					"Posting Student Information from Device ... ");
			broadcastIntent("Posting Student Information from Device ... ");

			// Every stored student is visited; each post method returns without a request when the
			// student has nothing unsynced.
			List<Student> l_std = db.getAllStudents();
			if (l_std != null && l_std.size() > 0) {
				for (Iterator<Student> iterator = l_std.iterator(); iterator
						.hasNext();) {
					Student r_std = iterator.next();

					// Student quizzes (response call)
					postStudentQuizzes(r_std.getId());

					// Student activity logs
					postStudentActivityLogs(r_std.getId());

					// Student progress
					postStudentProgress(r_std.getId());

					// Student Achievement
					postStudentAwards(r_std.getId());
				}
			}
			// Completed after every student's posts have been sent.
			completeStep(stdinfoSync);

			completeStep(uploadSync);
		} catch (Exception e) {
			broadcastIntent("Uploading Items ... failed ");
			Log.e(TAG, "Exception: " + e.getMessage());
			throw e;
		} finally {
			if (PixConfig.isDebugEnabled)
				Log.d(TAG, "End uploadItems ");
		}
	}

	/**
	 * Defaults to status "P", the in-progress status used for step messages.
	 */
	public void broadcastIntent(String message) {
		broadcastIntent(message, "P");
	}

	/**
	 * Sends the message, status letter and current time in milliseconds; only receivers holding
	 * the SYNC_MESSAGE permission get it. The letters used here are "P" for progress, "C" for
	 * completed and "F" for failed.
	 */
	public void broadcastIntent(String message, String status) {
		Intent intent = new Intent();
		intent.setAction("com.garvebex.mathwhiz.CUSTOM_MESSAGE");
		intent.putExtra("message", message);
		intent.putExtra("status", status);
		intent.putExtra("timestamp", new Date().getTime());
		sendBroadcast(intent, "com.garvebex.mathwhiz.permission.SYNC_MESSAGE");
	}

	/**
	 * Broadcasts the message and creates a step row; the returned row id must later be passed to
	 * completeStep.
	 */
	public long startStep(String message) {
		updateProgress(message);

		return db.createSyncProcessStep(message);
	}

	public void updateProgress(String message) {
		broadcastIntent(message, "P");
	}

	/**
	 * Closes the step row created by startStep for the given id.
	 */
	public void completeStep(long stepId) {
		 db.completeSyncProcessStep(stepId);
	}

	public void startedSyncProcess() {

	}

	/**
	 * Broadcasts the "C" status and marks the given sync process row as completed.
	 */
	public void completedSyncProcess(long syncId) {
		broadcastIntent("Successfully completed sync process.", "C");
		db.completeSyncProcess(syncId);
	}

	/**
	 * Broadcasts the reason with status "F" and stores it against the current syncId.
	 */
	private void failedSyncProcess(String reason) {
		broadcastIntent(reason, "F");
		db.failedSyncProcess(syncId, reason);
	}

	private void failedSyncProcess(Exception e) {
		// Converts the exception into user-facing text before it is recorded.
		String reason = parseExceptionContents(e);
		failedSyncProcess(reason);
	}

	/**
	 * Turns the cause's message into user text by its prefix. For example, a message starting
	 * "HTTP status code was 401" becomes the sync key hint. Any other message is returned
	 * unchanged. Without a cause the exception itself is read, and without a message its name.
	 */
	private String parseExceptionContents(Exception exception) {
		String message = null;
		try {
			// Possible HTTP Status codes
			// -1, 200 (OK), 201 (Created), 202 (Accepted), 400 (Bad Request),
			// 401 (Not Authorised), 403 (Forbidden),404 (Not Found), 409
			// (Conflict), 500 (Internal Server Error),
			// 502 (Bad Gateway), 503 (Service Unavailable), 504 (Gateway
			// Timeout)

            Throwable cause = (exception.getCause() != null) ? exception.getCause() : exception;
            String causeMsg = (cause.getMessage() != null) ? cause.getMessage() : cause.toString();
            
			// Matching is by prefix, so any text after the status code in the message does not
			// affect which hint is chosen.
			if (causeMsg.startsWith("HTTP status code was 401")) {
				message = "HTTP: 401 Authentication error.  Please make sure you are using the correct sync key.";
			} else if (causeMsg.startsWith("HTTP status code was -1")) {
				message = "HTTP: -1 Network Issue.  Please try to resync the device.";
			} else if (causeMsg.startsWith("HTTP status code was 500")) {
				message = "HTTP: 500 Application error. Please contact the admin.";
			} else {
				message = causeMsg;
			}
		} catch (Exception e) {
		}
		// Null only if reading the message itself throws; otherwise it is a hint or the raw
		// message.
		return message;
	}

	/**
	 * IntentService stops itself once its queue is empty, and this closes the database helper
	 * shared by all the intents it handled.
	 */
	@Override
	public void onDestroy() {
		if (db != null) {
			db.close();
		}
		super.onDestroy();
	}

}
