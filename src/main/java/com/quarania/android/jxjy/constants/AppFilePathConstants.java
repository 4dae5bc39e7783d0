package com.quarania.android.jxjy.constants;

/**
 * Declares no constants.
 */
public class AppFilePathConstants {
}
