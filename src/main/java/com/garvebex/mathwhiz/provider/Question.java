/*
 * Holds a question as the device caches it, with the four answer choices as separate option fields
 * instead of one nested object. The constructor passes PixConfig.QUESTION, the id as text, the
 * version and the sync id to ClientCache and then stores all sixteen fields, which are read only
 * through getters.
 */
package com.garvebex.mathwhiz.provider;

/**
 * Question record with its four options flattened, cached under PixConfig.QUESTION.
 */
public class Question extends ClientCache {

	private int id;
	private String question;
	private String option1;
	private String option2;
	private String option3;
	private String option4;
	private int answerOption;
	private String image1;
	private String image2;
	private String hint;
	private String description;
	private String descriptionUrl;
	private String descriptionImage;
	private int complexityLevel;
	private String status;
	private String audioUrl;

	public int getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public String getOption1() {
		return option1;
	}

	public String getOption2() {
		return option2;
	}

	public String getOption3() {
		return option3;
	}

	public String getOption4() {
		return option4;
	}

	public int getAnswerOption() {
		return answerOption;
	}

	public String getImage1() {
		return image1;
	}

	public String getImage2() {
		return image2;
	}

	public String getHint() {
		return hint;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionUrl() {
		return descriptionUrl;
	}

	public String getDescriptionImage() {
		return descriptionImage;
	}

	public int getComplexityLevel() {
		return complexityLevel;
	}

	public String getStatus() {
		return status;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	// Public constructor
	public Question(int id, String question, String option1, String option2, String option3, String option4, int answerOption, String image1, String image2, String hint, String description, String descriptionUrl, String descriptionImage, int complexityLevel, String status, String audioUrl, String version, long syncId) {
		// The id becomes the cache key as text, so id 42 is cached under "42".
		super(PixConfig.QUESTION, String.valueOf(id), version, syncId);
		this.id = id;
		this.question = question;
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
		this.option4 = option4;
		this.answerOption = answerOption;
		this.image1 = image1;
		this.image2 = image2;
		this.hint = hint;
		this.description = description;
		this.descriptionUrl = descriptionUrl;
		this.descriptionImage = descriptionImage;
		this.complexityLevel = complexityLevel;
		this.status = status;
		this.audioUrl = audioUrl;
	}

}
