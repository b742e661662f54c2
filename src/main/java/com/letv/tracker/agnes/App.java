/*
 * Tracks one application run: it holds an id, a random run id and a Version, and collects pending
 * user id, store, properties and lifecycle actions until buildMessage drains them into an IApp.
 * Agnes creates and caches these objects through getApp, and Agnes.report(App) calls buildMessage,
 * so each report carries only what changed since the previous one. Event, Widget, VideoPlay and
 * MusicPlay objects created here receive this App's id, run id and version. Names that clash with
 * predefined enum ids are kept with an ERR: prefix rather than rejected.
 */
package com.letv.tracker.agnes;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IApp;
import com.letv.agnes.service.beans.IVersion;
import com.letv.tracker.enums.AppStore;
import com.letv.tracker.enums.AppType;
import com.letv.tracker.enums.EventType;
import com.letv.tracker.enums.Key;
import com.letv.tracker.enums.LeUIApp;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.msg.bean.Version;
import com.letv.tracker.service.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 应用类，对应一个应用的生命周期 <br>
 * <p> 这是一个对应APP应用的监控类，一个应用产生一个实例，不同的应用会产生各自不同的实例。 <br>
 * 创建实例时会产生一个新的RUN_ID。<br>
 * 行为列表和属性在构建上报消息后会清空。
 */
public final class App {
    /**
     * Either a predefined enum id, a caller id, or ERR: plus a caller id that matched a predefined
     * one.
     */
    private String id;
    /**
     * 32 hex characters: a random UUID with its four hyphens removed, fixed for the life of this
     * object.
     */
    private String runId;
    private Version version;

    private String userId;
    private AppStore appStore;
    /**
     * Set when userId or appStore is assigned and cleared by buildMessage, so each value is sent
     * once per change.
     */
    private boolean userHolder = false;
    private boolean storeHolder = false;
    /**
     * Both collections are swapped for fresh ones by buildMessage, so a map obtained earlier from
     * getProps no longer receives later entries.
     */
    private Map<String, String> props = new HashMap<String, String>();
    private List<Action> acts = new ArrayList<Action>();

    App(String id) {
        super();
        // An id matching a predefined AppType or LeUIApp id is stored as ERR: plus the id, keeping
        // it distinct from Apps made from the enums, although Agnes still files it under the raw
        // id.
        if((AppType.isExsited(id)) || (LeUIApp.isExsited(id))){
            version = new Version();
            this.id = "ERR:"+id;
            this.runId = UUID.randomUUID().toString().replace("-", "");
        }else{
            version = new Version();
            this.id = id;
            this.runId = UUID.randomUUID().toString().replace("-", ""); 
        }
    }
    
    App(AppType appType) {
        super();
        version = new Version();
        this.id = appType.getAppId();
        this.runId = UUID.randomUUID().toString().replace("-", "");
    }

    App(LeUIApp leApp) {
        super();
        version = new Version();
        this.id = leApp.getId();
        this.runId = UUID.randomUUID().toString().replace("-", "");
    }
    
    /**
     * 获取该应用的唯一标识ID
     * @return 该应用在乐视云监控中的ID
     */
    public String getId() {
        return this.id;
    }

    /**
     * 获取该运行程序的运行ID
     * @return 随机生成的唯一ID
     */
    public String getRunId() {
        return this.runId;
    }

    /**
     * 获取对应的应用版本号，如：1.4.2
     * @return Version
     */
    public Version getVersion() {
        return this.version;
    }

    /**
     * 用户签名，如果具备用户ID，或者其它可以标识唯一性的拥有者信息
     * @param uid 可以标识唯一性的用户ID
     */
    public void setSignedUserId(String uid) {
        this.userId = uid;
        // A null id clears the flag, so buildMessage never includes a null user id.
        if (uid == null){
            this.userHolder = false;
        }else{
            this.userHolder = true;    
        }
    }

    /**
     * 获取上一次进行的签名用户的 ID
     * @return 上一次进行签名的用户 ID
     */
    public String getSignedUserId() {
        return this.userId;
    }

