/*
 * Shows one category of live TV channels in a grid and starts playback of the channel the user
 * taps. The category comes from code: 0 for CCTV, 1 for satellite channels, anything else for
 * local channels. doRequestResult fetches the full list through LiveData, sorts every entry into
 * three category lists, gives each entry in the chosen list a background and, for satellite
 * channels, a level, and then refills the list the adapter displays. A tap builds a time-limited
 * signed stream URL, passes it through the CDE helper to get play and stop URLs, and opens the
 * video player with the play URL.
 */
package com.letv.remotecontrol.fragments.liveshow.subfgm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.daldenia.util.DensityUtil;
import cn.com.daldenia.util.ReportUtil;

import com.letv.live.data.CDEUtil;
import com.letv.live.data.ChannelList;
import com.letv.live.data.LiveData;
import com.letv.live.data.ReportData;
import com.letv.player.videoplayer.VideoPlayerActivity;
import com.letv.pp.func.CdeHelper;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.liveshow.adapter.ChannelAdapter;
import com.letv.remotecontrol.util.ToastType;
import com.letv.remotecontrol.util.Utils;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.tools.MD5;
import com.letv.smartControl.ui.UpnpSearchActivity;
import com.letv.tracker.agnes.App;
import com.letv.tracker.agnes.VideoPlay;
import com.letv.tracker.enums.PlayType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("ValidFragment")
/**
 * Letv直播频道展示页
 */
public class Letv_LiveChannel extends AbstractFragment {
    private static final String TAG = "Letv_LiveChannel";
    private GridView mGridView;
    /**
     * Child 0 holds the grid and progress bar, child 1 the error view with the reload button.
     */
    private ViewFlipper mFlipper;// 请求结果出来的时候页面的导航
    /**
     * Null only after the no-arg constructor; onCreateView uses that null to decide whether the
     * lists, adapter and loader still need to be built.
     */
    private LiveData mData;
    /**
     * Picks the category shown: 0 is CCTV, 1 is satellite, and every other value is local
     * channels. It is saved to the instance state so a recreated fragment keeps it.
     */
    private int code;
    /**
     * The adapter holds this same list instance, so it is refilled in place with clear/addAll and
     * never reassigned.
     */
    private List<ChannelList.ChannelInfo> channelInfos;// 频道列表信息
    private ChannelAdapter mAdapter;
    private UpnpSearchActivity usact;
    /**
     * Static, so the stop URL of the latest started stream is visible outside this instance and is
     * overwritten by each new playback.
     */
    public static String stopUrl;
    private ReportData report;//SDK统计相关数据
    private App app;
    private VideoPlay vp;
    /**
     * Refetched from the CDEUtil singleton on every onCreateView.
     */
    private CdeHelper mCdeHelper;

    /**
     * Built this way, the channel lists, the adapter and mData start null. onCreateView creates
     * them and takes code back from the saved state.
     */
    public Letv_LiveChannel() {
        super();
    }

    /**
     * Base for satellite channel levels: Hunan gets 257 and Inner Mongolia gets 290, the highest
     * value assigned.
     */
    public Integer beginLevel = 256; //起始分配的level值

    /**
     * Builds all lists, the adapter and the loader at once, so onCreateView skips its own setup
     * because mData is already non-null.
     */
    public Letv_LiveChannel(FragmentActivity activity, int code) {
        super();
        this.code = code;
        channelInfos = new ArrayList<ChannelList.ChannelInfo>();
        cctvChanels = new ArrayList<ChannelList.ChannelInfo>();
        starChanels = new ArrayList<ChannelList.ChannelInfo>();
        locateChanels = new ArrayList<ChannelList.ChannelInfo>();
        mAdapter = new ChannelAdapter(activity, 2, channelInfos);
        mData = new LiveData(activity);
    }

