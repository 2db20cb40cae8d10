/*
 * Declares the storage contract the provider package works against: create, read, update and
 * delete calls for students, admins, quizzes, questions, categories, achievements, matrices and
 * logs, plus the client cache, device settings and sync-process tracking. Several reads return
 * only records or ids not yet synced, and matching updateXAsSynced calls take a guid, so pending
 * rows can be fetched and then marked one guid at a time. The sync process and step calls are
 * keyed by the long ids that createSyncProcess and createSyncProcessStep return.
 */
package com.garvebex.mathwhiz.provider;

import android.annotation.SuppressLint;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IDatabaseHelper {

	// All CRUD(Create, Read, Update, Delete) Operations

	public List<String> getStudentQuiz(int studentId);
	/**
	 * Overloads the int form above: by student id it returns a list of strings, by sync guid a
	 * single StudentQuiz.
	 */
	public StudentQuiz getStudentQuiz(String syncGuid);
	public List<String> getStudentProgress(int studentId);
	public List<String> getStudentLogIds(int studentId);
	
	public void createDevice(Device device);
	public Device getDevice(String obj_name);
	public Device getFirstDevice();

	public int updateDevice(Device device);
	
	public void deleteTables();
	
	// Cache Objects
	public void createClientCache(ClientCache clientCache);

	/**
	 * Looks up one cache entry by the objName and objId pair that ClientCache's constructor sets;
	 * the one-argument overload further down returns every entry of a type as a map.
	 */
	public ClientCache getObjectCache(String objName, String objId);

	public int updateClientCache(ClientCache clientCache);
	
	public void deleteClientCache(String objName, String objId);
	
	// Sync Steps
	public long createSyncProcess();
	public SyncProcess getLastSyncProcess();
	public void cleanupSyncSteps();
	/**
	 * The syncProcessId taken here and by failedSyncProcess and completeSyncProcess is the value
	 * createSyncProcess returned.
	 */
	public int updateSyncProcess(long syncProcessId, String status,
			String message);
	public int failedSyncProcess(long syncProcessId, String message);
	public int completeSyncProcess(long syncProcessId);
	/**
	 * Returns the id that updateSyncProcessStep and completeSyncProcessStep take; PixConfig
	 * defines 1 and 0 as the completed and not-completed step values.
	 */
	public long createSyncProcessStep(String stepName);
	public int updateSyncProcessStep(long syncProcessStepId, int stepStatus);
	public int completeSyncProcessStep(long syncProcessStepId);
	public List<SyncProcessStep> getAllSyncProcessSteps();
	public void checkFailedSyncs();
	public void deleteAdmin(int id);
	public void createAdmin(Admin admin);
	public void createStudent(Student student);
	public void createMasteryMatrixItem(MasteryMatrixItem masteryMatrixItem);
	public void createQuizSelectionMatrixItem(
			QuizSelectionMatrixItem quizSelectionMatrixItem);
	public void createCategoryQuestion(CategoryQuestion categoryQuestion);
	/**
	 * Bulk form of createCategoryQuestion; createQuestions and createQuizzes follow the same
	 * single-versus-collection pairing.
	 */
	public void createCategoryQuestions(
			Collection<CategoryQuestion> categoryQuestions);
	public void createAchievement(Achievement achievement);
	public void createCategory(Category category);
	public void createQuestion(Question question);
	public void createQuestions(Collection<Question> questions);
	/**
	 * Unlike most create methods this returns a long, as createSyncProcess does; the bulk
	 * createQuizzes returns a List of Long.
	 */
	long createQuiz(Quiz quiz);
	public void createQuizDetail(QuizDetail quizDetail);
	public void createStudentQuiz(StudentQuiz studentQuiz);
	public void createStudentResponse(StudentResponse studentResponse);
	public void createStudentProgress(StudentProgress studentProgress);
	public void createMasteryMatrix(MasteryMatrix masteryMatrix);
	public void createQuizSelectionMatrix(
			QuizSelectionMatrix quizSelectionMatrix);
	public void createStudentActivityLog(StudentActivityLog activityLog);
	public void createStudentAchievement(StudentAchievement studentAchievement);
	public void updateMasteryMatrix(MasteryMatrix masteryMatrix);
	public void updateQuizSelectionMatrix(
			QuizSelectionMatrix quizSelectionMatrix);
	public void updateQuestions(Collection<Question> questions);
	public Admin getAdmin(String admin_id);
	public List<Admin> getAllAdmins();
	public void createStudentCategory(StudentCategory category);
	public Student getStudent(int student_id);
	public List<Student> getAllStudents();
	public void deleteStudentAchievements(int student_id);
	public void deleteStudentCategories(int student_id);
	public void deleteStudentProgress(int student_id);
	public void deleteStudentActivityLog(int student_id);
	public void deleteStudentQuiz(int student_id);
	public int updateStudent(Student student);
	public int updateQuiz(Quiz quiz);
	void close();

	/**
	 * These three mark a record synced by its guid, so callers need the sync guid rather than the
	 * numeric id.
	 */
	public int updateStudentLogAsSynced(String guid);
	public int updateStudentQuizAsSynced(String guid);
	public int updateStudentProgressAsSynced(String guid);
	public void deleteStudent(int student);
	public Quiz getQuizbyGUID(String guid);
	void deleteQuizDetailsByGUID(String guid);
	void deleteQuizbyGUID(String guid);
	Map<String, String> getTableCounts();
	/**
	 * SuppressLint("NewApi") only silences Android lint's check for calls above the app's minimum
	 * API level on this declaration.
	 */
	@SuppressLint("NewApi")
	public Map<String, String> getTableDump(String tableName);
	public Map<String, ClientCache> getObjectCache(String objName);
	public List<QuizDetail> getQuizDetails(long quizId);
	public void deleteMasteryMatrix(int mmId);
	public void deleteMasteryMatrixItems(int mmId);
	public void insertQuizDetails(List<QuizDetail> quizDetails);
	public void deleteQuizSelectionMatrix(int qsmId);
	public void deleteQuizSelectionMatrixItems(int qsmId);
	public void deleteUnAssociatedCategories();
	public void deleteUnAssociatedAchievements();
	public int updateQuestion(Question question);
	public void deleteCategoryQuestions(int catId);
	public void deleteQuestion(int questionId);
	public int updateCategory(Category category);
	int updateAchievement(Achievement achievement);

	int updateAdmin(Admin admin);

	List<String> getQuizIdsNotSynced();

	List<String> getStudentQuizIdsNotSynced(int studentId);

	List<String> getStudentLogIdsNotSynced(int studentId);

	List<String> getStudentProgressIdsNotSynced(int studentId);

	List<Quiz> getQuizNotSynced();

	List<StudentQuiz> getStudentQuizNotSynced(int studentId);

	List<StudentProgress> getStudentProgressNotSynced(int studentId);

	public List<StudentResponse> getStudentResponses(int studentId, long quizId);

	public List<Long> createQuizzes(Collection<Quiz> quiz);

	public List<StudentActivityLog> getStudentActivityLogsNotSynced(int studentId);

	List<StudentAchievement> getStudentAchievementNotSynced(int studentId);

	/**
	 * Takes a whole ClientCache, unlike the guid-based updateXAsSynced methods above.
	 */
	public int updateDynamicQuizAsSynced(ClientCache clientCache);
	
	public Map<String, ClientCache> getQuestionCache(int studentId);
	
	public int getRecordCount(String tableName);

}
