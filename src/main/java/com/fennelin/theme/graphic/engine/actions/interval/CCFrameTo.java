/*
 * Steps a CCFrameProtocol target through an inclusive range of frame indices, counting up or down
 * depending on which end is larger. start counts the frames in the range, and update maps t onto
 * that count, clamps the result to the last frame and offsets it from startFrame in the right
 * direction. Targets that don't implement the protocol are left untouched.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.protocols.CCFrameProtocol;

public class CCFrameTo extends CCIntervalAction {
    public static CCFrameTo action(float d, int startFrame, int endFrame) {
        return new CCFrameTo(d, startFrame, endFrame);
    }

    private int startFrame;
    private int endFrame;
    private CCFrameProtocol frameSprite;
    private int numberOfFrames;

    protected CCFrameTo(float d, int startFrame, int endFrame) {
        super(d);
        this.endFrame = endFrame;
        this.startFrame = startFrame;
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        if (aTarget instanceof CCFrameProtocol) {
            frameSprite = (CCFrameProtocol) aTarget;

            // Inclusive count: 3 to 7 and 7 to 3 both give 5.
            numberOfFrames = Math.abs(this.endFrame - this.startFrame) + 1;
        }
    }

    @Override
    public void update(float t) {
        super.update(t);

        if (null != frameSprite) {
            int idx = (int) (numberOfFrames * t);
            // With 5 frames, t = 0.5 gives index 2, and t = 1 gives 5, which this clamp turns into
            // 4 so the end frame is reached but not passed.
            if (idx >= numberOfFrames) {
                idx = numberOfFrames - 1;
            }
            int currentFrame = startFrame + idx;
            // Descending range: going from 7 to 3, index 2 gives frame 5.
            if (startFrame > endFrame) {
                currentFrame = startFrame - idx;
            }
            frameSprite.setFrame(currentFrame);
        }
    }

    @Override
    public CCIntervalAction reverse() {
        return new CCFrameTo(duration, endFrame, startFrame);
    }
}
