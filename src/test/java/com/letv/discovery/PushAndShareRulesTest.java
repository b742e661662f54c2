/*
 * Rule tests for helpers shared by pushing and home play, each driving one helper with small
 * literal inputs. SMB entries are built as anonymous SmbFile subclasses, so the directory and
 * hidden flags are set without a server. The saved-device limit is checked through DiscoryDao on
 * the app's own database.
 */
package com.letv.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.daldenia.util.XmlStringencoding;

import com.letv.discovery.adapter.SmbMediaFileFilter;
import com.letv.discovery.dao.DiscoryDao;
import com.letv.discovery.entity.NetDevice;
import com.letv.discovery.entity.bean.SubtitleTrackItem;
import com.letv.discovery.util.SubtitleUtil;
import com.letv.remotecontrol.TrackedDevices;
import com.letv.smartControl.entity.DeviceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jcifs.smb.SmbFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the push and home-play jobs rest on: DIDL escaping of pushed URLs, subtitle naming and
 * ranking, which share entries are listed, the tracked TV list, and the saved-device limit.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndShareRulesTest {

	@Test
	public void didlEscapesMarkupAndUrlCharacters() {
		// encodeString turns <, >, & and the double quote into XML entities, a space into %20 and
		// + into %2B; null gives an empty string.
		assertEquals("http://h:8888/a&lt;b%20&amp;%20c%2Bd&gt;&quot;.mp4",
				XmlStringencoding.encodeString("http://h:8888/a<b & c+d>\".mp4"));
		assertEquals("", XmlStringencoding.encodeString(null));
		// Only the file name's "+" is escaped for the push URL, not the folders'.
		assertEquals("/sd/a+b/c%2Bd.jpg", XmlStringencoding.encodeSpecialChar("/sd/a+b/c+d.jpg"));
		// A bare name with no slash comes back unchanged, its + included.
		assertEquals("c+d.jpg", XmlStringencoding.encodeSpecialChar("c+d.jpg"));
	}

	@Test
	public void subtitleBodyAndRanking() {
		// The body drops only the last extension, so movie.chs.srt keeps .chs, and a name with no
		// dot has an empty body.
		assertEquals("movie.chs", SubtitleUtil.getFilenameBody("movie.chs.srt"));
		assertEquals("", SubtitleUtil.getFilenameBody("README"));
		List<SubtitleTrackItem> items = new ArrayList<>();
		for (int c : new int[] { 10, 40, 25 }) {
			SubtitleTrackItem item = new SubtitleTrackItem();
			item.confidence = c;
			items.add(item);
		}
		// ComparatorScore orders by confidence from highest to lowest, so 10, 40, 25 sorts to 40,
		// 25, 10.
		Collections.sort(items, new SubtitleUtil.ComparatorScore());
		assertEquals(40, items.get(0).confidence);
		assertEquals(10, items.get(2).confidence);
	}

	private static SmbFile entry(String name, boolean dir, boolean hidden) throws Exception {
		// Overriding isDirectory and isHidden lets the filter be tested without any server
		// answering for the URL.
		return new SmbFile("smb://127.0.0.1/share/" + name) {
			@Override
			public boolean isDirectory() {
				return dir;
			}

			@Override
			public boolean isHidden() {
				return hidden;
			}
		};
	}

	@Test
	public void shareListsFoldersAndMediaOnly() throws Exception {
		SmbMediaFileFilter filter = new SmbMediaFileFilter();
		assertTrue(filter.accept(entry("Films/", true, false)));
		assertTrue(filter.accept(entry("clip.MKV", false, false)));
		assertTrue(filter.accept(entry("song.mp3", false, false)));
		assertTrue(filter.accept(entry("photo.jpeg", false, false)));
		assertFalse(filter.accept(entry("notes.txt", false, false)));
		// Hidden entries are refused even with a media extension, hidden folders such as $IPC/
		// too, while extensions match regardless of case, as clip.MKV shows.
		assertFalse(filter.accept(entry(".hidden.mp4", false, true)));
		assertFalse(filter.accept(entry("$IPC/", true, true)));
	}

	private static DeviceData tv(String uuid, String name) {
		DeviceData d = new DeviceData();
		d.uuid = uuid;
		d.name = name;
		d.displayName = name;
		return d;
	}

	@Test
	public void trackedTvsAreUniqueByUuidAndCanBeRemoved() {
		TrackedDevices tvs = new TrackedDevices();
		// The UUID is compared without regard to case, so UUID:aaaa-1 is a duplicate and is
		// refused; an empty UUID and a null device are refused too.
		assertTrue(tvs.add(tv("uuid:AAAA-1", "Living room")));
		assertFalse(tvs.add(tv("UUID:aaaa-1", "Living room again")));
		assertFalse(tvs.add(tv("", "no id")));
		assertFalse(tvs.add(null));
		DeviceData[] more = { tv("uuid:BBBB-2", "Bedroom"), tv("uuid:CCCC-3", "Kitchen"), tv("uuid:DDDD-4", "Study") };
		for (DeviceData d : more) {
			assertTrue(tvs.add(d));
		}
		assertEquals(4, tvs.size());
		// Every TV found can be looked up and removed again when it leaves the network.
		for (DeviceData d : more) {
			assertTrue(d.name, tvs.contain(d));
			assertTrue(d.name, tvs.remove(d));
		}
		// After the three later TVs are removed, only the first one is left, at index 0.
		assertEquals(1, tvs.size());
		assertEquals("Living room", tvs.get(0).name);
	}

	@Test
	public void savedSharesKeepTheNewestSix() {
		DiscoryDao dao = new DiscoryDao(RuntimeEnvironment.getApplication());
		for (int i = 1; i <= 8; i++) {
			// Each device gets a later time value, 1000 times i, so pc8 is the newest and pc1 the
			// oldest.
			dao.saveDevice(new NetDevice("pc" + i, "smb", "127.0.0." + i, "445", "u", "p", "1", 1000L * i, 1));
		}
		List<NetDevice> saved = dao.getDbDevices();
		// Only the six newest are kept, newest first, so pc8 through pc3 remain and pc1 and pc2
		// are dropped.
		assertEquals(6, saved.size());
		assertEquals("pc8", saved.get(0).getDeviceName());
		assertEquals("pc3", saved.get(5).getDeviceName());
		// pc5 is found despite a different address, port, login and time, so these are not
		// compared. pc1 is not found because the limit dropped it. pc5 with 2 in the field that
		// held 1 when saved is not found either.
		assertTrue(dao.checkInDb(new NetDevice("pc5", "smb", "10.0.0.9", "139", "x", "y", "1", 0L, 0)));
		assertFalse(dao.checkInDb(new NetDevice("pc1", "smb", "127.0.0.1", "445", "u", "p", "1", 0L, 0)));
		assertFalse(dao.checkInDb(new NetDevice("pc5", "smb", "127.0.0.5", "445", "u", "p", "2", 0L, 0)));
	}
}
