/*
 * Holds, per node, a list of actions in the order added plus a pause flag, and advances them in
 * update, which CCScheduler.tick calls first on each tick. addAction starts an action at once;
 * update steps it and, once isDone is true, calls stop and removes it. A node's entry disappears
 * when its list empties. One instance is shared through sharedManager, so all nodes go through the
 * same map.
 */
package com.fennelin.theme.graphic.engine.actions;

import com.fennelin.theme.graphic.engine.actions.base.CCAction;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the running actions of each node and steps them on every scheduler tick. A node's actions
 * wait while it is paused; a done action is stopped and dropped.
 */
public class CCActionManager {
    private static final CCActionManager sharedManager = new CCActionManager();

    private static class Element {
        final List<CCAction> actions = new ArrayList<CCAction>();
        boolean paused;
    }

    /**
     * Insertion order decides the order in which nodes are stepped each tick.
     */
    private final Map<CCNode, Element> targets = new LinkedHashMap<CCNode, Element>();

    public static CCActionManager sharedManager() {
        return sharedManager;
    }

    /**
     * The paused argument only takes effect when the node has no entry yet; a node that already
     * has actions keeps its pause state. Adding the same action twice lists it twice.
     */
    public void addAction(CCAction action, CCNode target, boolean paused) {
        Element element = targets.get(target);
        if (element == null) {
            element = new Element();
            element.paused = paused;
            targets.put(target, element);
        }
        element.actions.add(action);
        action.start(target);
    }

    /**
     * Drops the whole entry without calling stop on its actions.
     */
    public void removeAllActions(CCNode target) {
        targets.remove(target);
    }

    /**
     * Finds the entry through the action's own target, so the action must have been started; an
     * action not in the list changes nothing.
     */
    public void removeAction(CCAction action) {
        CCNode target = action.getTarget();
        Element element = targets.get(target);
        if (element != null && element.actions.remove(action) && element.actions.isEmpty()) {
            targets.remove(target);
        }
    }

    public void removeAction(int tag, CCNode target) {
        CCAction action = getAction(tag, target);
        if (action != null) {
            removeAction(action);
        }
    }

    /**
     * Returns the first match in the order added, or null; asking for kCCActionTagInvalid matches
     * any action whose tag was never set.
     */
    public CCAction getAction(int tag, CCNode target) {
        Element element = targets.get(target);
        if (element != null) {
            for (CCAction action : element.actions) {
                if (action.getTag() == tag) {
                    return action;
                }
            }
        }
        return null;
    }

    public int numberOfRunningActions(CCNode target) {
        Element element = targets.get(target);
        return element == null ? 0 : element.actions.size();
    }

    public void pause(CCNode target) {
        Element element = targets.get(target);
        if (element != null) {
            element.paused = true;
        }
    }

    public void resume(CCNode target) {
        Element element = targets.get(target);
        if (element != null) {
            element.paused = false;
        }
    }

    /**
     * Steps every action of the nodes that are not paused. An action may stop others, or itself,
     * while it steps.
     */
    public void update(float dt) {
        // The snapshots let a step add or remove actions and nodes without breaking either loop.
        for (Map.Entry<CCNode, Element> entry : new ArrayList<Map.Entry<CCNode, Element>>(targets.entrySet())) {
            Element element = entry.getValue();
            if (element.paused) {
                continue;
            }
            for (CCAction action : new ArrayList<CCAction>(element.actions)) {
                // Skips an action removed earlier in this tick, and every action of a node that
                // was cleared or re-added with a fresh entry by an earlier step.
                if (targets.get(entry.getKey()) != element || !element.actions.contains(action)) {
                    continue;
                }
                action.step(dt);
                // The base CCAction reports done at once, so a plain action gets a single step.
                if (action.isDone()) {
                    action.stop();
                    removeAction(action);
                }
            }
        }
    }
}
