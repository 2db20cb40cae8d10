/*
 * Mutable data holder for one question, with its text, answer options, the chosen answer option,
 * complexity, explanation, hint, status, two images, a description image, a description URL and an
 * audio URL, plus the inherited id and version. Each value is stored by its setter and returned
 * unchanged; nothing is checked or copied. The int fields read 0 and every other field reads null
 * until set.
 */
package com.garvebex.edu.api.views.impl;

import com.garvebex.edu.api.views.OptionsView;
import com.garvebex.edu.api.views.QuestionView;
import com.garvebex.edu.api.views.Status;

public class QuestionBean extends ReferenceBean implements QuestionView {
	private String question;
	/**
	 * Typed as the concrete OptionsBean, so setOptions only accepts that class even though
	 * getOptions hands it out as OptionsView.
	 */
	private OptionsBean options;
	/**
	 * Kept as given, with no check against the four options in OptionsBean.
	 */
	private int answerOption;
	private int complexity;
	private String description;
	private String hint;
	private Status status;
	private String image1;
	private String image2;
	private String descriptionImage;
	private String descriptionUrl;
	private String audioUrl;

	
	@Override
	public String getQuestion() {
		return question;
	}

	@Override
	public OptionsView getOptions() {
		return options;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setOptions(OptionsBean options) {
		this.options = options;
	}

	@Override
	public int getAnswerOption() {
		return answerOption;
	}
	@Override
	public int getComplexity() {
		return complexity;
	}
	public void setAnswerOption(int answerOption) {
		this.answerOption = answerOption;
	}
	public void setComplexity(int complexity) {
		this.complexity = complexity;
	}
	
	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getHint() {
		return hint;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}

	@Override
	public Status getStatus() {
		return status;
	}
	public void setStatus(Status status) {
		this.status = status;
	}

	@Override
	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	@Override
	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	@Override
	public String getDescriptionImage() {
		return descriptionImage;
	}

	public void setDescriptionImage(String descriptionImage) {
		this.descriptionImage = descriptionImage;
	}

	@Override
	public String getDescriptionUrl() {
		return descriptionUrl;
	}

	public void setDescriptionUrl(String descriptionUrl) {
		this.descriptionUrl = descriptionUrl;
	}

	@Override
	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	/**
	 * The image, description image, description URL and audio URL fields are not printed, nor are
	 * id and version.
	 */
	@Override
	public String toString() {
		return "QuestionBean [question=" + question + ", options=" + options
				+ ", answerOption=" + answerOption + ", complexity="
				+ complexity + ", description=" + description + ", hint="
				+ hint + ", status=" + status + "]";
	}
	
	
}
