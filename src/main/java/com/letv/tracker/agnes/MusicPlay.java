/*
 * Records one music playback as tracker messages. Setters hold per-play fields, each event method
 * (launch, init, load, play, buffer, seek, pause, heartbeat and so on) appends an Action, and
 * buildMessage drains everything pending into an IMusicPlay. Most fields are one-shot:
 * buildMessage copies a set value into the message and then clears it, so it is sent once unless
 * set again. songId is the exception and is resent only after startPlay rearms songIdReported. The
 * id, appId and run id are attached to every message built, and the app version is attached when
 * it has its required fields.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IMusicPlay;
import com.letv.tracker.enums.BufferCause;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.MusicPlayMode;
import com.letv.tracker.enums.NetworkModel;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.msg.bean.Version;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 定义音频播放服务接口
 *
 */
public final class MusicPlay {
	
	/**
	 * Random UUID with the dashes removed, made once per instance; setPreMusic on a later play
	 * copies it to link the two plays.
	 */
	private String id;	//本次音乐播放的ID
	private String appId;
	private Version appVer;
	private String appRunId;
	private String songId;	 //音乐的ID
	private String albumId;	//当前播放所属的专辑ID
	private int musicLength; //播放时长
	private String bitStream; //比特率
	private String from;	//来源
	private String station;	//音频台
	private NetworkModel networkModel; //网络类型
	private String preMusicId;	 //上一首播放的ID
	/**
	 * True once songId has gone out in a message; startPlay resets it so the next build sends the
	 * song id again.
	 */
	private boolean songIdReported = false;	
	/**
	 * Heartbeat counter for this play; it is pre-incremented, so the first heartbeat carries 1.
	 */
	private int heartCount;
	/**
	 * Null unless the four-argument constructor was used; only a non-null value is put into
	 * messages.
	 */
	private String widgetId; //某一小部件ID

	private Map<String, String> props = new HashMap<String, String>();
	private List<Action> acts = new ArrayList<Action>();

	MusicPlay(String appId, String runId, Version app_ver) {
		this.appId = appId;
		this.appVer = app_ver;
		this.appRunId = runId;
		this.id = UUID.randomUUID().toString().replace("-", "");
	}

	MusicPlay(String appId, String runId, Version app_ver, String widgetId) {
		this.appId = appId;
		this.appVer = app_ver;
		this.appRunId = runId;
		this.widgetId = widgetId;
		this.id = UUID.randomUUID().toString().replace("-", "");
	}

	public String getId() {
		return this.id;
	}

	public String getAppVersion() {
		// Precondition: appVer must be non-null, since it is dereferenced here. Returns null when
		// the version lacks its required fields, and buildMessage then omits app_version.
		if (appVer.hasRequiredFields())
			return appVer.toString();
		else
			return null;
	}

	/**
	 * 设置音乐ID
	 * @param songId 音乐ID
	 */
	public void setSongId(String songId) {
		this.songId = songId;
	}
	
