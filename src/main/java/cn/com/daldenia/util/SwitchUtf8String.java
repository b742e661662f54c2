/*
 * Percent-encodes and decodes URL path segments as UTF-8. The part before the path slash is kept
 * as it is, while each non-empty segment is encoded or decoded on its own and rejoined with "/".
 * For input that does not start with "http:", utfURL instead encodes only the characters above
 * 127.
 */
package cn.com.daldenia.util;

import com.letv.smartControl.tools.LetvLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SwitchUtf8String {
	
	// 以下方法均跳过前10个字符后再查找路径起始的"/"
	public String utfURL(String strIn) throws UnsupportedEncodingException{
		String urlPrex="http:";
		if (!strIn.startsWith(urlPrex)) {
			StringBuffer sbBuffer=new StringBuffer();
			int stringLen=strIn.length();
			for (int i = 0; i < stringLen; i++) {
				char c=strIn.charAt(i);
				// Only non-ASCII characters are encoded, so "a/é" becomes "a/%C3%A9" while "/" and
				// the other ASCII characters stay as they are.
				if (c>127) {
					String uniStr=URLEncoder.encode(String.valueOf(c),"utf-8");
					sbBuffer.append(uniStr);
				}else {
					sbBuffer.append(c);
				}
			}
			return sbBuffer.toString();
		}else {
			String unicodeSign=strIn;
			int urlOffset=strIn.substring(10).indexOf("/");
			if (urlOffset!=-1) {
				unicodeSign=strIn.substring(0, 10+urlOffset);
				// Empty pieces left by leading or doubled slashes are skipped, so "/a//b/" is
				// rebuilt as "/a/b".
				String[] urlString=strIn.substring(10+urlOffset).split("/");
				for (String string : urlString) {
					if (string.length()>0) {
						String uniStr=URLEncoder.encode(string,"utf-8");
						unicodeSign=unicodeSign+"/"+uniStr;
					}
				}
			}
			return unicodeSign;
		}
	}

	public String utfLocalURL(String strIn) throws UnsupportedEncodingException{
		String unicodeSign="";
		int urlOffset=strIn.substring(10).indexOf("/");
		if (urlOffset!=-1) {
			unicodeSign=strIn.substring(0, 10+urlOffset);
			String[] urlString=strIn.substring(10+urlOffset).split("/");
			for (String string : urlString) {
				if (string.length()>0) {
					String uniStr=URLEncoder.encode(string,"utf-8");
					unicodeSign=unicodeSign+"/"+uniStr;
					
				}
			}
		}else {
			// Without a path slash the input is returned unchanged, whereas decodeLocalUrl returns
			// null in the same case.
			return strIn;
		}
		return unicodeSign;
	}
	
	public String decodeUrl(String urlStr){
		LetvLog.i("show_image", "decode url:"+urlStr);
		String url=null;
		String prefix="http:";
		// Input that does not start with "http:" yields null, and so does input with no path
		// slash.
		if (urlStr.startsWith(prefix)) {
			int sufOffSet=urlStr.substring(10).indexOf("/");
			if (sufOffSet==-1) {
				return null;
			}else {
				url=urlStr.substring(0, 10+sufOffSet);
				String[] arr=urlStr.substring(10+sufOffSet).split("/");
				for (String string : arr) {
					if (string.length()>0) {
						try {
							// A segment that fails to decode is left out of the result and the
							// remaining segments are still processed.
							String tempStrString=URLDecoder.decode(string, "utf-8");
							url=url+"/"+tempStrString;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		return url;
	}
	
	
	/**
	 * Works like decodeUrl but without the "http:" check, so any string of at least 10 characters
	 * is processed.
	 */
	public String decodeLocalUrl(String urlStr){
		String url=null;
			int sufOffSet=urlStr.substring(10).indexOf("/");
			if (sufOffSet==-1) {
				return null;
			}else {
				url=urlStr.substring(0, 10+sufOffSet);
				String[] arr=urlStr.substring(10+sufOffSet).split("/");
				for (String string : arr) {
					if (string.length()>0) {
						try {
							String tempStrString=URLDecoder.decode(string, "utf-8");
							url=url+"/"+tempStrString;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}catch(IllegalArgumentException e){
							e.printStackTrace();
						}
					}
				}
			}
		
		return url;
	}
}
