package com.fennelin.theme.graphic.util;

import android.graphics.PointF;

public class MathUtil {
	
	/**
	 * 根据ab，求ab与直线bc的旋转角度
	 * 
	 * @param ax
	 * @param ay
	 * @param bx
	 * @param by
	 * @param currX
	 * @param currY
	 * @return
	 */
	public static float getRotation(float ax, float ay, float bx, float by,
			float currX, float currY) {
		
		// a到当前点的距离
		float a = ((float) (Math.pow(ax - currX, 2) + Math.pow(ay - currY, 2)));
		// a到b的距离
		float b = ((float) (Math.pow(ax - bx, 2) + Math.pow(ay - by, 2)));
		// b到当前点点距离
		float c = ((float) (Math.pow(bx - currX, 2) + Math.pow(by - currY, 2)));
		// 已知ac，cb，ab，求ac与cb的角度

		float aSide = (float) Math.sqrt(a);
		float cSide = (float) Math.sqrt(c);

			// cos值
		float cos = (a + c - b) / (2 * aSide * cSide);
		// Law of cosines on squared distances gives the angle at the current point between its
		// lines to a and b, in degrees from 0 to 180. If the current point coincides with a or b,
		// the denominator is 0 and the result is NaN.
		float angle = (float) Math.toDegrees(Math.acos(cos));

			return angle;
		
	}
	
	/**
	 * 根据圆心位置，半径，角度，计算获取圆上点位置
	 * 
	 * @param r
	 * @param deg
	 * @param x0
	 * @param y0
	 * @return
	 */
	public static PointF getCirlePoint(float r, float deg, float x0, float y0) {
		// Angle 0 points along +x. With screen y pointing down, increasing degrees turn clockwise.
		float x = x0 + (float) (r * Math.cos(deg * Math.PI / 180f));
		float y = y0 + (float) (r * Math.sin(deg * Math.PI / 180f));
		return new PointF(x, y);
	}
	
	/**
	 * 计算圆某一点的左端的坐标
	 * 
	 * @param r
	 * @param x0
	 * @param y0
	 * @param y
	 * @return
	 */
	public static float getCircleLeftX(float r, float x0, float y0,
			float y) {
		// Left intersection of the horizontal line y with the circle; NaN when |y - y0| > r.
		float leftXDiff = (float) -Math.sqrt(Math.pow(r, 2)
				- Math.pow(y - y0, 2));
		return leftXDiff + x0;
	}
	
	/**
	 * 计算圆某一点的下端的坐标
	 * 
	 * @param r
	 * @param x0
	 * @param y0
	 * @param x
	 * @return
	 */
	public static float getCircleDownY(float r, float x0, float y0,
			float x) {
		// Lower intersection (larger y) of the vertical line x with the circle; NaN when |x - x0|
		// > r.
		float downYDiff = (float) (Math.sqrt(Math.pow(r, 2) - Math.pow(x - x0, 2)));
		return downYDiff + y0;
	}

	/**
	 * 判断(x,y)是否在ndpoi中
	 * 
	 * @param x
	 * @param y
	 * @param ndpoi 多边形的顶点
	 * @return
	 */
	public static boolean isPointIn(final float x, final float y,
			PointF[] ndpoi) {
		// Even-odd ray test: loc flips for each edge crossed to the right of the point. spoi
		// trails i, so the first edge joins the last vertex to the first. Vertices and points
		// exactly on an edge count as inside; an empty array gives false.
		int loc = 0;
		int spoi = ndpoi.length - 1;
		int l = ndpoi.length;
		for (int i = 0; i < l; i++) {
			float lx = ndpoi[i].x;
			float ly = ndpoi[i].y;
			float llx = ndpoi[spoi].x;
			float lly = ndpoi[spoi].y;
			if ((lx == x && ly == y) || (llx == x && lly == y)) {
				return true;
			}
			// The half-open comparison counts a vertex on the ray once and skips horizontal edges,
			// so lly - ly is never 0 below.
			if ((ly < y && lly >= y) || (ly >= y && lly < y)) {
				float tx = lx + (y - ly) * (llx - lx) / (lly - ly);
				if (tx == x) {
					return true;
				}
				if (tx > x) {
					if (loc == 1) {
						loc = 0;
					} else {
						loc = 1;
					}
				}
			}
			spoi = i;
		}
		if (loc == 1) {
			return true;
		} else {
			return false;
		}
	}

}
