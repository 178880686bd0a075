/*
 * Contract for nodes whose tint is an RGB ccColor3B, with opacity kept separately as an int alpha.
 */
package com.fennelin.theme.graphic.engine.protocols;

import com.fennelin.theme.graphic.engine.types.ccColor3B;

public interface CCRGBAProtocol {

	void setColor(ccColor3B color);

    ccColor3B getColor();

    void setAlpha(int alpha);

    int getAlpha();
}
