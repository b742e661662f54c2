/*
 * Classifies URLs with regular expressions. isExternPushUrl and isTruePlayUrl upper-case the input
 * and then try fixed patterns through regexReplace, accepting the URL as soon as any one of them
 * matches.
 */
package com.letv.remotecontrol.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularUtil {
    /**
     * Replaces nothing. It returns whether regex matches anywhere in para (find, not a
     * whole-string match), and compiles the pattern again on every call.
     */
    public static boolean regexReplace(String para, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(para);
        if (matcher.find())
            return true;
        else
            return false;
    }

    /**
     * judge url is a pushUrl with existing rule
     * 
     * @param url
     * @return boolean true is pushurl false is not pushurl
     */
    public static boolean isExternPushUrl(String url) {
        boolean judge = false;
        if (url != null) {
            // Upper-casing lets the upper-case patterns match any case; for example, "?vid=1"
            // matches \?VID=.
            url = url.toUpperCase();
            // One marker is enough: a VID query parameter, an /M3U8/ path segment, the host
            // pattern in the fourth test, or a .LETV. or .IT. label.
            if (regexReplace(url, "\\?VID=") || regexReplace(url, "/M3U8/")
                    || regexReplace(url, "\\.LETV\\.") || regexReplace(url, "(.*)(VIDEO\\.PROC\\.SINA\\.CN)(.*)")
                    || regexReplace(url, "\\.IT\\.")) {
                judge = true;
            }
        }
        return judge;
    }

    /**
     * judge url is a video playUrl with existing rule
     * 
     * @param url
     * @return boolean true is playurl false is not playurl
     */
    public static boolean isTruePlayUrl(String url) {
        boolean judge = false;
        if (url != null) {
            // Same upper-casing as above, so the extension tests are case-insensitive. A null url
            // returns false.
            url = url.toUpperCase();
            // Each extension must be followed by a non-word character or the end of the string, so
            // "A.FLV?X=1" and "A.TS" match but "A.TSX" does not. The last test has no leading dot,
            // so "/MP4/X" also matches.
            if (regexReplace(url, "\\.TS(?:\\W|$)") || regexReplace(url, "\\.MTS(?:\\W|$)")
                    || regexReplace(url, "\\.M2TS(?:\\W|$)") || regexReplace(url, "\\.M2T(?:\\W|$)")
                    || regexReplace(url, "\\.M1V(?:\\W|$)") || regexReplace(url, "\\.M2V(?:\\W|$)")
                    || regexReplace(url, "\\.M2P(?:\\W|$)") || regexReplace(url, "\\.TRP(?:\\W|$)")
                    || regexReplace(url, "\\.TP(?:\\W|$)") || regexReplace(url, "\\.PS(?:\\W|$)")
                    || regexReplace(url, "\\.AVI(?:\\W|$)") || regexReplace(url, "\\.MKV(?:\\W|$)")
                    || regexReplace(url, "\\.MKA(?:\\W|$)") || regexReplace(url, "\\.RM(?:\\W|$)")
                    || regexReplace(url, "\\.RV(?:\\W|$)") || regexReplace(url, "\\.RMVB(?:\\W|$)")
                    || regexReplace(url, "\\.FLV(?:\\W|$)") || regexReplace(url, "\\.F4V(?:\\W|$)")
                    || regexReplace(url, "\\.SWF(?:\\W|$)") || regexReplace(url, "\\.DAT(?:\\W|$)")
                    || regexReplace(url, "\\.VOB(?:\\W|$)") || regexReplace(url, "\\.H264(?:\\W|$)")
                    || regexReplace(url, "\\.DIVX(?:\\W|$)") || regexReplace(url, "\\.3G2(?:\\W|$)")
                    || regexReplace(url, "\\.ISO(?:\\W|$)") || regexReplace(url, "\\.M3U8(?:\\W|$)")
                    || regexReplace(url, "\\.MPG(?:\\W|$)") || regexReplace(url, "\\.MPEG(?:\\W|$)")
                    || regexReplace(url, "\\.MOV(?:\\W|$)") || regexReplace(url, "\\.M4V(?:\\W|$)")
                    || regexReplace(url, "\\.M4A(?:\\W|$)") || regexReplace(url, "\\.APE(?:\\W|$)")
                    || regexReplace(url, "\\.VID(?:\\W|$)") || regexReplace(url, "\\.FLAC(?:\\W|$)")
                    || regexReplace(url, "\\.WEBM(?:\\W|$)") || regexReplace(url, "\\.WMV(?:\\W|$)")
                    || regexReplace(url, "\\.WMA(?:\\W|$)") || regexReplace(url, "\\.ASF(?:\\W|$)")
                    || regexReplace(url, "\\.ASF(?:\\W|$)") || regexReplace(url, "MP4(?:\\W|$)")) {
                judge = true;
            }
        }
        return judge;
    }

}
