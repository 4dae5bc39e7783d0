package com.quarania.android.jxjy.home;

import static org.junit.Assert.assertEquals;

import com.quarania.android.jxjy.util.MyFileSizeFormatUtil;
import com.quarania.android.jxjy.util.MyTimeFormatUtil;
import com.quarania.android.jxjy.util.PingYinUtil;

import org.junit.Test;

/**
 * N10 formatting rules with real branches that no screen of this area shows (prices and dates are
 * checked on the screens that show them).
 */
public class FormatRulesTest {

    @Test
    public void durationsPickTheirUnits() {
        assertEquals("00:05", MyTimeFormatUtil.getDurationTimeString2(5));
        assertEquals("01:05", MyTimeFormatUtil.getDurationTimeString2(65));
        assertEquals("01:02:05", MyTimeFormatUtil.getDurationTimeString2(3725));
        assertEquals("5秒", MyTimeFormatUtil.getDurationTimeString(5));
        assertEquals("1分5秒", MyTimeFormatUtil.getDurationTimeString(65));
        assertEquals("1小时2分", MyTimeFormatUtil.getDurationTimeString(3725));
        assertEquals("1天1小时", MyTimeFormatUtil.getDurationTimeString(90061));
    }

    @Test
    public void fileSizesUseBinaryUnitsAndTwoDecimals() {
        assertEquals("512B", MyFileSizeFormatUtil.formatByteLength(512));
        assertEquals("1.50KB", MyFileSizeFormatUtil.formatByteLength(1536));
        // a remainder under 5/1024 of the unit is dropped
        assertEquals("1KB", MyFileSizeFormatUtil.formatByteLength(1028));
        assertEquals("2.25MB", MyFileSizeFormatUtil.formatByteLength(2359296));
        assertEquals("8Kbps", MyFileSizeFormatUtil.formatByteRate(1024, true));
        assertEquals("1KBps", MyFileSizeFormatUtil.formatByteRate(1024, false));
    }

    @Test
    public void pinyinOfNames() {
        assertEquals("wangjianguo", PingYinUtil.getPingYin("王建国"));
        assertEquals("lvhua-1", PingYinUtil.getPingYin("绿化-1"));
        // only text that starts with a Chinese character, a letter or '_' is converted
        assertEquals("", PingYinUtil.getPingYin("1号楼"));
        assertEquals("", PingYinUtil.getPingYin(""));
        assertEquals("WJGA1", PingYinUtil.converterToFirstSpell("王建国A1"));
        // a full-width comma has no pinyin and stays as it is
        assertEquals("W，J", PingYinUtil.converterToFirstSpell("王，建"));
    }
}
