/*
 * Holds app rows as parallel lists, where index i in name, iconUrl, appID, size and deviceName all
 * describe the same app; the lists start empty.
 */
package com.letv.appstore;

import java.util.ArrayList;
import java.util.List;

public class appInfo {

    public String categoryName;

    public List<String> name = new ArrayList<String>();;
    public List<String> iconUrl = new ArrayList<String>();

    public List<String> appID = new ArrayList<String>();
    public List<String> size = new ArrayList<String>();
    public List<String> deviceName = new ArrayList<String>();

    public appInfo(String categoryName) {
        this.categoryName = categoryName;
    }
}
