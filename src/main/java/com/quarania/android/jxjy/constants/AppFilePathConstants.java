/*
 * An empty holder class with no fields or methods declared.
 */
package com.quarania.android.jxjy.constants;

public class AppFilePathConstants {
}