    /**
     * 设置应用市场信息数据
     * @param store 应用来源市场ID
     */
    public void setAppStore(AppStore store) {
        this.appStore = store;
        this.storeHolder = true;
    }

    /**
     * 获取该App商店信息
     * @return App商店来源信息的ID
     */
    public String getAppStore() {
        // Returns the toString of the store set by setAppStore; buildMessage calls this only after
        // that setter has raised storeHolder.
        return this.appStore.toString();
    }

    /**
     * 自定义APP来源渠道，非标准渠道，使用
     * propList列表中"channel"字段标识
     * @param ch 渠道信息
     */
    public void setChannel(String ch) {
        if (ch != null){
            props.put("channel", ch);
        }
    }

    /**
     * 设置该应用的启动来源
     * @param from 启动来源
     */
    public void setStartFrom(String from){
        if (from != null){
            props.put("startFrom", from);
        }
    }
    
    /**
     * 自定义与APP相关的属性
     * @param propName 属性名
     * @param propValue 属性值
     * <p> 注意事项：此接口请调用时确保属性名与属性值的命名合法，不要超出事先定义的范畴，若超出范畴，则
     * 人为使其不合规格，做校验，只能保证属性值的有效性，不能保证属性的数量的有效性
     * @see #addStats(Key, String)
     */
    public void addProp(String propName, String propValue){
        // Names that collide with a predefined Key id are stored as ERR:name, so only the Key
        // overload writes those keys.
        if (Key.isExsited(propName)){
            props.put("ERR:"+propName, propValue);
        }else{
            props.put(propName, propValue);    
        }
    }

    /**
     * 对应App唯一键新增扩展属性
     * @param propName 属性名
     * @param propValue 属性值
     */
    public void addProp(Key propName, String propValue){
        props.put(propName.getKeyId(), propValue);
    }

    /**
     * 数据类型的属性，自动添加前缀进行区分{ 
     * 这个类型一般是用来增加数据类型属性的，类似启动用时timespan<br> 
     * 而其它类型一般还是走addProp的接口<br> 
     * }
     * @param propName 属性名
     * @param propValue 属性值 
     * @see #addProp(String, String)
     */
    public void addStats(String propName, String propValue){
        // Stats props get a stats_ prefix: a name matching no Key id, say boot with value 120, is
        // stored as stats_boot=120, while a name matching a Key id becomes ERR:stats_ plus the
        // name.
        if (Key.isExsited(propName)){
            props.put("ERR:stats_"+propName, propValue);
        }else{
            props.put("stats_"+propName, propValue);    
        }
    }
    
    /**
     * 数据类型的属性，自动添加前缀进行区分
     * @param propName 属性名
     * @param propValue 属性值
     */
    public void addStats(Key propName, String propValue){
        props.put("stats_"+propName.getKeyId(), propValue);
    }

    /**
     * 取出APP所有的属性
     * @return 所有属性集合
     */
    public Map<String, String> getProps() {
        return this.props;
    }

    /** APP开始运行 */
    public void run() {
    	Action action = new Action("run");
        acts.add(action);
    }

    /** APP进入前台 */
    public void ready() {
        Action action = new Action("ready");
        acts.add(action);
    }

    /** APP进入后台 */
    public void deactive() {
        Action action = new Action("deactive");
        acts.add(action);
    }

    /**
     * APP进入后台，并标识进入后台的场景
     * @param location 进入后台时场景标识
     */
    public void deactive(String location) {
        Action action = new Action("deactive");
        action.setDes(location);
        acts.add(action);
    }

    /** APP退出 */
    public void exit() {
        Action action = new Action("exit");
        acts.add(action);
    }

    /**
     * APP退出，并标识退出时的场景
     * @param location 退出时场景标识
     */
    public void exit(String location) {
        Action action = new Action("exit");
        action.setDes(location);
        acts.add(action);
    }

