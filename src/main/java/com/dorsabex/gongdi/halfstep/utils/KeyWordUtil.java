/*
 * Builds a SpannableString with every literal match of a keyword shown in a given colour.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyWordUtil {

    /**
     * Colours every occurrence of keyword in text. An empty keyword leaves the text plain.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        // Pattern.quote makes regex characters in keyword match literally, so "a+b" matches only
        // that exact text. Matches do not overlap: "aa" in "aaa" is coloured once, at 0 to 2.
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
