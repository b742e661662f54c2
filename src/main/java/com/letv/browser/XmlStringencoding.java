package com.letv.browser;

public class XmlStringencoding
{
  public String replaceString(String strData, String slipstr, String replacestr)
  {
    if (strData == null)
      return null;

    String strSrc = "";

    // An empty slipstr is found at every position, so the loop below never ends; callers must pass
    // a non-empty search string.
    int subPos = strData.indexOf(slipstr);
    if (subPos < 0) {
      return strData;
    }

    // Each pass keeps the text before the match plus replacestr, then searches only the remainder,
    // so inserted text is never rescanned.
    while (subPos >= 0) {
      strSrc = strSrc + strData.substring(0, subPos) + replacestr;
      strData = strData.substring(subPos + slipstr.length());

      subPos = strData.indexOf(slipstr);
    }

    return strSrc + strData;
  }

  public String encodeString(String strData)
  {
    // "&" must be replaced first; done later it would turn the "&" of "&lt;" into "&amp;lt;". A
    // null input gives "" rather than null.
    return strData == null ? "" : replaceString(replaceString(replaceString(replaceString(replaceString(strData, "&", "&amp;"), "<",
        "&lt;"), ">", "&gt;"), "'", "&apos;"), "\"", "&quot;");
  }
}
