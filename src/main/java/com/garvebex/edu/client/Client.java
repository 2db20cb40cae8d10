/*
 * Command-line client that talks to the education REST API through rescu proxies, one per resource
 * interface, all built from a single basic-auth ClientConfig. downloadAllForDevice crawls the data
 * graph breadth first. It seeds a shared queue with the device, and each download method fetches
 * one entity, prints it and queues the references it holds: device to admins and students, student
 * to categories, category to questions and quizzes, and quiz to questions. The queue's duplicate
 * filter stops an entity reached by two paths from being fetched twice. The package-private upload
 * methods each build sample beans, post them and print the server's returned list.
 */
package com.garvebex.edu.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvebex.edu.api.controllers.AdminResource;
import com.garvebex.edu.api.controllers.CategoryResource;
import com.garvebex.edu.api.controllers.DeviceResource;
import com.garvebex.edu.api.controllers.QuestionResource;
import com.garvebex.edu.api.controllers.QuizResource;
import com.garvebex.edu.api.controllers.StudentResource;
import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.AdminView;
import com.garvebex.edu.api.views.CategoryReference;
import com.garvebex.edu.api.views.CategoryView;
import com.garvebex.edu.api.views.DeviceView;
import com.garvebex.edu.api.views.DynamicQuizView;
import com.garvebex.edu.api.views.QuestionView;
import com.garvebex.edu.api.views.QuizView;
import com.garvebex.edu.api.views.Reference;
import com.garvebex.edu.api.views.StudentView;
import com.garvebex.edu.api.views.impl.DynamicQuizBean;
import com.garvebex.edu.api.views.impl.QuestionBean;
import com.garvebex.edu.api.views.impl.StudentAchievementBean;
import com.garvebex.edu.api.views.impl.StudentActivityBean;
import com.garvebex.edu.api.views.impl.StudentQuizBean;
import com.garvebex.edu.api.views.impl.StudentResponseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import si.mazi.rescu.ClientConfig;
import si.mazi.rescu.ClientConfigUtil;
import si.mazi.rescu.RestProxyFactory;

public class Client {

	/**
	 * Shared work list for the crawl. It remembers every Thing ever added, so one instance fetches
	 * each entity only once for its whole life, even across separate downloadAllForDevice calls.
	 */
	private Queue<Thing> toDownload = new NonRepeatingQueue<Thing>();

	private final DeviceResource devices;
	private final StudentResource students;
	private final CategoryResource categories;
	private final QuestionResource questions;
	private final QuizResource quizzes;
	private final AdminResource admins;

	/**
	 * base is the API root URL; every proxy shares the same config, so all requests carry the same
	 * fixed basic-auth credentials.
	 */
	public Client(String base) {
		ClientConfig config = ClientConfigUtil.addBasicAuthCredentials(new ClientConfig(), "device_id_1", "PASSWORD");
		devices = RestProxyFactory.createProxy(DeviceResource.class, base, config);
		students = RestProxyFactory.createProxy(StudentResource.class, base, config);
		categories = RestProxyFactory.createProxy(CategoryResource.class, base, config);
		questions = RestProxyFactory.createProxy(QuestionResource.class, base, config);
		quizzes = RestProxyFactory.createProxy(QuizResource.class, base, config);
		admins = RestProxyFactory.createProxy(AdminResource.class, base, config);
	}

	private void downloadAdmin(int id) {
		AdminView admin = admins.getAdmin(id);
		String name = admin.getUsername();
		System.out.println("Admin '" + name + "' downloaded.");
	}

	/**
	 * Prints nothing itself; it only queues the device's admins and students for later download.
	 */
	private void downloadDevice(int id) {
		DeviceView device = devices.getDevice(id);
		for (Reference ref : device.getAdmins()) {
			this.toDownload.add(new Thing(Type.Admin, ref));
		}
		for (Reference ref : device.getStudents()) {
			this.toDownload.add(new Thing(Type.Student, ref));
		}
	}

	private void downloadStudent(int id) {
		StudentView student = students.getStudent(id);
		String name = student.getDisplayName();
		System.out.println("Student '" + name + "' downloaded.");

		// Add categories for this student
		for (CategoryReference ref : student.getCategories()) {
			this.toDownload.add(new Thing(Type.Category, ref));
		}
	}

	private void downloadCategory(int id) {
		CategoryView category = categories.getCategory(id);
		System.out.println("Category '" + category.getName() + "' downloaded.");
		for (Reference ref: category.getQuestions()) {
			this.toDownload.add(new Thing(Type.Question, ref));
		}
		for (Reference ref: category.getQuizzes()) {
			this.toDownload.add(new Thing(Type.Quiz, ref));
		}
	}

	private void downloadQuestion(int id) {
		QuestionView question = questions.getQuestion(id);
		System.out.println("Question '" + question.getQuestion() + "' downloaded");
	}
	
