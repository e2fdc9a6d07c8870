/*
 * Callback that receives the result string of the async request tasks once they finish.
 */
package com.application.pid483.helpers;

public interface OnTaskCompleted {

	void onTaskCompleted(String str);
}
