/*
 * Exam result codes: passed, waiting to submit, not started, failed and not finished.
 */
package com.quarania.android.jxjy.constants;

public class ExamStatus {
    public static final String JG = "JG";//及格
    public static final String DTJ = "DTJ";//待提交
    public static final String WKS = "WKS";//未开始
    public static final String BJG = "BJG";//不及格
    public static final String WXW = "WXW";//尚未完成
}
