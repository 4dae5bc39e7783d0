/*
 * Learning progress codes: JXZ for in progress and YXW for finished.
 */
package com.quarania.android.jxjy.constants;

public class LearnStatus {
    public static final String JXZ = "JXZ";//进行中
    public static final String YXW = "YXW";//已学完
}
