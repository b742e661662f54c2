/*
 * Checks the static parsers of parseJsonStr against small hand-written JSON strings. Each test
 * feeds one input and asserts on the fields of the returned object, with no shared state between
 * tests. The cases cover nested JSON strings, episode filtering and renumbering, source dropping,
 * per-site URL replacement, hot-item grouping, and null results.
 */
package com.letv.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the online-video screens rest on: details, sources and the hot guide from JSON. */
@RunWith(RobolectricTestRunner.class)
public class ParseJsonStrTest {

	@Test
	public void posterGivenAsQuotedStringIsRead() {
		// The images value is itself an escaped JSON string, so the parser must decode it a second
		// time to reach the ar34 poster.
		detailInfo d = parseJsonStr.parseMovieDetail("{\"images\":\"{\\\"ar34\\\":{\\\"300*400\\\":\\\"http://p/1.png\\\"}}\","
				+ "\"videoList\":[{\"vid\":\"3\"}]}");
		assertEquals("http://p/1.png", d.picUrl);
		// The only video has a vid but no url, and the play URL is expected as empty, not null.
		assertEquals("", d.playUrl);
	}

	@Test
	public void seriesKeepsOnlyEpisodesWhenFilteredAndRenumbers() {
		// With the filter flag true, the videoType 180002 entry is expected dropped while the
		// untyped entry stays.
		tvDetailInfo t = parseJsonStr.parseTvDetail("{\"categoryName\":\"电视剧\",\"images\":{\"ar34\":{\"120*160\":\"s\"}},"
				+ "\"videoList\":[{\"url\":\"e1\",\"videoType\":\"180001\"},{\"url\":\"tr\",\"videoType\":\"180002\"},"
				+ "{\"url\":\"e2\"}]}", true);
		assertEquals(List.of("e1", "e2"), t.playUrl);
		// Numbering restarts over the kept episodes, so e2 gets "2" rather than its original
		// position 3.
		assertEquals(List.of("1", "2"), t.aorder);
		assertEquals(2, t.episodesCount);
		assertEquals("电视剧", t.subCategory);
		assertEquals("s", t.picUrl);
	}

	@Test
	public void sourcesDropInvalidAndSecondarySites() {
		assertArrayEquals(new String[] { "letv", "sohu" }, parseJsonStr.parseVideoSource(
				"[{\"site\":\"letv\"},{\"site\":\"pptv\"},{\"site\":\"iqiyi\"},{\"nosite\":1},{\"site\":\"sohu\"}]"));
		// iqiyi, dropped above alongside other sites, is kept when it is the only source.
		assertArrayEquals(new String[] { "iqiyi" }, parseJsonStr.parseVideoSource("[{\"site\":\"iqiyi\"}]"));
	}

	@Test
	public void siteUrlsReplaceTheEpisodeList() {
		String sites = "[{\"site\":\"letv\",\"videoList\":[{\"url\":\"L1\"}]},{\"site\":\"sohu\",\"videoList\":[{\"url\":\"S1\"},{}]}]";
		assertEquals("L1", parseJsonStr.parseMovieInfoFromSite(sites, "letv"));
		// A site absent from the list gives null.
		assertNull(parseJsonStr.parseMovieInfoFromSite(sites, "qq"));
		tvDetailInfo t = parseJsonStr.parseTvDetail("{\"videoList\":[{\"url\":\"old\"}]}", false);
		parseJsonStr.parseTvInfoFromSite(sites, t, "sohu");
		// sohu's second video has no url, so it comes back as "", and the old list is replaced
		// rather than appended to.
		assertEquals(List.of("S1", ""), t.playUrl);
		assertEquals(List.of("1", "2"), t.aorder);
		assertEquals(2, t.episodesCount);
	}

	@Test
	public void hotGuideGroupsByTypeAndSkipsBadItems() {
		topList tl = parseJsonStr.parseHotOnlineData("{\"videos\":["
				+ "{\"tvType\":\"电影\",\"filename\":\"A\",\"paramValue\":\"{\\\"aid\\\":\\\"1\\\",\\\"src\\\":\\\"2\\\"}\"},"
				+ "{\"tvType\":\"电影\",\"filename\":\"B\"},"
				+ "{\"tvType\":\"综艺\",\"filename\":\"C\",\"paramValue\":\"not json\"},"
				+ "{\"filename\":\"D\"}]}");
		// One group only: C's paramValue is not JSON and D has no tvType, so neither forms a
		// group.
		assertEquals(1, tl.cateGoryInfos.size());
		topInfo films = tl.cateGoryInfos.get("电影");
		assertEquals(2, films.data_count);
		assertEquals(List.of("A", "B"), films.name);
		// Album id and src come from A's paramValue JSON, which is also kept verbatim.
		assertEquals("1", films.iptvAlbumId.get(0));
		assertEquals("2", films.src.get(0));
		assertEquals("{\"aid\":\"1\",\"src\":\"2\"}", films.paramValue.get(0));
		assertNull(parseJsonStr.parseHotOnlineData(null));
	}

	@Test
	public void searchResultsParseAndBadJsonGivesNull() {
		movieInfo m = parseJsonStr.parse("{\"data_count\":1,\"data_list\":[{\"name\":\"星际归途\",\"aid\":\"10001\",\"src\":\"1\"}]}");
		assertEquals(1, m.data_count);
		assertEquals("10001", m.data_list.get(0).aid);
		assertNull(parseJsonStr.parse("{not json"));
	}
}
