/*
 * Keeps the app's local SQLite store and converts its rows to and from model objects for
 * IDatabaseHelper. Callers get an instance through create, which first seeds the database file
 * from the app's assets if none exists; otherwise SQLiteOpenHelper builds the schema in onCreate.
 * The single-row create and update methods for achievements, admins, categories, both matrix
 * types, questions, quizzes and students also insert or update a client_cache row keyed by object
 * name and id, which getObjectCache reads back. Sync runs are recorded in sync_process and
 * sync_process_step. Per-student rows carry a synced flag and a sync_guid, which the NotSynced
 * queries and the AsSynced updates share.
 */
package com.garvebex.mathwhiz.provider;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHelper extends SQLiteOpenHelper implements IDatabaseHelper {

	private static final String TAG = DatabaseHelper.class.getName();

	// Database Name
	private static final String DATABASE_NAME = "mathwhiz.db";
	/**
	 * SQLiteOpenHelper compares this number with the version stored in the database file. Raising
	 * it makes existing installs call onUpgrade with the old and new numbers, so DB_UPGRADES must
	 * then hold an entry for every version up to the new one.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String QUIZ_GUID="quiz_guid";
	/**
	 * Entry i lists the SQL statements that move the schema to version i + 2, because onUpgrade
	 * indexes it with v - 2. The only entry is empty, so running it changes nothing. If newVersion
	 * is above DB_UPGRADES.length + 1, the index runs past the end and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final String[][] DB_UPGRADES = {
			// Upgrades to version 2
			{},
	};

	// Table Names
	private static final String TB_DEVICE = "device";
	private static final String TB_SYNC_PROCESS = "sync_process";
	private static final String TB_SYNC_PROCESS_STEP = "sync_process_step";
	private static final String TB_CLIENT_CACHE = "client_cache";
	private static final String TB_ADMIN = "admin";
	private static final String TB_STUDENT_ACHIEVEMENT = "student_achievement";
	private static final String TB_STUDENT_RESPONSE = "student_response";
	private static final String TB_STUDENT_QUIZ = "student_quiz";
	private static final String TB_STUDENT_PROGRESS = "student_progress";
	private static final String TB_STUDENT_CATEGORY = "student_category";
	private static final String TB_STUDENT_ACTIVITY_LOG = "student_activity_log";
	private static final String TB_STUDENT = "student";
	private static final String TB_QUIZ_SELECTION_MATRIX_ITEM = "quiz_selection_matrix_item";
	private static final String TB_QUIZ_SELECTION_MATRIX = "quiz_selection_matrix";
	private static final String TB_CATEGORY_QUESTION = "category_question";
	private static final String TB_QUIZ_DETAIL = "quiz_detail";
	private static final String TB_QUIZ = "quiz";
	private static final String TB_MASTERY_MATRIX_ITEM = "mastery_matrix_item";
	private static final String TB_MASTERY_MATRIX = "mastery_matrix";
	private static final String TB_CATEGORY = "category";
	private static final String TB_ACHIEVEMENT = "achievement";
	private static final String TB_QUESTION = "question";

	// Table Create Statements
	private static final String CREATE_TABLE_DEVICE = "CREATE TABLE "
		+ TB_DEVICE
		+ 	"("
		+ 		"id INTEGER,"
		+ 		"sync_key TEXT NOT NULL, "
		+ 		"sync_interval INTEGER DEFAULT 1800, "
		+ 		"name TEXT, "
		+ 		"uuid TEXT NOT NULL, "
		+ 		"debuglog INTEGER NOT NULL DEFAULT 1, "
		+ 		"http TEXT NOT NULL DEFAULT 'http' , "
		+ 		"host TEXT NOT NULL DEFAULT 'sync.example' , "
		+ 		"port TEXT NOT NULL DEFAULT '8080', "
		+ 		"baseurl TEXT NOT NULL DEFAULT '/edu-api-impl'"
		+ 	")";
	
	/**
	 * Each sync run gets one row. start_time and end_time hold epoch milliseconds from
	 * getDateTime, and status holds the one-letter code set by createSyncProcess and
	 * updateSyncProcess.
	 */
	private static final String CREATE_TABLE_SYNC_PROCESS = "CREATE TABLE "
		+ TB_SYNC_PROCESS
		+ 	"("
		+ 		"id INTEGER PRIMARY KEY,"
		+ 		"start_time INTEGER,"
		+ 		"end_time INTEGER,"
		+ 		"status TEXT, "
		+ 		"msg TEXT"
		+ 	")";

	/**
	 * No column ties a step to a sync_process row, so steps can only be cleared all at once, as
	 * cleanupSyncSteps does.
	 */
	private static final String CREATE_TABLE_SYNC_PROCESS_STEP = "CREATE TABLE "
		+ TB_SYNC_PROCESS_STEP
		+ 	"("
		+ 		"id INTEGER PRIMARY KEY,"
		+ 		"start_time INTEGER,"
		+ 		"end_time INTEGER,"
		+ 		"completed INTEGER, "
		+ 		"description TEXT "
		+ 	")";
	
	/**
	 * username has no UNIQUE constraint, and updateAdmin and getAdmin both match on it. With
	 * duplicate usernames, updateAdmin changes every matching row and getAdmin returns whichever
	 * row the cursor yields first.
	 */
	private static final String CREATE_TABLE_ADMIN = "CREATE TABLE "
		+ TB_ADMIN 
		+ "(" 
			+ "id INTEGER PRIMARY KEY,"
			+ "username TEXT," 
			+ "password TEXT"
		+ ")";

	private static final String CREATE_TABLE_MASTERY_MATRIX = "CREATE TABLE " 
		+ TB_MASTERY_MATRIX
		+ 	"("
		+ 		"id INTEGER NOT NULL PRIMARY KEY," 
		+ 		"name TEXT"
		+ 	")";

	/**
	 * Items hang off mastery_matrix through mm_id. createMasteryMatrixItem never supplies id, so
	 * SQLite assigns it as the rowid because it is an INTEGER PRIMARY KEY.
	 */
	private static final String CREATE_TABLE_MASTERY_MATRIX_ITEM = "CREATE TABLE " 
		+ TB_MASTERY_MATRIX_ITEM
		+ 	"("
		+ 		"id INTEGER NOT NULL PRIMARY KEY,"
		+ 		"mm_id INTEGER NOT NULL REFERENCES mastery_matrix(id) ," 
		+ 		"start_idx INTEGER ," 
		+ 		"end_idx INTEGER," 
		+ 		"update_threshold INTEGER," + 
		"next_level_threshold INTEGER " 
		+ 	")";

	private static final String CREATE_TABLE_QUIZ_SELECTION_MATRIX = "CREATE TABLE " 
		+ TB_QUIZ_SELECTION_MATRIX
		+ 	"("
		+ 		"id INTEGER NOT NULL PRIMARY KEY," 
		+ 		"name TEXT"
		+ 	")";

	/**
	 * Items hang off quiz_selection_matrix through qsm_id, with one count column for each of the
	 * five levels. As with the mastery items, id is left to SQLite on insert.
	 */
	private static final String CREATE_TABLE_QUIZ_SELECTION_MATRIX_ITEM = "CREATE TABLE " 
		+ TB_QUIZ_SELECTION_MATRIX_ITEM
		+ 	"("
		+ 		"id INTEGER NOT NULL PRIMARY KEY,"
		+ 		"qsm_id INTEGER NOT NULL REFERENCES quiz_selection_matrix(id) ," 
		+ 		"start_idx INTEGER ," 
		+ 		"end_idx INTEGER," 
		+ 		"level_1_count INTEGER," 
		+ 		"level_2_count INTEGER," 
		+ 		"level_3_count INTEGER," 
		+ 		"level_4_count INTEGER," 
		+ 		"level_5_count INTEGER" + " ," 
		+ 		"num_questions INTEGER "
		+ 	")";

	/**
	 * The key is the pair (obj_name, obj_id), so one obj_id can appear under several object names
	 * without clashing. For quizzes, obj_id holds the quiz's sync_guid rather than its numeric id
	 * (see createQuiz).
	 */
	private static final String CREATE_TABLE_CLIENT_CACHE = "CREATE TABLE "
		+ TB_CLIENT_CACHE
		+ "("
			+ "obj_name TEXT NOT NULL, " 
			+ "obj_id TEXT NOT NULL, "
			+ "sync_id INTEGER NOT NULL, " 
			+ "version TEXT NOT NULL,  " 
			+ "PRIMARY KEY (obj_name,obj_id) " 
		+ ")";

	/**
	 * createStudent sets date_created to the insert time in epoch milliseconds. updateStudent
	 * never rewrites it.
	 */
	private static final String CREATE_TABLE_STUDENT = "CREATE TABLE "
		+ TB_STUDENT
		+ "("
			+ "id INTEGER PRIMARY KEY,"
			+ "username TEXT," 
			+ "displayname TEXT,"
			+ "pwd TEXT," 
			+ "avataar TEXT," 
			+ "date_created INTEGER,"
			+ "total_score INTEGER, " 
			+ "incomplete_quiz_id INTEGER, "
			+ "auto_login INTEGER, " 
			+ "sound_effect INTEGER, "
			+ "start_after_completed INTEGER, " 
			+ "show_correct_answer INTEGER, " 
			+ "class_id INTEGER, " 
			+ "qsm_id INTEGER, " 
			+ "num_dyn_questions INTEGER" 
		+ ")";

	private static final String CREATE_TABLE_CATEGORY = "CREATE TABLE "
		+ TB_CATEGORY
		+ "("
			+ "id INTEGER PRIMARY KEY,"
			+ "name TEXT," 
			+ "description TEXT,"
			+ "complexity_level INTEGER," 
			+ "start_gradient_idx INTEGER " 
		+ ")";

	/**
	 * id is not generated here: createQuestion always writes the id the Question carries, so a
	 * second insert with the same id fails as a primary-key conflict.
	 */
	private static final String CREATE_TABLE_QUESTION = "CREATE TABLE "
		+ TB_QUESTION
		+ "("
			+ "id INTEGER PRIMARY KEY,"
			+ "question TEXT,"
			+ "option_1 TEXT, "
			+ "option_2 TEXT, " 
			+ "option_3 TEXT, " 
			+ "option_4 TEXT, " 
			+ "image_1 TEXT, "
			+ "image_2 TEXT, " 
			+ "answer_option INTEGER, " 
			+ "hint TEXT, " 
			+ "description TEXT, " 
			+ "description_image TEXT, " 
			+ "description_url TEXT, " 
			+ "audio_url TEXT, " 
			+ "complexity_level INTEGER, " 
			+ "status TEXT " 
		+ ")";

	/**
	 * The composite key allows each category/question link only once. createCategoryQuestions
	 * inserts by position, so it depends on this column order.
	 */
	private static final String CREATE_TABLE_CATEGORY_QUESTION = "CREATE TABLE "
		+ TB_CATEGORY_QUESTION
		+ "("
			+ "cat_id INTEGER NOT NULL REFERENCES category(id) ," 
			+ "question_id INTEGER NOT NULL REFERENCES question(id) , " 
			+ "PRIMARY KEY (cat_id,question_id) " 
		+ ")";

	/**
	 * id is an INTEGER PRIMARY KEY that createQuiz leaves out, so SQLite assigns it and db.insert
	 * returns it. sync_guid is UNIQUE, so a second quiz with the same GUID is rejected. SQLite
	 * treats NULLs as distinct, so several quizzes without a GUID can coexist.
	 */
	private static final String CREATE_TABLE_QUIZ = "CREATE TABLE " 
		+ TB_QUIZ
		+ "("
			+ "id INTEGER NOT NULL PRIMARY KEY,"
			+ "cat_id INTEGER NOT NULL REFERENCES category(id) ," 
			+ "sync_guid TEXT UNIQUE," 
			+ "complexity_score INTEGER ,"
			+ "synced INTEGER," 
			+ "quiz_mode TEXT," 
			+ "status TEXT," 
			+ "time_limit INTEGER " 
		+ ")";

	/**
	 * The key (quiz_id, question_id) lets a question appear once per quiz. question_order carries
	 * its position, and getQuizDetails does not sort by it.
	 */
	private static final String CREATE_TABLE_QUIZ_DETAIL = "CREATE TABLE " 
		+ TB_QUIZ_DETAIL
		+ "("
			+ "quiz_id INTEGER NOT NULL REFERENCES quiz(id) ," 
			+ "question_id INTEGER NOT NULL REFERENCES question(id) ,"
			+ "question_order INTEGER NOT NULL , " 
			+ " PRIMARY KEY (quiz_id,question_id) " + ")";

	private static final String CREATE_TABLE_ACHIEVEMENT = "CREATE TABLE " 
		+ TB_ACHIEVEMENT
		+ "("
			+ "id INTEGER NOT NULL PRIMARY KEY,"
			+ "ach_type TEXT," 
			+ "name TEXT," 
			+ "award_icon TEXT," 
			+ "award_text TEXT ,"
			+ "total_score INTEGER," 
			+ "mastery_index INTEGER" 
		+ ")";

	/**
	 * cat_id is not part of the key, so a student holds each achievement once, whatever category
	 * it was earned in.
	 */
	private static final String CREATE_TABLE_STUDENT_ACHIEVEMENT = "CREATE TABLE " 
		+ TB_STUDENT_ACHIEVEMENT
		+ "("
			+ "std_id INTEGER NOT NULL REFERENCES student(id) ," 
			+ "ach_id INTEGER NOT NULL REFERENCES achievement(id) ," 
			+ "cat_id INTEGER NOT NULL REFERENCES category(id) ,"
			+ "achieved INTEGER," 
			+ "synced INTEGER," 
			+ "ach_date INTEGER," 
			+ "sync_guid TEXT," 
			+ "ach_date_till INTEGER, " 
			+ " PRIMARY KEY (std_id,ach_id) " 
		+ ")";

	/**
	 * quiz_id is NOT NULL and has no default. createStudentActivityLog can leave quiz_id out, and
	 * the insert is then rejected. score and mastery_idx fall back to 0 when not supplied.
	 */
	private static final String CREATE_TABLE_STUDENT_ACTIVITY_LOG = "CREATE TABLE " 
		+ TB_STUDENT_ACTIVITY_LOG
		+ "("
			+ "id INTEGER NOT NULL PRIMARY KEY,"
			+ "std_id INTEGER NOT NULL REFERENCES student(id) ," 
			+ "quiz_id INTEGER NOT NULL REFERENCES quiz(id) ," 
			+ "start_time INTEGER,"
			+ "end_time INTEGER," 
			+ "score INTEGER NOT NULL DEFAULT 0," 
			+ "mastery_idx INTEGER NOT NULL DEFAULT 0," 
			+ "deleted INTEGER," 
			+ "synced INTEGER ," 
			+ "sync_guid TEXT" + ")";

	/**
	 * The key allows one row per student and category, and every row must name a mastery matrix
	 * through mm_id.
	 */
	private static final String CREATE_TABLE_STUDENT_CATEGORY = "CREATE TABLE "
		+ TB_STUDENT_CATEGORY
		+ "("
			+ "std_id INTEGER NOT NULL REFERENCES student(id) ," 
			+ "cat_id INTEGER NOT NULL REFERENCES category(id) ," 
			+ "cat_order INTEGER,"
			+ "parent_id INTEGER," 
			+ "status TEXT," 
			+ "mm_id INTEGER NOT NULL REFERENCES mastery_matrix(id) ," 
			+ " PRIMARY KEY (std_id,cat_id) "
		+ ")";

	/**
	 * The key allows one progress row per student and category. synced and sync_guid drive the
	 * NotSynced queries and updateStudentProgressAsSynced.
	 */
	private static final String CREATE_TABLE_STUDENT_PROGRESS = "CREATE TABLE " 
		+ TB_STUDENT_PROGRESS 
		+ "("
			+ "std_id INTEGER NOT NULL REFERENCES student(id) ," 
			+ "cat_id INTEGER NOT NULL REFERENCES category(id) ," 
			+ "mastery_idx INTEGER,"
			+ "threshold_done INTEGER," 
			+ "current_complexity_level INTEGER," 
			+ "current_gradient_idx INTEGER ," 
			+ "synced INTEGER ," 
			+ "sync_guid TEXT," 
			+ "  PRIMARY KEY (std_id,cat_id) " 
		+ ")";

	/**
	 * The key allows one row per student and quiz. status is compared with the literal "C" in
	 * getStudentQuizNotSynced.
	 */
	private static final String CREATE_TABLE_STUDENT_QUIZ = "CREATE TABLE " 
		+ TB_STUDENT_QUIZ 
		+ "("
			+ "std_id INTEGER NOT NULL REFERENCES student(id) ," 
			+ "quiz_id INTEGER NOT NULL REFERENCES quiz(id) ,"
			+ "user_score INTEGER," 
			+ "complexity_score INTEGER,"
			+ "quiz_start_date INTEGER," 
			+ "quiz_complete_date INTEGER," 
			+ "status TEXT," 
			+ "synced INTEGER,"
			+ " sync_guid TEXT," 
			+ " PRIMARY KEY (std_id,quiz_id) " 
		+ ")";

	/**
	 * The key allows one answer per student, quiz and question. deleteStudentQuiz removes rows
	 * here only for quizzes whose student_quiz row is synced.
	 */
	private static final String CREATE_TABLE_STUDENT_RESPONSE = "CREATE TABLE "
		+ TB_STUDENT_RESPONSE
		+ "("
			+ "std_id INTEGER NOT NULL REFERENCES student(id) ," 
			+ "quiz_id INTEGER NOT NULL REFERENCES quiz(id) ,"
			+ "question_id INTEGER NOT NULL REFERENCES question(id) ,"
			+ "response INTEGER," 
			+ " PRIMARY KEY (std_id,quiz_id,question_id) " 
		+ ")";

	/**
	 * The file copy must happen before the helper first opens the database so that
	 * SQLiteOpenHelper finds the seeded file. onCreate runs only when the opened file reports
	 * version 0, so a seeded file whose version is already set skips schema creation. A failed
	 * copy is only logged, and the helper is still returned.
	 */
	public static DatabaseHelper create(Context ctx) {
		copyDataBaseFromAssets(ctx);
		return new DatabaseHelper(ctx);
	}

	/**
	 * Nothing is opened here. The file is opened, and created or upgraded, on the first
	 * getReadableDatabase or getWritableDatabase call. A null CursorFactory means the default
	 * cursors are used.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG,CREATE_TABLE_DEVICE);
		db.execSQL(CREATE_TABLE_DEVICE);

		// sync related tables
		db.execSQL(CREATE_TABLE_SYNC_PROCESS);
		db.execSQL(CREATE_TABLE_SYNC_PROCESS_STEP);

		db.execSQL(CREATE_TABLE_ADMIN);
		db.execSQL(CREATE_TABLE_MASTERY_MATRIX);
		db.execSQL(CREATE_TABLE_MASTERY_MATRIX_ITEM);
		db.execSQL(CREATE_TABLE_QUIZ_SELECTION_MATRIX);
		db.execSQL(CREATE_TABLE_QUIZ_SELECTION_MATRIX_ITEM);
		db.execSQL(CREATE_TABLE_CLIENT_CACHE);

		db.execSQL(CREATE_TABLE_STUDENT);
		db.execSQL(CREATE_TABLE_CATEGORY);
		db.execSQL(CREATE_TABLE_QUESTION);
		db.execSQL(CREATE_TABLE_CATEGORY_QUESTION);
		db.execSQL(CREATE_TABLE_QUIZ);
		db.execSQL(CREATE_TABLE_QUIZ_DETAIL);
		db.execSQL(CREATE_TABLE_ACHIEVEMENT);
		db.execSQL(CREATE_TABLE_STUDENT_ACHIEVEMENT);
		db.execSQL(CREATE_TABLE_STUDENT_ACTIVITY_LOG);
		db.execSQL(CREATE_TABLE_STUDENT_CATEGORY);
		db.execSQL(CREATE_TABLE_STUDENT_PROGRESS);
		db.execSQL(CREATE_TABLE_STUDENT_QUIZ);
		db.execSQL(CREATE_TABLE_STUDENT_RESPONSE);

		// On a fresh build this is onUpgrade(db, 1, 2): the loop runs once with v = 2 and applies
		// DB_UPGRADES[0]. New installs therefore replay every upgrade step after the base schema,
		// so each added upgrade must also work on the freshly created tables.
		onUpgrade(db, 1, DB_UPGRADES.length + 1);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG,"onUpgrade");
		// Example: oldVersion 1 and newVersion 3 run DB_UPGRADES[0] and then DB_UPGRADES[1], each
		// statement in order. SQLiteOpenHelper wraps onCreate and onUpgrade in a transaction, so
		// an exception from any statement rolls back the whole step.
		for (int v = oldVersion + 1; v <= newVersion; v++) {
			for (int i = 0; i < DB_UPGRADES[v - 2].length; i++) {
				db.execSQL(DB_UPGRADES[v - 2][i]);
			}
		}
	}
	
	/**
	 * Every time column this class writes holds milliseconds since the epoch, as produced here.
	 */
	private long getDateTime() {
		Date date = new Date();
		return date.getTime();
	}
	
	/**
	 * A null Date is stored as -1. When read back through getDate, -1 becomes a Date one
	 * millisecond before the epoch, not null, so a null date does not survive the round trip as
	 * null.
	 */
	private long getDateTime(Date dt) {
		return dt==null?-1:dt.getTime();
	}
	
	/**
	 * There is no check for the -1 sentinel, so it yields a real Date object.
	 */
	private Date getDate(long dttime) {
		return new Date(dttime);
	}

	@Override
	public void deleteTables() {
		deleteTableData(TB_SYNC_PROCESS);
		deleteTableData(TB_SYNC_PROCESS_STEP);
		deleteTableData(TB_ADMIN);
		deleteTableData(TB_CLIENT_CACHE);
		deleteTableData(TB_STUDENT_ACHIEVEMENT);
		deleteTableData(TB_STUDENT_ACTIVITY_LOG);
		deleteTableData(TB_STUDENT_CATEGORY);
		deleteTableData(TB_STUDENT_PROGRESS);
		deleteTableData(TB_STUDENT_RESPONSE);
		deleteTableData(TB_STUDENT_QUIZ);
		deleteTableData(TB_STUDENT);
		deleteTableData(TB_QUIZ_SELECTION_MATRIX_ITEM);
		deleteTableData(TB_QUIZ_SELECTION_MATRIX);
		deleteTableData(TB_CATEGORY_QUESTION);
		deleteTableData(TB_QUIZ_DETAIL);
		deleteTableData(TB_QUIZ);
		deleteTableData(TB_MASTERY_MATRIX_ITEM);
		deleteTableData(TB_MASTERY_MATRIX);
		deleteTableData(TB_CATEGORY);
		deleteTableData(TB_ACHIEVEMENT);
		deleteTableData(TB_QUESTION);
	}
	
	/**
	 * Passing null as the where clause deletes every row in the table. The tableName must be one
	 * of the TB_* constants, because it goes straight into the SQL.
	 */
	private void deleteTableData(String tableName) {
		if (PixConfig.isDebugEnabled){
			Log.d(TAG,"deleting: " + tableName);
		}
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(tableName, null, null);
	}
	
	@Override
	public int getRecordCount(String tableName) {
		// The name is concatenated into the query, so it must be a real table name. The count
		// comes from Cursor.getCount over a full SELECT *, which walks every row; for example,
		// three rows give 3.
		String countQuery = "SELECT  * FROM " + tableName;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	@Override
	public Map<String,String> getTableCounts() {
		// Every table constant is counted. Values are decimal strings, and HashMap keeps no order,
		// so readers must not depend on iteration order.
		Map<String,String> counts = new HashMap<String,String>();
		counts.put(TB_DEVICE,String.valueOf(getRecordCount(TB_DEVICE)));
		counts.put(TB_SYNC_PROCESS,String.valueOf(getRecordCount(TB_SYNC_PROCESS)));
		counts.put(TB_SYNC_PROCESS_STEP,String.valueOf(getRecordCount(TB_SYNC_PROCESS_STEP)));
		counts.put(TB_ADMIN,String.valueOf(getRecordCount(TB_ADMIN)));
		counts.put(TB_CLIENT_CACHE,String.valueOf(getRecordCount(TB_CLIENT_CACHE)));
		counts.put(TB_STUDENT_ACHIEVEMENT,String.valueOf(getRecordCount(TB_STUDENT_ACHIEVEMENT)));
		counts.put(TB_STUDENT_ACTIVITY_LOG,String.valueOf(getRecordCount(TB_STUDENT_ACTIVITY_LOG)));
		counts.put(TB_STUDENT_CATEGORY,String.valueOf(getRecordCount(TB_STUDENT_CATEGORY)));
		counts.put(TB_STUDENT_PROGRESS,String.valueOf(getRecordCount(TB_STUDENT_PROGRESS)));
		counts.put(TB_STUDENT_RESPONSE,String.valueOf(getRecordCount(TB_STUDENT_RESPONSE)));
		counts.put(TB_STUDENT_QUIZ,String.valueOf(getRecordCount(TB_STUDENT_QUIZ)));
		counts.put(TB_STUDENT,String.valueOf(getRecordCount(TB_STUDENT)));
		counts.put(TB_QUIZ_SELECTION_MATRIX_ITEM,String.valueOf(getRecordCount(TB_QUIZ_SELECTION_MATRIX_ITEM)));
		counts.put(TB_QUIZ_SELECTION_MATRIX,String.valueOf(getRecordCount(TB_QUIZ_SELECTION_MATRIX)));
		counts.put(TB_CATEGORY_QUESTION,String.valueOf(getRecordCount(TB_CATEGORY_QUESTION)));
		counts.put(TB_QUIZ_DETAIL,String.valueOf(getRecordCount(TB_QUIZ_DETAIL)));
		counts.put(TB_QUIZ,String.valueOf(getRecordCount(TB_QUIZ)));
		counts.put(TB_MASTERY_MATRIX_ITEM,String.valueOf(getRecordCount(TB_MASTERY_MATRIX_ITEM)));
		counts.put(TB_MASTERY_MATRIX,String.valueOf(getRecordCount(TB_MASTERY_MATRIX)));
		counts.put(TB_CATEGORY,String.valueOf(getRecordCount(TB_CATEGORY)));
		counts.put(TB_ACHIEVEMENT,String.valueOf(getRecordCount(TB_ACHIEVEMENT)));
		counts.put(TB_QUESTION,String.valueOf(getRecordCount(TB_QUESTION)));
		return counts;
	}
	
	/**
	 * Cursor.getType is only available from API 11, which is why the NewApi lint check is
	 * suppressed here.
	 */
	@SuppressLint("NewApi")
	@Override
	public Map<String,String> getTableDump(String tableName) {
		// Keys are row positions as strings ("0", "1", ...) and each value looks like {id: 1,name:
		// Ann,}. Because the map is a HashMap, iteration does not follow row order; a reader has
		// to parse the keys to restore it.
		Map<String,String> datadump = new HashMap<String,String>();
		String tableQuery = "SELECT  * FROM " + tableName;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(tableQuery, null);
		String[] col = c.getColumnNames();
		int num = c.getColumnCount();
		int count=0;
		if (c.moveToFirst()) {
			do {
				StringBuilder sb = new StringBuilder();
				sb.append("{");
				for (int i=0;i<num;i++) {
					sb.append(col[i] + ": ");
					int fldType = c.getType(i);
					// Float, blob and NULL values fall to the default branch and add nothing after
					// the label. For example, a NULL name renders as "name: ,".
					switch(fldType){
						case Cursor.FIELD_TYPE_INTEGER:
							sb.append(c.getInt(i));
							break;
						case Cursor.FIELD_TYPE_STRING:
							sb.append(c.getString(i));
							break;
						default:
					}
					sb.append(",");
				}
				sb.append("}");
				datadump.put(String.valueOf(count), sb.toString());
				count++;
			} while (c.moveToNext());
		}
		c.close();
		return datadump;		
	}

	
	@Override
	public void createDevice(Device dev) {
		// Only uuid, an id of 0 and a sync_key of "NA" are written. name stays NULL, and
		// sync_interval, debuglog and the connection columns take their table defaults. The device
		// table has no primary key, so calling this twice with one uuid stores two rows, and
		// getDevice then returns the first the cursor yields.
		Log.d(TAG,"createDevice(" +  dev.toString() + ")");
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("uuid", dev.getUuid());
		values.put("id", 0);
		values.put("sync_key","NA");
		db.insert(TB_DEVICE, null, values);
	}

	@Override
	public int updateDevice(Device dev) {
		Log.d(TAG,"updateDevice(" +  dev.toString() + ")");
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		if (dev.getSyncKey()!= null) {
			values.put("sync_key", dev.getSyncKey());
		}
		if (dev.getName()!= null) {
			values.put("name", dev.getName());
		}
		// Because of the > 0 guard, this path cannot write an id of 0 or below; the 0 stored by
		// createDevice stays until a positive id is supplied.
		if (dev.getId() > 0) {
			values.put("id", dev.getId());
		}
		if (dev.getName() != null) {
			values.put("name", dev.getName());
		}
		if (dev.getHost() != null) {
			values.put("host", dev.getHost());
		}
		if (dev.getPort() != null) {
			values.put("port", dev.getPort());
		}
		if (dev.getProtocol()!= null) {
			values.put("http", dev.getProtocol());
		}
		
		if (dev.getSyncInterval() > 0) {
			values.put("sync_interval", dev.getSyncInterval());
		}
		
		if (dev.getBaseurl()!= null) {
			values.put("baseurl", dev.getBaseurl());
		}
		// Every row with this uuid is updated, so duplicate device rows stay in step with each
		// other.
		int count = db.update(TB_DEVICE, values, "uuid=?", new String[] { dev.getUuid() });
		return count;
	}


	@Override
	public Device getDevice(String uuid) {
		// String.valueOf turns a null uuid into the literal text "null", which is then searched
		// for. Only the first matching row is mapped, and null is returned when none match.
		SQLiteDatabase db = this.getReadableDatabase(); 
		Device device = null;
		String selectQuery = "SELECT  * FROM " + TB_DEVICE + " WHERE uuid = ?";
		Log.d(TAG,selectQuery);
		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(uuid) });
		if (c != null && c.getCount() > 0)  {
			c.moveToFirst();
			int id = c.getInt((c.getColumnIndex("id")));
			String name  = c.getString(c.getColumnIndex("name"));
			String syncKey = c.getString(c.getColumnIndex("sync_key"));
			int syncInterval = c.getInt((c.getColumnIndex("sync_interval")));
			String uuidstr = c.getString(c.getColumnIndex("uuid"));
			String http = c.getString(c.getColumnIndex("http"));
			String host = c.getString(c.getColumnIndex("host"));
			String port = c.getString(c.getColumnIndex("port"));
			String baseurl = c.getString(c.getColumnIndex("baseurl"));
			int debuglog = c.getInt((c.getColumnIndex("debuglog")));
			device = new Device(id,name,syncKey,syncInterval,uuidstr,host,port,baseurl,http,debuglog);
		}
		c.close();
		return device;
	}

	@Override
	public Device getFirstDevice() {
		SQLiteDatabase db = this.getReadableDatabase(); 
		Device device = null;
		String selectQuery = "SELECT  * FROM " + TB_DEVICE;
		Log.d(TAG,selectQuery);
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			int id = c.getInt((c.getColumnIndex("id")));
			String name  = c.getString(c.getColumnIndex("name"));
			String syncKey = c.getString(c.getColumnIndex("sync_key"));
			int syncInterval = c.getInt((c.getColumnIndex("sync_interval")));
			String uuid = c.getString(c.getColumnIndex("uuid"));
			String http = c.getString(c.getColumnIndex("http"));
			String host = c.getString(c.getColumnIndex("host"));
			String port = c.getString(c.getColumnIndex("port"));
			String baseurl = c.getString(c.getColumnIndex("baseurl"));
			int debuglog = c.getInt((c.getColumnIndex("debuglog")));
			device=new Device(id,name,syncKey,syncInterval,uuid,host,port,baseurl,http,debuglog);
		}
		c.close();
		return device;
	}


	@Override
	public void createAchievement(Achievement ach) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", ach.getId());
		values.put("name", ach.getName());
		values.put("ach_type", ach.getAchType());
		// The sentinel comparison keeps a "no value" marker from being stored as a real mastery
		// index.
		if (ach.getMasteryIndex() != PixConfig.DEF_INT_VAL_NULL) {
			values.put("mastery_index", ach.getMasteryIndex());
		}
		values.put("total_score", ach.getTotalScore());
		values.put("award_icon", ach.getAwardIcon());
		values.put("award_text", ach.getAwardText());
		ClientCache cc = new ClientCache(ach.getObjName(),ach.getObjId(),ach.getVersion(),ach.getSyncId());
		db.insert(TB_ACHIEVEMENT, null, values);
		createClientCache(cc);
	}

	@Override
	public int updateAchievement(Achievement ach) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", ach.getName());
		values.put("ach_type", ach.getAchType());
		if (ach.getMasteryIndex() != PixConfig.DEF_INT_VAL_NULL) {
			values.put("mastery_index", ach.getMasteryIndex());
		}
		values.put("total_score", ach.getTotalScore());
		values.put("award_icon", ach.getAwardIcon());
		values.put("award_text", ach.getAwardText());
		ClientCache cc = new ClientCache(ach.getObjName(),ach.getObjId(),ach.getVersion(),ach.getSyncId());
		int count= db.update(TB_ACHIEVEMENT, values, "id=?", new String[] { ach.getObjId() });
		updateClientCache(cc);
		return count;
	}
	
	@Override
	public void deleteUnAssociatedAchievements() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_ACHIEVEMENT, "id not in (select distinct ach_id from student_achievement)",null);
		db.delete(TB_CLIENT_CACHE, "obj_id not in (select distinct ach_id from student_achievement) and obj_name = 'ACHIEVEMENT'",null);
	}

	@Override
	public void createAdmin(Admin admin) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", admin.getId());
		values.put("username", admin.getUsername());
		values.put("password", admin.getPassword());
		ClientCache cc = new ClientCache(admin.getObjName(),admin.getObjId(),admin.getVersion(),admin.getSyncId());
		db.insert(TB_ADMIN, null, values);
		createClientCache(cc);
	}

	@Override
	public int updateAdmin(Admin admin) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("password", admin.getPassword());
		ClientCache cc = new ClientCache(admin.getObjName(),admin.getObjId(),admin.getVersion(),admin.getSyncId());
		int count = db.update(TB_ADMIN, values, "username= ?", new String[] { admin.getUsername() });
		updateClientCache(cc);
		return count;
	}

	@Override
	public void deleteAdmin(int adminid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_ADMIN, "id = ?", new String[] { String.valueOf(adminid) });
		deleteClientCache("ADMIN",String.valueOf(adminid));
	}

	@Override
	public Admin getAdmin(String username) {
		SQLiteDatabase db = this.getReadableDatabase(); 
		Admin admin = null;
		String selectQuery = "SELECT  * FROM " + TB_ADMIN + " WHERE username = ?";
		Log.d(TAG,selectQuery);
		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(username) });
		if (c != null  && c.getCount() > 0) {
			c.moveToFirst();
			admin = new Admin(c.getInt((c.getColumnIndex("id"))), c.getString(c.getColumnIndex("username")),  
					c.getString(c.getColumnIndex("password")),null,-1L);
		} 
		c.close();
		return admin;
	}
	
	@Override
	public List<Admin> getAllAdmins() {
		List<Admin> admins = new ArrayList<Admin>();		
		String selectQuery = "SELECT  * FROM " + TB_ADMIN;
		Log.d(TAG,selectQuery);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				Admin admin = new Admin(c.getInt((c.getColumnIndex("id"))), c.getString(c.getColumnIndex("username")),  
											c.getString(c.getColumnIndex("password")),null,-1L);
				admins.add(admin);
			} while (c.moveToNext());
		}
		c.close();
		return admins;		
	}

	@Override
	public void createCategory(Category cat) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", cat.getId());
		values.put("name", cat.getName());
		values.put("description", cat.getDescription());
		values.put("complexity_level",cat.getComplexityLevel());
		values.put("start_gradient_idx",cat.getStartGradientIdx());
		ClientCache cc = new ClientCache(cat.getObjName(),cat.getObjId(),cat.getVersion(),cat.getSyncId());
		db.insert(TB_CATEGORY, null, values);
		createClientCache(cc);
	}

	@Override
	public int updateCategory(Category cat) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", cat.getName());
		values.put("description", cat.getDescription());
		values.put("complexity_level",cat.getComplexityLevel());
		values.put("start_gradient_idx",cat.getStartGradientIdx());
		ClientCache cc = new ClientCache(cat.getObjName(),cat.getObjId(),cat.getVersion(),cat.getSyncId());
		int count = db.update(TB_CATEGORY, values, "id=?", new String[] { cat.getObjId() });
		updateClientCache(cc);
		return count;		
	}

	@Override
	public void deleteUnAssociatedCategories() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_CATEGORY, "id not in (select distinct cat_id from student_category)", null);
		db.delete(TB_CLIENT_CACHE, "obj_id not in (select distinct cat_id from student_category) and obj_name = 'CATEGORY'",null);
	}	

	@Override
	public void createCategoryQuestion(CategoryQuestion cq) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("cat_id", cq.getCatId());
		values.put("question_id", cq.getQuestionId());
		db.insert(TB_CATEGORY_QUESTION, null, values);
	}

	@Override
	public void createCategoryQuestions(Collection<CategoryQuestion> cqs) {
		if (!cqs.isEmpty()) {
			SQLiteDatabase db = this.getWritableDatabase();
			// The positional VALUES list relies on the table's column order (cat_id, question_id).
			String sql = "INSERT INTO " + TB_CATEGORY_QUESTION + " VALUES (?,?);";
			SQLiteStatement statement = db.compileStatement(sql);
			db.beginTransaction();
			try {
				for (CategoryQuestion cq : cqs) {
					statement.clearBindings();
					statement.bindLong(1, cq.getCatId());
					statement.bindLong(2, cq.getQuestionId());
					statement.executeInsert();
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				statement.close();
			}
		}
	}	
	
	@Override
	public void deleteCategoryQuestions(int catid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_CATEGORY_QUESTION, "cat_id =? ",new String[] { String.valueOf(catid) });
	}	

	@Override
	public void createMasteryMatrix(MasteryMatrix mm) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", mm.getId());
		values.put("name", mm.getName());
		ClientCache cc = new ClientCache(mm.getObjName(),mm.getObjId(),mm.getVersion(),mm.getSyncId());
		db.insert(TB_MASTERY_MATRIX, null, values);
		createClientCache(cc);
	}

	@Override
	public void updateMasteryMatrix(MasteryMatrix mm) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", mm.getName());
		ClientCache cc = new ClientCache(mm.getObjName(),mm.getObjId(),mm.getVersion(),mm.getSyncId());
		db.update(TB_MASTERY_MATRIX, values, "id=?", new String[] { String.valueOf(mm.getId()) });
		updateClientCache(cc);
	}

	@Override
	public void createMasteryMatrixItem(MasteryMatrixItem mmi) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("mm_id", mmi.getMmId());
		values.put("start_idx", mmi.getStartIdx());
		values.put("end_idx", mmi.getEndIdx());
		values.put("update_threshold", mmi.getUpdateThreshold());
		values.put("next_level_threshold",mmi.getNextLevelThreshold());
		db.insert(TB_MASTERY_MATRIX_ITEM, null, values);
	}

	@Override
	public void deleteMasteryMatrix(int mmid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_MASTERY_MATRIX_ITEM, "mm_id = ?", new String[] { String.valueOf(mmid) });
		db.delete(TB_MASTERY_MATRIX, "id = ?", new String[] { String.valueOf(mmid) });
		deleteClientCache("MM",String.valueOf(mmid));
	}
	
	@Override
	public void deleteMasteryMatrixItems(int mmid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_MASTERY_MATRIX_ITEM, "mm_id = ?", new String[] { String.valueOf(mmid) });
	}

	@Override
	public void createQuestion(Question question) {
		// Delegates to the static helper so that single and batch inserts share one code path.
		createQuestion(this.getWritableDatabase(), question);
	}
	
	@Override
	public void createQuestions(Collection<Question> questions) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Question q : questions) {
				createQuestion(db, q);
			}
			db.setTransactionSuccessful();			
		} finally {
			db.endTransaction();			
		}
	}
	
	/**
	 * Takes the database handle so it can run inside a caller's transaction. The question row and
	 * the cache row are written through that same handle.
	 */
	private static void createQuestion(SQLiteDatabase db, Question quest) {
		ContentValues values = new ContentValues();
		values.put("id", quest.getId());
		values.put("question", quest.getQuestion());
		values.put("option_1", quest.getOption1());
		values.put("option_2", quest.getOption2());
		values.put("option_3", quest.getOption3());
		values.put("option_4", quest.getOption4());
		values.put("answer_option", quest.getAnswerOption());
		values.put("image_1", quest.getImage1());
		values.put("image_2", quest.getImage2());
		values.put("hint", quest.getHint());
		values.put("description", quest.getDescription());
		values.put("description_url", quest.getDescriptionUrl());
		values.put("description_image", quest.getDescriptionImage());
		values.put("complexity_level", quest.getComplexityLevel());
		values.put("status", quest.getStatus());
		values.put("audio_url", quest.getAudioUrl());
		ClientCache cc = new ClientCache(quest.getObjName(),quest.getObjId(),quest.getVersion(),quest.getSyncId());
		db.insert(TB_QUESTION, null, values);
		createClientCache(db, cc);
	}

	@Override
	public int updateQuestion(Question quest) {
		return updateQuestion(this.getWritableDatabase(), quest);
	}
	
	/**
	 * Static so that batch callers can pass their transactional handle. The where clause is built
	 * from the numeric getId, while the cache row is matched by getObjName and getObjId.
	 */
	public static int updateQuestion(SQLiteDatabase db, Question quest) {
		ContentValues values = new ContentValues();
		values.put("question", quest.getQuestion());
		values.put("option_1", quest.getOption1());
		values.put("option_2", quest.getOption2());
		values.put("option_3", quest.getOption3());
		values.put("option_4", quest.getOption4());
		values.put("answer_option", quest.getAnswerOption());
		values.put("image_1", quest.getImage1());
		values.put("image_2", quest.getImage2());
		values.put("hint", quest.getHint());
		values.put("description", quest.getDescription());
		values.put("description_url", quest.getDescriptionUrl());
		values.put("description_image", quest.getDescriptionImage());
		values.put("complexity_level", quest.getComplexityLevel());
		values.put("status", quest.getStatus());
		values.put("audio_url", quest.getAudioUrl());
		ClientCache cc = new ClientCache(quest.getObjName(),quest.getObjId(),quest.getVersion(),quest.getSyncId());
		int count = db.update(TB_QUESTION, values, "id=" + quest.getId() , null);
		updateClientCache(db, cc);
		return count;
	}
	
	@Override
	public void updateQuestions(Collection<Question> questions) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Question q : questions) {
				updateQuestion(db, q);
			}
			db.setTransactionSuccessful();			
		} finally {
			db.endTransaction();			
		}
	}	

	@Override
	public void deleteQuestion(int questionid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_QUESTION, "id = ?", new String[] { String.valueOf(questionid) });
		deleteClientCache("QUESTION",String.valueOf(questionid));
	}
	
	@Override
	public long createQuiz(Quiz quiz) {
		return createQuiz(this.getWritableDatabase(), quiz);
	}
	
	/**
	 * id is left out, so SQLite assigns it and insert returns it, or -1 on failure such as a
	 * repeated sync_guid. The cache row uses the sync_guid as obj_id, and it is inserted even when
	 * the quiz insert returned -1.
	 */
	public static long createQuiz(SQLiteDatabase db, Quiz quiz) {
		ContentValues values = new ContentValues();
		values.put("cat_id", quiz.getCatId());
		values.put("complexity_score", quiz.getComplexityScore());
		values.put("quiz_mode", quiz.getQuizMode());
		values.put("time_limit", quiz.getTimeLimit());
		values.put("status", quiz.getStatus());
		values.put("sync_guid", quiz.getSyncGuid());
		values.put("synced", quiz.getSynced());
		ClientCache cc = new ClientCache(quiz.getObjName(),quiz.getSyncGuid(),quiz.getVersion(),quiz.getSyncId());
		long quizId = db.insert(TB_QUIZ, null, values);
		createClientCache(db, cc);
		return quizId;
	}

	@Override
	public List<Long> createQuizzes(Collection<Quiz> qs) {
		List<Long> ids = new ArrayList<Long>(qs.size());
		SQLiteDatabase db = this.getWritableDatabase();
		String columns = TextUtils.join(", ", new CharSequence[] { 
				"cat_id",
				"complexity_score",
				"quiz_mode",
				"time_limit",
				"status",
				"sync_guid",
				"synced"
		});
		String sql = "INSERT INTO " + TB_QUIZ + " (" + columns + ") VALUES (?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);
		db.beginTransaction();
		try {
			for (Quiz quiz : qs) {
				statement.clearBindings();
				// Bind values in the same order as the column list above
				Object[] args = { quiz.getCatId(), quiz.getComplexityScore(), quiz.getQuizMode(),
						quiz.getTimeLimit(), quiz.getStatus(), quiz.getSyncGuid(), quiz.getSynced() };
				for (int i = 0; i < args.length; i++) {
					// bindObjectToProgram chooses the binding from the runtime type: null binds as
					// NULL, whole numbers as long, floating values as double, and anything else as
					// its string form. Positions start at 1, hence i + 1.
					DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
				}
				ids.add(statement.executeInsert());
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			statement.close();
		}
		
		return ids;
	}

	@Override
	public void createQuizDetail(QuizDetail qd) {
		createQuizDetail(this.getWritableDatabase(), qd);
	}
	
	/**
	 * No cache row is written for quiz details. A duplicate (quiz_id, question_id) makes db.insert
	 * return -1 without throwing.
	 */
	public static void createQuizDetail(SQLiteDatabase db, QuizDetail qd) {
		ContentValues values = new ContentValues();
		values.put("quiz_id", qd.getQuizId());
		values.put("question_id", qd.getQuestionId());
		values.put("question_order", qd.getQuestionOrder());
		db.insert(TB_QUIZ_DETAIL, null, values);
	}

	@Override
	public void insertQuizDetails(List<QuizDetail> details) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "insert into " + TB_QUIZ_DETAIL + " values (?, ?, ?)";
		SQLiteStatement statement = db.compileStatement(sql);
		db.beginTransaction();
		try {
			for (QuizDetail qd : details) {
				statement.clearBindings();
				statement.bindLong(1, qd.getQuizId());
				statement.bindLong(2, qd.getQuestionId());
				statement.bindLong(3, qd.getQuestionOrder());
				statement.executeInsert();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public int updateQuiz(Quiz quiz) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("cat_id", quiz.getCatId());
		values.put("complexity_score", quiz.getComplexityScore());
		values.put("time_limit", quiz.getTimeLimit());
		values.put("quiz_mode", quiz.getQuizMode());
		values.put("status", quiz.getStatus());
		ClientCache cc = new ClientCache(quiz.getObjName(),quiz.getSyncGuid(),quiz.getVersion(),quiz.getSyncId());
		int count = db.update(TB_QUIZ, values, "sync_guid=?", new String[] { quiz.getSyncGuid() });
		updateClientCache(cc);
		return count;
	}

	@Override
	public Quiz getQuizbyGUID(String guid) {
		return getQuizbyGUID(this.getReadableDatabase(), guid);
	}
	
	/**
	 * A null guid is searched for as the text "null". Only the first row is mapped, and the last
	 * two constructor arguments are the constants "" and -1L. Returns null when no quiz has the
	 * GUID.
	 */
	public static Quiz getQuizbyGUID(SQLiteDatabase db, String guid) {
		Quiz quiz = null;
		String selectQuery = "SELECT  * FROM " + TB_QUIZ + " WHERE sync_guid = ?";
		Log.d(TAG,selectQuery);
		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(guid) });
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			quiz = new Quiz(c.getLong((c.getColumnIndex("id"))),
					c.getInt(c.getColumnIndex("cat_id")),
					c.getInt(c.getColumnIndex("complexity_score")), 
					c.getString(c.getColumnIndex("quiz_mode")),
					c.getInt(c.getColumnIndex("time_limit")),
					c.getString(c.getColumnIndex("status")),
					c.getString(c.getColumnIndex("sync_guid")),
					c.getInt(c.getColumnIndex("synced")),"",-1L);
		}
		c.close();
		return quiz;
	}

	@Override
	public List<String> getQuizIdsNotSynced() {
		List<String> objects = new ArrayList<String>();
		String selectQuery = "SELECT  sync_guid FROM quiz WHERE synced = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = new String[1]; 
		params[0]=String.valueOf(PixConfig.DEF_NOT_SYNCED);

		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				objects.add(c.getString(c.getColumnIndex("sync_guid")));			
			} while (c.moveToNext());
		}

		c.close();
		return objects;
	}

	@Override
	public int updateDynamicQuizAsSynced(ClientCache cc) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("synced", PixConfig.DEF_SYNCED); // Set as synchronized (1: true , 0 : false)
		int count = db.update(TB_QUIZ, values, "sync_guid= ?", new String[] { cc.getObjId() });
		// Record the synced quiz in the client cache
		createClientCache(cc);
		return count;
	}

	@Override
	public void deleteQuizDetailsByGUID(String guid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_QUIZ_DETAIL, "quiz_id in (select id from quiz where sync_guid = ?)",new String[] { guid });
	}
	
	public static void deleteQuizDetailsByGUID(SQLiteDatabase db, String guid) {
		db.delete(TB_QUIZ_DETAIL, "quiz_id in (select id from quiz where sync_guid = ?)",new String[] { guid });
	}

	@Override
	public void deleteQuizbyGUID(String guid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_QUIZ_DETAIL, "quiz_id in (select id from quiz where sync_guid = ?)",new String[] { guid });
		db.delete(TB_QUIZ, "sync_guid = ?", new String[] { guid });
		deleteClientCache("QUIZ",guid);
	}
	
	@Override
	public List<Quiz> getQuizNotSynced() {
		List<Quiz> objects = new ArrayList<Quiz>();
		String selectQuery = "SELECT  * FROM quiz WHERE synced = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = new String[1]; 
		params[0]=String.valueOf(PixConfig.DEF_NOT_SYNCED);
		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,"getQuizNotSynced() should return " + c.getCount() + " rows");
		}
		if (c.moveToFirst()) {
			do {
				Quiz quiz = new Quiz(c.getLong((c.getColumnIndex("id"))),
						c.getInt(c.getColumnIndex("cat_id")),
						c.getInt(c.getColumnIndex("complexity_score")), 
						c.getString(c.getColumnIndex("quiz_mode")),
						c.getInt(c.getColumnIndex("time_limit")),
						c.getString(c.getColumnIndex("status")),
						c.getString(c.getColumnIndex("sync_guid")),
						c.getInt(c.getColumnIndex("synced")),"",-1L);
				objects.add(quiz);								
			} while (c.moveToNext());
		}
		c.close();
		return objects;
	}
	

	@Override
	public List<QuizDetail> getQuizDetails(long quizid) {
		List<QuizDetail> objects = new ArrayList<QuizDetail>();
		String selectQuery = "SELECT  * FROM quiz_detail WHERE quiz_id = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(quizid)}; 
		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,"getQuizDetails() should return " + c.getCount() + " rows");
		}
		if (c.moveToFirst()) {
			do {
				QuizDetail quizdet = new QuizDetail (c.getLong((c.getColumnIndex("quiz_id"))),
						c.getInt(c.getColumnIndex("question_id")),								
						c.getInt(c.getColumnIndex("question_order")));
				objects.add(quizdet);								
			} while (c.moveToNext());
		}
		c.close();
		return objects;		
	}

	@Override
	public void createQuizSelectionMatrix(QuizSelectionMatrix qsm) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", qsm.getId());
		values.put("name", qsm.getName());
		ClientCache cc = new ClientCache(qsm.getObjName(),qsm.getObjId(),qsm.getVersion(),qsm.getSyncId());
		db.insert(TB_QUIZ_SELECTION_MATRIX, null, values);
		createClientCache(cc);
	}

	@Override
	public void updateQuizSelectionMatrix(QuizSelectionMatrix qsm) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", qsm.getName());
		ClientCache cc = new ClientCache(qsm.getObjName(),qsm.getObjId(),qsm.getVersion(),qsm.getSyncId());
		db.update(TB_QUIZ_SELECTION_MATRIX, values, "id= ?", new String[] { String.valueOf(qsm.getId()) });
		updateClientCache(cc);
	}

	@Override
	public void createQuizSelectionMatrixItem(QuizSelectionMatrixItem qsmi) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("qsm_id", qsmi.getQsmId());
		values.put("start_idx", qsmi.getStartIdx());
		values.put("end_idx", qsmi.getEndIdx());
		values.put("num_questions", qsmi.getNumQuestions());
		values.put("level_1_count", qsmi.getLevel1Count());
		values.put("level_2_count", qsmi.getLevel2Count());
		values.put("level_3_count", qsmi.getLevel3Count());
		values.put("level_4_count", qsmi.getLevel4Count());
		values.put("level_5_count", qsmi.getLevel5Count());
		db.insert(TB_QUIZ_SELECTION_MATRIX_ITEM, null, values);
	}
	
	@Override
	public void deleteQuizSelectionMatrix(int qsmid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_QUIZ_SELECTION_MATRIX_ITEM, "qsm_id = ?", new String[] { String.valueOf(qsmid) });
		db.delete(TB_QUIZ_SELECTION_MATRIX, "id = ?", new String[] { String.valueOf(qsmid) });
		deleteClientCache("QSM",String.valueOf(qsmid));
	}

	@Override
	public void deleteQuizSelectionMatrixItems(int qsmid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_QUIZ_SELECTION_MATRIX_ITEM, "qsm_id = ?", new String[] { String.valueOf(qsmid) });
	}
	
	@Override
	public void createStudent(Student student) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("id", student.getId());
		values.put("username", student.getUsername());
		values.put("displayname", student.getDisplayname());
		values.put("class_id", student.getClassId());
		values.put("num_dyn_questions", student.getNumDynQuestions());
		values.put("pwd", student.getPwd());
		values.put("qsm_id", student.getQsmId());
		values.put("date_created", getDateTime());
		ClientCache cc = new ClientCache(student.getObjName(),student.getObjId(),student.getVersion(),student.getSyncId());
		db.insert(TB_STUDENT, null, values);
		createClientCache(cc);
	}

	@Override
	public int updateStudent(Student student) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", student.getUsername());
		values.put("displayname", student.getDisplayname());
		values.put("class_id", student.getClassId());
		values.put("num_dyn_questions", student.getNumDynQuestions());
		values.put("pwd", student.getPwd());
		values.put("qsm_id", student.getQsmId());
		ClientCache cc = new ClientCache(student.getObjName(),student.getObjId(),student.getVersion(),student.getSyncId());
		int count = db.update(TB_STUDENT, values, "id= ?", new String[] { String.valueOf(student.getId())});
		updateClientCache(cc);
		return count;
	}

	@Override
	public void deleteStudent(int studentid) {
		SQLiteDatabase db = this.getWritableDatabase();
		deleteStudentActivityLog(studentid);
		deleteStudentQuiz(studentid);
		deleteStudentProgress(studentid);
		deleteStudentAchievements(studentid);
		deleteStudentCategories(studentid);
		db.delete(TB_STUDENT, "id = ?", new String[] { String.valueOf(studentid) });
		deleteClientCache("STUDENT",String.valueOf(studentid));
	}

	@Override
	public Student getStudent(int studentid) {
		SQLiteDatabase db = this.getReadableDatabase(); 
		Student student = null;
		String selectQuery = "SELECT  * FROM " + TB_STUDENT + " WHERE id = "+ studentid ;
		Log.d(TAG,selectQuery);
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null  && c.getCount() > 0) {
			c.moveToFirst();
			student = new Student(c.getInt((c.getColumnIndex("id"))),
					c.getString(c.getColumnIndex("username")),
					c.getString(c.getColumnIndex("displayname")), 
					c.getString(c.getColumnIndex("pwd")), 
					c.getInt(c.getColumnIndex("class_id")),
					c.getInt(c.getColumnIndex("qsm_id")), 
					c.getInt(c.getColumnIndex("num_dyn_questions")),null,-1L);
		}
		c.close();
		return student;
	}
	
	@Override
	public List<Student> getAllStudents() {
		List<Student> students = new ArrayList<Student>();		
		String selectQuery = "SELECT  * FROM " + TB_STUDENT;
		Log.d(TAG,selectQuery);
		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				Student student = new Student(c.getInt((c.getColumnIndex("id"))),
										c.getString(c.getColumnIndex("username")),  
										c.getString(c.getColumnIndex("displayname")), 
										c.getString(c.getColumnIndex("pwd")), 
										c.getInt(c.getColumnIndex("class_id")),
										c.getInt(c.getColumnIndex("qsm_id")), 
										c.getInt(c.getColumnIndex("num_dyn_questions")),null,-1L);
				students.add(student);
			} while (c.moveToNext());
		}
		c.close();
		return students;		
	}

	@Override
	public void createStudentAchievement(StudentAchievement stdach) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("std_id", stdach.getStdId());
		values.put("ach_id", stdach.getAchId());
		values.put("cat_id", stdach.getCatId());
		values.put("achieved", stdach.getAchieved());
		values.put("ach_date", getDateTime(stdach.getAchDate()));
		values.put("ach_date_till", getDateTime(stdach.getAchTillDate()));
		values.put("synced", stdach.getSynced());
		db.insert(TB_STUDENT_ACHIEVEMENT, null, values);
	}

	@Override
	public void deleteStudentAchievements(int studentid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_STUDENT_ACHIEVEMENT, "std_id = ? and synced = 1", new String[] { String.valueOf(studentid) });
	}
	
	@Override
	public List<StudentAchievement> getStudentAchievementNotSynced(int studentid) {
		List<StudentAchievement> objects = new ArrayList<StudentAchievement>();
		String selectQuery = "SELECT  * FROM " + TB_STUDENT_ACHIEVEMENT + " WHERE std_id = ? and synced = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(studentid),String.valueOf(PixConfig.DEF_NOT_SYNCED)}; 
		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				StudentAchievement stdach = new StudentAchievement(c.getInt((c.getColumnIndex("std_id"))),
														c.getInt(c.getColumnIndex("ach_id")),
														c.getInt(c.getColumnIndex("cat_id")),
														getDate(c.getLong(c.getColumnIndex("ach_date_till"))),
														c.getInt(c.getColumnIndex("achieved")),
														getDate(c.getLong(c.getColumnIndex("ach_date"))),
														c.getString(c.getColumnIndex("sync_guid")),
														c.getInt(c.getColumnIndex("synced")));
				objects.add(stdach);								
			} while (c.moveToNext());
		}
		c.close();
		return objects;		
	}
	
	@Override
	public void createStudentActivityLog(StudentActivityLog log) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		if (log.getQuizId()==PixConfig.DEF_INT_VAL_NULL) {
			Quiz q = getQuizbyGUID(log.getQuizGuid());
			if (q != null) {
				values.put("quiz_id",q.getId());	
			}
		} else {
			values.put("quiz_id",log.getQuizId());	
		}
		values.put("sync_guid", log.getSyncGuid());
		values.put("std_id", log.getStdId());		
		values.put("start_time", getDateTime(log.getStartTime()));
		values.put("end_time", getDateTime(log.getEndTime()));
		values.put("deleted", log.getDeleted());
		values.put("synced", log.getSynced());
		values.put("score", log.getScore());
		values.put("mastery_idx", log.getMasteryIdx());
		db.insert(TB_STUDENT_ACTIVITY_LOG, null, values);
	}

	@Override
	public void deleteStudentActivityLog(int studentid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_STUDENT_ACTIVITY_LOG, "std_id = ?", new String[] { String.valueOf(studentid) });
	}	

	@Override
	public int updateStudentLogAsSynced(String guid) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("synced", PixConfig.DEF_SYNCED); // Set as synchronized (1: true , 0 : false)
		int count = db.update(TB_STUDENT_ACTIVITY_LOG, values, "sync_guid= ?", new String[] { guid });				
		return count;				
	}
	
	@Override
	public List<String> getStudentLogIds(int studentid) {
		List<String> objects = new ArrayList<String>();
		String selectQuery = "SELECT  sync_guid FROM " + TB_STUDENT_ACTIVITY_LOG + " WHERE std_id = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(studentid)}; 

		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				objects.add(c.getString(c.getColumnIndex("sync_guid")));
			} while (c.moveToNext());
		}

		c.close();
		return objects;
	}
	
	@Override
	public List<String> getStudentLogIdsNotSynced(int studentid) {
		List<String> objects = new ArrayList<String>();
		String selectQuery = "SELECT  sync_guid FROM " + TB_STUDENT_ACTIVITY_LOG + " WHERE std_id = ? and synced = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(studentid),String.valueOf(PixConfig.DEF_NOT_SYNCED)}; 

		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				objects.add(c.getString(c.getColumnIndex("sync_guid")));
			} while (c.moveToNext());
		}

		c.close();
		return objects;
	}

	@Override
	public List<StudentActivityLog> getStudentActivityLogsNotSynced(int studentid) {
		List<StudentActivityLog> objects = new ArrayList<StudentActivityLog>();
		String selectQuery = "SELECT  a.*, b.sync_guid as quiz_guid FROM " + TB_STUDENT_ACTIVITY_LOG + " a, " +  TB_QUIZ + " b WHERE a.std_id = ? and a.synced = ? and a.quiz_id = b.id";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(studentid),String.valueOf(PixConfig.DEF_NOT_SYNCED)}; 

		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				StudentActivityLog stdlog = new StudentActivityLog(c.getInt(c.getColumnIndex("id")),
										c.getInt(c.getColumnIndex("std_id")), 
										c.getInt(c.getColumnIndex("quiz_id")), 
										getDate(c.getLong(c.getColumnIndex("start_time"))),
										getDate(c.getLong(c.getColumnIndex("end_time"))),
										c.getInt(c.getColumnIndex("deleted")),
										c.getString(c.getColumnIndex("sync_guid")),
										c.getInt(c.getColumnIndex("synced")),
										c.getInt(c.getColumnIndex("score")),
										c.getInt(c.getColumnIndex("mastery_idx")));
				
				stdlog.setQuizGuid(c.getString(c.getColumnIndex("quiz_guid")));
				
				objects.add(stdlog);								
			} while (c.moveToNext());
		}

		c.close();
		return objects;
	}

	@Override
	public void createStudentCategory(StudentCategory stdcat) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("std_id", stdcat.getStdId());
		values.put("cat_id", stdcat.getCatId());
		values.put("cat_order", stdcat.getCatOrder());
		values.put("status", stdcat.getStatus());
		values.put("mm_id", stdcat.getMmId());
		values.put("parent_id", stdcat.getParentId());
		db.insert(TB_STUDENT_CATEGORY, null, values);
	}
	
	@Override
	public void deleteStudentCategories(int studentid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_STUDENT_CATEGORY, "std_id = ?", new String[] { String.valueOf(studentid) });
	}
	
	@Override
	public void createStudentProgress(StudentProgress stdprg) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("std_id", stdprg.getStdId());
		values.put("cat_id", stdprg.getCatId());
		values.put("current_complexity_level", stdprg.getCurrentComplexityLevel());
		values.put("current_gradient_idx", stdprg.getCurrentGradientIdx());
		values.put("mastery_idx", stdprg.getMasteryIdx());
		values.put("threshold_done", stdprg.getThresholdDone());
		values.put("sync_guid", stdprg.getSyncGuid());
		values.put("synced", stdprg.getSynced());
		db.insert(TB_STUDENT_PROGRESS, null, values);
	}

	@Override
	public void deleteStudentProgress(int studentid) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_STUDENT_PROGRESS, "std_id = ? and synced = 1", new String[] { String.valueOf(studentid) });
	}	
	
	@Override
	public int updateStudentProgressAsSynced(String guid) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("synced", PixConfig.DEF_SYNCED); // Set as synchronized (1: true , 0 : false)
		int count = db.update(TB_STUDENT_PROGRESS, values, "sync_guid= ?", new String[] { guid });
		return count;		
	}
	
	@Override
	public List<String> getStudentProgressIdsNotSynced(int studentid) {
		List<String> objects = new ArrayList<String>();
		String selectQuery = "SELECT  sync_guid FROM " + TB_STUDENT_PROGRESS + " WHERE std_id = ? and synced = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(studentid),String.valueOf(PixConfig.DEF_NOT_SYNCED)}; 

		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				objects.add(c.getString(c.getColumnIndex("sync_guid")));
			} while (c.moveToNext());
		}

		c.close();
		return objects;
	}
	
	@Override
	public List<String> getStudentProgress(int studentid) {
		List<String> objects = new ArrayList<String>();
		String selectQuery = "SELECT  sync_guid FROM " + TB_STUDENT_PROGRESS + " WHERE std_id = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(studentid)}; 

		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				objects.add(c.getString(c.getColumnIndex("sync_guid")));
			} while (c.moveToNext());
		}

		c.close();
		return objects;		
	}
	
	@Override
	public List<StudentProgress> getStudentProgressNotSynced(int studentid) {
		List<StudentProgress> objects = new ArrayList<StudentProgress>();
		String selectQuery = "SELECT  * FROM " + TB_STUDENT_PROGRESS + " WHERE std_id = ? and synced = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(studentid),String.valueOf(PixConfig.DEF_NOT_SYNCED)}; 
		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				StudentProgress stdprg = new StudentProgress(c.getInt(c.getColumnIndex("std_id")),
									c.getInt(c.getColumnIndex("cat_id")),
									c.getInt(c.getColumnIndex("mastery_idx")),
									c.getInt(c.getColumnIndex("threshold_done")),
									c.getInt(c.getColumnIndex("current_gradient_idx")),
									c.getInt(c.getColumnIndex("current_complexity_level")),
									c.getString(c.getColumnIndex("sync_guid")),
									c.getInt(c.getColumnIndex("synced")));
				
				objects.add(stdprg);								
			} while (c.moveToNext());
		}
		c.close();
		return objects;
	}
	
	@Override
	public void createStudentQuiz(StudentQuiz stdq) {
		SQLiteDatabase db = this.getWritableDatabase();
		Log.d(TAG,"createStudentQuiz:stdq=" + stdq.toString());
		ContentValues values = new ContentValues();
		if (stdq.getQuizId()==PixConfig.DEF_INT_VAL_NULL) {
			Quiz q = getQuizbyGUID(stdq.getQuizGuid());
			if (q == null) {
				Log.e(TAG,"createStudentQuiz:q is null");
				return;
			}
			values.put("quiz_id",q.getId());
			Log.d(TAG,"createStudentQuiz:q=" + q.toString());
		} else {
			values.put("quiz_id",stdq.getQuizId());		
		}
		values.put("std_id", stdq.getStdId());
		values.put("quiz_start_date",getDateTime(stdq.getQuizStartDate()));
		values.put("quiz_complete_date",getDateTime(stdq.getQuizCompleteDate()));
		values.put("user_score", stdq.getUserScore());
		values.put("complexity_score",stdq.getComplexityScore());
		values.put("sync_guid",stdq.getSyncGuid());
		values.put("synced",stdq.getSynced());
		values.put("status", stdq.getStatus());
		db.insert(TB_STUDENT_QUIZ, null, values);
	}

	@Override
	public void createStudentResponse(StudentResponse stdr) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		if (stdr.getQuizId()==PixConfig.DEF_INT_VAL_NULL) {
			Quiz q = getQuizbyGUID(stdr.getQuizGuid());
			if (q != null) {
				values.put("quiz_id",q.getId());	
			}
		} else {
			values.put("quiz_id",stdr.getQuizId());
		}
		values.put("std_id", stdr.getStdId());
		values.put("question_id", stdr.getQuestionId());
		values.put("response", stdr.getResponse());
		db.insert(TB_STUDENT_RESPONSE, null, values);
	}
	
	@Override
	public void deleteStudentQuiz(int studentid) {
		SQLiteDatabase db = this.getWritableDatabase();		
		db.delete(TB_STUDENT_RESPONSE, "std_id = ? and quiz_id in  (select quiz_id from student_quiz where  std_id = ? and synced = 1 )" , 
				new String[] { String.valueOf(studentid),String.valueOf(studentid) });
		db.delete(TB_STUDENT_QUIZ, "std_id = ? and synced = 1" , 
				new String[] { String.valueOf(studentid) });
	}

	@Override
	public StudentQuiz getStudentQuiz(String guid) {
		StudentQuiz stdqz = null;
		String selectQuery = "SELECT  a.*, b.sync_guid as quiz_guid FROM " + TB_STUDENT_QUIZ + " a, " +  TB_QUIZ + " b"
				+ " WHERE  a.quiz_id=b.id and a.sync_guid = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {guid}; 
		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
							stdqz = new StudentQuiz(c.getInt(c.getColumnIndex("std_id")), 
									c.getLong(c.getColumnIndex("quiz_id")),
									getDate(c.getLong(c.getColumnIndex("quiz_start_date"))),
									getDate(c.getLong(c.getColumnIndex("quiz_complete_date"))),
									c.getInt(c.getColumnIndex("user_score")),
									c.getInt(c.getColumnIndex("complexity_score")), 
									c.getString(c.getColumnIndex("sync_guid")),
									c.getInt(c.getColumnIndex("synced")),
									c.getString(c.getColumnIndex("status")));
				stdqz.setQuizGuid(c.getString(c.getColumnIndex("quiz_guid")));
		}
		c.close();
		return stdqz;
	}	
	
	@Override
	public int updateStudentQuizAsSynced(String guid) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("synced", PixConfig.DEF_SYNCED); // Set as synchronized (1: true , 0 : false)
		int count = db.update(TB_STUDENT_QUIZ, values, "sync_guid= ?", new String[] { guid });
		return count;		
	}

	@Override
	public List<String> getStudentQuizIdsNotSynced(int studentid) {
		List<String> objects = new ArrayList<String>();
		String selectQuery = "SELECT  sync_guid FROM " + TB_STUDENT_QUIZ + " WHERE std_id = ? and synced = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(studentid),String.valueOf(PixConfig.DEF_NOT_SYNCED)}; 

		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				objects.add(c.getString(c.getColumnIndex("sync_guid")));
			} while (c.moveToNext());
		}

		c.close();
		return objects;
	}

	@Override
	public List<String> getStudentQuiz(int studentid) {
		List<String> objects = new ArrayList<String>();
		String selectQuery = "SELECT  sync_guid FROM " + TB_STUDENT_QUIZ + " WHERE std_id = ?";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(studentid)}; 
		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				objects.add(c.getString(c.getColumnIndex("sync_guid")));
			} while (c.moveToNext());
		}

		c.close();
		return objects;		
	}

	@Override
	public List<StudentQuiz> getStudentQuizNotSynced(int studentid) {
		List<StudentQuiz> objects = new ArrayList<StudentQuiz>();
		String selectQuery = "SELECT  a.*, b.sync_guid as quiz_guid FROM " + TB_STUDENT_QUIZ + " a, " +  TB_QUIZ + " b"
				+ " WHERE a.std_id = ? and a.synced = ? and a.quiz_id = b.id and a.status = ? ";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(studentid),String.valueOf(PixConfig.DEF_NOT_SYNCED),"C"}; 
		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				StudentQuiz stdqz = new StudentQuiz(c.getInt(c.getColumnIndex("std_id")), 
										c.getLong(c.getColumnIndex("quiz_id")),
										getDate(c.getLong(c.getColumnIndex("quiz_start_date"))),
										getDate(c.getLong(c.getColumnIndex("quiz_complete_date"))),
										c.getInt(c.getColumnIndex("user_score")),
										c.getInt(c.getColumnIndex("complexity_score")), 
										c.getString(c.getColumnIndex("sync_guid")),
										c.getInt(c.getColumnIndex("synced")),
										c.getString(c.getColumnIndex("status")));
				stdqz.setQuizGuid(c.getString(c.getColumnIndex("quiz_guid")));
				objects.add(stdqz);
			} while (c.moveToNext());
		}
		c.close();
		return objects;
	}
	
	@Override
	public List<StudentResponse> getStudentResponses(int stdid, long quizid) {
		List<StudentResponse> objects = new ArrayList<StudentResponse>();
		String selectQuery = "SELECT  a.*, b.sync_guid as quiz_guid FROM " + TB_STUDENT_RESPONSE + " a, " +  TB_QUIZ + " b"
				+ " WHERE a.std_id = ? and a.quiz_id = ? and a.quiz_id = b.id";
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = {String.valueOf(stdid),String.valueOf(quizid)}; 

		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				StudentResponse stdresp = new StudentResponse(c.getInt(c.getColumnIndex("std_id")), 
										c.getLong(c.getColumnIndex("quiz_id")),
										c.getInt(c.getColumnIndex("question_id")),
										c.getInt(c.getColumnIndex("response")));
				stdresp.setQuizGuid(c.getString(c.getColumnIndex("quiz_guid")));
				objects.add(stdresp);
			} while (c.moveToNext());
		}
		c.close();
		return objects;		
	}	

	/**
	 * Note: Synchronization related methods
	 * 
	 */
	@Override
	public long createSyncProcess() {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("start_time",getDateTime());
		values.put("status","P");
		return db.insert(TB_SYNC_PROCESS, null, values);
	}

	@Override
	public int failedSyncProcess(long syncId,String msg) {
		return updateSyncProcess(syncId,"F",msg);
	}

	@Override
	public int completeSyncProcess(long syncId) {
		return updateSyncProcess(syncId,"C",null);
	}
	
	@Override
	public int updateSyncProcess(long syncId, String status, String msg) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("end_time",getDateTime());
		values.put("status",status);
		if (msg != null) {
			values.put("msg",msg);
		}
		int count = db.update(TB_SYNC_PROCESS, values, "id= ?", new String[] { String.valueOf(syncId) });
		return count;		
	}

	@Override
	public SyncProcess getLastSyncProcess() {
		SQLiteDatabase db = this.getReadableDatabase(); 
		SyncProcess sp=null;
		String selectQuery = "SELECT  * FROM " + TB_SYNC_PROCESS  + " ORDER BY start_time DESC LIMIT 1";
		Log.d(TAG,selectQuery);
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			sp = new SyncProcess(c.getInt(c.getColumnIndex("id")), 
					getDate(c.getLong(c.getColumnIndex("start_time"))), 
					getDate(c.getLong(c.getColumnIndex("end_time"))), 
					c.getString(c.getColumnIndex("status")),
					c.getString(c.getColumnIndex("msg")));
		}
		c.close();
		return sp;
	}

	@Override
	public long createSyncProcessStep(String description) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("start_time", getDateTime());
		values.put("completed", PixConfig.DEF_SYNC_PROCESS_STEP_NOT_COMPLETED);
		values.put("description", description);
		return db.insert(TB_SYNC_PROCESS_STEP, null, values);
	}

	@Override
	public int completeSyncProcessStep(long syncProcessStepId) {
		return updateSyncProcessStep(syncProcessStepId, PixConfig.DEF_SYNC_PROCESS_STEP_COMPLETED);
	}	

	@Override
	public int updateSyncProcessStep(long syncProcessStepId, int completed) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("end_time", getDateTime());
		values.put("completed", completed);		
		int count = db.update(TB_SYNC_PROCESS_STEP, values, "id= ?", new String[] { String.valueOf(syncProcessStepId) });
		return count;
	}	
	
	@Override
	public void cleanupSyncSteps() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_SYNC_PROCESS_STEP, null,null);
	}
	
	@Override
	public List<SyncProcessStep> getAllSyncProcessSteps() {
		List<SyncProcessStep> steps = new ArrayList<SyncProcessStep>();		
		String selectQuery = "SELECT  * FROM " + TB_SYNC_PROCESS_STEP;
		Log.d(TAG,selectQuery);
		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				SyncProcessStep step = new SyncProcessStep(
											c.getInt((c.getColumnIndex("id"))),
											getDate(c.getLong(c.getColumnIndex("start_time"))),
											getDate(c.getLong(c.getColumnIndex("end_time"))), 
											c.getInt(c.getColumnIndex("completed")));
				step.setDescription(c.getString(c.getColumnIndex("description")));
				steps.add(step);
			} while (c.moveToNext());
		}
		c.close();
		return steps;		
	}	
	

	
	//-------------------------------Sync Related tables -------------------------------
	@Override
	public void createClientCache(ClientCache cc) {
		// Delegates to the static form using the writable database.
		createClientCache(this.getWritableDatabase(),cc);
	}
	
	/**
	 * If a row already exists for (obj_name, obj_id), db.insert returns -1 and the stored version
	 * and sync_id are kept. Updating an existing entry needs updateClientCache.
	 */
	private static void createClientCache(SQLiteDatabase db, ClientCache cc) {
		ContentValues values = new ContentValues();
		values.put("obj_id", cc.getObjId());
		values.put("obj_name", cc.getObjName());
		values.put("version", cc.getVersion());
		values.put("sync_id", cc.getSyncId());
		db.insert(TB_CLIENT_CACHE, null, values);
	}

	@Override
	public int updateClientCache(ClientCache cc) {
		return updateClientCache(this.getWritableDatabase(),cc);
	}

	/**
	 * Only version and sync_id change, keyed by obj_id and obj_name. No row is created when none
	 * exists, and 0 is returned, so a create must come first.
	 */
	public static int updateClientCache(SQLiteDatabase db, ClientCache cc) {
		ContentValues values = new ContentValues();
		values.put("version", cc.getVersion());
		values.put("sync_id", cc.getSyncId());
		int count = db.update(TB_CLIENT_CACHE, values, "obj_id= ? and obj_name = ?", new String[] { cc.getObjId(), cc.getObjName() });
		return count;
	}
	
	@Override
	public void deleteClientCache(String objName, String objId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TB_CLIENT_CACHE, "obj_id = ? and obj_name = ? ", new String[] { objId, objName });
	}	
	
	@Override
	public ClientCache getObjectCache(String objName, String objId) {
		ClientCache cc = null;
		String selectQuery = "SELECT  * FROM " + TB_CLIENT_CACHE + " WHERE obj_name = ? and obj_id = ?";	
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = new String[2]; 
		params[0]=objName;
		params[1]=objId;
		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst() && c.getCount() > 0) {
			cc = makeClientCache(c);
		}
		c.close();
		return cc;
	}	

	/**
	 * The cursor must be positioned on a client_cache row. The arguments follow the same (name,
	 * id, version, syncId) order used when cache objects are built elsewhere in this class.
	 */
	private static ClientCache makeClientCache(Cursor c) {
		return new ClientCache(c.getString(c.getColumnIndex("obj_name")), 
				c.getString(c.getColumnIndex("obj_id")), 
				c.getString(c.getColumnIndex("version")), 
				c.getInt(c.getColumnIndex("sync_id")));
	}
	
	@Override
	public Map<String,ClientCache> getObjectCache(String objName) {
		Map<String,ClientCache> objects = new HashMap<String,ClientCache> ();
		String selectQuery = "SELECT  * FROM " + TB_CLIENT_CACHE + " WHERE obj_name = ?";	
		if (PixConfig.isDebugEnabled) {
			Log.d(TAG,selectQuery);
		}
		String[] params = new String[1]; 
		params[0]=objName;
		SQLiteDatabase db = this.getReadableDatabase(); 
		Cursor c = db.rawQuery(selectQuery, params);
		if (c.moveToFirst()) {
			do {
				ClientCache cc = makeClientCache(c);
				objects.put(cc.getObjId(), cc);
			} while (c.moveToNext());
		}
		c.close();
		return objects;
	}
	
	@Override
	public Map<String, ClientCache> getQuestionCache(int catId) {
		return null;
	}

	@Override
	public void checkFailedSyncs() {
		SyncProcess lastSync = getLastSyncProcess();
		//If the previous sync was in progress then mark it as failed.
		if (lastSync != null && "P".equals(lastSync.getStatus())) {
			Log.w(TAG,"Sync was interrupted before it could finish.");
			failedSyncProcess(lastSync.getId(),"Sync Interrupted.");
		} else {
			Log.d(TAG,"There was no orphaned sync process");
		}
	}
	
	/**
	 * Copies the bundled database only when no file exists at the database path, so an existing
	 * store is never overwritten. Every IOException ends in the outer catch and is only logged.
	 * The helper then opens whatever is there, or builds a new schema through onCreate when no
	 * file exists.
	 */
	private static void copyDataBaseFromAssets(Context ctx) {
		try {
			
			File outFile = ctx.getDatabasePath(DATABASE_NAME);
			if (!outFile.exists()) {
				Log.d(TAG,DATABASE_NAME + " doesn't exists in database directory. Copying from assets directory.");
				// The asset is opened before the inner try, so a missing asset throws straight to
				// the outer catch before any output file is created.
				InputStream myInput = ctx.getAssets().open(DATABASE_NAME);
				OutputStream myOutput = null;
				try {
					myOutput = new FileOutputStream(outFile);
					byte[] buffer = new byte[1024];
					int length;
					// read returns -1 at end of stream, which stops the loop. Each pass writes
					// only the length bytes actually read, so the last, partly filled buffer is
					// not over-copied.
					while ((length = myInput.read(buffer)) > 0) {
						myOutput.write(buffer, 0, length);
					}
					myOutput.flush();
				} catch (IOException ex) {
					// A partial copy would be opened as the store: drop it.
					outFile.delete();
					// Rethrowing passes the failure to the outer catch after the partial file is
					// removed, so create still returns a helper.
					throw ex;
				} finally {
					// Close the streams
					if (myOutput != null) myOutput.close();
					myInput.close();
				}
			} else {
				Log.d(TAG,DATABASE_NAME + " exists in database directory. Skipping copy from assets directory.");
			}
		} catch (IOException ex) {
			Log.w(TAG,"Couldn't copy database from assets.",ex);
		}
	}	
}