    /**
     * 对卫视台进行特殊处理,从beginLevel开始为每个台分配level和背景
     */
    public void allotStarChannelLevel() {
        // Only the first matching name branch applies to each channel, so a name containing two
        // province names gets the earlier one's level.
        for (ChannelList.ChannelInfo channelInfo : starChanels) {
            // Entries with a null or empty name are skipped and keep their existing level and
            // background.
            if (!TextUtils.isEmpty(channelInfo.channelName)) {
                if (channelInfo.channelName.contains("湖南")) {
                    channelInfo.level = beginLevel + 1;
                    channelInfo.channelBg = R.drawable.star_hunan;
                } else if (channelInfo.channelName.contains("浙江")) {
                    channelInfo.level = beginLevel + 2;
                    channelInfo.channelBg = R.drawable.star_zj;
                } else if (channelInfo.channelName.contains("江苏")) {
                    channelInfo.level = beginLevel + 3;
                    channelInfo.channelBg = R.drawable.star_js;
                } else if (channelInfo.channelName.contains("东方")) {
                    channelInfo.level = beginLevel + 4;
                    channelInfo.channelBg = R.drawable.star_df;
                } else if (channelInfo.channelName.contains("安徽")) {
                    channelInfo.level = beginLevel + 5;
                    channelInfo.channelBg = R.drawable.star_ah;
                } else if (channelInfo.channelName.contains("北京")) {
                    channelInfo.level = beginLevel + 6;
                    channelInfo.channelBg = R.drawable.star_bj;
                } else if (channelInfo.channelName.contains("广东")) {
                    channelInfo.level = beginLevel + 7;
                    channelInfo.channelBg = R.drawable.star_gd;
                } else if (channelInfo.channelName.contains("深圳")) {
                    channelInfo.level = beginLevel + 8;
                    channelInfo.channelBg = R.drawable.star_sz;
                } else if (channelInfo.channelName.contains("南方")) {
                    channelInfo.level = beginLevel + 9;
                    channelInfo.channelBg = R.drawable.star_nf;
                } else if (channelInfo.channelName.contains("香港")) {
                    // This branch sets only the level; channelBg keeps whatever value it already
                    // had.
                    channelInfo.level = beginLevel + 10;
                } else if (channelInfo.channelName.contains("东南")) {
                    channelInfo.level = beginLevel + 11;
                    channelInfo.channelBg = R.drawable.star_dn;
                } else if (channelInfo.channelName.contains("天津")) {
                    channelInfo.level = beginLevel + 12;
                    channelInfo.channelBg = R.drawable.star_tj;
                } else if (channelInfo.channelName.contains("山东")) {
                    channelInfo.level = beginLevel + 13;
                    channelInfo.channelBg = R.drawable.star_sd;
                } else if (channelInfo.channelName.contains("山西")) {
                    channelInfo.level = beginLevel + 14;
                    channelInfo.channelBg = R.drawable.star_sx;
                } else if (channelInfo.channelName.contains("陕西")) {
                    channelInfo.level = beginLevel + 15;
                    channelInfo.channelBg = R.drawable.star_shanxi;
                } else if (channelInfo.channelName.contains("黑龙江")) {
                    channelInfo.level = beginLevel + 16;
                    channelInfo.channelBg = R.drawable.star_hlj;
                } else if (channelInfo.channelName.contains("吉林")) {
                    channelInfo.level = beginLevel + 17;
                    channelInfo.channelBg = R.drawable.star_jl;
                } else if (channelInfo.channelName.contains("辽宁")) {
                    channelInfo.level = beginLevel + 18;
                    channelInfo.channelBg = R.drawable.star_ln;
                } else if (channelInfo.channelName.contains("河北")) {
                    channelInfo.level = beginLevel + 19;
                    channelInfo.channelBg = R.drawable.star_hb;
                } else if (channelInfo.channelName.contains("河南")) {
                    channelInfo.level = beginLevel + 20;
                    channelInfo.channelBg = R.drawable.star_hn;
                } else if (channelInfo.channelName.contains("江西")) {
                    channelInfo.level = beginLevel + 21;
                    channelInfo.channelBg = R.drawable.star_jx;
                } else if (channelInfo.channelName.contains("旅游")) {
                    channelInfo.level = beginLevel + 22;
                    channelInfo.channelBg = R.drawable.star_ly;
                } else if (channelInfo.channelName.contains("湖北")) {
                    channelInfo.level = beginLevel + 23;
                    channelInfo.channelBg = R.drawable.star_hubei;
                } else if (channelInfo.channelName.contains("贵州")) {
                    channelInfo.level = beginLevel + 24;
                    channelInfo.channelBg = R.drawable.star_gz;
                } else if (channelInfo.channelName.contains("四川")) {
                    channelInfo.level = beginLevel + 25;
                    channelInfo.channelBg = R.drawable.star_sc;
                } else if (channelInfo.channelName.contains("重庆")) {
                    channelInfo.level = beginLevel + 26;
                    channelInfo.channelBg = R.drawable.star_cq;
                } else if (channelInfo.channelName.contains("云南")) {
                    channelInfo.level = beginLevel + 27;
                    channelInfo.channelBg = R.drawable.star_yn;
                } else if (channelInfo.channelName.contains("广西")) {
                    channelInfo.level = beginLevel + 28;
                    channelInfo.channelBg = R.drawable.star_gx;
                } else if (channelInfo.channelName.contains("青海")) {
                    channelInfo.level = beginLevel + 29;
                    channelInfo.channelBg = R.drawable.star_qh;
                } else if (channelInfo.channelName.contains("甘肃")) {
                    channelInfo.level = beginLevel + 30;
                    channelInfo.channelBg = R.drawable.star_gs;
                } else if (channelInfo.channelName.contains("宁夏")) {
                    channelInfo.level = beginLevel + 31;
                    channelInfo.channelBg = R.drawable.star_nx;
                } else if (channelInfo.channelName.contains("新疆")) {
                    channelInfo.level = beginLevel + 32;
                    channelInfo.channelBg = R.drawable.star_xj;
                } else if (channelInfo.channelName.contains("西藏")) {
                    channelInfo.level = beginLevel + 33;
                    channelInfo.channelBg = R.drawable.star_xz;
                } else if (channelInfo.channelName.contains("内蒙古")) {
                    channelInfo.level = beginLevel + 34;
                    channelInfo.channelBg = R.drawable.star_nmg;
                } else {
                    // An unmatched name keeps its level and only gets the default red background.
                    channelInfo.channelBg = R.drawable.tv_station_bg_red;
                }
            }
        }
    }

