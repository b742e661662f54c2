/*
 * Maps each kind of tracked user event to the short string id that getEventId returns, and lets
 * callers check through isExsited whether a raw string is one of those ids. The ids are not always
 * the constant names in lowercase: GoBack reports "back", TakePhoto reports "photo" and
 * SearchResult reports "searchRes".
 */
package com.letv.tracker.enums;

public enum EventType {
	Expose("expose"),
	Click("click"),
	Install("install"),
	Uninstall("uninstall"),
	Upgrade("upgrade"),
	Download("download"),
	Jump("jump"),
	Sync("sync"),
	Upload("upload"),
	SearchResult("searchRes"),
	Book("book"),
	Unbook("unbook"),
	Follow("follow"),
	Exception("exception"),
	Push("push"),
	Sort("sort"), //排序
	SwitchDesktop("switchDesktop"),
	Remove("remove"),//删除
	Open("open"),
	Unopen("unopen"),
	Close("close"),
	GoBack("back"),
	SwitchMode("switchMode"),
	Connect("connect"),
	Share("share"),
	SwitchMessage("switchMess"),
	SwitchApp("switchApp"),
	Set("set"),
	Intercept("intercept"),
	Reminder("reminder"),//提醒
	Receive("receive"),
	Mute("mute"),
	AnswerPhone("answer"),
	Hangup("hangup"),
	LoseConnect("loseConn"),
	Callback("callback"),
	Shortcut("shortcut"),//快捷方式
	TakePhoto("photo"),//摄影
	Record("record"),
	PhotoFilter("filter"),//滤镜
	Unlock("unlock"),
	ShowNoticebar("showNoticebar"),
	ClearMemory("clearMemory"),
	Timeout("timeout"),
	Comment("comment"),//评论
	Up("up"),
	Down("down"),
	Popup("popup"),//弹出
	TopAllocated("top"),//置顶
	Add("add"),
	CallOut("callout"),//呼出
	Copy("copy"),
	Move("move"),//移动
	Send("send"),
	Delete("delete"),//删除
	Compress("compress"),//压缩
	Decompress("decompress"),//解压
	Rename("rename"),//重命名
	Create("create"),//创建
	Switch("switch"),//切换
	Subscrible("subscrible"),//订阅
	Unsubscrible("unsubscrible"),//退订
	Accept("accept"),//接受
	Refuse("refuse"),//拒绝
	NotSure("notsure"),//不确定
	Play("play"),//放音乐
	Update("update"),//更新
	Refresh("refresh"),//刷新
	Glide("glide");//滑动
	
	private String id;
	private EventType(String id){
		this.id = id;
	}
	
	public String getEventId(){
		return id;
	}
	/**
	 * Scans the constants in declaration order and returns true on the first exact, case-sensitive
	 * match of an id, so "Back" gives false while "back" gives true. A null argument also gives
	 * false, since equals on a non-null id returns false for null.
	 */
	public static boolean isExsited(String id){
		for(EventType et: EventType.values()){
			if(et.getEventId().equals(id))
				return true;
		}
		return false;
	}
}
