// source: AppRequest.proto (in the form of protoc 2.5.0 output for protobuf-java 2.5.0; written without protoc, which has no build for this machine)
package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;

/**
 * Holds the AppRequest message type, its Builder and the file descriptor built once by the static
 * block at the end.
 */
public final class AppRequestProto {
  /**
   * Only static members are used, so the private constructor keeps anyone from making an instance.
   */
  private AppRequestProto() {}
  /**
   * The message file declares no extensions, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the AppRequest message and its Builder, so code that only reads
   * fields can take either.
   */
  public interface AppRequestOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // required uint64 current_time = 1;
    boolean hasCurrentTime();
    /**
     * Returns 0 when the field was never set; only hasCurrentTime tells a set 0 from an absent
     * value.
     */
    long getCurrentTime();

    // required string app_id = 2;
    boolean hasAppId();
    /**
     * For each string field the String getter decodes stored bytes as UTF-8 and the Bytes getter
     * encodes a stored String, whichever form is held at the time.
     */
    String getAppId();
    ByteString
        getAppIdBytes();

    // optional string start_id = 3;
    boolean hasStartId();
    String getStartId();
    ByteString
        getStartIdBytes();

    // optional string hardware_type = 4;
    boolean hasHardwareType();
    String getHardwareType();
    ByteString
        getHardwareTypeBytes();

    // optional string user_id = 5;
    boolean hasUserId();
    String getUserId();
    ByteString
        getUserIdBytes();

    // optional string app_store = 6;
    boolean hasAppStore();
    String getAppStore();
    ByteString
        getAppStoreBytes();

    // optional .msg.CommonMsg.Version app_version = 7;
    boolean hasAppVersion();
    /**
     * Never null; an absent version reads as the default Version, so hasAppVersion tells whether
     * one was set.
     */
    CommonMsgProto.CommonMsg.Version getAppVersion();
    CommonMsgProto.CommonMsg.VersionOrBuilder getAppVersionOrBuilder();