    /**
     * These three lists are rebuilt from the full result on each successful request; only the one
     * matching code is shown.
     */
    private List<ChannelList.ChannelInfo> cctvChanels;
    private List<ChannelList.ChannelInfo> starChanels;
    private List<ChannelList.ChannelInfo> locateChanels;


    /**
     * 对cctv频道进行背景分配
     */
    protected void allotCctvChannel() {
        // Unlike the satellite pass, no level is set here, so CCTV entries stay in server order.
        for (ChannelList.ChannelInfo channelInfo : cctvChanels) {
            if (!TextUtils.isEmpty(channelInfo.channelName)) {
                // The checks are substring matches on the full name, so for example a name such as
                // "CCTV综合频道" still gets cctv_1.
                if (channelInfo.channelName.contains("CCTV综合")) {
                    channelInfo.channelBg = R.drawable.cctv_1;
                } else if (channelInfo.channelName.contains("CCTV财经")) {
                    channelInfo.channelBg = R.drawable.cctv_2;
                } else if (channelInfo.channelName.contains("CCTV综艺")) {
                    channelInfo.channelBg = R.drawable.cctv_3;
                } else if (channelInfo.channelName.contains("中文国际")) {
                    channelInfo.channelBg = R.drawable.cctv_4;
                } else if (channelInfo.channelName.contains("CCTV体育")) {
                    channelInfo.channelBg = R.drawable.cctv_5;
                } else if (channelInfo.channelName.contains("CCTV电影")) {
                    channelInfo.channelBg = R.drawable.cctv_6;
                } else if (channelInfo.channelName.contains("CCTV军事农业")) {
                    channelInfo.channelBg = R.drawable.cctv_7;
                } else if (channelInfo.channelName.contains("CCTV电视剧")) {
                    channelInfo.channelBg = R.drawable.cctv_8;
                } else if (channelInfo.channelName.contains("CCTV记录")) {
                    channelInfo.channelBg = R.drawable.cctv_9;
                } else if (channelInfo.channelName.contains("CCTV科教")) {
                    channelInfo.channelBg = R.drawable.cctv_10;
                } else if (channelInfo.channelName.contains("CCTV戏曲")) {
                    channelInfo.channelBg = R.drawable.cctv_11;
                } else if (channelInfo.channelName.contains("CCTV社会与法")) {
                    channelInfo.channelBg = R.drawable.cctv_12;
                } else if (channelInfo.channelName.contains("CCTV新闻")) {
                    channelInfo.channelBg = R.drawable.cctv_13;
                } else if (channelInfo.channelName.contains("CCTV少儿")) {
                    channelInfo.channelBg = R.drawable.cctv_14;
                } else if (channelInfo.channelName.contains("CCTV音乐")) {
                    channelInfo.channelBg = R.drawable.cctv_15;
                } else if (channelInfo.channelName.contains("风云音乐")) {
                    channelInfo.channelBg = R.drawable.cctv_fyyy;
                } else if (channelInfo.channelName.contains("风云足球")) {
                    channelInfo.channelBg = R.drawable.cctv_fyzq;
                } else if (channelInfo.channelName.contains("高尔夫网球")) {
                    channelInfo.channelBg = R.drawable.cctv_gefwq;
                } else if (channelInfo.channelName.contains("国防军事")) {
                    channelInfo.channelBg = R.drawable.cctv_gfjs;
                } else if (channelInfo.channelName.contains("世界地理")) {
                    channelInfo.channelBg = R.drawable.cctv_sjdl;
                } else if (channelInfo.channelName.contains("怀旧剧场")) {
                    channelInfo.channelBg = R.drawable.cctv_hjjc;
                } else if (channelInfo.channelName.contains("第一剧场")) {
                    channelInfo.channelBg = R.drawable.cctv_dyjc;
                } else {
                    // Any CCTV name not matched above, such as a channel added later on the
                    // server, falls back to the red background.
                    channelInfo.channelBg = R.drawable.tv_station_bg_red;
                }
            }
        }
    }

