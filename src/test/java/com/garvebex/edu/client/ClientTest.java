/*
 * Runs Client against an EduApiStub server that is started once and shared by every test in the
 * class, captures what the client prints to System.out, and checks that output against the stub's
 * in-memory data. The stub's data is shared, so changes one test makes, such as the quiz that main
 * posts or the uploads, stay visible to tests that run later.
 */
package com.garvebex.edu.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvebex.edu.api.views.QuizReference;
import com.garvebex.edu.stub.EduApiStub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClientTest {
	private static EduApiStub server;
	private final PrintStream out = System.out;
	/**
	 * JUnit builds a new instance for each test, so each test starts with an empty buffer; lines
	 * is called once per test, because a second call would still see the first call's output.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeClass
	public static void startServer() throws Exception {
		server = new EduApiStub(8080, new File("stubs/data.json"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void restoreOut() {
		// Restores System.out even when a test fails inside lines before lines could restore it.
		System.setOut(out);
	}

	private List<String> lines(Runnable run) {
		System.setOut(new PrintStream(printed, true));
		run.run();
		System.setOut(out);
		// Output is split on "\n" alone, so a "\r\n" line ending would leave a trailing "\r" on
		// each line.
		return Arrays.asList(printed.toString().split("\n"));
	}

	@Test
	public void mainPostsADynamicQuiz() {
		String line = lines(() -> Client.main(new String[0])).get(0);
		assertTrue(line, line.matches("synced \\[[0-9a-f-]{36}\\]"));
		// The prefix "synced [" is 8 characters and a uuid is 36, so characters 8 to 44 are the
		// uuid.
		String uuid = line.substring(8, 44);
		List<QuizReference> quizzes = server.data.categories.get(0).getQuizzes();
		// The posted quiz must now be the last quiz of the server's first category.
		assertEquals(uuid, quizzes.get(quizzes.size() - 1).getUuid());
	}

	@Test
	public void downloadAllForDevicePrintsEachItemOnce() {
		List<String> lines = lines(() -> new Client("http://localhost:8080/edu-api-impl").downloadAllForDevice(1));
		// Equal list and set sizes mean that no printed line repeats.
		assertEquals(lines.size(), new HashSet<>(lines).size());
		for (String expected : new String[] { "Admin 'teacher' downloaded.", "Student 'Ann' downloaded.",
				"Student 'Ben' downloaded.", "Category 'Addition' downloaded.", "Category 'Subtraction' downloaded.",
				"Question '5 - 5 + 2 = ?' downloaded", "Question '7 - 4 = ?' downloaded", "Quiz '2' downloaded" }) {
			assertTrue(lines.toString(), lines.contains(expected));
		}
	}

	@Test
	public void uploadsReachTheServer() {
		Client client = new Client("http://localhost:8080/edu-api-impl");
		List<String> lines = lines(() -> {
			client.uploadAward();
			client.uploadActivityForStudent();
			client.uploadStudentQuiz();
			client.downloadListOfQuestions();
		});
		assertTrue(server.data.students.get(0).getAchievements().get(0).getAchieved());
		// The output at index 1 is the activity upload's result and names the uuid of the second
		// entry in the server's first activity log list.
		assertEquals(lines.get(1), "synced[" + server.data.activityLogs.get(0).get(1).getUuid() + "]");
		assertEquals(2, server.data.responses.get(0).size());
		assertEquals(lines.get(2), "synced: [" + server.data.responses.get(0).get(1).getUuid() + "]");
		// The output at index 3 reports an empty synced list, and indexes 4 to 6 hold the three
		// question texts in the order shown.
		assertEquals("synced: []", lines.get(3));
		assertEquals(Arrays.asList("2 + 3 = ?", "5 - 5 + 2 = ?", "7 - 4 = ?"), lines.subList(4, 7));
		// The upload moved the first student's activityLogVersion away from "1".
		assertFalse(server.data.students.get(0).getActivityLogVersion().equals("1"));
	}

	@Test
	public void nonRepeatingQueueTakesEachThingOnce() {
		NonRepeatingQueue<Thing> queue = new NonRepeatingQueue<Thing>();
		assertTrue(queue.add(new Thing(Type.Quiz, 1, "1")));
		// Same type and id but version "2" counts as a different Thing, so the queue accepts it.
		assertTrue(queue.offer(new Thing(Type.Quiz, 1, "2")));
		assertTrue(queue.add(new Thing(Type.Question, 1, "1")));
		assertEquals(new Thing(Type.Quiz, 1, "1"), queue.remove());
		// A Thing that was already taken off the queue is refused when added again.
		assertFalse(queue.add(new Thing(Type.Quiz, 1, "1")));
		assertFalse(queue.offer(new Thing(Type.Question, 1, "1")));
		// Two remain: the version "2" quiz and the question.
		assertEquals(2, queue.size());
	}
}
