/*
 * Single-method callback that asks the implementer to restore its unlock bar.
 */
package com.fennelin.theme.graphic.engine.protocols;

public interface UnlockInterface {
    void restoreUnlockBar();
}
