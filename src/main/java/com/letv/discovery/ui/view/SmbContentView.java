package com.letv.discovery.ui.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.daldenia.music.ImagePushCtrlActivity;

import com.letv.discovery.adapter.SmbFileAdapter;
import com.letv.discovery.adapter.SmbMediaFileFilter;
import com.letv.discovery.dao.DiscoryDao;
import com.letv.discovery.entity.NetDevice;
import com.letv.discovery.entity.SmbFileWraper;
import com.letv.discovery.entity.bean.SubtitleTrackItem;
import com.letv.discovery.entity.bean.VideoBean;
import com.letv.discovery.manager.ContainerUIManager;
import com.letv.discovery.service.SmbService;
import com.letv.discovery.util.FileUtil;
import com.letv.discovery.util.MediaManager;
import com.letv.discovery.util.MimeUtils;
import com.letv.discovery.util.SubtitleUtil;
import com.letv.remotecontrol.util.DialogManager;
import com.letv.smartControl.R;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class SmbContentView extends BaseView implements AdapterView.OnItemClickListener {

	private static final String TAG = SmbContentView.class.getSimpleName();
	/**
	 * Values for Message.what sent to mHandler; only the UPDATELIST and SET_CUR* codes have their
	 * own case there.
	 */
	public final static int DISMISSDIALOG = 1000;
	private final static int SHOWDIALOG = 1001;
	private final static int UPDATELIST = 1002;
	private final static int SHOW_LOGIN = 1003;
	private final static int SET_CURIMAGE_LIST = 1004;
	private final static int SET_CURVIDEO_LIST = 1005;
	private final static int SET_CURAUDIO_LIST = 1006;

	protected static final int userConnectTime = 0;
	protected static final boolean isSecondUserConnect = false;
	private ListView mListView;
	private GridView mGridView;
	private ProgressBar smbPb;
	private List<SmbFileWraper> smbwList;
	private SmbFileAdapter smbAdapter;
	private SearchTask task;
	/**
	 * Stays true until the first non-empty plain listing. searchFile reads it, and failures copy
	 * it into the bundle as "isfirstenter" for the login view.
	 */
	private boolean isFirstEnter = true;
	/**
	 * No code in this class changes this flag, so every search records the listed folder's name,
	 * path and parent.
	 */
	private boolean backPressed = true;
	private boolean isEnterFolder;
	private String rootPath;
	private String currentPath;
	private String parentPath;
	private String currentFolderName;
	private boolean smbExceptionOccure;
	public String smbExceptionStr;
	private List<String> titleList;
	/**
	 * Lock taken by the background task around its name sorts.
	 */
	private Object mLock = new Object();
	private TextView tvTitle;
	private ImageButton btnBack;
	public boolean persionDennyConnect;
	private String mSmbHost;
	private int mSmbPort;
	private String mSmbUser;
	private String mSmbPassword;
	private String mimeType;
	/**
	 * Image entries of the folder searched while loadImage was set, handed to MediaManager before
	 * the image viewer starts.
	 */
	private List<SmbFileWraper> mCurItems;
	/**
	 * Video or audio beans built by the last media search. Under loadAudio or loadVideo this list
	 * is stored in map under currentPath, and gotoPlayMusic and gotoPlayVideo read it back.
	 */
	private ArrayList<VideoBean> mCurVideoList;
	private VideoBean mCurVideoItem;
	private VideoBean mCurAudioItem;
	private ArrayList<SubtitleTrackItem> mCurVideoSubList;
	/**
	 * Folder path to media bean list, refilled by media searches and rebuilt empty on every
	 * onResume.
	 */
	private HashMap<String, ArrayList<VideoBean>> map;
	/**
	 * Name of the last clicked file without its extension. The subtitle scan compares it with each
	 * file's name body.
	 */
	private String mCurVideoName;
	private boolean loadVideo;
	private boolean loadImage;
	private int mCurImagePosition;
	private String mCurImageName;
	private boolean loadAudio;
	private String httpReq;
	private String ipVal;
	private int portVal;

	public SmbContentView(Context context, Bundle bundle) {
		super(context, bundle);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public int getViewID() {
		return 0;
	}

	@Override
	public void init() {
		// Must run before onResume, because searches and onPause use these lists and views.
		showView = View.inflate(context, R.layout.netstorage_smb_connect, null);
		smbwList = new ArrayList<SmbFileWraper>();
		mCurItems = new ArrayList<SmbFileWraper>();
		mCurVideoList = new ArrayList<VideoBean>();

		titleList = new ArrayList<String>();
		initView();
	}

	@Override
	public void onBackPressed() {
		// Cancels the listing if it is still running and clears the media flags, so the search
		// below is a plain folder listing.
		DialogManager.cancleFileSearchPopupWindow();
		task.cancel(true);
		loadImage = loadAudio = loadVideo = false;
		// At the root, back leaves this view. Otherwise the parent becomes currentPath and is then
		// listed. A null parentPath makes currentPath null, and the next back press would
		// throw.
		if (currentPath.equals(rootPath)) {
			ContainerUIManager.getInstance().onBack();
		} else {
			currentPath = parentPath;
			if (parentPath != null) {
				searchFile(parentPath);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		DialogManager.cancleFileSearchPopupWindow();
		task.cancel(true);
		loadImage = loadAudio = loadVideo = false;
		smbwList.clear();
		if(smbAdapter != null) {
			smbAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The search popup stays up until a SearchTask's onPostExecute cancels it.
		DialogManager.showfileSearchPopupWindow(context, getView(), null);
		setTitleCheck(bundle.getString("smb_host"));
		if (bundle != null && bundle.containsKey("isfirstenter")) {
			isFirstEnter = bundle.getBoolean("isfirstenter");
		}
		// Fresh subtitle list and folder cache on each resume, so cached media lists never outlive
		// a pause.
		mCurVideoSubList = new ArrayList<SubtitleTrackItem>();
		map = new HashMap<String, ArrayList<VideoBean>>();

		if (bundle != null && bundle.containsKey("smb")) {
			mSmbHost = bundle.getString("smb_host");
			NetDevice nd = new NetDevice();
			nd.setDeviceName(mSmbHost);
			nd.setConnectType("smb");
			// A missing port falls back to FileUtil.port; a non-numeric one makes Integer.parseInt
			// throw NumberFormatException.
			if (bundle.getString("smb_port") == null) {
				mSmbPort = FileUtil.port;
			} else {
				mSmbPort = Integer.parseInt(bundle.getString("smb_port"));
			}
			mSmbUser = bundle.getString("smb_user");
			mSmbPassword = bundle.getString("smb_pwd");

			if (mSmbUser != null && !mSmbUser.equals("") && mSmbUser.length() > 0) {
				searchFile("smb://" + Uri.encode(mSmbUser) + ":" + Uri.encode(mSmbPassword) + "@" + mSmbHost + "/");
				rootPath = "smb://" + Uri.encode(mSmbUser) + ":" + Uri.encode(mSmbPassword) + "@" + mSmbHost + "/";
			} else {
				searchFile("smb://" + mSmbHost + "/");
				rootPath = "smb://" + mSmbHost + "/";
			}
			currentPath = rootPath;
		}
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.smb_file_list);
		btnBack = (ImageButton) findViewById(R.id.tv_detail_back);
		tvTitle = (TextView) findViewById(R.id.tv_detail_title);
	}

	/**
	 * Each row fades in over 50 ms while sliding from one row height above into place. A delay of
	 * 0.5 starts each row half a duration, 25 ms, after the one before.
	 */
	private void buildLayoutAnimation(ListView mListView) {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);

		mListView.setLayoutAnimation(controller);
	}

	@Override
	protected void setLisener() {
		mListView.setOnItemClickListener(SmbContentView.this);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Strips every "/" and "$", so "share$/" shows as "share". Each accepted name is also appended
	 * to titleList.
	 */
	private void setTitleCheck(String s) {
		if (s != null && s.length() > 0 && !s.equals("")) {
			String s1 = s.replace("/", "").replace("$", "");
			tvTitle.setText(s1);
			titleList.add(s1);
		}
	}

	/**
	 * Created with no Looper argument, so it runs on the thread that built this view, and the
	 * viewer launches and list refreshes below happen there.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case UPDATELIST:
				buildOrUpdate();

				break;
			case SET_CURIMAGE_LIST:
				// Turns the clicked row's position in the full listing into an index among images,
				// matched by name, and falls back to 0. For example, rows [dirA, a.txt, b.jpg,
				// c.jpg] with a click on 3 give images [b.jpg, c.jpg] and index 1.
				SmbFileWraper smbImg = smbwList.get(mCurImagePosition);
				int pos = 0;
				for (int i = 0; i < mCurItems.size(); i++) {
					if (smbImg.getName().equals(mCurItems.get(i).getName())) {
						pos = i;
						break;
					}
				}
				MediaManager.getInstance().setmSmbImageList(mCurItems);
				Intent intent = new Intent();
				intent.setClass(SmbContentView.this.context, ImagePushCtrlActivity.class);
				intent.putExtra("player_index", pos);
				intent.putExtra("cur_image_name", mCurImageName);
				intent.putExtra("smb_image", "smb_image");
				SmbContentView.this.context.startActivity(intent);

				break;
			case SET_CURVIDEO_LIST:
				// Sends a view intent with no data URI. Only the extras carry the name and the
				// URL, where "%2F" from Uri.encode is turned back into "/".
				Intent itv = new Intent(Intent.ACTION_VIEW);
				Bundle bv = new Bundle();
				bv.putSerializable("name", mCurVideoItem.filename);
				bv.putSerializable("url", mCurVideoItem.path.replace("%2F", "/"));
				itv.putExtras(bv);
				SmbContentView.this.context.startActivity(itv);

				break;

			case SET_CURAUDIO_LIST:
				// Names the music player activity explicitly inside this app's own package.
				Intent mit = new Intent(Intent.ACTION_VIEW);
				ComponentName mcomponentName = new ComponentName(SmbContentView.this.context.getPackageName(),
						"cn.com.daldenia.music.MusicPlayerActivity");

				mit.setComponent(mcomponentName);
				Bundle mb = new Bundle();
				mb.putSerializable("url", mCurAudioItem.path);
				mit.putExtras(mb);
				SmbContentView.this.context.startActivity(mit);

				break;
			default:
				break;
			}

		};
	};

	/**
	 * Callbacks for the login dialog's two buttons, passed straight to DialogManager.
	 */
	public interface OnPreformeListener {
		void setPositiveButtonClick(String userName, String password);

		void setNegativeButtonClick();
	}

	public void showLoginDialog(Context context, OnPreformeListener listener) {
		DialogManager.showLoginDialog(context, listener);
	}

	/**
	 * The adapter is built once over smbwList itself, so later changes to that list show after
	 * notifyDataSetChanged. Each update replays the row animation and scrolls to the top.
	 */
	private void buildOrUpdate() {
		if (smbAdapter == null) {
			smbAdapter = new SmbFileAdapter(mListView, context, smbwList);
			mListView.setAdapter(smbAdapter);
		}
		buildLayoutAnimation(mListView);
		mListView.setSelection(0);
		smbAdapter.notifyDataSetChanged();

	}

	class SearchTask extends AsyncTask<String, Void, Void> {
		private String mPath;
		private List<SmbFileWraper> listed; // the rows found, shown by onPostExecute on the UI thread

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only a plain listing blanks the visible rows at the start. A media search keeps
			// them, so the clicked position still indexes the same rows.
			if (!loadAudio && !loadImage && !loadVideo) {
				if (smbwList != null) {
					smbwList.clear();
				}
				if (smbAdapter != null) {
					smbAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected Void doInBackground(String... params) {
			if (!isCancelled()) {
				try {
					mPath = params[0];
					SmbFile smbFile = new SmbFile(mPath);
					// Records the path and parent as jcifs reports them; onBackPressed later uses
					// parentPath as the folder to go back to.
					if (backPressed) {
						currentFolderName = smbFile.getName();
						currentPath = smbFile.getPath();
						parentPath = smbFile.getParent();
					}

					List<SmbFile> dirList = new ArrayList<SmbFile>();
					List<SmbFile> fileList = new ArrayList<SmbFile>();
					SmbFile[] fs = null;
					try {
						// On SmbAuthException or NullPointerException the login view is posted and
						// fs stays null, so no rows are built from this folder.
						fs = smbFile.listFiles(new SmbMediaFileFilter());
					} catch (SmbAuthException e) {
						e.printStackTrace();
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// The login view gets "isfirstenter". Only a failure after the
								// first successful entry also sets persionDennyConnect.
								if (bundle == null)
									bundle = new Bundle();
								if (isFirstEnter) {
									bundle.putBoolean("isfirstenter", true);
								} else {
									bundle.putBoolean("isfirstenter", false);
									persionDennyConnect = true;
								}
								ContainerUIManager.getInstance().replaceView(SmbLoginView.class, bundle);
							}
						});
					} catch (NullPointerException e) {
						e.printStackTrace();
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								ContainerUIManager.getInstance().replaceView(SmbLoginView.class, null);
							}
						});

					}

					// The media collections are emptied only when the folder could be listed, and
					// then refilled from it.
					if (fs != null) {
						if (!mCurVideoList.isEmpty()) {
							mCurVideoList.clear();
						}
						if (!mCurItems.isEmpty()) {
							mCurItems.clear();
						}

						for (SmbFile f : fs) {
							// Hidden entries and printer shares never appear as rows.
							if (f.isHidden() || f.getType() == SmbFile.TYPE_PRINTER) {
								continue;
							}
							if (f.isDirectory()) {
								dirList.add(f);
							} else {
								fileList.add(f);
								// The extension is the text after the last dot, passed on without
								// lowercasing. A name with no dot is looked up whole.
								if (loadImage) {
									String extStr = f.getName();
									String ext = extStr.substring(extStr.lastIndexOf(".") + 1, extStr.length());
									mimeType = MimeUtils.guessMimeTypeFromExtension(ext);
									if (mimeType != null && mimeType.startsWith("image")) {
										SmbFileWraper sw = new SmbFileWraper();
										sw.setDirctory(false);
										sw.setName(f.getName());
										sw.setParent(f.getParent());
										sw.setPath(f.getPath());
										sw.setSize(f.length());
										mCurItems.add(sw);
									} else {
										continue;
									}
								} else if (loadVideo) {
									String extStr = f.getName();
									String ext;
									if (!extStr.contains(".")) {
										ext = "*/*";
									} else {
										extStr.substring(0, extStr.lastIndexOf("."));
										ext = extStr.substring(extStr.lastIndexOf(".") + 1, extStr.length());
									}
									mimeType = MimeUtils.guessMimeTypeFromExtension(ext.toLowerCase());
									if (mimeType != null && mimeType.startsWith("video")) {

										VideoBean vb = new VideoBean();
										String smbpath = f.getPath().substring(6);
										try {
											smbpath = Uri.encode(smbpath, "UTF-8");
										} catch (Exception e) {
											e.printStackTrace();
										}
										vb.path = httpReq + smbpath;
										vb.filename = extStr;
										vb.mimeType = mimeType;

										// Scans every listed file for subtitles of this video. A
										// file qualifies when its name ends with a SUFFIX entry
										// preceded by a LANGUAGE entry. Its confidence is the two
										// entries' weights added, plus 50 when the name is exactly
										// body + language + suffix. A file with another stem but
										// the same ending gets only the weights.
										for (SmbFile sf : fs) {
											if (sf.isFile()) {
												String subextStr = sf.getName();
												String body = SubtitleUtil.getFilenameBody(extStr);

												for (Object[] suff : SubtitleUtil.SUFFIX) {
													if (subextStr.endsWith((String) suff[0])) {
														for (Object[] lang : SubtitleUtil.LANGUAGE) {
															if (subextStr
																	.endsWith((String) lang[0] + (String) suff[0])) {
																SubtitleTrackItem item = new SubtitleTrackItem();
																item.path = httpReq + sf.getPath().substring(6);
																item.title = subextStr;
																item.embedded = false;
																item.confidence = (Integer) suff[1] + (Integer) lang[1];
																if (subextStr.equals(body + lang[0] + suff[0])) {
																	item.confidence += 50;
																} else {
																	item.confidence += 0;
																}
																if (vb.subtitles == null) {
																	vb.subtitles = new ArrayList<SubtitleTrackItem>();
																}
																vb.subtitles.add(item);
																// When the clicked file's name body equals this
																// video's body, the same item is also added to
																// mCurVideoItem's subtitles. The break leaves only
																// the language loop; further suffix entries are
																// still tried.
																if (mCurVideoName != null
																		&& mCurVideoName.equals(body)) {
																	if (mCurVideoItem.subtitles == null) {
																		mCurVideoItem.subtitles = new ArrayList<SubtitleTrackItem>();
																	}
																	mCurVideoItem.subtitles.add(item);
																}
																break;
															}
														}
													}
												}
											}
										}

										// Subtitles are ordered by SubtitleUtil.ComparatorScore
										// after the scan.
										if (vb.subtitles != null && !vb.subtitles.isEmpty()) {
											SubtitleUtil.ComparatorScore comparator = new SubtitleUtil.ComparatorScore();
											Collections.sort(vb.subtitles, comparator);
										}
										if (mCurVideoItem.subtitles != null && !mCurVideoItem.subtitles.isEmpty()) {
											SubtitleUtil.ComparatorScore comparator = new SubtitleUtil.ComparatorScore();
											Collections.sort(mCurVideoItem.subtitles, comparator);
										}
										mCurVideoList.add(vb);
										// mCurVideoSubList is replaced only when it already holds
										// items.
										if (!mCurVideoSubList.isEmpty()) {
											mCurVideoSubList.clear();
											mCurVideoSubList.addAll(mCurVideoItem.subtitles);
										}
									} else {
										continue;
									}
								} else if (loadAudio) {
									// Mirrors the video branch for audio types, attaching
									// name-matched subtitles to mCurAudioItem.
									String extStr = f.getName();
									String ext;
									if (!extStr.contains(".")) {
										ext = "*/*";
									} else {
										extStr.substring(0, extStr.lastIndexOf("."));
										ext = extStr.substring(extStr.lastIndexOf(".") + 1, extStr.length());
									}
									mimeType = MimeUtils.guessMimeTypeFromExtension(ext.toLowerCase());
									if (mimeType != null && mimeType.startsWith("audio")) {

										VideoBean vb = new VideoBean();
										String smbpath = f.getPath().substring(6);
										try {
											smbpath = Uri.encode(smbpath, "UTF-8");
										} catch (Exception e) {
											e.printStackTrace();
										}
										vb.path = httpReq + smbpath;
										vb.filename = extStr;
										vb.mimeType = mimeType;

										for (SmbFile sf : fs) {
											if (sf.isFile()) {
												String subextStr = sf.getName();
												String body = SubtitleUtil.getFilenameBody(extStr);

												for (Object[] suff : SubtitleUtil.SUFFIX) {
													if (subextStr.endsWith((String) suff[0])) {
														for (Object[] lang : SubtitleUtil.LANGUAGE) {
															if (subextStr
																	.endsWith((String) lang[0] + (String) suff[0])) {
																SubtitleTrackItem item = new SubtitleTrackItem();
																item.path = httpReq + sf.getPath().substring(6);
																item.title = subextStr;
																item.embedded = false;
																item.confidence = (Integer) suff[1] + (Integer) lang[1];
																if (subextStr.equals(body + lang[0] + suff[0])) {
																	item.confidence += 50;
																} else {
																	item.confidence += 0;
																}
																if (vb.subtitles == null) {
																	vb.subtitles = new ArrayList<SubtitleTrackItem>();
																}
																vb.subtitles.add(item);
																if (mCurVideoName != null
																		&& mCurVideoName.equals(body)) {
																	if (mCurAudioItem.subtitles == null) {
																		mCurAudioItem.subtitles = new ArrayList<SubtitleTrackItem>();
																	}
																	mCurAudioItem.subtitles.add(item);
																}
																break;
															}
														}
													}
												}
											}
										}
										if (vb.subtitles != null && !vb.subtitles.isEmpty()) {
											SubtitleUtil.ComparatorScore comparator = new SubtitleUtil.ComparatorScore();
											Collections.sort(vb.subtitles, comparator);
										}
										if (mCurAudioItem.subtitles != null && !mCurAudioItem.subtitles.isEmpty()) {
											SubtitleUtil.ComparatorScore comparator = new SubtitleUtil.ComparatorScore();
											Collections.sort(mCurAudioItem.subtitles, comparator);
										}
										mCurVideoList.add(vb);
										if (!mCurVideoSubList.isEmpty()) {
											mCurVideoSubList.clear();
											mCurVideoSubList.addAll(mCurAudioItem.subtitles);
										}
									} else {
										continue;
									}
								}
							}
						}
						// Caches the media list under the folder being listed, so a later click in
						// the same folder can skip a search.
						if (loadAudio || loadVideo) {
							map.put(currentPath, mCurVideoList);
						}
					}

					List<SmbFileWraper> dList = new ArrayList<SmbFileWraper>();
					List<SmbFileWraper> fList = new ArrayList<SmbFileWraper>();
					listed = new ArrayList<SmbFileWraper>();

					// Folders are kept once per name. Their size field takes getExpiration()
					// instead of a length.
					for (SmbFile f : dirList) {
						boolean isExist = false;
						SmbFileWraper sfw = new SmbFileWraper();
						sfw.setDirctory(true);
						sfw.setName(f.getName());
						sfw.setPath(f.getPath());
						sfw.setParent(f.getParent());
						sfw.setSize(f.getExpiration());

						for (int i = 0; i < dList.size(); i++) {
							if (f.getName().equals(dList.get(i).getName())) {
								isExist = true;
							}
						}
						if (isExist) {
							continue;
						} else {
							dList.add(sfw);
						}
					}

					synchronized (mLock) {
						// Case-insensitive order, so "apple" comes before "Banana".
						Collections.sort(dList, new Comparator<SmbFileWraper>() {
							@Override
							public int compare(SmbFileWraper lhs, SmbFileWraper rhs) {
								return lhs.getName().compareToIgnoreCase(rhs.getName());
							}
						});
					}

					listed.addAll(dList);

					// Unlike folders, files are not checked for repeated names.
					for (SmbFile f : fileList) {
						SmbFileWraper sfw = new SmbFileWraper();
						sfw.setDirctory(false);
						sfw.setName(f.getName());
						sfw.setPath(f.getPath());
						sfw.setParent(f.getParent());
						sfw.setSize(f.length());
						fList.add(sfw);
					}

					synchronized (mLock) {
						Collections.sort(fList, new Comparator<SmbFileWraper>() {
							@Override
							public int compare(SmbFileWraper lhs, SmbFileWraper rhs) {
								return lhs.getName().compareToIgnoreCase(rhs.getName());
							}
						});
					}

					listed.addAll(fList);

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (SmbException e) {
					e.printStackTrace();
					smbExceptionOccure = true;
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							if (bundle == null)
								bundle = new Bundle();
							if (isFirstEnter) {
								bundle.putBoolean("isfirstenter", true);
							} else {
								bundle.putBoolean("isfirstenter", false);
								persionDennyConnect = true;
							}
							ContainerUIManager.getInstance().replaceView(SmbLoginView.class, bundle);
						}

					});
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Rows are replaced only when the task got as far as building listed.
			if (listed != null) {
				smbwList.clear();
				smbwList.addAll(listed);
			}
			DialogManager.cancleFileSearchPopupWindow();
			// Each media flag is used for one search only. Audio and video players were already
			// started in gotoPlay*, so those flags are just cleared, and only images need a
			// message to start their viewer.
			if (loadImage) {
				mHandler.sendEmptyMessage(SET_CURIMAGE_LIST);
				loadImage = false;
			} else if (loadAudio) {
				loadAudio = false;
			} else if (loadVideo) {
				loadVideo = false;
			} else {
				if (!smbwList.isEmpty()) {
					// A first successful, non-empty listing saves the device once (checked in the
					// database first) and shows the success toast, also after a login (which clears
					// isFirstEnter). Later listings push the folder name onto the title instead.
					NetDevice nd = new NetDevice(mSmbHost, "letv_smb", mSmbHost, mSmbPort + "", mSmbUser, mSmbPassword, "smb",
							System.currentTimeMillis(), 1);
					DiscoryDao mDao = new DiscoryDao(context);
					// With isFirstEnter true, a device already in the database is not saved again,
					// but the success toast still shows.
					if (isFirstEnter || !mDao.checkInDb(nd)) {
						if (!mDao.checkInDb(nd)) {
							mDao.saveDevice(nd);
						}
						isFirstEnter = false;
						showToast(context.getResources().getString(R.string.smb_connect_successful));
					} else {
						setTitleCheck(currentFolderName);
					}
				}
				// Sent only after a plain listing, which buildOrUpdate then shows.
				mHandler.sendEmptyMessage(UPDATELIST);
				mHandler.sendEmptyMessage(DISMISSDIALOG);
			}
		}
	}

	private void showToast(String toast) {
		Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
	}

	private void searchFile(String path) {
		// The dialog message is sent only before the first successful listing.
		if (isFirstEnter) {
			mHandler.sendEmptyMessage(SHOWDIALOG);
		}
		// Only one search runs at a time. A request made while an uncancelled task is still running
		// or pending is silently dropped.
		if (task == null || task.isCancelled() || task.getStatus().equals(AsyncTask.Status.FINISHED)) {
			task = new SearchTask();
			task.execute(path);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The HTTP address is re-read from FileUtil on every click. mSmbPort takes that port as
		// well, and it is the port onPostExecute later saves with the device.
		ipVal = FileUtil.ip;
		portVal = FileUtil.port;
		httpReq = "http://" + ipVal + ":" + portVal + "/smb=";
		mSmbPort = portVal;
		// Ignores clicks on rows that are no longer in smbwList, for example after onPause emptied
		// it.
		if (position < smbwList.size()) {
			SmbFileWraper fileItem = smbwList.get(position);
			long fileSize = fileItem.getSize();

			if (!fileItem.isDirctory()) {
				String path = fileItem.getPath();
				String extStr = fileItem.getName();
				String ext = extStr.substring(extStr.lastIndexOf(".") + 1, extStr.length());
				mimeType = MimeUtils.guessMimeTypeFromExtension(ext.toLowerCase());

				// the smb path may carry user credentials, so only the file name is logged
				Log.d(TAG, FileUtil.ip + ":" + FileUtil.port + " " + extStr);
				String sfName = fileItem.getName();
				if (!sfName.contains(".")) {
					showToast("error");
				} else {
					// Drops only the last extension, so "movie.en.srt" gives "movie.en".
					mCurVideoName = sfName.substring(0, sfName.lastIndexOf("."));
					Log.d(TAG, "mimeType = " + mimeType + FileUtil.ip + ":" + FileUtil.port + " " + sfName + fileSize);

					if (mimeType != null && mimeType.length() > 0) {
						if (mimeType.startsWith("audio")) {
							gotoPlayMusic(fileItem, position);
						} else if (mimeType.startsWith("video")) {
							gotoPlayVideo(fileItem, position);
						} else if (mimeType.startsWith("image")) {
							gotoPlayImage(fileItem, position);
						}
					}
				}
			} else {
				// The folder's path and parent are set here on the UI thread; the task sets them
				// again from jcifs.
				isEnterFolder = true;
				currentFolderName = fileItem.getName();
				String path = fileItem.getPath();

				currentPath = path;
				parentPath = fileItem.getParent();

				searchFile(path);
			}
		}
	}

	private void gotoPlayMusic(SmbFileWraper sfw, int pos) {
		String path1 = sfw.getPath().substring(6);

		try {
			path1 = URLEncoder.encode(path1, "UTF-8");
			path1 = path1.replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String url1 = httpReq + path1;

		Log.d(TAG, "gotoPlayMusic url: " + sfw.getName());

		Intent it = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(url1);
		it.setDataAndType(uri, "audio/*");
		it.putExtra("dpkkIsSmb", true);
		context.startActivity(it);

		loadAudio = true;

		String path = sfw.getParent();
		String smbPath = sfw.getPath().substring(6);

		try {
			smbPath = Uri.encode(smbPath, "UTF-8");
			smbPath = smbPath.replace("+", "%20");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = httpReq + smbPath;
		Log.d(TAG, "url: " + sfw.getName());

		mCurAudioItem = new VideoBean();
		mCurAudioItem.filename = sfw.getName();
		mCurAudioItem.path = url;
		mCurAudioItem.mimeType = mimeType;
		boolean needSearch = true;
		// Same as a map lookup of currentPath. An empty current list, or any video bean before the
		// clicked file's entry, forces a fresh audio search. Otherwise the clicked file's
		// subtitles are copied from its cached bean.
		for (String key : map.keySet()) {
			if (key.equals(currentPath)) {
				if (mCurVideoList.size() == 0) {
					searchFile(path);
					return;
				} else {
					mCurVideoList = map.get(currentPath);
					for (VideoBean vBean : mCurVideoList) {
						if (vBean.mimeType.startsWith("video")) {
							searchFile(path);
							return;
						} else {
							if (vBean.filename.equals(mCurAudioItem.filename)) {
								mCurAudioItem.subtitles = vBean.subtitles;
								break;
							}
						}
					}
				}
				needSearch = false;
				break;
			} else {
				continue;
			}
		}
		// When the cache was used no task runs, so the flag is cleared here.
		if (!needSearch) {
			loadAudio = false;
		} else {
			searchFile(path);
		}

	}

	private void gotoPlayVideo(SmbFileWraper sfw, int pos) {
		String path1 = sfw.getPath().substring(6);

		try {
			path1 = URLEncoder.encode(path1, "UTF-8");
			path1 = path1.replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String url1 = httpReq + path1;
		Log.d(TAG, "gotoPlayVideo url: " + sfw.getName());

		Intent it = new Intent("android.intent.action.VIEW");
		it.putExtra("itemTitle", sfw.getName());

		Uri uri = Uri.parse(url1);
		it.setDataAndType(uri, "video/*");

		context.startActivity(it);

		loadVideo = true;

		String path = sfw.getParent();
		String smbPath = sfw.getPath().substring(6);

		try {
			smbPath = Uri.encode(smbPath, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = httpReq + smbPath;
		Log.d(TAG, "url: " + sfw.getName());

		mCurVideoItem = new VideoBean();
		mCurVideoItem.filename = sfw.getName();
		mCurVideoItem.path = url;
		mCurVideoItem.mimeType = mimeType;
		boolean needSearch = true;
		// Same cache rule as gotoPlayMusic, except that an audio bean before the clicked entry
		// forces a fresh video search.
		for (String key : map.keySet()) {
			if (key.equals(currentPath)) {
				if (mCurVideoList.size() == 0) {
					searchFile(path);
					return;
				} else {
					mCurVideoList = map.get(currentPath);
					for (VideoBean vBean : mCurVideoList) {
						if (vBean.mimeType.startsWith("audio")) {
							searchFile(path);
							return;
						} else {
							if (vBean.filename.equals(mCurVideoItem.filename)) {
								mCurVideoItem.subtitles = vBean.subtitles;
								break;
							}
						}
					}
				}
				needSearch = false;
				break;
			} else {
				continue;
			}
		}
		if (!needSearch) {
			loadVideo = false;
		} else {
			searchFile(path);
		}

	}

	/**
	 * The viewer is not started here. The parent folder is listed with loadImage set, and
	 * onPostExecute then sends SET_CURIMAGE_LIST with the position saved here.
	 */
	private void gotoPlayImage(SmbFileWraper sfw, int pos) {
		loadImage = true;
		mCurImagePosition = pos;
		mCurImageName = sfw.getName();
		String path = sfw.getParent();
		searchFile(path);
	}

	/**
	 * Stops SmbService and sets the lists to null, so no later onPause, search or click may run on
	 * this view.
	 */
	public void clear() {

		Intent intent = new Intent(context, SmbService.class);
		context.stopService(intent);

		smbwList.clear();
		smbwList = null;
		mCurItems.clear();
		mCurItems = null;
		mCurVideoList.clear();
		mCurVideoList = null;
		mCurVideoSubList.clear();
		mCurVideoSubList = null;
		map.clear();
		map = null;
	}

}
