/*
 * Holds a search result: a count and a list of album entries. album_list points at the same list
 * object as data_list, so a change through one shows through the other.
 */
package com.letv.search;

import java.util.List;

public class movieInfo {

    public int data_count;
    public List<DataList> data_list;
    public List<DataList> album_list;//与data_list为同一结果

    public movieInfo(int count, List<DataList> list) {
        data_count = count;
        data_list = list;
        album_list = list;
    }

    /**
     * DataList is an inner class, so each instance needs an enclosing movieInfo, e.g. info.new
     * DataList(...).
     */
    public class DataList {

        public String name;
        public String description;
        public String postS1;
        public String viewPic;
        //专辑id
        public String aid;
        public String src;
        //专辑类型
        public String category;

        public DataList(String name, String desc, String postS1, String viewPic, String aid,
                        String src, String category) {
            this.name = name;
            this.description = desc;
            this.postS1 = postS1;
            this.viewPic = viewPic;
            this.aid = aid;
            this.src = src;
            this.category = category;

        }

        /**
         * Two entries are equal when their aid values match, both null included; other fields are
         * ignored, which lets contains() calls skip repeated albums.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            DataList other = (DataList) obj;
            if (aid == null) {
                if (other.aid != null) {
                    return false;
                }
            } else if (!aid.equals(other.aid)) {
                return false;
            }
            return true;
        }
    }
}
