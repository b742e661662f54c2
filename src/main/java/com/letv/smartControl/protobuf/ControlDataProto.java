/*
 * Encodes and decodes the Parcel message the phone sends to the TV. A Parcel is immutable: Builder
 * collects fields, buildPartial copies them and their presence bits into a new Parcel, and writeTo
 * sends only the fields whose bit is set. Parsing goes the other way through PARSER, which reads
 * tag after tag into a fresh Parcel and keeps unknown tags so they survive re-encoding. String
 * fields are held as either String or ByteString and converted lazily, caching the converted form.
 * The static block at the end builds the descriptor that the reflection methods rely on.
 */
package com.letv.smartControl.protobuf;

// Generated form (protoc 2.5.0, java) of ControlData.proto:
//   package controldata;
//   option java_package = "com.letv.smartControl.protobuf";
//   option java_outer_classname = "ControlDataProto";
//   message Parcel {
//     enum DataType { ONLINE = 1; KEY_STRIKE = 2; }
//     optional DataType type = 1;
//     optional string from = 2;
//     optional string to = 3;
//     optional int32 key_code = 4;
//     optional string msg_info = 5;
//     optional string token = 6;
//     optional string signature = 7;
//   }
// The phone's message to the TV over the Netty channel (PhoneMessageClient).

public final class ControlDataProto {
  /**
   * Only a holder for the nested types and the descriptor; nothing creates an instance.
   */
  private ControlDataProto() {}
  /**
   * The message has no extensions, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by Parcel and its Builder, so code can read fields from either without
   * knowing which it has.
   */
  public interface ParcelOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // optional .controldata.Parcel.DataType type = 1;
    boolean hasType();
    ControlDataProto.Parcel.DataType getType();

    // optional string from = 2;
    boolean hasFrom();
    java.lang.String getFrom();
    com.google.protobuf.ByteString
        getFromBytes();

    // optional string to = 3;
    boolean hasTo();
    java.lang.String getTo();
    com.google.protobuf.ByteString
        getToBytes();

    // optional int32 key_code = 4;
    boolean hasKeyCode();
    int getKeyCode();

    // optional string msg_info = 5;
    boolean hasMsgInfo();
    java.lang.String getMsgInfo();
    com.google.protobuf.ByteString
        getMsgInfoBytes();

    // optional string token = 6;
    boolean hasToken();
    java.lang.String getToken();
    com.google.protobuf.ByteString
        getTokenBytes();

