/*
 * Frame-by-frame sprite whose frames are a consecutive run of resource ids, with only one bitmap
 * loaded at a time. setFrame maps a frame index to its id, loads the new bitmap under the object
 * lock and recycles the previous one. doDraw draws the current bitmap with the matrix from
 * transform while holding the same lock. setFrameAndRes replaces the id in one slot and then shows
 * that slot.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennelin.theme.graphic.engine.protocols.CCFrameProtocol;

import java.util.ArrayList;
import java.util.List;

public class CCFrameSpriteDrawableImpl extends CCBaseSprite implements CCFrameProtocol {
    private List<Integer> frames = new ArrayList<Integer>();
    private int currentFrame;
    private Integer currentId;
    private Bitmap bitmap;

    public CCFrameSpriteDrawableImpl(Context ctx, int startRes, int endRes) {
        super(ctx);
        // Inclusive: ids 10 through 12 give frames 0, 1 and 2.
        for (int i = startRes; i <= endRes; i++) {
            frames.add(i);
        }
        // currentFrame starts at its default of 0, so a first setFrame(0) finds nothing changed
        // and keeps this bitmap.
        currentId = startRes;
        bitmap = getBitmap(startRes);
        setContentSize(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void setFrame(int currentFrame) {
        // List.get throws IndexOutOfBoundsException for an index outside 0..getLastFrameIdx().
        int tmpId = frames.get(currentFrame);
        // Checking the id as well as the index lets setFrameAndRes force a reload of the slot
        // currently shown after its id changes.
        if (!(this.currentFrame == currentFrame && tmpId == currentId)) {
            this.currentFrame = currentFrame;
            currentId = tmpId;
            Bitmap oldBitmap = bitmap;
            // Uses the same lock that doDraw holds while drawing.
            synchronized (this) {
                bitmap = getBitmap(currentId);
            }
            if (null != oldBitmap) {//不用了不如回收
                recycleBitmap(oldBitmap);
            }
        }
    }

    protected void setFrameAndRes(int pos, int res) {
        frames.set(pos, res);
        setFrame(pos);
    }

    @Override
    public int getFrame() {
        return currentFrame;
    }

    @Override
    public int getFrameSize() {
        return frames.size();
    }

    @Override
    public int getLastFrameIdx() {
        return frames.size() - 1;
    }

    // 注意这里不判断是否可见,全部进行绘制
    @Override
    public void doDraw(Canvas canvas) {
        // Any exception from drawing is printed and swallowed rather than passed on to the caller.
        try {
            super.doDraw(canvas);
            synchronized (this) {
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
