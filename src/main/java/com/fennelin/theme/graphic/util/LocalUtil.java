/*
 * Returns the preferred locale when an equal one is among the available locales, otherwise the
 * default locale.
 */
package com.fennelin.theme.graphic.util;

import java.util.Locale;

public class LocalUtil {
	
	public static Locale getLocal(Locale preferLocal) {
		Locale[] localList = Locale.getAvailableLocales();
		for(Locale l : localList) {
			if(l.equals(preferLocal)) {
				return preferLocal;
			}
		}
		return Locale.getDefault();
	}

}