    // repeated .msg.CommonMsg.Property props = 8;
    java.util.List<CommonMsgProto.CommonMsg.Property>
        getPropsList();
    /**
     * Indexed reads throw IndexOutOfBoundsException outside 0 to getPropsCount() - 1, as List.get
     * does.
     */
    CommonMsgProto.CommonMsg.Property getProps(int index);
    int getPropsCount();
    java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
        getPropsOrBuilderList();
    CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index);

    // repeated .msg.CommonMsg.Action actions = 9;
    java.util.List<CommonMsgProto.CommonMsg.Action>
        getActionsList();
    CommonMsgProto.CommonMsg.Action getActions(int index);
    int getActionsCount();
    java.util.List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder>
        getActionsOrBuilderList();
    CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(
        int index);
  }
  /**
   * Message whose field values are fixed once the parsing constructor or Builder.buildPartial has
   * filled them; changes are made by building a new one.
   */
  public static final class AppRequest extends
      com.google.protobuf.GeneratedMessage
      implements AppRequestOrBuilder {
    // Use AppRequest.newBuilder() to construct.
    private AppRequest(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      // The builder's unknown fields travel into the message, so writeTo can emit them again.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance, whose fields the static block then fills through
     * initFields.
     */
    private AppRequest(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * The shared empty instance, returned by getDefaultInstance and compared against by mergeFrom
     * to skip work.
     */
    private static final AppRequest defaultInstance;
    public static AppRequest getDefaultInstance() {
      return defaultInstance;
    }

    public AppRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields whose numbers this type does not know, so a parse and a later write keep them.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads one tag at a time and stores each known field with its presence bit, until readTag
     * gives 0 at the end of input or parseUnknownField reports an end-group tag.
     */
    private AppRequest(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults come first, so fields missing from the input read as empty strings, 0 and empty
      // lists.
      initFields();
      // Marks which repeated lists this parse made, so the finally block wraps only those; bit
      // 0x80 is props and 0x100 is actions.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Java picks a case by value, not by position, so this default runs only for tags no
            // other case names; those fields go into unknownFields.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // A tag is the field number times 8 plus the wire type: 1 * 8 + 0 (varint) gives 8.
            case 8: {
              bitField0_ |= 0x00000001;
              currentTime_ = input.readUInt64();
              break;
            }
            // 2 * 8 + 2 (length-delimited) gives 18; the raw bytes are kept and decoded to a
            // String only when a getter asks.
            case 18: {
              bitField0_ |= 0x00000002;
              appId_ = input.readBytes();
              break;
            }
            // Fields 3 to 6 take the same form: 26, 34, 42 and 50.
            case 26: {
              bitField0_ |= 0x00000004;
              startId_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              hardwareType_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              userId_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              appStore_ = input.readBytes();
              break;
            }
            // 7 * 8 + 2 gives 58; when app_version appears twice, the second value is merged into
            // the first rather than replacing it.
            case 58: {
              CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) == 0x00000040)) {
                subBuilder = appVersion_.toBuilder();
              }
              appVersion_ = input.readMessage(CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(appVersion_);
                appVersion_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            // 8 * 8 + 2 gives 66; each occurrence appends one Property, and the list is made on
            // the first one.
            case 66: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>();
                mutable_bitField0_ |= 0x00000080;
              }
              props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
              break;
            }
            // 9 * 8 + 2 gives 74, handled for actions as props are.
            case 74: {
              if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                actions_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Action>();
                mutable_bitField0_ |= 0x00000100;
              }
              actions_.add(input.readMessage(CommonMsgProto.CommonMsg.Action.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled message rides on the exception, so a caller can still reach the fields
        // read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures become the protocol exception type, so callers handle a single kind.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs even when parsing fails, so the lists in a partial message cannot be changed
        // either.
        if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
          props_ = java.util.Collections.unmodifiableList(props_);
        }
        if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
          actions_ = java.util.Collections.unmodifiableList(actions_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Set by the static block at the end of the outer class, so it is ready once AppRequestProto
      // has loaded.
      return AppRequestProto.internal_static_msg_AppRequest_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The table maps field names to the accessor methods for descriptor-driven access, and is
      // completed on first use.
      return AppRequestProto.internal_static_msg_AppRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AppRequestProto.AppRequest.class, AppRequestProto.AppRequest.Builder.class);
    }

    /**
     * Every static parseFrom goes through this parser, which builds the message with the parsing
     * constructor.
     */
    public static com.google.protobuf.Parser<AppRequest> PARSER =
        new com.google.protobuf.AbstractParser<AppRequest>() {
      public AppRequest parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new AppRequest(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<AppRequest> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for the seven singular fields: 0x01 current_time, 0x02 app_id, 0x04 start_id,
     * 0x08 hardware_type, 0x10 user_id, 0x20 app_store, 0x40 app_version; repeated fields need
     * none.
     */
    private int bitField0_;
    // required uint64 current_time = 1;
    public static final int CURRENT_TIME_FIELD_NUMBER = 1;
    private long currentTime_;
    /**
     * Set only by a parse or a builder that saw the field, even when its value is 0.
     */
    public boolean hasCurrentTime() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getCurrentTime() {
      return currentTime_;
    }

    // required string app_id = 2;
    public static final int APP_ID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; each getter stores the form it produced, so a second
     * call needs no conversion.
     */
    private java.lang.Object appId_;
    public boolean hasAppId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * The decoded String replaces the bytes only when they are valid UTF-8; otherwise the bytes
     * stay, so writeTo sends exactly what was read, and each call decodes again.
     */
    public String getAppId() {
      java.lang.Object ref = appId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appId_ = s;
        }
        return s;
      }
    }
    /**
     * The encoded bytes become the stored form, so writeTo and getSerializedSize do not encode
     * twice.
     */
    public ByteString
        getAppIdBytes() {
      java.lang.Object ref = appId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        appId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string start_id = 3;
    public static final int START_ID_FIELD_NUMBER = 3;
    /**
     * start_id, hardware_type, user_id and app_store below keep the same String-or-bytes caching
     * as app_id.
     */
    private java.lang.Object startId_;
    public boolean hasStartId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getStartId() {
      java.lang.Object ref = startId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          startId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getStartIdBytes() {
      java.lang.Object ref = startId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        startId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string hardware_type = 4;
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 4;
    private java.lang.Object hardwareType_;
    public boolean hasHardwareType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getHardwareType() {
      java.lang.Object ref = hardwareType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          hardwareType_ = s;
        }
        return s;
      }
    }
    public ByteString
        getHardwareTypeBytes() {
      java.lang.Object ref = hardwareType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        hardwareType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string user_id = 5;
    public static final int USER_ID_FIELD_NUMBER = 5;
    private java.lang.Object userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getUserId() {
      java.lang.Object ref = userId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getUserIdBytes() {
      java.lang.Object ref = userId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        userId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string app_store = 6;
    public static final int APP_STORE_FIELD_NUMBER = 6;
    private java.lang.Object appStore_;
    public boolean hasAppStore() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getAppStore() {
      java.lang.Object ref = appStore_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appStore_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAppStoreBytes() {
      java.lang.Object ref = appStore_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        appStore_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional .msg.CommonMsg.Version app_version = 7;
    public static final int APP_VERSION_FIELD_NUMBER = 7;
    /**
     * Never null: it starts as the default Version and is replaced only by a parsed or built
     * value.
     */
    private CommonMsgProto.CommonMsg.Version appVersion_;
    public boolean hasAppVersion() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public CommonMsgProto.CommonMsg.Version getAppVersion() {
      return appVersion_;
    }
    public CommonMsgProto.CommonMsg.VersionOrBuilder getAppVersionOrBuilder() {
      return appVersion_;
    }

    // repeated .msg.CommonMsg.Property props = 8;
    public static final int PROPS_FIELD_NUMBER = 8;
    /**
     * Unmodifiable after parsing or building, so getPropsList can hand out the field itself.
     */
    private java.util.List<CommonMsgProto.CommonMsg.Property> props_;
    public java.util.List<CommonMsgProto.CommonMsg.Property> getPropsList() {
      return props_;
    }
    public java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
        getPropsOrBuilderList() {
      return props_;
    }
    public int getPropsCount() {
      // 0 when no props were given, since the list is empty rather than null.
      return props_.size();
    }
    public CommonMsgProto.CommonMsg.Property getProps(int index) {
      return props_.get(index);
    }
    public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index) {
      return props_.get(index);
    }

    // repeated .msg.CommonMsg.Action actions = 9;
    public static final int ACTIONS_FIELD_NUMBER = 9;
    /**
     * Same sharing rule as props_: the list is never changed once the message exists.
     */
    private java.util.List<CommonMsgProto.CommonMsg.Action> actions_;
    public java.util.List<CommonMsgProto.CommonMsg.Action> getActionsList() {
      return actions_;
    }
    public java.util.List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder>
        getActionsOrBuilderList() {
      return actions_;
    }
    public int getActionsCount() {
      return actions_.size();
    }
    public CommonMsgProto.CommonMsg.Action getActions(int index) {
      return actions_.get(index);
    }
    public CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(
        int index) {
      return actions_.get(index);
    }

    /**
     * Sets the value each field reads as when absent; runs before parsing and for the default
     * instance.
     */
    private void initFields() {
      currentTime_ = 0L;
      appId_ = "";
      startId_ = "";
      hardwareType_ = "";
      userId_ = "";
      appStore_ = "";
      appVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      props_ = java.util.Collections.emptyList();
      actions_ = java.util.Collections.emptyList();
    }
    /**
     * Cache for isInitialized: -1 not yet checked, 0 something missing, 1 complete.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // A cached answer returns before any field is looked at.
      if (isInitialized != -1) return isInitialized == 1;

      // Only the two required fields are checked here; optional fields may be absent, but each
      // nested Property and Action must itself be complete.
      if (!hasCurrentTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAppId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getPropsCount(); i++) {
        if (!getProps(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getActionsCount(); i++) {
        if (!getActions(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Called first so sizes are cached, including the nested ones writeMessage needs for its
      // length prefixes.
      getSerializedSize();
      // Only fields whose presence bit is set are written, in field-number order, with repeated
      // entries one after another.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getHardwareTypeBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getAppStoreBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(7, appVersion_);
      }
      for (int i = 0; i < props_.size(); i++) {
        output.writeMessage(8, props_.get(i));
      }
      for (int i = 0; i < actions_.size(); i++) {
        output.writeMessage(9, actions_.get(i));
      }
      // Unknown fields go last, so data kept from a parse is passed on.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 until the first computation; the value then stays, since the message's content does not
     * change.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Each entry costs its tag plus its value: a current_time of 300 takes one tag byte and a
        // two-byte varint, 3 bytes in all.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // A string costs tag, length varint and bytes: an app_id of 5 ASCII characters gives 1 + 1
        // + 5 = 7 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getHardwareTypeBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getAppStoreBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // A nested message costs its tag, a length varint and its own serialized size.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, appVersion_);
      }
      for (int i = 0; i < props_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, props_.get(i));
      }
      for (int i = 0; i < actions_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, actions_.get(i));
      }
      // Unknown fields are counted too, matching what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      // Java serialization uses whatever replacement object the superclass gives.
      return super.writeReplace();
    }

    /**
     * The parseFrom forms reject input that lacks current_time or app_id with
     * InvalidProtocolBufferException, since the parser checks completeness after parsing.
     */
    public static AppRequest parseFrom(ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AppRequest parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The registry lets extension fields in nested messages be read; this type declares none of
      // its own.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AppRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AppRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AppRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads the stream to its end as one message.
      return PARSER.parseFrom(input);
    }
    public static AppRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static AppRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length first and parses only that many bytes, so several messages can sit
      // one after another in one stream.
      return PARSER.parseDelimitedFrom(input);
    }
    public static AppRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static AppRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static AppRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Builders start empty; newBuilderForType lets library code make one without naming the type.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(AppRequestProto.AppRequest prototype) {
      // Starts from a copy of the prototype's set fields, made through mergeFrom.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      // A builder with a parent reports its changes to that parent, for use as a nested field
      // builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable builder whose setters return this so calls chain; build checks the required fields,
     * buildPartial does not.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements AppRequestProto.AppRequestOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return AppRequestProto.internal_static_msg_AppRequest_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return AppRequestProto.internal_static_msg_AppRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AppRequestProto.AppRequest.class, AppRequestProto.AppRequest.Builder.class);
      }

      // Construct using AppRequestProto.AppRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library flag alwaysUseFieldBuilders is on, the nested field builders are made
        // at once instead of on first use.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getAppVersionFieldBuilder();
          getPropsFieldBuilder();
          getActionsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears every field to its default and drops its bit; field builders already made are
       * cleared in place rather than thrown away.
       */
      public Builder clear() {
        super.clear();
        currentTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        appId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        startId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        hardwareType_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        appStore_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        if (appVersionBuilder_ == null) {
          appVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          appVersionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        if (propsBuilder_ == null) {
          props_ = java.util.Collections.emptyList();
          // In the builder, bit 0x80 means props_ is this builder's own ArrayList, not that props
          // are present; clearing it makes the next edit copy first.
          bitField0_ = (bitField0_ & ~0x00000080);
        } else {
          propsBuilder_.clear();
        }
        if (actionsBuilder_ == null) {
          actions_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000100);
        } else {
          actionsBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        // Copies through buildPartial, so a builder missing required fields can still be cloned.
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return AppRequestProto.internal_static_msg_AppRequest_descriptor;
      }

      public AppRequestProto.AppRequest getDefaultInstanceForType() {
        return AppRequestProto.AppRequest.getDefaultInstance();
      }

      public AppRequestProto.AppRequest build() {
        // A builder given only setAppId("x") fails here, because current_time is unset, while
        // buildPartial on it succeeds.
        AppRequestProto.AppRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public AppRequestProto.AppRequest buildPartial() {
        AppRequestProto.AppRequest result = new AppRequestProto.AppRequest(this);
        // Only the seven presence bits reach the message; the list ownership bits 0x80 and 0x100
        // stay in the builder.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.currentTime_ = currentTime_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.appId_ = appId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.startId_ = startId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.hardwareType_ = hardwareType_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.appStore_ = appStore_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        // The value is copied whether or not its bit is set, so an unset version still reads as
        // the default instance.
        if (appVersionBuilder_ == null) {
          result.appVersion_ = appVersion_;
        } else {
          result.appVersion_ = appVersionBuilder_.build();
        }
        if (propsBuilder_ == null) {
          // The builder's own list is frozen and handed over, and the bit is cleared, so a later
          // edit here copies it instead of changing the built message.
          if (((bitField0_ & 0x00000080) == 0x00000080)) {
            props_ = java.util.Collections.unmodifiableList(props_);
            bitField0_ = (bitField0_ & ~0x00000080);
          }
          result.props_ = props_;
        } else {
          result.props_ = propsBuilder_.build();
        }
        if (actionsBuilder_ == null) {
          if (((bitField0_ & 0x00000100) == 0x00000100)) {
            actions_ = java.util.Collections.unmodifiableList(actions_);
            bitField0_ = (bitField0_ & ~0x00000100);
          }
          result.actions_ = actions_;
        } else {
          result.actions_ = actionsBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * A message of another type goes through the superclass's descriptor-driven merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof AppRequestProto.AppRequest) {
          return mergeFrom((AppRequestProto.AppRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Set singular fields of other overwrite these, app_version is merged field by field and
       * repeated fields are appended; merging the default instance changes nothing.
       */
      public Builder mergeFrom(AppRequestProto.AppRequest other) {
        if (other == AppRequestProto.AppRequest.getDefaultInstance()) return this;
        if (other.hasCurrentTime()) {
          // setCurrentTime also sets the bit and calls onChanged, as a direct call would.
          setCurrentTime(other.getCurrentTime());
        }
        if (other.hasAppId()) {
          bitField0_ |= 0x00000002;
          // The stored object is shared as it is, String or bytes, without decoding.
          appId_ = other.appId_;
          // onChanged tells a parent builder, if there is one, that this builder changed.
          onChanged();
        }
        if (other.hasStartId()) {
          bitField0_ |= 0x00000004;
          startId_ = other.startId_;
          onChanged();
        }
        if (other.hasHardwareType()) {
          bitField0_ |= 0x00000008;
          hardwareType_ = other.hardwareType_;
          onChanged();
        }
        if (other.hasUserId()) {
          bitField0_ |= 0x00000010;
          userId_ = other.userId_;
          onChanged();
        }
        if (other.hasAppStore()) {
          bitField0_ |= 0x00000020;
          appStore_ = other.appStore_;
          onChanged();
        }
        if (other.hasAppVersion()) {
          mergeAppVersion(other.getAppVersion());
        }
        if (propsBuilder_ == null) {
          if (!other.props_.isEmpty()) {
            // An empty list here can simply point at other's unmodifiable list; the cleared bit
            // makes the next change copy it first.
            if (props_.isEmpty()) {
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00000080);
            } else {
              ensurePropsIsMutable();
              props_.addAll(other.props_);
            }
            onChanged();
          }
        } else {
          if (!other.props_.isEmpty()) {
            // An empty field builder is given up for the shared list, and is remade at once only
            // under alwaysUseFieldBuilders.
            if (propsBuilder_.isEmpty()) {
              propsBuilder_.dispose();
              propsBuilder_ = null;
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00000080);
              propsBuilder_ =
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getPropsFieldBuilder() : null;
            } else {
              propsBuilder_.addAllMessages(other.props_);
            }
          }
        }
        // Actions merge the same way as props.
        if (actionsBuilder_ == null) {
          if (!other.actions_.isEmpty()) {
            if (actions_.isEmpty()) {
              actions_ = other.actions_;
              bitField0_ = (bitField0_ & ~0x00000100);
            } else {
              ensureActionsIsMutable();
              actions_.addAll(other.actions_);
            }
            onChanged();
          }
        } else {
          if (!other.actions_.isEmpty()) {
            if (actionsBuilder_.isEmpty()) {
              actionsBuilder_.dispose();
              actionsBuilder_ = null;
              actions_ = other.actions_;
              bitField0_ = (bitField0_ & ~0x00000100);
              actionsBuilder_ =
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getActionsFieldBuilder() : null;
            } else {
              actionsBuilder_.addAllMessages(other.actions_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same checks as the message's isInitialized, but not cached, since a builder keeps
       * changing.
       */
      public final boolean isInitialized() {
        if (!hasCurrentTime()) {

          return false;
        }
        if (!hasAppId()) {

          return false;
        }
        for (int i = 0; i < getPropsCount(); i++) {
          if (!getProps(i).isInitialized()) {

            return false;
          }
        }
        for (int i = 0; i < getActionsCount(); i++) {
          if (!getActions(i).isInitialized()) {

            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        AppRequestProto.AppRequest parsedMessage = null;
        try {
          // The input is parsed into a whole temporary message that is then merged in.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (AppRequestProto.AppRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Even a partly parsed message is merged before the exception leaves, so the fields read
          // so far end up in this builder.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x01 to 0x40 are presence as in the message; 0x80 and 0x100 mark list
       * ownership.
       */
      private int bitField0_;

      // required uint64 current_time = 1;
      private long currentTime_ ;
      public boolean hasCurrentTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getCurrentTime() {
        return currentTime_;
      }
      public Builder setCurrentTime(long value) {
        // The bit is set even for 0, so an explicit 0 is still written and counts for the required
        // check.
        bitField0_ |= 0x00000001;
        currentTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearCurrentTime() {
        bitField0_ = (bitField0_ & ~0x00000001);
        currentTime_ = 0L;
        onChanged();
        return this;
      }

      // required string app_id = 2;
      private java.lang.Object appId_ = "";
      public boolean hasAppId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message, the builder keeps the decoded String even when the bytes were not
       * valid UTF-8.
       */
      public String getAppId() {
        java.lang.Object ref = appId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          appId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAppIdBytes() {
        java.lang.Object ref = appId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          appId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAppId(
          String value) {
        // Null is refused; an empty string is taken and marks the field present.
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
        appId_ = value;
        onChanged();
        return this;
      }
      public Builder clearAppId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's value, the empty string initFields gave it.
        appId_ = getDefaultInstance().getAppId();
        onChanged();
        return this;
      }
      public Builder setAppIdBytes(
          ByteString value) {
        // The bytes are stored without a UTF-8 check; a String getter decodes them later.
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
        appId_ = value;
        onChanged();
        return this;
      }

      // optional string start_id = 3;
      private java.lang.Object startId_ = "";
      public boolean hasStartId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getStartId() {
        java.lang.Object ref = startId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          startId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getStartIdBytes() {
        java.lang.Object ref = startId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          startId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * The setters for start_id, hardware_type, user_id and app_store follow setAppId's null rule
       * and bit handling.
       */
      public Builder setStartId(
          String value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
        startId_ = value;
        onChanged();
        return this;
      }
      public Builder clearStartId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        startId_ = getDefaultInstance().getStartId();
        onChanged();
        return this;
      }
      public Builder setStartIdBytes(
          ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
        startId_ = value;
        onChanged();
        return this;
      }

      // optional string hardware_type = 4;
      private java.lang.Object hardwareType_ = "";
      public boolean hasHardwareType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getHardwareType() {
        java.lang.Object ref = hardwareType_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          hardwareType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getHardwareTypeBytes() {
        java.lang.Object ref = hardwareType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          hardwareType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setHardwareType(
          String value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
        hardwareType_ = value;
        onChanged();
        return this;
      }
      public Builder clearHardwareType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        hardwareType_ = getDefaultInstance().getHardwareType();
        onChanged();
        return this;
      }
      public Builder setHardwareTypeBytes(
          ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
        hardwareType_ = value;
        onChanged();
        return this;
      }

      // optional string user_id = 5;
      private java.lang.Object userId_ = "";
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getUserId() {
        java.lang.Object ref = userId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          userId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getUserIdBytes() {
        java.lang.Object ref = userId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          userId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setUserId(
          String value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
        userId_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        userId_ = getDefaultInstance().getUserId();
        onChanged();
        return this;
      }
      public Builder setUserIdBytes(
          ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
        userId_ = value;
        onChanged();
        return this;
      }

      // optional string app_store = 6;
      private java.lang.Object appStore_ = "";
      public boolean hasAppStore() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getAppStore() {
        java.lang.Object ref = appStore_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          appStore_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAppStoreBytes() {
        java.lang.Object ref = appStore_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          appStore_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAppStore(
          String value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
        appStore_ = value;
        onChanged();
        return this;
      }
      public Builder clearAppStore() {
        bitField0_ = (bitField0_ & ~0x00000020);
        appStore_ = getDefaultInstance().getAppStore();
        onChanged();
        return this;
      }
      public Builder setAppStoreBytes(
          ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
        appStore_ = value;
        onChanged();
        return this;
      }

      // optional .msg.CommonMsg.Version app_version = 7;
      private CommonMsgProto.CommonMsg.Version appVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      /**
       * Once made, the field builder owns the version and appVersion_ is null, so every accessor
       * checks which of the two holds it.
       */
      private com.google.protobuf.SingleFieldBuilder<
          CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> appVersionBuilder_;
      public boolean hasAppVersion() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public CommonMsgProto.CommonMsg.Version getAppVersion() {
        // Reads from the field builder when one exists, otherwise from the plain field.
        if (appVersionBuilder_ == null) {
          return appVersion_;
        } else {
          return appVersionBuilder_.getMessage();
        }
      }
      public Builder setAppVersion(CommonMsgProto.CommonMsg.Version value) {
        if (appVersionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          appVersion_ = value;
          onChanged();
        } else {
          appVersionBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * The passed builder is built now; changes made to it later are not seen here.
       */
      public Builder setAppVersion(
          CommonMsgProto.CommonMsg.Version.Builder builderForValue) {
        if (appVersionBuilder_ == null) {
          appVersion_ = builderForValue.build();
          onChanged();
        } else {
          appVersionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      public Builder mergeAppVersion(CommonMsgProto.CommonMsg.Version value) {
        if (appVersionBuilder_ == null) {
          // Merges into the held version only when one is set and it is not the shared default;
          // otherwise value simply takes its place.
          if (((bitField0_ & 0x00000040) == 0x00000040) &&
              appVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
            appVersion_ =
              CommonMsgProto.CommonMsg.Version.newBuilder(appVersion_).mergeFrom(value).buildPartial();
          } else {
            appVersion_ = value;
          }
          onChanged();
        } else {
          appVersionBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      public Builder clearAppVersion() {
        if (appVersionBuilder_ == null) {
          appVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
          onChanged();
        } else {
          appVersionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * Sets the presence bit at once, so even an untouched nested builder makes the field be
       * written.
       */
      public CommonMsgProto.CommonMsg.Version.Builder getAppVersionBuilder() {
        bitField0_ |= 0x00000040;
        onChanged();
        return getAppVersionFieldBuilder().getBuilder();
      }
      /**
       * Returns the nested builder itself while one exists, so reads see edits made through it.
       */
      public CommonMsgProto.CommonMsg.VersionOrBuilder getAppVersionOrBuilder() {
        if (appVersionBuilder_ != null) {
          return appVersionBuilder_.getMessageOrBuilder();
        } else {
          return appVersion_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder>
          getAppVersionFieldBuilder() {
        if (appVersionBuilder_ == null) {
          appVersionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder>(
                  appVersion_,
                  getParentForChildren(),
                  isClean());
          // appVersion_ is dropped because the field builder now holds the value.
          appVersion_ = null;
        }
        return appVersionBuilder_;
      }

      // repeated .msg.CommonMsg.Property props = 8;
      private java.util.List<CommonMsgProto.CommonMsg.Property> props_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: bit 0x80 says props_ is this builder's own ArrayList; otherwise the list is
       * copied before any change.
       */
      private void ensurePropsIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
          bitField0_ |= 0x00000080;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

      public java.util.List<CommonMsgProto.CommonMsg.Property> getPropsList() {
        if (propsBuilder_ == null) {
          // An unmodifiable view of the builder's current list, not a copy, so later edits show
          // through it.
          return java.util.Collections.unmodifiableList(props_);
        } else {
          return propsBuilder_.getMessageList();
        }
      }
      public int getPropsCount() {
        if (propsBuilder_ == null) {
          return props_.size();
        } else {
          return propsBuilder_.getCount();
        }
      }
      public CommonMsgProto.CommonMsg.Property getProps(int index) {
        if (propsBuilder_ == null) {
          return props_.get(index);
        } else {
          return propsBuilder_.getMessage(index);
        }
      }
      /**
       * An index outside the list throws IndexOutOfBoundsException, as List.set does.
       */
      public Builder setProps(
          int index, CommonMsgProto.CommonMsg.Property value) {
        if (propsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePropsIsMutable();
          props_.set(index, value);
          onChanged();
        } else {
          propsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setProps(
          int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          props_.set(index, builderForValue.build());
          onChanged();
        } else {
          propsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends at the end; the index forms insert and shift later entries right.
       */
      public Builder addProps(CommonMsgProto.CommonMsg.Property value) {
        if (propsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePropsIsMutable();
          props_.add(value);
          onChanged();
        } else {
          propsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addProps(
          int index, CommonMsgProto.CommonMsg.Property value) {
        if (propsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePropsIsMutable();
          props_.add(index, value);
          onChanged();
        } else {
          propsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * build() on the passed builder runs now; later changes to it are not seen.
       */
      public Builder addProps(
          CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          props_.add(builderForValue.build());
          onChanged();
        } else {
          propsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addProps(
          int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          props_.add(index, builderForValue.build());
          onChanged();
        } else {
          propsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllProps(
          java.lang.Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          // Copies every element into the list this builder now owns.
          super.addAll(values, props_);
          onChanged();
        } else {
          propsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearProps() {
        if (propsBuilder_ == null) {
          // Puts back the shared empty list and drops ownership, so the next add makes a new
          // ArrayList.
          props_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000080);
          onChanged();
        } else {
          propsBuilder_.clear();
        }
        return this;
      }
      public Builder removeProps(int index) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          // Removes one entry and shifts the rest left; an out-of-range index throws.
          props_.remove(index);
          onChanged();
        } else {
          propsBuilder_.remove(index);
        }
        return this;
      }
      public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(
          int index) {
        // Asking for a nested builder puts this field into field-builder mode for the rest of the
        // builder's life.
        return getPropsFieldBuilder().getBuilder(index);
      }
      public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index) {
        if (propsBuilder_ == null) {
          return props_.get(index);  } else {
          return propsBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
           getPropsOrBuilderList() {
        if (propsBuilder_ != null) {
          return propsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(props_);
        }
      }
      public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder() {
        // Appends a default Property and returns its builder; the entry is read from that builder
        // at build time.
        return getPropsFieldBuilder().addBuilder(
            CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }
      public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder(
          int index) {
        return getPropsFieldBuilder().addBuilder(
            index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }
      public java.util.List<CommonMsgProto.CommonMsg.Property.Builder>
           getPropsBuilderList() {
        return getPropsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>
          getPropsFieldBuilder() {
        // Hands over the list and whether it is owned, then nulls props_, since the field builder
        // now keeps it.
        if (propsBuilder_ == null) {
          propsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                  props_,
                  ((bitField0_ & 0x00000080) == 0x00000080),
                  getParentForChildren(),
                  isClean());
          props_ = null;
        }
        return propsBuilder_;
      }

      // repeated .msg.CommonMsg.Action actions = 9;
      private java.util.List<CommonMsgProto.CommonMsg.Action> actions_ =
        java.util.Collections.emptyList();
      /**
       * Same copy-on-write as props, with bit 0x100.
       */
      private void ensureActionsIsMutable() {
        if (!((bitField0_ & 0x00000100) == 0x00000100)) {
          actions_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Action>(actions_);
          bitField0_ |= 0x00000100;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder> actionsBuilder_;

      /**
       * An unmodifiable view of the current actions, not a copy.
       */
      public java.util.List<CommonMsgProto.CommonMsg.Action> getActionsList() {
        if (actionsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(actions_);
        } else {
          return actionsBuilder_.getMessageList();
        }
      }
      public int getActionsCount() {
        if (actionsBuilder_ == null) {
          return actions_.size();
        } else {
          return actionsBuilder_.getCount();
        }
      }
      public CommonMsgProto.CommonMsg.Action getActions(int index) {
        if (actionsBuilder_ == null) {
          return actions_.get(index);
        } else {
          return actionsBuilder_.getMessage(index);
        }
      }
      public Builder setActions(
          int index, CommonMsgProto.CommonMsg.Action value) {
        if (actionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActionsIsMutable();
          actions_.set(index, value);
          onChanged();
        } else {
          actionsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setActions(
          int index, CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          actions_.set(index, builderForValue.build());
          onChanged();
        } else {
          actionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Null is refused here; the Action goes after the last one.
       */
      public Builder addActions(CommonMsgProto.CommonMsg.Action value) {
        if (actionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActionsIsMutable();
          actions_.add(value);
          onChanged();
        } else {
          actionsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addActions(
          int index, CommonMsgProto.CommonMsg.Action value) {
        if (actionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActionsIsMutable();
          actions_.add(index, value);
          onChanged();
        } else {
          actionsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addActions(
          CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          actions_.add(builderForValue.build());
          onChanged();
        } else {
          actionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addActions(
          int index, CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          actions_.add(index, builderForValue.build());
          onChanged();
        } else {
          actionsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllActions(
          java.lang.Iterable<? extends CommonMsgProto.CommonMsg.Action> values) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          // Copies every value after the list has been made this builder's own.
          super.addAll(values, actions_);
          onChanged();
        } else {
          actionsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearActions() {
        if (actionsBuilder_ == null) {
          // Back to the shared empty list, with ownership dropped.
          actions_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000100);
          onChanged();
        } else {
          actionsBuilder_.clear();
        }
        return this;
      }
      public Builder removeActions(int index) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          actions_.remove(index);
          onChanged();
        } else {
          actionsBuilder_.remove(index);
        }
        return this;
      }
      public CommonMsgProto.CommonMsg.Action.Builder getActionsBuilder(
          int index) {
        // As with props, this moves actions into field-builder mode.
        return getActionsFieldBuilder().getBuilder(index);
      }
      public CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(
          int index) {
        if (actionsBuilder_ == null) {
          return actions_.get(index);  } else {
          return actionsBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder>
           getActionsOrBuilderList() {
        if (actionsBuilder_ != null) {
          return actionsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(actions_);
        }
      }
      public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder() {
        // Appends a default Action and returns its builder.
        return getActionsFieldBuilder().addBuilder(
            CommonMsgProto.CommonMsg.Action.getDefaultInstance());
      }
      public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder(
          int index) {
        return getActionsFieldBuilder().addBuilder(
            index, CommonMsgProto.CommonMsg.Action.getDefaultInstance());
      }
      public java.util.List<CommonMsgProto.CommonMsg.Action.Builder>
           getActionsBuilderList() {
        return getActionsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder>
          getActionsFieldBuilder() {
        if (actionsBuilder_ == null) {
          actionsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder>(
                  actions_,
                  ((bitField0_ & 0x00000100) == 0x00000100),
                  getParentForChildren(),
                  isClean());
          // actions_ is dropped since the field builder keeps the list now.
          actions_ = null;
        }
        return actionsBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:msg.AppRequest)
    }

    static {
      // Made without parsing and filled with defaults, so it reports no field as set.
      defaultInstance = new AppRequest(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:msg.AppRequest)
  }

  /**
   * Assigned by the descriptor assigner in the static block below; null until that block has run.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_AppRequest_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_AppRequest_fieldAccessorTable;

  /**
   * Describes the whole message file, with CommonMsgProto's descriptor as its dependency.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The message file's description in serialized form, split into string pieces; it is parsed at
    // class load and must stay byte for byte as it is.
    String[] descriptorData = {
      "\n\020AppRequest.proto\022\003msg\032\017CommonMsg.proto" +
      "\"\374\001\n\nAppRequest\022\024\n\014current_time\030\001 \002(\004\022\016\n" +
      "\006app_id\030\002 \002(\t\022\020\n\010start_id\030\003 \001(\t\022\025\n\rhardw" +
      "are_type\030\004 \001(\t\022\017\n\007user_id\030\005 \001(\t\022\021\n\tapp_s" +
      "tore\030\006 \001(\t\022+\n\013app_version\030\007 \001(\0132\026.msg.Co" +
      "mmonMsg.Version\022&\n\005props\030\010 \003(\0132\027.msg.Com" +
      "monMsg.Property\022&\n\007actions\030\t \003(\0132\025.msg.C" +
      "ommonMsg.ActionB-\n\032com.letv.tracker.msg." +
      "protoB\017AppRequestProto"
    };
    // Runs once the file descriptor is built: it stores it, takes the first message type as
    // AppRequest and builds the accessor table.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_msg_AppRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names must match the accessor method suffixes, such as CurrentTime for
          // getCurrentTime and hasCurrentTime, and follow field order.
          internal_static_msg_AppRequest_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_AppRequest_descriptor,
              new String[] { "CurrentTime", "AppId", "StartId", "HardwareType", "UserId", "AppStore", "AppVersion", "Props", "Actions", });
          // Returning null means this file needs no extension registry.
          return null;
        }
      };
    // Building the file needs CommonMsgProto's descriptor first, because Version, Property and
    // Action come from it.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          CommonMsgProto.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
