/*
 * Contract for objects that show one frame from an indexed sequence; callers set and read the
 * current index and can query the frame count and last index.
 */
package com.fennelin.theme.graphic.engine.protocols;

public interface CCFrameProtocol {
    /**
     * 设置当前显示帧为指定的
     */
    void setFrame(int frame);
    /**
     * 获得当前显示的帧下标
     */
    int getFrame();
    /**
     * 获得帧数
     */
    int getFrameSize();
    /**
     *  获取最后一帧的下标
     */
    int getLastFrameIdx();
}
