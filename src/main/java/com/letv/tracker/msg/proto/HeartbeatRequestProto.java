/*
 * Defines the heartbeat request message for the protocol-buffers runtime: an immutable
 * HeartbeatRequest with fourteen fields, its mutable Builder, a PARSER that decodes wire bytes,
 * and the static descriptor wiring that reflective calls depend on. Data enters either through the
 * parsing constructor, driven by PARSER and the static parseFrom helpers, or through Builder
 * setters followed by build or buildPartial, which copy builder state and remap presence bits into
 * a new message. Both sides record field presence in a private bitField0_ int, but the bit layouts
 * differ because the Builder reserves two extra bits to track whether it owns its repeated lists.
 * The static initializer at the end must finish before getDescriptor or
 * internalGetFieldAccessorTable is used, because it assigns the descriptor and accessor-table
 * fields they return.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;

/**
 * Holder class with a private constructor, so it is never instantiated; it only carries the
 * message type, the descriptor fields and the static initializer that fills them.
 */
public final class HeartbeatRequestProto {
  private HeartbeatRequestProto() {}
  /**
   * The body is empty, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the immutable message and its Builder, so code that only inspects
   * fields can take either one. Each string field has both a String getter and a ByteString
   * getter, and each repeated message field has list, indexed, count and OrBuilder views. The has*
   * methods report explicit presence; the get* methods cannot, because an absent field returns its
   * default value.
   */
  public interface HeartbeatRequestOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // required string start_id = 1;
    boolean hasStartId();
    String getStartId();
    ByteString
        getStartIdBytes();
    
    // required uint64 current_time = 2;
    boolean hasCurrentTime();
    long getCurrentTime();
    
    // optional uint32 battery_status = 3;
    boolean hasBatteryStatus();
    int getBatteryStatus();
    
    // repeated .msg.CommonMsg.SimCard cards = 4;
    java.util.List<CommonMsgProto.CommonMsg.SimCard> 
        getCardsList();
    CommonMsgProto.CommonMsg.SimCard getCards(int index);
    int getCardsCount();
    java.util.List<? extends CommonMsgProto.CommonMsg.SimCardOrBuilder> 
        getCardsOrBuilderList();
    CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(
        int index);
    
    // optional uint64 start_time = 5;
    boolean hasStartTime();
    long getStartTime();
    
    // optional string product_vendor = 6;
    boolean hasProductVendor();
    String getProductVendor();
    ByteString
        getProductVendorBytes();
    
    // optional string product_model = 7;
    boolean hasProductModel();
    String getProductModel();
    ByteString
        getProductModelBytes();
    
    // optional string cp_version = 8;
    boolean hasCpVersion();
    String getCpVersion();
    ByteString
        getCpVersionBytes();
    
    // optional .msg.CommonMsg.Version build_version = 9;
    boolean hasBuildVersion();
    CommonMsgProto.CommonMsg.Version getBuildVersion();
    CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder();
    
    // optional bool is_root = 10;
    boolean hasIsRoot();
    boolean getIsRoot();
    
    // optional string location = 11;
    boolean hasLocation();
    String getLocation();
    ByteString
        getLocationBytes();
    
    // optional string mac_address = 12;
    boolean hasMacAddress();
    String getMacAddress();
    ByteString
        getMacAddressBytes();
    
