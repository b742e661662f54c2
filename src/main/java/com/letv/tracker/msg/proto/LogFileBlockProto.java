// source: LogFileBlock.proto (in the form of protoc 2.5.0 output for protobuf-java 2.5.0; written without protoc, which has no build for this machine)
package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;

/**
 * Holds the LogFileBlock message type and the static descriptor that backs it. Callers get
 * instances only by parsing bytes or through the nested Builder, because the message itself has no
 * setters.
 */
public final class LogFileBlockProto {
  private LogFileBlockProto() {}
  /**
   * There are no extensions to add, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the immutable message and its Builder, so code that only reads can
   * accept either. Each hasX reports whether the field was set or parsed, while getX returns the
   * stored value or its default of empty, zero or false.
   */
  public interface LogFileBlockOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // required string error_id = 1;
    boolean hasErrorId();
    String getErrorId();
    /**
     * For parsed text that is not valid UTF-8, this returns the exact bytes read, which the String
     * form cannot hold.
     */
    ByteString
        getErrorIdBytes();

    // required uint32 offset = 2;
    boolean hasOffset();
    /**
     * The field is unsigned 32-bit but held in a Java int, so values above 2147483647 come back
     * negative; for example, 4294967295 reads as -1.
     */
    int getOffset();

    // required bool is_complete = 3;
    boolean hasIsComplete();
    boolean getIsComplete();

    // required bytes log_block = 4;
    boolean hasLogBlock();
    ByteString getLogBlock();

