/*
 * Holds recognizer settings as statics with built-in defaults; load overwrites them from
 * AppConfig, so AppConfig.init must have run first or the defaults stay.
 */
package cn.gardario.config;

public class RecognizerConfig {

	public static String recognizerType = "RECOGNIZER_TYPE_MIX";

	public static String recordingFolder = "";

	public static String recognizerDomain = "";

	public static String nluVersion = "2.0";

	public static int vadTimeoutBeforeTalk = 3 * 1000;

	public static int vadTimeoutAfterTalk = 1 * 1000;

	public static int recordingSampleRate = 16000;

	public static void load() {
		recognizerType = AppConfig.getValue("recognizer_type", recognizerType);
		recordingFolder = AppConfig.getValue("recording_folder",
				recordingFolder);
		nluVersion = AppConfig.getValue("nlu_version", nluVersion);
		recognizerDomain = AppConfig.getValue("recognizer_domain",
				recognizerDomain);

		String config = AppConfig.getValue("vad_timeout_before_talk",
				String.valueOf(vadTimeoutBeforeTalk));
		// A value that does not parse as an integer keeps the current one, e.g. "3s" leaves
		// vadTimeoutBeforeTalk at 3000; the same holds for the two parses below.
		try {
			vadTimeoutBeforeTalk = Integer.parseInt(config);
		} catch (Exception e) {
		}

		config = AppConfig.getValue("vad_timeout_after_talk",
				String.valueOf(vadTimeoutAfterTalk));
		try {
			vadTimeoutAfterTalk = Integer.parseInt(config);
		} catch (Exception e) {
		}

		config = AppConfig.getValue("recording_sample_rate",
				String.valueOf(recordingSampleRate));
		try {
			recordingSampleRate = Integer.parseInt(config);
		} catch (Exception e) {
		}

	}

}
