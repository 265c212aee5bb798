/*
 * Names the four screen modes, whose name() strings travel in intents under the VIEW_TYPE key.
 */
package com.alrerel.base;

public enum ViewType {
    LEARN, QUIZ_LEVEL_1, QUIZ_LEVEL_2, QUIZ_LEVEL_3;

    public static final String VIEW_TYPE = "VIEW_TYPE";

}
