/*
 * Converts numerals written with Chinese characters, ASCII digits or full-width digits into int
 * values or digit strings. A static table maps each recognised character to a digit, a place unit
 * or zero, and getNumeralValue reads it, returning -1 for anything else. parseChineseNumeral keeps
 * only table characters and reads a run with no units digit by digit. Otherwise it peels off 亿, 万,
 * 千, 百 and 十 from largest to smallest, recursing on the text before each unit. Failures come back
 * as -1 rather than as exceptions.
 */
package com.synenix.common;

import java.util.HashMap;
import java.util.Map;

public class NumberHelper {
    /**
     * Four groups of nine characters, each ordered from one to nine and starting at index 0, 9, 18
     * and 27; the static block depends on this layout.
     */
    private static final Character[] numeralChars = { '一', '二', '三', '四', '五',
            '六', '七', '八', '九', '壹', '贰', '叁', '肆', '伍', '陆', '柒', '捌', '玖',
            '1', '2', '3', '4', '5', '6', '7', '8', '9',
            '１', '２', '３', '４', '５', '６', '７', '８', '９' };

    private static Map<Character, Integer> numeralValues = null;

    static {
        // The first loop gives index i the value i + 1, which is right only for the first group.
        // The next three loops overwrite indices 9 to 35 so that every group maps to 1..9; for
        // example, index 20 ('3') gets 20 - 17 = 3.
        numeralValues = new HashMap<Character, Integer>(40, (float) 0.85);

        for (int i = 0; i < numeralChars.length; i++) {
            numeralValues.put(numeralChars[i], i + 1);
        }

        for (int i = 9; i < 18; i++) {
            numeralValues.put(numeralChars[i], i - 8);
        }

        for (int i = 18; i < 27; i++) {
            numeralValues.put(numeralChars[i], i - 17);
        }

        for (int i = 27; i < 36; i++) {
            numeralValues.put(numeralChars[i], i - 26);
        }

        numeralValues.put('两', 2);

        // Ordinary and formal unit forms share values, so single-character lookups give the same
        // result for either form.
        numeralValues.put('十', 10);
        numeralValues.put('拾', 10);

        numeralValues.put('百', 100);
        numeralValues.put('佰', 100);

        numeralValues.put('千', 1000);
        numeralValues.put('仟', 1000);

        numeralValues.put('万', 10000);
        numeralValues.put('亿', 100000000);

        numeralValues.put('零', 0);
        numeralValues.put('Ｏ', 0);
        numeralValues.put('○', 0);
        numeralValues.put('0', 0);
    }

    private static int getNumeralValue(char c) {
        Integer integer = numeralValues.get(c);
        return integer == null ? -1 : integer;
    }

    /**
     * 只解析数字序列, 不解析单位
     */
    private static int parseDigitSequence(String numeralSeq) {
        if (Utils.StringIsEmpty(numeralSeq)) {
            return -1;
        }

        // Each recognised character adds its value as decimal text, so "二零二四" becomes "2024" and
        // parses to 2024. Unrecognised characters are skipped, and a result that is empty or too
        // large for an int gives -1.
        String str = numeralSeq.trim();
        String digitSeq = "";//数字序列
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (getNumeralValue(ch) != -1) {
                digitSeq += getNumeralValue(ch);
            }
        }

