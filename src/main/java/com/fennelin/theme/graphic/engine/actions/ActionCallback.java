/*
 * Callback with a single no-argument method, execute, returning nothing.
 */
package com.fennelin.theme.graphic.engine.actions;

public interface ActionCallback {
	void execute();
}