    // optional string signature = 7;
    boolean hasSignature();
    java.lang.String getSignature();
    com.google.protobuf.ByteString
        getSignatureBytes();
  }
  /**
   * Immutable once built: setters exist only on Builder, and the only writes afterwards are the
   * cached String or ByteString forms and the memoized sizes.
   */
  public static final class Parcel extends
      com.google.protobuf.GeneratedMessage
      implements ParcelOrBuilder {
    // Use Parcel.newBuilder() to construct.
    private Parcel(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; the boolean just tells this constructor apart from the
     * others.
     */
    private Parcel(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared message with no field set, returned by getDefaultInstanceForType and used by the
     * clear methods for defaults.
     */
    private static final Parcel defaultInstance;
    public static Parcel getDefaultInstance() {
      return defaultInstance;
    }

    public Parcel getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields whose tags this message does not know; writeTo sends them back out, so relaying
     * a message with extra fields keeps them.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until the end of input; each known tag sets its field and presence bit, a
     * repeated tag overwrites the earlier value, and anything else goes to unknownFields.
     */
    private Parcel(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left three bits, or-ed with the wire type; readTag
          // returns 0 at the end of the input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Returns false on an end-group tag, which also stops the loop.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0, a varint: 1 << 3 | 0 = 8.
            case 8: {
              int rawValue = input.readEnum();
              ControlDataProto.Parcel.DataType value = ControlDataProto.Parcel.DataType.valueOf(rawValue);
              // An enum number with no constant, such as 3, is kept as an unknown varint under
              // field 1, so hasType stays false and getType gives ONLINE.
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                type_ = value;
              }
              break;
            }
            // Tag 18 is field 2, length-delimited: 2 << 3 | 2. The raw bytes are kept and decoded
            // only when getFrom is first called.
            case 18: {
              bitField0_ |= 0x00000002;
              from_ = input.readBytes();
              break;
            }
            // Tag 26 = 3 << 3 | 2, the to string.
            case 26: {
              bitField0_ |= 0x00000004;
              to_ = input.readBytes();
              break;
            }
            // Tag 32 = 4 << 3 | 0, a varint int32.
            case 32: {
              bitField0_ |= 0x00000008;
              keyCode_ = input.readInt32();
              break;
            }
            // Tag 42 = 5 << 3 | 2; tags 50 and 58 below follow the same rule for fields 6 and 7.
            case 42: {
              bitField0_ |= 0x00000010;
              msgInfo_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              token_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              signature_ = input.readBytes();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly read message travels with the exception, so Builder.mergeFrom can still merge
        // what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even a partial message has its unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ControlDataProto.internal_static_controldata_Parcel_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The reflection accessors are built on first use from the field names given in the static
      // block below.
      return ControlDataProto.internal_static_controldata_Parcel_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ControlDataProto.Parcel.class, ControlDataProto.Parcel.Builder.class);
    }

    /**
     * Every parse creates a new Parcel through the reading constructor; parsePartialFrom skips the
     * required-field check, which this message has nothing to check for.
     */
    public static com.google.protobuf.Parser<Parcel> PARSER =
        new com.google.protobuf.AbstractParser<Parcel>() {
      public Parcel parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Parcel(input, extensionRegistry);
      }
    };

    /**
     * Returns the shared PARSER, so generic code can parse this type without naming it.
     */
    @java.lang.Override
    public com.google.protobuf.Parser<Parcel> getParserForType() {
      return PARSER;
    }

    /**
     * Each constant carries its declaration index, used with the descriptor, and its wire number;
     * the two differ by one, ONLINE being index 0 and number 1.
     */
    public enum DataType
        implements com.google.protobuf.ProtocolMessageEnum {
      ONLINE(0, 1),
      KEY_STRIKE(1, 2),
      ;

      public static final int ONLINE_VALUE = 1;
      public static final int KEY_STRIKE_VALUE = 2;


      /**
       * The number sent on the wire, 1 or 2.
       */
      public final int getNumber() { return value; }

      /**
       * Returns null for numbers without a constant, such as 0, which the reading constructor then
       * keeps as unknown.
       */
      public static DataType valueOf(int value) {
        switch (value) {
          case 1: return ONLINE;
          case 2: return KEY_STRIKE;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<DataType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lets the library turn wire numbers into constants through valueOf.
       */
      private static com.google.protobuf.Internal.EnumLiteMap<DataType>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<DataType>() {
              public DataType findValueByNumber(int number) {
                return DataType.valueOf(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Looks the descriptor up by declaration index, not by wire number.
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        return ControlDataProto.Parcel.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached once, since values() returns a new copy of the array on every call.
       */
      private static final DataType[] VALUES = values();

      public static DataType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects a value descriptor of another enum, whose index would pick the wrong constant.
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // The descriptor's index is the declaration index: 0 gives ONLINE, 1 gives KEY_STRIKE.
        return VALUES[desc.getIndex()];
      }

      private final int index;
      private final int value;

      private DataType(int index, int value) {
        this.index = index;
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:controldata.Parcel.DataType)
    }

    /**
     * One presence bit per field, in field order: 0x01 type, 0x02 from, 0x04 to, 0x08 key_code,
     * 0x10 msg_info, 0x20 token, 0x40 signature.
     */
    private int bitField0_;
    // optional .controldata.Parcel.DataType type = 1;
    public static final int TYPE_FIELD_NUMBER = 1;
    private ControlDataProto.Parcel.DataType type_;
    /**
     * The bits are set only by the reading constructor or buildPartial and do not change
     * afterwards.
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Gives ONLINE when the field is absent; only hasType tells an absent field from an explicit
     * ONLINE.
     */
    public ControlDataProto.Parcel.DataType getType() {
      return type_;
    }

    // optional string from = 2;
    public static final int FROM_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; the two getters below swap in whichever form was last
     * asked for.
     */
    private java.lang.Object from_;
    public boolean hasFrom() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes the bytes and caches the String only when the bytes are valid UTF-8; invalid bytes
     * are decoded again on each call and stay intact for re-encoding.
     */
    public java.lang.String getFrom() {
      java.lang.Object ref = from_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          from_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and caches the bytes, so repeated serialization does not encode it
     * again.
     */
    public com.google.protobuf.ByteString
        getFromBytes() {
      java.lang.Object ref = from_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        from_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string to = 3;
    public static final int TO_FIELD_NUMBER = 3;
    private java.lang.Object to_;
    public boolean hasTo() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Same caching as getFrom, for field 3.
     */
    public java.lang.String getTo() {
      java.lang.Object ref = to_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          to_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getToBytes() {
      java.lang.Object ref = to_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        to_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 key_code = 4;
    public static final int KEY_CODE_FIELD_NUMBER = 4;
    /**
     * hasKeyCode tells a sent 0 from an absent field, since both read as 0.
     */
    private int keyCode_;
    public boolean hasKeyCode() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getKeyCode() {
      return keyCode_;
    }

    // optional string msg_info = 5;
    public static final int MSG_INFO_FIELD_NUMBER = 5;
    private java.lang.Object msgInfo_;
    public boolean hasMsgInfo() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Same lazy decoding as getFrom; token and signature below work the same way.
     */
    public java.lang.String getMsgInfo() {
      java.lang.Object ref = msgInfo_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          msgInfo_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getMsgInfoBytes() {
      java.lang.Object ref = msgInfo_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        msgInfo_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string token = 6;
    public static final int TOKEN_FIELD_NUMBER = 6;
    private java.lang.Object token_;
    public boolean hasToken() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public java.lang.String getToken() {
      java.lang.Object ref = token_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          token_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getTokenBytes() {
      java.lang.Object ref = token_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        token_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string signature = 7;
    public static final int SIGNATURE_FIELD_NUMBER = 7;
    private java.lang.Object signature_;
    public boolean hasSignature() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public java.lang.String getSignature() {
      java.lang.Object ref = signature_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          signature_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getSignatureBytes() {
      java.lang.Object ref = signature_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        signature_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Defaults that the getters return for absent fields: ONLINE, empty strings and 0, never null.
     */
    private void initFields() {
      type_ = ControlDataProto.Parcel.DataType.ONLINE;
      from_ = "";
      to_ = "";
      keyCode_ = 0;
      msgInfo_ = "";
      token_ = "";
      signature_ = "";
    }
    /**
     * -1 means not yet checked; with no required fields the answer is always true and is cached as
     * 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Called for its side effect of filling memoizedSerializedSize before any field is written.
      getSerializedSize();
      // Fields go out in field-number order and only when their bit is set, then the unknown
      // fields; a value set to the empty string still goes out.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, type_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getFromBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getToBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, keyCode_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getMsgInfoBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getTokenBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getSignatureBytes());
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; caching works because the field values never change after build.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: with only from = "ab" set, the size is 1 tag byte + 1 length byte + 2 data bytes
      // = 4; a key_code of -1 costs 1 + 10 bytes, as a negative int32 goes out as a ten-byte
      // varint.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, type_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getFromBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getToBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, keyCode_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getMsgInfoBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getTokenBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getSignatureBytes());
      }
      // Unknown fields count too, so the size matches exactly what writeTo produces.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization goes through the superclass's writeReplace, so this class's fields are
     * not written directly.
     */
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload goes through PARSER and throws InvalidProtocolBufferException on
     * malformed or truncated input.
     */
    public static ControlDataProto.Parcel parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ControlDataProto.Parcel parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ControlDataProto.Parcel parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ControlDataProto.Parcel parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads to the end of the stream, so it suits a stream holding a single message.
     */
    public static ControlDataProto.Parcel parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ControlDataProto.Parcel parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then exactly that many bytes, so several messages can share
     * one stream; it returns null at the end of the stream.
     */
    public static ControlDataProto.Parcel parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ControlDataProto.Parcel parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ControlDataProto.Parcel parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ControlDataProto.Parcel parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A fresh builder starts with every field absent and at its default.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields set in prototype.
     */
    public static Builder newBuilder(ControlDataProto.Parcel prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Starts a builder holding this message's set fields, for making a changed copy.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * A builder tied to a parent builder, which it tells of changes through onChanged.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable collector for Parcel: each setter sets the field's bit, each clear resets value and
     * bit, and build copies the current state, so the builder can be changed and built again
     * afterwards.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements ControlDataProto.ParcelOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ControlDataProto.internal_static_controldata_Parcel_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ControlDataProto.internal_static_controldata_Parcel_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ControlDataProto.Parcel.class, ControlDataProto.Parcel.Builder.class);
      }

      // Construct using ControlDataProto.Parcel.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The message has no message-typed fields, so there is nothing to create up front.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears its bit, as if the builder were new.
       */
      public Builder clear() {
        super.clear();
        type_ = ControlDataProto.Parcel.DataType.ONLINE;
        bitField0_ = (bitField0_ & ~0x00000001);
        from_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        to_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        keyCode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        msgInfo_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        token_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        signature_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      /**
       * Copies through buildPartial, so the clone holds the same values and bits but is a separate
       * builder.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ControlDataProto.internal_static_controldata_Parcel_descriptor;
      }

      public ControlDataProto.Parcel getDefaultInstanceForType() {
        return ControlDataProto.Parcel.getDefaultInstance();
      }

      /**
       * The check never fails here, since isInitialized always returns true, so build and
       * buildPartial give the same result.
       */
      public ControlDataProto.Parcel build() {
        ControlDataProto.Parcel result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value, set or not, and the bits only of those set; an unset field thus
       * carries its default, and hasX on the result still reports false.
       */
      public ControlDataProto.Parcel buildPartial() {
        ControlDataProto.Parcel result = new ControlDataProto.Parcel(this);
        // from_bitField0_ is a local copy of the builder's bits; to_bitField0_ gathers the
        // result's bits.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.from_ = from_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.to_ = to_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.keyCode_ = keyCode_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.msgInfo_ = msgInfo_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.token_ = token_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.signature_ = signature_;
        // Assigned once, after all the values.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Another Parcel takes the typed path below; any other message goes to the superclass's
       * merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ControlDataProto.Parcel) {
          return mergeFrom((ControlDataProto.Parcel)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Only fields set in other overwrite this builder: merging a message with only to = "b" into
       * a builder with from = "a" gives from "a" and to "b".
       */
      public Builder mergeFrom(ControlDataProto.Parcel other) {
        // Merging the default instance changes nothing, so it returns at once.
        if (other == ControlDataProto.Parcel.getDefaultInstance()) return this;
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasFrom()) {
          bitField0_ |= 0x00000002;
          // Copies the stored form, String or ByteString, without decoding it.
          from_ = other.from_;
          onChanged();
        }
        if (other.hasTo()) {
          bitField0_ |= 0x00000004;
          to_ = other.to_;
          onChanged();
        }
        if (other.hasKeyCode()) {
          setKeyCode(other.getKeyCode());
        }
        if (other.hasMsgInfo()) {
          bitField0_ |= 0x00000010;
          msgInfo_ = other.msgInfo_;
          onChanged();
        }
        if (other.hasToken()) {
          bitField0_ |= 0x00000020;
          token_ = other.token_;
          onChanged();
        }
        if (other.hasSignature()) {
          bitField0_ |= 0x00000040;
          signature_ = other.signature_;
          onChanged();
        }
        // Unknown fields of other are added to this builder's own.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // On a parse error the partly read message is still merged before the error is rethrown,
        // so the builder keeps the fields read before it.
        ControlDataProto.Parcel parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (ControlDataProto.Parcel) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence bits, in the message's layout: 0x01 type through 0x40
       * signature.
       */
      private int bitField0_;

      // optional .controldata.Parcel.DataType type = 1;
      private ControlDataProto.Parcel.DataType type_ = ControlDataProto.Parcel.DataType.ONLINE;
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public ControlDataProto.Parcel.DataType getType() {
        return type_;
      }
      /**
       * Null is rejected because writeTo would call getNumber on it.
       */
      public Builder setType(ControlDataProto.Parcel.DataType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores ONLINE and clears the bit, so the field is no longer written.
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = ControlDataProto.Parcel.DataType.ONLINE;
        onChanged();
        return this;
      }

      // optional string from = 2;
      private java.lang.Object from_ = "";
      public boolean hasFrom() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message's getter, this caches the decoded String even when the bytes are not
       * valid UTF-8.
       */
      public java.lang.String getFrom() {
        java.lang.Object ref = from_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          from_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getFromBytes() {
        // Caches the encoded form so building and writing reuse it.
        java.lang.Object ref = from_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          from_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Any non-null string marks the field present, even an empty one, which is then written as a
       * tag and a zero length, 2 bytes; clearFrom writes nothing.
       */
      public Builder setFrom(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        from_ = value;
        onChanged();
        return this;
      }
      public Builder clearFrom() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Takes the default instance's value, so a cleared field reads the same as one never set.
        from_ = getDefaultInstance().getFrom();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes as given with no UTF-8 check; getFrom decodes them later.
       */
      public Builder setFromBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        from_ = value;
        onChanged();
        return this;
      }

      // optional string to = 3;
      private java.lang.Object to_ = "";
      public boolean hasTo() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Same caching as the builder's getFrom.
       */
      public java.lang.String getTo() {
        java.lang.Object ref = to_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          to_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getToBytes() {
        java.lang.Object ref = to_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          to_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Same rules as setFrom, for field 3 and bit 0x04.
       */
      public Builder setTo(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        to_ = value;
        onChanged();
        return this;
      }
      public Builder clearTo() {
        bitField0_ = (bitField0_ & ~0x00000004);
        to_ = getDefaultInstance().getTo();
        onChanged();
        return this;
      }
      public Builder setToBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        to_ = value;
        onChanged();
        return this;
      }

      // optional int32 key_code = 4;
      private int keyCode_ ;
      public boolean hasKeyCode() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getKeyCode() {
        return keyCode_;
      }
      /**
       * Any int is accepted, negatives included, though each negative costs ten bytes on the wire.
       */
      public Builder setKeyCode(int value) {
        bitField0_ |= 0x00000008;
        keyCode_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x08, so nothing is sent for the field, while setKeyCode(0) still sends the 0.
       */
      public Builder clearKeyCode() {
        bitField0_ = (bitField0_ & ~0x00000008);
        keyCode_ = 0;
        onChanged();
        return this;
      }

      // optional string msg_info = 5;
      private java.lang.Object msgInfo_ = "";
      public boolean hasMsgInfo() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public java.lang.String getMsgInfo() {
        java.lang.Object ref = msgInfo_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          msgInfo_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getMsgInfoBytes() {
        java.lang.Object ref = msgInfo_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          msgInfo_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Same rules as setFrom; setToken and setSignature below follow them too.
       */
      public Builder setMsgInfo(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        msgInfo_ = value;
        onChanged();
        return this;
      }
      public Builder clearMsgInfo() {
        bitField0_ = (bitField0_ & ~0x00000010);
        msgInfo_ = getDefaultInstance().getMsgInfo();
        onChanged();
        return this;
      }
      public Builder setMsgInfoBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        msgInfo_ = value;
        onChanged();
        return this;
      }

      // optional string token = 6;
      private java.lang.Object token_ = "";
      public boolean hasToken() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public java.lang.String getToken() {
        java.lang.Object ref = token_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          token_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getTokenBytes() {
        java.lang.Object ref = token_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          token_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      public Builder setToken(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        token_ = value;
        onChanged();
        return this;
      }
      public Builder clearToken() {
        bitField0_ = (bitField0_ & ~0x00000020);
        token_ = getDefaultInstance().getToken();
        onChanged();
        return this;
      }
      public Builder setTokenBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        token_ = value;
        onChanged();
        return this;
      }

      // optional string signature = 7;
      private java.lang.Object signature_ = "";
      public boolean hasSignature() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public java.lang.String getSignature() {
        java.lang.Object ref = signature_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          signature_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getSignatureBytes() {
        java.lang.Object ref = signature_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          signature_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Same rules as setFrom, with bit 0x40.
       */
      public Builder setSignature(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        signature_ = value;
        onChanged();
        return this;
      }
      public Builder clearSignature() {
        bitField0_ = (bitField0_ & ~0x00000040);
        signature_ = getDefaultInstance().getSignature();
        onChanged();
        return this;
      }
      public Builder setSignatureBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        signature_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:controldata.Parcel)
    }

    static {
      // The default instance is built once here with no bits set; mergeFrom compares against it by
      // identity.
      defaultInstance = new Parcel(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:controldata.Parcel)
  }

  /**
   * Both are set by the assigner in the static block below and stay null until that block has run.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_controldata_Parcel_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_controldata_Parcel_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized description of the message and its enum, split into literals, which the
    // library parses when the class loads.
    java.lang.String[] descriptorData = {
      "\n\021ControlData.proto\022\013controlda" +
      "ta\"\274\001\n\006Parcel\022*\n\004type" +
      "\030\001 \001(\0162\034.controldata.Parc" +
      "el.DataType\022\014\n\004from\030\002 " +
      "\001(\011\022\n\n\002to\030\003 \001(" +
      "\011\022\020\n\010key_code\030\004 \001(" +
      "\005\022\020\n\010msg_info\030\005 \001(" +
      "\011\022\015\n\005token\030\006 \001(" +
      "\011\022\021\n\011signature\030\007 \001" +
      "(\011\"&\n\010DataType\022\n\n\006ONLINE" +
      "\020\001\022\016\n\nKEY_STRIKE\020\002B2" +
      "\n\036com.letv.smartControl.protobufB" +
      "\020ControlDataProto"
    };
    // Called once the file descriptor is built: it stores that descriptor, takes its first message
    // type as Parcel's and names the fields for reflection.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_controldata_Parcel_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names must stay in field-number order, one per field, for the reflection accessors
          // to line up.
          internal_static_controldata_Parcel_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_controldata_Parcel_descriptor,
              new java.lang.String[] { "Type", "From", "To", "KeyCode", "MsgInfo", "Token", "Signature", });
          // No extensions to register.
          return null;
        }
      };
    // Builds the descriptor with no dependency files, since the message imports none.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
