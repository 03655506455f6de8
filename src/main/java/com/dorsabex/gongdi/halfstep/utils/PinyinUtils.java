/*
 * Converts Chinese text to pinyin with pinyin4j, either as whole syllables or as initials only.
 * Both methods build the same output format: lower case, no tone marks, and ü written as v. Each
 * walks the input one char at a time. It appends the first reading of each character that has one,
 * and the char itself otherwise. If the library throws, the text converted so far is returned.
 */
package com.dorsabex.gongdi.halfstep.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters to lower-case toneless pinyin (pinyin4j). Other characters are kept as they
 * are. For a character with several readings the first is used.
 */
public class PinyinUtils {

    private static HanyuPinyinOutputFormat format() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 gives "lv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        return format;
    }

    /**
     * The full pinyin of every character, e.g. "张三" gives "zhangsan".
     */
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = format();
        StringBuilder sb = new StringBuilder();
        try {
            for (char c : inputString.toCharArray()) {
                // Chars the library has no reading for, such as digits, Latin letters and spaces,
                // come back null and are appended unchanged, so "张3" gives "zhang3".
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null && pinyins.length > 0) {
                    sb.append(pinyins[0]);
                } else {
                    sb.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * The first pinyin letter of every character, e.g. "张三" gives "zs".
     */
    public static String getFirstSpell(String chinese) {
        HanyuPinyinOutputFormat format = format();
        StringBuilder sb = new StringBuilder();
        try {
            for (char c : chinese.toCharArray()) {
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null && pinyins.length > 0) {
                    // Takes the first letter of the first listed reading, so for a character with
                    // several readings, the order pinyin4j lists them in decides the letter.
                    sb.append(pinyins[0].charAt(0));
                } else {
                    sb.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