        return parseIntNoException(digitSeq);
    }

    /**
     * 解析中文数字
     * @param numeral 中文数字
     * @param digitUnitsReplaceCnUnits 是否将大写单位(佰、仟、拾)替换为小写单位
     */
    private static int parseChineseNumeral(String numeral, boolean digitUnitsReplaceCnUnits) {
        if (Utils.StringIsEmpty(numeral)) {
            return -1;
        }

        numeral = filterNumerals(numeral);

        // After filtering, a single character is its own value, so "十" gives 10 and "万" gives
        // 10000.
        if (numeral.length() == 1) {
            return getNumeralValue(numeral.charAt(0));
        }

        // Formal units are rewritten so the passes below only search for 百, 千 and 十. Recursive
        // calls pass false because the text has already been rewritten.
        if (digitUnitsReplaceCnUnits) {
            numeral = numeral.replace('佰', '百');
            numeral = numeral.replace('仟', '千');
            numeral = numeral.replace('拾', '十');
        }

        if (isSimpleNumeral(numeral)) {
            return parseDigitSequence(numeral);
        }

        // 零 only marks a skipped place. As a space it stays out of the unit search and is trimmed
        // away later, so "一百零五" becomes "一百 五" and gives 100 + 5 = 105.
        numeral = numeral.replace('零', ' ');

        int value = 0;
        int unitPosition;

        // Each pass splits at the last occurrence of its unit, so the prefix may hold smaller
        // units. For example, in "三千万" the prefix "三千" = 3000 multiplies 万, giving 30000000.
        unitPosition = numeral.lastIndexOf('亿');
        if (unitPosition > -1) {
            value += parseChineseNumeral(numeral.substring(0, unitPosition), false) * 100000000;
            numeral = unitPosition < (numeral.length() - 1)
                    ? numeral.substring(unitPosition + 1, numeral.length()) : "";

            // A lone character after a unit stands for the next lower place, so "一万五" gives 10000
            // + 5 * 1000 = 15000. A lone character worth more than 10 is dropped, and the
            // remainder is cleared in both cases.
            if (numeral.length() == 1) {
                int suffix = getNumeralValue(numeral.charAt(0));
                if (suffix <= 10) {
                    value += suffix * 10000000;
                }

                numeral = "";
            }
        }

        unitPosition = numeral.lastIndexOf('万');
        if (unitPosition > -1) {
            value += parseChineseNumeral(numeral.substring(0, unitPosition), false) * 10000;
            numeral = unitPosition < (numeral.length() - 1)
                    ? numeral.substring(unitPosition + 1, numeral.length()) : "";

            if (numeral.length() == 1) {
                int suffix = getNumeralValue(numeral.charAt(0));
                if (suffix <= 10) {
                    value += suffix * 1000;
                }

                numeral = "";
            }
        }

        unitPosition = numeral.lastIndexOf('千');
        if (unitPosition > -1) {
            value += parseChineseNumeral(numeral.substring(0, unitPosition), false) * 1000;
            numeral = unitPosition < (numeral.length() - 1)
                    ? numeral.substring(unitPosition + 1, numeral.length()) : "";

            if (numeral.length() == 1) {
                int suffix = getNumeralValue(numeral.charAt(0));
                if (suffix <= 10) {
                    value += suffix * 100;
                }

                numeral = "";
            }
        }

        unitPosition = numeral.lastIndexOf('百');
        if (unitPosition > -1) {
            value += parseChineseNumeral(numeral.substring(0, unitPosition), false) * 100;
            numeral = unitPosition < (numeral.length() - 1)
                    ? numeral.substring(unitPosition + 1, numeral.length()) : "";

            if (numeral.length() == 1) {
                int suffix = getNumeralValue(numeral.charAt(0));
                if (suffix <= 10) {
                    value += suffix * 10;
                }

                numeral = "";
            }
        }

        unitPosition = numeral.lastIndexOf('十');
        if (unitPosition > -1) {
            // A 十 with only blanks before it counts as ten, so "十五" gives 10 + 5 = 15.
            if (numeral.substring(0, unitPosition).trim().isEmpty()) {
                value += 10;
            } else {
                value += parseChineseNumeral(numeral.substring(0, unitPosition), false) * 10;
            }
            numeral = unitPosition < (numeral.length() - 1)
                    ? numeral.substring(unitPosition + 1, numeral.length()) : "";
        }

        // Leftover digits are weighted by position, so a remainder "二三" adds 20 + 3. The compound
        // += narrows the double from Math.pow back to int.
        String digitSeq = numeral.trim();
        for (int i = 0; i < digitSeq.length(); i++) {
            value += getNumeralValue(digitSeq.charAt(i)) * Math.pow(10, digitSeq.length() - i - 1);
        }

        return value;
    }

    /**
     * 保留数字和单位, 删除其他字符 keep digit and units, remove other characters
     */
    private static String filterNumerals(String numeral) {
        // Spaces and every other character missing from the table are removed, so "第三章" becomes
        // "三".
        String str = numeral.trim();
        String res = "";
        for (int i = 0; i < str.length(); i++) {
            char chr = str.charAt(i);
            if (getNumeralValue(chr) != -1) {
                res += chr;
            }
        }

        return res;
    }

    /**
     * 输入是否不含亿、百、万、千、十这些单位
     */
    private static boolean isSimpleNumeral(String numeral) {
        // Only the ordinary unit forms are checked, so formal units must already have been
        // rewritten.
        if (numeral.contains("亿") || numeral.contains("百") || numeral.contains("万")
                || numeral.contains("千") || numeral.contains("十")) {
            return false;
        }

        return true;
    }

    /**
     * 解析出的数字是否完整
     */
    public static boolean isNumericStringComplete(String parsedString) {
        // Every character must be in the table and the whole string must also pass
        // Integer.parseInt. So "42" passes, "三" fails, and an empty string fails at parseInt.
        for (int i = 0; i < parsedString.length(); ++i) {
            Integer value = numeralValues.get(parsedString.charAt(i));
            if (null == value) {
                return false;
            }
        }

        return parseIntNoException(parsedString) != -1;
    }

    /**
     * 字符串转换为int, 当字符串不为数字时不抛出异常
     * @return numberString为空或者不是数字时返回-1
     */
    public static int parseIntNoException(String numberString) {
        // Overflow and null also end in the catch, because Integer.parseInt reports them as
        // NumberFormatException. A real input of "-1" cannot be told apart from a failure.
        try {
            return Integer.parseInt(numberString);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int transCnNumericToArabic(String cnNumeric) {
        return parseChineseNumeral(cnNumeric, true);
    }

    public static String transCnNumericToArabicString(String numeric, boolean reserveUnit) {
        if (Utils.StringIsEmpty(numeric)) {
            return "";
        } else if (reserveUnit) {
            // Characters are replaced one at a time without combining units, so "三十" becomes "310"
            // and "五分" becomes "5分". Characters outside the table are copied unchanged.
            String str = numeric.trim();

            String arabic = "";
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                int val = getNumeralValue(ch);
                if (val != -1) {
                    arabic += val;
                } else {
                    arabic += ch;
                }
            }

            return arabic;
        } else {
            // A failed parse comes back as the text "-1".
            return Integer.toString(transCnNumericToArabic(numeric));
        }
    }
}
