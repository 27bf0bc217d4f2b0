/*
 * Static bridges to native string helpers; all of the work happens in native code.
 */
package com.elletec.core;

public class CppUtils {
    public static native String formatSecs(int seconds);
    public static native String formatFileName(String fileName);
    public static native String removeAll(String strWithUTF8Xml);
}
