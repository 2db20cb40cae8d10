/*
 * Checks how the API view types map to and from JSON through one shared Jackson ObjectMapper. The
 * tests read server documents into StudentView, QuizView and QuestionView, write a StudentQuizBean
 * and read it back, check date handling on several threads and on bad input, and test IdList's
 * comma format. Interface types are passed to readValue, so each view must resolve to a concrete
 * bean, and the asserts confirm that renamed keys such as class, displayname and answer_option
 * reach the right getters.
 */
package com.garvebex.edu.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvebex.edu.api.util.IdList;
import com.garvebex.edu.api.views.QuestionView;
import com.garvebex.edu.api.views.QuizView;
import com.garvebex.edu.api.views.Status;
import com.garvebex.edu.api.views.StudentQuizView;
import com.garvebex.edu.api.views.StudentView;
import com.garvebex.edu.api.views.impl.StudentQuizBean;
import com.garvebex.edu.api.views.impl.StudentResponseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class ViewsTest {
	/**
	 * One mapper is shared by every test and by the four pool threads below, so its date handling
	 * must hold up under concurrent use.
	 */
	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	public void serverJsonReadsIntoTheBeans() throws Exception {
		StudentView student = mapper.readValue("{\"id\":7,\"version\":\"3\",\"username\":\"ann\",\"displayname\":\"Ann\","
				+ "\"pwd\":\"x\",\"class\":4,\"total_score\":12,\"activityLogVersion\":\"a1\","
				+ "\"quiz_selection_matrix\":{\"id\":2,\"version\":\"1\"},"
				+ "\"categories\":[{\"id\":5,\"version\":\"1\",\"order\":2,\"status\":\"DISABLED\","
				+ "\"mastery_matrix\":{\"id\":9,\"version\":\"4\"}}],"
				+ "\"achievements\":[{\"id\":1,\"version\":\"1\",\"achieved\":true,"
				+ "\"awarded_date\":\"2026-01-02T03:04:05+0000\"}]}", StudentView.class);
		assertEquals(7, student.getId());
		assertEquals("Ann", student.getDisplayName());
		// The JSON key "class" is read into getKlass as an Integer, which is why the expected
		// value is Integer.valueOf(4).
		assertEquals(Integer.valueOf(4), student.getKlass());
		assertEquals("a1", student.getActivityLogVersion());
		// progressVersion is absent from the JSON and reads back as null instead of failing the
		// read.
		assertNull(student.getProgressVersion());
		assertEquals(2, student.getQuizSelectionMatrix().getId());
		assertEquals(2, student.getCategories().get(0).getOrder());
		assertEquals(Status.DISABLED, student.getCategories().get(0).getStatus());
		// The mastery_matrix object nested inside a category reference becomes a reference of its
		// own, here with id 9.
		assertEquals(9, student.getCategories().get(0).getMasteryMatrix().getId());
		// awarded_date fills getAchievedDate, and the expected millisecond count is the same
		// instant as the string's +0000 time.
		assertEquals(new Date(1767323045000L), student.getAchievements().get(0).getAchievedDate());

		QuizView quiz = mapper.readValue("{\"id\":1,\"version\":\"2\",\"uuid\":\"q-1\",\"complexity_score\":3,"
				+ "\"mode\":\"TEST\",\"status\":\"ACTIVE\",\"questions\":[{\"id\":4,\"version\":\"1\",\"order\":1}]}",
				QuizView.class);
		assertEquals("q-1", quiz.getUuid());
		assertEquals(QuizView.Mode.TEST, quiz.getMode());
		// time_limit is missing from the JSON, so the time limit reads back as null.
		assertNull(quiz.getTimeLimit());
		assertEquals(1, quiz.getQuestions().get(0).getOrder());

		QuestionView question = mapper.readValue("{\"id\":4,\"version\":\"1\",\"question\":\"1 + 1\","
				+ "\"option1\":\"1\",\"option2\":\"2\",\"option3\":\"3\",\"option4\":\"4\",\"answer_option\":2,"
				+ "\"complexity_level\":1,\"image_1\":\"i1\",\"status\":\"ACTIVE\"}", QuestionView.class);
		// The flat option1 to option4 keys are gathered into the object that getOptions returns.
		assertEquals("2", question.getOptions().getOption2());
		assertEquals(2, question.getAnswerOption());
		assertEquals("i1", question.getImage1());
	}

	@Test
	public void quizResultDatesWriteAndReadBackInUtc() throws Exception {
		StudentQuizBean result = new StudentQuizBean();
		result.setUuid("r-1");
		result.setQuizUuid("q-1");
		result.setStartDate(new Date(1767323045000L));
		result.setCompleteDate(new Date(1767323105000L));
		StudentResponseBean response = new StudentResponseBean();
		response.setQuestionId(4);
		response.setAnswerOption(2);
		result.setResponses(Collections.singletonList(response));

		String json = mapper.writeValueAsString(result);
		// Both dates are written as strings with a +0000 offset, so the output does not depend on
		// the JVM time zone; the two instants are 60000 ms, one minute, apart.
		assertTrue(json, json.contains("\"quiz_start_date\":\"2026-01-02T03:04:05+0000\""));
		assertTrue(json, json.contains("\"quiz_complete_date\":\"2026-01-02T03:05:05+0000\""));
		// The response keeps the key questionId as it is but writes answer_option in snake case.
		assertTrue(json, json.contains("\"responses\":[{\"questionId\":4,\"answer_option\":2}]"));
		// A quiz result writes no key containing "version".
		assertFalse(json, json.contains("version"));

		StudentQuizView back = mapper.readValue(json, StudentQuizView.class);
		// Equal Date objects show that the write and read-back lose nothing for these whole-second
		// values.
		assertEquals(result.getStartDate(), back.getStartDate());
		assertEquals(result.getCompleteDate(), back.getCompleteDate());
		assertEquals(2, back.getResponses().get(0).getAnswerOption());
	}

	@Test
	public void datesReadAndWriteRightOnSeveralThreadsAtOnce() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Object>> runs = new ArrayList<>();
		for (int t = 0; t < 4; t++) {
			// Each thread starts 40000000000 ms, about 463 days, after the one before and moves on
			// 61000 ms each round, so the four threads round-trip different dates at the same
			// time.
			long first = 1767323045000L + t * 40000000000L;
			runs.add(pool.submit(() -> {
				for (int i = 0; i < 500; i++) {
					StudentQuizBean result = new StudentQuizBean();
					result.setStartDate(new Date(first + i * 61000L));
					StudentQuizView back = mapper.readValue(mapper.writeValueAsString(result), StudentQuizView.class);
					assertEquals(result.getStartDate(), back.getStartDate());
				}
				return null;
			}));
		}
		for (Future<Object> run : runs) {
			// get rethrows a worker's assertion failure wrapped in an ExecutionException, which
			// fails the test.
			run.get();
		}
		pool.shutdown();
	}

	@Test
	public void aBadDateNamesItsField() throws Exception {
		try {
			// A space-separated date with no offset does not parse, so reaching fail means the
			// read wrongly succeeded.
			mapper.readValue("{\"uuid\":\"r-1\",\"quiz_start_date\":\"2026-01-02 03:04\"}", StudentQuizView.class);
			fail();
		} catch (JsonMappingException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Incorrect Date syntax for field quiz_start_date."));
		}
	}

	@Test
	public void idListParsesAndPrintsCommaLists() {
		// IdList compares equal to a plain List of the parsed Integers.
		assertEquals(Arrays.asList(1, 2, 3), new IdList("1,2,3"));
		assertEquals("1,2,3", new IdList(Arrays.asList(1, 2, 3)).toString());
		assertEquals("", new IdList().toString());
		try {
			// A space after the comma is not trimmed, so parsing " 2" throws
			// NumberFormatException.
			new IdList("1, 2");
			fail();
		} catch (NumberFormatException expected) {
		}
	}
}
