/*
 * Gathers app-wide constants: sync flag values, status codes for sync processes and steps, default
 * server settings, HTTP error texts, preference keys, intent action names, object type names used
 * as ClientCache objName, and default values for stored fields. Every member is static and all but
 * isDebugEnabled are final, so that one field is the only value here that can change at run time.
 */
package com.garvebex.mathwhiz.provider;

public class PixConfig {
	
	public final static int DEF_SYNCED = 1;
	public final static int DEF_NOT_SYNCED = 0;
	
	/**
	 * Process statuses are one-letter strings, while the step statuses just below are ints.
	 */
	public static final String DEF_SYNC_PROCESS_NOT_COMPLETED = "P";
	public static final String DEF_SYNC_PROCESS_COMPLETED = "C";
	public static final String DEF_SYNC_PROCESS_FAILED = "F";
	
	public final static int DEF_SYNC_PROCESS_STEP_COMPLETED = 1;
	public final static int DEF_SYNC_PROCESS_STEP_NOT_COMPLETED = 0;
	
	public final static String DEVICE_KEY_NA = "NA";
	public final static int SYNC_INTERVAL = 1800;
	public final static String host = "sync-server.example";
	public final static String port = "8080";
	public final static String baseURL = "/edu-api-impl";
	public final static String protocol = "http";
	/**
	 * Package-private prefix, reachable only inside this package; each err_ constant appends a
	 * code to it, so err_500 is "HTTP status code was 500".
	 */
	final static String status = "HTTP status code was ";
	public final static String msg_401 =  "HTTP: 401 Authentication error.  Please make sure you are using the correct sync key.";
	public final static String msg_minus1 =  "HTTP: -1 Network Issue.  Please try to resync the device.";
	public final static String msg_500 =  "HTTP: 500 Application error. Please contact the admin.";
	public final static String err_500 = status + "500";
	public final static String err_minus1 = status + "-1";
	public final static String err_401 = status + "401";
	public final static String _email  = "app-errors@mailhost.example";
	
	/**
	 * Not final, so any code in the app can change it at run time and every reader of this static
	 * field sees the new value.
	 */
	public static boolean isDebugEnabled = true;
	public final static int DEBUG_ON = 1;
	public final static int DEBUG_OFF = 0;
	public final static String prefSyncServer = "pref_sync_server";
	public final static String prefSyncInterval = "pref_sync_interval";
	public final static String prefDeviceId = "pref_device_id";
	public final static String prefDeviceKey = "pref_device_key";
	public final static String prefDeviceName = "pref_dev_name";
	public final static String prefDebugEnabled = "pref_debug_enabled";
	public final static String prefAppOpen  = "pref_app_open";
	public static final int ALARM_CODE = 1341;  
	public static final String INTENT_ACTION = "ACTION";
	public static final String INTENT_ACTION_SYNC_TABLES = "SYNC_ALL";
	public static final String INTENT_ACTION_SYNC_TABLES_FORCED = "SYNC_ALL_FORCED";
	public static final String INTENT_ACTION_DELETE_TABLES = "DELETE_ALL";
	/**
	 * Unlike the short action values above, this one is a package-qualified string.
	 */
	public static final String INTENT_ACTION_SYNC_STATUS_CHANGED = "com.garvebex.mathwhiz.CUSTOM_MESSAGE";
	/**
	 * Type names passed as objName to ClientCache: Achievement, Student and Quiz use ACHIEVEMENT,
	 * STUDENT and QUIZ.
	 */
	public static final String ACHIEVEMENT = "ACHIEVEMENT";
	public static final String CATEGORY = "CATEGORY";
	public static final String STUDENT = "STUDENT";
	public static final String ADMIN = "ADMIN";
	
	public static final String QUESTION = "QUESTION";
	public static final String QUIZ = "QUIZ";
	/**
	 * The matrix type names are abbreviations, so a lookup by type must use "QSM" or "MM", not the
	 * long constant name.
	 */
	public static final String QUIZ_SELECTION_MATRIX = "QSM";
	public static final String MASTERY_MATRIX = "MM";
	
	public static final String STUDENT_PROGRESS = "STD_PROGRESS";
	public static final String STUDENT_ACTIVITY_LOG = "STD_LOG";
	public static final String STUDENT_QUIZ = "STD_QUIZ";
	
	public static final int DEF_MMI_ROW = -1;
	public static final int DEF_INT_VAL_NULL = -999;
	public static final String DEF_MM_NAME = "NA";
	public static final String DEF_AWARD_TEXT = "NA";
	public static final String DEF_AWARD_ICON = "NA";
	public static final int DEF_CAT_CAT_ORDER = 0;
	public static final String DEF_QUESTION_IMG = "NA";
	public static final String DEF_QUESTION_AUDIO_URL = "NA";
	public static final String DEF_QUESTION_DESC_URL = "NA";
	public static final String DEF_QUIZ_COMPLETED = "C";
	public static final String DEF_QUIZ_Q_TYPE = "S"; // Static Quiz
	public static final int DEF_QUIZ_TIME_VAL = 30; // pre configured time for students completing the quiz
	public static final String DEF_QUESTION_STATUS = "A"; // Active
	public static final int DEF_NUM_QUESTIONS = 10;
	public static final int DEF_SYNC_COMPLETED = 1;
	public static final int DEF_SYNC_NOT_COMPLETED = 0;


}
