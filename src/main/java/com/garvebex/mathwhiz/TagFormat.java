package com.garvebex.mathwhiz;

import java.util.HashMap;
import java.util.Map;

/**
 * Fills {name} placeholders in a pattern. Values given with {@link #with} stay until replaced, so
 * one object can format line after line.
 */
public class TagFormat {
	private final String pattern;
	private final Map<String, Object> values = new HashMap<String, Object>();

	private TagFormat(String pattern) {
		this.pattern = pattern;
	}

	public static TagFormat from(String pattern) {
		return new TagFormat(pattern);
	}

	public TagFormat with(String name, Object value) {
		values.put(name, value);
		return this;
	}

	public String format() {
		String result = pattern;
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			result = result.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
		}
		return result;
	}
}