    // repeated .msg.CommonMsg.Property props = 13;
    java.util.List<CommonMsgProto.CommonMsg.Property> 
        getPropsList();
    CommonMsgProto.CommonMsg.Property getProps(int index);
    int getPropsCount();
    java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> 
        getPropsOrBuilderList();
    CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index);
    
    // optional string hardware_type = 14;
    boolean hasHardwareType();
    String getHardwareType();
    ByteString
        getHardwareTypeBytes();
  }
  /**
   * Immutable message. Field values are assigned only by the parsing constructor, by
   * Builder.buildPartial and by initFields on the default instance; beyond that, the string
   * getters only swap a field between equivalent String and ByteString forms. isInitialized and
   * getSerializedSize memoize their results because the values do not change afterwards.
   */
  public static final class HeartbeatRequest extends
      com.google.protobuf.GeneratedMessage
      implements HeartbeatRequestOrBuilder {
    // Use HeartbeatRequest.newBuilder() to construct.
    private HeartbeatRequest(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      // The builder's unknown fields are carried into the message so that writeTo emits them
      // again.
      this.unknownFields = builder.getUnknownFields();
    }
    private HeartbeatRequest(boolean noInit) {
      // Only the static block uses this constructor, to make the default instance; its fields keep
      // Java defaults until that block calls initFields.
      this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
    }
    
    /**
     * The single shared empty message, created in the static block. Builder.mergeFrom compares
     * against it by reference to skip a merge, and the Builder's clear* methods read their string
     * defaults from it.
     */
    private static final HeartbeatRequest defaultInstance;
    public static HeartbeatRequest getDefaultInstance() {
      return defaultInstance;
    }
    
    public HeartbeatRequest getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Decodes one message from the stream, tag by tag. Each tag packs the field number and the
     * wire type as (number << 3) | type. For example, 10 is field 1 length-delimited (1 << 3 | 2),
     * 16 is field 2 varint (2 << 3 | 0) and 34 is field 4 length-delimited. A scalar or string
     * field that appears more than once keeps its last value; the repeated lists append, and
     * build_version merges.
     */
    private HeartbeatRequest(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs before any reading so that every field the stream omits reads as its default instead
      // of null.
      initFields();
      // Local record of which repeated lists this constructor has already replaced with its own
      // ArrayList: 0x08 for cards and 0x1000 for props. These bits do not match bitField0_, where
      // 0x08 means start_time.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which the case 0 branch turns into loop exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // A false return ends this message early; otherwise the field is stored in
              // unknownFields, so unrecognized data is written back unchanged on re-serialization.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              // The string is kept as raw bytes here; UTF-8 decoding waits until getStartId is
              // first called.
              startId_ = input.readBytes();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              currentTime_ = input.readUInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              batteryStatus_ = input.readUInt32();
              break;
            }
            case 34: {
              // The first field-4 entry replaces the shared empty list from initFields with a
              // fresh ArrayList; later entries reuse it. Three SimCard entries on the wire
              // therefore give a list of size 3 in wire order. Whether each card is valid is
              // checked later by isInitialized.
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                cards_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.SimCard>();
                mutable_bitField0_ |= 0x00000008;
              }
              cards_.add(input.readMessage(CommonMsgProto.CommonMsg.SimCard.PARSER, extensionRegistry));
              break;
            }
            case 40: {
              // Field 5 varint (tag 40) sets bit 0x08 because repeated fields take no presence bit
              // in the message, so start_time takes the next free bit after battery_status.
              bitField0_ |= 0x00000008;
              startTime_ = input.readUInt64();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000010;
              productVendor_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000020;
              productModel_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000040;
              cpVersion_ = input.readBytes();
              break;
            }
            case 74: {
              // If build_version already appeared earlier in this stream, the new occurrence is
              // merged into the earlier one rather than replacing it. subBuilder holds the earlier
              // value, mergeFrom overlays what the new occurrence set, and buildPartial produces
              // the result without requiring the Version's required fields.
              CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = buildVersion_.toBuilder();
              }
              buildVersion_ = input.readMessage(CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(buildVersion_);
                buildVersion_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            case 80: {
              bitField0_ |= 0x00000100;
              isRoot_ = input.readBool();
              break;
            }
            case 90: {
              bitField0_ |= 0x00000200;
              location_ = input.readBytes();
              break;
            }
            case 98: {
              bitField0_ |= 0x00000400;
              macAddress_ = input.readBytes();
              break;
            }
            case 106: {
              // Same append logic as cards for field 13 (tag 13 << 3 | 2 = 106), tracked with the
              // local bit 0x1000.
              if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
                props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>();
                mutable_bitField0_ |= 0x00001000;
              }
              props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
              break;
            }
            case 114: {
              // Field 14 (tag 114) sets bit 0x800, not 0x2000 as in the Builder, because the
              // message does not count the two repeated fields.
              bitField0_ |= 0x00000800;
              hardwareType_ = input.readBytes();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled message goes onto the exception, so Builder.mergeFrom can still merge
        // what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rewrapped as the protocol-buffers exception type, again carrying
        // the unfinished message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This runs on success and failure alike. Lists this constructor created are wrapped
        // unmodifiable and the unknown fields are frozen, so even an unfinished message attached
        // to an exception cannot be changed through its getters.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          cards_ = java.util.Collections.unmodifiableList(cards_);
        }
        if (((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
          props_ = java.util.Collections.unmodifiableList(props_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Returns the static field that the outer class's assigner sets; it stays null until that
     * static block has run.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HeartbeatRequestProto.internal_static_msg_HeartbeatRequest_descriptor;
    }
    
    /**
     * Table used by the reflective GeneratedMessage operations. ensureFieldAccessorsInitialized
     * binds the accessor names to the message and Builder classes on first use.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HeartbeatRequestProto.internal_static_msg_HeartbeatRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              HeartbeatRequest.class, HeartbeatRequest.Builder.class);
    }
    
    /**
     * Every static parseFrom variant goes through this parser. parsePartialFrom only runs the
     * parsing constructor; the library's AbstractParser parseFrom methods then reject the result
     * if isInitialized is false.
     */
    public static com.google.protobuf.Parser<HeartbeatRequest> PARSER =
        new com.google.protobuf.AbstractParser<HeartbeatRequest>() {
      public HeartbeatRequest parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new HeartbeatRequest(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public com.google.protobuf.Parser<HeartbeatRequest> getParserForType() {
      return PARSER;
    }
    
    /**
     * Message presence bits: 0x01 start_id, 0x02 current_time, 0x04 battery_status, 0x08
     * start_time, 0x10 product_vendor, 0x20 product_model, 0x40 cp_version, 0x80 build_version,
     * 0x100 is_root, 0x200 location, 0x400 mac_address and 0x800 hardware_type. The repeated
     * fields have no bit; their presence is just a non-empty list.
     */
    private int bitField0_;
    // required string start_id = 1;
    public static final int START_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the two getters below convert between them and cache
     * the converted form in this field.
     */
    private java.lang.Object startId_;
    public boolean hasStartId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes the stored bytes as UTF-8 on first call. The decoded String replaces the bytes only
     * when the bytes are valid UTF-8, so invalid input is decoded again on each call and
     * getStartIdBytes keeps returning the original bytes.
     */
    public String getStartId() {
      java.lang.Object ref = startId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          startId_ = s;
        }
        return s;
      }
    }
    /**
     * Inverse of getStartId: a stored String is encoded to UTF-8 once and the ByteString is
     * cached, which writeTo and getSerializedSize then reuse.
     */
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
    
    // required uint64 current_time = 2;
    public static final int CURRENT_TIME_FIELD_NUMBER = 2;
    /**
     * uint64 on the wire held in a signed long, so wire values above Long.MAX_VALUE read as
     * negative numbers.
     */
    private long currentTime_;
    public boolean hasCurrentTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getCurrentTime() {
      return currentTime_;
    }
    
    // optional uint32 battery_status = 3;
    public static final int BATTERY_STATUS_FIELD_NUMBER = 3;
    /**
     * uint32 held in a Java int; wire values above 2^31 - 1 read as negative.
     */
    private int batteryStatus_;
    public boolean hasBatteryStatus() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getBatteryStatus() {
      return batteryStatus_;
    }
    
    // repeated .msg.CommonMsg.SimCard cards = 4;
    public static final int CARDS_FIELD_NUMBER = 4;
    /**
     * Set to an empty or unmodifiable list by both the parsing constructor and buildPartial, so
     * the getters below return it directly without copying.
     */
    private java.util.List<CommonMsgProto.CommonMsg.SimCard> cards_;
    public java.util.List<CommonMsgProto.CommonMsg.SimCard> getCardsList() {
      return cards_;
    }
    /**
     * The same list serves as the OrBuilder list, because each SimCard is also a SimCardOrBuilder.
     */
    public java.util.List<? extends CommonMsgProto.CommonMsg.SimCardOrBuilder> 
        getCardsOrBuilderList() {
      return cards_;
    }
    public int getCardsCount() {
      return cards_.size();
    }
    /**
     * An index outside 0..getCardsCount()-1 throws IndexOutOfBoundsException from the list.
     */
    public CommonMsgProto.CommonMsg.SimCard getCards(int index) {
      return cards_.get(index);
    }
    public CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(
        int index) {
      return cards_.get(index);
    }
    
    // optional uint64 start_time = 5;
    public static final int START_TIME_FIELD_NUMBER = 5;
    private long startTime_;
    public boolean hasStartTime() {
      // Reads bit 0x08; the Builder keeps start_time at 0x10, and buildPartial shifts it down to
      // this bit.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getStartTime() {
      return startTime_;
    }
    
    // optional string product_vendor = 6;
    public static final int PRODUCT_VENDOR_FIELD_NUMBER = 6;
    private java.lang.Object productVendor_;
    public boolean hasProductVendor() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Same lazy String/ByteString caching as getStartId, including leaving invalid UTF-8 undecoded
     * in storage.
     */
    public String getProductVendor() {
      java.lang.Object ref = productVendor_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          productVendor_ = s;
        }
        return s;
      }
    }
    public ByteString
        getProductVendorBytes() {
      java.lang.Object ref = productVendor_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        productVendor_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string product_model = 7;
    public static final int PRODUCT_MODEL_FIELD_NUMBER = 7;
    private java.lang.Object productModel_;
    public boolean hasProductModel() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getProductModel() {
      java.lang.Object ref = productModel_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          productModel_ = s;
        }
        return s;
      }
    }
    public ByteString
        getProductModelBytes() {
      java.lang.Object ref = productModel_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        productModel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string cp_version = 8;
    public static final int CP_VERSION_FIELD_NUMBER = 8;
    private java.lang.Object cpVersion_;
    public boolean hasCpVersion() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getCpVersion() {
      java.lang.Object ref = cpVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          cpVersion_ = s;
        }
        return s;
      }
    }
    public ByteString
        getCpVersionBytes() {
      java.lang.Object ref = cpVersion_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        cpVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional .msg.CommonMsg.Version build_version = 9;
    public static final int BUILD_VERSION_FIELD_NUMBER = 9;
    /**
     * Never null once initFields has run: an absent build_version reads as the Version default
     * instance, so only hasBuildVersion tells absent from explicitly default.
     */
    private CommonMsgProto.CommonMsg.Version buildVersion_;
    public boolean hasBuildVersion() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public CommonMsgProto.CommonMsg.Version getBuildVersion() {
      return buildVersion_;
    }
    public CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder() {
      return buildVersion_;
    }
    
    // optional bool is_root = 10;
    public static final int IS_ROOT_FIELD_NUMBER = 10;
    private boolean isRoot_;
    public boolean hasIsRoot() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public boolean getIsRoot() {
      return isRoot_;
    }
    
    // optional string location = 11;
    public static final int LOCATION_FIELD_NUMBER = 11;
    private java.lang.Object location_;
    public boolean hasLocation() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public String getLocation() {
      java.lang.Object ref = location_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          location_ = s;
        }
        return s;
      }
    }
    public ByteString
        getLocationBytes() {
      java.lang.Object ref = location_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        location_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string mac_address = 12;
    public static final int MAC_ADDRESS_FIELD_NUMBER = 12;
    private java.lang.Object macAddress_;
    public boolean hasMacAddress() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public String getMacAddress() {
      java.lang.Object ref = macAddress_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          macAddress_ = s;
        }
        return s;
      }
    }
    public ByteString
        getMacAddressBytes() {
      java.lang.Object ref = macAddress_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        macAddress_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // repeated .msg.CommonMsg.Property props = 13;
    public static final int PROPS_FIELD_NUMBER = 13;
    /**
     * Same immutability as cards_: the parsing constructor and buildPartial both leave it
     * unmodifiable.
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
    
    // optional string hardware_type = 14;
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 14;
    private java.lang.Object hardwareType_;
    public boolean hasHardwareType() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public String getHardwareType() {
      java.lang.Object ref = hardwareType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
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
    
    /**
     * Gives every field its wire default: empty strings, zero numbers, false, empty lists and the
     * default Version. Presence bits are not touched, so these defaults never count as set. The
     * parsing constructor runs this before reading, and the static block runs it on the default
     * instance.
     */
    private void initFields() {
      startId_ = "";
      currentTime_ = 0L;
      batteryStatus_ = 0;
      cards_ = java.util.Collections.emptyList();
      startTime_ = 0L;
      productVendor_ = "";
      productModel_ = "";
      cpVersion_ = "";
      buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      isRoot_ = false;
      location_ = "";
      macAddress_ = "";
      props_ = java.util.Collections.emptyList();
      hardwareType_ = "";
    }
    /**
     * Memo for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * A message is valid only if both required fields, start_id and current_time, are present and
     * every SimCard and Property element is itself valid. The first failure is cached. For
     * example, a message with start_id but no current_time returns false and stores 0, so later
     * calls skip the checks.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasStartId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCurrentTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getCardsCount(); i++) {
        if (!getCards(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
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
      // Computes and memoizes the sizes, including those of nested messages, before any output
      // starts; length-delimited nested fields need their byte length written ahead of their body.
      getSerializedSize();
      // Fields are written in field-number order and only when their presence bit is set. String
      // fields go out through the ByteString getters, so the String-to-bytes encoding is cached
      // for later writes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt64(2, currentTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, batteryStatus_);
      }
      // Each card is written as its own field-4 entry in list order; an empty list writes nothing.
      for (int i = 0; i < cards_.size(); i++) {
        output.writeMessage(4, cards_.get(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt64(5, startTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getProductVendorBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(7, getProductModelBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(8, getCpVersionBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(9, buildVersion_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBool(10, isRoot_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(11, getLocationBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(12, getMacAddressBytes());
      }
      for (int i = 0; i < props_.size(); i++) {
        output.writeMessage(13, props_.get(i));
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(14, getHardwareTypeBytes());
      }
      // Unknown fields go last, so data this class does not recognize survives a parse-and-write
      // round trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Memo for getSerializedSize; -1 means not yet computed. Memoizing is sound only because the
     * message's values no longer change.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag, length and payload bytes for each present field, plus the unknown fields. Example:
     * with only start_id "ab" and current_time 5 set, field 1 takes 1 tag byte + 1 length byte + 2
     * data bytes = 4, field 2 takes 1 tag byte + 1 varint byte = 2, so the total is 6.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(2, currentTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, batteryStatus_);
      }
      for (int i = 0; i < cards_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, cards_.get(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(5, startTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getProductVendorBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getProductModelBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, getCpVersionBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, buildVersion_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(10, isRoot_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, getLocationBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(12, getMacAddressBytes());
      }
      for (int i = 0; i < props_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, props_.get(i));
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(14, getHardwareTypeBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      // Java serialization calls writeReplace to choose the object actually written; this override
      // leaves that choice to the superclass.
      return super.writeReplace();
    }
    
    /**
     * All parse helpers delegate to PARSER, so each one rejects input that leaves a required field
     * missing and throws InvalidProtocolBufferException on malformed bytes.
     */
    public static HeartbeatRequest parseFrom(
        ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HeartbeatRequest parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HeartbeatRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HeartbeatRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HeartbeatRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static HeartbeatRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * The delimited forms first read a varint length prefix and then parse exactly that many
     * bytes, which lets several messages share one stream.
     */
    public static HeartbeatRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static HeartbeatRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static HeartbeatRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static HeartbeatRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * A new builder starts with every presence bit clear and every field at its default.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HeartbeatRequest prototype) {
      // Copies the prototype into a fresh builder through mergeFrom, so the prototype's presence
      // bits and unknown fields carry over.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // A builder made this way is nested under a parent builder and reports its edits through
      // onChanged.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of the message. Scalar and string fields are stored directly. The
     * repeated fields and build_version are stored as plain values until a nested builder is
     * requested; from then on they live in a RepeatedFieldBuilder or SingleFieldBuilder, the plain
     * field is nulled, and every accessor goes through the field builder. Each setter sets its
     * presence bit and calls onChanged so a parent builder learns of the edit.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements HeartbeatRequestOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return HeartbeatRequestProto.internal_static_msg_HeartbeatRequest_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HeartbeatRequestProto.internal_static_msg_HeartbeatRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                HeartbeatRequest.class, HeartbeatRequest.Builder.class);
      }
      
      // Construct using HeartbeatRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library's alwaysUseFieldBuilders flag is on, all three field builders are
        // created at once; otherwise each is created only on first demand.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getCardsFieldBuilder();
          getBuildVersionFieldBuilder();
          getPropsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets every field and its bit using the Builder bit layout. For the lists, the field is
       * replaced by an empty list and the ownership bit is cleared rather than the list being
       * emptied in place, because the old list may already be shared with a built message. When a
       * field builder exists, it is cleared instead.
       */
      public Builder clear() {
        super.clear();
        startId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        currentTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        batteryStatus_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (cardsBuilder_ == null) {
          cards_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          cardsBuilder_.clear();
        }
        startTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        productVendor_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        productModel_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        cpVersion_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        if (buildVersionBuilder_ == null) {
          buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          buildVersionBuilder_.clear();
        }
        // build_version's presence bit is cleared whether or not a field builder holds the value.
        bitField0_ = (bitField0_ & ~0x00000100);
        isRoot_ = false;
        bitField0_ = (bitField0_ & ~0x00000200);
        location_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        macAddress_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        if (propsBuilder_ == null) {
          props_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00001000);
        } else {
          propsBuilder_.clear();
        }
        hardwareType_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }
      
      public Builder clone() {
        // Snapshots this builder through buildPartial and merges the snapshot into a fresh
        // builder. Because buildPartial freezes the lists and clears their ownership bits, both
        // builders will copy before their next list edit.
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return HeartbeatRequest.getDescriptor();
      }
      
      public HeartbeatRequest getDefaultInstanceForType() {
        return HeartbeatRequest.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException when start_id or current_time is missing or a nested
       * card or property is invalid; buildPartial skips this check.
       */
      public HeartbeatRequest build() {
        HeartbeatRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies every value into a new message and rebuilds presence. Bits up to 0x04 map
       * unchanged, Builder bits 0x10 through 0x800 shift down one place to 0x08 through 0x400,
       * 0x2000 maps to 0x800, and the ownership bits 0x08 and 0x1000 are dropped. Example: a
       * builder with start_time and hardware_type set has bits 0x2010 and yields message bits
       * 0x808.
       */
      public HeartbeatRequest buildPartial() {
        HeartbeatRequest result = new HeartbeatRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.startId_ = startId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.currentTime_ = currentTime_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.batteryStatus_ = batteryStatus_;
        if (cardsBuilder_ == null) {
          // The builder's own list is frozen and handed to the message, and its ownership bit is
          // cleared. A later edit on this builder then copies into a new ArrayList instead of
          // changing the message already built.
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            cards_ = java.util.Collections.unmodifiableList(cards_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.cards_ = cards_;
        } else {
          result.cards_ = cardsBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.startTime_ = startTime_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.productVendor_ = productVendor_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.productModel_ = productModel_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.cpVersion_ = cpVersion_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        // The Version value is copied even when absent; the message sees it as absent only through
        // the remapped 0x80 bit.
        if (buildVersionBuilder_ == null) {
          result.buildVersion_ = buildVersion_;
        } else {
          result.buildVersion_ = buildVersionBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.isRoot_ = isRoot_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        result.location_ = location_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000400;
        }
        result.macAddress_ = macAddress_;
        if (propsBuilder_ == null) {
          if (((bitField0_ & 0x00001000) == 0x00001000)) {
            props_ = java.util.Collections.unmodifiableList(props_);
            bitField0_ = (bitField0_ & ~0x00001000);
          }
          result.props_ = props_;
        } else {
          result.props_ = propsBuilder_.build();
        }
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.hardwareType_ = hardwareType_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A HeartbeatRequest takes the typed path below; any other Message type falls back to the
        // superclass's reflective merge.
        if (other instanceof HeartbeatRequest) {
          return mergeFrom((HeartbeatRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Present scalar and string fields in other overwrite this builder's; absent ones leave it
       * alone. Repeated fields append and build_version merges. Strings are copied in whichever
       * stored form other holds, String or ByteString, without conversion. Merging the default
       * instance returns at once by identity.
       */
      public Builder mergeFrom(HeartbeatRequest other) {
        if (other == HeartbeatRequest.getDefaultInstance()) return this;
        if (other.hasStartId()) {
          bitField0_ |= 0x00000001;
          startId_ = other.startId_;
          onChanged();
        }
        if (other.hasCurrentTime()) {
          setCurrentTime(other.getCurrentTime());
        }
        if (other.hasBatteryStatus()) {
          setBatteryStatus(other.getBatteryStatus());
        }
        if (cardsBuilder_ == null) {
          if (!other.cards_.isEmpty()) {
            // When this builder's list is empty, it adopts other's immutable list by reference and
            // clears the ownership bit, so no copy happens until the next edit. Otherwise the
            // elements are appended to an owned copy. For example, 1 existing card plus 2 from
            // other gives 3.
            if (cards_.isEmpty()) {
              cards_ = other.cards_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureCardsIsMutable();
              cards_.addAll(other.cards_);
            }
            onChanged();
          }
        } else {
          if (!other.cards_.isEmpty()) {
            // An empty field builder is disposed and the list adopted as in the plain case. A new
            // field builder is created only when alwaysUseFieldBuilders requires one; otherwise
            // the field returns to plain-list mode.
            if (cardsBuilder_.isEmpty()) {
              cardsBuilder_.dispose();
              cardsBuilder_ = null;
              cards_ = other.cards_;
              bitField0_ = (bitField0_ & ~0x00000008);
              cardsBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getCardsFieldBuilder() : null;
            } else {
              cardsBuilder_.addAllMessages(other.cards_);
            }
          }
        }
        if (other.hasStartTime()) {
          setStartTime(other.getStartTime());
        }
        if (other.hasProductVendor()) {
          bitField0_ |= 0x00000020;
          productVendor_ = other.productVendor_;
          onChanged();
        }
        if (other.hasProductModel()) {
          bitField0_ |= 0x00000040;
          productModel_ = other.productModel_;
          onChanged();
        }
        if (other.hasCpVersion()) {
          bitField0_ |= 0x00000080;
          cpVersion_ = other.cpVersion_;
          onChanged();
        }
        if (other.hasBuildVersion()) {
          mergeBuildVersion(other.getBuildVersion());
        }
        if (other.hasIsRoot()) {
          setIsRoot(other.getIsRoot());
        }
        if (other.hasLocation()) {
          bitField0_ |= 0x00000400;
          location_ = other.location_;
          onChanged();
        }
        if (other.hasMacAddress()) {
          bitField0_ |= 0x00000800;
          macAddress_ = other.macAddress_;
          onChanged();
        }
        if (propsBuilder_ == null) {
          if (!other.props_.isEmpty()) {
            if (props_.isEmpty()) {
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00001000);
            } else {
              ensurePropsIsMutable();
              props_.addAll(other.props_);
            }
            onChanged();
          }
        } else {
          if (!other.props_.isEmpty()) {
            if (propsBuilder_.isEmpty()) {
              propsBuilder_.dispose();
              propsBuilder_ = null;
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00001000);
              propsBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getPropsFieldBuilder() : null;
            } else {
              propsBuilder_.addAllMessages(other.props_);
            }
          }
        }
        if (other.hasHardwareType()) {
          bitField0_ |= 0x00002000;
          hardwareType_ = other.hardwareType_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same rules as the message's isInitialized, but not memoized, since a builder's state keeps
       * changing.
       */
      public final boolean isInitialized() {
        if (!hasStartId()) {
          
          return false;
        }
        if (!hasCurrentTime()) {
          
          return false;
        }
        for (int i = 0; i < getCardsCount(); i++) {
          if (!getCards(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getPropsCount(); i++) {
          if (!getProps(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Parses a whole message and then merges it. If parsing fails, the partial message taken
        // from the exception is still merged in the finally block before the exception propagates,
        // so fields read before the error stay in this builder.
        HeartbeatRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (HeartbeatRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      
      /**
       * Builder presence bits: 0x01 start_id, 0x02 current_time, 0x04 battery_status, 0x08 cards
       * list owned, 0x10 start_time, 0x20 product_vendor, 0x40 product_model, 0x80 cp_version,
       * 0x100 build_version, 0x200 is_root, 0x400 location, 0x800 mac_address, 0x1000 props list
       * owned and 0x2000 hardware_type.
       */
      private int bitField0_;
      
      // required string start_id = 1;
      private java.lang.Object startId_ = "";
      public boolean hasStartId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Unlike the message getter, this converts a ByteString to String and caches it without
       * checking UTF-8 validity. Afterwards getStartIdBytes re-encodes the decoded String instead
       * of returning the bytes originally stored.
       */
      public String getStartId() {
        java.lang.Object ref = startId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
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
      public Builder setStartId(
          String value) {
        // A null is rejected with NullPointerException before the presence bit is touched, so a
        // failed call leaves the builder unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        startId_ = value;
        onChanged();
        return this;
      }
      public Builder clearStartId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Resets to the default instance's value, which initFields set to the empty string, and
        // clears presence, so build fails until start_id is set again.
        startId_ = getDefaultInstance().getStartId();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes as given, with no UTF-8 check; the first getStartId call decodes them.
       */
      public Builder setStartIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        startId_ = value;
        onChanged();
        return this;
      }
      
      // required uint64 current_time = 2;
      private long currentTime_ ;
      public boolean hasCurrentTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getCurrentTime() {
        return currentTime_;
      }
      /**
       * Any long is accepted. A negative value stands for a uint64 above 2^63 - 1; for example, -1
       * is written as the uint64 maximum, taking ten varint bytes.
       */
      public Builder setCurrentTime(long value) {
        bitField0_ |= 0x00000002;
        currentTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearCurrentTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        currentTime_ = 0L;
        onChanged();
        return this;
      }
      
      // optional uint32 battery_status = 3;
      private int batteryStatus_ ;
      public boolean hasBatteryStatus() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getBatteryStatus() {
        return batteryStatus_;
      }
      /**
       * A negative int stands for a uint32 value above 2^31 - 1 on the wire.
       */
      public Builder setBatteryStatus(int value) {
        bitField0_ |= 0x00000004;
        batteryStatus_ = value;
        onChanged();
        return this;
      }
      public Builder clearBatteryStatus() {
        bitField0_ = (bitField0_ & ~0x00000004);
        batteryStatus_ = 0;
        onChanged();
        return this;
      }
      
      // repeated .msg.CommonMsg.SimCard cards = 4;
      private java.util.List<CommonMsgProto.CommonMsg.SimCard> cards_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard. While bit 0x08 is clear, cards_ may be the shared emptyList, an
       * unmodifiable list handed to a built message, or a list adopted from another message in
       * mergeFrom, and none of these may be edited. Copying into a new ArrayList and setting the
       * bit makes later edits affect only this builder.
       */
      private void ensureCardsIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          cards_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.SimCard>(cards_);
          bitField0_ |= 0x00000008;
         }
      }
      
      /**
       * Null until getCardsFieldBuilder runs. Once it is set, cards_ is null and every cards
       * accessor below takes the field-builder branch.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> cardsBuilder_;
      
      public java.util.List<CommonMsgProto.CommonMsg.SimCard> getCardsList() {
        if (cardsBuilder_ == null) {
          // Wrapped unmodifiable so callers cannot edit the builder's list behind the ownership
          // bit.
          return java.util.Collections.unmodifiableList(cards_);
        } else {
          return cardsBuilder_.getMessageList();
        }
      }
      public int getCardsCount() {
        if (cardsBuilder_ == null) {
          return cards_.size();
        } else {
          return cardsBuilder_.getCount();
        }
      }
      public CommonMsgProto.CommonMsg.SimCard getCards(int index) {
        if (cardsBuilder_ == null) {
          return cards_.get(index);
        } else {
          return cardsBuilder_.getMessage(index);
        }
      }
      public Builder setCards(
          int index, CommonMsgProto.CommonMsg.SimCard value) {
        if (cardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCardsIsMutable();
          cards_.set(index, value);
          onChanged();
        } else {
          cardsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setCards(
          int index, CommonMsgProto.CommonMsg.SimCard.Builder builderForValue) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          // The element is built at call time, so later changes to builderForValue do not reach
          // this list.
          cards_.set(index, builderForValue.build());
          onChanged();
        } else {
          cardsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addCards(CommonMsgProto.CommonMsg.SimCard value) {
        if (cardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCardsIsMutable();
          cards_.add(value);
          onChanged();
        } else {
          cardsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addCards(
          int index, CommonMsgProto.CommonMsg.SimCard value) {
        if (cardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCardsIsMutable();
          cards_.add(index, value);
          onChanged();
        } else {
          cardsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addCards(
          CommonMsgProto.CommonMsg.SimCard.Builder builderForValue) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          cards_.add(builderForValue.build());
          onChanged();
        } else {
          cardsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addCards(
          int index, CommonMsgProto.CommonMsg.SimCard.Builder builderForValue) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          cards_.add(index, builderForValue.build());
          onChanged();
        } else {
          cardsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllCards(
          Iterable<? extends CommonMsgProto.CommonMsg.SimCard> values) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          // The elements are appended to the owned list through the library helper in the
          // superclass.
          super.addAll(values, cards_);
          onChanged();
        } else {
          cardsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearCards() {
        if (cardsBuilder_ == null) {
          // The list is dropped rather than emptied in place, because it may be shared with a
          // built message or another message's list; the cleared ownership bit makes the next add
          // copy first.
          cards_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          cardsBuilder_.clear();
        }
        return this;
      }
      public Builder removeCards(int index) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          // Later elements shift down by one; an index outside the list throws
          // IndexOutOfBoundsException.
          cards_.remove(index);
          onChanged();
        } else {
          cardsBuilder_.remove(index);
        }
        return this;
      }
      public CommonMsgProto.CommonMsg.SimCard.Builder getCardsBuilder(
          int index) {
        // Switches this field permanently to field-builder mode, and the returned builder edits
        // the element in place.
        return getCardsFieldBuilder().getBuilder(index);
      }
      public CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(
          int index) {
        if (cardsBuilder_ == null) {
          return cards_.get(index);  } else {
          return cardsBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends CommonMsgProto.CommonMsg.SimCardOrBuilder> 
           getCardsOrBuilderList() {
        if (cardsBuilder_ != null) {
          return cardsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(cards_);
        }
      }
      public CommonMsgProto.CommonMsg.SimCard.Builder addCardsBuilder() {
        // Appends a default SimCard and returns its builder; edits made through that builder
        // appear in this builder's list.
        return getCardsFieldBuilder().addBuilder(
            CommonMsgProto.CommonMsg.SimCard.getDefaultInstance());
      }
      public CommonMsgProto.CommonMsg.SimCard.Builder addCardsBuilder(
          int index) {
        return getCardsFieldBuilder().addBuilder(
            index, CommonMsgProto.CommonMsg.SimCard.getDefaultInstance());
      }
      public java.util.List<CommonMsgProto.CommonMsg.SimCard.Builder> 
           getCardsBuilderList() {
        // Also forces field-builder mode; the returned list exposes one nested builder per
        // element.
        return getCardsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> 
          getCardsFieldBuilder() {
        // Moves the current list and its ownership flag into a RepeatedFieldBuilder, which knows
        // from that flag whether it may edit the list directly. cards_ is then nulled so no code
        // path reads a stale copy. getParentForChildren lets nested element builders report
        // changes back to this builder.
        if (cardsBuilder_ == null) {
          cardsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder>(
                  cards_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          cards_ = null;
        }
        return cardsBuilder_;
      }
      
      // optional uint64 start_time = 5;
      private long startTime_ ;
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getStartTime() {
        return startTime_;
      }
      public Builder setStartTime(long value) {
        // Uses bit 0x10 because 0x08 in the Builder records cards ownership; buildPartial maps it
        // to 0x08 in the message.
        bitField0_ |= 0x00000010;
        startTime_ = value;
        onChanged();
        return this;
      }
      public Builder clearStartTime() {
        bitField0_ = (bitField0_ & ~0x00000010);
        startTime_ = 0L;
        onChanged();
        return this;
      }
      
      // optional string product_vendor = 6;
      private java.lang.Object productVendor_ = "";
      public boolean hasProductVendor() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getProductVendor() {
        java.lang.Object ref = productVendor_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          productVendor_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getProductVendorBytes() {
        java.lang.Object ref = productVendor_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          productVendor_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setProductVendor(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        productVendor_ = value;
        onChanged();
        return this;
      }
      public Builder clearProductVendor() {
        bitField0_ = (bitField0_ & ~0x00000020);
        // Takes its empty default from the default instance, as clearStartId does, and clears bit
        // 0x20.
        productVendor_ = getDefaultInstance().getProductVendor();
        onChanged();
        return this;
      }
      public Builder setProductVendorBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        productVendor_ = value;
        onChanged();
        return this;
      }
      
      // optional string product_model = 7;
      private java.lang.Object productModel_ = "";
      public boolean hasProductModel() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getProductModel() {
        java.lang.Object ref = productModel_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          productModel_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getProductModelBytes() {
        java.lang.Object ref = productModel_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          productModel_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setProductModel(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        productModel_ = value;
        onChanged();
        return this;
      }
      public Builder clearProductModel() {
        bitField0_ = (bitField0_ & ~0x00000040);
        productModel_ = getDefaultInstance().getProductModel();
        onChanged();
        return this;
      }
      public Builder setProductModelBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        productModel_ = value;
        onChanged();
        return this;
      }
      
      // optional string cp_version = 8;
      private java.lang.Object cpVersion_ = "";
      public boolean hasCpVersion() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getCpVersion() {
        java.lang.Object ref = cpVersion_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          cpVersion_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCpVersionBytes() {
        java.lang.Object ref = cpVersion_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          cpVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setCpVersion(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        cpVersion_ = value;
        onChanged();
        return this;
      }
      public Builder clearCpVersion() {
        bitField0_ = (bitField0_ & ~0x00000080);
        cpVersion_ = getDefaultInstance().getCpVersion();
        onChanged();
        return this;
      }
      public Builder setCpVersionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        cpVersion_ = value;
        onChanged();
        return this;
      }
      
      // optional .msg.CommonMsg.Version build_version = 9;
      private CommonMsgProto.CommonMsg.Version buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      /**
       * Same rule as cardsBuilder_: once created, buildVersion_ is null and every build_version
       * accessor goes through it.
       */
      private com.google.protobuf.SingleFieldBuilder<
          CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> buildVersionBuilder_;
      public boolean hasBuildVersion() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * Never returns null: absent build_version reads as the Version default instance.
       */
      public CommonMsgProto.CommonMsg.Version getBuildVersion() {
        if (buildVersionBuilder_ == null) {
          return buildVersion_;
        } else {
          return buildVersionBuilder_.getMessage();
        }
      }
      /**
       * Replaces the whole Version with no merge and sets bit 0x100 on both branches.
       */
      public Builder setBuildVersion(CommonMsgProto.CommonMsg.Version value) {
        if (buildVersionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          buildVersion_ = value;
          onChanged();
        } else {
          buildVersionBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder setBuildVersion(
          CommonMsgProto.CommonMsg.Version.Builder builderForValue) {
        if (buildVersionBuilder_ == null) {
          buildVersion_ = builderForValue.build();
          onChanged();
        } else {
          buildVersionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * Merges only when a Version is already present and is not the default instance (compared by
       * reference); otherwise value is taken as is. Merging through buildPartial keeps earlier
       * subfields unless value sets them, and does not fail on missing required subfields.
       */
      public Builder mergeBuildVersion(CommonMsgProto.CommonMsg.Version value) {
        if (buildVersionBuilder_ == null) {
          if (((bitField0_ & 0x00000100) == 0x00000100) &&
              buildVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
            buildVersion_ =
              CommonMsgProto.CommonMsg.Version.newBuilder(buildVersion_).mergeFrom(value).buildPartial();
          } else {
            buildVersion_ = value;
          }
          onChanged();
        } else {
          buildVersionBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder clearBuildVersion() {
        if (buildVersionBuilder_ == null) {
          buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
          onChanged();
        } else {
          buildVersionBuilder_.clear();
        }
        // Presence is cleared on both branches, so hasBuildVersion is false afterwards even though
        // getBuildVersion still returns a default Version.
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }
      public CommonMsgProto.CommonMsg.Version.Builder getBuildVersionBuilder() {
        // Presence is set before any edit, so even a returned builder that is never touched makes
        // hasBuildVersion true and writes an empty field 9.
        bitField0_ |= 0x00000100;
        onChanged();
        return getBuildVersionFieldBuilder().getBuilder();
      }
      public CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder() {
        if (buildVersionBuilder_ != null) {
          return buildVersionBuilder_.getMessageOrBuilder();
        } else {
          return buildVersion_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> 
          getBuildVersionFieldBuilder() {
        // Moves the current Version into a SingleFieldBuilder and nulls buildVersion_, so the two
        // never hold diverging copies.
        if (buildVersionBuilder_ == null) {
          buildVersionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder>(
                  buildVersion_,
                  getParentForChildren(),
                  isClean());
          buildVersion_ = null;
        }
        return buildVersionBuilder_;
      }
      
      // optional bool is_root = 10;
      private boolean isRoot_ ;
      public boolean hasIsRoot() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public boolean getIsRoot() {
        return isRoot_;
      }
      public Builder setIsRoot(boolean value) {
        // Bit 0x200 here becomes 0x100 in the message after buildPartial.
        bitField0_ |= 0x00000200;
        isRoot_ = value;
        onChanged();
        return this;
      }
      public Builder clearIsRoot() {
        bitField0_ = (bitField0_ & ~0x00000200);
        isRoot_ = false;
        onChanged();
        return this;
      }
      
      // optional string location = 11;
      private java.lang.Object location_ = "";
      public boolean hasLocation() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public String getLocation() {
        java.lang.Object ref = location_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          location_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getLocationBytes() {
        java.lang.Object ref = location_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          location_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setLocation(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        location_ = value;
        onChanged();
        return this;
      }
      public Builder clearLocation() {
        bitField0_ = (bitField0_ & ~0x00000400);
        location_ = getDefaultInstance().getLocation();
        onChanged();
        return this;
      }
      public Builder setLocationBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        location_ = value;
        onChanged();
        return this;
      }
      
      // optional string mac_address = 12;
      private java.lang.Object macAddress_ = "";
      public boolean hasMacAddress() {
        // mac_address uses bit 0x800 here and 0x400 in the message; the remapping lives only in
        // buildPartial, so the two layouts must be changed together.
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public String getMacAddress() {
        java.lang.Object ref = macAddress_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          macAddress_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getMacAddressBytes() {
        java.lang.Object ref = macAddress_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          macAddress_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setMacAddress(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        macAddress_ = value;
        onChanged();
        return this;
      }
      public Builder clearMacAddress() {
        bitField0_ = (bitField0_ & ~0x00000800);
        macAddress_ = getDefaultInstance().getMacAddress();
        onChanged();
        return this;
      }
      public Builder setMacAddressBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        macAddress_ = value;
        onChanged();
        return this;
      }
      
      // repeated .msg.CommonMsg.Property props = 13;
      private java.util.List<CommonMsgProto.CommonMsg.Property> props_ =
        java.util.Collections.emptyList();
      /**
       * Same copy-on-write guard as ensureCardsIsMutable, using bit 0x1000 for props.
       */
      private void ensurePropsIsMutable() {
        if (!((bitField0_ & 0x00001000) == 0x00001000)) {
          props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
          bitField0_ |= 0x00001000;
         }
      }
      
      /**
       * Null until getPropsFieldBuilder runs; afterwards props_ is null and all props access goes
       * through it.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;
      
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
      public Builder addAllProps(
          Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          super.addAll(values, props_);
          onChanged();
        } else {
          propsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearProps() {
        if (propsBuilder_ == null) {
          // Drops the list and ownership bit rather than emptying a list that may be shared.
          props_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00001000);
          onChanged();
        } else {
          propsBuilder_.clear();
        }
        return this;
      }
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
      public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(
          int index) {
        // Forces field-builder mode for props, as getCardsBuilder does for cards.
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
        // Hands props_ and its ownership flag to a RepeatedFieldBuilder, then nulls props_.
        if (propsBuilder_ == null) {
          propsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                  props_,
                  ((bitField0_ & 0x00001000) == 0x00001000),
                  getParentForChildren(),
                  isClean());
          props_ = null;
        }
        return propsBuilder_;
      }
      
      // optional string hardware_type = 14;
      private java.lang.Object hardwareType_ = "";
      public boolean hasHardwareType() {
        // Bit 0x2000 is the highest Builder bit; buildPartial maps it to 0x800, the highest bit in
        // the message.
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public String getHardwareType() {
        java.lang.Object ref = hardwareType_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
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
  bitField0_ |= 0x00002000;
        hardwareType_ = value;
        onChanged();
        return this;
      }
      public Builder clearHardwareType() {
        bitField0_ = (bitField0_ & ~0x00002000);
        hardwareType_ = getDefaultInstance().getHardwareType();
        onChanged();
        return this;
      }
      public Builder setHardwareTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        hardwareType_ = value;
        onChanged();
        return this;
      }
    }
    
    static {
      // Created once, during class initialization, through the constructor that skips the builder.
      // initFields then gives it the same defaults a freshly parsed empty message has.
      defaultInstance = new HeartbeatRequest(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Both fields are assigned by the assigner in the static block below and stay null until it
   * runs.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_HeartbeatRequest_descriptor;
  private static 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_HeartbeatRequest_fieldAccessorTable;
  
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor for the message schema, split across string literals; only
    // internalBuildGeneratedFileFrom below reads it.
    String[] descriptorData = {
      "\n\026HeartbeatRequest.proto\022\003msg\032\017CommonMsg." +
      "proto\"\366\002\n\020HeartbeatRequest\022\020\n\010start_id\030\001 " +
      "\002(\t\022\024\n\014current_time\030\002 \002(\004\022\026\n\016battery_sta" +
      "tus\030\003 \001(\r\022%\n\005cards\030\004 \003(\0132\026.msg.CommonMsg" +
      ".SimCard\022\022\n\nstart_time\030\005 \001(\004\022\026\n\016product_" +
      "vendor\030\006 \001(\t\022\025\n\rproduct_model\030\007 \001(\t\022\022\n\nc" +
      "p_version\030\010 \001(\t\022-\n\rbuild_version\030\t \001(\0132\026" +
      ".msg.CommonMsg.Version\022\017\n\007is_root\030\n \001(\010\022" +
      "\020\n\blocation\030\013 \001(\t\022\023\n\013mac_address\030\014 \001(\t\022&" +
      "\n\005props\030\r \003(\0132\027.msg.CommonMsg.Property\022\025" +
      "\n\rhardware_type\030\016 \001(\tB3\n\032com.letv.tracke" +
      "r.msg.protoB\025HeartbeatRequestProto"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        // Called once the FileDescriptor is built. It stores the root, takes message type 0 as
        // HeartbeatRequest's descriptor, and builds the accessor table from the camel-case names,
        // which pair with the descriptor's fields by position, so their order must match
        // field-number order.
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_msg_HeartbeatRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_msg_HeartbeatRequest_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_HeartbeatRequest_descriptor,
              new java.lang.String[] { "StartId", "CurrentTime", "BatteryStatus", "Cards", "StartTime", "ProductVendor", "ProductModel", "CpVersion", "BuildVersion", "IsRoot", "Location", "MacAddress", "Props", "HardwareType", });
          // Returning null registers no extensions.
          return null;
        }
      };
    // Builds the descriptor with CommonMsgProto's descriptor as its only dependency; calling
    // CommonMsgProto.getDescriptor here triggers that class's own static initialization first.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          CommonMsgProto.getDescriptor(),
        }, assigner);
  }
}
