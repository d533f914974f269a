/*
 * Single-method callback handed a Response as a task's output.
 */
package com.dallavel.app;

import com.dallavel.app.model.Response;

public interface TaskExecute {
		public void execute(Response output);
}
