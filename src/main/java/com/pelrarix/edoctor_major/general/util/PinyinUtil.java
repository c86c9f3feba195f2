/*
 * Turns text into pinyin through one ICU transliterator. Han-Latin gives toned pinyin, and
 * Latin-ASCII then strips the tone marks.
 */
package com.pelrarix.edoctor_major.general.util;

import android.icu.text.Transliterator;

/**
 * Chinese text to pinyin (Latin letters without tones), other characters unchanged.
 */
public class PinyinUtil {

    private static Transliterator transliterator;

    public static String getPinyin(String text) {
        // The transliterator is created on first use and then reused for every later call.
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }
}
