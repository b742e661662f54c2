/*
 * A plain holder of one category entry's fields as public strings, with no behavior of its own.
 */
package com.letv.search;

class CategoryInfo {
	public String name;
	
	public String src;
	
	public String detailType;
	
	public String iptvAlbumId;
	
	public String pushFlag;
	
	public String flag;
	
	public String descri;
	
	public String img_url;
	
	public String paramValue;

	
	public String play_url;

	

}
