/*
 * Base receiver whose subclasses supply the intent filter; register binds it to a context, and
 * unregister prints errors instead of throwing, so unregistering a never-registered receiver does
 * not throw.
 */
package com.fennelin.theme.graphic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class FennelinBroadcastReceiver extends BroadcastReceiver {
    protected abstract IntentFilter getIntentFilter();

    public final void register(Context context) {
        context.registerReceiver(this, getIntentFilter());
    }

    public final void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
