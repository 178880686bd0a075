/*
 * Checks the shared CCScheduler through CCNode's scheduling methods: per-frame updates ordered by
 * priority, timers named by method or given as a callback with an interval, pause and resume,
 * unscheduling, and the rule that nothing fires before onEnter or after cleanup. Target logs each
 * call with its name and the delta it was given, so each assertion pins both the order and the
 * time passed in.
 */
package com.fennelin.theme.graphic.engine.actions;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CCSchedulerTest {
    private final CCScheduler scheduler = CCScheduler.sharedScheduler();
    /**
     * The log is static so the static nested Target can write to it; each test clears it first
     * because it outlives test instances.
     */
    private static final List<String> log = new ArrayList<String>();

    public static class Target extends CCNode implements UpdateCallback {
        private final String name;

        public Target(Context ctx, String name) {
            super(ctx);
            this.name = name;
        }

        @Override
        public void update(float dt) {
            log.add(name + " update " + dt);
        }

        public void timer(float dt) {
            log.add(name + " timer " + dt);
        }
    }

    @Test
    public void updatesRunByPriorityAndTimersByInterval() {
        log.clear();
        Context ctx = RuntimeEnvironment.getApplication();
        Target late = new Target(ctx, "late");
        late.onEnter();
        // Priority -1 runs before priority 2 even though it was scheduled later, so a lower value
        // runs first; each update receives the tick's delta of 0.25.
        late.scheduleUpdate(2);
        Target early = new Target(ctx, "early");
        early.onEnter();
        early.scheduleUpdate(-1);
        scheduler.tick(0.25f);
        assertEquals(Arrays.asList("early update 0.25", "late update 0.25"), log);
        early.unscheduleUpdate();
        late.unscheduleUpdate();

        log.clear();
        // The named timer has no interval, so it fires on every tick with that tick's delta. The
        // callback has a 0.5 s interval: it stays silent at 0.25 s and fires at 0.75 s with the
        // whole 0.75 s that passed.
        early.schedule("timer");
        late.schedule((UpdateCallback) late, 0.5f);
        scheduler.tick(0.25f);
        scheduler.tick(0.5f);
        assertEquals(Arrays.asList("early timer 0.25", "early timer 0.5", "late update 0.75"), log);

        log.clear();
        early.unschedule("timer");
        // While paused, a 1 s tick logs nothing. After resuming, the next 1 s tick reports 1.0
        // rather than 2.0, so paused time is not counted; after unscheduling, the last tick adds
        // nothing.
        late.pauseSchedulerAndActions();
        scheduler.tick(1f);
        assertEquals(Arrays.asList(), log);
        late.resumeSchedulerAndActions();
        scheduler.tick(1f);
        late.unschedule((UpdateCallback) late);
        scheduler.tick(1f);
        assertEquals(Arrays.asList("late update 1.0"), log);
    }

    @Test
    public void aNodeThatIsNotRunningWaitsAndCleanupStopsAll() {
        log.clear();
        Target node = new Target(RuntimeEnvironment.getApplication(), "node");
        // Both timer and update are scheduled before onEnter and stay silent through the first
        // tick. After entering, one tick logs the update before the timer, each with 1.0, so
        // pre-entry time is not added. After cleanup the log stays at two entries.
        node.schedule("timer", 1f);
        node.scheduleUpdate();
        scheduler.tick(1f);
        assertEquals(Arrays.asList(), log);
        node.onEnter();
        scheduler.tick(1f);
        assertEquals(Arrays.asList("node update 1.0", "node timer 1.0"), log);
        node.cleanup();
        scheduler.tick(1f);
        assertEquals(2, log.size());
    }
}