    /**
     * 某一用户进行登录操作，登录行为
     * @param userName 用户名
     */
    public void login(String userName) {
        Action action = new Action("login");
        action.setDes(userName);
        acts.add(action);
        // The login action and the signed user both use userName, so the next buildMessage reports
        // them together.
        setSignedUserId(userName);
        
    }

    /** 用户进行退出登录 */
    public void logout() {
        Action action = new Action("logout");
        // The description is read before setSignedUserId(null), so the logout action carries the
        // user who was signed in.
        action.setDes(getSignedUserId());
        acts.add(action);
        setSignedUserId(null);
    }

    

    /* 以下为在app实例上直接创建事件的部分 */

    /**
     * 创建一个新的用户事件，这是所有可以涉及到用户行为统计的最细单位的行为监控类
     * @param type 事件类型
     * @return Event
     */
    public Event createEvent(EventType type) {
        return new Event(this.id, this.runId, this.version, type);
    }
    
    /**
     * 创建一个新的用户事件，这是所有可以涉及到用户行为统计的最细单位的行为监控类
     * @param type 事件类型
     * @return Event
     * <p> 注意事项：此接口请调用时确保命名合法，不要超出事先所定义的范畴，若超出范畴，则人为
     * 使其不合规格，做容错点处理
     */
    public Event createEvent(String type) {
    	// Event names matching a predefined EventType are marked ERR:, in line with the App id and
    	// prop checks.
    	if(!EventType.isExsited(type)){
    		return new Event(this.id, this.runId, this.version, type);
    	}else{
    		return new Event(this.id, this.runId, this.version, "ERR:"+type);
    	}
    }
    
    /**
     * 创建一个新的组件
     * @param widgetId 组件ID
     * @return {@link Widget}
     */
    public Widget createWidget(String widgetId) {
        return new Widget(this.id, this.runId, this.version, widgetId);
    }
    
    /**
     * 创建一个新的视频播放组件
     * @return {@link VideoPlay}
     */
    public VideoPlay createVideoPlay() {
        return new VideoPlay(this.id, this.runId, this.version);
    }
    
    /**
     * 创建一个新的音频播放组件
     * @return {@link MusicPlay}
     */
    public MusicPlay createMusicPlay() {
        return new MusicPlay(this.id, this.runId, this.version);
    }  

    public IApp buildMessage() {
        IApp iapp = new IApp();
        // anyUpdate records whether user, store or actions changed; non-empty props alone can also
        // make the message non-null.
        boolean anyUpdate = false;
        
        if (this.userHolder){
        	iapp.setUserid(this.userId);
            anyUpdate = true;
            this.userHolder = false;
        }
        if (this.storeHolder){
        	iapp.setStore(this.getAppStore());
            anyUpdate = true;
            this.storeHolder = false;
        }
        
        if (!acts.isEmpty()){
        	// The list is replaced before conversion, so actions added after this point land in
        	// the new list for the next report.
        	List<Action> temp = this.acts;
            this.acts = new ArrayList<Action>();
            List<IAction> iacts = new ArrayList<IAction>();
            for (Action ac : temp) {
                iacts.add(Converter.convertAction(ac));
            }
        	iapp.setActs(iacts);
            anyUpdate = true;
        }
        
       
        // With nothing pending this returns null, which Agnes.report treats as nothing to send.
        if (!anyUpdate && props.isEmpty()) {
            iapp = null; // 无更新
        } else {
        	iapp.setTime(System.currentTimeMillis());
        	iapp.setId(this.id);
            // The version is attached only when hasRequiredFields holds; without it, Agnes picks
            // the priority from the actions or the bare id.
            if (this.version.hasRequiredFields()){
            	IVersion ver = Converter.convertVersion(this.version);
            	iapp.setVersion(ver);
            }
            
            // 目前把runID信息加入到落地的数据中
            props.put("app_run_id", this.runId);
            // The whole map, app_run_id included, is handed over and replaced, so the next call
            // starts with empty props.
            Map<String, String> temp = props;
            props = new HashMap<String, String>();
            iapp.setProps(temp);
        }
        return iapp;
    }
}
