/*
 * Holds the MusicPlayRequest message type: sixteen numbered fields, made of an unsigned 64-bit
 * time, string fields, an unsigned 32-bit length, two repeated lists of CommonMsg Property and
 * Action messages, and a trailing string. It also holds a Builder and the descriptor state that
 * reflection uses. Bytes come in through PARSER, whose private constructor reads wire tags
 * straight into the message fields. They go out through writeTo, which first calls
 * getSerializedSize so that every size is cached. The Builder collects values together with
 * presence bits, and buildPartial copies them into a new immutable message, remapping the
 * hardware_type bit on the way. The static block at the end fills the descriptor and
 * accessor-table fields that both classes return.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

/**
 * Holder class that is never instantiated, because its constructor is private. It carries the
 * message class, the read-only interface shared by message and builder, and the static descriptor
 * state those classes read.
 */
public final class MusicPlayRequestProto {
  private MusicPlayRequestProto() {}
  /**
   * No extensions are declared for this message type, so this leaves the given registry untouched.
   * Callers may invoke it like the same method on any other proto holder.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Immutable message whose fields are assigned once, either by the parsing constructor or by
   * Builder.buildPartial. After that, only the String/ByteString caching inside the string getters
   * rewrites a field. Singular fields record presence in bitField0_. Repeated fields have no
   * presence bit: a repeated field counts as present when its list is non-empty.
   */
  public static final class MusicPlayRequest extends
      GeneratedMessage
      implements MusicPlayRequestOrBuilder {
    /**
     * Used by Builder.buildPartial. The unknown fields collected on the builder move into the
     * message here, while buildPartial assigns every field value after this constructor returns.
     */
    private MusicPlayRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static initializer to make the default instance. The boolean merely
     * selects this overload. Unknown fields start as the shared empty set, and all presence bits
     * stay zero.
     */
    private MusicPlayRequest(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared instance with every field at its default and no presence bit set. Builder.mergeFrom
     * compares against it by identity and returns at once, so merging it costs nothing.
     */
    private static final MusicPlayRequest defaultInstance;
    public static MusicPlayRequest getDefaultInstance() {
      return defaultInstance;
    }
    
    public MusicPlayRequest getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Wire fields whose tag this type does not recognise. They are kept so that getSerializedSize
     * and writeTo emit them again, which means a message parsed from newer data passes those
     * fields through unchanged.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor, reached only through PARSER.parsePartialFrom. It reads tags until the
     * end of input (tag 0) or until parseUnknownField returns false, which stops the parse. Each
     * tag is the field number shifted left three bits, ORed with the wire type. For example, 18 =
     * 2<<3 | 2 is start_id as length-delimited bytes, and 130 = 16<<3 | 2 is hardware_type. A
     * scalar field repeated in the input keeps its last value, while list fields append.
     */
    private MusicPlayRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults must be set before reading. A field missing from the input keeps these values,
      // and both lists start as the shared immutable empty list.
      initFields();
      // Local bits recording which repeated lists this parse has already replaced with its own
      // ArrayList: 0x2000 for props and 0x4000 for actions. They have nothing to do with
      // bitField0_, where 0x2000 means hardware_type.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 marks the end of the input. Any other value is matched against the field
          // tags below.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Where default sits inside a switch does not affect matching. Any tag not listed
            // below ends up in unknownFields, including a known field number sent with an
            // unexpected wire type, since the tag value then differs.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with the varint wire type. The unsigned 64-bit value is stored in a
            // signed long, so values of 2^63 and above come back negative from getCurrentTime.
            case 8: {
              bitField0_ |= 0x00000001;
              currentTime_ = input.readUInt64();
              break;
            }
            // String fields keep the raw ByteString here. Decoding to String waits until the first
            // getter call, so malformed UTF-8 never makes the parse fail.
            case 18: {
              bitField0_ |= 0x00000002;
              startId_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              playId_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              appId_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              widgetId_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              songId_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              albumId_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              stationId_ = input.readBytes();
              break;
            }
            case 74: {
              bitField0_ |= 0x00000100;
              prePlayId_ = input.readBytes();
              break;
            }
            // Tag 80 is field 10 with the varint wire type. The unsigned 32-bit value lands in an
            // int, so 4294967295 on the wire is returned by getLength as -1.
            case 80: {
              bitField0_ |= 0x00000200;
              length_ = input.readUInt32();
              break;
            }
            case 90: {
              bitField0_ |= 0x00000400;
              bitStream_ = input.readBytes();
              break;
            }
            case 98: {
              bitField0_ |= 0x00000800;
              from_ = input.readBytes();
              break;
            }
            case 106: {
              bitField0_ |= 0x00001000;
              network_ = input.readBytes();
              break;
            }
            // Tag 114 is field 14, length-delimited. The first props entry swaps the shared empty
            // list for a fresh ArrayList and sets the local bit, and later entries append. Three
            // entries on the wire give one list of size three, in wire order.
            case 114: {
              if (!((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
                props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>();
                mutable_bitField0_ |= 0x00002000;
              } 
              props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
              break;
            }
            // Tag 122 is field 15 and follows the props pattern, with its own local bit 0x4000.
            // Props and actions entries may interleave on the wire, and each list still keeps its
            // own order.
            case 122: {
              if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                actions_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Action>();
                mutable_bitField0_ |= 0x00004000;
              } 
              actions_.add(input.readMessage(CommonMsgProto.CommonMsg.Action.PARSER, extensionRegistry));
              break;
            }
            // Field 16 takes presence bit 0x2000 right after field 13's 0x1000, because the two
            // repeated fields numbered between them use no presence bits in the message.
            case 130: {
              bitField0_ |= 0x00002000;
              hardwareType_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The exception carries this partly filled message, so Builder.mergeFrom can still merge
        // what was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rewrapped as the protobuf exception type with the same partial
        // message attached, so callers handle a single exception type.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The finally block runs after success and failure alike, so even an unfinished message
        // has read-only lists and a built unknown-field set. Only lists created during this parse
        // are wrapped; an untouched field still holds the shared empty list.
        if (((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
          props_ = java.util.Collections.unmodifiableList(props_);
        }
        if (((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
          actions_ = java.util.Collections.unmodifiableList(actions_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message type descriptor, which the outer class's static block assigns before any
     * instance can exist.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.letv.tracker.msg.proto.MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor;
    }
    
    /**
     * The accessor table drives reflective calls such as getField and hasField. On first use,
     * ensureFieldAccessorsInitialized binds the camel-case names from the static block to this
     * class's and Builder's methods.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.letv.tracker.msg.proto.MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest.class, com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest.Builder.class);
    }
    
    /**
     * The entry point for all parsing. parsePartialFrom returns a message even when required
     * fields are absent; the parseFrom variants inherited from AbstractParser add the
     * required-field check on top.
     */
    public static Parser<MusicPlayRequest> PARSER =
        new AbstractParser<MusicPlayRequest>() {
      public MusicPlayRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicPlayRequest(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<MusicPlayRequest> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits for singular fields. Bits 0x1 through 0x1000 follow fields 1 to 13 in order,
     * and 0x2000 marks field 16. For example, a message with only current_time and play_id set has
     * bitField0_ = 0x1 | 0x4 = 0x5.
     */
    private int bitField0_;
    
    public static final int CURRENT_TIME_FIELD_NUMBER = 1;
    private long currentTime_;
    /**
     * <code>required uint64 current_time = 1;</code>
     */
    public boolean hasCurrentTime() {
      // Presence is tracked apart from the value. A current_time explicitly set to 0 reports true
      // here, while an absent one reports false yet still reads as 0.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint64 current_time = 1;</code>
     */
    public long getCurrentTime() {
      return currentTime_;
    }
    
    public static final int START_ID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. The getters below convert between the two lazily and
     * cache the converted form back into this field.
     */
    private Object startId_;
    /**
     * <code>required string start_id = 2;</code>
     */
    public boolean hasStartId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string start_id = 2;</code>
     */
    public String getStartId() {
      // A ByteString is decoded on each call, and the decoded String replaces it only when the
      // bytes are valid UTF-8. Invalid bytes therefore stay stored as bytes, so getStartIdBytes
      // and writeTo still emit exactly what was parsed, while this getter returns text in which
      // the bad sequences are replaced.
      Object ref = startId_;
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
    /**
     * <code>required string start_id = 2;</code>
     */
    public ByteString
        getStartIdBytes() {
      // The opposite conversion: a String is encoded to UTF-8 once and the ByteString is cached.
      // getSerializedSize and writeTo call this, so their encoding cost is paid only on the first
      // call.
      Object ref = startId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        startId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int PLAY_ID_FIELD_NUMBER = 3;
    private Object playId_;
    /**
     * <code>required string play_id = 3;</code>
     */
    public boolean hasPlayId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required string play_id = 3;</code>
     */
    public String getPlayId() {
      // Uses the same caching rule as getStartId. play_id is the third required field, and
      // isInitialized reports false until it is present.
      Object ref = playId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          playId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string play_id = 3;</code>
     */
    public ByteString
        getPlayIdBytes() {
      Object ref = playId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        playId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int APP_ID_FIELD_NUMBER = 4;
    private Object appId_;
    /**
     * <code>optional string app_id = 4;</code>
     */
    public boolean hasAppId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string app_id = 4;</code>
     */
    public String getAppId() {
      // For an absent optional field the stored value is "" from initFields, so this returns "".
      // Only hasAppId tells an absent app_id apart from one explicitly set to the empty string.
      Object ref = appId_;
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
     * <code>optional string app_id = 4;</code>
     */
    public ByteString
        getAppIdBytes() {
      Object ref = appId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        appId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int WIDGET_ID_FIELD_NUMBER = 5;
    private Object widgetId_;
    /**
     * <code>optional string widget_id = 5;</code>
     */
    public boolean hasWidgetId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string widget_id = 5;</code>
     */
    public String getWidgetId() {
      Object ref = widgetId_;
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
    /**
     * <code>optional string widget_id = 5;</code>
     */
    public ByteString
        getWidgetIdBytes() {
      Object ref = widgetId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        widgetId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int SONG_ID_FIELD_NUMBER = 6;
    private Object songId_;
    /**
     * <code>optional string song_id = 6;</code>
     */
    public boolean hasSongId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string song_id = 6;</code>
     */
    public String getSongId() {
      Object ref = songId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caching only valid text means a field with broken UTF-8 is decoded again on every call.
        // Callers that read such a field repeatedly pay that cost each time.
        if (bs.isValidUtf8()) {
          songId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string song_id = 6;</code>
     */
    public ByteString
        getSongIdBytes() {
      Object ref = songId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        songId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int ALBUM_ID_FIELD_NUMBER = 7;
    private Object albumId_;
    /**
     * <code>optional string album_id = 7;</code>
     */
    public boolean hasAlbumId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string album_id = 7;</code>
     */
    public String getAlbumId() {
      Object ref = albumId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          albumId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string album_id = 7;</code>
     */
    public ByteString
        getAlbumIdBytes() {
      Object ref = albumId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        albumId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int STATION_ID_FIELD_NUMBER = 8;
    private Object stationId_;
    /**
     * <code>optional string station_id = 8;</code>
     */
    public boolean hasStationId() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string station_id = 8;</code>
     */
    public String getStationId() {
      Object ref = stationId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          stationId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string station_id = 8;</code>
     */
    public ByteString
        getStationIdBytes() {
      Object ref = stationId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        stationId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int PRE_PLAY_ID_FIELD_NUMBER = 9;
    private Object prePlayId_;
    /**
     * <code>optional string pre_play_id = 9;</code>
     */
    public boolean hasPrePlayId() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional string pre_play_id = 9;</code>
     */
    public String getPrePlayId() {
      Object ref = prePlayId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          prePlayId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string pre_play_id = 9;</code>
     */
    public ByteString
        getPrePlayIdBytes() {
      Object ref = prePlayId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        prePlayId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int LENGTH_FIELD_NUMBER = 10;
    private int length_;
    /**
     * <code>optional uint32 length = 10;</code>
     */
    public boolean hasLength() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional uint32 length = 10;</code>
     */
    public int getLength() {
      // Returns the raw int. An unsigned value that does not fit a signed int shows up negative,
      // and Integer.toUnsignedLong recovers the wire value.
      return length_;
    }
    
    public static final int BIT_STREAM_FIELD_NUMBER = 11;
    private Object bitStream_;
    /**
     * <code>optional string bit_stream = 11;</code>
     */
    public boolean hasBitStream() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional string bit_stream = 11;</code>
     */
    public String getBitStream() {
      Object ref = bitStream_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          bitStream_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string bit_stream = 11;</code>
     */
    public ByteString
        getBitStreamBytes() {
      Object ref = bitStream_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        bitStream_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int FROM_FIELD_NUMBER = 12;
    private Object from_;
    /**
     * <code>optional string from = 12;</code>
     */
    public boolean hasFrom() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional string from = 12;</code>
     */
    public String getFrom() {
      Object ref = from_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          from_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string from = 12;</code>
     */
    public ByteString
        getFromBytes() {
      Object ref = from_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        from_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int NETWORK_FIELD_NUMBER = 13;
    private Object network_;
    /**
     * <code>optional string network = 13;</code>
     */
    public boolean hasNetwork() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional string network = 13;</code>
     */
    public String getNetwork() {
      // Like every string getter here, this returns "" for an absent field and never returns null.
      Object ref = network_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          network_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string network = 13;</code>
     */
    public ByteString
        getNetworkBytes() {
      Object ref = network_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        network_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int PROPS_FIELD_NUMBER = 14;
    /**
     * Either the shared empty list, a list wrapped read-only during parsing, or the list handed
     * over by Builder.buildPartial. No method of this message adds to it.
     */
    private List<CommonMsgProto.CommonMsg.Property> props_;
    /**
     * <code>repeated .msg.CommonMsg.Property props = 14;</code>
     */
    public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
      // Returns the stored list itself, not a copy. getPropsOrBuilderList below returns the same
      // object, typed by the read-only interface.
      return props_;
    }
    /**
     * <code>repeated .msg.CommonMsg.Property props = 14;</code>
     */
    public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> 
        getPropsOrBuilderList() {
      return props_;
    }
    /**
     * <code>repeated .msg.CommonMsg.Property props = 14;</code>
     */
    public int getPropsCount() {
      // The count is the list size. Because repeated fields have no presence bit, a count of zero
      // is how callers tell that props is absent.
      return props_.size();
    }
    /**
     * <code>repeated .msg.CommonMsg.Property props = 14;</code>
     */
    public CommonMsgProto.CommonMsg.Property getProps(int index) {
      // get throws IndexOutOfBoundsException for any index outside 0 to getPropsCount() - 1.
      return props_.get(index);
    }
    /**
     * <code>repeated .msg.CommonMsg.Property props = 14;</code>
     */
    public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index) {
      return props_.get(index);
    }
    
    public static final int ACTIONS_FIELD_NUMBER = 15;
    private List<CommonMsgProto.CommonMsg.Action> actions_;
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
     */
    public List<CommonMsgProto.CommonMsg.Action> getActionsList() {
      // Stored and returned in the same way as props: the same object every time, with no copying.
      return actions_;
    }
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
     */
    public List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> 
        getActionsOrBuilderList() {
      return actions_;
    }
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
     */
    public int getActionsCount() {
      return actions_.size();
    }
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
     */
    public CommonMsgProto.CommonMsg.Action getActions(int index) {
      return actions_.get(index);
    }
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
     */
    public CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(
        int index) {
      return actions_.get(index);
    }
    
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 16;
    private Object hardwareType_;
    /**
     * <code>optional string hardware_type = 16;</code>
     */
    public boolean hasHardwareType() {
      // Checks bit 0x2000, whereas the Builder's hasHardwareType checks 0x8000. buildPartial
      // translates between the two.
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional string hardware_type = 16;</code>
     */
    public String getHardwareType() {
      // Returns "" when hardware_type is absent, since initFields sets that default for the parsed
      // and default instances alike.
      Object ref = hardwareType_;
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
    /**
     * <code>optional string hardware_type = 16;</code>
     */
    public ByteString
        getHardwareTypeBytes() {
      Object ref = hardwareType_;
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
     * Called from only two places: the parsing constructor before reading, and the static block
     * for the default instance. Numbers become 0, strings become "", and both lists become the
     * shared immutable empty list.
     */
    private void initFields() {
      currentTime_ = 0L;
      startId_ = "";
      playId_ = "";
      appId_ = "";
      widgetId_ = "";
      songId_ = "";
      albumId_ = "";
      stationId_ = "";
      prePlayId_ = "";
      length_ = 0;
      bitStream_ = "";
      from_ = "";
      network_ = "";
      props_ = java.util.Collections.emptyList();
      actions_ = java.util.Collections.emptyList();
      hardwareType_ = "";
    }
    /**
     * Caches the isInitialized answer: -1 means not yet computed, 0 means false and 1 means true.
     * The cache stays valid because the message never changes after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * A message is complete only when current_time, start_id and play_id are all present and every
     * nested Property and Action is complete in turn. The first failing check stores 0 and returns
     * at once, so later checks are skipped.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasCurrentTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStartId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPlayId()) {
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
    
    /**
     * Writes each present singular field and every list element in ascending field number, then
     * the unknown fields last. Each string field passes through its Bytes getter, which may cache
     * the encoded form.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Called only for its side effect. It computes and caches this message's size and, through
      // computeMessageSize, each nested message's size, which writeMessage needs for the length
      // prefixes it writes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getPlayIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getWidgetIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getSongIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getAlbumIdBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getStationIdBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getPrePlayIdBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeUInt32(10, length_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getBitStreamBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(12, getFromBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(13, getNetworkBytes());
      }
      for (int i = 0; i < props_.size(); i++) {
        output.writeMessage(14, props_.get(i));
      }
      for (int i = 0; i < actions_.size(); i++) {
        output.writeMessage(15, actions_.get(i));
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(16, getHardwareTypeBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Cached byte count, where -1 means not yet computed. It is never reset, which relies on the
     * message being immutable.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds, for each present field, the tag bytes plus the encoded value. current_time = 300 costs
     * 1 tag byte and 2 varint bytes, 3 in all. start_id "ab" costs 1 tag byte, 1 length byte and 2
     * data bytes, 4 in all. A message holding just those two fields is therefore 7 bytes.
     * hardware_type's tag 130 needs two bytes by itself.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeUInt64Size(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeBytesSize(2, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeBytesSize(3, getPlayIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream.computeBytesSize(4, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream.computeBytesSize(5, getWidgetIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream.computeBytesSize(6, getSongIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream.computeBytesSize(7, getAlbumIdBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream.computeBytesSize(8, getStationIdBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream.computeBytesSize(9, getPrePlayIdBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream.computeUInt32Size(10, length_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream.computeBytesSize(11, getBitStreamBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream.computeBytesSize(12, getFromBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream.computeBytesSize(13, getNetworkBytes());
      }
      for (int i = 0; i < props_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(14, props_.get(i));
      }
      for (int i = 0; i < actions_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(15, actions_.get(i));
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream.computeBytesSize(16, getHardwareTypeBytes());
      }
      // Unknown fields count toward the size, because writeTo emits them again after the known
      // fields.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Used together with writeReplace for Java serialization of the message.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Parses one complete message from bytes. Through AbstractParser, this fails with
     * InvalidProtocolBufferException when a required field is missing, unlike a merge into a
     * Builder.
     */
    public static MusicPlayRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MusicPlayRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MusicPlayRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MusicPlayRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single message. Bytes after the message cannot be left
     * unread, so parseDelimitedFrom is needed when several messages share one stream.
     */
    public static MusicPlayRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static MusicPlayRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream. Returns null when the stream is already at its end.
     */
    public static MusicPlayRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MusicPlayRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads from an existing CodedInputStream, which lets a caller set limits on the stream before
     * parsing.
     */
    public static MusicPlayRequest parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static MusicPlayRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Returns a fresh builder in which every field is absent. Calling build on it right away
     * fails, because the three required fields are missing.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Returns a builder pre-filled by mergeFrom. Strings and lists are shared with the prototype
     * rather than copied, until the builder changes a list.
     */
    public static Builder newBuilder(MusicPlayRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Returns a builder starting from this message's values. Changing the builder never affects
     * this message, because the shared lists are copied before they are modified.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Creates a builder attached to a parent builder, so that changes made through it call
     * onChanged and mark the parent as modified.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * The mutable counterpart of MusicPlayRequest. Setters record values and presence bits. Each
     * repeated field works either as a plain list or, once a nested builder is requested, through
     * a RepeatedFieldBuilder. build and buildPartial copy the state into a new message, and the
     * builder stays usable afterwards.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequestOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.letv.tracker.msg.proto.MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.letv.tracker.msg.proto.MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest.class, com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest.Builder.class);
      }
      
      /**
       * Plain builder with no parent, made by create. Fields start at their initializer defaults
       * with all bits clear.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders flag is on, both repeated fields switch to
       * field-builder mode at once. Otherwise they stay plain lists until a nested builder is
       * requested.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getPropsFieldBuilder();
          getActionsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets every field and presence bit, including bit 0x8000 for hardware_type, and
       * super.clear() drops the unknown fields. A repeated field already in field-builder mode is
       * emptied but stays in that mode.
       */
      public Builder clear() {
        super.clear();
        currentTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        startId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        playId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        appId_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        widgetId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        songId_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        albumId_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        stationId_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        prePlayId_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        length_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        bitStream_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        from_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        network_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        if (propsBuilder_ == null) {
          props_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00002000);
        } else {
          propsBuilder_.clear();
        }
        if (actionsBuilder_ == null) {
          actions_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00004000);
        } else {
          actionsBuilder_.clear();
        }
        hardwareType_ = "";
        // Clears the builder's hardware_type bit 0x8000, not 0x2000; in the builder, bit 0x2000
        // belongs to the props list.
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
      }
      
      /**
       * Copies through buildPartial, so an incomplete builder can be cloned without an exception.
       * The copy also makes this builder's lists shared, so the next change to a list copies it
       * first.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return com.letv.tracker.msg.proto.MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor;
      }
      
      public com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest getDefaultInstanceForType() {
        return com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest.getDefaultInstance();
      }
      
      /**
       * Throws the exception from newUninitializedMessageException when a required field or any
       * nested message is incomplete. Callers that accept incomplete messages use buildPartial
       * instead.
       */
      public com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest build() {
        com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies every value and rewrites the presence bits for the message. Bits 0x1 to 0x1000 pass
       * through unchanged, the list bits 0x2000 and 0x4000 are dropped, and 0x8000 becomes 0x2000.
       * For example, builder bits 0xA007 become message bits 0x2007.
       */
      public com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest buildPartial() {
        com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest result = new com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The value is copied even when its bit is clear, so an unset field passes the builder's
        // default into the message and the presence bit alone marks it absent.
        result.currentTime_ = currentTime_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.startId_ = startId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.playId_ = playId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.appId_ = appId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.widgetId_ = widgetId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.songId_ = songId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.albumId_ = albumId_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.stationId_ = stationId_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.prePlayId_ = prePlayId_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.length_ = length_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.bitStream_ = bitStream_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.from_ = from_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.network_ = network_;
        // In list mode, the list is wrapped read-only and its mutable bit is cleared. The message
        // and the builder then share one list, and the builder's next add copies it first through
        // ensurePropsIsMutable.
        if (propsBuilder_ == null) {
          if (((bitField0_ & 0x00002000) == 0x00002000)) {
            props_ = java.util.Collections.unmodifiableList(props_);
            bitField0_ = (bitField0_ & ~0x00002000);
          }
          result.props_ = props_;
        } else {
          // In field-builder mode, the RepeatedFieldBuilder builds any nested builders and
          // supplies the list the message keeps.
          result.props_ = propsBuilder_.build();
        }
        if (actionsBuilder_ == null) {
          if (((bitField0_ & 0x00004000) == 0x00004000)) {
            actions_ = java.util.Collections.unmodifiableList(actions_);
            bitField0_ = (bitField0_ & ~0x00004000);
          }
          result.actions_ = actions_;
        } else {
          result.actions_ = actionsBuilder_.build();
        }
        // The builder keeps hardware_type at bit 0x8000; the message has no bits for repeated fields and uses 0x2000
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.hardwareType_ = hardwareType_;
        result.bitField0_ = to_bitField0_;
        // onBuilt tells the superclass that a message was produced from the current state, so the
        // next change is reported to any parent again.
        onBuilt();
        return result;
      }
      
      /**
       * A message of another type falls back to the superclass's reflective merge, which matches
       * fields by descriptor.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest) {
          return mergeFrom((com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Each present singular field of other overwrites this builder's value, repeated fields
       * append, and unknown fields merge. Passing the default instance returns at once without
       * changes.
       */
      public Builder mergeFrom(com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest other) {
        if (other == com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest.getDefaultInstance()) return this;
        if (other.hasCurrentTime()) {
          setCurrentTime(other.getCurrentTime());
        }
        if (other.hasStartId()) {
          bitField0_ |= 0x00000002;
          // Shares the raw String-or-ByteString object directly, which avoids a UTF-8 round trip.
          // Both forms are immutable, so sharing them is harmless.
          startId_ = other.startId_;
          onChanged();
        }
        if (other.hasPlayId()) {
          bitField0_ |= 0x00000004;
          playId_ = other.playId_;
          onChanged();
        }
        if (other.hasAppId()) {
          bitField0_ |= 0x00000008;
          appId_ = other.appId_;
          onChanged();
        }
        if (other.hasWidgetId()) {
          bitField0_ |= 0x00000010;
          widgetId_ = other.widgetId_;
          onChanged();
        }
        if (other.hasSongId()) {
          bitField0_ |= 0x00000020;
          songId_ = other.songId_;
          onChanged();
        }
        if (other.hasAlbumId()) {
          bitField0_ |= 0x00000040;
          albumId_ = other.albumId_;
          onChanged();
        }
        if (other.hasStationId()) {
          bitField0_ |= 0x00000080;
          stationId_ = other.stationId_;
          onChanged();
        }
        if (other.hasPrePlayId()) {
          bitField0_ |= 0x00000100;
          prePlayId_ = other.prePlayId_;
          onChanged();
        }
        if (other.hasLength()) {
          setLength(other.getLength());
        }
        if (other.hasBitStream()) {
          bitField0_ |= 0x00000400;
          bitStream_ = other.bitStream_;
          onChanged();
        }
        if (other.hasFrom()) {
          bitField0_ |= 0x00000800;
          from_ = other.from_;
          onChanged();
        }
        if (other.hasNetwork()) {
          bitField0_ |= 0x00001000;
          network_ = other.network_;
          onChanged();
        }
        // If this builder's list is empty, it adopts other's read-only list and clears the mutable
        // bit. Only a non-empty list is copied and appended to. Merging [a,b] into an empty
        // builder shares [a,b]; merging [c] afterwards copies the list to [a,b] and then appends
        // c.
        if (propsBuilder_ == null) {
          if (!other.props_.isEmpty()) {
            if (props_.isEmpty()) {
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00002000);
            } else {
              ensurePropsIsMutable();
              props_.addAll(other.props_);
            }
            onChanged();
          }
        } else {
          if (!other.props_.isEmpty()) {
            // An empty field builder is discarded so that the cheaper list-sharing path can be
            // used. If alwaysUseFieldBuilders requires that mode, a new one is made straight away
            // from the adopted list.
            if (propsBuilder_.isEmpty()) {
              propsBuilder_.dispose();
              propsBuilder_ = null;
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00002000);
              propsBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getPropsFieldBuilder() : null;
            } else {
              propsBuilder_.addAllMessages(other.props_);
            }
          }
        }
        if (actionsBuilder_ == null) {
          if (!other.actions_.isEmpty()) {
            if (actions_.isEmpty()) {
              actions_ = other.actions_;
              bitField0_ = (bitField0_ & ~0x00004000);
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
              bitField0_ = (bitField0_ & ~0x00004000);
              actionsBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getActionsFieldBuilder() : null;
            } else {
              actionsBuilder_.addAllMessages(other.actions_);
            }
          }
        }
        if (other.hasHardwareType()) {
          // Sets the builder's own bit 0x8000 for hardware_type, even though other reported
          // presence through its 0x2000 bit.
          bitField0_ |= 0x00008000;
          hardwareType_ = other.hardwareType_;
          onChanged();
        }
        // Unknown fields are combined rather than replaced, so fields with the same unknown number
        // end up together in the merged set.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Applies the same completeness rule as the message's isInitialized, but nothing is cached
       * here because a builder's contents keep changing.
       */
      public final boolean isInitialized() {
        if (!hasCurrentTime()) {
          
          return false;
        }
        if (!hasStartId()) {
          
          return false;
        }
        if (!hasPlayId()) {
          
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
      
      /**
       * If parsing fails, the finally block still merges the part already read before the
       * exception propagates, so the builder keeps everything up to the failure point.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits. Bits 0x1 to 0x1000 stand for fields 1 to 13. Bits 0x2000 and 0x4000
       * mean the props and actions lists are private mutable copies. Bit 0x8000 is hardware_type.
       */
      private int bitField0_;
      
      private long currentTime_ ;
      /**
       * <code>required uint64 current_time = 1;</code>
       */
      public boolean hasCurrentTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint64 current_time = 1;</code>
       */
      public long getCurrentTime() {
        return currentTime_;
      }
      /**
       * <code>required uint64 current_time = 1;</code>
       */
      public Builder setCurrentTime(long value) {
        // Any long is accepted. A negative value is written as the unsigned 64-bit number with the
        // same bits.
        bitField0_ |= 0x00000001;
        currentTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint64 current_time = 1;</code>
       */
      public Builder clearCurrentTime() {
        // Clearing the bit makes isInitialized false again, because current_time is required.
        bitField0_ = (bitField0_ & ~0x00000001);
        currentTime_ = 0L;
        onChanged();
        return this;
      }
      
      private Object startId_ = "";
      /**
       * <code>required string start_id = 2;</code>
       */
      public boolean hasStartId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string start_id = 2;</code>
       */
      public String getStartId() {
        // Unlike the message's getter, this caches the decoded String every time, even for invalid
        // UTF-8. Once read as text, the builder no longer holds the original bytes.
        Object ref = startId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          startId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string start_id = 2;</code>
       */
      public ByteString
          getStartIdBytes() {
        // Caches the encoded bytes. A later getStartId decodes them back, so repeated calls
        // alternating between the two getters convert each time.
        Object ref = startId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          startId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string start_id = 2;</code>
       */
      public Builder setStartId(
          String value) {
        // Null is rejected with NullPointerException before the presence bit is set, so a failed
        // call leaves the builder unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        startId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string start_id = 2;</code>
       */
      public Builder clearStartId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // The default is read from the default instance, whose value initFields set to "".
        startId_ = getDefaultInstance().getStartId();
        onChanged();
        return this;
      }
      /**
       * <code>required string start_id = 2;</code>
       */
      public Builder setStartIdBytes(
          ByteString value) {
        // The bytes are stored without UTF-8 validation and written back unchanged, unless
        // getStartId converts them to text first.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        startId_ = value;
        onChanged();
        return this;
      }
      
      private Object playId_ = "";
      /**
       * <code>required string play_id = 3;</code>
       */
      public boolean hasPlayId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required string play_id = 3;</code>
       */
      public String getPlayId() {
        Object ref = playId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          playId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string play_id = 3;</code>
       */
      public ByteString
          getPlayIdBytes() {
        Object ref = playId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          playId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string play_id = 3;</code>
       */
      public Builder setPlayId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        // Replaces any earlier value, whether it was stored as String or as ByteString.
        playId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string play_id = 3;</code>
       */
      public Builder clearPlayId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        playId_ = getDefaultInstance().getPlayId();
        onChanged();
        return this;
      }
      /**
       * <code>required string play_id = 3;</code>
       */
      public Builder setPlayIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        playId_ = value;
        onChanged();
        return this;
      }
      
      private Object appId_ = "";
      /**
       * <code>optional string app_id = 4;</code>
       */
      public boolean hasAppId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string app_id = 4;</code>
       */
      public String getAppId() {
        Object ref = appId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          appId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string app_id = 4;</code>
       */
      public ByteString
          getAppIdBytes() {
        Object ref = appId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          appId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string app_id = 4;</code>
       */
      public Builder setAppId(
          String value) {
        // Also accepts the empty string. The field then counts as present and is written as a
        // zero-length value, unlike a cleared field.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        appId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string app_id = 4;</code>
       */
      public Builder clearAppId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Clears presence. writeTo and getSerializedSize of a message built afterwards leave
        // app_id out entirely.
        appId_ = getDefaultInstance().getAppId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string app_id = 4;</code>
       */
      public Builder setAppIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        appId_ = value;
        onChanged();
        return this;
      }
      
      private Object widgetId_ = "";
      /**
       * <code>optional string widget_id = 5;</code>
       */
      public boolean hasWidgetId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string widget_id = 5;</code>
       */
      public String getWidgetId() {
        Object ref = widgetId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          widgetId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string widget_id = 5;</code>
       */
      public ByteString
          getWidgetIdBytes() {
        Object ref = widgetId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          widgetId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string widget_id = 5;</code>
       */
      public Builder setWidgetId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        widgetId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string widget_id = 5;</code>
       */
      public Builder clearWidgetId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        widgetId_ = getDefaultInstance().getWidgetId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string widget_id = 5;</code>
       */
      public Builder setWidgetIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        widgetId_ = value;
        onChanged();
        return this;
      }
      
      private Object songId_ = "";
      /**
       * <code>optional string song_id = 6;</code>
       */
      public boolean hasSongId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string song_id = 6;</code>
       */
      public String getSongId() {
        Object ref = songId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          songId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string song_id = 6;</code>
       */
      public ByteString
          getSongIdBytes() {
        Object ref = songId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          songId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string song_id = 6;</code>
       */
      public Builder setSongId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        songId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string song_id = 6;</code>
       */
      public Builder clearSongId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        songId_ = getDefaultInstance().getSongId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string song_id = 6;</code>
       */
      public Builder setSongIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        songId_ = value;
        onChanged();
        return this;
      }
      
      private Object albumId_ = "";
      /**
       * <code>optional string album_id = 7;</code>
       */
      public boolean hasAlbumId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string album_id = 7;</code>
       */
      public String getAlbumId() {
        Object ref = albumId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          albumId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string album_id = 7;</code>
       */
      public ByteString
          getAlbumIdBytes() {
        Object ref = albumId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          albumId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string album_id = 7;</code>
       */
      public Builder setAlbumId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        albumId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string album_id = 7;</code>
       */
      public Builder clearAlbumId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        albumId_ = getDefaultInstance().getAlbumId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string album_id = 7;</code>
       */
      public Builder setAlbumIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        albumId_ = value;
        onChanged();
        return this;
      }
      
      private Object stationId_ = "";
      /**
       * <code>optional string station_id = 8;</code>
       */
      public boolean hasStationId() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional string station_id = 8;</code>
       */
      public String getStationId() {
        Object ref = stationId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          stationId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string station_id = 8;</code>
       */
      public ByteString
          getStationIdBytes() {
        Object ref = stationId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          stationId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string station_id = 8;</code>
       */
      public Builder setStationId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        stationId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string station_id = 8;</code>
       */
      public Builder clearStationId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        stationId_ = getDefaultInstance().getStationId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string station_id = 8;</code>
       */
      public Builder setStationIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        stationId_ = value;
        onChanged();
        return this;
      }
      
      private Object prePlayId_ = "";
      /**
       * <code>optional string pre_play_id = 9;</code>
       */
      public boolean hasPrePlayId() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional string pre_play_id = 9;</code>
       */
      public String getPrePlayId() {
        Object ref = prePlayId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          prePlayId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string pre_play_id = 9;</code>
       */
      public ByteString
          getPrePlayIdBytes() {
        Object ref = prePlayId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          prePlayId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string pre_play_id = 9;</code>
       */
      public Builder setPrePlayId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        prePlayId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string pre_play_id = 9;</code>
       */
      public Builder clearPrePlayId() {
        bitField0_ = (bitField0_ & ~0x00000100);
        prePlayId_ = getDefaultInstance().getPrePlayId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string pre_play_id = 9;</code>
       */
      public Builder setPrePlayIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        prePlayId_ = value;
        onChanged();
        return this;
      }
      
      private int length_ ;
      /**
       * <code>optional uint32 length = 10;</code>
       */
      public boolean hasLength() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional uint32 length = 10;</code>
       */
      public int getLength() {
        return length_;
      }
      /**
       * <code>optional uint32 length = 10;</code>
       */
      public Builder setLength(int value) {
        // Any int is accepted and written as uint32, so -1 goes on the wire as 4294967295.
        bitField0_ |= 0x00000200;
        length_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 length = 10;</code>
       */
      public Builder clearLength() {
        // Returns length to 0 with its bit clear, the same state as a fresh builder.
        bitField0_ = (bitField0_ & ~0x00000200);
        length_ = 0;
        onChanged();
        return this;
      }
      
      private Object bitStream_ = "";
      /**
       * <code>optional string bit_stream = 11;</code>
       */
      public boolean hasBitStream() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional string bit_stream = 11;</code>
       */
      public String getBitStream() {
        Object ref = bitStream_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          bitStream_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string bit_stream = 11;</code>
       */
      public ByteString
          getBitStreamBytes() {
        Object ref = bitStream_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          bitStream_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string bit_stream = 11;</code>
       */
      public Builder setBitStream(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        bitStream_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string bit_stream = 11;</code>
       */
      public Builder clearBitStream() {
        bitField0_ = (bitField0_ & ~0x00000400);
        bitStream_ = getDefaultInstance().getBitStream();
        onChanged();
        return this;
      }
      /**
       * <code>optional string bit_stream = 11;</code>
       */
      public Builder setBitStreamBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        bitStream_ = value;
        onChanged();
        return this;
      }
      
      private Object from_ = "";
      /**
       * <code>optional string from = 12;</code>
       */
      public boolean hasFrom() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional string from = 12;</code>
       */
      public String getFrom() {
        Object ref = from_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          from_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string from = 12;</code>
       */
      public ByteString
          getFromBytes() {
        Object ref = from_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          from_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string from = 12;</code>
       */
      public Builder setFrom(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        from_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string from = 12;</code>
       */
      public Builder clearFrom() {
        bitField0_ = (bitField0_ & ~0x00000800);
        from_ = getDefaultInstance().getFrom();
        onChanged();
        return this;
      }
      /**
       * <code>optional string from = 12;</code>
       */
      public Builder setFromBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        from_ = value;
        onChanged();
        return this;
      }
      
      private Object network_ = "";
      /**
       * <code>optional string network = 13;</code>
       */
      public boolean hasNetwork() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional string network = 13;</code>
       */
      public String getNetwork() {
        Object ref = network_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          network_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string network = 13;</code>
       */
      public ByteString
          getNetworkBytes() {
        Object ref = network_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          network_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string network = 13;</code>
       */
      public Builder setNetwork(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        network_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string network = 13;</code>
       */
      public Builder clearNetwork() {
        bitField0_ = (bitField0_ & ~0x00001000);
        network_ = getDefaultInstance().getNetwork();
        onChanged();
        return this;
      }
      /**
       * <code>optional string network = 13;</code>
       */
      public Builder setNetworkBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        network_ = value;
        onChanged();
        return this;
      }
      
      /**
       * In list mode, this is the shared empty list, a read-only list adopted by mergeFrom, or a
       * private ArrayList once bit 0x2000 is set. It becomes null after getPropsFieldBuilder takes
       * it over.
       */
      private List<CommonMsgProto.CommonMsg.Property> props_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: the first change after sharing copies the list into a new ArrayList and
       * sets bit 0x2000, and later changes edit that copy in place.
       */
      private void ensurePropsIsMutable() {
        if (!((bitField0_ & 0x00002000) == 0x00002000)) {
          props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
          bitField0_ |= 0x00002000;
         }
      }
      
      /**
       * Null while props is in list mode. Once set, this object owns the elements and every props
       * method delegates to it.
       */
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;
      
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
        // In list mode, this returns a read-only view of the live list, so later adds through the
        // builder show up in a view taken earlier.
        if (propsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(props_);
        } else {
          return propsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public int getPropsCount() {
        if (propsBuilder_ == null) {
          return props_.size();
        } else {
          return propsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public CommonMsgProto.CommonMsg.Property getProps(int index) {
        if (propsBuilder_ == null) {
          return props_.get(index);
        } else {
          return propsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public Builder setProps(
          int index, CommonMsgProto.CommonMsg.Property value) {
        // In list mode, null is rejected here. In field-builder mode, RepeatedFieldBuilder
        // receives the value unchecked by this method.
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
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public Builder setProps(
          int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
        // builderForValue.build() takes a snapshot, so later edits to builderForValue do not reach
        // this list. The call fails if that Property has required fields unset.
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
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public Builder addProps(CommonMsgProto.CommonMsg.Property value) {
        if (propsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePropsIsMutable();
          // Appends at the end. addProps with an index inserts instead, shifting later elements up
          // by one.
          props_.add(value);
          onChanged();
        } else {
          propsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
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
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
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
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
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
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public Builder addAllProps(
          Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
        // Appends every element of values in iteration order, after first making sure the list is
        // a private copy.
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          com.google.protobuf.GeneratedMessage.Builder.addAll(
              values, props_);
          onChanged();
        } else {
          propsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public Builder clearProps() {
        if (propsBuilder_ == null) {
          // In list mode, this drops back to the shared empty list and clears bit 0x2000, so the
          // previous list, possibly shared with a built message, is left intact.
          props_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00002000);
          onChanged();
        } else {
          propsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public Builder removeProps(int index) {
        // Removes the element and shifts later ones down by one. An index outside the list throws
        // IndexOutOfBoundsException.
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
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(
          int index) {
        // Switches props to field-builder mode for good. Edits made through the returned builder
        // appear in every message built later.
        return getPropsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index) {
        if (propsBuilder_ == null) {
          return props_.get(index);  } else {
          return propsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> 
           getPropsOrBuilderList() {
        if (propsBuilder_ != null) {
          return propsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(props_);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder() {
        // Appends a default Property and returns its builder. The new element is incomplete if
        // Property has required fields, until they are set through that builder.
        return getPropsFieldBuilder().addBuilder(
            CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder(
          int index) {
        return getPropsFieldBuilder().addBuilder(
            index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 14;</code>
       */
      public List<CommonMsgProto.CommonMsg.Property.Builder> 
           getPropsBuilderList() {
        // Returns the nested builders for all elements, which also forces field-builder mode.
        return getPropsFieldBuilder().getBuilderList();
      }
      /**
       * Moves props_ into a new RepeatedFieldBuilder. The mutable flag tells it whether it may
       * edit the list in place or must copy it first. Setting props_ to null makes sure that no
       * later code reads the stale list.
       */
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> 
          getPropsFieldBuilder() {
        if (propsBuilder_ == null) {
          propsBuilder_ = new RepeatedFieldBuilder<
              CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                  props_,
                  ((bitField0_ & 0x00002000) == 0x00002000),
                  getParentForChildren(),
                  isClean());
          props_ = null;
        }
        return propsBuilder_;
      }
      
      private List<CommonMsgProto.CommonMsg.Action> actions_ =
        java.util.Collections.emptyList();
      /**
       * Uses the same copy-on-write scheme as props, with bit 0x4000.
       */
      private void ensureActionsIsMutable() {
        if (!((bitField0_ & 0x00004000) == 0x00004000)) {
          actions_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Action>(actions_);
          bitField0_ |= 0x00004000;
         }
      }
      
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder> actionsBuilder_;
      
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public List<CommonMsgProto.CommonMsg.Action> getActionsList() {
        if (actionsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(actions_);
        } else {
          return actionsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public int getActionsCount() {
        if (actionsBuilder_ == null) {
          return actions_.size();
        } else {
          return actionsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public CommonMsgProto.CommonMsg.Action getActions(int index) {
        if (actionsBuilder_ == null) {
          return actions_.get(index);
        } else {
          return actionsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public Builder setActions(
          int index, CommonMsgProto.CommonMsg.Action value) {
        // Replaces the element at index. In list mode a null value throws, and an out-of-range
        // index throws IndexOutOfBoundsException from List.set.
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
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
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
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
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
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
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
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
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
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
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
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public Builder addAllActions(
          Iterable<? extends CommonMsgProto.CommonMsg.Action> values) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          com.google.protobuf.GeneratedMessage.Builder.addAll(
              values, actions_);
          onChanged();
        } else {
          actionsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public Builder clearActions() {
        if (actionsBuilder_ == null) {
          // Unlike clear(), which empties every field, this resets only actions, leaving props and
          // the singular fields as they are.
          actions_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00004000);
          onChanged();
        } else {
          actionsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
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
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public CommonMsgProto.CommonMsg.Action.Builder getActionsBuilder(
          int index) {
        return getActionsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(
          int index) {
        if (actionsBuilder_ == null) {
          return actions_.get(index);  } else {
          return actionsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> 
           getActionsOrBuilderList() {
        if (actionsBuilder_ != null) {
          return actionsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(actions_);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder() {
        return getActionsFieldBuilder().addBuilder(
            CommonMsgProto.CommonMsg.Action.getDefaultInstance());
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder(
          int index) {
        return getActionsFieldBuilder().addBuilder(
            index, CommonMsgProto.CommonMsg.Action.getDefaultInstance());
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
       */
      public List<CommonMsgProto.CommonMsg.Action.Builder> 
           getActionsBuilderList() {
        return getActionsFieldBuilder().getBuilderList();
      }
      /**
       * Same ownership transfer as getPropsFieldBuilder. After it runs, actions_ is null and only
       * actionsBuilder_ holds the elements.
       */
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder> 
          getActionsFieldBuilder() {
        if (actionsBuilder_ == null) {
          actionsBuilder_ = new RepeatedFieldBuilder<
              CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder>(
                  actions_,
                  ((bitField0_ & 0x00004000) == 0x00004000),
                  getParentForChildren(),
                  isClean());
          actions_ = null;
        }
        return actionsBuilder_;
      }
      
      private Object hardwareType_ = "";
      /**
       * <code>optional string hardware_type = 16;</code>
       */
      public boolean hasHardwareType() {
        // Uses bit 0x8000, not 0x2000, because in the builder 0x2000 marks the props list as
        // mutable.
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      /**
       * <code>optional string hardware_type = 16;</code>
       */
      public String getHardwareType() {
        Object ref = hardwareType_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          hardwareType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string hardware_type = 16;</code>
       */
      public ByteString
          getHardwareTypeBytes() {
        Object ref = hardwareType_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          hardwareType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string hardware_type = 16;</code>
       */
      public Builder setHardwareType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Setting bit 0x8000 leads buildPartial to set message bit 0x2000.
  bitField0_ |= 0x00008000;
        hardwareType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string hardware_type = 16;</code>
       */
      public Builder clearHardwareType() {
        bitField0_ = (bitField0_ & ~0x00008000);
        hardwareType_ = getDefaultInstance().getHardwareType();
        onChanged();
        return this;
      }
      /**
       * <code>optional string hardware_type = 16;</code>
       */
      public Builder setHardwareTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        hardwareType_ = value;
        onChanged();
        return this;
      }
    }
    
    static {
      // Runs once when the class loads. The default instance is created through the no-init
      // constructor, and then initFields gives it its default values.
      defaultInstance = new MusicPlayRequest(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read-only view implemented by both the message and its Builder, so code that only reads fields
   * can accept either one.
   */
  public interface MusicPlayRequestOrBuilder extends
      com.google.protobuf.MessageOrBuilder {
    
    /**
     * <code>required uint64 current_time = 1;</code>
     */
    boolean hasCurrentTime();
    /**
     * <code>required uint64 current_time = 1;</code>
     */
    long getCurrentTime();
    
    /**
     * <code>required string start_id = 2;</code>
     */
    boolean hasStartId();
    /**
     * <code>required string start_id = 2;</code>
     */
    String getStartId();
    /**
     * <code>required string start_id = 2;</code>
     */
    ByteString
        getStartIdBytes();
    
    /**
     * <code>required string play_id = 3;</code>
     */
    boolean hasPlayId();
    /**
     * <code>required string play_id = 3;</code>
     */
    String getPlayId();
    /**
     * <code>required string play_id = 3;</code>
     */
    ByteString
        getPlayIdBytes();
    
    /**
     * <code>optional string app_id = 4;</code>
     */
    boolean hasAppId();
    /**
     * <code>optional string app_id = 4;</code>
     */
    String getAppId();
    /**
     * <code>optional string app_id = 4;</code>
     */
    ByteString
        getAppIdBytes();
    
    /**
     * <code>optional string widget_id = 5;</code>
     */
    boolean hasWidgetId();
    /**
     * <code>optional string widget_id = 5;</code>
     */
    String getWidgetId();
    /**
     * <code>optional string widget_id = 5;</code>
     */
    ByteString
        getWidgetIdBytes();
    
    /**
     * <code>optional string song_id = 6;</code>
     */
    boolean hasSongId();
    /**
     * <code>optional string song_id = 6;</code>
     */
    String getSongId();
    /**
     * <code>optional string song_id = 6;</code>
     */
    ByteString
        getSongIdBytes();
    
    /**
     * <code>optional string album_id = 7;</code>
     */
    boolean hasAlbumId();
    /**
     * <code>optional string album_id = 7;</code>
     */
    String getAlbumId();
    /**
     * <code>optional string album_id = 7;</code>
     */
    ByteString
        getAlbumIdBytes();
    
    /**
     * <code>optional string station_id = 8;</code>
     */
    boolean hasStationId();
    /**
     * <code>optional string station_id = 8;</code>
     */
    String getStationId();
    /**
     * <code>optional string station_id = 8;</code>
     */
    ByteString
        getStationIdBytes();
    
    /**
     * <code>optional string pre_play_id = 9;</code>
     */
    boolean hasPrePlayId();
    /**
     * <code>optional string pre_play_id = 9;</code>
     */
    String getPrePlayId();
    /**
     * <code>optional string pre_play_id = 9;</code>
     */
    ByteString
        getPrePlayIdBytes();
    
    /**
     * <code>optional uint32 length = 10;</code>
     */
    boolean hasLength();
    /**
     * <code>optional uint32 length = 10;</code>
     */
    int getLength();
    
    /**
     * <code>optional string bit_stream = 11;</code>
     */
    boolean hasBitStream();
    /**
     * <code>optional string bit_stream = 11;</code>
     */
    String getBitStream();
    /**
     * <code>optional string bit_stream = 11;</code>
     */
    ByteString
        getBitStreamBytes();
    
    /**
     * <code>optional string from = 12;</code>
     */
    boolean hasFrom();
    /**
     * <code>optional string from = 12;</code>
     */
    String getFrom();
    /**
     * <code>optional string from = 12;</code>
     */
    ByteString
        getFromBytes();
    
    /**
     * <code>optional string network = 13;</code>
     */
    boolean hasNetwork();
    /**
     * <code>optional string network = 13;</code>
     */
    String getNetwork();
    /**
     * <code>optional string network = 13;</code>
     */
    ByteString
        getNetworkBytes();
    
    /**
     * <code>repeated .msg.CommonMsg.Property props = 14;</code>
     */
    List<CommonMsgProto.CommonMsg.Property> 
        getPropsList();
    /**
     * <code>repeated .msg.CommonMsg.Property props = 14;</code>
     */
    CommonMsgProto.CommonMsg.Property getProps(int index);
    /**
     * <code>repeated .msg.CommonMsg.Property props = 14;</code>
     */
    int getPropsCount();
    /**
     * <code>repeated .msg.CommonMsg.Property props = 14;</code>
     */
    List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> 
        getPropsOrBuilderList();
    /**
     * <code>repeated .msg.CommonMsg.Property props = 14;</code>
     */
    CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index);
    
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
     */
    List<CommonMsgProto.CommonMsg.Action> 
        getActionsList();
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
     */
    CommonMsgProto.CommonMsg.Action getActions(int index);
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
     */
    int getActionsCount();
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
     */
    List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> 
        getActionsOrBuilderList();
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 15;</code>
     */
    CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(
        int index);
    
    /**
     * <code>optional string hardware_type = 16;</code>
     */
    boolean hasHardwareType();
    /**
     * <code>optional string hardware_type = 16;</code>
     */
    String getHardwareType();
    /**
     * <code>optional string hardware_type = 16;</code>
     */
    ByteString
        getHardwareTypeBytes();
  }
  
  /**
   * Message type descriptor and accessor table, both assigned by the assigner in the static block
   * below and read by the getDescriptor and internalGetFieldAccessorTable methods of both classes.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_MusicPlayRequest_descriptor;
  private static 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_MusicPlayRequest_fieldAccessorTable;
  
  /**
   * File-level descriptor, assigned by the same assigner as the message descriptor.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor data for this file, split into string pieces that are joined at load
    // time. The bytes must stay exactly as they are, because the field numbers and types in the
    // code above must agree with them.
    String[] descriptorData = {
      "\n\026MusicPlayRequest.proto\022\003msg\032\017CommonMsg" +
      ".proto\"\344\002\n\020MusicPlayRequest\022\024\n\014current_t" +
      "ime\030\001 \002(\004\022\020\n\010start_id\030\002 \002(\t\022\017\n\007play_id\030\003" +
      " \002(\t\022\016\n\006app_id\030\004 \001(\t\022\021\n\twidget_id\030\005 \001(\t\022" +
      "\017\n\007song_id\030\006 \001(\t\022\020\n\balbum_id\030\007 \001(\t\022\022\n\ns" +
      "tation_id\030\010 \001(\t\022\023\n\013pre_play_id\030\t \001(\t\022\016\n\006" +
      "length\030\n \001(\r\022\022\n\nbit_stream\030\013 \001(\t\022\f\n\004from" +
      "\030\014 \001(\t\022\017\n\007network\030\r \001(\t\022&\n\005props\030\016 \003(\0132\027" +
      ".msg.CommonMsg.Property\022&\n\007actions\030\017 \003(\013" +
      "2\025.msg.CommonMsg.Action\022\025\n\rhardware_type",
      "\030\020 \001(\tB3\n\032com.letv.tracker.msg.protoB\025Mus" +
      "icPlayRequestProto"
    };
    // The callback receives the built file descriptor. It stores that descriptor, takes the first
    // message type from it, and creates the accessor table.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_msg_MusicPlayRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The order of these names must follow the field order in the descriptor. Each name N is
          // resolved to methods such as getN, hasN and setN on the message and the Builder.
          internal_static_msg_MusicPlayRequest_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_MusicPlayRequest_descriptor,
              new String[] { "CurrentTime", "StartId", "PlayId", "AppId", "WidgetId", "SongId", "AlbumId", "StationId", "PrePlayId", "Length", "BitStream", "From", "Network", "Props", "Actions", "HardwareType", });
          return null;
        }
      };
    // Builds the file descriptor from the data above, with CommonMsgProto's descriptor as its one
    // dependency. Getting that dependency runs CommonMsgProto's own static setup first.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.letv.tracker.msg.proto.CommonMsgProto.getDescriptor(),
        }, assigner);
  }
}
