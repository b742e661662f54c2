// source: WidgetRequest.proto (in the form of protoc 2.5.0 output for protobuf-java 2.5.0; written without protoc, which has no build for this machine)
package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;

/**
 * Holds the WidgetRequest message type, its Builder and the file descriptor that protobuf
 * reflection needs. The descriptor and field accessor table are only filled in by the static block
 * at the end of this class, and the message and builder reach them through the static fields
 * declared there.
 */
public final class WidgetRequestProto {
  private WidgetRequestProto() {}
  /**
   * The descriptor declares no extensions, so there is nothing to add and the registry is left as
   * it was.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * A read-only view that both the immutable message and its Builder implement, so a caller can
   * read field values without knowing which of the two it holds.
   */
  public interface WidgetRequestOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // required uint64 current_time = 1;
    boolean hasCurrentTime();
    /**
     * A value of 0 can be a real value or the default, so callers tell the two apart with
     * hasCurrentTime.
     */
    long getCurrentTime();

    // required string app_id = 2;
    boolean hasAppId();
    String getAppId();
    /**
     * Returns the same text as getAppId, encoded as UTF-8 bytes.
     */
    ByteString
        getAppIdBytes();

    // required string widget_id = 3;
    boolean hasWidgetId();
    String getWidgetId();
    ByteString
        getWidgetIdBytes();

    // optional string start_id = 4;
    boolean hasStartId();
    String getStartId();
    ByteString
        getStartIdBytes();

    // optional string hardware_type = 5;
    boolean hasHardwareType();
    String getHardwareType();
    ByteString
        getHardwareTypeBytes();

