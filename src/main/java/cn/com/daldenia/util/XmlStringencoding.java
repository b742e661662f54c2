package cn.com.daldenia.util;

public class XmlStringencoding {
	/**
	 * 
	 * @param encodeStr
	 * @return 处理特殊字符
	 */
	public static String encodeSpecialChar(String encodeStr){
		int lastIndex=encodeStr.lastIndexOf("/");
		if (lastIndex!=-1) {
			// Only the last path segment is changed: "+" becomes "%2B", and the directories are
			// left as they are.
			String fileNameString=encodeStr.substring(lastIndex+1,encodeStr.length());
			fileNameString=XmlStringencoding.replaceString(fileNameString, "+", "%2B");
			String result=encodeStr.substring(0, lastIndex)+"/"+fileNameString;
			return result;
		}
		return encodeStr;
	}
	/**
	 * 替换字符串
	 * @param strData 原字符串
	 * @param regex	需要替换的字符串
	 * @param replacement	替换后的字符串
	 * @return	String 返回替换后的字符串
	 */
	public static String replaceString(String strData,String regex,String replacement){
		if (strData==null) {
			return null;
		}
		String strResultString="";
		int index=0;
		if ((index=strData.indexOf(regex))>=0) {
			while (index>=0) {
				strResultString+=strData.substring(0, index)+replacement;
				strData=strData.substring(index+regex.length());
				index=strData.indexOf(regex);
			}
			strResultString+=strData;
			return strResultString;
		}
		return strData;
	}
	
	
	/**
	 * 用XML格式对字符串进行编码
	 * @param strData 输入的待编码字符串
	 * @return 编码后的的字符串
	 */
	public static String encodeString(String strData){
		if (strData==null) {
			return "";
		}else {
			String strEncodeString=strData;
			// "&" must be replaced first, or the "&" inside the later entities would be escaped
			// again. For example, "a<b" becomes "a&lt;b", not "a&amp;lt;b".
			String arrReplaceString[]={
					"&","&amp;","<","&lt;",">","&gt;","&apos;","&apos;","\"","&quot;",
					" ","%20","+","%2B"
			};
			int i=0,j=1;
			for (i = 0,j=1; i < arrReplaceString.length; i+=2,j+=2) {
				strEncodeString=replaceString(strEncodeString,arrReplaceString[i], arrReplaceString[j]);
			}
			return strEncodeString;
		}
	}
	
}
