/*
 * Turns the tracker's in-memory beans (app, widget, event, video play, music play, error,
 * environment) into protobuf request messages. Each static build overload starts a fresh builder,
 * stamps the time and a send_time property, copies only the optional fields that are set, then
 * appends free-form props and nested actions. The static startId and type are read by every build
 * call, so setStartId and setHWType must run first for their values to appear. Sub-builders wrap
 * failures in TrackerException, while top-level builds log and return null. The addIMEI overloads
 * return a copy of a finished request that also carries an encrypted IMEI property.
 */
package com.letv.tracker.msg;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IAd;
import com.letv.agnes.service.beans.IApp;
import com.letv.agnes.service.beans.IEvent;
import com.letv.agnes.service.beans.IMusicPlay;
import com.letv.agnes.service.beans.ISEMSError;
import com.letv.agnes.service.beans.IVersion;
import com.letv.agnes.service.beans.IVideoPlay;
import com.letv.agnes.service.beans.IWidget;
import com.letv.tracker.agnes.Agnes;
import com.letv.tracker.agnes.Environment;
import com.letv.tracker.env.Bootup;
import com.letv.tracker.env.CameraBean;
import com.letv.tracker.env.ExternalStorage;
import com.letv.tracker.env.Hardware;
import com.letv.tracker.env.Network;
import com.letv.tracker.env.OS;
import com.letv.tracker.env.Phone;
import com.letv.tracker.env.Screen;
import com.letv.tracker.env.SimCard;
import com.letv.tracker.env.Storage;
import com.letv.tracker.error.TrackerException;
import com.letv.tracker.msg.bean.Version;
import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.proto.ErrorRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker.util.Algorithm;
import com.letv.tracker.util.TrackerLog;

import java.util.List;
import java.util.Map;

/**
 * Protobuf Request builder
 * 
 */

public class RequestBuilder {

    /**
     * Messages used as the TrackerException text when the matching sub-builder fails; the
     * exception it caught is attached as the cause.
     */
    protected static final String BUILD_SIMCARD_FAILED = "Fail to build simcard";
    protected static final String BUILD_VERSION_FAILED = "Fail to build version";
    protected static final String BUILD_ACTION_FAILED = "Fail to build action";
    protected static final String BUILD_AD_FAILED = "Fail to build ad";
    /**
     * Log tag passed to every TrackerLog call in this class.
     */
    private static final String TAG = "AgnesService_RequestBuilder";
    
    /**
     * Key material for getEncIMEI; only its UTF-8 bytes are used, as the key argument to
     * Algorithm.desEncrypt.
     */
    private static final String key = "CHANGEME";

    /**
     * Copied into the start id of every request built here except the error request. It stays
     * empty until setStartId is called, so requests built earlier carry an empty start id.
     */
    private static String startId = "";
    /**
     * Hardware type label stamped onto app, widget, event, play, music and environment requests;
     * buildUpdate and the error request never set it.
     */
    private static String type = "phone";
    /**
     * True until the first error request has been assembled; build(ISEMSError) is the only reader
     * and setFirstError the only writer.
     */
    private static boolean firstError = true;

    /**
     * No validation here; the stored id applies to every request built afterwards, and requests
     * already built keep the old value.
     */
    public static void setStartId(String id) {
        startId = id;
    }
    
    /**
     * Maps a hardware code to a label: 0 to 15 gives "Phone" and 16 to 31 gives "TV". Any other
     * value, including negatives such as -1 or codes above 31, leaves the previous label in place.
     * For example, setHWType((byte) 20) makes every later request carry "TV".
     */
    public static void setHWType(byte hwtype) {
        if(hwtype >=0 && hwtype <=15) {
            type ="Phone";
        } else if (hwtype >=16 && hwtype <=31) {
            type = "TV";
        }
    }
    
    /**
     * Called only from build(ISEMSError), and only with false.
     */
    private static void setFirstError(boolean flag) {
        firstError = flag;
    }

