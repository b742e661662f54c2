package com.letv.tracker.enums;

/**
 * Message categories with no id string attached, so code that uses them relies on the constant
 * names.
 */
public enum MsgType {
	App,//应用安装卸载信息
	Widget,//widget统计信息
	Event,//关键事件
	MusicPlay,//音乐播放
	VideoPlay,//视频播放
	SEMSError,
    LogFile
	
}
