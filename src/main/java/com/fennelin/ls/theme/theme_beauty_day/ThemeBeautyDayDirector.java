/*
 * Drives a lock-screen theme from one inflated layout that holds four alternative panels, of which
 * changeView shows one and hides the rest. The constructor picks the starting panel (1 to 3) at
 * random, and each unlock moves on to the next one. A bundled background is scaled to the screen
 * height and given to a horizontal WallpaperScroller, and SensorDetector events move that scroller
 * unless scrolling is paused. A background from the saved path or from onBeautyImgs replaces it
 * when the file's length differs from the last one loaded. The time, date, battery and missed call
 * and message indicators are copied into the matching views of every panel, and clicks open host
 * activities or toggle the guide overlay.
 */
package com.fennelin.ls.theme.theme_beauty_day;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.ls.theme.theme_beauty_day.helper.SensorDetector;
import com.fennelin.ls.theme.theme_beauty_day.view.BattertView;
import com.fennelin.ls.theme.theme_beauty_day.view.ClockView;
import com.fennelin.ls.theme.theme_beauty_day.view.GuideLockView;
import com.fennelin.ls.theme.theme_beauty_day.view.TextViewVertical;
import com.fennelin.ls.theme.theme_beauty_day.view.WallpaperScroller;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.BeautyEntity;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.plugin.theme.container.service.impl.Weather;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.ScaleBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.ScaleDimenSize;
import com.fennelin.theme.graphic.gl.Director;
import com.fennelin.theme.graphic.gl.SingleLayoutDirector;
import com.fennelin.theme.graphic.util.ImageUtil;
import com.fennelin.theme.graphic.util.ScaleUtil;
import com.fennelin.theme.graphic.util.StandardUI;
import com.fennelin.theme.graphic.util.ThemeSPUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Marks the class with the theme's display name through the Director.ThemeName annotation.
 */
@Director.ThemeName("美一天")
public class ThemeBeautyDayDirector extends SingleLayoutDirector implements SensorDetector.WallPaperSensorEventListener, View.OnClickListener {


    private ImageView imageView;
    private ImageView callImageView;
    private ImageView mesImageView;
    private ImageView callImageView1;
    private ImageView mesImageView1;
    private ImageView callImageView2;
    private ImageView mesImageView2;
    private ImageView callImageView3;
    private ImageView mesImageView3;
    private TextView dateTextView;
    private TextView timeTextView;
    private TextView dateTextView1;
    private TextView dateTextView2;
    private TextView monthTextView;
    private TextView weekTextView3;
    private TextView timeTextView2;
    private TextView dateTextView3;
    private TextView timeTextView3;
    private TextView contentTextView3;
    private TextView contentTextView2;
    private TextView callTextView3;
    private TextView mesTextView3;
    private BattertView battertView;
    private View lineView;
    private LinearLayout contentLayout;
    private LinearLayout timeLayout;
    private RelativeLayout relativeLayout;
    private RelativeLayout relativeLayout1;
    private RelativeLayout relativeLayout2;
    private RelativeLayout relativeLayout3;
    private GuideLockView lockView;
    private SimpleDateFormat dateFormat;
    private WallpaperScroller mScroller;
    private RelativeLayout guideLayout;
    private SensorDetector sensorDetector;
    /**
     * Time in ms of the last tap on a content view while an entity was set, or 0 before the first
     * tap; startPhoto uses it to spot a double tap.
     */
    private long contentTouchTime;
    /**
     * Set by pauseScroll and cleared by resumeScroll; while it is true, sensor deltas are dropped
     * and onResume restarts scrolling.
     */
    private boolean reqPauseScroll;
    private SimpleDateFormat timeDateFormat;
    private SimpleDateFormat weekDateFormat;
    private SimpleDateFormat dateFormat1;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat weekDateFormat1;
    private String contentString;
    /**
     * Byte length of the last background file decoded. It starts at 0 and serves as the change
     * test in getData and onBeautyImgs.
     */
    private long bglength;
    /**
     * Number of the visible panel passed to changeView; the constructor and unlockDirecotr keep it
     * within 1 to 3.
     */
    private int index;
    private Calendar calendar;
    private TextViewVertical contentTextView;
    /**
     * First entity from the last non-empty onBeautyImgs list; taps on the content views do nothing
     * while it is null.
     */
    private BeautyEntity beautyEntity;
    private Bitmap bgBitmap;
    private ClockView clockView;