    /**
     * IMEI, FIMEI, number and operator are skipped when null or empty, so an empty string never
     * reaches the message. FIMEI goes into a "fimei" property, not a dedicated field. Network type
     * is copied whenever it is non-null, even if empty. Any exception, including one from a null
     * sc, is rethrown as TrackerException with BUILD_SIMCARD_FAILED; build(Environment) catches it
     * and drops the whole environment request.
     */
    public static CommonMsgProto.CommonMsg.SimCard buildSimCard(SimCard sc) {
        try {
            CommonMsgProto.CommonMsg.SimCard.Builder es = CommonMsgProto.CommonMsg.SimCard
                    .newBuilder();
            if (sc.getIMEI() != null && (!sc.getIMEI().equals(""))) {
                es.setImei(sc.getIMEI());
            }
            if (sc.getFIMEI() != null && (!sc.getFIMEI().equals(""))) {
                es.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("fimei").setValue(sc.getFIMEI()));
            }
            if (sc.getNumber() != null && (!sc.getNumber().equals(""))) {
                es.setNumber(sc.getNumber());
            }
            if (sc.getOperator() != null && (!sc.getOperator().equals(""))) {
                es.setCarrierOperator(sc.getOperator());
            }
            if (sc.getNetworkType() != null) {
                es.setNetworkType(sc.getNetworkType());
            }
            return es.build();
        } catch (Exception e) {
            throw new TrackerException(BUILD_SIMCARD_FAILED, e);
        }
    }

    /**
     * A non-null version string wins outright: only that string is set, and major, minor, patch
     * and build are ignored. Otherwise the three numeric parts are always set and build only when
     * non-null. For example, with no string, parts 2, 1, 0 and a null build, the message has major
     * 2, minor 1, patch 0 and no build.
     */
    public static CommonMsgProto.CommonMsg.Version buildVersion(Version ver) {
        try {
            CommonMsgProto.CommonMsg.Version.Builder evb = CommonMsgProto.CommonMsg.Version
                    .newBuilder();
            if (ver.getVersion() != null) {
                evb.setVersion(ver.getVersion());
            } else {
                evb.setMajor(ver.getMajor());
                evb.setMinor(ver.getMinor());
                evb.setPatch(ver.getPatch());
                if (ver.getBuild() != null) {
                    evb.setBuild(ver.getBuild());
                }
            }
            return evb.build();
        } catch (Exception e) {
            throw new TrackerException(BUILD_VERSION_FAILED, e);
        }
    }

    /**
     * Mirrors the Version overload field for field, including the rule that a non-null version
     * string replaces the numeric parts, but reads from an IVersion.
     */
    public static CommonMsgProto.CommonMsg.Version buildVersion(IVersion ver) {
        try {
            CommonMsgProto.CommonMsg.Version.Builder evb = CommonMsgProto.CommonMsg.Version
                    .newBuilder();
            if (ver.getVersion() != null) {
                evb.setVersion(ver.getVersion());
            } else {
                evb.setMajor(ver.getMajor());
                evb.setMinor(ver.getMinor());
                evb.setPatch(ver.getPatch());
                if (ver.getBuild() != null) {
                    evb.setBuild(ver.getBuild());
                }
            }
            return evb.build();
        } catch (Exception e) {
            throw new TrackerException(BUILD_VERSION_FAILED, e);
        }
    }

    /**
     * Timestamp and action name are always set; the description is optional. Each props entry is
     * cast to String for both key and value, so a non-String entry raises ClassCastException,
     * rethrown as TrackerException with BUILD_ACTION_FAILED. The app, video play and music play
     * builders call this for each element of their acts lists and catch the exception, so one bad
     * action turns the whole request into null.
     */
    public static CommonMsgProto.CommonMsg.Action buildAction(IAction act) {
        try {
            CommonMsgProto.CommonMsg.Action.Builder cb = CommonMsgProto.CommonMsg.Action
                    .newBuilder();
            cb.setCurrentTime(act.getTimestamp()).setActionName(
                    act.getAction());
            if (act.getDes() != null) {
                cb.setActionDes(act.getDes());
            }
            Map<?, ?> props = act.getProps();
            if (props != null) {
                for (Map.Entry<?, ?> er : props.entrySet()) {
                    cb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey((String) er.getKey())
                            .setValue((String) er.getValue()));
                }

            }
            return cb.build();
        } catch (Exception e) {
            throw new TrackerException(BUILD_ACTION_FAILED, e);
        }
    }

    /**
     * Id and length are always set. Props get the same String casts as buildAction, and any
     * failure is rethrown as TrackerException with BUILD_AD_FAILED.
     */
    public static CommonMsgProto.CommonMsg.Ad buildAd(IAd ad) {
        try {
            CommonMsgProto.CommonMsg.Ad.Builder cb = CommonMsgProto.CommonMsg.Ad
                    .newBuilder();
            cb.setAdId(ad.getId()).setAdLen(ad.getLength());
            Map<?, ?> props = ad.getProps();
            if (props != null) {
                for (Map.Entry<?, ?> er : props.entrySet()) {
                    cb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey((String) er.getKey())
                            .setValue((String) er.getValue()));
                }
            }
            return cb.build();
        } catch (Exception e) {
            throw new TrackerException(BUILD_AD_FAILED, e);
        }
    }

    /**
     * Reads the IMEI of the first SIM card in the Agnes singleton's environment, encrypts its
     * UTF-8 bytes with Algorithm.desEncrypt, and hex-encodes the result with
     * Algorithm.byteArr2HexStr. Each stage has its own catch, so failures are logged, not thrown.
     * An empty card list makes get(0) throw and leaves sIMEI empty, and an encryption failure
     * leaves senc empty, so callers see "" in both cases.
     */
    private static String getEncIMEI() {
        String sIMEI = "";
        String senc = "";
        try {
            SimCard card1 = Agnes
                    .getInstance()
                    .getEnv()
                    .getPhone()
                    .getCards()
                    .get(0);
        sIMEI = card1.getIMEI();
        } catch (Exception ex) {
            TrackerLog.error(TAG, "", "getIMEI err:" + ex);
        }
        // getIMEI may yield null or an empty string; both skip encryption, and the method returns
        // the initial empty string.
        if (sIMEI != null && !sIMEI.equals("")) {
            try {
                // Both key and IMEI are converted with an explicit UTF-8 charset, so the bytes do
                // not depend on the platform default charset.
                byte[] rawKeydata = key.getBytes("UTF-8");
                byte[] enc = Algorithm.desEncrypt(sIMEI.getBytes("UTF-8"), rawKeydata);
                senc = Algorithm.byteArr2HexStr(enc);
            } catch (Exception ex) {
                TrackerLog.error(TAG, "", "encode imei error:" + ex);
            }
        }
        return senc;
    }
    
    
    /**
     * Protobuf messages are immutable, so toBuilder makes a copy: the result is ar plus an
     * "agnes_jnfj" property holding the encrypted IMEI, and ar itself is unchanged. When
     * getEncIMEI returns "" or the rebuild throws, ar is returned as is. Calling this twice
     * appends a second property, since addProps never replaces an existing key.
     */
    public static AppRequestProto.AppRequest addIMEI(AppRequestProto.AppRequest ar) {
    	AppRequestProto.AppRequest rr = ar;
        String sIMEI = getEncIMEI();
        if (!sIMEI.equals("")) {
            try {
                AppRequestProto.AppRequest.Builder ab = ar.toBuilder();
                ab.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_jnfj").setValue(sIMEI));
                rr = ab.build();
            } catch (Exception ex) {
                TrackerLog.error(TAG, "", "apprq add imei error:" + ex);
            }
        }
        return rr;
    }

    /**
     * The current time comes from the bean, while send_time is read from the clock at build time,
     * so the two differ when a request is built after the event. User id, store and version are
     * copied only when non-null; props and then actions follow in iteration order. Any exception,
     * such as a ClassCastException from props or a TrackerException from buildAction or
     * buildVersion, is logged with the app id and yields null, so callers must check for null.
     * iapp must be non-null, because the catch block itself reads its id.
     */
    public static AppRequestProto.AppRequest build(IApp iapp) {
        try {
            AppRequestProto.AppRequest.Builder ab = AppRequestProto.AppRequest
                    .newBuilder();
            ab.setCurrentTime(iapp.getTime()).setAppId(iapp.getId())
                    .setStartId(startId)
                    .setHardwareType(type);
            
            // send_time is added before any caller prop, so a caller prop also named send_time is
            // appended after it rather than replacing it.
            ab.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("send_time")
                    .setValue(Long.toString(System.currentTimeMillis())));

            if (iapp.getUserid() != null) {
                ab.setUserId(iapp.getUserid());
            }

            if (iapp.getStore() != null) {
                ab.setAppStore(iapp.getStore());
            }
            
            if (iapp.getVersion() != null) {
                ab.setAppVersion(buildVersion(iapp.getVersion()));
            }
            
            Map<?, ?> props = iapp.getProps();
            if (props != null) {
                for (Map.Entry<?, ?> er : props.entrySet()) {
                    ab.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey((String) er.getKey())
                            .setValue((String) er.getValue()));
                }
            }
            List<IAction> acts = iapp.getActs();
            if (acts != null) {
                for (IAction ac : acts) {
                    ab.addActions(buildAction(ac));
                }

            }
            return ab.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, iapp.getId(), "Failed to build app request",
                    e);
            return null;
        }

    }

    /**
     * A widget request needs the time, app id and widget id, takes no actions and no other
     * optional fields, and otherwise follows the send_time, props and null-on-failure rules of
     * build(IApp).
     */
    public static WidgetRequestProto.WidgetRequest build(IWidget iw) {
        try {
            WidgetRequestProto.WidgetRequest.Builder eb = WidgetRequestProto.WidgetRequest
                    .newBuilder();
            eb.setCurrentTime(iw.getTime()).setAppId(iw.getAppId())
                    .setWidgetId(iw.getId())
                    .setStartId(startId)
                    .setHardwareType(type);
            eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("send_time")
                    .setValue(Long.toString(System.currentTimeMillis())));
            Map<?, ?> props = iw.getProps();
            if (props != null) {
                for (Map.Entry<?, ?> er : props.entrySet()) {
                    eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey((String) er.getKey())
                            .setValue((String) er.getValue()));
                }
            }
            return eb.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, iw.getId(),
                    "Failed to build widget request", e);
            return null;
        }
    }
    
    /**
     * Same copy-plus-property rule as the AppRequest overload: on an empty IMEI or a failure, wr
     * is returned unchanged.
     */
    public static WidgetRequestProto.WidgetRequest addIMEI(WidgetRequestProto.WidgetRequest wr) {
    	WidgetRequestProto.WidgetRequest rr = wr;
        String sIMEI = getEncIMEI();
        if (!sIMEI.equals("")) {
            try {
                WidgetRequestProto.WidgetRequest.Builder wb = wr.toBuilder();
                wb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_jnfj").setValue(sIMEI));
                rr = wb.build();
            } catch (Exception ex) {
                TrackerLog.error(TAG, "", "WidgetRequest addIMEI err:" + ex);
            }
        }
        return rr;
    }

    /**
     * Widget id, push id and result are optional and copied only when non-null. Props go after
     * send_time, and any failure is logged with the event id and returns null.
     */
    public static EventRequestProto.EventRequest build(IEvent ieve) {
        try {
            EventRequestProto.EventRequest.Builder eb = EventRequestProto.EventRequest
                    .newBuilder();
            eb.setCurrentTime(ieve.getTime()).setAppId(ieve.getAppId())
                    .setEventId(ieve.getId())
                    .setStartId(startId)
                    .setHardwareType(type);
           
            eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                  .setKey("send_time")
                  .setValue(Long.toString(System.currentTimeMillis())));
            if (ieve.getWidgetId() != null) {
                eb.setWidgetId(ieve.getWidgetId());
            }
            if (ieve.getPushId() != null) {
                eb.setPushId(ieve.getPushId());
            }

            if (ieve.getResult() != null) {
                eb.setResult(ieve.getResult());
            }

            Map<?, ?> props = ieve.getProps();
            if (props != null) {
                for (Map.Entry<?, ?> er : props.entrySet()) {
                    eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey((String) er.getKey())
                            .setValue((String) er.getValue()));
                }
            }
                
            return eb.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, ieve.getId(),
                    "Failed to build event request", e);
            return null;
        }
    }
    
    /**
     * Same copy-plus-property rule as the AppRequest overload, applied to event requests.
     */
    public static EventRequestProto.EventRequest addIMEI(EventRequestProto.EventRequest er) {
    	EventRequestProto.EventRequest rr = er;
        String sIMEI = getEncIMEI();
        if (!sIMEI.equals("")) {
            try {
                EventRequestProto.EventRequest.Builder eb = er.toBuilder();
                eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_jnfj").setValue(sIMEI));
                rr = eb.build();
            } catch (Exception ex) {
                TrackerLog.error(TAG, "", "EventRequest addIMEI err:" + ex);
            }
        }
        return rr;
    }

    /**
     * Only time, play id, start id and hardware type are required; every other field is copied
     * only when present. Version, station, live id, user type and network model have no dedicated
     * fields and travel as the properties "version", "stationId", "liveId", "userType" and
     * "networkType". The property order is send_time, then those fixed keys, then caller props.
     * Actions are appended last through buildAction.
     */
    public static PlayRequestProto.PlayRequest build(IVideoPlay ivp) {
        try {
            PlayRequestProto.PlayRequest.Builder pb = PlayRequestProto.PlayRequest
                    .newBuilder();
            pb.setCurrentTime(ivp.getTime()).setPlayId(ivp.getId())
                    .setStartId(startId)
                    .setHardwareType(type);
          
            pb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                  .setKey("send_time")
                  .setValue(Long.toString(System.currentTimeMillis())));  
          
            if (ivp.getAppId() != null) {
                pb.setAppId(ivp.getAppId());
            }

            if (ivp.getWidgetId() != null) {
                pb.setWidgetId(ivp.getWidgetId());
            }

            if (ivp.getStream() != null) {
                pb.setStream(ivp.getStream());
            }

            if (ivp.getVideoId() != null) {
                pb.setVid(ivp.getVideoId());
            }

            // Only a positive length is sent; a length of 0 or below leaves the field unset
            // instead of sending 0.
            if (ivp.getVideoLength() > 0) {
                pb.setLength(ivp.getVideoLength());
            }

            if (ivp.getType() != null) {
                pb.setType(ivp.getType());
            }

            if (ivp.getUrl() != null) {
                pb.setUrl(ivp.getUrl());
            }

            if (ivp.getFrom() != null) {
                pb.setFrom(ivp.getFrom());
            }
            
            // These fixed properties are added before the caller's props, so a caller prop with
            // the same key appears as a second entry after them.
            if(ivp.getVersion() != null) {
                pb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("version").setValue(ivp.getVersion()));
            }
            
            if(ivp.getStation() != null) {
                pb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("stationId").setValue(ivp.getStation()));
            }
            
            if(ivp.getLiveId() != null) {
                pb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("liveId").setValue(ivp.getLiveId()));
            }
            
            if(ivp.getUserType() != null) {
                pb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                         .setKey("userType").setValue(ivp.getUserType()));
                
            }
            
            if(ivp.getNetworkModel() != null) {
                pb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("networkType").setValue(ivp.getNetworkModel()));
               
            }
            
            Map<?, ?> props = ivp.getProps();
            if (props != null) {
                for (Map.Entry<?, ?> er : props.entrySet()) {
                    pb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey((String) er.getKey())
                            .setValue((String) er.getValue()));
                }
            }

            // Any action that fails in buildAction throws a TrackerException into the catch below,
            // so the whole play request becomes null.
            List<IAction> acts = ivp.getActs();
            if (acts != null) {
                for (IAction ac : acts) {
                    pb.addActions(buildAction(ac));
                }

            }

            return pb.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, ivp.getId(),
                    "Failed to build video play request", e);
            return null;
        }

    }
    
    /**
     * Same copy-plus-property rule as the AppRequest overload, applied to video play requests.
     */
    public static PlayRequestProto.PlayRequest addIMEI(PlayRequestProto.PlayRequest pr) {
    	PlayRequestProto.PlayRequest rr = pr;
        String sIMEI = getEncIMEI();
        if (!sIMEI.equals("")) {
            try {
                PlayRequestProto.PlayRequest.Builder pb = pr.toBuilder();
                pb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_jnfj").setValue(sIMEI));
                rr = pb.build();
            } catch (Exception ex) {
                TrackerLog.error(TAG, "", "PlayRequest addIMEI err:" + ex);
            }
        }
        return rr;
    }
    
    
    /**
     * Mirrors the video play builder, but station, network model and previous music id go to the
     * dedicated fields stationId, network and prePlayId instead of properties. Song id, album id,
     * bit stream and source are optional. Failures are logged with the play id and return null.
     */
    public static MusicPlayRequestProto.MusicPlayRequest build(IMusicPlay ivp) {
        try {
            MusicPlayRequestProto.MusicPlayRequest.Builder pb = MusicPlayRequestProto.MusicPlayRequest
                    .newBuilder();
            pb.setCurrentTime(ivp.getTime()).setPlayId(ivp.getId())
                    .setStartId(startId)
                    .setHardwareType(type);
          
            pb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                  .setKey("send_time")
                  .setValue(Long.toString(System.currentTimeMillis())));  
          
            if (ivp.getAppId() != null) {
                pb.setAppId(ivp.getAppId());
            }

            if (ivp.getWidgetId() != null) {
                pb.setWidgetId(ivp.getWidgetId());
            }

            if (ivp.getSongId() != null) {
                pb.setSongId(ivp.getSongId());
            }

            if (ivp.getAlbumId() != null) {
                pb.setAlbumId(ivp.getAlbumId());
            }

            // As with video, a music length of 0 or below is omitted rather than sent.
            if (ivp.getMusicLength() > 0) {
                pb.setLength(ivp.getMusicLength());
            }

            if (ivp.getBitStream() != null) {
                pb.setBitStream(ivp.getBitStream());
            }

            if (ivp.getFrom() != null) {
                pb.setFrom(ivp.getFrom());
            }
            
            if(ivp.getStation() != null) {
                pb.setStationId(ivp.getStation());
            }
            
            if(ivp.getNetworkModel() != null) {
                pb.setNetwork(ivp.getNetworkModel());
            }
            
            if(ivp.getStation() != null) {
                pb.setStationId(ivp.getStation());
            }
            
            // The previous music id is stored in the prePlayId field.
            if(ivp.getPreMusicId() != null) {
                pb.setPrePlayId(ivp.getPreMusicId());
            }
            
            Map<?, ?> props = ivp.getProps();
            if (props != null) {
                for (Map.Entry<?, ?> er : props.entrySet()) {
                    pb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey((String) er.getKey())
                            .setValue((String) er.getValue()));
                }
            }

            List<IAction> acts = ivp.getActs();
            if (acts != null) {
                for (IAction ac : acts) {
                    pb.addActions(buildAction(ac));
                }

            }

            return pb.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, ivp.getId(),
                    "Failed to build music play request", e);
            return null;
        }

    }
    
    /**
     * Same copy-plus-property rule as the AppRequest overload, applied to music play requests.
     */
    public static MusicPlayRequestProto.MusicPlayRequest addIMEI(MusicPlayRequestProto.MusicPlayRequest mpr) {
    	MusicPlayRequestProto.MusicPlayRequest rr = mpr;
        String sIMEI = getEncIMEI();
        if (!sIMEI.equals("")) {
            try {
                MusicPlayRequestProto.MusicPlayRequest.Builder mpb = mpr.toBuilder();
                mpb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("agnes_jnfj").setValue(sIMEI));
                rr = mpb.build();
            } catch (Exception ex) {
                TrackerLog.error(TAG, "", "MusicPlayRequest addIMEI err:" + ex);
            }
        }
        return rr;
    }

    /**
     * Unlike the other builders, send_time and caller props go on the nested Error message, not
     * the outer request, and neither start id nor hardware type is set. Id, type, description and
     * process are always copied. Contact, mail and description are copied only when non-null.
     */
    public static ErrorRequestProto.ErrorRequest build(ISEMSError ise) {
        try {
            ErrorRequestProto.ErrorRequest.Builder eb = ErrorRequestProto.ErrorRequest
                    .newBuilder();

            ErrorRequestProto.ErrorRequest.Error.Builder eeb = ErrorRequestProto.ErrorRequest.Error
                    .newBuilder();

            eeb.setErrorId(ise.getId()).setErrorType(ise.getType())
                    .setErrorDes(ise.getDes())
                    .setErrorProcess(ise.getProc());
            
            eeb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("send_time")
                    .setValue(Long.toString(System.currentTimeMillis())));

            // -100 marks an unset user field
            if (ise.getUType() != -100) {
                eeb.setUserType(ise.getUType());
            }
            if (ise.getUSource() != -100) {
                eeb.setUserSource(ise.getUSource());
            }
            if (ise.getUFreq() != -100) {
                eeb.setUserFrequency(ise.getUFreq());
            }
            if (ise.getUContact() != null) {
                eeb.setUserContact(ise.getUContact());
            }
            if (ise.getUMail() != null) {
                eeb.setUserEmail(ise.getUMail());
            }
            if (ise.getUDes() != null) {
                eeb.setUserDes(ise.getUDes());
            }
            
            Map<?, ?> props = ise.getProps();
            if (props != null) {
                for (Map.Entry<?, ?> er : props.entrySet()) {
                    eeb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey((String) er.getKey())
                            .setValue((String) er.getValue()));
                }
            }

            // The nested builder is built at this call, so the outer request holds the Error as it
            // stands now; later changes to eeb would not reach eb.
            eb.setError(eeb);

            if (firstError) {
                
            }
            
            // Cleared only after the error message has been assembled, so an exception before this
            // point leaves firstError true for the next call. Nothing here ever sets it back to
            // true.
            if (firstError) {
                setFirstError(false);
            }
            return eb.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, ise.getId(),
                    "Failed to build sems error request", e);
            return null;
        }

    }

    /**
     * Bootup, hardware, OS, network, phone and app info are read before the try, so a null env
     * throws NullPointerException to the caller instead of returning null. Inside the try, bootup
     * and phone are null-checked, but hardware, os and network are not; a null there, or a failing
     * SIM card, is caught, logged and yields null. Unlike the event builders, the current time is
     * read from the clock.
     */
    public static EnvironmentRequestProto.EnvironmentRequest build(Environment env) {
        Bootup bootup = env.getBootup();
        Hardware hardware = env.getHardware();
        OS os = env.getOS();
        Network network = env.getNetwork();
        Phone phone = env.getPhone();
        String appInfo = env.getAppInfo();
        try {
            EnvironmentRequestProto.EnvironmentRequest.Builder eb = EnvironmentRequestProto.EnvironmentRequest
                    .newBuilder();
            eb.setCurrentTime(System.currentTimeMillis()).setStartId(startId)
                    .setHardwareType(type);
            
            eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("send_time")
                    .setValue(Long.toString(System.currentTimeMillis())));
           
            if (bootup != null) {
                // A bootup time of -1 is skipped, leaving the start time unset.
                if (bootup.getTime() != -1) {
                    eb.setStartTime(bootup.getTime());
                }
            }

            if (hardware.getVendor().getName() != null) {
                eb.setProductVendor(hardware.getVendor().getName());
            }

            // A version is built only when hasRequiredFields reports true, so a partly filled
            // version is left out rather than sent.
            if (hardware.getVendor().getVersion().hasRequiredFields()) {
                eb.setBuildVersion(buildVersion(hardware.getVendor()
                        .getVersion()));
            }

            if (hardware.getModel() != null) {
                eb.setProductModel(hardware.getModel());
            }

            if (hardware.getVersion().hasRequiredFields()) {
                eb.setHardwareVersion(buildVersion(hardware.getVersion()));
            }

            if (network.getMacAddress() != null) {
                eb.setMacAddress(network.getMacAddress());
            }

            if (os.getType() != null) {
                eb.setOsType(os.getType());
            }
            
            // The root flag is always set, whatever the other OS fields hold.
            eb.setIsRoot(os.getIsRoot());

            if (os.getVersion().hasRequiredFields()) {
                eb.setOsVersion(buildVersion(os.getVersion()));
            }

            if (os.getBaseBandVersion() != null) {
                eb.setCpVersion(os.getBaseBandVersion());
            }

            // Kernel and UI versions may be null, hence the extra null check that os.getVersion
            // does not get.
            if (os.getKernelVersion() != null
                    && os.getKernelVersion().hasRequiredFields()) {
                eb.setKernelVersion(buildVersion(os.getKernelVersion()));
            }

            if (os.getUIVersion() != null
                    && os.getUIVersion().hasRequiredFields()) {
                eb.setUiVersion(buildVersion(os.getUIVersion()));
            }

            if (os.getReleaseBranch() != null) {
                eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("letv_release_branch")
                        .setValue(os.getReleaseBranch()));
            }

            if (network.getIpAddress() != null) {
                eb.setIpAddress(network.getIpAddress());
            }

            if (network.getWifiName() != null) {
                eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("wifi_ssid").setValue(network.getWifiName()));
            }

            if (network.getNetworkType() != null) {
                eb.setNetworkType(network.getNetworkType());
            }

            if (phone != null) {
                if (phone.getLocation() != null) {
                    eb.setLocation(phone.getLocation());
                }

                // Every card becomes a cards entry in list order. If buildSimCard throws, the
                // catch below drops the whole environment request.
                for (SimCard sc : phone.getCards()) {
                    eb.addCards(buildSimCard(sc));
                }

                if( phone.getUserAccount() != null) {
                 eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey(
                 "letv_uid").setValue(phone.getUserAccount()));
                }
                // Zone is added whenever a phone is present, unlike letv_uid, which needs a
                // non-null account.
                eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("zone").setValue(phone.getZone()));
            }

            if (hardware.getCpu().getArchit() != null) {
                eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("cpu_version")
                        .setValue(hardware.getCpu().getArchit()));
            }

            // The only integer-valued property here; a core count of 0 or below is left out.
            if (hardware.getCpu().getCoreNum() > 0) {
                eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("cpu_cores")
                        .setIntValue(hardware.getCpu().getCoreNum()));
            }

            // The unit is appended as text: a max frequency of "1800000" becomes "1800000KHz".
            if (hardware.getCpu().getMaxfreq() != null) {
                eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("cpu_maxFrequency")
                        .setValue(hardware.getCpu().getMaxfreq() + "KHz"));
            }

            // Keys are indexed by list position: for a first screen 1080 wide, the property is
            // "screen_0_widthPixel" = "1080". The list must be non-null.
            List<Screen> scList = hardware.getScreenList();
            int scListSize = scList.size();
            for (int i=0;i<scListSize;i++) {
                Screen scObj = scList.get(i);
                if (scObj.getWidthPixel() != null) {
                    eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("screen_" + i + "_widthPixel")
                            .setValue(scObj.getWidthPixel()));

                }

                if (scObj.getHeightPixel() != null) {
                    eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("screen_" + i + "_heightPixel")
                            .setValue(scObj.getHeightPixel()));
                }
            }

            Storage sto = hardware.getStorage();
            // Storage sizes are sent as text with a unit suffix: a capacity of 2048 becomes
            // "2048KB".
            if (sto.getMemory().getCapacity() != null) {
                eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("memory_capacity")
                        .setValue(sto.getMemory().getCapacity() + "KB"));
            }

            if (sto.getInnerStorage().getCapacity() != null) {
                eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("innerStorage_capacity")
                        .setValue(sto.getInnerStorage().getCapacity() + "KB"));
            }

            if (sto.getInnerStorage().getTotalUsed() != null) {
                eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("innerStorage_totalUsed")
                        .setValue(sto.getInnerStorage().getTotalUsed() + "KB"));
            }

            // External storages are indexed by position, for example "externalStorage_1_capacity"
            // for the second one. A missing width or size field skips only that one property.
            List<ExternalStorage> esList = sto.getExternalStorage();
            int esListSize = esList.size();
            for (int i=0;i<esListSize;i++) {
                ExternalStorage esObj = esList.get(i);
                if (esObj.getCapacity() != null) {
                    eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("externalStorage_" + i + "_capacity")
                            .setValue(esObj.getCapacity() + "KB"));
                }

                if (esObj.getTotalUsed() != null) {
                    eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("externalStorage_" + i + "_totalUsed")
                            .setValue(esObj.getTotalUsed() + "KB"));
                }

            }

            List<CameraBean> cmList = hardware.getCameraList();
            int cmListSize = cmList.size();
            for (int i=0;i<cmListSize;i++) {
                CameraBean cmObj = cmList.get(i);
                if (cmObj.getCameraLoc() != null) {
                    eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("camera_" + i + "_Loc")
                            .setValue(cmObj.getCameraLoc()));
                }

                // Pixel counts get the suffix "WPixel" appended: "800" becomes "800WPixel".
                if (cmObj.getPixel() != null) {
                    eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                            .setKey("camera_" + i + "_Pixel")
                            .setValue(cmObj.getPixel() + "WPixel"));
                }

            }

            // Battery status is always set; temperature is added only when non-null.
            eb.setBatteryStatus(hardware.getBattery().getStatus());

            if (hardware.getBattery().getTemperature() != null) {
                eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                        .setKey("battery_temperature")
                        .setValue(hardware.getBattery().getTemperature()));
            }

            // The charging flag is sent as the text "true" or "false".
            eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("battery_charging")
                    .setValue(String.valueOf(hardware.getBattery().isCharging())));

            // app_info is added unconditionally, and its value is also written to the log below.
            eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("app_info")
                    .setValue(appInfo));
            
            TrackerLog.log(TAG, "",
                    "environment request build,appInfo:" +appInfo);
            
            return eb.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to build environment request", e);
            return null;
        }
    }

    /**
     * Sends only time, start id, send_time and the entries of the update map, with no hardware
     * type. The map is typed String to String, so no casts are needed. Everything runs inside the
     * try, so a null env is logged and returns null, unlike build(Environment).
     */
    public static EnvironmentRequestProto.EnvironmentRequest buildUpdate(Environment env) {
        try {
            EnvironmentRequestProto.EnvironmentRequest.Builder eb = EnvironmentRequestProto.EnvironmentRequest
                    .newBuilder();
            eb.setCurrentTime(System.currentTimeMillis()).setStartId(startId);
            
            eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
                    .setKey("send_time")
                    .setValue(Long.toString(System.currentTimeMillis())));
            
            Map<String, String> props = env.getUpdateInfo();
            if(props != null) {
                for (Map.Entry<String, String> er: props.entrySet()) {
                    eb.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey(er.getKey()).setValue(er.getValue()));
                }
                
            }
            
            return eb.build();
            
        } catch(Exception e) {
            TrackerLog.error(TAG, "", "Failed to build environment update request", e);
            return null;
        }
    }
}
