// Stand-in for the phone's media library: the media store's provider (authority "media", the
// MediaStore Images/Audio/Video tables the app queries, filled as the phone's media scanner fills
// them) and the phone's decoders (Robolectric's MediaPlayer and MediaMetadataRetriever shadows,
// told each file's length and a video frame). The files themselves are real and small: a JPEG, a
// WAV, an MP4 whose header gives its length, so the TV stand-in can fetch and measure them.
// Package standin.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * install() gives the phone an empty media store; picture/song/video put a file on the phone's
 * storage and its row in the store. Queries run in SQLite as the app writes them (projection,
 * selection, sort order, and the "distinct" parameter of the folder query).
 */
public final class PhoneLibrary extends ContentProvider {

	private static SQLiteDatabase db;
	private static long clock = 1400000000000L;

	public static void install() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
				+ " datetaken INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
				+ " title TEXT, artist TEXT, duration INTEGER)");
		db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
				+ " datetaken INTEGER, mime_type TEXT, duration INTEGER)");
		Robolectric.setupContentProvider(PhoneLibrary.class, MediaStore.AUTHORITY);
	}

	/** The start's phone: a media store with two camera pictures and a screenshot, two songs, a video. */
	public static void samples() throws IOException {
		install();
		picture("DCIM/Camera", "IMG_0001.jpg", 64, 48);
		picture("DCIM/Camera", "IMG_0002.jpg", 48, 64);
		picture("Pictures/Screenshots", "shot.jpg", 40, 40);
		song("walk.wav", "Walk", "Ann", 6500);
		song("run.wav", "Run", "Bob", 3500);
		video("holiday.mp4", 8400, 64, 48);
	}

	/** A w x h JPEG in folder dir of the phone's storage, taken after the ones before. */
	public static File picture(String dir, String name, int w, int h) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(name.hashCode() & 0xffffff));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", jpeg);
		File f = write(dir, name, jpeg.toByteArray());
		ContentValues v = row(f);
		v.put(MediaStore.Images.Media.DATE_TAKEN, clock += 1000);
		// the scanner's bucket: the folder, its id the hash of its lower-cased path
		v.put(MediaStore.Images.Media.BUCKET_ID, f.getParent().toLowerCase().hashCode());
		v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, f.getParentFile().getName());
		db.insert("images", null, v);
		return f;
	}

	/** A silent WAV of ms milliseconds (8 kHz, 8 bit, mono) in Music/. */
	public static File song(String file, String title, String artist, int ms) throws IOException {
		int n = ms * 8;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		o.writeBytes("RIFF");
		o.writeInt(Integer.reverseBytes(36 + n));
		o.writeBytes("WAVEfmt ");
		o.writeInt(Integer.reverseBytes(16));
		o.writeShort(Short.reverseBytes((short) 1));
		o.writeShort(Short.reverseBytes((short) 1));
		o.writeInt(Integer.reverseBytes(8000));
		o.writeInt(Integer.reverseBytes(8000));
		o.writeShort(Short.reverseBytes((short) 1));
		o.writeShort(Short.reverseBytes((short) 8));
		o.writeBytes("data");
		o.writeInt(Integer.reverseBytes(n));
		for (int i = 0; i < n; i++) {
			o.write(128);
		}
		File f = write("Music", file, b.toByteArray());
		ContentValues v = row(f);
		v.put(MediaStore.Audio.Media.TITLE, title);
		v.put(MediaStore.Audio.Media.ARTIST, artist);
		v.put(MediaStore.Audio.Media.DURATION, ms);
		db.insert("audio", null, v);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), Uri.parse(f.getPath())),
				new ShadowMediaPlayer.MediaInfo(ms, 0));
		return f;
	}

	/** An MP4 of ms milliseconds (its header and some data) in Movies/, with a w x h frame at its middle. */
	public static File video(String name, int ms, int w, int h) throws IOException {
		File f = write("Movies", name, Arrays.copyOf(WebServer.mp4(ms, 4096), 4096));
		ContentValues v = row(f);
		v.put(MediaStore.Video.Media.DATE_TAKEN, clock += 1000);
		v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
		v.put(MediaStore.Video.Media.DURATION, ms);
		db.insert("video", null, v);
		String path = f.getAbsolutePath();
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(w));
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(h));
		ShadowMediaMetadataRetriever.addFrame(path, ms * 1000L / 2, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
		return f;
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static File write(String dir, String name, byte[] data) throws IOException {
		File d = new File(Environment.getExternalStorageDirectory(), dir);
		d.mkdirs();
		File f = new File(d, name);
		try (OutputStream out = new FileOutputStream(f)) {
			out.write(data);
		}
		return f;
	}

	private static ContentValues row(File f) {
		ContentValues v = new ContentValues();
		v.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
		v.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName());
		v.put(MediaStore.MediaColumns.SIZE, f.length());
		return v;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	/** content://media/external/{images|audio|video}/media[?distinct=true] */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		String table = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
		if (db == null || !table.matches("images|audio|video")) {
			return null;
		}
		return db.query("true".equals(uri.getQueryParameter("distinct")), table, projection, selection, args, null,
				null, sortOrder, null);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