    // repeated .msg.CommonMsg.Property props = 6;
    java.util.List<CommonMsgProto.CommonMsg.Property>
        getPropsList();
    /**
     * Indexes into the props list in insertion order, from 0 to getPropsCount() - 1.
     */
    CommonMsgProto.CommonMsg.Property getProps(int index);
    int getPropsCount();
    /**
     * Same elements as getPropsList; on a Builder in field-builder mode the elements may be live
     * Property builders rather than built messages.
     */
    java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
        getPropsOrBuilderList();
    CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index);
  }
  /**
   * Immutable once constructed: field values are assigned only in the constructors and in
   * Builder.buildPartial, so the memoized size and initialization results computed below stay
   * valid.
   */
  public static final class WidgetRequest extends
      com.google.protobuf.GeneratedMessage
      implements WidgetRequestOrBuilder {
    // Use WidgetRequest.newBuilder() to construct.
    private WidgetRequest(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Carries over unrecognised fields gathered by the builder, so they are written out again on
      // serialization.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the shared default instance; its fields get their default values from
     * initFields in the static block.
     */
    private WidgetRequest(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final WidgetRequest defaultInstance;
    public static WidgetRequest getDefaultInstance() {
      return defaultInstance;
    }

    public WidgetRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fields whose tags this type does not recognise, kept so that a parse followed by writeTo
     * does not drop them.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private WidgetRequest(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults are assigned before reading, so any field absent from the input keeps "" or 0 or
      // an empty list rather than null.
      initFields();
      // Local flag for this parse only: bit 0x20 records that props_ has been swapped for a
      // growable ArrayList. The message's own bitField0_ has no bit for the repeated field.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A protobuf tag is (field number << 3) | wire type. readTag returns 0 at the end of the
          // input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown tags are stored in unknownFields. parseUnknownField returns false on an
              // end-group tag, which also stops parsing of this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 8 = (1 << 3) | 0: field 1, varint wire type, read as an unsigned 64-bit value into a
            // signed long.
            case 8: {
              bitField0_ |= 0x00000001;
              currentTime_ = input.readUInt64();
              break;
            }
            // 18 = (2 << 3) | 2: field 2, length-delimited. The raw bytes are kept, and getAppId
            // decodes them to a String only when first asked.
            case 18: {
              bitField0_ |= 0x00000002;
              appId_ = input.readBytes();
              break;
            }
            // 26 = (3 << 3) | 2: widget_id, stored as raw bytes like app_id.
            case 26: {
              bitField0_ |= 0x00000004;
              widgetId_ = input.readBytes();
              break;
            }
            // 34 = (4 << 3) | 2: start_id, stored as raw bytes.
            case 34: {
              bitField0_ |= 0x00000008;
              startId_ = input.readBytes();
              break;
            }
            // 42 = (5 << 3) | 2: hardware_type, stored as raw bytes.
            case 42: {
              bitField0_ |= 0x00000010;
              hardwareType_ = input.readBytes();
              break;
            }
            // 50 = (6 << 3) | 2. The first props record replaces the immutable empty list from
            // initFields with an ArrayList, because adding to Collections.emptyList() throws.
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>();
                mutable_bitField0_ |= 0x00000020;
              }
              // Each props record is its own length-delimited nested message. Records are appended
              // in wire order, and repeats are kept as separate entries.
              props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches this partly filled message to the exception, so Builder.mergeFrom can still
        // merge whatever was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rethrown as InvalidProtocolBufferException, with the partial
        // message attached in the same way.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the list is frozen and the message stays
        // immutable even when it is returned as an unfinished message.
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          props_ = java.util.Collections.unmodifiableList(props_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WidgetRequestProto.internal_static_msg_WidgetRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              WidgetRequestProto.WidgetRequest.class, WidgetRequestProto.WidgetRequest.Builder.class);
    }

    /**
     * Shared by every static parseFrom method and by Builder.mergeFrom. parsePartialFrom does not
     * check required fields; the library's parseFrom variants check them after parsing and throw
     * if any are missing.
     */
    public static com.google.protobuf.Parser<WidgetRequest> PARSER =
        new com.google.protobuf.AbstractParser<WidgetRequest>() {
      public WidgetRequest parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new WidgetRequest(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<WidgetRequest> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for this message: 0x1 current_time, 0x2 app_id, 0x4 widget_id, 0x8 start_id
     * and 0x10 hardware_type. Only fields with a set bit are serialized or reported by hasX.
     */
    private int bitField0_;
    // required uint64 current_time = 1;
    public static final int CURRENT_TIME_FIELD_NUMBER = 1;
    /**
     * A uint64 held in a Java long, so values above Long.MAX_VALUE read back as negative numbers,
     * while their wire encoding is unchanged.
     */
    private long currentTime_;
    public boolean hasCurrentTime() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getCurrentTime() {
      return currentTime_;
    }

    // required string app_id = 2;
    public static final int APP_ID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. The getters below swap one for the other and cache
     * the result.
     */
    private java.lang.Object appId_;
    public boolean hasAppId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * When the field holds bytes, they are decoded as UTF-8. The decoded String replaces the bytes
     * only if they are valid UTF-8; otherwise the original bytes stay in place, so serialization
     * writes them back unchanged, and each call decodes them again.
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
     * Encodes a held String once and caches the ByteString, so getSerializedSize and writeTo,
     * which both call this, encode it only once.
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

    // required string widget_id = 3;
    public static final int WIDGET_ID_FIELD_NUMBER = 3;
    /**
     * Same String/ByteString caching scheme as appId_, for the required widget_id.
     */
    private java.lang.Object widgetId_;
    public boolean hasWidgetId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getWidgetId() {
      java.lang.Object ref = widgetId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          widgetId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getWidgetIdBytes() {
      java.lang.Object ref = widgetId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        widgetId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string start_id = 4;
    public static final int START_ID_FIELD_NUMBER = 4;
    /**
     * Same caching scheme as appId_, for the optional start_id. A missing value reads as "" and
     * hasStartId returns false.
     */
    private java.lang.Object startId_;
    public boolean hasStartId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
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

    // optional string hardware_type = 5;
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 5;
    /**
     * Same caching scheme as appId_, for the optional hardware_type.
     */
    private java.lang.Object hardwareType_;
    public boolean hasHardwareType() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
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

    // repeated .msg.CommonMsg.Property props = 6;
    public static final int PROPS_FIELD_NUMBER = 6;
    /**
     * Always an unmodifiable list, either the empty list from initFields or one frozen after
     * parsing or in buildPartial, so it is returned directly without copying.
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
      return props_.size();
    }
    public CommonMsgProto.CommonMsg.Property getProps(int index) {
      return props_.get(index);
    }
    public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index) {
      return props_.get(index);
    }

    /**
     * Defaults for every field. Called by the parsing constructor and by the static block for the
     * default instance.
     */
    private void initFields() {
      currentTime_ = 0L;
      appId_ = "";
      widgetId_ = "";
      startId_ = "";
      hardwareType_ = "";
      props_ = java.util.Collections.emptyList();
    }
    /**
     * -1 means not computed yet, 0 means false and 1 means true. Caching is valid because the
     * message never changes after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * True only when current_time, app_id and widget_id are present and every props entry is
     * itself initialized. start_id and hardware_type are optional and not checked.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasCurrentTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAppId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasWidgetId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Recurses into each nested Property. One uninitialized entry makes the whole message
      // uninitialized.
      for (int i = 0; i < getPropsCount(); i++) {
        if (!getProps(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the memoized sizes of this message and its nested messages, which writeMessage needs
      // for the length prefixes of the props entries.
      getSerializedSize();
      // Writes only present fields, in field-number order, then every props entry, then the
      // unknown fields last.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getWidgetIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getHardwareTypeBytes());
      }
      for (int i = 0; i < props_.size(); i++) {
        output.writeMessage(6, props_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet; it is cached after the first call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums the tag and the encoded value of each present field. For example, current_time = 5
     * costs 1 tag byte plus 1 varint byte, 2 in all, and app_id "ab" costs 1 tag byte, 1 length
     * byte and 2 data bytes, 4 in all.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getWidgetIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getHardwareTypeBytes());
      }
      // Each entry costs its tag, a varint length and the nested message's own serialized size.
      for (int i = 0; i < props_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, props_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * All parseFrom overloads delegate to PARSER and throw InvalidProtocolBufferException if
     * required fields are missing after parsing.
     */
    public static WidgetRequest parseFrom(ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WidgetRequest parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WidgetRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WidgetRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WidgetRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static WidgetRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes. It returns null if the
     * stream is already at its end.
     */
    public static WidgetRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static WidgetRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static WidgetRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static WidgetRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields that are present in prototype, through mergeFrom.
     */
    public static Builder newBuilder(WidgetRequestProto.WidgetRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Starts a new builder holding this message's values. Changing the builder does not affect
     * this message.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when this message is nested in another builder; the parent is notified when this
     * builder changes.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of WidgetRequest. Its bitField0_ uses the same presence bits, plus 0x20,
     * which means props_ is a private ArrayList that this builder owns and may change in place.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements WidgetRequestProto.WidgetRequestOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WidgetRequestProto.internal_static_msg_WidgetRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                WidgetRequestProto.WidgetRequest.class, WidgetRequestProto.WidgetRequest.Builder.class);
      }

      // Construct using WidgetRequestProto.WidgetRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders flag is set, props switches to field-builder
       * mode at once instead of on first use.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getPropsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears every value and presence bit. In list mode props returns to the shared empty list
       * with 0x20 cleared, so the next edit makes a fresh copy.
       */
      public Builder clear() {
        super.clear();
        currentTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        appId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        widgetId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        startId_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        hardwareType_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        if (propsBuilder_ == null) {
          props_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          propsBuilder_.clear();
        }
        return this;
      }

      /**
       * Takes a snapshot with buildPartial and merges it into a new builder. Because buildPartial
       * freezes props_, both builders may share that immutable list until one of them edits it.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
      }

      public WidgetRequestProto.WidgetRequest getDefaultInstanceForType() {
        return WidgetRequestProto.WidgetRequest.getDefaultInstance();
      }

      /**
       * Fails with an uninitialized-message exception when a required field is missing, so a
       * message returned from here always passes isInitialized.
       */
      public WidgetRequestProto.WidgetRequest build() {
        WidgetRequestProto.WidgetRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value, set or not, but copies only the presence bits that are set. Required
       * fields are not checked here, so a partial message can be produced.
       */
      public WidgetRequestProto.WidgetRequest buildPartial() {
        WidgetRequestProto.WidgetRequest result = new WidgetRequestProto.WidgetRequest(this);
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
        result.widgetId_ = widgetId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.startId_ = startId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.hardwareType_ = hardwareType_;
        // In list mode the list is frozen and 0x20 is cleared, handing it to the message. A later
        // edit on this builder copies it first instead of changing the message's list.
        if (propsBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            props_ = java.util.Collections.unmodifiableList(props_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.props_ = props_;
        } else {
          result.props_ = propsBuilder_.build();
        }
        // Only bits 0x1 to 0x10 are carried over; the builder-only 0x20 bit never reaches the
        // message.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Other message types are merged by the superclass's descriptor-driven field copy.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof WidgetRequestProto.WidgetRequest) {
          return mergeFrom((WidgetRequestProto.WidgetRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(WidgetRequestProto.WidgetRequest other) {
        // The default instance has nothing set, so merging it changes nothing.
        if (other == WidgetRequestProto.WidgetRequest.getDefaultInstance()) return this;
        if (other.hasCurrentTime()) {
          setCurrentTime(other.getCurrentTime());
        }
        if (other.hasAppId()) {
          bitField0_ |= 0x00000002;
          // Copies the raw String or ByteString as it is, with no conversion; it is decoded later
          // only if read.
          appId_ = other.appId_;
          onChanged();
        }
        if (other.hasWidgetId()) {
          bitField0_ |= 0x00000004;
          widgetId_ = other.widgetId_;
          onChanged();
        }
        if (other.hasStartId()) {
          bitField0_ |= 0x00000008;
          startId_ = other.startId_;
          onChanged();
        }
        if (other.hasHardwareType()) {
          bitField0_ |= 0x00000010;
          hardwareType_ = other.hardwareType_;
          onChanged();
        }
        // Appends other's props after ours. If ours is empty, other's immutable list is shared
        // with 0x20 cleared, so an edit copies it first. Otherwise the entries are appended, for
        // example [a] plus [b, c] gives [a, b, c].
        if (propsBuilder_ == null) {
          if (!other.props_.isEmpty()) {
            if (props_.isEmpty()) {
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensurePropsIsMutable();
              props_.addAll(other.props_);
            }
            onChanged();
          }
        } else {
          if (!other.props_.isEmpty()) {
            // An empty field builder is thrown away and the other list is adopted directly,
            // avoiding a wrapper for each element. A new field builder is created only if the flag
            // demands one.
            if (propsBuilder_.isEmpty()) {
              propsBuilder_.dispose();
              propsBuilder_ = null;
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00000020);
              propsBuilder_ =
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getPropsFieldBuilder() : null;
            } else {
              propsBuilder_.addAllMessages(other.props_);
            }
          }
        }
        // Unknown fields from other are merged into this builder's own set.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same required-field checks as the message, but not memoized, because the builder can
       * change between calls.
       */
      public final boolean isInitialized() {
        if (!hasCurrentTime()) {

          return false;
        }
        if (!hasAppId()) {

          return false;
        }
        if (!hasWidgetId()) {

          return false;
        }
        for (int i = 0; i < getPropsCount(); i++) {
          if (!getProps(i).isInitialized()) {

            return false;
          }
        }
        return true;
      }

      /**
       * Parses a partial message and, in the finally block, merges whatever was read even when
       * parsing failed, so fields read before the error are kept; the exception is then rethrown.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        WidgetRequestProto.WidgetRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (WidgetRequestProto.WidgetRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // required uint64 current_time = 1;
      private long currentTime_ ;
      public boolean hasCurrentTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getCurrentTime() {
        return currentTime_;
      }
      /**
       * Sets the presence bit even for 0, so an explicit 0 is still serialized.
       */
      public Builder setCurrentTime(long value) {
        bitField0_ |= 0x00000001;
        currentTime_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the presence bit and resets the value to 0, so the field is left out of
       * serialization.
       */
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
       * Unlike the message's getter, this always caches the decoded String, even when the bytes
       * are not valid UTF-8.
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
      /**
       * Rejects null with NullPointerException; otherwise stores the String and marks the field
       * present.
       */
      public Builder setAppId(
          String value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
        appId_ = value;
        onChanged();
        return this;
      }
      /**
       * Resets to the default instance's value, which initFields makes "".
       */
      public Builder clearAppId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        appId_ = getDefaultInstance().getAppId();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes without checking UTF-8 validity; they are decoded only when getAppId is
       * called.
       */
      public Builder setAppIdBytes(
          ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
        appId_ = value;
        onChanged();
        return this;
      }

      // required string widget_id = 3;
      private java.lang.Object widgetId_ = "";
      public boolean hasWidgetId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Same caching as getAppId, for widget_id.
       */
      public String getWidgetId() {
        java.lang.Object ref = widgetId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          widgetId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getWidgetIdBytes() {
        java.lang.Object ref = widgetId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          widgetId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected; a non-null value marks the required widget_id present.
       */
      public Builder setWidgetId(
          String value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
        widgetId_ = value;
        onChanged();
        return this;
      }
      public Builder clearWidgetId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        widgetId_ = getDefaultInstance().getWidgetId();
        onChanged();
        return this;
      }
      /**
       * Bytes are stored unchecked and decoded lazily.
       */
      public Builder setWidgetIdBytes(
          ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
        widgetId_ = value;
        onChanged();
        return this;
      }

      // optional string start_id = 4;
      private java.lang.Object startId_ = "";
      public boolean hasStartId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Same caching as getAppId, for start_id.
       */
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
       * Null is rejected; an empty String still marks start_id present.
       */
      public Builder setStartId(
          String value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
        startId_ = value;
        onChanged();
        return this;
      }
      public Builder clearStartId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        startId_ = getDefaultInstance().getStartId();
        onChanged();
        return this;
      }
      public Builder setStartIdBytes(
          ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
        startId_ = value;
        onChanged();
        return this;
      }

      // optional string hardware_type = 5;
      private java.lang.Object hardwareType_ = "";
      public boolean hasHardwareType() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Same caching as getAppId, for hardware_type.
       */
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
      /**
       * Null is rejected; sets the presence bit 0x10.
       */
      public Builder setHardwareType(
          String value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
        hardwareType_ = value;
        onChanged();
        return this;
      }
      public Builder clearHardwareType() {
        bitField0_ = (bitField0_ & ~0x00000010);
        hardwareType_ = getDefaultInstance().getHardwareType();
        onChanged();
        return this;
      }
      public Builder setHardwareTypeBytes(
          ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
        hardwareType_ = value;
        onChanged();
        return this;
      }

      // repeated .msg.CommonMsg.Property props = 6;
      private java.util.List<CommonMsgProto.CommonMsg.Property> props_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: the first edit after the list was shared or frozen copies it into a new
       * ArrayList and sets 0x20, and later edits reuse that copy.
       */
      private void ensurePropsIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
          bitField0_ |= 0x00000020;
         }
      }

      /**
       * Null while in list mode. Once created it owns the props entries and props_ is set to null,
       * so every props method checks this first.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

      /**
       * In list mode the list is wrapped as unmodifiable, so callers cannot edit the builder's
       * list without going through it.
       */
      public java.util.List<CommonMsgProto.CommonMsg.Property> getPropsList() {
        if (propsBuilder_ == null) {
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
       * In list mode null is rejected here; in field-builder mode the value is passed straight to
       * the field builder. An out-of-range index fails in the list or the field builder.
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
      /**
       * The given builder is built immediately, so later changes to it are not seen here.
       */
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
       * Appends to the end, copying a shared list first through ensurePropsIsMutable.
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
      /**
       * Appends every element of values in iteration order, after making props_ mutable.
       */
      public Builder addAllProps(
          java.lang.Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          super.addAll(values, props_);
          onChanged();
        } else {
          propsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * In list mode this returns to the shared empty list and clears 0x20; a field builder is
       * cleared in place instead.
       */
      public Builder clearProps() {
        if (propsBuilder_ == null) {
          props_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          propsBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes one entry and shifts the later ones down by one index.
       */
      public Builder removeProps(int index) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          props_.remove(index);
          onChanged();
        } else {
          propsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches props into field-builder mode permanently and returns a live builder whose edits
       * show up in the next build.
       */
      public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(
          int index) {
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
      /**
       * Appends a default Property and returns its builder for the caller to fill in; this too
       * switches to field-builder mode.
       */
      public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder() {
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
      /**
       * Creates the field builder on first use from the current list, telling it whether that list
       * is already a private mutable copy (bit 0x20). props_ is then nulled and no longer used.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>
          getPropsFieldBuilder() {
        if (propsBuilder_ == null) {
          propsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                  props_,
                  ((bitField0_ & 0x00000020) == 0x00000020),
                  getParentForChildren(),
                  isClean());
          props_ = null;
        }
        return propsBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:msg.WidgetRequest)
    }

    static {
      // Built without parsing; bitField0_ stays 0, so nothing is present and isInitialized returns
      // false.
      defaultInstance = new WidgetRequest(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:msg.WidgetRequest)
  }

  /**
   * Assigned only by the descriptor assigner in the static block below.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_WidgetRequest_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_WidgetRequest_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor for this message, passed as is to the library.
    String[] descriptorData = {
      "\n\023WidgetRequest.proto\022\003msg\032\017CommonMsg.pr" +
      "oto\"\231\001\n\rWidgetRequest\022\024\n\014current_time\030\001 " +
      "\002(\004\022\016\n\006app_id\030\002 \002(\t\022\021\n\twidget_id\030\003 \002(\t\022\020" +
      "\n\010start_id\030\004 \001(\t\022\025\n\rhardware_type\030\005 \001(\t\022" +
      "&\n\005props\030\006 \003(\0132\027.msg.CommonMsg.PropertyB" +
      "0\n\032com.letv.tracker.msg.protoB\022WidgetReq" +
      "uestProto"
    };
    // The library calls this once the file descriptor has been built. It fills in the static
    // descriptor fields that the message and builder use for reflection.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // Index 0 is the only message type this file declares.
          internal_static_msg_WidgetRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_msg_WidgetRequest_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_WidgetRequest_descriptor,
              new String[] { "CurrentTime", "AppId", "WidgetId", "StartId", "HardwareType", "Props", });
          // No extensions to register.
          return null;
        }
      };
    // Builds the descriptor against CommonMsgProto's descriptor, which props refers to. Calling
    // CommonMsgProto.getDescriptor() here makes sure that class is initialised first.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          CommonMsgProto.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
