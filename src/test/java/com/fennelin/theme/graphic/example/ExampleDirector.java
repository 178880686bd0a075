/*
 * Builds a one-scene lock-screen theme: the constructor assembles a CCNode tree holding a lock
 * sprite, a top bar of two reminders and a slide bar, and gives the bar to a SlideUnlockHelper
 * that tracks drags. Each frame, doDraw fills the background, copies the helper's current slide
 * position into the bar and then visits the scene. Touches go to the helper first and reach the
 * scene's reminders only when the helper does not consume them. Missed-call and message updates
 * are forwarded to the top bar, and release frees the scene and then the helper.
 */
package com.fennelin.theme.graphic.example;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.fennelin.ls.theme.theme_beauty_day.R;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.theme.graphic.engine.actions.interval.CCFadeIn;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveTo;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.nodes.impl.CCBitmapSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.NoBgReminderSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.RemindSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.TopBarSprite;
import com.fennelin.theme.graphic.engine.types.CGPoint;
import com.fennelin.theme.graphic.gl.BaseScaleDirector;
import com.fennelin.theme.graphic.gl.Director;
import com.fennelin.theme.graphic.util.SlideUnlockHelper;

import java.util.List;

/**
 * The library's example: a theme built on BaseScaleDirector. A lock sprite moves in and fades in,
 * a top bar shows the missed calls and messages, and a bar slid to the right unlocks.
 */
@Director.ThemeName("Example")
public class ExampleDirector extends BaseScaleDirector {
    /**
     * Root of everything drawn: doDraw visits it, onTouch falls back to it and release frees the
     * whole tree through it.
     */
    public final CCNode scene;
    public final CCBitmapSprite lock;
    public final CCBitmapSprite bar;
    /**
     * Owns the bar's touch handling and slide state; the bar itself moves only because doDraw
     * copies the helper's position into it.
     */
    public final SlideUnlockHelper slider;
    private final TopBarSprite topBar;

    public ExampleDirector(Context ctx) {
        super(ctx);
        scene = new CCNode(ctx);
        lock = new CCBitmapSprite(ctx, R.drawable.beauty_lock);
        // Centres the lock horizontally: for a 720 px screen and a 120 px lock, (720 - 120) / 2 =
        // 300.
        float lockX = (dm.widthPixels - lock.getContentSizeRef().width) / 2;
        // Starts at the left edge on the target row, so the move is purely horizontal, and at
        // alpha 0 so the fade-in makes it appear as it slides.
        lock.setPosition(0, dm.heightPixels / 3f);
        lock.setAlpha(0);
        lock.runAction(CCMoveTo.action(1, CGPoint.ccp(lockX, dm.heightPixels / 3f)));
        // Both actions have duration 1 and run together, so the lock arrives centred and fully
        // opaque at the same moment.
        lock.runAction(CCFadeIn.action(1));
        scene.addChild(lock);

        // The call reminder asks the host for OPEN_PHONEHISTORY when tapped; its count is drawn
        // with the red text paint.
        RemindSprite calls = new RemindSprite(ctx, R.drawable.beatury_call, StartActRequest.OPEN_PHONEHISTORY, this);
        calls.setPosition(getDimenSize(40), getDimenSize(40));
        calls.getTxtPaintRef().setColor(Color.RED);
        RemindSprite messages = new NoBgReminderSprite(ctx, R.drawable.beatury_mes, getDimenSize(64), 0,
                StartActRequest.OPEN_SMS, this);
        messages.setPosition(getDimenSize(200), getDimenSize(40));
        // Added to the scene, so the reminders are drawn and touched through the scene tree.
        topBar = new TopBarSprite(ctx, null, calls, messages);
        scene.addChild(topBar);

        bar = new CCBitmapSprite(ctx, R.drawable.beatury_battery_bound);
        // Places the bar 200 scaled units above the bottom edge of the screen.
        float barY = dm.heightPixels - getDimenSize(200);
        // The touch area starts at the bar's position and has the bar bitmap's size; a slide
        // shorter than the scaled 300 springs back, a longer one unlocks.
        slider = new SlideUnlockHelper.Builder(this, bar)
                .position(getDimenSize(40), barY, (int) bar.getContentSizeRef().width,
                        (int) bar.getContentSizeRef().height)
                .unlockDis(getDimenSize(300)).build();
        scene.addChild(bar);
    }

    @Override
    protected void doDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(40, 44, 52));
        // Runs before the visit on every frame, so the bar follows both the drag and the
        // spring-back.
        bar.setPosition(slider.getRightSlideX(), slider.getStartY());
        scene.visit(canvas);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // Short-circuits: when the slider consumes an event, the reminders in the scene never see
        // it.
        return slider.onTouch(event) || scene.onTouch(event);
    }

    @Override
    public void missedCall(int count) {
        topBar.missedCall(count);
    }

    @Override
    public void missedMsg(List<LockMissedMsg.MsgBean> msgs) {
        topBar.missedMsg(msgs);
    }

    @Override
    public void restoreUnlockBar() {
        slider.restoreUnlockBar();
    }

    @Override
    public void release() {
        scene.release();
        slider.release();
    }
}
