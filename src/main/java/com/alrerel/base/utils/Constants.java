/*
 * Shared string keys; RESULT and PERCENT name the score extras sent by the quiz.
 */
package com.alrerel.base.utils;

public class Constants {

	public static final String RESULT = "Result";
	public static final String PERCENT = "Percent";
	public static final String CORRECT = "correct";
	public static final String WRONG = "wrong";
	
}