    // optional string file_name = 5;
    boolean hasFileName();
    String getFileName();
    ByteString
        getFileNameBytes();
  }
  /**
   * Immutable once built or parsed, since fields are assigned only in the constructors and in
   * Builder.buildPartial. That is what lets isInitialized and getSerializedSize cache their
   * results.
   */
  public static final class LogFileBlock extends
      com.google.protobuf.GeneratedMessage
      implements LogFileBlockOrBuilder {
    // Use LogFileBlock.newBuilder() to construct.
    private LogFileBlock(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Unknown fields collected by the builder move into the message so that writeTo can emit
      // them again.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; the static block then calls initFields on it to give
     * every field its default.
     */
    private LogFileBlock(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final LogFileBlock defaultInstance;
    public static LogFileBlock getDefaultInstance() {
      return defaultInstance;
    }

    public LogFileBlock getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fields with tags this type does not know, kept so that re-serializing the message loses
     * nothing.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor behind PARSER. It reads tag after tag until the input ends or an
     * end-group tag appears, storing each value and setting its presence bit. If a field appears
     * twice, the later value replaces the earlier one.
     */
    private LogFileBlock(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults go in first so that any field absent from the input reads as empty, zero or
      // false.
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left by three, ORed with the wire type. readTag
          // returns 0 when no bytes remain, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // A false return means an end-group tag was reached, which also ends this message;
              // any other unrecognized tag is kept in unknownFields.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited value. The raw
            // bytes are kept and decoded into a String only when getErrorId is called.
            case 10: {
              bitField0_ |= 0x00000001;
              errorId_ = input.readBytes();
              break;
            }
            // Tag 16 is field 2 as a varint (2 << 3 | 0).
            case 16: {
              bitField0_ |= 0x00000002;
              offset_ = input.readUInt32();
              break;
            }
            // Tag 24 is field 3 as a varint (3 << 3 | 0); readBool treats any nonzero value as
            // true.
            case 24: {
              bitField0_ |= 0x00000004;
              isComplete_ = input.readBool();
              break;
            }
            // Tag 34 is field 4, length-delimited (4 << 3 | 2).
            case 34: {
              bitField0_ |= 0x00000008;
              logBlock_ = input.readBytes();
              break;
            }
            // Tag 42 is field 5, length-delimited (5 << 3 | 2); as with field 1, the bytes stay
            // undecoded until getFileName is called.
            case 42: {
              bitField0_ |= 0x00000010;
              fileName_ = input.readBytes();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches what was read so far, so that Builder.mergeFrom can keep the partial result
        // before rethrowing.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rewrapped so callers see a single exception type that still
        // carries the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the unfinished message handed out with an
        // exception still has its unknown fields.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return LogFileBlockProto.internal_static_msg_LogFileBlock_descriptor;
    }

    /**
     * Reflection table that maps descriptor fields to the accessor methods; the accessors are
     * resolved on first use against the message and Builder classes.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LogFileBlockProto.internal_static_msg_LogFileBlock_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LogFileBlockProto.LogFileBlock.class, LogFileBlockProto.LogFileBlock.Builder.class);
    }

    /**
     * parsePartialFrom skips the required-field check. The parseFrom helpers go through
     * AbstractParser, which throws if isInitialized is false after parsing.
     */
    public static com.google.protobuf.Parser<LogFileBlock> PARSER =
        new com.google.protobuf.AbstractParser<LogFileBlock>() {
      public LogFileBlock parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new LogFileBlock(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<LogFileBlock> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // required string error_id = 1;
    public static final int ERROR_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the two getters switch it between forms on demand and
     * cache the result here.
     */
    private java.lang.Object errorId_;
    public boolean hasErrorId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes on demand and caches the String only when the bytes are valid UTF-8. Otherwise the
     * raw bytes stay, so getErrorIdBytes and writeTo still emit exactly what was received, while
     * this method returns a String with replacement characters.
     */
    public String getErrorId() {
      java.lang.Object ref = errorId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          errorId_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String once and keeps the ByteString. The value does not change, so the
     * memoized size stays correct.
     */
    public ByteString
        getErrorIdBytes() {
      java.lang.Object ref = errorId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        errorId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // required uint32 offset = 2;
    public static final int OFFSET_FIELD_NUMBER = 2;
    private int offset_;
    public boolean hasOffset() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getOffset() {
      return offset_;
    }

    // required bool is_complete = 3;
    public static final int IS_COMPLETE_FIELD_NUMBER = 3;
    private boolean isComplete_;
    public boolean hasIsComplete() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public boolean getIsComplete() {
      return isComplete_;
    }

    // required bytes log_block = 4;
    public static final int LOG_BLOCK_FIELD_NUMBER = 4;
    private ByteString logBlock_;
    public boolean hasLogBlock() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * ByteString is immutable, so callers cannot alter the stored block through the returned
     * value.
     */
    public ByteString getLogBlock() {
      return logBlock_;
    }

    // optional string file_name = 5;
    public static final int FILE_NAME_FIELD_NUMBER = 5;
    private java.lang.Object fileName_;
    public boolean hasFileName() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Follows the same caching rule as getErrorId: a decoded String is kept only when the bytes
     * were valid UTF-8.
     */
    public String getFileName() {
      java.lang.Object ref = fileName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          fileName_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFileNameBytes() {
      java.lang.Object ref = fileName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        fileName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Sets defaults for every field but leaves the presence bits clear, so the has methods still
     * report false.
     */
    private void initFields() {
      errorId_ = "";
      offset_ = 0;
      isComplete_ = false;
      logBlock_ = ByteString.EMPTY;
      fileName_ = "";
    }
    /**
     * Three states: -1 means not yet checked, 0 means a required field is missing, 1 means all are
     * present. Caching is sound because the message never changes.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Only the four required fields are checked; file_name is optional and may be absent.
      if (!hasErrorId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasOffset()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasIsComplete()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasLogBlock()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes present fields in field-number order, skipping any whose presence bit is clear, then
     * appends the unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the total size first; the returned value is not used here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getErrorIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, offset_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, isComplete_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, logBlock_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getFileNameBytes());
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Each present field costs its tag, plus a length prefix for strings and bytes, plus the
     * value. For example, error_id "abc" takes 1 + 1 + 3 = 5 bytes, offset 300 takes 1 + 2 = 3,
     * and is_complete takes 1 + 1 = 2.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Uses getErrorIdBytes so the size counts the exact bytes writeTo will emit, including
        // undecoded invalid UTF-8.
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getErrorIdBytes());
      }
      // An offset that reads negative is counted as a five-byte varint, matching how writeUInt32
      // encodes it.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, offset_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, isComplete_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, logBlock_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getFileNameBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is handed to the superclass's replacement object rather than writing
     * these fields directly.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * These parseFrom overloads reject input that lacks any required field by throwing
     * InvalidProtocolBufferException.
     */
    public static LogFileBlock parseFrom(ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogFileBlock parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogFileBlock parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LogFileBlock parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LogFileBlock parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static LogFileBlock parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes; returns null if the stream is
     * already at its end.
     */
    public static LogFileBlock parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static LogFileBlock parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static LogFileBlock parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static LogFileBlock parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a builder that holds the prototype's present fields and its unknown fields.
     */
    public static Builder newBuilder(LogFileBlockProto.LogFileBlock prototype) {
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
     * Mutable counterpart that accumulates field values and presence bits. build and buildPartial
     * copy them into a new immutable message, and the builder stays usable afterwards.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements LogFileBlockProto.LogFileBlockOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return LogFileBlockProto.internal_static_msg_LogFileBlock_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return LogFileBlockProto.internal_static_msg_LogFileBlock_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                LogFileBlockProto.LogFileBlock.class, LogFileBlockProto.LogFileBlock.Builder.class);
      }

      // Construct using LogFileBlockProto.LogFileBlock.newBuilder()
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
       * Resets every field to its default and clears its presence bit, after the superclass clears
       * its own state, such as unknown fields.
       */
      public Builder clear() {
        super.clear();
        errorId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        offset_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        isComplete_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        logBlock_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000008);
        fileName_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * Goes through buildPartial, so a builder that is missing required fields can still be
       * copied.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return LogFileBlockProto.internal_static_msg_LogFileBlock_descriptor;
      }

      public LogFileBlockProto.LogFileBlock getDefaultInstanceForType() {
        return LogFileBlockProto.LogFileBlock.getDefaultInstance();
      }

      /**
       * Throws an UninitializedMessageException if any required field is unset; use buildPartial
       * to get an incomplete message.
       */
      public LogFileBlockProto.LogFileBlock build() {
        LogFileBlockProto.LogFileBlock result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each presence bit one by one and every value regardless of its bit, so an unset
       * field carries its default value into the message.
       */
      public LogFileBlockProto.LogFileBlock buildPartial() {
        LogFileBlockProto.LogFileBlock result = new LogFileBlockProto.LogFileBlock(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.errorId_ = errorId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.offset_ = offset_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.isComplete_ = isComplete_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.logBlock_ = logBlock_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.fileName_ = fileName_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * A message of a different type falls back to the superclass's descriptor-based merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof LogFileBlockProto.LogFileBlock) {
          return mergeFrom((LogFileBlockProto.LogFileBlock)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Fields present in other overwrite this builder's values, and absent ones leave it
       * untouched. The default instance has nothing set, so it is skipped outright.
       */
      public Builder mergeFrom(LogFileBlockProto.LogFileBlock other) {
        if (other == LogFileBlockProto.LogFileBlock.getDefaultInstance()) return this;
        if (other.hasErrorId()) {
          bitField0_ |= 0x00000001;
          // Copies the stored object as it is, String or ByteString, so undecoded bytes are not
          // converted here.
          errorId_ = other.errorId_;
          onChanged();
        }
        if (other.hasOffset()) {
          setOffset(other.getOffset());
        }
        if (other.hasIsComplete()) {
          setIsComplete(other.getIsComplete());
        }
        if (other.hasLogBlock()) {
          setLogBlock(other.getLogBlock());
        }
        if (other.hasFileName()) {
          bitField0_ |= 0x00000010;
          fileName_ = other.fileName_;
          onChanged();
        }
        // Unknown fields from both sides are merged rather than replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Performs the same check as the message's isInitialized, but is not cached, because builder
       * fields keep changing.
       */
      public final boolean isInitialized() {
        if (!hasErrorId()) {

          return false;
        }
        if (!hasOffset()) {

          return false;
        }
        if (!hasIsComplete()) {

          return false;
        }
        if (!hasLogBlock()) {

          return false;
        }
        return true;
      }

      /**
       * Parses the whole input and merges it into this builder. If parsing fails partway, the
       * fields read before the failure are still merged before the exception is rethrown.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        LogFileBlockProto.LogFileBlock parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (LogFileBlockProto.LogFileBlock) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * One presence bit per field: 0x01 error_id, 0x02 offset, 0x04 is_complete, 0x08 log_block,
       * 0x10 file_name.
       */
      private int bitField0_;

      // required string error_id = 1;
      private java.lang.Object errorId_ = "";
      public boolean hasErrorId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Unlike the message getter, this caches the decoded String even when the bytes were not
       * valid UTF-8, so invalid bytes are replaced from then on.
       */
      public String getErrorId() {
        java.lang.Object ref = errorId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          errorId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getErrorIdBytes() {
        java.lang.Object ref = errorId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          errorId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected; call clearErrorId to unset the field.
       */
      public Builder setErrorId(
          String value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
        errorId_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the presence bit and restores the empty default taken from the default instance.
       */
      public Builder clearErrorId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        errorId_ = getDefaultInstance().getErrorId();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes without checking that they are valid UTF-8.
       */
      public Builder setErrorIdBytes(
          ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
        errorId_ = value;
        onChanged();
        return this;
      }

      // required uint32 offset = 2;
      private int offset_ ;
      public boolean hasOffset() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getOffset() {
        return offset_;
      }
      /**
       * Any int is accepted; negative values stand for unsigned values from 2147483648 upward.
       */
      public Builder setOffset(int value) {
        bitField0_ |= 0x00000002;
        offset_ = value;
        onChanged();
        return this;
      }
      public Builder clearOffset() {
        bitField0_ = (bitField0_ & ~0x00000002);
        offset_ = 0;
        onChanged();
        return this;
      }

      // required bool is_complete = 3;
      private boolean isComplete_ ;
      public boolean hasIsComplete() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public boolean getIsComplete() {
        return isComplete_;
      }
      public Builder setIsComplete(boolean value) {
        bitField0_ |= 0x00000004;
        isComplete_ = value;
        onChanged();
        return this;
      }
      public Builder clearIsComplete() {
        bitField0_ = (bitField0_ & ~0x00000004);
        isComplete_ = false;
        onChanged();
        return this;
      }

      // required bytes log_block = 4;
      private ByteString logBlock_ = ByteString.EMPTY;
      public boolean hasLogBlock() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public ByteString getLogBlock() {
        return logBlock_;
      }
      /**
       * Null is rejected, but ByteString.EMPTY is allowed and still marks the field present.
       */
      public Builder setLogBlock(ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
        logBlock_ = value;
        onChanged();
        return this;
      }
      public Builder clearLogBlock() {
        bitField0_ = (bitField0_ & ~0x00000008);
        logBlock_ = getDefaultInstance().getLogBlock();
        onChanged();
        return this;
      }

      // optional string file_name = 5;
      private java.lang.Object fileName_ = "";
      public boolean hasFileName() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Decodes and caches the String unconditionally, as getErrorId does in this builder.
       */
      public String getFileName() {
        java.lang.Object ref = fileName_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          fileName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFileNameBytes() {
        java.lang.Object ref = fileName_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          fileName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFileName(
          String value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
        fileName_ = value;
        onChanged();
        return this;
      }
      public Builder clearFileName() {
        bitField0_ = (bitField0_ & ~0x00000010);
        fileName_ = getDefaultInstance().getFileName();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes without checking that they are valid UTF-8; null is rejected.
       */
      public Builder setFileNameBytes(
          ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
        fileName_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:msg.LogFileBlock)
    }

    static {
      // Runs when the class initializes, so the shared default instance is complete before
      // getDefaultInstance can return it.
      defaultInstance = new LogFileBlock(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:msg.LogFileBlock)
  }

  /**
   * Filled in by the assigner in the static block below.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_LogFileBlock_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_LogFileBlock_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor handed to the protobuf runtime below; the reflection accessors
    // rely on it agreeing with the field numbers and types used by the parsing and writing code.
    String[] descriptorData = {
      "\n\022LogFileBlock.proto\022\003msg\"k\n\014LogFileBloc" +
      "k\022\020\n\010error_id\030\001 \002(\t\022\016\n\006offset\030\002 \002(\r\022\023\n\013i" +
      "s_complete\030\003 \002(\010\022\021\n\tlog_block\030\004 \002(\014\022\021\n\tf" +
      "ile_name\030\005 \001(\tB/\n\032com.letv.tracker.msg.p" +
      "rotoB\021LogFileBlockProto"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // Stores the built descriptor, then looks up LogFileBlock at message type index 0.
          descriptor = root;
          internal_static_msg_LogFileBlock_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // These are the name stems the reflection layer joins with get, set, has and clear to
          // find the accessor methods, so they must match those method names.
          internal_static_msg_LogFileBlock_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_LogFileBlock_descriptor,
              new String[] { "ErrorId", "Offset", "IsComplete", "LogBlock", "FileName", });
          // Returning null means no extension registry is needed.
          return null;
        }
      };
    // Builds the file descriptor with no dependencies, then calls the assigner to fill in the
    // static fields.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
