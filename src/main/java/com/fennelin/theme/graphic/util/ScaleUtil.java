/*
 * Holds the default dimension scaler and the default bitmap decoder used for scaling. Each getter
 * creates a DimenSize or BitmapDecoder on first use, and the setters can replace them. Setting
 * null makes the next getter create a fresh default.
 */
package com.fennelin.theme.graphic.util;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.DimenSize;

public class ScaleUtil {
	
	//长度缩放配置
	static BaseDimenSize defaultBaseDimenSize;
	//图片加载配置
	static BaseBitmapDecoder defaultBaseBitmapDecoder;
	
	
	public static BaseBitmapDecoder getDefaultBaseBitmapDecoder() {
		if(defaultBaseBitmapDecoder==null){
			defaultBaseBitmapDecoder=new BitmapDecoder();
		}
		return defaultBaseBitmapDecoder;
	}
	public static void setDefaultBaseBitmapDecoder(
			BaseBitmapDecoder defaultBaseBitmapDecoder) {
		ScaleUtil.defaultBaseBitmapDecoder = defaultBaseBitmapDecoder;
	}
	public static BaseDimenSize getDefaultBaseDimenSize() {
		if(defaultBaseDimenSize==null){
			defaultBaseDimenSize=new DimenSize();
		}
		return defaultBaseDimenSize;
	}
	public static void setDefaultBaseDimenSize(
			BaseDimenSize defaultBaseDimenSize) {
		ScaleUtil.defaultBaseDimenSize = defaultBaseDimenSize;
	}
	
}
