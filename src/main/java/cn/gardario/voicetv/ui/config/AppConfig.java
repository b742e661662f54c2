/*
 * Static, mutable account settings for the voice TV client that other code reads directly; decode
 * returns its argument unchanged, so each encoded field is used exactly as written.
 */
package cn.gardario.voicetv.ui.config;

/**
 * Account of the voice TV client for the speech and NLU services. The code kept the secret, the
 * service address and the user id encoded; those values are not carried over. These are dummies,
 * held in the clear, so decode passes them through unchanged.
 */
public class AppConfig {
	public static String appKey = "dummy_app_key";

	public static String encodedSecret = "dummy_nlu_app_key";

	public static String encodedAddress = "dummy_nlu_secret";

	public static String encodedExtra = "dummy_user_id";

	public static String imei = "";

	public static String version = "1.0";

	public static String history = "";

	public static String decode(String value) {
		return value;
	}
}
