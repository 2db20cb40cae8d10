package com.garvebex.mathwhiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		proxy.call();

		String report = timer.toString();
		assertTrue(report, report.startsWith("==== Timing Statistics ====\nCallable.call() took "));
		assertTrue(report, report.contains("ms over 2 calls ("));
	}
}