    /**
     * 对地方频道区分背景色
     */
    protected void allotLocateChannelLevel() {
        // Names containing "天元围棋", "上海体育" or "上海劲爆体育" are filtered out in doRequestResult before
        // reaching this list.
        for (ChannelList.ChannelInfo channelInfo : locateChanels) {
            if (!TextUtils.isEmpty(channelInfo.channelName)) {
                if (channelInfo.channelName.contains("北京卡酷")) {
                    channelInfo.channelBg = R.drawable.locate_bjkk;
                } else if (channelInfo.channelName.contains("炫动卡通")) {
                    channelInfo.channelBg = R.drawable.locate_xdkt;
                } else if (channelInfo.channelName.contains("金鹰卡通")) {
                    channelInfo.channelBg = R.drawable.locate_jykt;
                } else if (channelInfo.channelName.contains("天元围棋")) {
                    channelInfo.channelBg = R.drawable.locate_tywq;
                } else if (channelInfo.channelName.contains("山东教育")) {
                    channelInfo.channelBg = R.drawable.locate_sdjy;
                } else if (channelInfo.channelName.contains("北京体育")) {
                    channelInfo.channelBg = R.drawable.locate_bjty;
                } else if (channelInfo.channelName.contains("上海体育")) {
                    channelInfo.channelBg = R.drawable.locate_shty;
                } else if (channelInfo.channelName.contains("上海劲爆体育")) {
                    channelInfo.channelBg = R.drawable.locate_jbty;
                } else {
                    channelInfo.channelBg = R.drawable.tv_station_bg_red;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters come only from the layout's own root.
        View root = inflater.inflate(R.layout.lf_live_show, null);
        if (mData == null) {
            if (savedInstanceState != null) {
                // Falls back to the current code, which is 0 after the no-arg constructor, when
                // the bundle has no "code" entry.
                code = savedInstanceState.getInt("code", code);
            }
            channelInfos = new ArrayList<ChannelList.ChannelInfo>();
            cctvChanels = new ArrayList<ChannelList.ChannelInfo>();
            starChanels = new ArrayList<ChannelList.ChannelInfo>();
            locateChanels = new ArrayList<ChannelList.ChannelInfo>();
            mAdapter = new ChannelAdapter(getActivity(), 2, channelInfos);
            mData = new LiveData(getActivity());
        }
        mCdeHelper = CDEUtil.getInstance().getmCdeHelper();
        mFlipper = (ViewFlipper) root.findViewById(R.id.viewflipper);
        ProgressBar mPb = (ProgressBar) root.findViewById(R.id.pb);
        Button reloadBtn = (Button) root.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(mReloadListener);

        mGridView = (GridView) root.findViewById(R.id.gridview);
        // Must run after findViewById: it changes the grid's existing RelativeLayout parameters,
        // so the layout must already have supplied them.
        setGridViw(mGridView);
        // The progress bar is visible while the adapter is empty, that is, until the first
        // successful result arrives.
        mGridView.setEmptyView(mPb);
        mGridView.setAdapter(mAdapter);
        // The request starts on each view creation, so returning to this fragment fetches the list
        // again.
        doRequestResult();

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter's list, which holds only the channels of the
                // current category.
                ChannelList.ChannelInfo channelInfo = mAdapter.getItem(position);
                // A channel without a stream URL cannot be played and only shows the error toast.
                if(TextUtils.isEmpty(channelInfo.streamUrl)){
                    showToast(getString(R.string.live_tv_request_error));
                }else{
                	//初始化统计对象
    				app = ReportUtil.getInstance().getApp();
    				// Reporting objects are created only when ReportUtil has an App; otherwise
    				// report keeps whatever an earlier tap set.
    				if (app != null) {
    					vp = app.createVideoPlay();
    					vp.setType(PlayType.Live);
    					report = new ReportData();
    					report.LiveId = channelInfo.channelId;
    					report.UUID = vp.getId();
    					report.station = "-";
    					app.getVersion().setVersion(report.appVersion);
    					ReportUtil.getInstance().setVp(vp);
    				}
                    // The unsigned server URL is used only to pull out the stream id; the signed
                    // URL below is built from channelInfo.streamUrl again.
                    String orgUrl = channelInfo.streamUrl;
                    LetvLog.d("url from server is "+orgUrl);
                    if(!orgUrl.contains("stream_id")){
                    	showToast(getString(R.string.live_tv_request_error));
                    	return;
                    }
                    // index + 10 skips "stream_id=", nine letters plus '='. For
                    // "a?stream_id=cctv1&p=2" the index is 2, so the id starts at 12 and reads
                    // "cctv1&p=2".
                    int index= orgUrl.indexOf("stream_id");
                    String streamID = null;
                    // If nothing follows "stream_id=", streamID stays null and an error is shown.
                    if(orgUrl.length() > index + 10 ){
                    	// Takes everything after "stream_id=", which may still include further
                    	// parameters.
                    	streamID = orgUrl.substring(index + 10, orgUrl.length());
                    }
                    if(streamID == null){
                    	showToast(getString(R.string.live_tv_request_error));
                    	return;
                    }
                    // Cuts at the first '&', so "cctv1&p=2" becomes "cctv1".
                    if(streamID.contains("&")){
                    	streamID = streamID.substring(0,streamID.indexOf("&"));
                    }
                    // 有效时间为当前时间后10分钟
                    long beginTime = (System.currentTimeMillis()+600000L);
                    // The hashed text is "streamId,expirySeconds,signingString". The expiry is the
                    // current time plus 600000 ms, in whole seconds.
                    StringBuilder strBuilder = new StringBuilder();
                    strBuilder.append(streamID).append(",");
                    strBuilder.append(beginTime / 1000).append(",");
                    strBuilder.append("YOUR_STREAM_SIGN_KEY");
                	LetvLog.d("create md5 parimter is "+streamID+","+(beginTime / 1000));
                    // The same expiry seconds go into both the hash and the tm parameter, so the
                    // two values always match.
                    String key = MD5.toMd5(strBuilder.toString());
                    // The builder is emptied and reused for the final URL.
                    strBuilder.delete(0, strBuilder.length());
                    // Appends with '&', which assumes the server URL already has a query string;
                    // it does, since "stream_id" was found in it.
                    strBuilder.append(channelInfo.streamUrl).append("&tm=").append(beginTime / 1000).append("&key=").append(key);
                    // Any change made by Utils.setVideoURI happens after signing, so it is not
                    // covered by the hash.
                    orgUrl = Utils.setVideoURI(strBuilder.toString());
                    LetvLog.d("url before is "+orgUrl);
                    // Without a running CDE service no link-shell or play URL can be built, so
                    // only a notice is shown.
                    if(!CDEUtil.getInstance().isCDEStarted()){
                        ToastType.NO_FEATURE.show(usAct, "直播服务未启动请稍后再试...");
                    }else{
                    	// Tracking parameters are added only when reporting was set up; vid and
                    	// station are always sent as "-".
                    	if(report != null){
    						StringBuilder builder = new StringBuilder(String.valueOf(orgUrl));
    						builder.append("&app_name=")
    								.append(report.appName)
    								.append("&app_ver=")
    								.append(report.appVersion)
    								.append("&uuid=")
    								.append(report.UUID)
    								.append("&vid=")
    								.append("-")
    								.append("&station=")
    								.append("-")
    								.append("&liveid=")
    								.append(report.LiveId);
    						orgUrl = builder.toString();
    					}
                    	// The link-shell URL is the input to both getPlayUrl and getStopUrl, so
                    	// both refer to the same stream.
                    	String linkShellUrl = mCdeHelper.getLinkshellUrl(orgUrl);
                    	String playUrl = mCdeHelper.getPlayUrl(linkShellUrl);
                    	//保存停止直播的地址
                    	stopUrl = mCdeHelper.getStopUrl(linkShellUrl);
                    	// The stop URL is logged so a stream that does not stop can be traced to
                    	// the URL in use.
                    	LetvLog.d("LHL","Chanel stopUrl = "+stopUrl);
                        LetvLog.d("url from thransfer is "+playUrl);
                        // The original unsigned streamUrl is passed along with the play URL and
                        // the channel name.
                        VideoPlayerActivity.start(usAct, playUrl, channelInfo.channelName, true, channelInfo.streamUrl, false);
                    }
                    
                }
            }
        });

        return root;
    }

