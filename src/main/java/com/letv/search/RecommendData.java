/*
 * Builds the recommendation page from a parsed hot guide. The banner and each of the sixteen
 * columns are looked up by flag in the guide's map and wrapped in a Section. Sections hold the
 * guide's own lists, and only the banner's kinds are rewritten into a new list.
 */
package com.letv.search;

import java.util.List;

/**
 * The recommendation page of TopRecommendActivity: the banner ("首页" of the hot guide) and the
 * sixteen columns of the hot guide, in topList's order; a column the guide lacks is empty.
 */
class RecommendData {

	/** One column: parallel lists, entry i of each describing one video. */
	static class Section {
		final String title;
		/**
		 * Taken from data_count, and RecommendAdapter uses it as the row count.
		 */
		int count;
		List<String> names;
		List<String> imageUrls;
		List<String> playUrls;
		List<String> types;
		List<String> albumIds;

		Section(topInfo info) {
			title = info.flag;
			count = info.data_count;
			names = info.name;
			imageUrls = info.img_url;
			playUrls = info.playurl;
			types = info.detailTypes;
			albumIds = info.iptvAlbumId;
		}
	}

	Section banner, firstSection, secondSection, thirdSection, fourthSection, fifthSection, sixthSection,
			seventhSection, eighthSection, ninthSection, tenthSection, eleventhSection, twelfthSection,
			thirteenthSection, fourteenthSection, fifteenthSection, sixteenthSection;

	/** Sorts the hot guide's columns (parseJsonStr.parseHotOnlineData) into the page. */
	RecommendData(topList guide) {
		// Array position i becomes the (i+1)th section field, so reordering this array reorders
		// the page.
		topInfo[] order = { guide.dfilm, guide.ent, guide.letvcp, guide.threedfilm, guide.film, guide.tv,
				guide.cartoon, guide.letvmk, guide.variety, guide.music, guide.fengshang, guide.sportinfo,
				guide.dolby, guide.yuanxian, guide.sports, guide.live };
		Section[] s = new Section[order.length];
		for (int i = 0; i < order.length; i++) {
			s[i] = section(guide, order[i]);
		}
		banner = section(guide, guide.bigImage);
		// For example, categories "电影", "动漫" and "综艺" become "movie", "drama" and "other".
		banner.types = bannerTypes(banner.types);
		firstSection = s[0];
		secondSection = s[1];
		thirdSection = s[2];
		fourthSection = s[3];
		fifthSection = s[4];
		sixthSection = s[5];
		seventhSection = s[6];
		eighthSection = s[7];
		ninthSection = s[8];
		tenthSection = s[9];
		eleventhSection = s[10];
		twelfthSection = s[11];
		thirteenthSection = s[12];
		fourteenthSection = s[13];
		fifteenthSection = s[14];
		sixteenthSection = s[15];
	}

	/** The banner's kinds as TopRecommendActivity reads them; the hot guide names the category ("电影"...). */
	private static List<String> bannerTypes(List<String> categories) {
		List<String> types = new java.util.ArrayList<String>();
		for (String c : categories) {
			// Only 电影 maps to movie, and 电视剧 and 动漫 map to drama. Any other value, null included,
			// maps to other.
			types.add("电影".equals(c) ? "movie" : "电视剧".equals(c) || "动漫".equals(c) ? "drama" : "other");
		}
		return types;
	}

	/** The guide's column of empty's flag, or empty when the guide has none. */
	private static Section section(topList guide, topInfo empty) {
		// empty serves both as the lookup key, through its flag, and as the fallback when the map
		// has no entry. A missing column is therefore built from empty itself.
		topInfo info = guide.cateGoryInfos.get(empty.flag);
		return new Section(info != null ? info : empty);
	}
}
