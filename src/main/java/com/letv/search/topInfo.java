/*
 * Holds one home-page row as parallel lists, where index i in each list describes the i-th item
 * that topList.add appended, and data_count counts those items.
 */
package com.letv.search;

import java.util.ArrayList;
import java.util.List;

/** 每一栏的详细信息 */
public class topInfo {

	public topInfo(String string_typeID) {
		flag = string_typeID;
	}

	public int data_count = 0;// 此栏总共的项目数
	public String flag = null;// 此栏的id
	
	public List<String> name = new MyArr();// 每项的名字
	public List<String> descrip = new MyArr();

	public List<String> detailTypes = new MyArr();
	public List<String> img_url = new ArrayList<String>();// 每项的图片url

	public List<String> paramValue = new ArrayList<String>();
	public List<String> iptvAlbumId = new ArrayList<String>();
	public List<String> playurl = new ArrayList<String>();
	public List<String> src = new ArrayList<String>();
	
	public List<String> getName() {
		return name;
	}

	/**
	 * Returns detailTypes, not descrip.
	 */
	public List<String> getDes() {
		return detailTypes;
	}

	public List<String> getImgUrl() {
		return img_url;
	}

	public List<String> getParamValue() {
		return paramValue;
	}

	/***
	 * 处理子项目数目不一样但是数据库得查询的不为空
	 * 
	 */
	class MyArr extends ArrayList<String> {

		/**
		 * Returns an empty string instead of throwing for an index past the end, so name, descrip
		 * and detailTypes can be read at any index; the ArrayList fields still throw.
		 */
		@Override
		public String get(int index) {
			String mstr = "";
			try {
				mstr = super.get(index);
			} catch (IndexOutOfBoundsException e) {

			}
			return mstr;
		}

	}

}
