/*
 * Plain data holder for one parsed result. Each field has only a getter and a setter, with no
 * validation and no derived values. The activity in this document reads only getVideoList and
 * plays its first entry. Setters store references exactly as given, so an array field shares the
 * caller's array, and later changes to that array show through the getter.
 */
package com.letv.remotecontrol.util.FLVCD;

public class Response {

	private String mSource;
	private String mUrl;
	private String mTitle;
	private String[] mFormatList;
	private String[] mFormatCodeList;
	private String mType;
	/**
	 * Stays null until set. The activity checks for null before it reads the first entry.
	 */
	private String[] mVideoList;
	private String mTs;
	private String mTe;
	/**
	 * Stays 0 until setDuration is called. This class does not fix a unit for it.
	 */
	private int mDuration;
	private String mCnote;
	private String mThumbUrl;
	private String mCurrentFormat;

	private String mPt;

	public String getSource() {
		return mSource;
	}

	public void setSource(String mSource) {
		this.mSource = mSource;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String[] getFormatList() {
		return mFormatList;
	}

	public void setFormatList(String[] mFormatList) {
		this.mFormatList = mFormatList;
	}

	public String[] getFormatCodeList() {
		return mFormatCodeList;
	}

	public void setFormatCodeList(String[] mFormatCodeList) {
		this.mFormatCodeList = mFormatCodeList;
	}

	public String getType() {
		return mType;
	}

	public void setType(String mType) {
		this.mType = mType;
	}

	public String[] getVideoList() {
		return mVideoList;
	}

	public void setVideoList(String[] mVideoList) {
		this.mVideoList = mVideoList;
	}

	public String getTs() {
		return mTs;
	}

	public void setTs(String mTs) {
		this.mTs = mTs;
	}

	public String getTe() {
		return mTe;
	}

	public void setTe(String mTe) {
		this.mTe = mTe;
	}

	public int getDuration() {
		return mDuration;
	}

	public void setDuration(int mDuration) {
		this.mDuration = mDuration;
	}

	public String getCnote() {
		return mCnote;
	}

	public void setCnote(String mCnote) {
		this.mCnote = mCnote;
	}

	public String getThumbUrl() {
		return mThumbUrl;
	}

	public void setThumbUrl(String mThumbUrl) {
		this.mThumbUrl = mThumbUrl;
	}

	public String getCurrentFormat() {
		return mCurrentFormat;
	}

	public void setCurrentFormat(String mCurrentFormat) {
		this.mCurrentFormat = mCurrentFormat;
	}

	public String getPt() {
		return mPt;
	}

	public void setPt(String mPt) {
		this.mPt = mPt;
	}

}
