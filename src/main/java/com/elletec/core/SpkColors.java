/*
 * Native lookup that maps a speaker index to a color string.
 */
package com.elletec.core;

public class SpkColors {
    static public native String spkcolor(int spk);
}
