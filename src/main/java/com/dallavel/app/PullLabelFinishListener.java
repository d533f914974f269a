/*
 * Declares three no-argument callbacks, begin, finish and finishDisplay, for implementers.
 */
package com.dallavel.app;

public interface PullLabelFinishListener {

	void begin();
	void finish();
	void finishDisplay();
}
