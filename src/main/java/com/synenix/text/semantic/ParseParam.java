package com.synenix.text.semantic;

import com.synenix.sdk.EngineMode;

/**
 * \struct ParseParam
 * \brief 文本语义解析参数
 */
public class ParseParam {
	/**
	 * Cloud is the default engine unless setEngineMode is called.
	 */
	private EngineMode engineMode = EngineMode.CLOUD;	///< 引擎类型(默认为在线)
	/**
	 * 获取使用引擎类型
	 * \return {@link EngineMode}
	 */
	public EngineMode getEngineMode() {
		return engineMode;
	}
	
	/**
	 * 设置使用引擎类型
	 * \param mode {@link EngineMode}
	 */
	public void setEngineMode(EngineMode mode) {
		engineMode = mode;
	}
}
