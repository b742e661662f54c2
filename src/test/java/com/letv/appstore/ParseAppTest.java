/*
 * Feeds JSON strings to parseApp's static parsers and checks what the app store screens get back:
 * appInfo keeps one list per field with one slot per search result, appList fills one grid object
 * per category key, and appDetailInfo holds a single app. The tests pin down four behaviours:
 * defaults are empty strings, only the first device name is kept, entries that are not objects are
 * skipped, and a bad or cut-off document gives null instead of an exception.
 */
package com.letv.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the app store screens rest on: category lists, search results and details from JSON. */
@RunWith(RobolectricTestRunner.class)
public class ParseAppTest {

	@Test
	public void eachSearchResultShowsItsOwnSize() {
		// The top-level "size" of 99M is ignored. Each result's own size is used, and a result
		// with none gets an empty string, so index i of every list still refers to result i.
		appInfo a = parseApp.parseSearchList("{\"size\":\"99M\",\"searchResults\":["
				+ "{\"appId\":\"301\",\"name\":\"极速赛车\",\"size\":\"18.2M\",\"deviceName\":[\"手柄\"]},"
				+ "{\"appId\":\"302\",\"name\":\"象棋大师\",\"deviceName\":[\"九键遥控器\",\"x\"]}]}");
		assertEquals(List.of("极速赛车", "象棋大师"), a.name);
		assertEquals(List.of("18.2M", ""), a.size);
		// Only the first device name of each result is kept; the second result's "x" is dropped.
		assertEquals(List.of("手柄", "九键遥控器"), a.deviceName);
		assertEquals(List.of("", ""), a.iconUrl);
	}

	@Test
	public void searchWithoutResultsOrWithABadResultGivesNull() {
		// The second call shows that one result with only a name makes the whole search null, not
		// a shorter list.
		assertNull(parseApp.parseSearchList("{\"total\":0}"));
		assertNull(parseApp.parseSearchList("{\"searchResults\":[{\"name\":\"a\"}]}"));
	}

	@Test
	public void categoriesFillTheirOwnGrids() {
		// The 7 in the game array is not an object, and the expected single name shows it is
		// skipped.
		appList l = parseApp.parseAppList("{\"游戏\":[{\"appId\":\"301\",\"appName\":\"极速赛车\",\"icon\":\"i\"},7],"
				+ "\"棋牌\":[{\"appId\":\"302\"}]}");
		assertEquals(List.of("极速赛车"), l.game.name);
		assertEquals(List.of("301"), l.game.appID);
		assertEquals(List.of(""), l.chess.name);
		// A category missing from the JSON leaves an empty list, not null.
		assertEquals(0, l.video.name.size());
	}

	@Test
	public void detailJoinsModelsAndKeepsFirstDevice() {
		appDetailInfo d = parseApp.parseAppDetail("{\"name\":\"极速赛车\",\"apk\":\"http://m/r.apk\",\"images\":[\"p1\",\"p2\"],"
				+ "\"models\":[\"S40\",\"S50\"],\"deviceName\":[\"手柄\",\"x\"]}");
		assertEquals("极速赛车", d.name);
		assertEquals("http://m/r.apk", d.apkUrl);
		assertEquals("", d.size);
		assertEquals(List.of("p1", "p2"), d.images);
		// The models print joined by a comma with no space.
		assertEquals("S40,S50", d.models.toString());
		assertEquals("手柄", d.deviceName);
	}

	@Test
	public void cutOffDetailOrListIsNone() {
		assertNull(parseApp.parseAppDetail("{\"name\":\"极速赛车\",\"apk\":\"http://m/r"));
		assertNull(parseApp.parseAppList("{\"游戏\":[{\"appId\":\"301\""));
	}

	/**
	 * Missing images must not stop the parser before it reads models and deviceName.
	 */
	@Test
	public void detailWithoutImagesStillReadsModelsAndDevice() {
		appDetailInfo d = parseApp.parseAppDetail("{\"name\":\"象棋大师\",\"models\":[\"S40\"],\"deviceName\":[\"九键遥控器\"]}");
		assertEquals(0, d.images.size());
		assertEquals("S40", d.models.toString());
		assertEquals("九键遥控器", d.deviceName);
	}
}
