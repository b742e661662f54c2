/*
 * Pins down RegularUtil's two URL predicates with sample URLs. isTruePlayUrl accepts a media
 * extension only where it ends a word, in either letter case and also before a query string.
 * isExternPushUrl accepts a vid parameter, an m3u8 path segment or a known host. Both answer false
 * for null.
 */
package com.letv.remotecontrol.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The URL rules the site guide's push and the players rest on. */
public class RegularUtilTest {

	@Test
	public void mediaExtensionsArePlayUrlsOnlyAtAWordEnd() {
		assertTrue(RegularUtil.isTruePlayUrl("http://127.0.0.1/media/20011.mp4"));
		assertTrue(RegularUtil.isTruePlayUrl("http://h/live/cctv1.ts?stream_id=cctv1"));
		assertTrue(RegularUtil.isTruePlayUrl("http://h/a.M3U8"));
		assertFalse(RegularUtil.isTruePlayUrl("http://h/tsunami.html"));
		assertFalse(RegularUtil.isTruePlayUrl(null));
	}

	@Test
	public void pushUrlsAreKnownByVidM3u8OrHost() {
		assertTrue(RegularUtil.isExternPushUrl("http://h/play?vid=20011"));
		assertTrue(RegularUtil.isExternPushUrl("http://www.letv.com/ptv/1.html"));
		assertTrue(RegularUtil.isExternPushUrl("http://h/m3u8/1"));
		assertFalse(RegularUtil.isExternPushUrl("http://tv.sohu.com/20011.shtml"));
		assertFalse(RegularUtil.isExternPushUrl(null));
	}
}
