/*
 * Plays one short sound through a SoundPool that holds at most one stream, loaded either from a
 * file path on the music stream or from a resource on the notification stream. startPlay reads a
 * stored theme-voice setting and, only when it is on, stops the previous stream and plays the
 * sound again. stopPlay stops the last stream. release clears the context and the pool, so it must
 * be the last call made on an instance.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fennelin.plugin.theme.sound.SoundPlayer;

/**
 * 
 * @Description: 锁屏音效播放器
 */
public class SoundPoolPlayerImpl implements SoundPlayer {

    private SoundPool soundPool; // 声音池
    Context ctx;
    /**
     * play addresses the sound by this ID, so it relies on the single load in the constructor
     * receiving ID 1 from the pool.
     */
    private static final int SOUND_ID = 1; // 为不区分放音的先后，均使用编号为1的声音
    /**
     * Stream ID returned by the most recent play, used by each later stop.
     */
    private int playId; // 返回的放音id

    public SoundPoolPlayerImpl(Context ctx, String file) {
        this.ctx = ctx;
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0); // 实例化声音池，最多同时播放1个声音，类型为媒体音乐，0为默认设置
        soundPool.load(file, 1); // 将声音装入声音池，第二个参数为优先级
    }
    
    public SoundPoolPlayerImpl(Context ctx, int res) {
        this.ctx = ctx;
        soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0); // 实例化声音池，最多同时播放1个声音，类型为通知音，0为默认设置
        soundPool.load(ctx, res, 1); // 将声音装入声音池，第二个参数为优先级
    }

    @Override
    public void startPlay() {
        boolean isOpen = LockSPUtil.isOpenThemeVoice(ctx);
        LogUtil.d("isOpenThemeVoice " + isOpen);
        if (isOpen) {
            // Stopping the previous stream first makes a restart cut off the old sound instead of
            // competing for the single stream slot.
            soundPool.stop(playId);
            playId = soundPool.play(SOUND_ID, 1, 1, 0, 0, 1); // 放音（声音编号，左声道音量，右声道音量，优先级，循环次数，播放速率）
        }
    }

    @Override
    public void stopPlay() {
        soundPool.stop(playId); // 停止返回的id的媒体
    }

    @Override
    public void release() {
        try {
            ctx = null;
            soundPool.stop(playId);
        } catch (Exception e) {

        }
        try {
            soundPool.release(); // 卸载池中的数据
        } catch (Exception e) {
        }
        soundPool = null;
    }

}
