package com.fennelin.theme.graphic.util;

/**
 * Used by GUtil.scaleBg. Corner and CENTER values crop the cover-scaled image, and the MATCH
 * values return it uncropped.
 */
public enum GScaleType {
    LEFT_TOP,//左上
    lEFT_BOTTOM,//左下
    RIGHT_TOP,//右上
    RIGHT_BOTTOM,//右下
    FIT_XY,//不保持宽高和位置
    CENTER,//居中
    MATCH_HEIGHT,//没有位置属性，中心充满高
    MATCH_WIDTH//没有位置属性，中心充满宽
}
