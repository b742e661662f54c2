/*
 * Groups five fixed categories, each an appInfo named by its key in the list JSON.
 */
package com.letv.appstore;

public class appList {

//  {"游戏":[{"appName":...,"icon":...,"appId":...}],
//  "视频":[],"教育":[],"应用":[],"棋牌":[]}
    
    public appInfo game=new appInfo("游戏");
    public appInfo video=new appInfo("视频");
    public appInfo app=new appInfo("应用");
    public appInfo education=new appInfo("教育");
    public appInfo chess=new appInfo("棋牌");
    
}
