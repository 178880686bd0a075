/*
 * Update entries sit in one list sorted by priority. Timers are grouped per target in an
 * insertion-ordered map, and each one either calls a named public float method by reflection or
 * calls an UpdateCallback. Methods are looked up when scheduled, so a missing one fails at
 * schedule time with IllegalArgumentException and not during a tick. A target's update entry and
 * its timers share its pause state, which is separate from the action manager's pause flags. One
 * shared instance is reached through sharedScheduler, and GDirector ticks it once per frame.
 */
package com.fennelin.theme.graphic.engine.actions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the engine: each tick steps the action manager, calls update(float) on the targets
 * scheduled for updates, lower priority first, and fires the timers whose interval has passed.
 * Paused targets are skipped.
 */
public class CCScheduler {
    private static final CCScheduler sharedScheduler = new CCScheduler();

    private static class UpdateEntry {
        final Object target;
        final int priority;
        final Method method;
        boolean paused;

        UpdateEntry(Object target, int priority, boolean paused) {
            this.target = target;
            this.priority = priority;
            this.paused = paused;
            // getMethod finds only public methods, inherited ones included, so the target needs a
            // public update(float).
            method = findMethod(target, "update");
        }
    }

    private static class Timer {
        final String selector;
        final UpdateCallback callback;
        final Method method;
        final float interval;
        /**
         * Seconds gathered since the timer last fired.
         */
        float elapsed;

        Timer(Object target, String selector, UpdateCallback callback, float interval) {
            this.selector = selector;
            this.callback = callback;
            this.interval = interval;
            // A callback timer has no method.
            method = selector == null ? null : findMethod(target, selector);
        }
    }

    private static class TimerElement {
        final List<Timer> timers = new ArrayList<Timer>();
        boolean paused;
    }

    private final List<UpdateEntry> updates = new ArrayList<UpdateEntry>();
    private final Map<Object, TimerElement> timers = new LinkedHashMap<Object, TimerElement>();

    public static CCScheduler sharedScheduler() {
        return sharedScheduler;
    }

    private static Method findMethod(Object target, String name) {
        try {
            return target.getClass().getMethod(name, float.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    /**
     * An inaccessible method and an exception thrown inside the method both surface as
     * IllegalStateException; the latter is wrapped in InvocationTargetException.
     */
    private static void invoke(Method method, Object target, float dt) {
        try {
            method.invoke(target, dt);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method.getName(), e);
        }
    }

    public void tick(float dt) {
        CCActionManager.sharedManager().update(dt);
        // The copy lets an update unschedule entries; contains skips those already removed in this
        // tick.
        for (UpdateEntry entry : new ArrayList<UpdateEntry>(updates)) {
            if (!entry.paused && updates.contains(entry)) {
                invoke(entry.method, entry.target, dt);
            }
        }
        for (Map.Entry<Object, TimerElement> entry : new ArrayList<Map.Entry<Object, TimerElement>>(timers.entrySet())) {
            TimerElement element = entry.getValue();
            for (Timer timer : new ArrayList<Timer>(element.timers)) {
                // The pause flag is read for each timer, so pausing the target from one of its
                // timers stops the rest for this tick.
                if (element.paused || !element.timers.contains(timer)) {
                    continue;
                }
                timer.elapsed += dt;
                // Fires at most once per tick, passes the whole gathered time and drops any
                // overshoot. Example: with interval 0.5 and ticks of 0.3, the second tick reaches
                // 0.6, the call gets 0.6, and counting restarts from 0.
                if (timer.elapsed >= timer.interval) {
                    float elapsed = timer.elapsed;
                    timer.elapsed = 0;
                    if (timer.callback != null) {
                        timer.callback.update(elapsed);
                    } else {
                        invoke(timer.method, entry.getKey(), elapsed);
                    }
                }
            }
        }
    }

    /**
     * Equal priorities keep their scheduling order because the loop passes every entry with a
     * priority <= the new one. Example: with priorities [0, 0, 5], a new 0 goes at index 2. The
     * old entry is removed before the new one is built, so a target without update(float) is left
     * with none.
     */
    public void scheduleUpdate(Object target, int priority, boolean paused) {
        unscheduleUpdate(target);
        UpdateEntry entry = new UpdateEntry(target, priority, paused);
        int i = 0;
        while (i < updates.size() && updates.get(i).priority <= priority) {
            i++;
        }
        updates.add(i, entry);
    }

    /**
     * Removes the first match only; scheduleUpdate keeps at most one entry per target.
     */
    public void unscheduleUpdate(Object target) {
        for (UpdateEntry entry : updates) {
            if (entry.target == target) {
                updates.remove(entry);
                return;
            }
        }
    }

    /**
     * Replaces a timer with the same selector on this target instead of adding a second one.
     */
    public void schedule(String selector, Object target, float interval, boolean paused) {
        unschedule(selector, target);
        addTimer(target, new Timer(target, selector, null, interval), paused);
    }

    public void schedule(UpdateCallback callback, Object target, float interval, boolean paused) {
        unschedule(callback, target);
        addTimer(target, new Timer(target, null, callback, interval), paused);
    }

    /**
     * The paused argument only applies when the target has no timers yet.
     */
    private void addTimer(Object target, Timer timer, boolean paused) {
        TimerElement element = timers.get(target);
        if (element == null) {
            element = new TimerElement();
            element.paused = paused;
            timers.put(target, element);
        }
        element.timers.add(timer);
    }

    public void unschedule(String selector, Object target) {
        removeTimer(target, selector, null);
    }

    public void unschedule(UpdateCallback callback, Object target) {
        removeTimer(target, null, callback);
    }

    private void removeTimer(Object target, String selector, UpdateCallback callback) {
        TimerElement element = timers.get(target);
        if (element == null) {
            return;
        }
        for (Timer timer : element.timers) {
            // Selector timers match by name and callback timers by identity; only the first match
            // is removed.
            if (selector != null ? selector.equals(timer.selector) : timer.callback == callback) {
                element.timers.remove(timer);
                break;
            }
        }
        // Removing the empty group also drops its pause flag, so the next timer takes its paused
        // argument again.
        if (element.timers.isEmpty()) {
            timers.remove(target);
        }
    }

    /**
     * Removes the target's timers and its update.
     */
    public void unscheduleAllSelectors(Object target) {
        timers.remove(target);
        unscheduleUpdate(target);
    }

    public void pause(Object target) {
        setPaused(target, true);
    }

    public void resume(Object target) {
        setPaused(target, false);
    }

    /**
     * A target with neither an update entry nor timers is ignored, so pausing it before scheduling
     * has no effect.
     */
    private void setPaused(Object target, boolean paused) {
        for (UpdateEntry entry : updates) {
            if (entry.target == target) {
                entry.paused = paused;
            }
        }
        TimerElement element = timers.get(target);
        if (element != null) {
            element.paused = paused;
        }
    }
}
