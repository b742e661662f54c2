/*
 * Signs request parameters with SHA-1 and builds query strings. signParams sorts the keys it
 * keeps, joins them as key=value& between two copies of the secret, hashes the UTF-8 bytes and
 * returns upper-case hex. buildUrl appends the URL-encoded values in the map's own iteration
 * order.
 */
package cn.gardario.request.sign;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * API请求签名专用工具类
 * 
 */
public class SignUtil {

	/**
	 * 拼接带URL编码参数的请求地址
	 */
	public static String buildUrl(String baseURL, Map<String, String> params) {
		StringBuilder url = new StringBuilder();
		url.append(baseURL);
		url.append("?");
		String q = "";
		for (String key : params.keySet()) {
			url.append(q);
			url.append(key);
			url.append("=");
			try {
				// Keys are appended without encoding and only values pass through URLEncoder, so a
				// space in a value becomes "+".
				url.append(URLEncoder.encode(params.get(key), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The separator is set only after the first pair, so {a=1, b=x y} gives
			// "base?a=1&b=x+y".
			q = "&";
		}
		return url.toString();
	}

	public static String sign(Map<String, String> params, String secret) {
		return signParams(params, null, secret);
	}

	/**
	 * 计算签名，keysToRemove 为计算时排除的键
	 */
	public static String signParams(Map<String, String> params,
			List<String> keysToRemove, String secret) {
		String signature = "";
		try {
			StringBuilder paramsStr = new StringBuilder();
			List<String> paramsKey = new ArrayList<String>(params.size());
			paramsKey.addAll(params.keySet());
			if (keysToRemove != null && keysToRemove.size() > 0) {
				for (String key : keysToRemove) {
					paramsKey.remove(key);
				}
			}
			// Sorting by natural String order makes the signature independent of the map's
			// iteration order.
			Collections.sort(paramsKey);
			// With secret s and {b=2, a=1}, the string that gets hashed is "s&a=1&b=2&s".
			paramsStr.append(secret);
			paramsStr.append("&");
			for (String key : paramsKey) {
				paramsStr.append(key).append("=").append(params.get(key))
						.append("&");
			}
			paramsStr.append(secret);
			byte[] sha = sha1(paramsStr.toString());
			signature = toHexString(sha);
		} catch (IOException e) {
			e.printStackTrace();
			// When hashing fails, an empty signature is returned instead of an exception.
			signature = "";
		}
		return signature;
	}

	public static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; ++i) {
			// Masking with 0xFF turns a negative byte such as -1 into 255, giving "FF", and a
			// single digit gets a leading "0", so 10 becomes "0A".
			String d = Integer.toHexString(b[i] & 0xFF);
			if (d.length() == 1)
				sb.append("0");
			sb.append(d.toUpperCase());
		}
		return sb.toString();
	}

	public static byte[] sha1(String string) throws IOException {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.reset();
			byte[] bytes = string.getBytes("UTF-8");
			md.update(bytes);
			return md.digest();
		} catch (GeneralSecurityException e) {
			// A failed digest lookup is rethrown as IOException, which signParams catches.
			throw new IOException(e.getMessage());
		}
	}
}
