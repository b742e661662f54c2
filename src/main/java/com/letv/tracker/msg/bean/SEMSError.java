/*
 * Collects one error report, detected by the system or submitted by a user, and converts it into
 * an ISEMSError message with buildMessage. Getters fill in defaults for unset fields (current
 * time, a random ID, -100 codes, empty strings), so a message can be built from any subset of
 * setters. Free-form properties share one map with the app name, and a reserved-name list keeps
 * addProp from overwriting that entry.
 */
package com.letv.tracker.msg.bean;

import com.letv.agnes.service.beans.ISEMSError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SEMSError {

    /**
     * Property names that have their own setter; addProp stores these under an "ERR:" prefix
     * instead.
     */
    private static final List<String> REMAINS = new ArrayList<String>() {{
        add("appName");
    }};
    private String description;
    /**
     * -1 means not set; getTime then reports the clock at each call rather than a fixed moment.
     */
    private long time = -1;
    private String process;
    private Type errorType;
    private ID errorId;
    private String appName;
    private String userMail;
    private String userContact;
    private TypeByUser userType;
    private FreqByUser userFreq;
    private SourceByUser userSource;
    private String userDes;
    private Map<String, String> props = new HashMap<String, String>();

    /**
     * Leaves errorType null, so getErrorType reports -100 for errors built this way.
     */
    public SEMSError(ID id) {
        errorId = id;
    }

    /**
     * Leaves errorId null; getErrorId creates one on first request.
     */
    public SEMSError(Type et) {
        errorType = et;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time == -1 ? System.currentTimeMillis() : time;
    }

    private void generateErrId() {
        // A random UUID with its hyphens stripped gives 32 hex characters; getErrorId stores the
        // result, so later calls see the same ID.
        String s = UUID.randomUUID().toString().replace("-", "");
        errorId = new ID(s);
    }

    public ID getErrorId() {
        if (errorId == null) {
            generateErrId();
        }
        return errorId;
    }

    /**
     * -100 marks an unset type, kept apart from OTHERS, which codes to 0.
     */
    public int getErrorType() {
        return errorType != null ? errorType.getErrorCode() : -100;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * An unset description or process reads as an empty string, while the user description,
     * contact and mail getters return null when unset.
     */
    public String getDescription() {
        return description != null ? description : "";
    }

    public void setProcess(String proc) {
        this.process = proc;
    }

    public String getProcess() {
        return process != null ? process : "";
    }

    public void setUserType(TypeByUser type) {
        this.userType = type;
    }

    public int getUserType() {
        return userType != null ? userType.getErrorCode() : -100;
    }

    public void setUserSource(SourceByUser src) {
        this.userSource = src;
    }

    public int getUserSource() {
        return userSource != null ? userSource.getSrcCode() : -100;
    }

    public void setUserFreq(FreqByUser freq) {
        this.userFreq = freq;
    }

    public int getUserFreq() {
        return userFreq != null ? userFreq.getFreqCode() : -100;
    }

    public void setUserDescription(String des) {
        this.userDes = des;
    }

    public String getUserDescription() {
        return userDes;
    }

    public void setUserContact(String contact) {
        this.userContact = contact;
    }

    public String getUserContact() {
        return userContact;
    }

    public void setUserMail(String mail) {
        this.userMail = mail;
    }

    public String getUserMail() {
        return userMail;
    }

    /**
     * A null name is ignored and any earlier name stays; otherwise the name is also copied into
     * props, so it travels in the message's property map.
     */
    public void setAppName(String name) {
        if (name != null) {
            appName = name;
            props.put("appName", this.appName);
        }
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Null values are dropped for every key. A reserved key is renamed, not rejected:
     * addProp("appName", "x") stores "ERR:appName" -> "x" and leaves the entry written by
     * setAppName intact.
     */
    public void addProp(String propName, String propValue) {
        if (!REMAINS.contains(propName)) {
            if (propValue != null) {
                props.put(propName, propValue);
            }
        } else {
            if (propValue != null) {
                props.put("ERR:" + propName, propValue);
            }
        }
    }

    public Map<String, String> getProps() {
        return props;
    }

    /**
     * Each getter runs once here, so an unset time is taken at build time and a missing ID is
     * generated and then kept.
     */
    public ISEMSError buildMessage() {
        ISEMSError ise = new ISEMSError();
        ise.setTime(getTime());
        ise.setId(getErrorId().getId());
        ise.setType(getErrorType());
        ise.setDes(getDescription());
        ise.setProc(getProcess());
        ise.setUType(getUserType());
        ise.setUSource(getUserSource());
        ise.setUFreq(getUserFreq());
        ise.setUDes(getUserDescription());
        ise.setUContact(getUserContact());
        ise.setUMail(getUserMail());
        // The map is attached only when it has at least one entry, so with no props and no app
        // name setProps is not called.
        if (!props.isEmpty()) {
            ise.setProps(props);
        }

        return ise;
    }

    public enum Type {
        OTHERS(0),
        CP_ASSERT_TYPE(1),
        RILD_ERROR(2),
        ATCMD_FEEDBACK_ERROR(3),
        RILD_RESTART(4),
        AP_KERNEL_PANIC(5),
        APP_FORCE_CLOSE(6),
        APP_ANR(7),
        SERVICE_DEAD(8),
        OOM(9),
        FD_LEAK(10),
        NATIVE_CRASH(11),
        SYSTEM_WATCHDOG(12),
        SYSTEM_RESTART(13),
        USER_SUBMIT(14);

        private int errorCode;

        Type(int errCode) {
            errorCode = errCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * OTHERS is declared last but codes to 0, so its ordinal does not match its code; send
     * getErrorCode.
     */
    public enum TypeByUser {
        SLOW_RESPONSE(1),
        NO_RESPONSE(2),
        FORCE_EXIT(3),
        LOSE_DATA(4),
        FUNCTIONAL_DEFECTS(5),
        DESIGN_DISADVANTAGE(6),
        SUGGESTION(7),
        OTHERS(0);

        private int errorCode;

        TypeByUser(int errCode) {
            errorCode = errCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * Codes are not consecutive (1, 40, 60, 80), so the ordinal cannot stand in for getFreqCode.
     */
    public enum FreqByUser {
        ONLY_ONCE(1),
        LOW(40),
        SONETIMES(60),
        OFTEN(80);

        private int freqCode;

        FreqByUser(int code) {
            freqCode = code;
        }

        public int getFreqCode() {
            return freqCode;
        }
    }

    public enum SourceByUser {
        PHONE(1),
        CONTACT_LIST(2),
        MESSAGE(3),
        BROWSER(4),
        MUSIC(5),
        VIDEO(6),
        PHOTO(7),
        CAMERA(8),
        WEATHER(9),
        CALENDAR(10),
        MAIL(11),
        CLOCK(12),
        LOCK_SCREEN(13),
        CALCULATOR(14),
        NOTE(15),
        TELECONTROLLER(16),
        RECORDER(17),
        DESKTOP(18),
        FILE_MANAGEMENT(19),
        APP_STORE(20),
        CONTROL_CENTER(21),
        NOTICE_CENTER(22),
        LETV_STORE(23),
        SETTINGS(24),
        THEME(25),
        CLOUD_DISK(26),
        MAP(27),
        THIRD_PARTY_APP(28),
        VOICE_INPUT(29),
        LOCATING_SERVICE(30),
        NETWORK_CONNECTION(31),
        DOWNLOAD_MANAGEMENT(32),
        ACCOUNT_AND_CLOUD(33),
        SYS_UPGRADE(34),
        HARDWARE(35),
        OTHERS(0);

        private int sourceCode;

        SourceByUser(int srcCode) {
            sourceCode = srcCode;
        }

        public int getSrcCode() {
            return sourceCode;
        }
    }
}
