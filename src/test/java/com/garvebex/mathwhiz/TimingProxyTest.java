/*
 * Checks that TimingProxy.time wraps an implementation of an interface so that each call through
 * the proxy returns the target's result, or throws its exception unchanged, while the given Timer
 * records the call in its report.
 */
package com.garvebex.mathwhiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimingProxyTest {

	@Test
	public void timesEachCallThroughTheProxy() throws Exception {
		Timer timer = new Timer();
		Callable<String> proxy = TimingProxy.time(Callable.class, () -> "answer", timer);

		assertEquals("answer", proxy.call());
		// A second call makes the report count 2 calls for Callable.call().
		proxy.call();

		String report = timer.toString();
		assertTrue(report, report.startsWith("==== Timing Statistics ====\nCallable.call() took "));
		assertTrue(report, report.contains("ms over 2 calls ("));
	}

	@Test
	public void aFailingCallThrowsItsOwnExceptionAndIsStillTimed() throws Exception {
		Timer timer = new Timer();
		IOException failure = new IOException("offline");
		Callable<String> proxy = TimingProxy.time(Callable.class, () -> { throw failure; }, timer);

		try {
			proxy.call();
			fail();
		} catch (IOException e) {
			// assertSame requires the very instance the target threw, not a wrapper or a copy of
			// it.
			assertSame(failure, e);
		}
		assertTrue(timer.toString(), timer.toString().contains("Callable.call() took "));
	}
}
