package com.valberix.mobile.android.v3modules.v3common.commonview.mycircleprogressbar;

/**
 * One question of a video interview and the answer recorded for it (its video and cover).
 */
public class QuestionData {

	private final String question;
	private String videoPath;
	private String coverPath;

	/**
	 * The question never changes. The video and cover are set together when an answer is recorded,
	 * and the setters replace them on a retake.
	 */
	public QuestionData(String question, String videoPath, String coverPath) {
		this.question = question;
		this.videoPath = videoPath;
		this.coverPath = coverPath;
	}

	public String getQuestion() {
		return question;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}
}