	/**
	 * 设置音乐所属专辑ID
	 * @param albumId 专辑ID
	 */
	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}
	
	public void setMusicLength(int musicLength) {
		this.musicLength = musicLength;
	}
	
	/**
	 * 设置音乐码流
	 * @param bitStream 码流
	 */
	public void setBitStream(String bitStream) {
		this.bitStream = bitStream;
	}
	
	public void setFrom(String from) {
		this.from = from;
	}
	
	/**
	 * 设置所属电台ID
	 * @param station 电台ID
	 */
	public void setStation(String station) {
		this.station = station;
	}
	
	/**
	 * 设置网络模式
	 * @param networkModel 网络模式
	 */
	public void setNetworkModel(NetworkModel networkModel) {
		this.networkModel = networkModel;
	}
	
	
	/**
	 * 设置上一首音乐播放
	 * @param preOne 上一首音乐播放
	 */
	public void setPreMusic(MusicPlay preOne) {
		// Only the earlier play's id is kept, and preOne must be non-null.
		this.preMusicId = preOne.getId();
	}
	
	/**
	 * 设置播放模式
	 * @param mode 播放模式
	 */
	public void setPlayMode(MusicPlayMode mode) {
		// A null mode is ignored; the mode is sent as a property, not as a message field.
		if (mode != null)
			props.put("playMode", mode.toString());
	}
	
	/**
	 * 增加音乐播放的属性
	 * @param propName 属性名称
	 * @param propValue 属性值
	 */
	public void addProp(String propName, String propValue) {
		// Names for which Key.isExsited returns true are stored under an "ERR:" prefix, so the
		// value is kept but flagged.
		if (!Key.isExsited(propName)) {
			props.put(propName, propValue);
		}
		else {
			props.put("ERR:"+propName, propValue);
		}
	}
	
	/**
	 * 增加音乐属性
	 * @param propName 属性名称Key
	 * @param propValue 属性值
	 */
	public void addProp(Key propName, String propValue) {
		props.put(propName.getKeyId(), propValue);
	}
	
	public void launch() {
		Action action = new Action("launch");
		acts.add(action);
	}
	
	/**
	 * 音频播放器的初始化
	 */
	public void startInit() {
		Action action = new Action("start_init");
		acts.add(action);
	}
	
	public void endInit() {
		Action action = new Action("end_init");
		acts.add(action);
	}
	
	/**
	 * 音频播放器的实际加载过程
	 */
	public void startLoad() {
		Action action = new Action("start_load");
		acts.add(action);
	}
	
	public void endLoad() {
		Action action = new Action("end_load");
		acts.add(action);
	}
	
	/**
	 * 开始播放
	 */
	public void startPlay() {
		Action action = new Action("start_play");
		acts.add(action);
		
		// Rearms songId reporting so the next buildMessage includes the song id again.
		this.songIdReported = false;
	}
	
	/**
	 * 码流切换
	 * @param bitStream 目标码流
	 */
	public void switchBitStream(String bitStream) {
		Action action = new Action("switch_bit_stream");
		action.addProp("bitStream", bitStream);
		acts.add(action);
	}
	
	/**
	 * 电台切换
	 * @param stationId 目标电台ID
	 */
	public void switchStation(String stationId) {
		Action action = new Action("switch_station");
		action.addProp("stationId", stationId);
		acts.add(action);
	}
	
	/**
	 * 网络模式切换
	 * @param networkModel 目标网络模式
	 */
	public void switchNetworkModel(NetworkModel networkModel) {
		Action action = new Action("switch_network_model");
		if (networkModel != null)
			action.addProp("networkModel", networkModel.getId());
		acts.add(action);
	}

	/**
	 * 播放心跳
	 * @param prg 真实播放时长
	 * @param interval 当前心跳间隔时长        
	 */
	public void sendHeartbeat(int prg, int interval) {
		Action action = new Action("heartbeat");
		action.addProp("prg", String.valueOf(prg));
		action.addProp("interval", String.valueOf(interval));
		// Heartbeats 1, 2, 3 carry heartCount "1", "2", "3"; startPlay does not reset this
		// counter.
		action.addProp("heartCount", String.valueOf(++heartCount));
		acts.add(action);
	}
	
	/**
	 * 切换播放模式
	 * @param playMode 播放模式
	 */
	public void switchPlayMode(MusicPlayMode playMode) {
		Action action = new Action("switch_play_mode");
		if (playMode != null)
			action.addProp("playMode", playMode.toString());
		acts.add(action);
	}
	
	/**
	 * 跳转 (包括前进与后退)
	 * @param prg 原时间节点
	 * @param moment 跳转到的时间节点
	 */
	public void moveTo(int prg, int moment) {
		Action action = new Action("move_to");
		action.addProp("from", String.valueOf(prg));
		action.addProp("to", String.valueOf(moment));
		acts.add(action);
	}
	
	/**
	 * 开始缓冲
	 * @param prg 开始缓冲时真实播放时长
	 * @param cause 导致开始缓冲的原因
	 */
	public void beginBuffer(int prg, BufferCause cause) {
		Action action = new Action("begin_buffer");
		action.addProp("prg", String.valueOf(prg));
		if (cause != null)
			action.addProp("cause", cause.getId());
		acts.add(action);
	}
	
	/**
	 * 结束缓冲
	 */
	public void endBuffer() {
		Action action = new Action("end_buffer");
		acts.add(action);
	}
	
	/**
	 * 停止播放
	 * @param prg 停止播放时的播放时长
	 */
	public void cancel(int prg) {
		Action action = new Action("cancel");
		action.addProp("prg", String.valueOf(prg));
		acts.add(action);
	}
	
	/**
	 * 播放结束
	 */
	public void finish() {
		Action action = new Action("finish");
		acts.add(action);
	}
	
	/**
	 * 播放失败
	 * @param prg 播放失败时的播放时长
	 * @param errorMessage 导致播放失败的原因
	 */
	public void failed(int prg, String errorMessage) {
		Action action = new Action("failed");
		action.addProp("prg", String.valueOf(prg));
		action.addProp("errMsg", errorMessage);
		acts.add(action);
	}
	
	/**
	 * 暂停
	 * @param prg 暂停时的播放时长
	 */
	public void pause(int prg) {
		Action action = new Action("pause");
		action.addProp("prg", String.valueOf(prg));
		acts.add(action);
	}
	
	/**
	 * 恢复暂停
	 * @param prg 恢复播放时的播放时长
	 */
	public void resume(int prg) {
		Action action = new Action("resume");
		action.addProp("prg", String.valueOf(prg));
		acts.add(action);
	}

	/**
	 * 往MusicPlay当中添加额外的事件记录
	 * @param prg 事件发生时的播放时间节点 
	 * @param acName 事件名称
	 * @param duration 事件耗时
	 */
	public void addAction(int prg, String acName, int duration) {
		// Custom events get an "ext_" prefix, so acName "seek" is recorded as "ext_seek".
		Action action = new Action("ext_"+acName);
		action.addProp("prg", String.valueOf(prg));
		action.addProp("duration", String.valueOf(duration));
		acts.add(action);
	}
	
	/**
	 * 往MusicPlay当中添加额外的事件记录 
	 * @param prg 事件发生时的播放时间节点 
	 * @param acName 事件名称
	 * @param duration 事件耗时
	 * @param props 额外属性
	 */
	public void addAction(int prg, String acName, int duration, HashMap<String, String> props) {
		Action action = new Action("ext_"+acName);
		action.addProp("prg", String.valueOf(prg));
		action.addProp("duration", String.valueOf(duration));
		// props must be non-null; its entries are added after prg and duration.
		for (Map.Entry<String, String> entry : props.entrySet()) {
			action.addProp(entry.getKey(), entry.getValue());
		}
		acts.add(action);
	}

	public IMusicPlay buildMessage() {
		IMusicPlay imp = new IMusicPlay();
		boolean anyUpdate = false;
		
		// Unlike the other fields, songId is not cleared; songIdReported blocks resending until
		// startPlay, so a play spread over several messages sends songId only in the first.
		if (songId != null && !songIdReported) { //每次播放的第一条消息需要填上songId
			imp.setSongId(songId);
			songIdReported = true;
			anyUpdate = true;
		}
		
		if (albumId != null) {
			imp.setAlbumId(albumId);
			albumId = null;
			anyUpdate = true;
		}
		
		// -1 marks the length as consumed; since only positive values pass, a length of 0 or below
		// is never sent.
		if (musicLength > 0) {
			imp.setMusicLength(musicLength);
			musicLength = -1;
			anyUpdate = true;
		}
		
		if (bitStream != null) {
			imp.setBitStream(bitStream);
			bitStream = null;
			anyUpdate = true;
		}
		
		if (from != null) {
			imp.setFrom(from);
			from = null;
			anyUpdate = true;
		}
		
		if (station != null) {
			imp.setStation(station);
			station = null;
			anyUpdate = true;
		}
		
		// The network model is sent as its id string.
		if (networkModel != null) {
			imp.setNetworkModel(networkModel.getId());
			networkModel = null;
			anyUpdate = true;
		}
		
		if (preMusicId != null) {
			imp.setPreMusicId(preMusicId);
			preMusicId = null;
			anyUpdate = true;
		}

		// Actions are converted in the order they were recorded.
		if (!acts.isEmpty()) {
			List<Action> temp = this.acts;
			this.acts = new ArrayList<Action>();

			List<IAction> iacts = new ArrayList<IAction>();
			for (Action ac : temp) {
				iacts.add(Converter.convertAction(ac));
			}

			imp.setActs(iacts);
			anyUpdate = true;
		}

		// A message is built when any field or action was pending or props is non-empty. For
		// example, after only setPlayMode, props holds playMode, so a message with just id, appId,
		// time and props is sent.
		if (anyUpdate || !props.isEmpty()) {
			imp.setTime(System.currentTimeMillis());
			imp.setId(id);
			imp.setAppId(appId);
			if (this.getAppVersion() != null)
			    props.put("app_version", this.getAppVersion());
			if (widgetId != null)
				imp.setWidgetId(widgetId);
			props.put("app_run_id", appRunId);
			
			// Props are swapped for a fresh map, so playMode and custom props are each sent once.
			Map<String, String> temp = this.props;
			this.props = new HashMap<String, String>();
			imp.setProps(temp);
		}
		else {
			// Null signals that nothing was pending.
			imp = null;
		}
        
		return imp;

	}

}
