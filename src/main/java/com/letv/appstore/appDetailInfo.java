/*
 * Holds one app's detail as filled by parseApp.parseAppDetail: public fields, mostly strings taken
 * as text from the JSON, with screenshot URLs as a list and controller models joined by commas.
 */
package com.letv.appstore;

import java.util.List;

public class appDetailInfo {
    
    public String name;              //应用名称
    public String apkUrl;            //应用的下载地址
    public String packageName;       //应用的包名
    public String rating;          //用户评分
    public String size;              //应用的大小
    public String des;               //应用的描述
    public String createTime;        //创建时间
    public String version;           //应用的版本
    public String developer;         //开发者
    public String downLoadCount;     //下载次数
    public List<String> images;     //应用截图地址（可多张）
    public String iconUrl;      //应用图标地址
    public String avgRating;
    public StringBuffer models;
    public String deviceName;
}
