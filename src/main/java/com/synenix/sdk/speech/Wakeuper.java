/*
 * Runs keyword wakeup on the same session thread and config classes that Understander uses. The
 * constructor fixes recognition mode 1 and continuous work mode, and the setters write further
 * fields into that one config. start then hands the config and a listener to a fresh
 * UnderstanderThread. Only one session is held at a time, and cancel is the only method here that
 * ends it.
 */
package com.synenix.sdk.speech;

import com.synenix.common.LeleApp;
import com.synenix.sdk.EngineMode;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.proguard.UnderstanderConfig;
import com.synenix.sdk.proguard.UnderstanderThread;

import java.util.ArrayList;

/**
 * 语音唤醒
 */
public class Wakeuper {
    private UnderstanderThread session = null;
    private UnderstanderConfig params = null;

    /**
     * 构造函数
     */
    public Wakeuper() {
        this.params = new UnderstanderConfig();
        // Set here with no setter, so every Wakeuper uses recognition mode 1.
        this.params.setRecogMode(1);
        this.params.setWorkMode(Understander.WorkMode.CONTINUOUS);
    }

    /**
     * 取消当前语音识别
     */
    public void cancel() {
        if (this.session != null) {
            this.session.cancelTask();
            this.session = null;
        }
    }

    /**
     * 设置引擎类型
     *
     * @param mode {@link EngineMode}
     */
    public void setEngineMode(EngineMode mode) {
        params.setEngineMode(mode);
    }

    /**
     * 设置MIC配置
     *
     * @param mode MIC模式
     */
    public void setMicMode(int mode) {
        params.setRecorderFrame(mode);
    }

    /**
     * 设置是否使用VAD切割功能
     *
     * @param enable true:开启VAD；false:关闭VAD
     */
    public void setVadEnable(boolean enable) {
        params.setVadEnabled(enable);
    }

    /**
     * 设置VAD语音前端判断时间
     *
     * @param head 时间值
     */
    public void setVadHead(int head) {
        params.setVadFrameSize(head);
    }

    /**
     * 设置VAD语音后端判断时间
     *
     * @param tail 时间值
     */
    public void setVadTail(int tail) {
        params.setVadEndTime(tail);
    }

    /**
     * 设置VAD判断语音点数
     *
     * @param threshold 点数值
     */
    public void setVadThreshold(int threshold) {
        params.setVadSpeechTime(threshold);
    }

    /**
     * 设置唤醒词列表
     */
    public void setWakeupWords(ArrayList<WakeupWord> wakeupWords) {
        params.setWakeupWords(wakeupWords);
    }

    /**
     * 开始语音识别
     *
     * @param l {@link UnderstanderListener}
     * @return ErrorCode {@link ErrorCode}
     */
    public ErrorCode start(UnderstanderListener l) {
        ErrorCode err;
        if (!LeleApp.isInited()) {
            err = ErrorCode.UTILITY_UNINITIALIZED;
        } else {
            // Any running session is cancelled and dropped first, so a second start replaces the
            // old session instead of adding another.
            if (session != null) {
                session.cancelTask();
                session = null;
            }
            session = new UnderstanderThread();
            err = session.setup(params, l);
            if (err == ErrorCode.NONE) {
                session.start();
            } else {
                // When setup fails, the thread is never started and the field is cleared, which
                // leaves cancel a no-op.
                session = null;
            }
        }
        return err;
    }

}
