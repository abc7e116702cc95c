/*
 * Plain holder whose setters store, and whose getters return, five strings. Scorefile.getListData
 * fills one for each answered question, using padded numbers such as "007", and any field that is
 * not set stays null.
 */
package com.brametra.branifyd;

/**
 * One row of the score list, with every value already formatted as a string.
 */
public class scoreclass {
	private String firstno;
	private String secondno;
	private String operator;
	private String result;
	private String time;

	public String getFirstno() {
		return firstno;
	}

	public void setFirstno(String Firstno) {
		this.firstno = Firstno;
	}

	public String getSecondno() {
		return secondno;
	}

	public void setSecondno(String Secondno) {
		this.secondno = Secondno;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String Operator) {
		this.operator = Operator;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String Result) {
		this.result = Result;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Holds either an mm:ss value or one of the texts "Failed" and "00:01" that getListData picks
	 * for times under a second.
	 */
	public void setTime(String Time) {
		this.time = Time;
	}
}