    //美一天
    public static final String DEAFAUL_PATH = "/data/data/com.fennelin.ps.lockscreen100/files/beauty/beautry_day.jpg";
    /**
     * Preference store name for saveFilePath and getFilePath, taken from the class's simple name.
     */
    public static final String SP_NAME = ThemeBeautyDayDirector.class.getSimpleName();
    public static final String FILE_PATH = "file_path";
    public static String BEAUTY_DAY = "beauty_day.jpg";
    public static final String DAY_CONTENT = "day_content";
    public static final String INDEX = "index";
    private File bgFile;
    /**
     * True when the screen height is below 850 px; init then shrinks the time block, the vertical
     * text and the icon margins.
     */
    private boolean isMinScreeen;

    public ThemeBeautyDayDirector(Context context) {
        super(context, 12);
        // The scaling helpers must be set up before init(), because getDp reads the default dimen
        // size installed on the next two lines.
        ImageUtil.init(getResource());
        ScaleUtil.setDefaultBaseBitmapDecoder(ScaleBitmapDecoder.getInstance());
        ScaleUtil.setDefaultBaseDimenSize(new ScaleDimenSize());
        if (dm.heightPixels < 850) {
            isMinScreeen = true;
        }
        // nextInt(4) yields 0 to 3, and 0 is turned into 1. Panel 1 therefore starts half the
        // time, and panels 2 and 3 a quarter each.
        index = new Random().nextInt(4);
        if (index == 0) {
            index = 1;
        }
        // Order matters: init inflates the views and installs the bundled background, getData may
        // replace it and set the text, and getTime fills the time views it finds.
        init();
        getData();
        getTime();
        // hasShowGuide comes from the superclass; the lock view that toggles the guide overlay is
        // shown only while the guide has not been shown.
        if (!hasShowGuide) {
            lockView.setVisibility(View.VISIBLE);
        } else {
            lockView.setVisibility(View.GONE);
        }
    }

