/*
 * Checks the view helpers under Robolectric. It covers how a BaseControl subclass inflates its
 * layout and finds views, scales a margin and leaves its parent, and how ViewControler shows and
 * hides. It also checks that FontUtil caches typefaces from assets and that SoftInputUtil drives
 * the shadow InputMethodManager. The last test covers DiyHelper's choice of directory by storage
 * state, LocalUtil's locale fallback, and registering a FennelinBroadcastReceiver once.
 */
package com.fennelin.theme.graphic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennelin.ls.theme.theme_beauty_day.R;
import com.fennelin.theme.graphic.gl.DirectorsTest;
import com.fennelin.theme.graphic.receiver.FennelinBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The smallest BaseControl: it names a layout and looks up R.id.call in init.
     */
    static class Control extends BaseControl {
        View call;

        Control(Context ctx) {
            super(ctx);
        }

        @Override
        public int getLayoutId() {
            return R.layout.beautry_main;
        }

        @Override
        public void init() {
            call = findViewById(R.id.call);
        }
    }

    @Test
    public void controlsInflateFindHideAndLeaveTheirParent() {
        Control control = new Control(ctx);
        // call is set as soon as construction returns, so BaseControl's constructor has run init
        // by then.
        assertNotNull(control.call);
        assertEquals(10, control.getDimenSize(10), 0.001f);
        FrameLayout parent = new FrameLayout(ctx);
        parent.addView(control.getView());
        control.removeFromParent();
        assertNull(control.getView().getParent());
        // ImageUtil.SCALE is a static shared by every test, so it is restored in finally even when
        // an assertion fails.
        float scale = ImageUtil.SCALE;
        ImageUtil.SCALE = 0.5f;
        try {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) control.call.getLayoutParams();
            int top = params.topMargin;
            // The 0 passed does not become the margin: the expected value is the layout's own top
            // margin times SCALE, so 40 becomes 20.
            control.updateMarginTop(R.id.call, 0);
            assertEquals(top / 2, params.topMargin);
        } finally {
            ImageUtil.SCALE = scale;
        }

        // ViewControler takes the layout id first and the context second, the reverse of Control.
        ViewControler controler = new ViewControler(R.layout.beautry_main, ctx);
        assertNotNull(controler.findViewById(R.id.lock));
        controler.hide();
        assertEquals(View.GONE, controler.getView().getVisibility());
        controler.show();
        assertEquals(View.VISIBLE, controler.getView().getVisibility());
    }

    @Test
    public void fontsComeFromAssetsAndAMissingOneIsNull() {
        // The cache is emptied so that the first getFont really loads, and assertSame then shows
        // that the second call reuses that instance.
        FontUtil.clear();
        Typeface font = FontUtil.getFont("test_font", ctx);
        assertNotNull(font);
        assertSame(font, FontUtil.getFont("test_font", ctx));
        // An unknown font gives null rather than throwing.
        assertNull(FontUtil.getFont("missing", ctx));
        TextView text = new TextView(ctx);
        // setFont takes the file name with its extension, while getFont takes it without.
        FontUtil.setFont(ctx, "test_font.ttf", text);
        assertNotNull(text.getTypeface());
        assertTrue(text.getTypeface() != Typeface.DEFAULT);
    }

    @Test
    public void softInputShowsAndHidesAndTheCursorGoesLast() {
        // setup runs the activity through create, start and resume so that it has a window for
        // focus and input.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        edit.setText("abc");
        activity.setContentView(edit);
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        SoftInputUtil.showSoftInput(edit, activity);
        assertTrue(edit.isFocused());
        assertTrue(shadowOf(input).isSoftInputVisible());
        // Showing the keyboard right before hideSoftInput means the false that follows comes from
        // that call.
        input.showSoftInput(edit, 0);
        SoftInputUtil.hideSoftInput(edit, activity);
        assertFalse(shadowOf(input).isSoftInputVisible());
        SoftInputUtil.setLastSelection(edit);
        // The cursor goes after the last of the three characters.
        assertEquals(3, edit.getSelectionStart());
    }

    @Test
    public void diyDirectoryLocalesAndReceivers() {
        // The result is the package of the director's class, here the gl test package.
        assertEquals("com.fennelin.theme.graphic.gl",
                DiyHelper.getPackageNameForDirector(new DirectorsTest.Single(ctx)));
        // With storage removed, the directory is Diy/theme under the internal files dir, and it is
        // created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        File internal = DiyHelper.getDiyDirectory(ctx, "theme");
        assertEquals(new File(new File(ctx.getFilesDir(), "Diy"), "theme"), internal);
        assertTrue(internal.isDirectory());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(new File(ctx.getExternalFilesDir("Diy"), "theme"), DiyHelper.getDiyDirectory(ctx, "theme"));

        assertEquals(Locale.US, LocalUtil.getLocal(Locale.US));
        // An unknown locale, and also null, falls back to the default.
        assertEquals(Locale.getDefault(), LocalUtil.getLocal(new Locale("xx", "YY")));
        assertEquals(Locale.getDefault(), LocalUtil.getLocal(null));

        final int[] received = new int[1];
        // getIntentFilter supplies the actions that register listens for.
        FennelinBroadcastReceiver receiver = new FennelinBroadcastReceiver() {
            @Override
            protected IntentFilter getIntentFilter() {
                return new IntentFilter(Intent.ACTION_TIME_TICK);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                received[0]++;
            }
        };
        receiver.register(ctx);
        ctx.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Idling the main looper delivers the queued broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        receiver.unregister(ctx);
        // A second unregister must not throw.
        receiver.unregister(ctx);
        ctx.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the broadcast sent before unregistering was counted.
        assertEquals(1, received[0]);
    }
}
