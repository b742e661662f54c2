// source: CommonMsg.proto (in the form of protoc 2.5.0 output for protobuf-java 2.5.0; written without protoc, which has no build for this machine)
package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;

/**
 * Groups the msg message classes and the file descriptor state they all read. The static block at
 * the end parses the serialized schema once and fills the internal_static descriptor and
 * accessor-table fields that every nested getDescriptor and internalGetFieldAccessorTable returns.
 */
public final class CommonMsgProto {
  /**
   * Never instantiated: every member is static or a nested type.
   */
  private CommonMsgProto() {}
  /**
   * Leaves the registry untouched because this schema declares no extensions, so calling it with
   * any registry has no effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Declares no accessors because CommonMsg has no declared fields; it lets CommonMsg and its
   * Builder share one MessageOrBuilder type.
   */
  public interface CommonMsgOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
  }
  /**
   * Fieldless outer message. A parsed CommonMsg holds only unknown fields. The class mainly serves
   * as the scope for Version, Property, SimCard, Action, Ad and Summary, which carry the actual
   * data, and its own round trip just copies unrecognized fields through.
   */
  public static final class CommonMsg extends
      com.google.protobuf.GeneratedMessage
      implements CommonMsgOrBuilder {
    // Use CommonMsg.newBuilder() to construct.
    private CommonMsg(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Called from Builder.buildPartial. The unknown fields are taken from the builder here, so
      // anything merged or parsed into the builder survives the build.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to create the default instance. It bypasses any builder and
     * starts with the empty unknown-field set; the static block then calls initFields.
     */
    private CommonMsg(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Assigned once in the static block at the end of this class and shared by every caller.
     * Builder.mergeFrom compares against it by identity to skip merging an empty message.
     */
    private static final CommonMsg defaultInstance;
    public static CommonMsg getDefaultInstance() {
      return defaultInstance;
    }

    public CommonMsg getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Final, so it is fixed at construction. It keeps every field this type does not recognize so
     * writeTo can send it back out byte for byte, which matters here because CommonMsg recognizes
     * no field at all.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private CommonMsg(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Does nothing for this type, but keeps the same construction order as the nested types:
      // defaults first, wire values after.
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      // Reads tag after tag until the input ends. Since no field is declared, every tag falls to
      // the default branch and is kept as an unknown field.
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 when the input is exhausted, which is how a top-level parse normally
          // ends.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownField copies the field into unknownFields and returns false only on an
              // end-group tag, which also ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly read message to the exception, so a builder's mergeFrom can still
        // keep what was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rethrown as the protocol exception type, again carrying the
        // unfinished message, so callers only ever see InvalidProtocolBufferException from this
        // constructor.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even the unfinished message attached to an exception
        // has a non-null unknown-field set.
        this.unknownFields = unknownFields.build();
        // Part of the superclass steps for finishing a parsed message; this type declares no
        // extensions.
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Returns the static descriptor filled by the assigner at the end of this file. Reading it
      // forces CommonMsgProto's static block to run first.
      return CommonMsgProto.internal_static_msg_CommonMsg_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the reflective accessors on first use from the name
      // list given in the static block; for CommonMsg that list is empty.
      return CommonMsgProto.internal_static_msg_CommonMsg_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CommonMsgProto.CommonMsg.class, CommonMsgProto.CommonMsg.Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom routes here. AbstractParser's parseFrom
     * variants call parsePartialFrom and then reject a result whose isInitialized is false;
     * parsePartialFrom by itself skips that check.
     */
    public static com.google.protobuf.Parser<CommonMsg> PARSER =
        new com.google.protobuf.AbstractParser<CommonMsg>() {
      public CommonMsg parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // The parsing constructor does the work, and a new instance is made for every parse.
        return new CommonMsg(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<CommonMsg> getParserForType() {
      // Lets library code that only holds a Message reach the same parser as the static PARSER
      // field.
      return PARSER;
    }

    /**
     * Read-only view shared by Version and Version.Builder, so code that only reads can accept
     * either without building first. Every has method reports presence, not whether the value
     * differs from its default.
     */
    public interface VersionOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      // optional string version = 1;
      boolean hasVersion();
      String getVersion();
      ByteString
          getVersionBytes();

      // optional uint32 major = 2;
      boolean hasMajor();
      int getMajor();

      // optional uint32 minor = 3;
      boolean hasMinor();
      int getMinor();

      // optional uint32 patch = 4;
      boolean hasPatch();
      int getPatch();

      // optional string build = 5;
      boolean hasBuild();
      String getBuild();
      ByteString
          getBuildBytes();
    }
    /**
     * All five fields are optional, so isInitialized is always true here and build never fails for
     * a missing field. major, minor and patch are read and written as unsigned 32-bit varints but
     * held in Java ints.
     */
    public static final class Version extends
        com.google.protobuf.GeneratedMessage
        implements VersionOrBuilder {
      // Use Version.newBuilder() to construct.
      private Version(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        // Used by Builder.buildPartial, which then copies field values and presence bits directly
        // into the new instance.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      /**
       * Only the static block near the end of Version calls this; initFields then gives the
       * default instance its empty strings and zeros.
       */
      private Version(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      /**
       * The empty Version shared by all callers. Every getter on it returns "" or 0, and every has
       * method returns false.
       */
      private static final Version defaultInstance;
      public static Version getDefaultInstance() {
        return defaultInstance;
      }

      public Version getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * Holds fields whose tag number or wire type does not match a case in the parsing loop;
       * writeTo appends them after the known fields.
       */
      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private Version(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Sets the defaults first, so a field missing from the input reads as "" or 0 with its
        // presence bit clear.
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            // Each tag is the field number shifted left three bits, with the wire type in the low
            // three bits. The cases below match exact tags, so the right field number with an
            // unexpected wire type lands in default and is kept as unknown; for example, field 2
            // sent length-delimited arrives as tag 18 and leaves hasMajor false.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // The default label sits before the numbered cases, but Java picks the case by
              // value, not by position, so known tags never reach it.
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is (1 << 3) | 2, field 1 as a length-delimited value. The bytes are stored
              // undecoded, and getVersion turns them into a String on first read. If field 1
              // appears twice, the later value overwrites the earlier one.
              case 10: {
                bitField0_ |= 0x00000001;
                version_ = input.readBytes();
                break;
              }
              // Tag 16 is (2 << 3) | 0, field 2 as a varint. readUInt32 keeps the low 32 bits, so
              // a wire value of 4294967295 is stored as -1.
              case 16: {
                bitField0_ |= 0x00000002;
                major_ = input.readUInt32();
                break;
              }
              // Tag 24 is (3 << 3) | 0. As with major, a repeated occurrence replaces the earlier
              // value and sets the same presence bit again.
              case 24: {
                bitField0_ |= 0x00000004;
                minor_ = input.readUInt32();
                break;
              }
              // Tag 32 is (4 << 3) | 0, the last varint field of this type.
              case 32: {
                bitField0_ |= 0x00000008;
                patch_ = input.readUInt32();
                break;
              }
              // Tag 42 is (5 << 3) | 2, field 5 as length-delimited bytes, kept raw until getBuild
              // decodes it.
              case 42: {
                bitField0_ |= 0x00000010;
                build_ = input.readBytes();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Presence bits set before the failure stay set on the unfinished message attached to
          // the exception.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Built in finally so the unfinished message is complete enough for Builder.mergeFrom to
          // merge it.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Set by the assigner as nested type 0 of CommonMsg; see the static block at the end of
        // the file.
        return CommonMsgProto.internal_static_msg_CommonMsg_Version_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // The names bound here come from the Version row of the static block: Version, Major,
        // Minor, Patch and Build.
        return CommonMsgProto.internal_static_msg_CommonMsg_Version_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CommonMsgProto.CommonMsg.Version.class, CommonMsgProto.CommonMsg.Version.Builder.class);
      }

      public static com.google.protobuf.Parser<Version> PARSER =
          new com.google.protobuf.AbstractParser<Version>() {
        public Version parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          // Always parses into a new immutable instance; merging into an existing Version goes
          // through Builder.mergeFrom instead.
          return new Version(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<Version> getParserForType() {
        return PARSER;
      }

      /**
       * Presence bits: 0x01 version, 0x02 major, 0x04 minor, 0x08 patch, 0x10 build. Only the
       * parsing constructor sets them, or Builder.buildPartial copies them in. writeTo and
       * getSerializedSize consult the bits, not the values.
       */
      private int bitField0_;
      // optional string version = 1;
      public static final int VERSION_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString. The getters below convert between the two forms on
       * demand and cache the result in this field.
       */
      private java.lang.Object version_;
      public boolean hasVersion() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Returns the cached String when there is one. Otherwise it decodes the bytes and replaces
       * them with the String only when they are valid UTF-8. Invalid bytes decode with replacement
       * characters but stay cached as the original ByteString, so writeTo still sends them
       * unchanged.
       */
      public String getVersion() {
        java.lang.Object ref = version_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            // Caching is skipped for invalid input because the ByteString would then be lost, and
            // a later write would send the replacement characters instead of the received bytes.
            version_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes a cached String to UTF-8 once and swaps it in, so the two calls made by writeTo
       * and getSerializedSize encode only once. After this the field holds bytes again, and a
       * later getVersion decodes them anew.
       */
      public ByteString
          getVersionBytes() {
        java.lang.Object ref = version_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          version_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional uint32 major = 2;
      public static final int MAJOR_FIELD_NUMBER = 2;
      /**
       * Holds an unsigned 32-bit value in a signed int. Values from 2147483648 up read as
       * negative, so callers that need the unsigned value must widen it with a 0xFFFFFFFFL mask.
       */
      private int major_;
      public boolean hasMajor() {
        // True only when major was present on the wire or set on the builder. A present major of 0
        // is still reported and still written.
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getMajor() {
        return major_;
      }

      // optional uint32 minor = 3;
      public static final int MINOR_FIELD_NUMBER = 3;
      /**
       * Same unsigned handling as major_: a wire value of 4294967295 reads back as -1.
       */
      private int minor_;
      public boolean hasMinor() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getMinor() {
        return minor_;
      }

      // optional uint32 patch = 4;
      public static final int PATCH_FIELD_NUMBER = 4;
      /**
       * Same unsigned handling as major_.
       */
      private int patch_;
      public boolean hasPatch() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getPatch() {
        return patch_;
      }

      // optional string build = 5;
      public static final int BUILD_FIELD_NUMBER = 5;
      /**
       * Same String-or-ByteString scheme as version_, with identical caching rules in getBuild and
       * getBuildBytes.
       */
      private java.lang.Object build_;
      public boolean hasBuild() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Decodes and caches only valid UTF-8, like getVersion; invalid bytes are kept raw for
       * reserialization.
       */
      public String getBuild() {
        java.lang.Object ref = build_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            build_ = s;
          }
          return s;
        }
      }
      /**
       * Converts a String to UTF-8 bytes and caches the ByteString for the write path.
       */
      public ByteString
          getBuildBytes() {
        java.lang.Object ref = build_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          build_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Gives the fields the values a missing field reads as: "" for the strings and 0 for the
       * numbers. It sets no presence bits.
       */
      private void initFields() {
        version_ = "";
        major_ = 0;
        minor_ = 0;
        patch_ = 0;
        build_ = "";
      }
      /**
       * Cache for isInitialized: -1 means not computed yet, 0 false, 1 true. The message cannot
       * change after construction, so the first answer stays valid.
       */
      private byte memoizedIsInitialized = -1;
      /**
       * Always true for Version, since no field is required; the cache still follows the same
       * -1/0/1 scheme as the types with required fields.
       */
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes the present fields in field-number order, then the unknown fields. It uses the same
       * presence tests as getSerializedSize, so the two agree on the byte count.
       */
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        // Fills memoizedSerializedSize before writing, so the size an enclosing writeMessage reads
        // for the length prefix matches the bytes written here.
        getSerializedSize();
        // Presence, not value, decides what is written: a version explicitly set to "" still
        // produces a tag and a zero length, two bytes in all.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeBytes(1, getVersionBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          // writeUInt32 encodes the int as an unsigned 32-bit varint, so -1 takes five bytes after
          // the tag.
          output.writeUInt32(2, major_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeUInt32(3, minor_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeUInt32(4, patch_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeBytes(5, getBuildBytes());
        }
        // Unknown fields always follow the known ones, so a parse-then-write round trip can
        // reorder fields relative to the input but never drops them.
        getUnknownFields().writeTo(output);
      }

      /**
       * Cache for getSerializedSize, -1 until first computed. It stays valid for the object's life
       * because the message is immutable.
       */
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Worked example: version "1.2.3" costs 1 tag byte plus 1 length byte plus 5 data bytes, 7
        // in all. major 300 costs 1 tag byte plus a 2-byte varint, 3 in all. With nothing else
        // set, the total is 10.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // getVersionBytes also caches the encoded bytes, so writeTo reuses them instead of
          // encoding again.
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(1, getVersionBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt32Size(2, major_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt32Size(3, minor_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt32Size(4, patch_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(5, getBuildBytes());
        }
        // Unknown fields count toward the size, so the cached total matches what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Java serialization of this class goes through writeReplace, so these instance fields are
       * not what gets stored.
       */
      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        // The superclass returns a replacement object that carries the message's serialized bytes,
        // so Java serialization stores the wire format and rebuilds the message from it on
        // deserialization.
        return super.writeReplace();
      }

      /**
       * Parses a complete Version from a ByteString. Since no field is required, any well-formed
       * input succeeds; malformed input throws InvalidProtocolBufferException.
       */
      public static Version parseFrom(ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      /**
       * The registry is passed through to the parsing loop. This type declares no extensions, so
       * the registry has nothing to match here.
       */
      public static Version parseFrom(
          ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Same as the ByteString variant, for a byte array holding exactly one message.
       */
      public static Version parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Version parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Reads the stream to its end and treats all of it as one Version; use parseDelimitedFrom
       * when several messages share a stream.
       */
      public static Version parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Version parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Reads a varint length prefix, then exactly that many bytes. Returns null when the stream
       * is already at its end before the prefix, which is how a reader loop detects the last
       * message.
       */
      public static Version parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static Version parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      /**
       * Reads from the coded stream until its end or current limit, so any bytes after the message
       * must be fenced off with a limit first.
       */
      public static Version parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Version parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * Starts an empty builder with no presence bits set.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Copies the prototype's present fields and unknown fields into a fresh builder. If the
       * prototype is the default instance, the merge returns at once and the builder stays empty.
       */
      public static Builder newBuilder(CommonMsgProto.CommonMsg.Version prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      /**
       * Editing the returned builder never affects this message; buildPartial creates a new
       * instance.
       */
      public Builder toBuilder() { return newBuilder(this); }

      /**
       * Used by the library when a parent builder edits this type in place; the parent passed here
       * is told about changes through onChanged.
       */
      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Mutable counterpart of Version. Each setter sets the field's presence bit and calls
       * onChanged, and buildPartial copies values and bits into a new Version. The builder can
       * keep being edited afterwards without affecting what it built.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements CommonMsgProto.CommonMsg.VersionOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Version_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Version_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  CommonMsgProto.CommonMsg.Version.class, CommonMsgProto.CommonMsg.Version.Builder.class);
        }

        // Construct using CommonMsgProto.CommonMsg.Version.newBuilder()
        private Builder() {
          // Does nothing for Version, since it has no message-typed fields that could need nested
          // builders.
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          // The parent receives change notifications when this builder is edited, which
          // invalidates any message the parent has cached.
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          }
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Resets every field to its default and clears all five presence bits; super.clear() drops
         * the unknown fields.
         */
        public Builder clear() {
          super.clear();
          version_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          major_ = 0;
          bitField0_ = (bitField0_ & ~0x00000002);
          minor_ = 0;
          bitField0_ = (bitField0_ & ~0x00000004);
          patch_ = 0;
          bitField0_ = (bitField0_ & ~0x00000008);
          build_ = "";
          bitField0_ = (bitField0_ & ~0x00000010);
          return this;
        }

        /**
         * Snapshots the current state through buildPartial, so the clone works even when required
         * fields are missing; Version has none.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Version_descriptor;
        }

        public CommonMsgProto.CommonMsg.Version getDefaultInstanceForType() {
          return CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when isInitialized is false. For Version that never
         * happens, so build and buildPartial return the same result.
         */
        public CommonMsgProto.CommonMsg.Version build() {
          CommonMsgProto.CommonMsg.Version result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies each presence bit separately and each value unconditionally, so an absent field
         * carries its default into the new message with its bit still clear.
         */
        public CommonMsgProto.CommonMsg.Version buildPartial() {
          CommonMsgProto.CommonMsg.Version result = new CommonMsgProto.CommonMsg.Version(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          // The String or ByteString object is shared with the new message rather than copied;
          // both forms are immutable.
          result.version_ = version_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.major_ = major_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.minor_ = minor_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.patch_ = patch_;
          if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
          }
          result.build_ = build_;
          // Assigned once after all bits are gathered, so the new message never sees a half-filled
          // bit set.
          result.bitField0_ = to_bitField0_;
          // Tells the superclass the builder has produced a message, so the next change notifies
          // the parent again.
          onBuilt();
          return result;
        }

        /**
         * A message of another Java type goes through the superclass's reflective merge, which
         * works by descriptor and rejects a message whose descriptor differs.
         */
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof CommonMsgProto.CommonMsg.Version) {
            return mergeFrom((CommonMsgProto.CommonMsg.Version)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Present fields of other overwrite this builder's values; absent ones leave them.
         * Example: a builder with major 1 and minor 2, merged with a Version holding only minor 5,
         * ends with major 1 and minor 5.
         */
        public Builder mergeFrom(CommonMsgProto.CommonMsg.Version other) {
          // Identity check only. An empty Version that is not the shared instance still runs the
          // full merge, with the same result.
          if (other == CommonMsgProto.CommonMsg.Version.getDefaultInstance()) return this;
          if (other.hasVersion()) {
            bitField0_ |= 0x00000001;
            // Copies the raw String or ByteString without decoding, so invalid UTF-8 bytes in
            // other pass through unchanged.
            version_ = other.version_;
            onChanged();
          }
          if (other.hasMajor()) {
            // Goes through the setter, which sets the presence bit and calls onChanged in one
            // step.
            setMajor(other.getMajor());
          }
          if (other.hasMinor()) {
            setMinor(other.getMinor());
          }
          if (other.hasPatch()) {
            setPatch(other.getPatch());
          }
          if (other.hasBuild()) {
            bitField0_ |= 0x00000010;
            build_ = other.build_;
            onChanged();
          }
          // Unknown fields from other are merged, field number by field number, into this
          // builder's set.
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        /**
         * Always true because Version declares no required field.
         */
        public final boolean isInitialized() {
          return true;
        }

        /**
         * Parses into a temporary Version and merges it in. Field values from the input override
         * this builder's, and a field repeated in the input keeps its last occurrence.
         */
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          CommonMsgProto.CommonMsg.Version parsedMessage = null;
          try {
            // Uses parsePartialFrom, which skips the required-field check; build or isInitialized
            // enforces it later.
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // On a parse error, the fields read so far are still merged in finally before the
            // exception propagates, so the builder is left with a partial update.
            parsedMessage = (CommonMsgProto.CommonMsg.Version) e.getUnfinishedMessage();
            throw e;
          } finally {
            // Null only if parsing threw before any message was created, in which case nothing is
            // merged.
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Same bit layout as Version.bitField0_; buildPartial copies it bit by bit.
         */
        private int bitField0_;

        // optional string version = 1;
        private java.lang.Object version_ = "";
        public boolean hasVersion() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Decodes cached bytes and always replaces them with the String, unlike
         * Version.getVersion. Invalid UTF-8 set through setVersionBytes is therefore replaced by
         * its decoded text with replacement characters, and that text is what gets written.
         */
        public String getVersion() {
          java.lang.Object ref = version_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            version_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Converts a String field to UTF-8 bytes and caches them, so repeated calls return the
         * same ByteString object.
         */
        public ByteString
            getVersionBytes() {
          java.lang.Object ref = version_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            version_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Rejects null with NullPointerException before touching any state; use clearVersion to
         * unset the field.
         */
        public Builder setVersion(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
          version_ = value;
          onChanged();
          return this;
        }
        /**
         * Clears the bit and restores the default instance's value, which is "" from
         * Version.initFields.
         */
        public Builder clearVersion() {
          bitField0_ = (bitField0_ & ~0x00000001);
          version_ = getDefaultInstance().getVersion();
          onChanged();
          return this;
        }
        /**
         * Stores the bytes without checking UTF-8, so any byte sequence can be written as this
         * string field.
         */
        public Builder setVersionBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
          version_ = value;
          onChanged();
          return this;
        }

        // optional uint32 major = 2;
        private int major_ ;
        public boolean hasMajor() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getMajor() {
          return major_;
        }
        /**
         * Accepts any int, including negatives, which stand for unsigned values from 2147483648 to
         * 4294967295. A value of 0 still sets the presence bit and is written.
         */
        public Builder setMajor(int value) {
          bitField0_ |= 0x00000002;
          major_ = value;
          onChanged();
          return this;
        }
        /**
         * Both value and bit must be reset; leaving the bit set would still write field 2 with
         * value 0.
         */
        public Builder clearMajor() {
          bitField0_ = (bitField0_ & ~0x00000002);
          major_ = 0;
          onChanged();
          return this;
        }

        // optional uint32 minor = 3;
        private int minor_ ;
        public boolean hasMinor() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getMinor() {
          return minor_;
        }
        /**
         * Same unsigned range as setMajor.
         */
        public Builder setMinor(int value) {
          bitField0_ |= 0x00000004;
          minor_ = value;
          onChanged();
          return this;
        }
        public Builder clearMinor() {
          bitField0_ = (bitField0_ & ~0x00000004);
          minor_ = 0;
          onChanged();
          return this;
        }

        // optional uint32 patch = 4;
        private int patch_ ;
        public boolean hasPatch() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getPatch() {
          return patch_;
        }
        /**
         * Same unsigned range as setMajor.
         */
        public Builder setPatch(int value) {
          bitField0_ |= 0x00000008;
          patch_ = value;
          onChanged();
          return this;
        }
        public Builder clearPatch() {
          bitField0_ = (bitField0_ & ~0x00000008);
          patch_ = 0;
          onChanged();
          return this;
        }

        // optional string build = 5;
        private java.lang.Object build_ = "";
        public boolean hasBuild() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * Same caching as getVersion: the decoded String always replaces cached bytes.
         */
        public String getBuild() {
          java.lang.Object ref = build_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            build_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getBuildBytes() {
          java.lang.Object ref = build_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            build_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Rejects null before changing the presence bit or the value.
         */
        public Builder setBuild(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
          build_ = value;
          onChanged();
          return this;
        }
        public Builder clearBuild() {
          bitField0_ = (bitField0_ & ~0x00000010);
          build_ = getDefaultInstance().getBuild();
          onChanged();
          return this;
        }
        /**
         * Stores raw bytes without UTF-8 validation.
         */
        public Builder setBuildBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
          build_ = value;
          onChanged();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:msg.CommonMsg.Version)
      }

      static {
        // Runs when Version is first initialized. The noInit constructor skips the builder, and
        // initFields fills in the empty defaults that the getters on the shared instance return.
        defaultInstance = new Version(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:msg.CommonMsg.Version)
    }

    /**
     * Shared read view of Property and its Builder. key is the only required field; value and
     * int_value are both optional and independent, so a property may hold either, both or neither.
     */
    public interface PropertyOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      // required string key = 1;
      boolean hasKey();
      String getKey();
      ByteString
          getKeyBytes();

      // optional string value = 2;
      boolean hasValue();
      String getValue();
      ByteString
          getValueBytes();

      // optional int32 int_value = 3;
      boolean hasIntValue();
      int getIntValue();
    }
    /**
     * A key plus optional string and int32 values, used as the repeated props element in SimCard,
     * Action, Ad and Summary. A Property without a key fails isInitialized, and that failure makes
     * every container holding it fail too.
     */
    public static final class Property extends
        com.google.protobuf.GeneratedMessage
        implements PropertyOrBuilder {
      // Use Property.newBuilder() to construct.
      private Property(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private Property(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final Property defaultInstance;
      public static Property getDefaultInstance() {
        return defaultInstance;
      }

      public Property getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private Property(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Starts from "" and 0, so absent fields read as defaults with their presence bits clear.
        initFields();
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
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 as length-delimited; the key is kept as bytes until getKey
              // decodes it.
              case 10: {
                bitField0_ |= 0x00000001;
                key_ = input.readBytes();
                break;
              }
              // Tag 18 is (2 << 3) | 2, field 2 length-delimited.
              case 18: {
                bitField0_ |= 0x00000002;
                value_ = input.readBytes();
                break;
              }
              // Tag 24 is (3 << 3) | 0, field 3 as a varint. readInt32 keeps the low 32 bits of
              // the value, so a negative int32 written as a ten-byte varint reads back as the same
              // negative int.
              case 24: {
                bitField0_ |= 0x00000004;
                intValue_ = input.readInt32();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // A Property missing its key is not an error at this stage; only the initialized check
          // in parseFrom or build reports it.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Built in finally, so the unfinished message attached to an exception still has unknown
          // fields.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Nested type 1 of CommonMsg, assigned by the static block.
        return CommonMsgProto.internal_static_msg_CommonMsg_Property_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Property_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CommonMsgProto.CommonMsg.Property.class, CommonMsgProto.CommonMsg.Property.Builder.class);
      }

      public static com.google.protobuf.Parser<Property> PARSER =
          new com.google.protobuf.AbstractParser<Property>() {
        public Property parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          // Also used by the containers' parsing loops, through readMessage, for each element of
          // props.
          return new Property(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<Property> getParserForType() {
        return PARSER;
      }

      /**
       * Presence bits: 0x01 key, 0x02 value, 0x04 int_value.
       */
      private int bitField0_;
      // required string key = 1;
      public static final int KEY_FIELD_NUMBER = 1;
      /**
       * String or ByteString, converted lazily by getKey and getKeyBytes.
       */
      private java.lang.Object key_;
      public boolean hasKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Caches the decoded key only when the bytes are valid UTF-8, so an invalid key is still
       * written back exactly as received.
       */
      public String getKey() {
        java.lang.Object ref = key_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            key_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes once and caches the ByteString for writeTo and getSerializedSize.
       */
      public ByteString
          getKeyBytes() {
        java.lang.Object ref = key_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          key_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional string value = 2;
      public static final int VALUE_FIELD_NUMBER = 2;
      /**
       * Same String-or-ByteString storage as key_.
       */
      private java.lang.Object value_;
      public boolean hasValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Valid UTF-8 is cached as a String. Invalid bytes decode with replacement characters and
       * remain cached as the original ByteString.
       */
      public String getValue() {
        java.lang.Object ref = value_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            value_ = s;
          }
          return s;
        }
      }
      public ByteString
          getValueBytes() {
        java.lang.Object ref = value_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          value_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional int32 int_value = 3;
      public static final int INT_VALUE_FIELD_NUMBER = 3;
      /**
       * Signed 32-bit value. Negative numbers use the full ten-byte varint on the wire, so -1
       * costs 11 bytes with its tag, not 2.
       */
      private int intValue_;
      public boolean hasIntValue() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getIntValue() {
        return intValue_;
      }

      /**
       * Defaults for the shared instance and for parsing: "" and 0, with no presence bits set.
       */
      private void initFields() {
        key_ = "";
        value_ = "";
        intValue_ = 0;
      }
      /**
       * -1 means not yet computed, 0 false, 1 true; computed at most once per instance.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Presence decides, not content: a key explicitly set to "" satisfies this check, while a
        // Property with only value set fails it.
        if (!hasKey()) {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes the present fields in number order, then the unknown fields.
       */
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // Present keys are written even when empty.
          output.writeBytes(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBytes(2, getValueBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          // writeInt32 sign-extends negatives to 64 bits before varint encoding, hence the ten
          // data bytes.
          output.writeInt32(3, intValue_);
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Worked example: key "k", value "v" and int_value -1 give 3 + 3 + 11 = 17 bytes. Each
        // string costs one tag byte, one length byte and one data byte; the negative int costs one
        // tag byte and ten varint bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(2, getValueBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(3, intValue_);
        }
        // Unknown fields are included, so writeTo emits exactly the cached count.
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
       * Throws InvalidProtocolBufferException when the input lacks field 1, even if it is
       * otherwise well formed, because parseFrom checks isInitialized after parsing.
       */
      public static Property parseFrom(ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Property parseFrom(
          ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Property parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Property parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Consumes the whole stream as one Property.
       */
      public static Property parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Property parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Returns null if the stream ends before the length prefix; a message lacking a key still
       * throws.
       */
      public static Property parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static Property parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static Property parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Property parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * The new builder has no key, so build fails until setKey or setKeyBytes is called.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Copies the prototype's key, value, int_value and unknown fields. A prototype without a key
       * gives a builder that still cannot build.
       */
      public static Builder newBuilder(CommonMsgProto.CommonMsg.Property prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Mutable Property. Setters mark presence and call onChanged. build refuses to return a
       * Property without a key, while buildPartial returns one anyway for callers that check
       * later.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements CommonMsgProto.CommonMsg.PropertyOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Property_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Property_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  CommonMsgProto.CommonMsg.Property.class, CommonMsgProto.CommonMsg.Property.Builder.class);
        }

        // Construct using CommonMsgProto.CommonMsg.Property.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * Empty because Property has no message-typed fields.
         */
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          }
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Clears all three fields and presence bits; the builder is then uninitialized until a key
         * is set again.
         */
        public Builder clear() {
          super.clear();
          key_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          value_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          intValue_ = 0;
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }

        /**
         * Uses buildPartial, so a builder without a key can still be cloned.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Property_descriptor;
        }

        public CommonMsgProto.CommonMsg.Property getDefaultInstanceForType() {
          return CommonMsgProto.CommonMsg.Property.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when key is missing. Example:
         * newBuilder().setValue("x").build() throws, while buildPartial() on the same builder
         * returns a Property whose hasKey is false.
         */
        public CommonMsgProto.CommonMsg.Property build() {
          CommonMsgProto.CommonMsg.Property result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies presence bits one at a time and values unconditionally into a new immutable
         * Property.
         */
        public CommonMsgProto.CommonMsg.Property buildPartial() {
          CommonMsgProto.CommonMsg.Property result = new CommonMsgProto.CommonMsg.Property(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.key_ = key_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.value_ = value_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.intValue_ = intValue_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof CommonMsgProto.CommonMsg.Property) {
            return mergeFrom((CommonMsgProto.CommonMsg.Property)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Each field present in other overwrites this builder's value. A present key in other
         * turns an uninitialized builder into one that can build.
         */
        public Builder mergeFrom(CommonMsgProto.CommonMsg.Property other) {
          if (other == CommonMsgProto.CommonMsg.Property.getDefaultInstance()) return this;
          if (other.hasKey()) {
            bitField0_ |= 0x00000001;
            // The raw String or ByteString is taken over without decoding or copying.
            key_ = other.key_;
            onChanged();
          }
          if (other.hasValue()) {
            bitField0_ |= 0x00000002;
            value_ = other.value_;
            onChanged();
          }
          if (other.hasIntValue()) {
            setIntValue(other.getIntValue());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        /**
         * Mirrors Property.isInitialized but without caching, since the builder can change between
         * calls.
         */
        public final boolean isInitialized() {
          if (!hasKey()) {

            return false;
          }
          return true;
        }

        /**
         * Merges whatever was parsed, even after a failure, before the exception propagates.
         */
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          CommonMsgProto.CommonMsg.Property parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (CommonMsgProto.CommonMsg.Property) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Same presence layout as Property.bitField0_.
         */
        private int bitField0_;

        // required string key = 1;
        private java.lang.Object key_ = "";
        public boolean hasKey() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Always caches the decoded String, replacing any invalid bytes with their decoded form.
         */
        public String getKey() {
          java.lang.Object ref = key_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            key_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getKeyBytes() {
          java.lang.Object ref = key_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            key_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * The null check comes first, so a rejected call leaves key and its presence bit
         * unchanged.
         */
        public Builder setKey(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
          key_ = value;
          onChanged();
          return this;
        }
        /**
         * Makes the builder uninitialized again: build will throw until a new key is set.
         */
        public Builder clearKey() {
          bitField0_ = (bitField0_ & ~0x00000001);
          key_ = getDefaultInstance().getKey();
          onChanged();
          return this;
        }
        /**
         * Accepts any bytes as the key, including invalid UTF-8; presence is all that
         * isInitialized checks.
         */
        public Builder setKeyBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
          key_ = value;
          onChanged();
          return this;
        }

        // optional string value = 2;
        private java.lang.Object value_ = "";
        public boolean hasValue() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getValue() {
          java.lang.Object ref = value_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            value_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getValueBytes() {
          java.lang.Object ref = value_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            value_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Rejects null; an empty string is allowed and counts as present.
         */
        public Builder setValue(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
          value_ = value;
          onChanged();
          return this;
        }
        public Builder clearValue() {
          bitField0_ = (bitField0_ & ~0x00000002);
          value_ = getDefaultInstance().getValue();
          onChanged();
          return this;
        }
        public Builder setValueBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
          value_ = value;
          onChanged();
          return this;
        }

        // optional int32 int_value = 3;
        private int intValue_ ;
        public boolean hasIntValue() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getIntValue() {
          return intValue_;
        }
        /**
         * Any int is allowed; negative values cost ten varint bytes when written.
         */
        public Builder setIntValue(int value) {
          bitField0_ |= 0x00000004;
          intValue_ = value;
          onChanged();
          return this;
        }
        public Builder clearIntValue() {
          bitField0_ = (bitField0_ & ~0x00000004);
          intValue_ = 0;
          onChanged();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:msg.CommonMsg.Property)
      }

      static {
        // Builds the shared empty Property. The default instance itself has no key, so its
        // isInitialized is false.
        defaultInstance = new Property(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:msg.CommonMsg.Property)
    }

    /**
     * Read view shared by SimCard and its Builder. The four strings are optional, and props is a
     * list whose order is kept as read or added.
     */
    public interface SimCardOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      // optional string imei = 1;
      boolean hasImei();
      String getImei();
      ByteString
          getImeiBytes();

      // optional string number = 2;
      boolean hasNumber();
      String getNumber();
      ByteString
          getNumberBytes();

      // optional string carrier_operator = 3;
      boolean hasCarrierOperator();
      String getCarrierOperator();
      ByteString
          getCarrierOperatorBytes();

      // optional string network_type = 4;
      boolean hasNetworkType();
      String getNetworkType();
      ByteString
          getNetworkTypeBytes();

      // repeated .msg.CommonMsg.Property props = 5;
      java.util.List<CommonMsgProto.CommonMsg.Property>
          getPropsList();
      CommonMsgProto.CommonMsg.Property getProps(int index);
      int getPropsCount();
      java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
          getPropsOrBuilderList();
      CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index);
    }
    /**
     * Four optional strings and a list of Property elements. The only validity rule is that every
     * element has a key, so one keyless property makes the whole SimCard fail isInitialized and
     * parseFrom.
     */
    public static final class SimCard extends
        com.google.protobuf.GeneratedMessage
        implements SimCardOrBuilder {
      // Use SimCard.newBuilder() to construct.
      private SimCard(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private SimCard(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final SimCard defaultInstance;
      public static SimCard getDefaultInstance() {
        return defaultInstance;
      }

      public SimCard getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private SimCard(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        // Local flag, bit 0x10 for props. It is set once props_ has been replaced by a fresh
        // ArrayList during this parse, so later elements are appended to that list and finally
        // knows to wrap it.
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
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10, field 1 length-delimited; later occurrences overwrite earlier ones.
              case 10: {
                bitField0_ |= 0x00000001;
                imei_ = input.readBytes();
                break;
              }
              // Tag 18, field 2 length-delimited.
              case 18: {
                bitField0_ |= 0x00000002;
                number_ = input.readBytes();
                break;
              }
              // Tag 26 is (3 << 3) | 2, field 3 length-delimited.
              case 26: {
                bitField0_ |= 0x00000004;
                carrierOperator_ = input.readBytes();
                break;
              }
              // Tag 34 is (4 << 3) | 2, field 4 length-delimited.
              case 34: {
                bitField0_ |= 0x00000008;
                networkType_ = input.readBytes();
                break;
              }
              // Tag 42 is (5 << 3) | 2. Each occurrence is one Property, so elements are appended
              // in wire order rather than replaced.
              case 42: {
                // Allocates the list on the first element only. Until then props_ is the shared
                // empty list from initFields, which cannot be added to.
                if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                  props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>();
                  mutable_bitField0_ |= 0x00000010;
                }
                // readMessage reads the length prefix and parses exactly that many bytes with
                // Property's parser, which does not check the key. The missing-key check happens
                // once for the whole SimCard in parseFrom.
                props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Wraps the list even when parsing failed partway, so the unfinished message's list
          // cannot be modified either.
          if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
            props_ = java.util.Collections.unmodifiableList(props_);
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Nested type 2 of CommonMsg, assigned in the static block.
        return CommonMsgProto.internal_static_msg_CommonMsg_SimCard_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_SimCard_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CommonMsgProto.CommonMsg.SimCard.class, CommonMsgProto.CommonMsg.SimCard.Builder.class);
      }

      public static com.google.protobuf.Parser<SimCard> PARSER =
          new com.google.protobuf.AbstractParser<SimCard>() {
        public SimCard parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new SimCard(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<SimCard> getParserForType() {
        return PARSER;
      }

      /**
       * Presence bits: 0x01 imei, 0x02 number, 0x04 carrier_operator, 0x08 network_type. props has
       * no bit; an empty list means absent.
       */
      private int bitField0_;
      // optional string imei = 1;
      public static final int IMEI_FIELD_NUMBER = 1;
      /**
       * String or ByteString, decoded lazily like the other string fields of this class.
       */
      private java.lang.Object imei_;
      public boolean hasImei() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Caches only valid UTF-8; invalid bytes are kept so they are written back unchanged.
       */
      public String getImei() {
        java.lang.Object ref = imei_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            imei_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes a String once and caches the bytes for writing.
       */
      public ByteString
          getImeiBytes() {
        java.lang.Object ref = imei_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          imei_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional string number = 2;
      public static final int NUMBER_FIELD_NUMBER = 2;
      /**
       * Same lazy String-or-ByteString storage as imei_.
       */
      private java.lang.Object number_;
      public boolean hasNumber() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getNumber() {
        java.lang.Object ref = number_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            number_ = s;
          }
          return s;
        }
      }
      public ByteString
          getNumberBytes() {
        java.lang.Object ref = number_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          number_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional string carrier_operator = 3;
      public static final int CARRIER_OPERATOR_FIELD_NUMBER = 3;
      /**
       * Same lazy storage, decoded and cached only when valid UTF-8.
       */
      private java.lang.Object carrierOperator_;
      public boolean hasCarrierOperator() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getCarrierOperator() {
        java.lang.Object ref = carrierOperator_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            carrierOperator_ = s;
          }
          return s;
        }
      }
      public ByteString
          getCarrierOperatorBytes() {
        java.lang.Object ref = carrierOperator_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          carrierOperator_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional string network_type = 4;
      public static final int NETWORK_TYPE_FIELD_NUMBER = 4;
      /**
       * Same lazy storage as the other string fields.
       */
      private java.lang.Object networkType_;
      public boolean hasNetworkType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getNetworkType() {
        java.lang.Object ref = networkType_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            networkType_ = s;
          }
          return s;
        }
      }
      public ByteString
          getNetworkTypeBytes() {
        java.lang.Object ref = networkType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          networkType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // repeated .msg.CommonMsg.Property props = 5;
      public static final int PROPS_FIELD_NUMBER = 5;
      /**
       * Either the shared empty list or an unmodifiable wrapper, so the getters below can return
       * it directly without letting callers change the message.
       */
      private java.util.List<CommonMsgProto.CommonMsg.Property> props_;
      public java.util.List<CommonMsgProto.CommonMsg.Property> getPropsList() {
        // Returns the internal list itself. It is unmodifiable, so add or remove on it throws
        // UnsupportedOperationException.
        return props_;
      }
      public java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
          getPropsOrBuilderList() {
        return props_;
      }
      public int getPropsCount() {
        return props_.size();
      }
      /**
       * Throws IndexOutOfBoundsException for an index outside 0 to getPropsCount() - 1.
       */
      public CommonMsgProto.CommonMsg.Property getProps(int index) {
        return props_.get(index);
      }
      public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index) {
        return props_.get(index);
      }

      /**
       * Empty strings and the shared empty list; presence bits stay clear.
       */
      private void initFields() {
        imei_ = "";
        number_ = "";
        carrierOperator_ = "";
        networkType_ = "";
        props_ = java.util.Collections.emptyList();
      }
      /**
       * -1 means not yet computed, 0 false, 1 true.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Checks every element and stops at the first Property without a key. Example: with three
        // props where the second lacks a key, the result is false after two checks, and the 0 is
        // cached.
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
        // Needed before writing props: writeMessage writes each element's length prefix from its
        // getSerializedSize, and this call computes and caches those sizes along with this
        // message's own.
        getSerializedSize();
        // Present strings are written even when empty.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeBytes(1, getImeiBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBytes(2, getNumberBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeBytes(3, getCarrierOperatorBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeBytes(4, getNetworkTypeBytes());
        }
        // Each element is written as tag 42, a varint length and the element's own bytes, in list
        // order, which is the order a parser rebuilds.
        for (int i = 0; i < props_.size(); i++) {
          output.writeMessage(5, props_.get(i));
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Worked example: imei "123" costs 5 bytes (tag, length, 3 data bytes). One prop holding
        // only key "k" costs 1 tag byte + 1 length byte + 3 bytes of nested message = 5. The total
        // is 10.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(1, getImeiBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(2, getNumberBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(3, getCarrierOperatorBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(4, getNetworkTypeBytes());
        }
        // computeMessageSize adds the tag, the varint length and the element's own size, so each
        // element's cached size is filled in here.
        for (int i = 0; i < props_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(5, props_.get(i));
        }
        // Unknown fields are counted last, matching the order writeTo uses.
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
       * Parses and then checks every prop for a key; a keyless prop makes this throw even though
       * the bytes are well formed.
       */
      public static SimCard parseFrom(ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static SimCard parseFrom(
          ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static SimCard parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static SimCard parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static SimCard parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static SimCard parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Length-prefixed variant; returns null at a clean end of stream.
       */
      public static SimCard parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static SimCard parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static SimCard parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static SimCard parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * Starts in list mode with the shared empty props list; no nested builders exist until one
       * is requested.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(CommonMsgProto.CommonMsg.SimCard prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Keeps props in one of two modes. In list mode the elements sit in props_, and bit 0x10
       * tells whether this builder owns a private ArrayList. Once a nested builder is requested, a
       * RepeatedFieldBuilder (propsBuilder_) holds them instead. Every props method checks which
       * mode is active; the string fields work like Version's.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements CommonMsgProto.CommonMsg.SimCardOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return CommonMsgProto.internal_static_msg_CommonMsg_SimCard_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return CommonMsgProto.internal_static_msg_CommonMsg_SimCard_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  CommonMsgProto.CommonMsg.SimCard.class, CommonMsgProto.CommonMsg.SimCard.Builder.class);
        }

        // Construct using CommonMsgProto.CommonMsg.SimCard.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * Creates the props field builder up front only when the library's alwaysUseFieldBuilders
         * flag is set. Otherwise the first request for a nested builder creates it lazily.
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
         * Clears the strings and their bits, and resets props in whichever mode is active. A field
         * builder, once created, is kept and emptied rather than discarded.
         */
        public Builder clear() {
          super.clear();
          imei_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          number_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          carrierOperator_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          networkType_ = "";
          bitField0_ = (bitField0_ & ~0x00000008);
          // In list mode, dropping the reference is enough: the shared empty list replaces the
          // owned one, and bit 0x10 is cleared so the next add copies.
          if (propsBuilder_ == null) {
            props_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            propsBuilder_.clear();
          }
          return this;
        }

        /**
         * Goes through buildPartial, so props are shared between this builder and the clone until
         * either one edits them; the one that edits copies first.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return CommonMsgProto.internal_static_msg_CommonMsg_SimCard_descriptor;
        }

        public CommonMsgProto.CommonMsg.SimCard getDefaultInstanceForType() {
          return CommonMsgProto.CommonMsg.SimCard.getDefaultInstance();
        }

        /**
         * Throws when any element of props lacks a key; the strings are never required.
         */
        public CommonMsgProto.CommonMsg.SimCard build() {
          CommonMsgProto.CommonMsg.SimCard result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies string values and bits into a new SimCard, then hands over props without copying
         * the elements.
         */
        public CommonMsgProto.CommonMsg.SimCard buildPartial() {
          CommonMsgProto.CommonMsg.SimCard result = new CommonMsgProto.CommonMsg.SimCard(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.imei_ = imei_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.number_ = number_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.carrierOperator_ = carrierOperator_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.networkType_ = networkType_;
          // List mode: if this builder owns a private ArrayList, it is wrapped and the ownership
          // bit cleared. The built message and the builder then share one list, and the builder's
          // next edit copies it first instead of changing the message.
          if (propsBuilder_ == null) {
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              props_ = java.util.Collections.unmodifiableList(props_);
              bitField0_ = (bitField0_ & ~0x00000010);
            }
            result.props_ = props_;
          } else {
            // Field-builder mode: build() produces an immutable list from each nested builder's
            // current state.
            result.props_ = propsBuilder_.build();
          }
          // Only the four string bits are copied; bit 0x10 describes builder ownership and has no
          // meaning in the message.
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof CommonMsgProto.CommonMsg.SimCard) {
            return mergeFrom((CommonMsgProto.CommonMsg.SimCard)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Strings present in other overwrite this builder's, and props from other are appended
         * after the existing ones. Example: if this builder holds [a] and other holds [b, c], the
         * result is [a, b, c].
         */
        public Builder mergeFrom(CommonMsgProto.CommonMsg.SimCard other) {
          if (other == CommonMsgProto.CommonMsg.SimCard.getDefaultInstance()) return this;
          if (other.hasImei()) {
            bitField0_ |= 0x00000001;
            imei_ = other.imei_;
            onChanged();
          }
          if (other.hasNumber()) {
            bitField0_ |= 0x00000002;
            number_ = other.number_;
            onChanged();
          }
          if (other.hasCarrierOperator()) {
            bitField0_ |= 0x00000004;
            carrierOperator_ = other.carrierOperator_;
            onChanged();
          }
          if (other.hasNetworkType()) {
            bitField0_ |= 0x00000008;
            networkType_ = other.networkType_;
            onChanged();
          }
          // The two branches handle the two storage modes. In either one, an empty list in other
          // changes nothing and does not call onChanged.
          if (propsBuilder_ == null) {
            if (!other.props_.isEmpty()) {
              // When this builder has no props yet, it adopts other's unmodifiable list instead of
              // copying it, and clears the ownership bit so a later edit copies first.
              if (props_.isEmpty()) {
                props_ = other.props_;
                bitField0_ = (bitField0_ & ~0x00000010);
              } else {
                // A list adopted from elsewhere, or the shared empty list, is copied into a
                // private ArrayList before appending.
                ensurePropsIsMutable();
                props_.addAll(other.props_);
              }
              onChanged();
            }
          } else {
            if (!other.props_.isEmpty()) {
              // An empty field builder is discarded so other's list can be adopted without
              // copying. It is recreated only when alwaysUseFieldBuilders demands one.
              if (propsBuilder_.isEmpty()) {
                propsBuilder_.dispose();
                propsBuilder_ = null;
                props_ = other.props_;
                bitField0_ = (bitField0_ & ~0x00000010);
                propsBuilder_ =
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getPropsFieldBuilder() : null;
              } else {
                // A non-empty field builder appends the other messages as new elements after its
                // own.
                propsBuilder_.addAllMessages(other.props_);
              }
            }
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        /**
         * Checks each prop's key on every call, without caching, since the builder can change
         * between calls. In field-builder mode, getProps builds each element's current message.
         */
        public final boolean isInitialized() {
          for (int i = 0; i < getPropsCount(); i++) {
            if (!getProps(i).isInitialized()) {

              return false;
            }
          }
          return true;
        }

        /**
         * Parses a SimCard from the stream and appends its props to this builder's. On a parse
         * error, the part read so far is still merged before the exception propagates.
         */
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          CommonMsgProto.CommonMsg.SimCard parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (CommonMsgProto.CommonMsg.SimCard) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Bits 0x01 to 0x08 mirror the message's string presence bits. Bit 0x10 means props_ is a
         * private ArrayList this builder may change in place.
         */
        private int bitField0_;

        // optional string imei = 1;
        private java.lang.Object imei_ = "";
        public boolean hasImei() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Always caches the decoded String, so invalid UTF-8 bytes are replaced by their decoded
         * text from here on.
         */
        public String getImei() {
          java.lang.Object ref = imei_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            imei_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getImeiBytes() {
          java.lang.Object ref = imei_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            imei_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Null is rejected before any state changes; an empty string counts as present.
         */
        public Builder setImei(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
          imei_ = value;
          onChanged();
          return this;
        }
        /**
         * Restores "" from the default instance and clears the bit, so imei is not written.
         */
        public Builder clearImei() {
          bitField0_ = (bitField0_ & ~0x00000001);
          imei_ = getDefaultInstance().getImei();
          onChanged();
          return this;
        }
        /**
         * Stores the bytes as given, with no UTF-8 check.
         */
        public Builder setImeiBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
          imei_ = value;
          onChanged();
          return this;
        }

        // optional string number = 2;
        private java.lang.Object number_ = "";
        public boolean hasNumber() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getNumber() {
          java.lang.Object ref = number_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            number_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getNumberBytes() {
          java.lang.Object ref = number_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            number_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Rejects null; use clearNumber to unset.
         */
        public Builder setNumber(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
          number_ = value;
          onChanged();
          return this;
        }
        public Builder clearNumber() {
          bitField0_ = (bitField0_ & ~0x00000002);
          number_ = getDefaultInstance().getNumber();
          onChanged();
          return this;
        }
        public Builder setNumberBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
          number_ = value;
          onChanged();
          return this;
        }

        // optional string carrier_operator = 3;
        private java.lang.Object carrierOperator_ = "";
        public boolean hasCarrierOperator() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getCarrierOperator() {
          java.lang.Object ref = carrierOperator_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            carrierOperator_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getCarrierOperatorBytes() {
          java.lang.Object ref = carrierOperator_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            carrierOperator_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Rejects null; use clearCarrierOperator to unset.
         */
        public Builder setCarrierOperator(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
          carrierOperator_ = value;
          onChanged();
          return this;
        }
        public Builder clearCarrierOperator() {
          bitField0_ = (bitField0_ & ~0x00000004);
          carrierOperator_ = getDefaultInstance().getCarrierOperator();
          onChanged();
          return this;
        }
        public Builder setCarrierOperatorBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
          carrierOperator_ = value;
          onChanged();
          return this;
        }

        // optional string network_type = 4;
        private java.lang.Object networkType_ = "";
        public boolean hasNetworkType() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getNetworkType() {
          java.lang.Object ref = networkType_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            networkType_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getNetworkTypeBytes() {
          java.lang.Object ref = networkType_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            networkType_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Rejects null; use clearNetworkType to unset.
         */
        public Builder setNetworkType(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
          networkType_ = value;
          onChanged();
          return this;
        }
        public Builder clearNetworkType() {
          bitField0_ = (bitField0_ & ~0x00000008);
          networkType_ = getDefaultInstance().getNetworkType();
          onChanged();
          return this;
        }
        public Builder setNetworkTypeBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
          networkType_ = value;
          onChanged();
          return this;
        }

        // repeated .msg.CommonMsg.Property props = 5;
        private java.util.List<CommonMsgProto.CommonMsg.Property> props_ =
          java.util.Collections.emptyList();
        /**
         * Copy-on-write. When props_ is shared (bit 0x10 clear), it is copied into a new ArrayList
         * and the bit is set; later edits reuse that list. Example: after buildPartial shares [a],
         * addProps(b) copies to a new list [a, b], while the built message keeps [a].
         */
        private void ensurePropsIsMutable() {
          if (!((bitField0_ & 0x00000010) == 0x00000010)) {
            props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
            bitField0_ |= 0x00000010;
           }
        }

        /**
         * Null until a nested builder is first requested. Once set, props_ is null and all props
         * access must go through this object.
         */
        private com.google.protobuf.RepeatedFieldBuilder<
            CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

        /**
         * In list mode the unmodifiable view is live: while this builder keeps editing the same
         * private list, the view shows those edits.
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
        /**
         * Throws IndexOutOfBoundsException for an index outside the current list.
         */
        public CommonMsgProto.CommonMsg.Property getProps(int index) {
          if (propsBuilder_ == null) {
            return props_.get(index);
          } else {
            return propsBuilder_.getMessage(index);
          }
        }
        /**
         * Replaces one element. The index must already exist, since List.set does not grow the
         * list.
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
         * Builds the given builder now and stores the result, so later edits to builderForValue
         * are not seen. build throws if that Property has no key.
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
         * Appends one Property; in list mode null is rejected before the list is copied or
         * changed.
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
        /**
         * Inserts at index and shifts later elements right; index may equal the size, which
         * appends.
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
         * The builder is built at once and must have a key, or build throws
         * UninitializedMessageException before anything is added.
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
        /**
         * Appends every element of values, in iteration order, to the now private list or to the
         * field builder.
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
         * Returns props to the shared empty list and clears the ownership bit; in field-builder
         * mode the field builder is emptied instead.
         */
        public Builder clearProps() {
          if (propsBuilder_ == null) {
            props_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
            onChanged();
          } else {
            propsBuilder_.clear();
          }
          return this;
        }
        /**
         * Removes one element and shifts the rest left; throws IndexOutOfBoundsException for a
         * missing index.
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
         * Switches this builder into field-builder mode for good and returns a nested builder
         * linked to element index, so edits to it show up in the next build.
         */
        public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(
            int index) {
          return getPropsFieldBuilder().getBuilder(index);
        }
        /**
         * In field-builder mode, returns whichever of the element's message or live builder is
         * current, without forcing a build; in list mode, returns the stored message.
         */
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
         * Appends a new element that starts from the default Property, which has no key, so this
         * builder cannot build until setKey is called on the returned builder.
         */
        public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder() {
          return getPropsFieldBuilder().addBuilder(
              CommonMsgProto.CommonMsg.Property.getDefaultInstance());
        }
        /**
         * Inserts at index instead of appending; the same missing-key rule as addPropsBuilder()
         * applies.
         */
        public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder(
            int index) {
          return getPropsFieldBuilder().addBuilder(
              index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
        }
        /**
         * Forces field-builder mode and returns the live builders of all elements.
         */
        public java.util.List<CommonMsgProto.CommonMsg.Property.Builder>
             getPropsBuilderList() {
          return getPropsFieldBuilder().getBuilderList();
        }
        /**
         * Creates the field builder from the current list and tells it whether this builder owns
         * that list, so it copies before changing a shared one. It also passes the parent hook and
         * clean flag so edits propagate. props_ is then set to null so no code reads the stale
         * list.
         */
        private com.google.protobuf.RepeatedFieldBuilder<
            CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>
            getPropsFieldBuilder() {
          if (propsBuilder_ == null) {
            propsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                  CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                    props_,
                    ((bitField0_ & 0x00000010) == 0x00000010),
                    getParentForChildren(),
                    isClean());
            props_ = null;
          }
          return propsBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:msg.CommonMsg.SimCard)
      }

      static {
        // Builds the shared empty SimCard: four empty strings and the shared empty list.
        defaultInstance = new SimCard(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:msg.CommonMsg.SimCard)
    }

    /**
     * Read view shared by Action and its Builder. current_time and action_name are required,
     * action_des is optional, and props is a list.
     */
    public interface ActionOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      // required uint64 current_time = 1;
      boolean hasCurrentTime();
      long getCurrentTime();

      // required string action_name = 2;
      boolean hasActionName();
      String getActionName();
      ByteString
          getActionNameBytes();

      // optional string action_des = 3;
      boolean hasActionDes();
      String getActionDes();
      ByteString
          getActionDesBytes();

      // repeated .msg.CommonMsg.Property props = 4;
      java.util.List<CommonMsgProto.CommonMsg.Property>
          getPropsList();
      CommonMsgProto.CommonMsg.Property getProps(int index);
      int getPropsCount();
      java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
          getPropsOrBuilderList();
      CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index);
    }
    /**
     * Holds a required unsigned 64-bit current_time, a required action_name, an optional
     * action_des and a list of Property elements. It is initialized only when both required fields
     * are present and every prop has a key.
     */
    public static final class Action extends
        com.google.protobuf.GeneratedMessage
        implements ActionOrBuilder {
      // Use Action.newBuilder() to construct.
      private Action(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private Action(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final Action defaultInstance;
      public static Action getDefaultInstance() {
        return defaultInstance;
      }

      public Action getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private Action(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        // Local ownership flag for props, bit 0x08 here. It is set when the parse has replaced the
        // shared empty list with a fresh ArrayList.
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
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is (1 << 3) | 0, field 1 as a varint. readUInt64 keeps all 64 bits, so
              // values from 2^63 up are stored as negative longs.
              case 8: {
                bitField0_ |= 0x00000001;
                currentTime_ = input.readUInt64();
                break;
              }
              // Tag 18, field 2 length-delimited; kept raw until getActionName decodes it.
              case 18: {
                bitField0_ |= 0x00000002;
                actionName_ = input.readBytes();
                break;
              }
              // Tag 26, field 3 length-delimited.
              case 26: {
                bitField0_ |= 0x00000004;
                actionDes_ = input.readBytes();
                break;
              }
              // Tag 34 is (4 << 3) | 2; each occurrence appends one Property in wire order.
              case 34: {
                if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                  props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>();
                  mutable_bitField0_ |= 0x00000008;
                }
                // The nested parse does not check keys; Action.parseFrom checks them all afterward
                // through isInitialized.
                props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Wraps the list even after a failure, keeping the unfinished message unmodifiable.
          if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
            props_ = java.util.Collections.unmodifiableList(props_);
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Nested type 3 of CommonMsg.
        return CommonMsgProto.internal_static_msg_CommonMsg_Action_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Action_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CommonMsgProto.CommonMsg.Action.class, CommonMsgProto.CommonMsg.Action.Builder.class);
      }

      public static com.google.protobuf.Parser<Action> PARSER =
          new com.google.protobuf.AbstractParser<Action>() {
        public Action parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new Action(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<Action> getParserForType() {
        return PARSER;
      }

      /**
       * Presence bits: 0x01 current_time, 0x02 action_name, 0x04 action_des; props has none.
       */
      private int bitField0_;
      // required uint64 current_time = 1;
      public static final int CURRENT_TIME_FIELD_NUMBER = 1;
      /**
       * An unsigned 64-bit value held in a signed long. Values of 2^63 and more read as negative,
       * so callers that compare or print it as unsigned need Long's unsigned helpers.
       */
      private long currentTime_;
      public boolean hasCurrentTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getCurrentTime() {
        return currentTime_;
      }

      // required string action_name = 2;
      public static final int ACTION_NAME_FIELD_NUMBER = 2;
      private java.lang.Object actionName_;
      public boolean hasActionName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Caches the decoded name only when the bytes are valid UTF-8.
       */
      public String getActionName() {
        java.lang.Object ref = actionName_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            actionName_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes and caches once for the write path.
       */
      public ByteString
          getActionNameBytes() {
        java.lang.Object ref = actionName_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          actionName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional string action_des = 3;
      public static final int ACTION_DES_FIELD_NUMBER = 3;
      private java.lang.Object actionDes_;
      public boolean hasActionDes() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Same lazy decoding and caching rules as getActionName.
       */
      public String getActionDes() {
        java.lang.Object ref = actionDes_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            actionDes_ = s;
          }
          return s;
        }
      }
      public ByteString
          getActionDesBytes() {
        java.lang.Object ref = actionDes_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          actionDes_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // repeated .msg.CommonMsg.Property props = 4;
      public static final int PROPS_FIELD_NUMBER = 4;
      /**
       * Shared empty list or an unmodifiable wrapper, returned to callers directly.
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
       * 0, "", "" and the shared empty list, with no presence bits set.
       */
      private void initFields() {
        currentTime_ = 0L;
        actionName_ = "";
        actionDes_ = "";
        props_ = java.util.Collections.emptyList();
      }
      private byte memoizedIsInitialized = -1;
      /**
       * Cached result: -1 means not computed, 0 false, 1 true.
       */
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Presence decides: a current_time explicitly set to 0 passes, while one never set fails,
        // even though getCurrentTime returns 0 in both cases.
        if (!hasCurrentTime()) {
          memoizedIsInitialized = 0;
          return false;
        }
        // An empty action_name that was set counts as present.
        if (!hasActionName()) {
          memoizedIsInitialized = 0;
          return false;
        }
        // Stops at the first keyless prop.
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
        // Fills the size cache, including each prop's size, before writeMessage needs the length
        // prefixes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // writeUInt64 writes the long as an unsigned varint, so a negative value takes ten bytes
          // after the tag.
          output.writeUInt64(1, currentTime_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBytes(2, getActionNameBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeBytes(3, getActionDesBytes());
        }
        // Props are written in list order with tag 34.
        for (int i = 0; i < props_.size(); i++) {
          output.writeMessage(4, props_.get(i));
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Worked example: current_time 1000000000000 needs 40 bits, which is six 7-bit varint
        // groups, so it costs 1 tag byte + 6 = 7. action_name "open" adds 1 + 1 + 4 = 6. The total
        // is 13 without props.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt64Size(1, currentTime_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(2, getActionNameBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(3, getActionDesBytes());
        }
        // Each element adds its tag, its varint length and its own cached size.
        for (int i = 0; i < props_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(4, props_.get(i));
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
       * Throws when current_time or action_name is missing, or when any prop lacks a key, even if
       * the bytes are well formed.
       */
      public static Action parseFrom(ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Action parseFrom(
          ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Action parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Action parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Action parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Action parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Length-prefixed variant; returns null when the stream ends before the prefix.
       */
      public static Action parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static Action parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static Action parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Action parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * A new builder lacks both required fields, so build fails until setCurrentTime and
       * setActionName are called.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(CommonMsgProto.CommonMsg.Action prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Same two-mode props handling as SimCard.Builder, with bit 0x08 as the ownership flag.
       * build enforces both required fields and every prop's key.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements CommonMsgProto.CommonMsg.ActionOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Action_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Action_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  CommonMsgProto.CommonMsg.Action.class, CommonMsgProto.CommonMsg.Action.Builder.class);
        }

        // Construct using CommonMsgProto.CommonMsg.Action.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * Creates the props field builder eagerly only under the library's alwaysUseFieldBuilders
         * flag.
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
         * Clears all fields and bits; afterwards build fails until both required fields are set
         * again.
         */
        public Builder clear() {
          super.clear();
          currentTime_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          actionName_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          actionDes_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          if (propsBuilder_ == null) {
            props_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            propsBuilder_.clear();
          }
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Action_descriptor;
        }

        public CommonMsgProto.CommonMsg.Action getDefaultInstanceForType() {
          return CommonMsgProto.CommonMsg.Action.getDefaultInstance();
        }

        /**
         * Example: a builder with action_name "open" but no current_time throws
         * UninitializedMessageException here, while buildPartial returns an Action whose
         * hasCurrentTime is false.
         */
        public CommonMsgProto.CommonMsg.Action build() {
          CommonMsgProto.CommonMsg.Action result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies three presence bits and the values, then hands props over without copying the
         * elements.
         */
        public CommonMsgProto.CommonMsg.Action buildPartial() {
          CommonMsgProto.CommonMsg.Action result = new CommonMsgProto.CommonMsg.Action(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.currentTime_ = currentTime_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.actionName_ = actionName_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.actionDes_ = actionDes_;
          // List mode: an owned list is wrapped and the ownership bit cleared, so the built Action
          // and this builder share it until the builder's next edit copies it.
          if (propsBuilder_ == null) {
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              props_ = java.util.Collections.unmodifiableList(props_);
              bitField0_ = (bitField0_ & ~0x00000008);
            }
            result.props_ = props_;
          } else {
            result.props_ = propsBuilder_.build();
          }
          // Bit 0x08 is not copied, since it has no meaning in the message.
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof CommonMsgProto.CommonMsg.Action) {
            return mergeFrom((CommonMsgProto.CommonMsg.Action)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Present fields of other overwrite, and props are appended. Example: a builder with
         * current_time 5 and props [a], merged with an Action holding current_time 9 and props
         * [b], ends with current_time 9 and props [a, b].
         */
        public Builder mergeFrom(CommonMsgProto.CommonMsg.Action other) {
          if (other == CommonMsgProto.CommonMsg.Action.getDefaultInstance()) return this;
          if (other.hasCurrentTime()) {
            // The setter sets the bit and calls onChanged together.
            setCurrentTime(other.getCurrentTime());
          }
          if (other.hasActionName()) {
            bitField0_ |= 0x00000002;
            // Copied raw, without decoding.
            actionName_ = other.actionName_;
            onChanged();
          }
          if (other.hasActionDes()) {
            bitField0_ |= 0x00000004;
            actionDes_ = other.actionDes_;
            onChanged();
          }
          if (propsBuilder_ == null) {
            if (!other.props_.isEmpty()) {
              // Adopts other's list without copying when this builder has none yet, and clears the
              // ownership bit.
              if (props_.isEmpty()) {
                props_ = other.props_;
                bitField0_ = (bitField0_ & ~0x00000008);
              } else {
                // Copies a shared list before appending to it.
                ensurePropsIsMutable();
                props_.addAll(other.props_);
              }
              onChanged();
            }
          } else {
            if (!other.props_.isEmpty()) {
              // An empty field builder is discarded so other's list can be adopted as is.
              if (propsBuilder_.isEmpty()) {
                propsBuilder_.dispose();
                propsBuilder_ = null;
                props_ = other.props_;
                bitField0_ = (bitField0_ & ~0x00000008);
                propsBuilder_ =
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getPropsFieldBuilder() : null;
              } else {
                propsBuilder_.addAllMessages(other.props_);
              }
            }
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        /**
         * Evaluated fresh on every call: both required fields first, then each prop's key.
         */
        public final boolean isInitialized() {
          if (!hasCurrentTime()) {

            return false;
          }
          if (!hasActionName()) {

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
         * Merges what was parsed even when parsing fails partway, then rethrows.
         */
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          CommonMsgProto.CommonMsg.Action parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (CommonMsgProto.CommonMsg.Action) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Bits 0x01 to 0x04 mirror the message's presence bits; 0x08 means props_ is a private
         * ArrayList.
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
        /**
         * Accepts any long. Negative values stand for unsigned values from 2^63 up and are written
         * as ten-byte varints.
         */
        public Builder setCurrentTime(long value) {
          bitField0_ |= 0x00000001;
          currentTime_ = value;
          onChanged();
          return this;
        }
        /**
         * Makes the builder uninitialized again until a new time is set.
         */
        public Builder clearCurrentTime() {
          bitField0_ = (bitField0_ & ~0x00000001);
          currentTime_ = 0L;
          onChanged();
          return this;
        }

        // required string action_name = 2;
        private java.lang.Object actionName_ = "";
        public boolean hasActionName() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Always caches the decoded String.
         */
        public String getActionName() {
          java.lang.Object ref = actionName_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            actionName_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getActionNameBytes() {
          java.lang.Object ref = actionName_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            actionName_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Null is rejected; an empty name is accepted and satisfies the required check.
         */
        public Builder setActionName(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
          actionName_ = value;
          onChanged();
          return this;
        }
        /**
         * Makes the builder uninitialized until a new name is set.
         */
        public Builder clearActionName() {
          bitField0_ = (bitField0_ & ~0x00000002);
          actionName_ = getDefaultInstance().getActionName();
          onChanged();
          return this;
        }
        /**
         * Accepts any bytes, unvalidated; presence alone satisfies the required check.
         */
        public Builder setActionNameBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
          actionName_ = value;
          onChanged();
          return this;
        }

        // optional string action_des = 3;
        private java.lang.Object actionDes_ = "";
        public boolean hasActionDes() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getActionDes() {
          java.lang.Object ref = actionDes_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            actionDes_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getActionDesBytes() {
          java.lang.Object ref = actionDes_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            actionDes_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Rejects null; use clearActionDes to unset.
         */
        public Builder setActionDes(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
          actionDes_ = value;
          onChanged();
          return this;
        }
        public Builder clearActionDes() {
          bitField0_ = (bitField0_ & ~0x00000004);
          actionDes_ = getDefaultInstance().getActionDes();
          onChanged();
          return this;
        }
        public Builder setActionDesBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
          actionDes_ = value;
          onChanged();
          return this;
        }

        // repeated .msg.CommonMsg.Property props = 4;
        private java.util.List<CommonMsgProto.CommonMsg.Property> props_ =
          java.util.Collections.emptyList();
        /**
         * Copy-on-write guard for props, bit 0x08: copies a shared list into a fresh ArrayList
         * once, then lets later edits reuse it.
         */
        private void ensurePropsIsMutable() {
          if (!((bitField0_ & 0x00000008) == 0x00000008)) {
            props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
            bitField0_ |= 0x00000008;
           }
        }

        /**
         * Null until a nested builder is requested; afterwards props_ is null and this object
         * holds all elements.
         */
        private com.google.protobuf.RepeatedFieldBuilder<
            CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

        /**
         * Unmodifiable view in list mode, live while the same private list keeps being edited.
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
         * Builds builderForValue immediately and throws if it has no key; later edits to it are
         * not seen.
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
         * In list mode, null is rejected before the list is touched.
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
         * Builds and appends; a keyless builder throws before anything is added.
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
        /**
         * Appends all values in iteration order.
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
         * Resets to the shared empty list, or empties the field builder if one exists.
         */
        public Builder clearProps() {
          if (propsBuilder_ == null) {
            props_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000008);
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
        /**
         * Permanently switches to field-builder mode and returns a builder linked to the element.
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
         * The new element starts without a key, so the Action cannot build until that builder's
         * key is set.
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
         * Hands the current list and its ownership bit to a new field builder, then nulls props_
         * so only the field builder holds the elements.
         */
        private com.google.protobuf.RepeatedFieldBuilder<
            CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>
            getPropsFieldBuilder() {
          if (propsBuilder_ == null) {
            propsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                  CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                    props_,
                    ((bitField0_ & 0x00000008) == 0x00000008),
                    getParentForChildren(),
                    isClean());
            props_ = null;
          }
          return propsBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:msg.CommonMsg.Action)
      }

      static {
        // Shared empty Action. It lacks both required fields, so its isInitialized is false.
        defaultInstance = new Action(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:msg.CommonMsg.Action)
    }

    /**
     * Read view shared by Ad and its Builder: ad_id is required, ad_len is optional, and props is
     * a list.
     */
    public interface AdOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      // required string ad_id = 1;
      boolean hasAdId();
      String getAdId();
      ByteString
          getAdIdBytes();

      // optional uint32 ad_len = 2;
      boolean hasAdLen();
      int getAdLen();

      // repeated .msg.CommonMsg.Property props = 3;
      java.util.List<CommonMsgProto.CommonMsg.Property>
          getPropsList();
      CommonMsgProto.CommonMsg.Property getProps(int index);
      int getPropsCount();
      java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
          getPropsOrBuilderList();
      CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index);
    }
    /**
     * A required string ad_id, an optional unsigned 32-bit ad_len and a list of Property elements.
     * It is initialized only when ad_id is present and every prop has a key.
     */
    public static final class Ad extends
        com.google.protobuf.GeneratedMessage
        implements AdOrBuilder {
      // Use Ad.newBuilder() to construct.
      private Ad(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private Ad(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final Ad defaultInstance;
      public static Ad getDefaultInstance() {
        return defaultInstance;
      }

      public Ad getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private Ad(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        // Local ownership flag for props, bit 0x04 in this type.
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
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10, field 1 length-delimited; the id stays as bytes until getAdId decodes it.
              case 10: {
                bitField0_ |= 0x00000001;
                adId_ = input.readBytes();
                break;
              }
              // Tag 16, field 2 varint. readUInt32 keeps 32 bits, so 4294967295 reads as -1.
              case 16: {
                bitField0_ |= 0x00000002;
                adLen_ = input.readUInt32();
                break;
              }
              // Tag 26 is (3 << 3) | 2; each occurrence appends one Property in wire order.
              case 26: {
                if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                  props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>();
                  mutable_bitField0_ |= 0x00000004;
                }
                // Nested Property parsing skips the key check; Ad.parseFrom applies it to all
                // elements afterward.
                props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Wraps the list in finally, so even an unfinished Ad holds an unmodifiable list.
          if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
            props_ = java.util.Collections.unmodifiableList(props_);
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Nested type 4 of CommonMsg.
        return CommonMsgProto.internal_static_msg_CommonMsg_Ad_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Ad_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CommonMsgProto.CommonMsg.Ad.class, CommonMsgProto.CommonMsg.Ad.Builder.class);
      }

      public static com.google.protobuf.Parser<Ad> PARSER =
          new com.google.protobuf.AbstractParser<Ad>() {
        public Ad parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new Ad(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<Ad> getParserForType() {
        return PARSER;
      }

      /**
       * Presence bits: 0x01 ad_id, 0x02 ad_len; props has none.
       */
      private int bitField0_;
      // required string ad_id = 1;
      public static final int AD_ID_FIELD_NUMBER = 1;
      private java.lang.Object adId_;
      public boolean hasAdId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Caches the decoded id only when it is valid UTF-8, so invalid bytes are written back
       * unchanged.
       */
      public String getAdId() {
        java.lang.Object ref = adId_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            adId_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes and caches for the write path.
       */
      public ByteString
          getAdIdBytes() {
        java.lang.Object ref = adId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          adId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional uint32 ad_len = 2;
      public static final int AD_LEN_FIELD_NUMBER = 2;
      /**
       * An unsigned 32-bit value in a signed int; values from 2147483648 up read as negative.
       */
      private int adLen_;
      public boolean hasAdLen() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getAdLen() {
        return adLen_;
      }

      // repeated .msg.CommonMsg.Property props = 3;
      public static final int PROPS_FIELD_NUMBER = 3;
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
       * "", 0 and the shared empty list, with no presence bits.
       */
      private void initFields() {
        adId_ = "";
        adLen_ = 0;
        props_ = java.util.Collections.emptyList();
      }
      private byte memoizedIsInitialized = -1;
      /**
       * Cached: -1 means not computed, 0 false, 1 true.
       */
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // An ad_id set to "" passes; an ad_id never set fails.
        if (!hasAdId()) {
          memoizedIsInitialized = 0;
          return false;
        }
        // Stops at the first keyless prop.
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
        // Fills all cached sizes, including the props', before writeMessage reads them for length
        // prefixes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeBytes(1, getAdIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          // Unsigned varint encoding, so -1 takes five bytes.
          output.writeUInt32(2, adLen_);
        }
        for (int i = 0; i < props_.size(); i++) {
          output.writeMessage(3, props_.get(i));
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Worked example: ad_id "a1" costs 1 + 1 + 2 = 4 bytes and ad_len 15 costs 1 + 1 = 2, so 6
        // without props. An ad_len of 300 would cost 3 instead of 2.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(1, getAdIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt32Size(2, adLen_);
        }
        // Each element adds its tag, its varint length and its own size.
        for (int i = 0; i < props_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(3, props_.get(i));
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
       * Throws when ad_id is missing or any prop lacks a key.
       */
      public static Ad parseFrom(ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Ad parseFrom(
          ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Ad parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Ad parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Ad parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Ad parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Length-prefixed variant; returns null at a clean end of stream.
       */
      public static Ad parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static Ad parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static Ad parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Ad parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * A new builder lacks ad_id, so build fails until setAdId or setAdIdBytes is called.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(CommonMsgProto.CommonMsg.Ad prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Same two-mode props handling as the other list-holding builders, with bit 0x04 as the
       * ownership flag.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements CommonMsgProto.CommonMsg.AdOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Ad_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Ad_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  CommonMsgProto.CommonMsg.Ad.class, CommonMsgProto.CommonMsg.Ad.Builder.class);
        }

        // Construct using CommonMsgProto.CommonMsg.Ad.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getPropsFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Clears both fields and bits and resets props in whichever mode is active.
         */
        public Builder clear() {
          super.clear();
          adId_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          adLen_ = 0;
          bitField0_ = (bitField0_ & ~0x00000002);
          if (propsBuilder_ == null) {
            props_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            propsBuilder_.clear();
          }
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Ad_descriptor;
        }

        public CommonMsgProto.CommonMsg.Ad getDefaultInstanceForType() {
          return CommonMsgProto.CommonMsg.Ad.getDefaultInstance();
        }

        /**
         * Throws when ad_id is missing or any prop has no key.
         */
        public CommonMsgProto.CommonMsg.Ad build() {
          CommonMsgProto.CommonMsg.Ad result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies two presence bits and values, then shares props with the new Ad.
         */
        public CommonMsgProto.CommonMsg.Ad buildPartial() {
          CommonMsgProto.CommonMsg.Ad result = new CommonMsgProto.CommonMsg.Ad(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.adId_ = adId_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.adLen_ = adLen_;
          // List mode: wraps an owned list and drops ownership, so the builder copies before its
          // next edit.
          if (propsBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              props_ = java.util.Collections.unmodifiableList(props_);
              bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.props_ = props_;
          } else {
            result.props_ = propsBuilder_.build();
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof CommonMsgProto.CommonMsg.Ad) {
            return mergeFrom((CommonMsgProto.CommonMsg.Ad)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Present fields of other overwrite, and props are appended after the existing ones.
         */
        public Builder mergeFrom(CommonMsgProto.CommonMsg.Ad other) {
          if (other == CommonMsgProto.CommonMsg.Ad.getDefaultInstance()) return this;
          if (other.hasAdId()) {
            bitField0_ |= 0x00000001;
            adId_ = other.adId_;
            onChanged();
          }
          if (other.hasAdLen()) {
            // Goes through setAdLen, so the bit and onChanged happen together.
            setAdLen(other.getAdLen());
          }
          if (propsBuilder_ == null) {
            if (!other.props_.isEmpty()) {
              // Adopts other's unmodifiable list without copying when this builder has none.
              if (props_.isEmpty()) {
                props_ = other.props_;
                bitField0_ = (bitField0_ & ~0x00000004);
              } else {
                ensurePropsIsMutable();
                props_.addAll(other.props_);
              }
              onChanged();
            }
          } else {
            if (!other.props_.isEmpty()) {
              // An empty field builder is dropped so other's list can be taken as is.
              if (propsBuilder_.isEmpty()) {
                propsBuilder_.dispose();
                propsBuilder_ = null;
                props_ = other.props_;
                bitField0_ = (bitField0_ & ~0x00000004);
                propsBuilder_ =
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getPropsFieldBuilder() : null;
              } else {
                propsBuilder_.addAllMessages(other.props_);
              }
            }
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        /**
         * Recomputed on each call: ad_id presence first, then each prop's key.
         */
        public final boolean isInitialized() {
          if (!hasAdId()) {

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
         * Merges partial results before rethrowing a parse error.
         */
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          CommonMsgProto.CommonMsg.Ad parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (CommonMsgProto.CommonMsg.Ad) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * 0x01 ad_id and 0x02 ad_len mirror the message; 0x04 means props_ is a private ArrayList.
         */
        private int bitField0_;

        // required string ad_id = 1;
        private java.lang.Object adId_ = "";
        public boolean hasAdId() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Always caches the decoded String.
         */
        public String getAdId() {
          java.lang.Object ref = adId_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            adId_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getAdIdBytes() {
          java.lang.Object ref = adId_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            adId_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Null is rejected; "" is accepted and counts as present.
         */
        public Builder setAdId(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
          adId_ = value;
          onChanged();
          return this;
        }
        /**
         * Makes the builder uninitialized until a new id is set.
         */
        public Builder clearAdId() {
          bitField0_ = (bitField0_ & ~0x00000001);
          adId_ = getDefaultInstance().getAdId();
          onChanged();
          return this;
        }
        public Builder setAdIdBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
          adId_ = value;
          onChanged();
          return this;
        }

        // optional uint32 ad_len = 2;
        private int adLen_ ;
        public boolean hasAdLen() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getAdLen() {
          return adLen_;
        }
        /**
         * Accepts any int; negatives stand for unsigned values from 2147483648 up.
         */
        public Builder setAdLen(int value) {
          bitField0_ |= 0x00000002;
          adLen_ = value;
          onChanged();
          return this;
        }
        public Builder clearAdLen() {
          bitField0_ = (bitField0_ & ~0x00000002);
          adLen_ = 0;
          onChanged();
          return this;
        }

        // repeated .msg.CommonMsg.Property props = 3;
        private java.util.List<CommonMsgProto.CommonMsg.Property> props_ =
          java.util.Collections.emptyList();
        /**
         * Copy-on-write guard for props under bit 0x04.
         */
        private void ensurePropsIsMutable() {
          if (!((bitField0_ & 0x00000004) == 0x00000004)) {
            props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
            bitField0_ |= 0x00000004;
           }
        }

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
        public Builder clearProps() {
          if (propsBuilder_ == null) {
            props_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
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
        /**
         * Switches to field-builder mode for the rest of this builder's life.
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
         * The new element has no key, so the Ad cannot build until it gets one.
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
         * Builds the field builder from the current list and ownership bit, then nulls props_.
         */
        private com.google.protobuf.RepeatedFieldBuilder<
            CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>
            getPropsFieldBuilder() {
          if (propsBuilder_ == null) {
            propsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                  CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                    props_,
                    ((bitField0_ & 0x00000004) == 0x00000004),
                    getParentForChildren(),
                    isClean());
            props_ = null;
          }
          return propsBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:msg.CommonMsg.Ad)
      }

      static {
        // Shared empty Ad. It lacks ad_id, so its isInitialized is false.
        defaultInstance = new Ad(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:msg.CommonMsg.Ad)
    }

    /**
     * Read view of Summary and its Builder: just the props list.
     */
    public interface SummaryOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      // repeated .msg.CommonMsg.Property props = 1;
      java.util.List<CommonMsgProto.CommonMsg.Property>
          getPropsList();
      CommonMsgProto.CommonMsg.Property getProps(int index);
      int getPropsCount();
      java.util.List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
          getPropsOrBuilderList();
      CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index);
    }
    /**
     * Only a list of Property elements, with no presence bits at all. It is initialized when every
     * element has a key, so an empty Summary is valid.
     */
    public static final class Summary extends
        com.google.protobuf.GeneratedMessage
        implements SummaryOrBuilder {
      // Use Summary.newBuilder() to construct.
      private Summary(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private Summary(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final Summary defaultInstance;
      public static Summary getDefaultInstance() {
        return defaultInstance;
      }

      public Summary getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private Summary(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        // Local ownership flag for props, bit 0x01 here.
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
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is (1 << 3) | 2; each occurrence appends one Property.
              case 10: {
                if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                  props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>();
                  mutable_bitField0_ |= 0x00000001;
                }
                // The nested parse skips the key check; Summary.parseFrom applies it afterward.
                props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Wraps the list even after a failure.
          if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
            props_ = java.util.Collections.unmodifiableList(props_);
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Nested type 5 of CommonMsg.
        return CommonMsgProto.internal_static_msg_CommonMsg_Summary_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Summary_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CommonMsgProto.CommonMsg.Summary.class, CommonMsgProto.CommonMsg.Summary.Builder.class);
      }

      public static com.google.protobuf.Parser<Summary> PARSER =
          new com.google.protobuf.AbstractParser<Summary>() {
        public Summary parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new Summary(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<Summary> getParserForType() {
        return PARSER;
      }

      // repeated .msg.CommonMsg.Property props = 1;
      public static final int PROPS_FIELD_NUMBER = 1;
      /**
       * Either the shared empty list or an unmodifiable wrapper. There is no bitField0_ because no
       * field needs a presence bit.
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
       * Only props to reset.
       */
      private void initFields() {
        props_ = java.util.Collections.emptyList();
      }
      private byte memoizedIsInitialized = -1;
      /**
       * -1 means not computed, 0 false, 1 true.
       */
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Example: an empty Summary has nothing to check and is valid; one whose only prop lacks a
        // key is not.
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
        // Fills the props' cached sizes before writeMessage reads them.
        getSerializedSize();
        for (int i = 0; i < props_.size(); i++) {
          output.writeMessage(1, props_.get(i));
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      /**
       * Worked example: two props, each holding only key "k", cost 5 bytes each (tag 10, length 3,
       * 3 bytes of nested message), 10 in all.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < props_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, props_.get(i));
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
       * Throws when any prop lacks a key; empty input yields an empty Summary.
       */
      public static Summary parseFrom(ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Summary parseFrom(
          ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Summary parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Summary parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Summary parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Summary parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Returns null at a clean end of stream.
       */
      public static Summary parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static Summary parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static Summary parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Summary parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(CommonMsgProto.CommonMsg.Summary prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Holds only props, in the same two modes as the other list builders. Bit 0x01 of bitField0_
       * is the ownership flag and nothing else.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements CommonMsgProto.CommonMsg.SummaryOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Summary_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Summary_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  CommonMsgProto.CommonMsg.Summary.class, CommonMsgProto.CommonMsg.Summary.Builder.class);
        }

        // Construct using CommonMsgProto.CommonMsg.Summary.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getPropsFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Resets props in whichever mode is active; super.clear() drops unknown fields.
         */
        public Builder clear() {
          super.clear();
          if (propsBuilder_ == null) {
            props_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            propsBuilder_.clear();
          }
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return CommonMsgProto.internal_static_msg_CommonMsg_Summary_descriptor;
        }

        public CommonMsgProto.CommonMsg.Summary getDefaultInstanceForType() {
          return CommonMsgProto.CommonMsg.Summary.getDefaultInstance();
        }

        /**
         * Throws only when some prop lacks a key.
         */
        public CommonMsgProto.CommonMsg.Summary build() {
          CommonMsgProto.CommonMsg.Summary result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * No presence bits to copy; props are shared with the new Summary, as in the other
         * builders.
         */
        public CommonMsgProto.CommonMsg.Summary buildPartial() {
          CommonMsgProto.CommonMsg.Summary result = new CommonMsgProto.CommonMsg.Summary(this);
          int from_bitField0_ = bitField0_;
          if (propsBuilder_ == null) {
            // Wraps an owned list and clears bit 0x01, so the next edit copies rather than
            // changing the built Summary.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              props_ = java.util.Collections.unmodifiableList(props_);
              bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.props_ = props_;
          } else {
            result.props_ = propsBuilder_.build();
          }
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof CommonMsgProto.CommonMsg.Summary) {
            return mergeFrom((CommonMsgProto.CommonMsg.Summary)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Appends other's props after the existing ones. With no props here, other's list is
         * adopted without copying.
         */
        public Builder mergeFrom(CommonMsgProto.CommonMsg.Summary other) {
          if (other == CommonMsgProto.CommonMsg.Summary.getDefaultInstance()) return this;
          if (propsBuilder_ == null) {
            if (!other.props_.isEmpty()) {
              if (props_.isEmpty()) {
                props_ = other.props_;
                bitField0_ = (bitField0_ & ~0x00000001);
              } else {
                ensurePropsIsMutable();
                props_.addAll(other.props_);
              }
              onChanged();
            }
          } else {
            if (!other.props_.isEmpty()) {
              // An empty field builder is dropped so other's list can be taken as is.
              if (propsBuilder_.isEmpty()) {
                propsBuilder_.dispose();
                propsBuilder_ = null;
                props_ = other.props_;
                bitField0_ = (bitField0_ & ~0x00000001);
                propsBuilder_ =
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getPropsFieldBuilder() : null;
              } else {
                propsBuilder_.addAllMessages(other.props_);
              }
            }
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        /**
         * Recomputed on each call, since the builder can change.
         */
        public final boolean isInitialized() {
          for (int i = 0; i < getPropsCount(); i++) {
            if (!getProps(i).isInitialized()) {

              return false;
            }
          }
          return true;
        }

        /**
         * Merges partial results before rethrowing.
         */
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          CommonMsgProto.CommonMsg.Summary parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (CommonMsgProto.CommonMsg.Summary) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Bit 0x01 means props_ is a private ArrayList this builder may edit in place.
         */
        private int bitField0_;

        // repeated .msg.CommonMsg.Property props = 1;
        private java.util.List<CommonMsgProto.CommonMsg.Property> props_ =
          java.util.Collections.emptyList();
        /**
         * Copy-on-write guard: the first edit after sharing copies the list.
         */
        private void ensurePropsIsMutable() {
          if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
            bitField0_ |= 0x00000001;
           }
        }

        private com.google.protobuf.RepeatedFieldBuilder<
            CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

        /**
         * Live unmodifiable view in list mode.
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
         * Null is rejected before the list is copied or changed.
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
         * Built immediately; a keyless builder throws before anything is added.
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
            super.addAll(values, props_);
            onChanged();
          } else {
            propsBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * Returns to the shared empty list, or empties the field builder.
         */
        public Builder clearProps() {
          if (propsBuilder_ == null) {
            props_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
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
        /**
         * Switches to field-builder mode for good.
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
         * The new element starts without a key.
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
         * Moves the list into a new field builder and nulls props_.
         */
        private com.google.protobuf.RepeatedFieldBuilder<
            CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>
            getPropsFieldBuilder() {
          if (propsBuilder_ == null) {
            propsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                  CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                    props_,
                    ((bitField0_ & 0x00000001) == 0x00000001),
                    getParentForChildren(),
                    isClean());
            props_ = null;
          }
          return propsBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:msg.CommonMsg.Summary)
      }

      static {
        // Shared empty Summary. With no props, it is initialized.
        defaultInstance = new Summary(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:msg.CommonMsg.Summary)
    }

    /**
     * Nothing to reset, because CommonMsg declares no fields.
     */
    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Always true, since there is nothing to require; the nested types are validated only in their
     * own messages.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only the unknown fields kept from parsing or merging.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Worked example: input holding one unknown varint field 1 with value 5 keeps its 2 bytes (tag
     * 8, value 5), so the size is 2. Empty input gives 0.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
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
     * Any well-formed input parses, with every field kept as unknown; only malformed bytes throw.
     */
    public static CommonMsg parseFrom(ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CommonMsg parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonMsg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CommonMsg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonMsg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CommonMsg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Returns null at a clean end of stream; otherwise reads one length-prefixed message.
     */
    public static CommonMsg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static CommonMsg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CommonMsg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CommonMsg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder holds nothing but an empty unknown-field set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(CommonMsgProto.CommonMsg prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Has no field setters; its state changes only through mergeFrom and the superclass's
     * unknown-field methods.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements CommonMsgProto.CommonMsgOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return CommonMsgProto.internal_static_msg_CommonMsg_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CommonMsgProto.CommonMsg.class, CommonMsgProto.CommonMsg.Builder.class);
      }

      // Construct using CommonMsgProto.CommonMsg.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Drops the unknown fields, the only state this builder holds.
       */
      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CommonMsgProto.internal_static_msg_CommonMsg_descriptor;
      }

      public CommonMsgProto.CommonMsg getDefaultInstanceForType() {
        return CommonMsgProto.CommonMsg.getDefaultInstance();
      }

      /**
       * Never throws for missing fields, since isInitialized is always true.
       */
      public CommonMsgProto.CommonMsg build() {
        CommonMsgProto.CommonMsg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The constructor takes the unknown fields from this builder; nothing else is copied.
       */
      public CommonMsgProto.CommonMsg buildPartial() {
        CommonMsgProto.CommonMsg result = new CommonMsgProto.CommonMsg(this);
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof CommonMsgProto.CommonMsg) {
          return mergeFrom((CommonMsgProto.CommonMsg)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merging another CommonMsg only merges its unknown fields.
       */
      public Builder mergeFrom(CommonMsgProto.CommonMsg other) {
        if (other == CommonMsgProto.CommonMsg.getDefaultInstance()) return this;
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses into a temporary CommonMsg and merges its unknown fields, including those read
       * before a failure.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        CommonMsgProto.CommonMsg parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (CommonMsgProto.CommonMsg) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      // @@protoc_insertion_point(builder_scope:msg.CommonMsg)
    }

    static {
      defaultInstance = new CommonMsg(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:msg.CommonMsg)
  }

  /**
   * Set by the assigner in the static block below and read by every CommonMsg descriptor getter;
   * null until that block has run.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_CommonMsg_descriptor;
  /**
   * Accessor table with no field names, since CommonMsg has no fields.
   */
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_CommonMsg_fieldAccessorTable;
  /**
   * Descriptor for nested type 0, with the same lifetime as the other internal_static fields.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_CommonMsg_Version_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_CommonMsg_Version_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_CommonMsg_Property_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_CommonMsg_Property_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_CommonMsg_SimCard_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_CommonMsg_SimCard_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_CommonMsg_Action_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_CommonMsg_Action_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_CommonMsg_Ad_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_CommonMsg_Ad_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_CommonMsg_Summary_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_CommonMsg_Summary_fieldAccessorTable;

  /**
   * Returns the parsed file descriptor; reading it forces the static block to run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned inside the assigner callback rather than at declaration, because it exists only once
   * the serialized schema has been parsed.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema for the whole file, split into string pieces that the library joins and
    // parses. The nested-type order in it must match the get(0) to get(5) indices and the accessor
    // names below.
    String[] descriptorData = {
      "\n\017CommonMsg.proto\022\003msg\"\220\004\n\tCommonMsg\032V\n\007" +
      "Version\022\017\n\007version\030\001 \001(\t\022\r\n\005major\030\002 \001(\r\022" +
      "\r\n\005minor\030\003 \001(\r\022\r\n\005patch\030\004 \001(\r\022\r\n\005build\030\005" +
      " \001(\t\0329\n\010Property\022\013\n\003key\030\001 \002(\t\022\r\n\005value\030\002" +
      " \001(\t\022\021\n\tint_value\030\003 \001(\005\032\177\n\007SimCard\022\014\n\004im" +
      "ei\030\001 \001(\t\022\016\n\006number\030\002 \001(\t\022\030\n\020carrier_oper" +
      "ator\030\003 \001(\t\022\024\n\014network_type\030\004 \001(\t\022&\n\005prop" +
      "s\030\005 \003(\0132\027.msg.CommonMsg.Property\032o\n\006Acti" +
      "on\022\024\n\014current_time\030\001 \002(\004\022\023\n\013action_name\030" +
      "\002 \002(\t\022\022\n\naction_des\030\003 \001(\t\022&\n\005props\030\004 \003(\013",
      "2\027.msg.CommonMsg.Property\032K\n\002Ad\022\r\n\005ad_id" +
      "\030\001 \002(\t\022\016\n\006ad_len\030\002 \001(\r\022&\n\005props\030\003 \003(\0132\027." +
      "msg.CommonMsg.Property\0321\n\007Summary\022&\n\005pro" +
      "ps\030\001 \003(\0132\027.msg.CommonMsg.PropertyB,\n\032com" +
      ".letv.tracker.msg.protoB\016CommonMsgProto"
    };
    // Callback run once the FileDescriptor is built. It fills every static descriptor and accessor
    // table in the order their positions in the schema require.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // Assigned first, because the next statement reads it back through getDescriptor().
          descriptor = root;
          // Index 0 is the file's only top-level message type.
          internal_static_msg_CommonMsg_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Empty name list, because CommonMsg has no fields to bind.
          internal_static_msg_CommonMsg_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_CommonMsg_descriptor,
              new String[] { });
          // Nested indices follow the declaration order in the schema: 0 Version, 1 Property, 2
          // SimCard, 3 Action, 4 Ad, 5 Summary. Reordering nested types in the schema without
          // changing these indices would give a class the wrong descriptor.
          internal_static_msg_CommonMsg_Version_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(0);
          // Each name is the camel-case stem the reflective table uses to look up methods such as
          // hasVersion, getVersion and setVersion, listed in field-number order. Renaming one of
          // those methods breaks reflective access to that field.
          internal_static_msg_CommonMsg_Version_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_CommonMsg_Version_descriptor,
              new String[] { "Version", "Major", "Minor", "Patch", "Build", });
          internal_static_msg_CommonMsg_Property_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(1);
          // Key, Value and IntValue map to the getKey, getValue and getIntValue families.
          internal_static_msg_CommonMsg_Property_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_CommonMsg_Property_descriptor,
              new String[] { "Key", "Value", "IntValue", });
          internal_static_msg_CommonMsg_SimCard_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(2);
          // Props covers the repeated accessors such as getPropsList, getPropsCount and getProps,
          // while the four stems before it cover the string fields.
          internal_static_msg_CommonMsg_SimCard_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_CommonMsg_SimCard_descriptor,
              new String[] { "Imei", "Number", "CarrierOperator", "NetworkType", "Props", });
          internal_static_msg_CommonMsg_Action_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(3);
          // CurrentTime and ActionName resolve to the accessors of the two required fields.
          internal_static_msg_CommonMsg_Action_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_CommonMsg_Action_descriptor,
              new String[] { "CurrentTime", "ActionName", "ActionDes", "Props", });
          internal_static_msg_CommonMsg_Ad_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(4);
          // Three stems, matching the three fields of Ad in field-number order.
          internal_static_msg_CommonMsg_Ad_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_CommonMsg_Ad_descriptor,
              new String[] { "AdId", "AdLen", "Props", });
          internal_static_msg_CommonMsg_Summary_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(5);
          // Summary binds only Props.
          internal_static_msg_CommonMsg_Summary_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_CommonMsg_Summary_descriptor,
              new String[] { "Props", });
          // Returning null tells the library there is no extension registry to fill, since no
          // extensions are declared.
          return null;
        }
      };
    // Builds the FileDescriptor from descriptorData with no dependency files, then calls the
    // assigner. This runs once, during CommonMsgProto's class initialization, which the nested
    // types trigger the first time they read one of these statics.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
