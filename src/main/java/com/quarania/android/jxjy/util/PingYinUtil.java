/*
 * Converts Chinese text to pinyin with pinyin4j. getPingYin spells out each Chinese character in
 * lowercase without tones, and converterToFirstSpell keeps only the uppercase initial of each.
 * Both use the first reading when a character has several, copy other characters unchanged, and
 * throw NullPointerException on null input.
 */
package com.quarania.android.jxjy.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音的工具类，依赖pinyin4j
 */
public class PingYinUtil {
    public static String getPingYin(String hanZi) {
        String pingyin = "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        //设置大小写格式
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        //设置声调格式
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        //设置 ü 的显示
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        //检查第一个字符
        Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z_]+$");
        String first = hanZi.substring(0, Math.min(1, hanZi.length()));//第一个字符
        Matcher matcher = p.matcher(first);
        // The first character comes from the untrimmed input. Leading whitespace, a digit,
        // punctuation or an empty string therefore make the method return "".
        if (matcher.find()) {//如果开头为汉字、字母或下划线
            char[] cHanZi = hanZi.trim().toCharArray();
            try {
                for (int i = 0; i < cHanZi.length; i++) {
                    //若cHanZi[i]位于汉字区域范围(\\u4E00-\\u9FA5)内
                    if (Character.toString(cHanZi[i]).matches("[\\u4E00-\\u9FA5]+")) {
                        String[] strings = PinyinHelper.toHanyuPinyinStringArray(cHanZi[i], format);
                        // Reading index 0 is used. On a format exception the loop stops and the
                        // text built so far is returned.
                        pingyin += strings[0];
                    } else {//标题中特殊字符的处理：如&，  表单字符。  等
                        pingyin += Character.toString(cHanZi[i]);
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        return pingyin;
    }

    public static String converterToFirstSpell(String chines) {
        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            // Characters up to 128 are copied as they are. For example, "张三abc" becomes "ZSabc".
            if (nameChar[i] > 128) {
                try {
                    // null or empty for a character that is not Chinese, such as full-width punctuation
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    pinyinName += pinyins == null || pinyins.length == 0 ? nameChar[i] : pinyins[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // A format exception skips only this character, and the loop goes on.
                    e.printStackTrace();
                }
            } else {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }
}