    private void init() {
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.beautry_main);
        initView();
        if (isMinScreeen) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) timeLayout.getLayoutParams();
            layoutParams.width = getDp(128);
            layoutParams.height = getDp(118);
            timeLayout.setLayoutParams(layoutParams);
            timeLayout.requestLayout();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) contentTextView.getLayoutParams();
            layoutParams2.width = getDp(128);
            layoutParams2.height = getDp(650);
            contentTextView.setLayoutParams(layoutParams2);
            contentTextView.requestLayout();
            timeTextView.setTextSize(getSP(44));
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mesImageView.getLayoutParams();
            layoutParams3.topMargin = getDp(80);
            mesImageView.setLayoutParams(layoutParams3);
            mesImageView.requestLayout();
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) callImageView.getLayoutParams();
            layoutParams4.topMargin = getDp(40);
            callImageView.setLayoutParams(layoutParams4);
            callImageView.requestLayout();
        }
        // The bundled background is always installed first, so a picture is in place even when
        // getData finds no usable file.
        bgBitmap = BitmapFactory.decodeResource(getResource(), R.drawable.beatury_bg);
        // The decoded resource may be recycled inside scaleBitmapBySH, so only the returned bitmap
        // is kept.
        bgBitmap = scaleBitmapBySH(bgBitmap);
        imageView.setImageBitmap(bgBitmap);
        // The scroller learns the scaled width, which is wider than the screen for wide images, as
        // its scroll range.
        mScroller.loadBitmapSuccess(bgBitmap.getWidth());
        changeView(index);
    }

    private void initView() {
        battertView = findViewById(R.id.battrey);
        imageView = findViewById(R.id.img);
        timeTextView = findViewById(R.id.time);
        timeLayout = findViewById(R.id.time_layout);
        dateTextView = findViewById(R.id.date);
        contentTextView = findViewById(R.id.content);
        mesImageView = findViewById(R.id.mes);
        callImageView = findViewById(R.id.call);
        mScroller = findViewById(R.id.scroller);
        contentLayout = findViewById(R.id.contentbar);
        relativeLayout = findViewById(R.id.layout);
        callImageView.setOnClickListener(this);
        mesImageView.setOnClickListener(this);
        mScroller.setDirector(this);
        // A swipe must cover 200 scaled units before the scroller treats it as an unlock.
        mScroller.setUnlockDistance(getDp(200));
        // The detector reports tilt through sensorScrollBy; release() unregisters it.
        sensorDetector = new SensorDetector(ctx);
        sensorDetector.setSensorEventListener(this);

        contentTextView.setOnClickListener(this);
        relativeLayout1 = findViewById(R.id.layout0);
        clockView = findViewById(R.id.clock);
        dateTextView1 = findViewById(R.id.date0);
        callImageView1 = findViewById(R.id.call0);
        mesImageView1 = findViewById(R.id.mes0);
        dateTextView1.getPaint().setFakeBoldText(true);
        callImageView1.setOnClickListener(this);
        mesImageView1.setOnClickListener(this);

        relativeLayout2 = findViewById(R.id.layout1);
        callImageView2 = findViewById(R.id.call1);
        mesImageView2 = findViewById(R.id.mes1);
        timeTextView2 = findViewById(R.id.time1);
        dateTextView2 = findViewById(R.id.date1);
        monthTextView = findViewById(R.id.month);
        contentTextView2 = findViewById(R.id.content1);
        lineView = findViewById(R.id.line);
        callImageView2.setOnClickListener(this);
        mesImageView2.setOnClickListener(this);
        contentTextView2.setOnClickListener(this);


        relativeLayout3 = findViewById(R.id.layout2);
        callImageView3 = findViewById(R.id.call2);
        mesImageView3 = findViewById(R.id.mes2);
        callTextView3 = findViewById(R.id.call_tv2);
        mesTextView3 = findViewById(R.id.mes_tv2);
        timeTextView3 = findViewById(R.id.time2);
        dateTextView3 = findViewById(R.id.date2);
        weekTextView3 = findViewById(R.id.week2);
        contentTextView3 = findViewById(R.id.content2);
        callImageView3.setOnClickListener(this);
        mesImageView3.setOnClickListener(this);
        contentTextView3.setOnClickListener(this);

        guideLayout = findViewById(R.id.layout_guide);
        lockView = findViewById(R.id.lock);
        lockView.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
    }


    /**
     * Scales a bitmap to exactly the screen height and keeps its aspect ratio. For example, a
     * 1080x1920 source on a 2340 px screen becomes round(1080*2340/1920) = 1316 px wide. The
     * source is recycled once a new bitmap exists, so callers must use only the return value. The
     * source comes back unchanged when it already matches the height or scaling throws, and a null
     * or recycled input returns null.
     */
    public Bitmap scaleBitmapBySH(Bitmap src) {
        Log.e("1", "scaleBitmapBySH");
        Bitmap target = null;
        if (src != null && !src.isRecycled()) {

            try {
                if (src.getHeight() != dm.heightPixels) {
                    float scaledWidth = src.getWidth() * dm.heightPixels * 1.0f / src.getHeight();
                    int rescaleWidth = Math.round(scaledWidth);
                    target = Bitmap.createScaledBitmap(src, rescaleWidth, dm.heightPixels, true);
                    // createScaledBitmap can return the same object, and this check keeps the
                    // returned bitmap from being recycled.
                    if (target != src && src != null && !src.isRecycled()) {
                        src.recycle();
                        System.gc();
                    }
                    Log.e("1", "height:" + target.getHeight());
                    return target;
                }
            } catch (Throwable e) {
                Log.e("1", "e:" + e.toString());
                e.printStackTrace();
            }
            // Already at screen height, or scaling failed: keep the source
            Log.e("1", "src:" + src.getHeight());
            target = src;
        }
        return target;
    }

    private void getData() {
        String path = getFilePath();
        bgFile = new File(path);
        // File length is the change test. A file with the same length as the last one loaded
        // counts as unchanged and is not decoded again. bglength starts at 0, so an empty file is
        // never loaded. A file that does not decode leaves the bundled background in place.
        Bitmap bitmap;
        if (bgFile != null && bgFile.isFile() && bglength != bgFile.length()
                && (bitmap = BitmapFactory.decodeFile(bgFile.getAbsolutePath())) != null) {
            bglength = bgFile.length();
            // The old bitmap is recycled once the new one has decoded.
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                bgBitmap.recycle();
            }
            bgBitmap = scaleBitmapBySH(bitmap);
            imageView.setImageBitmap(bgBitmap);
            mScroller.loadBitmapSuccess(bgBitmap.getWidth());
        }

        // Entity text wins when an entity is set; otherwise a null or empty string falls back to
        // the default_text resource.
        if (beautyEntity != null) {
            contentString = beautyEntity.content;
        }
        if (TextUtils.isEmpty(contentString)) {
            contentString = getResource().getString(R.string.default_text);
        }
        setContentText(contentString);

    }

    /**
     * Converts a design-unit size to pixels through the dimen size set in the constructor,
     * truncated to int.
     */
    private int getDp(int i) {
        return (int) ScaleUtil.getDefaultBaseDimenSize().getDimenSize(dm, i);
    }

    /**
     * Converts a design text size to the value passed to setTextSize, truncated to int.
     */
    private int getSP(int i) {
        return (int) StandardUI.getSP(dm, i);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reqPauseScroll) {
            resumeScroll();
        }
    }

    /**
     * Only the percent string reaches the battery view; the adaptor flag is ignored.
     */
    public void onBatteryChange(String percent, boolean adaptor) {
        battertView.setBattery(percent);
    }

    /**
     * A positive count shows the call icon on all four panels plus the number on panel 3's label.
     * Zero or a negative count uses INVISIBLE, so the icons keep their layout space.
     */
    public void missedCall(int count) {
        if (count > 0) {
            callImageView.setVisibility(View.VISIBLE);
            callImageView1.setVisibility(View.VISIBLE);
            callImageView2.setVisibility(View.VISIBLE);
            callImageView3.setVisibility(View.VISIBLE);
            callTextView3.setVisibility(View.VISIBLE);
            callTextView3.setText(String.valueOf(count));
        } else {
            callImageView.setVisibility(View.INVISIBLE);
            callImageView1.setVisibility(View.INVISIBLE);
            callImageView2.setVisibility(View.INVISIBLE);
            callImageView3.setVisibility(View.INVISIBLE);
            callTextView3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The message count is the list size; a null or empty list hides the icons and panel 3's
     * count.
     */
    public void missedMsg(List<LockMissedMsg.MsgBean> msgBeans) {
        if (msgBeans != null && msgBeans.size() > 0) {
            mesImageView1.setVisibility(View.VISIBLE);
            mesImageView.setVisibility(View.VISIBLE);
            mesImageView2.setVisibility(View.VISIBLE);
            mesImageView3.setVisibility(View.VISIBLE);
            mesTextView3.setVisibility(View.VISIBLE);
            mesTextView3.setText(String.valueOf(msgBeans.size()));
        } else {
            mesImageView.setVisibility(View.INVISIBLE);
            mesImageView1.setVisibility(View.INVISIBLE);
            mesImageView2.setVisibility(View.INVISIBLE);
            mesImageView3.setVisibility(View.INVISIBLE);
            mesTextView3.setVisibility(View.INVISIBLE);
        }
    }

    public void onTimeChange() {
        getTime();
    }

    @Override
    public void onWeatherChange(Weather weather) {

    }

    @Override
    public void restoreUnlockBar() {

    }

    /**
     * The flag is set even without a scroller; the return value comes from the scroller, or false
     * when there is none.
     */
    public boolean pauseScroll() {

        reqPauseScroll = true;
        if (mScroller != null) {
            return mScroller.pauseScroll();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseScroll();
    }

    public void resumeScroll() {
        reqPauseScroll = false;
        if (mScroller != null) {
            mScroller.resumeScroll();
        }
    }

    @Override
    public void sensorScrollBy(float dis) {
        if (!reqPauseScroll && mScroller != null) {
            mScroller.scrollBySensor(dis);
        }
    }

    @Override
    public void release() {
        sensorDetector.unregisterSensor();
    }


    /**
     * The formatters and the calendar are created on the first call and reused on each time tick.
     * The time, MM/dd, yyyy/MM/dd and one weekday format use the default locale, while the other
     * weekday format and the month format use Locale.US.
     */
    private void getTime() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("MM/dd");
        }
        if (timeDateFormat == null) {
            timeDateFormat = new SimpleDateFormat("HH:mm");
        }
        if (weekDateFormat == null) {
            weekDateFormat = new SimpleDateFormat("EEEE");
        }

        if (weekDateFormat1 == null) {
            weekDateFormat1 = new SimpleDateFormat("EEEE", Locale.US);
        }

        if (dateFormat1 == null) {
            dateFormat1 = new SimpleDateFormat("yyyy/MM/dd");
        }

        if (monthFormat == null) {
            monthFormat = new SimpleDateFormat("MMMM", Locale.US);
        }

        calendar.setTimeInMillis(System.currentTimeMillis());
        String timeString = timeDateFormat.format(calendar.getTime());
        // Appends the third character of the default-locale weekday name. Under a Chinese locale,
        // "星期三" gives "三"; a name shorter than three characters would make substring throw.
        String dateString = dateFormat.format(calendar.getTime()) + " " + weekDateFormat.format(calendar.getTime()).substring(2, 3);
        // Panel 1's date reads as yyyy/MM/dd followed by the US weekday name in capitals.
        String dateString1 = dateFormat1.format(calendar.getTime()) + " " + weekDateFormat1.format(calendar.getTime()).toUpperCase();
        timeTextView.setText(timeString);
        timeTextView2.setText(timeString);

        dateTextView.setText(dateString);
        dateTextView1.setText(dateString1);

        monthTextView.setText(monthFormat.format(calendar.getTime()).toUpperCase());
        // Panel 2 combines MM/dd with the US weekday and capitalizes the whole string.
        String date2 = dateFormat.format(calendar.getTime()) + " " + weekDateFormat1.format(calendar.getTime());
        dateTextView2.setText(date2.toUpperCase());

        timeTextView3.setText(timeString);
        // Panel 3 puts the date and the default-locale weekday in separate views.
        dateTextView3.setText(dateFormat1.format(calendar.getTime()));
        weekTextView3.setText(weekDateFormat.format(calendar.getTime()));
    }


    /**
     * Maps 0 to layout, 1 to layout0, 2 to layout1 and 3 to layout2, showing that panel and
     * setting the other three to GONE. Any other value changes nothing.
     */
    private void changeView(int i) {
        switch (i) {
            case 0:
                relativeLayout.setVisibility(View.VISIBLE);
                relativeLayout3.setVisibility(View.GONE);
                relativeLayout2.setVisibility(View.GONE);
                relativeLayout1.setVisibility(View.GONE);
                break;
            case 1:
                relativeLayout3.setVisibility(View.GONE);
                relativeLayout2.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                relativeLayout1.setVisibility(View.VISIBLE);
                break;
            case 2:
                relativeLayout2.setVisibility(View.VISIBLE);
                relativeLayout3.setVisibility(View.GONE);
                relativeLayout1.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                break;
            case 3:
                relativeLayout3.setVisibility(View.VISIBLE);
                relativeLayout1.setVisibility(View.GONE);
                relativeLayout2.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 保存背景图路径
     */
    private void saveFilePath(String path) {
        // Stores the path under FILE_PATH in the SP_NAME store, where getFilePath reads it back.
        ThemeSPUtil.save(ctx, path, FILE_PATH, SP_NAME);
    }

    /**
     * 背景图路径
     */
    private String getFilePath() {
        // Returns DEAFAUL_PATH when nothing has been saved under FILE_PATH.
        return ThemeSPUtil.get(ctx, FILE_PATH, SP_NAME, DEAFAUL_PATH);
    }


    @Override
    public void onClick(View v) {
        Log.e("1", "beautyEntity:" + beautyEntity);
        // The call, message and content ids each cover the matching view on every panel, so all
        // the panels behave alike.
        int id = v.getId();
        if (id == R.id.call || id == R.id.call0 || id == R.id.call1 || id == R.id.call2) {
            startAct(StartActRequest.OPEN_PHONEHISTORY);
        } else if (id == R.id.mes || id == R.id.mes0 || id == R.id.mes1 || id == R.id.mes2) {
            startAct(StartActRequest.OPEN_SMS);
        } else if (id == R.id.content || id == R.id.content1 || id == R.id.content2) {
            // Taps on the text are ignored until onBeautyImgs has supplied an entity.
            if (beautyEntity != null) {
                startPhoto();
            }
        } else if (id == R.id.lock) {
            // The check is only against GONE, so an overlay in any other state is hidden by the
            // tap.
            if (guideLayout.getVisibility() == View.GONE) {
                guideLayout.setVisibility(View.VISIBLE);
            } else {
                guideLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.layout_guide) {
            if (guideLayout.getVisibility() == View.GONE) {
                guideLayout.setVisibility(View.VISIBLE);
            } else {
                guideLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Opens the comment screen with the current entity when a tap follows the previous one within
     * 1000 ms. The timestamp is updated on every tap, so taps at 0 and 600 ms open it, and a
     * further tap at 1700 ms (1100 ms later) does not.
     */
    private void startPhoto() {
        if (contentTouchTime > 0 && System.currentTimeMillis() - contentTouchTime < 1000) {
            startAct(StartActRequest.OPEN_BEAUTY_COMMENT, beautyEntity);
        }
        contentTouchTime = System.currentTimeMillis();
    }

    @Override
    public void onBeautyImgs(List<BeautyEntity> list) {
        Log.e("1", "onBeautyImgs:" + (list != null ? list.size() : 0));
        if (list != null && list.size() > 0) {
            beautyEntity = list.get(0);
            bgFile = new File(beautyEntity.filePath);
            if (TextUtils.isEmpty(beautyEntity.userContent)) {
                setContentText(beautyEntity.content);
            } else {
                setContentText(beautyEntity.userContent);
            }
            // The same length test as in getData() decides whether the new file is decoded. The
            // path is saved only when it decodes.
            Bitmap bitmap;
            if (bgFile != null && bgFile.isFile() && bgFile.length() != bglength
                    && (bitmap = BitmapFactory.decodeFile(beautyEntity.filePath)) != null) {
                // The old background is recycled only after the new file has decoded, so a failed
                // decode leaves the current picture showing.
                if (bgBitmap != null && !bgBitmap.isRecycled()) {
                    bgBitmap.recycle();
                }
                // The saved path is what getData loads the next time the director is built.
                saveFilePath(beautyEntity.filePath);
                bglength = bgFile.length();
                bgBitmap = scaleBitmapBySH(bitmap);
                imageView.setImageBitmap(bgBitmap);
                mScroller.loadBitmapSuccess(bgBitmap.getWidth());
            }

        }
    }

    @Override
    public void onRefreshBeautyContent(String content, int id) {
        if (id == beautyEntity.id) {
            setContentText(content);
        }
    }


    /**
     * Writes the same text to the content view of the three panels that have one.
     */
    private void setContentText(String c) {
        contentTextView.setText(c);
        contentTextView2.setText(c);
        contentTextView3.setText(c);
    }

    /**
     * Calls the superclass unlock, hides the lock view, then after 400 ms moves to the next panel:
     * index goes 1, 2, 3 and wraps from 4 back to 1. new Handler() binds to the calling thread's
     * Looper, so the call must come from a thread that has one.
     */
    public void unlockDirecotr() {
        unlock();
        lockView.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                index++;
                if (index > 3) {
                    index = 1;
                }
                changeView(index);
            }
        }, 400);

    }
}
