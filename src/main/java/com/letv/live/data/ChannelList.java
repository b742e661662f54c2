/*
 * Gson target for the channel-list response, where the top-level channel array becomes a list of
 * ChannelInfo. ChannelInfo is a plain record whose public fields are also reached through getters
 * and setters, so a write through either route changes the same value. Its natural order is by
 * level, so a list of them sorts without a comparator.
 */
package com.letv.live.data;

import java.util.List;

public class ChannelList {
	/**
	 * Gson matches the JSON key channel to this field name, and a body without that key leaves it
	 * null.
	 */
	public List<ChannelInfo> channel;
	
	public static class ChannelInfo implements Comparable<ChannelInfo> {
		/**
		 * Neither int is set by the constructor or shown by toString, so both stay 0 unless
		 * parsing or direct assignment fills them.
		 */
		public int channelBg;

		/**
		 * The only value compareTo looks at.
		 */
		public int level;

		public String name;
		public String endTime;
		public String logo;
		public String letvId;
		public String controlCode;
		public String streamUrl;
		public String streamUrl2;
		public String stream;
		public String beginTime;
		public String channelId;
		public String channelName;
		public String channelEname;
		public String clarityId;
		public String demandId;
		public String dpi;
		public String isUsed;
		public String sourceId;
		public String epgUrl;
		public String srcId;
		public String swfUrl;
		public String watermarkUrl;
		public String ch;
		
		/**
		 * Fills six fields; every other string field stays null until a setter or direct
		 * assignment sets it.
		 */
		public ChannelInfo (String name,String logo,String letvId,String controlCode,String streamUrl,String channelEname){
			this.name = name;
			this.logo = logo;
			this.letvId = letvId;
			this.controlCode = controlCode;
			this.streamUrl = streamUrl;
			this.channelEname = channelEname;
		}
		
		@Override
		public String toString() {
			// Lists every string field in declaration order but leaves out channelBg and level.
			return "ChannelInfo [name=" + name + ", endTime=" + endTime
					+ ", logo=" + logo + ", letvId=" + letvId + ", controlCode="
					+ controlCode + ", streamUrl=" + streamUrl
					+ ", streamUrl2=" + streamUrl2 + ", stream=" + stream
					+ ", beginTime=" + beginTime + ", channelId=" + channelId
					+ ", channelName=" + channelName + ", channelEname="
					+ channelEname + ", clarityId=" + clarityId + ", demandId="
					+ demandId + ", dpi=" + dpi + ", isUsed=" + isUsed
					+ ", sourceId=" + sourceId + ", epgUrl=" + epgUrl
					+ ", srcId=" + srcId + ", swfUrl=" + swfUrl
					+ ", watermarkUrl=" + watermarkUrl + ", ch=" + ch + "]";
		}
		
		
		/**
		 * The getters and setters below only read and write the matching public field; none copies
		 * or checks its value.
		 */
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getEndTime() {
			return endTime;
		}
		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}
		public String getLogo() {
			return logo;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		public String getLetvId() {
			return letvId;
		}
		public void setLetvId(String letvId) {
			this.letvId = letvId;
		}
		public String getControlCode() {
			return controlCode;
		}
		public void setControlCode(String controlCode) {
			this.controlCode = controlCode;
		}
		public String getStreamUrl() {
			return streamUrl;
		}
		public void setStreamUrl(String streamUrl) {
			this.streamUrl = streamUrl;
		}
		public String getStreamUrl2() {
			return streamUrl2;
		}
		public void setStreamUrl2(String streamUrl2) {
			this.streamUrl2 = streamUrl2;
		}
		public String getStream() {
			return stream;
		}
		public void setStream(String stream) {
			this.stream = stream;
		}
		public String getBeginTime() {
			return beginTime;
		}
		public void setBeginTime(String beginTime) {
			this.beginTime = beginTime;
		}
		public String getChannelId() {
			return channelId;
		}
		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}
		public String getChannelName() {
			return channelName;
		}
		public void setChannelName(String channelName) {
			this.channelName = channelName;
		}
		public String getChannelEname() {
			return channelEname;
		}
		public void setChannelEname(String channelEname) {
			this.channelEname = channelEname;
		}
		public String getClarityId() {
			return clarityId;
		}
		public void setClarityId(String clarityId) {
			this.clarityId = clarityId;
		}
		public String getDemandId() {
			return demandId;
		}
		public void setDemandId(String demandId) {
			this.demandId = demandId;
		}
		public String getDpi() {
			return dpi;
		}
		public void setDpi(String dpi) {
			this.dpi = dpi;
		}
		public String getIsUsed() {
			return isUsed;
		}
		public void setIsUsed(String isUsed) {
			this.isUsed = isUsed;
		}
		public String getSourceId() {
			return sourceId;
		}
		public void setSourceId(String sourceId) {
			this.sourceId = sourceId;
		}
		public String getEpgUrl() {
			return epgUrl;
		}
		public void setEpgUrl(String epgUrl) {
			this.epgUrl = epgUrl;
		}
		public String getSrcId() {
			return srcId;
		}
		public void setSrcId(String srcId) {
			this.srcId = srcId;
		}
		public String getSwfUrl() {
			return swfUrl;
		}
		public void setSwfUrl(String swfUrl) {
			this.swfUrl = swfUrl;
		}
		public String getWatermarkUrl() {
			return watermarkUrl;
		}
		public void setWatermarkUrl(String watermarkUrl) {
			this.watermarkUrl = watermarkUrl;
		}
		public String getCh() {
			return ch;
		}
		public void setCh(String ch) {
			this.ch = ch;
		}

		@Override
		public int compareTo(ChannelInfo another) {
			// Ascending by level: with levels 2 and 5 this returns -3, so the level-2 channel
			// sorts first, and equal levels compare as 0.
			return this.level - another.level;
		}
	}
}
