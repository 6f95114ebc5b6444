package com.sollevia.yc_car.utils;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into pinyin initials, for sorting and indexing by letter.
 * The common characters of GB2312 (0xB0A1 to 0xD7F9) are ordered by pinyin, so the code of a
 * character tells its initial: each letter starts at the code of its first character (啊 a,
 * 芭 b, 擦 c ... 匝 z; i, u and v start no syllable).
 */
public class CharacterParser {
    private static final int[] LETTER_START = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6,
            0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1
    };
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
    private static final int LAST = 0xD7F9;

    private static CharacterParser instance;
    private final Charset mGb2312 = Charset.forName("GB2312");

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * Each common Chinese character becomes its pinyin initial in lower case ("中国" gives "zg";
     * a character of several readings takes the one GB2312 files it under); letters, digits and
     * any other character are kept as they are.
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            if (c < 0x80) {
                sb.append(c);
                continue;
            }
            byte[] bytes = String.valueOf(c).getBytes(mGb2312);
            if (bytes.length != 2) {
                sb.append(c);
                continue;
            }
            int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
            if (code < LETTER_START[0] || code > LAST) {
                sb.append(c);
                continue;
            }
            int letter = 0;
            while (letter + 1 < LETTER_START.length && code >= LETTER_START[letter + 1]) {
                letter++;
            }
            sb.append(LETTERS[letter]);
        }
        return sb.toString();
    }
}