	/**
	 * A question reached here and also from a category is fetched once when its id and version
	 * match.
	 */
	private void downloadQuiz(int id) {
		QuizView quiz = quizzes.getQuiz(id);
		System.out.println("Quiz '" + quiz.getId() + "' downloaded");
		for (Reference ref: quiz.getQuestions()) {
			this.toDownload.add(new Thing(Type.Question, ref));
		}
	}


	/**
	 * Dispatches on thing.type. Every Type constant has a case, so the default branch throws only
	 * if a constant is added without one.
	 */
	public void download(Thing thing) {
		switch (thing.type) {
		case Admin:
			this.downloadAdmin(thing.id);
			break;
		case Device:
			this.downloadDevice(thing.id);
			break;
		case Student:
			this.downloadStudent(thing.id);
			break;
		case Category:
			this.downloadCategory(thing.id);
			break;
		case Question:
			this.downloadQuestion(thing.id);
			break;
		case Quiz:
			this.downloadQuiz(thing.id);
			break;
		default:
			throw new RuntimeException("unrecognized type");
		}
	}

	/**
	 * Runs until the queue drains, and each download may add more work, so the order is breadth
	 * first. Example: device 5 with admin 1 and student 2 processes Device5, Admin1, Student2, and
	 * then the student's categories.
	 */
	public void downloadAllForDevice(int deviceId) {
		this.toDownload.add(new Thing(Type.Device, deviceId));
		while (!toDownload.isEmpty()) {
			this.download(this.toDownload.remove());
		}
	}

	/**
	 * Runs only the dynamic-quiz upload, against a local server.
	 */
	public static void main(String[] args) {
		Client c = new Client("http://localhost:8080/edu-api-impl");
		c.uploadDynamicQuiz();
	}

	/**
	 * Fetches questions 1, 2 and 3 in one call, then uses Jackson convertValue on each element to
	 * get a QuestionBean; this works whether the element arrives as a bean or as a generic map.
	 */
	void downloadListOfQuestions() {
		IdList ids = new IdList(Arrays.asList(1, 2, 3));
		List<QuestionView> questionsDownloaded = questions.getQuestions(ids);
		ObjectMapper mapper = new ObjectMapper();
		for (Object _question: questionsDownloaded) {
			QuestionView question = mapper.convertValue(_question, QuestionBean.class);
			System.out.println(question.getQuestion());
		}
	}

	void uploadAward() {
		StudentAchievementBean award = new StudentAchievementBean();
		award.setAchievementId(1);
		award.setAwardedDate(new Date());
		award.setUuid(UUID.randomUUID().toString());
		List<String> results = students.postAward(0, new ArrayList<>(Arrays.asList(award)));
		System.out.println("synced" + results);
	}

	void uploadActivityForStudent() {
		StudentActivityBean activity = new StudentActivityBean();
		Date now = new Date();
		// The activity spans the last 100000 ms, that is, the 100 seconds ending now.
		activity.setStartTime(new Date(now.getTime() - 100000));
		activity.setEndTime(now);
		activity.setQuizUuid("46ee109c-26a8-433b-bbc5-5e6cf6278e31");
		activity.setUuid(UUID.randomUUID().toString());
		List<String> results = students.postActivity(0, new ArrayList<>(Arrays.asList(activity)));
		System.out.println("synced" + results);
	}

	void uploadStudentQuiz() {
		StudentQuizBean sq = new StudentQuizBean();
		Date now = new Date();
		sq.setStartDate(new Date(now.getTime() - 100000));
		sq.setCompleteDate(now);
		sq.setQuizUuid("46ee109c-26a8-433b-bbc5-5e6cf6278e31");
		StudentResponseBean bean = new StudentResponseBean();
		bean.setAnswerOption(2);
		bean.setQuestionId(1);
		sq.setUuid(UUID.randomUUID().toString());
		// Attaches the single response; the score of 30 is set separately and not computed from
		// it.
		sq.setResponses(new ArrayList<>(Collections.singleton(bean)));
		sq.setScore(30);
		List<String> r1 = students.postResponse(0, new ArrayList<>(Collections.singletonList(sq)));
		System.out.println("synced: " + r1);
		// Posts the identical attempt again with the same uuid, so the two printed results show
		// how the server treats a repeated uuid.
		List<String> r2 = students.postResponse(0, new ArrayList<>(Collections.singletonList(sq)));
		System.out.println("synced: " + r2);
	}

	void uploadDynamicQuiz() {
		DynamicQuizBean quiz = new DynamicQuizBean();
		quiz.setCategoryId(0);
		quiz.setComplexity(4);
		quiz.setQuestionIds(Arrays.asList(0, 1));
		quiz.setUuid(UUID.randomUUID().toString());

		// The explicit type witness makes the singleton a List<DynamicQuizView>, which is then
		// wrapped in an ArrayList for postQuizzes.
		List<DynamicQuizView> quizzesToPost = new ArrayList<DynamicQuizView>(Collections.<DynamicQuizView>singletonList(quiz));
		List<String> results = quizzes.postQuizzes(quizzesToPost);
		System.out.println("synced " + results);
	}
}
