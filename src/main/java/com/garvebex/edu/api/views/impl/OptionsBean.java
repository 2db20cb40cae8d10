/*
 * Mutable holder of four answer option strings for a question. Getter and setter names use plain
 * digits such as getOption1, while the fields and the toString labels use underscores such as
 * option_1. Any option that is never set reads null.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.OptionsView;

public class OptionsBean implements OptionsView {
	private String option_1;
	private String option_2;
	private String option_3;
	private String option_4;
	
	@Override
	public String getOption4() {
		return option_4;
	}
	@Override
	public String getOption3() {
		return option_3;
	}
	@Override
	public String getOption2() {
		return option_2;
	}
	@Override
	public String getOption1() {
		return option_1;
	}
	public void setOption1(String option_1) {
		this.option_1 = option_1;
	}
	public void setOption2(String option_2) {
		this.option_2 = option_2;
	}
	public void setOption3(String option_3) {
		this.option_3 = option_3;
	}
	public void setOption4(String option_4) {
		this.option_4 = option_4;
	}
	@Override
	public String toString() {
		return "OptionsBean [option_1=" + option_1 + ", option_2=" + option_2
				+ ", option_3=" + option_3 + ", option_4=" + option_4 + "]";
	}
}
