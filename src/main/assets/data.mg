# voice recognizer settings, read by cn.gardario.config.AppConfig / RecognizerConfig
recognizer_type=RECOGNIZER_TYPE_USC
recognizer_domain=general
nlu_version=2.0
vad_timeout_before_talk=3000
vad_timeout_after_talk=1000
recording_sample_rate=16000
# set to keep each recording as a .wav file, e.g. %sdcard%/letv/voice
#recording_folder=%sdcard%/letv/voice
# NLU service (iss.getTalk) that PvrThread asks; unset, the request builder's default
nlu_url=http://voice.example
