/*
 * Converts strings between half-width ASCII and full-width forms in both directions. Printable
 * characters are shifted by a fixed code-point offset, and spaces are mapped on their own; every
 * other character passes through unchanged, and null input is returned as null.
 */
package com.synenix.common;

public class BCConvert
{
	//半角转化为全角
    public static String bj2qj(String src)
	{
        if (src == null)
            return src;
        
        // Capacity equals the input length because each input char produces exactly one output
        // char.
        StringBuilder buf = new StringBuilder(src.length());
        char[] ca = src.toCharArray();
        for (int i = 0; i < ca.length; i++)
        {
            // The ASCII space (32) lies outside the 33..126 offset range, so it is mapped by hand
            // to the ideographic space U+3000.
            if (ca[i] == ' ')
            { // 如果是空格，则用全角的空格代替
                buf.append('　');
            }
            else if (ca[i] >= 33 && ca[i] <= 126)
            { // 字符是!到~之间的可见字符
                // Worked example: 'A' (65) + 65248 = 65313, the full-width 'Ａ'.
                buf.append((char) (ca[i] + 65248)); // 全角字符的unicode编码比对应的半角字符的unicode编码大65248，固发生如下转换
            }
            else
            { // 不对空格以及ascii表中其它可见字符之外的字符做任何改动
                buf.append(ca[i]);
            }
        }
        return buf.toString();
    }

    //全角转为半角
    public static String qj2bj(String src)
	{
        if (src == null)
        {
            return src;
        }

        StringBuilder buf = new StringBuilder(src.length());
        char[] ca = src.toCharArray();
        for (int i = 0; i < src.length(); i++)
        {
            // 65281..65374 is exactly 33..126 shifted by 65248, so this reverses bj2qj; for
            // example, 65374 - 65248 = 126, which is '~'.
            if (ca[i] >= 65281 && ca[i] <= 65374)
            { // 如果位于全角！到全角～区间内
                buf.append((char) (ca[i] - 65248)); // 全角字符的unicode编码比对应的半角字符的unicode编码大65248，固发生如下转换
            }
            else if (ca[i] == 12288)
            { // 如果是全角空格
                buf.append(' ');
            }
            else
            { // 不处理非识别区间内的字符
                buf.append(ca[i]);
            }
        }
        return buf.toString();
    }
}
