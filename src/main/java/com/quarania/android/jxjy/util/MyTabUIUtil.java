/*
 * Declares a public class with no fields or methods.
 */
package com.quarania.android.jxjy.util;

public class MyTabUIUtil {
}
