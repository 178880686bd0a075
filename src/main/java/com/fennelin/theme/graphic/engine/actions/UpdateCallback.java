/*
 * Callback with a single method, update, taking one float argument.
 */
package com.fennelin.theme.graphic.engine.actions;

public interface UpdateCallback {
	void update(float dt);
}
