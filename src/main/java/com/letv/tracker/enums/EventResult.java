/*
 * Maps an event outcome to a numeric string code: success "0", failed "1", cancel "2".
 */
package com.letv.tracker.enums;

public enum EventResult {
	Success("0"),//成功
	Failed("1"),//失败
	Cancel("2");//取消
	private String id;
	private EventResult(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	
	
}