    /**
     * 请求数据并处理结果
     */
    private void doRequestResult() {
        // mData is set by either constructor path before this runs, so the request is always sent
        // from onCreateView.
        if (mData != null) {
            // The listener touches mFlipper and the lists when the request finishes, so it assumes
            // the view still exists at that time.
            mData.doRequestChannelList(new LiveData.RequestListener() {

                @Override
                public void onResuestSuccess(Object... objs) {
                    // Brings back the grid page in case an earlier request had switched to the
                    // error page.
                    mFlipper.setDisplayedChild(0);
                    // The old entries and the three category lists are cleared first, so repeated
                    // requests or reloads never duplicate channels.
                    if (channelInfos != null) {
                        if (channelInfos.size() != 0) {
                            channelInfos.clear();
                        }
                        cctvChanels.clear();
                        starChanels.clear();
                        locateChanels.clear();
                        // objs[0] is cast unchecked to a list of ChannelInfo; any other type there
                        // fails at the loop below.
                        channelInfos.addAll((List<ChannelList.ChannelInfo>) objs[0]);
                        for (ChannelList.ChannelInfo ci : channelInfos) {
                            // CCTV is checked first, so a name containing both "CCTV" and "卫视"
                            // counts as CCTV.
                            if (ci.channelName.contains("CCTV")) {
                                cctvChanels.add(ci);
                            } else if (ci.channelName.contains("卫视")) {
                                // Satellite names containing "南方" or "湖南" are left out of every
                                // list.
                                if (!ci.channelName.contains("南方") && !ci.channelName.contains("湖南")) {
                                    starChanels.add(ci);
                                }
                            } else if (!ci.channelName.contains("乐视") && !ci.channelName.contains("天元围棋") && !ci.channelName.contains("上海体育")
                                    && !ci.channelName.contains("上海劲爆体育")) {
                                // Names containing "乐视" go to no list. Every name that is neither
                                // CCTV nor satellite and not excluded here counts as local.
                                locateChanels.add(ci);
                            }
                        }
                        // The full list is emptied again so only the chosen category fills the
                        // shared adapter list.
                        channelInfos.clear();
                        if (code == 0) {
                            allotCctvChannel();
                            channelInfos.addAll(cctvChanels);
                        } else if (code == 1) {
                            allotStarChannelLevel();
                            // Levels are set first, so the natural order of ChannelInfo is applied
                            // to entries that already carry their level values.
                            Collections.sort(starChanels);
                            channelInfos.addAll(starChanels);
                        } else {
                            allotLocateChannelLevel();
                            channelInfos.addAll(locateChanels);
                        }
                        // Needed because the adapter's list was changed in place.
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onRequestError(Object... objs) {
                    // Shows the error page; the lists and grid keep their previous content.
                    mFlipper.setDisplayedChild(1);
                }
            });
        }
    }

    /**
     * Shows the grid page again, where the progress bar appears if the list is still empty, then
     * reissues the same request.
     */
    private View.OnClickListener mReloadListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mFlipper.setDisplayedChild(0);
            doRequestResult();
        }
    };

    /**
     * Gaps are given in dp and converted to pixels: 11 dp between rows and 10 dp between columns.
     */
    private void setGridViw(GridView mGridView) {
        int vSpace = DensityUtil.dip2px(usAct, 11);
        int hSpace = DensityUtil.dip2px(usAct, 10);
        mGridView.setHorizontalSpacing(hSpace);
        mGridView.setVerticalSpacing(vSpace);

        // All four margins use the 11 dp vertical spacing value, not the horizontal one.
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) mGridView.getLayoutParams();
        lParams.leftMargin = vSpace;
        lParams.rightMargin = vSpace;
        lParams.topMargin = vSpace;
        lParams.bottomMargin = vSpace;
    }

    /**
     * Uses the host activity, so it must only be called while the fragment is attached.
     */
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView reads this value back when it has to rebuild its state.
        outState.putInt("code", code);
    }

}
