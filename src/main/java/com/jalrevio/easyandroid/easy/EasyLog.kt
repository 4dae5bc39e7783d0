/*
 * Tagged wrapper over android.util.Log with an on/off switch. DEFAULT is one shared instance, so
 * calling setEnable on it affects every caller.
 */
package com.jalrevio.easyandroid.easy

import android.util.Log

/**
 * 日志工具，setEnable(false)后不再输出
 */
class EasyLog private constructor(private val tag: String) {

    private var enabled = true

    fun setEnable(enable: Boolean): EasyLog {
        enabled = enable
        return this
    }

    fun d(message: Any?) {
        if (enabled) {
            // A null message is logged as "null" through Kotlin's Any?.toString().
            Log.d(tag, message.toString())
        }
    }

    fun i(message: Any?) {
        if (enabled) {
            Log.i(tag, message.toString())
        }
    }

    fun e(message: Any?) {
        if (enabled) {
            Log.e(tag, message.toString())
        }
    }

    companion object {
        val DEFAULT = EasyLog("EasyLog")
    }
}
