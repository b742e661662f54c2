// source: ErrorRequest.proto (in the form of protoc 2.5.0 output for protobuf-java 2.5.0; written without protoc, which has no build for this machine)
package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;

/**
 * Holds the ErrorRequest message, its nested Error message and the descriptor objects that the
 * static block at the bottom builds; the private constructor means the class only serves as a
 * namespace for these static members.
 */
public final class ErrorRequestProto {
  private ErrorRequestProto() {}
  /**
   * The body is empty, so calling this adds nothing to the registry; callers can still invoke it
   * the same way they do for other message files.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the immutable ErrorRequest and its Builder, so code that only reads
   * the error field can take either one.
   */
  public interface ErrorRequestOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    // required .msg.ErrorRequest.Error error = 1;
    boolean hasError();
    ErrorRequestProto.ErrorRequest.Error getError();
    /**
     * In the message this returns the stored Error itself; in the Builder it may return a live
     * nested builder view instead.
     */
    ErrorRequestProto.ErrorRequest.ErrorOrBuilder getErrorOrBuilder();
  }
  /**
   * Immutable message with one required field, error (field 1), tracked by bit 0x1 of bitField0_;
   * instances come from Builder.build, Builder.buildPartial, the PARSER or the shared default
   * instance.
   */
  public static final class ErrorRequest extends
      com.google.protobuf.GeneratedMessage
      implements ErrorRequestOrBuilder {
    // Use ErrorRequest.newBuilder() to construct.
    private ErrorRequest(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Unknown fields that the builder gathered during merges are carried into the built message,
      // so data this class does not recognise survives a parse, merge and re-serialize round trip.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to make the default instance before initFields fills its
     * fields; it starts with an empty unknown-field set and no builder.
     */
    private ErrorRequest(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message assigned once in the static block; Builder.mergeFrom compares against
     * it by identity to skip a merge that would change nothing.
     */
    private static final ErrorRequest defaultInstance;
    public static ErrorRequest getDefaultInstance() {
      return defaultInstance;
    }

    public ErrorRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor behind PARSER: reads tag after tag until the input ends, fills error_
     * and its presence bit, and keeps every unrecognised tag in unknownFields.
     */
    private ErrorRequest(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs first so that a stream without field 1 leaves error_ as the default Error rather than
      // null.
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type as (number << 3) | type; readTag returns 0
          // when the input or current length limit is exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown tags are copied into the unknown-field set; the call returns false only on
              // an end-group tag, which ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 8 + 2 = 10.
            case 10: {
              ErrorRequestProto.ErrorRequest.Error.Builder subBuilder = null;
              // When field 1 appears more than once in the stream, the later copy is merged into
              // the earlier one rather than replacing it; for example, a first copy with error_id
              // "a" and a second with only error_type 3 give one Error with both.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = error_.toBuilder();
              }
              error_ = input.readMessage(ErrorRequestProto.ErrorRequest.Error.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(error_);
                error_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled object is attached to the exception so Builder.mergeFrom can still
        // merge whatever was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rewrapped, so callers of the parser only have to handle
        // InvalidProtocolBufferException, with the partial message attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even a partial message hands out a built,
        // unmodifiable unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor that the outer static block's assigner stores; reflection and text
     * formatting of this type go through it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ErrorRequestProto.internal_static_msg_ErrorRequest_descriptor;
    }

    /**
     * ensureFieldAccessorsInitialized binds the accessor-name table to this class's methods on
     * first reflective use rather than at class load.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ErrorRequestProto.internal_static_msg_ErrorRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ErrorRequestProto.ErrorRequest.class, ErrorRequestProto.ErrorRequest.Builder.class);
    }

    /**
     * Every parseFrom overload goes through this parser; parsePartialFrom only runs the parsing
     * constructor, and the library's parseFrom entry points check required fields afterwards and
     * throw if error is missing or incomplete.
     */
    public static com.google.protobuf.Parser<ErrorRequest> PARSER =
        new com.google.protobuf.AbstractParser<ErrorRequest>() {
      public ErrorRequest parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ErrorRequest(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<ErrorRequest> getParserForType() {
      return PARSER;
    }

    /**
     * Read view for Error shared by the message and its Builder; every string field has both a
     * String getter and a UTF-8 ByteString getter.
     */
    public interface ErrorOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      // required string error_id = 1;
      boolean hasErrorId();
      String getErrorId();
      ByteString
          getErrorIdBytes();

      // optional int32 error_type = 2;
      boolean hasErrorType();
      int getErrorType();

      // optional string error_des = 3;
      boolean hasErrorDes();
      String getErrorDes();
      ByteString
          getErrorDesBytes();

      // optional string error_process = 4;
      boolean hasErrorProcess();
      String getErrorProcess();
      ByteString
          getErrorProcessBytes();

      // optional int32 user_type = 5;
      boolean hasUserType();
      int getUserType();

      // optional int32 user_source = 6;
      boolean hasUserSource();
      int getUserSource();

      // optional int32 user_frequency = 7;
      boolean hasUserFrequency();
      int getUserFrequency();

      // optional string user_contact = 8;
      boolean hasUserContact();
      String getUserContact();
      ByteString
          getUserContactBytes();

      // optional string user_email = 9;
      boolean hasUserEmail();
      String getUserEmail();
      ByteString
          getUserEmailBytes();

      // optional string user_des = 10;
      boolean hasUserDes();
      String getUserDes();
      ByteString
          getUserDesBytes();

      // repeated .msg.CommonMsg.Property props = 11;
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
     * Immutable message with required error_id, nine optional scalar or string fields and a
     * repeated list of CommonMsg.Property; presence of each non-repeated field is one bit in
     * bitField0_.
     */
    public static final class Error extends
        com.google.protobuf.GeneratedMessage
        implements ErrorOrBuilder {
      // Use Error.newBuilder() to construct.
      private Error(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      /**
       * Used only for the default instance; initFields is called on it right after, in the static
       * block.
       */
      private Error(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final Error defaultInstance;
      public static Error getDefaultInstance() {
        return defaultInstance;
      }

      public Error getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Parsing constructor for Error: reads each tag, stores the value under the matching field
       * and sets its presence bit, appends each props entry, and keeps unknown tags for
       * re-serialization.
       */
      private Error(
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
              // Field 1, wire type 2: 1 << 3 | 2 = 10; the bytes are kept undecoded and turned
              // into a String only on the first getErrorId call.
              case 10: {
                bitField0_ |= 0x00000001;
                errorId_ = input.readBytes();
                break;
              }
              // Field 2, wire type 0 (varint): 2 << 3 | 0 = 16; a later occurrence of the same
              // field overwrites the earlier value.
              case 16: {
                bitField0_ |= 0x00000002;
                errorType_ = input.readInt32();
                break;
              }
              // Field 3 length-delimited: 3 * 8 + 2 = 26; like error_id, kept as raw bytes until
              // read.
              case 26: {
                bitField0_ |= 0x00000004;
                errorDes_ = input.readBytes();
                break;
              }
              case 34: {
                bitField0_ |= 0x00000008;
                errorProcess_ = input.readBytes();
                break;
              }
              // Field 5 varint: 5 * 8 + 0 = 40; the user fields 5 to 7 read with readInt32 just as
              // error_type does.
              case 40: {
                bitField0_ |= 0x00000010;
                userType_ = input.readInt32();
                break;
              }
              case 48: {
                bitField0_ |= 0x00000020;
                userSource_ = input.readInt32();
                break;
              }
              case 56: {
                bitField0_ |= 0x00000040;
                userFrequency_ = input.readInt32();
                break;
              }
              // Field 8 length-delimited: 8 * 8 + 2 = 66; fields 9 and 10 follow the same pattern
              // as 74 and 82.
              case 66: {
                bitField0_ |= 0x00000080;
                userContact_ = input.readBytes();
                break;
              }
              case 74: {
                bitField0_ |= 0x00000100;
                userEmail_ = input.readBytes();
                break;
              }
              case 82: {
                bitField0_ |= 0x00000200;
                userDes_ = input.readBytes();
                break;
              }
              // Field 11 length-delimited: 11 * 8 + 2 = 90. The first entry swaps the shared empty
              // list for a fresh ArrayList and records that in mutable_bitField0_; later entries
              // append to it, so three entries in the stream give a list of three in stream order.
              case 90: {
                if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                  props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>();
                  mutable_bitField0_ |= 0x00000400;
                }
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
          // Freezes the list only when a fresh one was made, even on failure, so the message never
          // exposes a modifiable list; with no entries props_ stays the empty list set by
          // initFields.
          if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
            props_ = java.util.Collections.unmodifiableList(props_);
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ErrorRequestProto.internal_static_msg_ErrorRequest_Error_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ErrorRequestProto.internal_static_msg_ErrorRequest_Error_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ErrorRequestProto.ErrorRequest.Error.class, ErrorRequestProto.ErrorRequest.Error.Builder.class);
      }

      /**
       * Parser for Error, used both directly and by ErrorRequest's parsing constructor through
       * readMessage for field 1.
       */
      public static com.google.protobuf.Parser<Error> PARSER =
          new com.google.protobuf.AbstractParser<Error>() {
        public Error parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new Error(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<Error> getParserForType() {
        return PARSER;
      }

      /**
       * Presence bits: 0x1 error_id, 0x2 error_type, 0x4 error_des, 0x8 error_process, 0x10
       * user_type, 0x20 user_source, 0x40 user_frequency, 0x80 user_contact, 0x100 user_email,
       * 0x200 user_des; presence is kept apart from values because 0 and "" can be set on purpose.
       */
      private int bitField0_;
      // required string error_id = 1;
      public static final int ERROR_ID_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString; the two getters below switch the stored form on
       * demand.
       */
      private java.lang.Object errorId_;
      public boolean hasErrorId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8;
       * invalid bytes stay stored as they are, so re-serializing writes the original bytes, and
       * each call decodes them again.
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
       * Encodes a cached String to UTF-8 once and stores the bytes, so writeTo and
       * getSerializedSize do not encode on every call.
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

      // optional int32 error_type = 2;
      public static final int ERROR_TYPE_FIELD_NUMBER = 2;
      private int errorType_;
      public boolean hasErrorType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Returns 0 when the field is absent; use hasErrorType to tell an absent field from an
       * explicit 0.
       */
      public int getErrorType() {
        return errorType_;
      }

      // optional string error_des = 3;
      public static final int ERROR_DES_FIELD_NUMBER = 3;
      private java.lang.Object errorDes_;
      public boolean hasErrorDes() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Same decode rule as getErrorId: only valid UTF-8 replaces the stored bytes with the
       * String.
       */
      public String getErrorDes() {
        java.lang.Object ref = errorDes_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            errorDes_ = s;
          }
          return s;
        }
      }
      public ByteString
          getErrorDesBytes() {
        java.lang.Object ref = errorDes_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          errorDes_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional string error_process = 4;
      public static final int ERROR_PROCESS_FIELD_NUMBER = 4;
      /**
       * Stored in the same String-or-ByteString form as error_id; bit 0x8 marks it present.
       */
      private java.lang.Object errorProcess_;
      public boolean hasErrorProcess() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getErrorProcess() {
        java.lang.Object ref = errorProcess_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            errorProcess_ = s;
          }
          return s;
        }
      }
      public ByteString
          getErrorProcessBytes() {
        java.lang.Object ref = errorProcess_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          errorProcess_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional int32 user_type = 5;
      public static final int USER_TYPE_FIELD_NUMBER = 5;
      /**
       * Absent and explicit 0 read the same here; hasUserType checks bit 0x10 to tell them apart.
       */
      private int userType_;
      public boolean hasUserType() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getUserType() {
        return userType_;
      }

      // optional int32 user_source = 6;
      public static final int USER_SOURCE_FIELD_NUMBER = 6;
      private int userSource_;
      public boolean hasUserSource() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getUserSource() {
        return userSource_;
      }

      // optional int32 user_frequency = 7;
      public static final int USER_FREQUENCY_FIELD_NUMBER = 7;
      private int userFrequency_;
      public boolean hasUserFrequency() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getUserFrequency() {
        return userFrequency_;
      }

      // optional string user_contact = 8;
      public static final int USER_CONTACT_FIELD_NUMBER = 8;
      /**
       * Bit 0x80; stored as a String after initFields, or as raw bytes after parsing until first
       * read.
       */
      private java.lang.Object userContact_;
      public boolean hasUserContact() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getUserContact() {
        java.lang.Object ref = userContact_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userContact_ = s;
          }
          return s;
        }
      }
      public ByteString
          getUserContactBytes() {
        java.lang.Object ref = userContact_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          userContact_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional string user_email = 9;
      public static final int USER_EMAIL_FIELD_NUMBER = 9;
      private java.lang.Object userEmail_;
      public boolean hasUserEmail() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * Same valid-UTF-8 caching rule as the other string getters of this message.
       */
      public String getUserEmail() {
        java.lang.Object ref = userEmail_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userEmail_ = s;
          }
          return s;
        }
      }
      public ByteString
          getUserEmailBytes() {
        java.lang.Object ref = userEmail_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          userEmail_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // optional string user_des = 10;
      public static final int USER_DES_FIELD_NUMBER = 10;
      /**
       * Field 10, bit 0x200; the last string field, written just before the props entries.
       */
      private java.lang.Object userDes_;
      public boolean hasUserDes() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getUserDes() {
        java.lang.Object ref = userDes_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userDes_ = s;
          }
          return s;
        }
      }
      public ByteString
          getUserDesBytes() {
        java.lang.Object ref = userDes_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          userDes_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      // repeated .msg.CommonMsg.Property props = 11;
      public static final int PROPS_FIELD_NUMBER = 11;
      /**
       * The empty list after initFields, or an unmodifiable list after parsing or building; the
       * message never changes it once created.
       */
      private java.util.List<CommonMsgProto.CommonMsg.Property> props_;
      /**
       * Returns the stored list itself with no copy; it is unmodifiable, so callers cannot change
       * the message through it.
       */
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
      /**
       * Index must be 0 to getPropsCount() - 1; otherwise List.get throws
       * IndexOutOfBoundsException.
       */
      public CommonMsgProto.CommonMsg.Property getProps(int index) {
        return props_.get(index);
      }
      public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index) {
        return props_.get(index);
      }

      /**
       * Sets every field to its default: "" for strings, 0 for ints and the shared empty list for
       * props; presence bits stay clear, so none of these are written out.
       */
      private void initFields() {
        errorId_ = "";
        errorType_ = 0;
        errorDes_ = "";
        errorProcess_ = "";
        userType_ = 0;
        userSource_ = 0;
        userFrequency_ = 0;
        userContact_ = "";
        userEmail_ = "";
        userDes_ = "";
        props_ = java.util.Collections.emptyList();
      }
      /**
       * Cache for isInitialized: -1 not yet computed, 0 false, 1 true; caching is valid because
       * the message cannot change.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // error_id is the only required field here; without it the message fails the check however
        // many other fields are set.
        if (!hasErrorId()) {
          memoizedIsInitialized = 0;
          return false;
        }
        // Each props entry must itself pass its own isInitialized check; one failing entry makes
        // the whole Error fail.
        for (int i = 0; i < getPropsCount(); i++) {
          if (!getProps(i).isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes only fields whose presence bit is set, in field-number order 1 to 11, then the
       * props entries and finally the unknown fields.
       */
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        // Computes and caches this message's size, and through computeMessageSize the sizes of
        // nested messages, so the length prefixes written next come from cached values.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeBytes(1, getErrorIdBytes());
        }
        // An explicit setErrorType(0) still sets bit 0x2, so tag 16 and a 0 byte are written; a
        // never-set field writes nothing.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeInt32(2, errorType_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeBytes(3, getErrorDesBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeBytes(4, getErrorProcessBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeInt32(5, userType_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          output.writeInt32(6, userSource_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          output.writeInt32(7, userFrequency_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          output.writeBytes(8, getUserContactBytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          output.writeBytes(9, getUserEmailBytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          output.writeBytes(10, getUserDesBytes());
        }
        // Each entry goes out as its own field-11 record, keeping list order, which is what a
        // repeated message field expects.
        for (int i = 0; i < props_.size(); i++) {
          output.writeMessage(11, props_.get(i));
        }
        // Unknown fields go last, so fields this class does not know about are passed through
        // unchanged.
        getUnknownFields().writeTo(output);
      }

      /**
       * Cached byte length, -1 until first computed; safe to keep because the message cannot
       * change.
       */
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // computeBytesSize counts tag, length varint and payload: error_id "abc" takes 1 + 1 + 3
          // = 5 bytes.
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(1, getErrorIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          // computeInt32Size counts tag plus varint: error_type 5 takes 1 + 1 = 2 bytes, while a
          // negative value takes 1 + 10 = 11 because it is sign-extended to 64 bits.
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(2, errorType_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(3, getErrorDesBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(4, getErrorProcessBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(5, userType_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(6, userSource_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(7, userFrequency_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(8, getUserContactBytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(9, getUserEmailBytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(10, getUserDesBytes());
        }
        for (int i = 0; i < props_.size(); i++) {
          // Each entry adds tag, length prefix and the entry's own size; an entry of 4 bytes adds
          // 1 + 1 + 4 = 6.
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(11, props_.get(i));
        }
        // Unknown fields count toward the total because writeTo writes them too; leaving them out
        // would make the size disagree with the bytes written.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      /**
       * Java serialization of the message goes through the superclass's replacement object rather
       * than this class's fields.
       */
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      /**
       * The parseFrom overloads all delegate to PARSER and throw if the result lacks error_id or
       * has an incomplete property entry.
       */
      public static Error parseFrom(ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Error parseFrom(
          ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Error parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Error parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Error parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Error parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Reads a varint length prefix and then that many bytes as one Error, so several messages
       * can be read one after another from the same stream; it returns null when the stream is
       * already at its end.
       */
      public static Error parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static Error parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static Error parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static Error parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Makes a builder preloaded with every set field of the prototype by merging it into an
       * empty builder.
       */
      public static Builder newBuilder(ErrorRequestProto.ErrorRequest.Error prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      /**
       * The builder is tied to a parent builder so that edits made through a nested field builder
       * mark the parent changed.
       */
      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Mutable counterpart of Error with the same presence bits plus 0x400, which marks that
       * props_ is a private ArrayList this builder may change; build and buildPartial produce
       * Error instances from it.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements ErrorRequestProto.ErrorRequest.ErrorOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return ErrorRequestProto.internal_static_msg_ErrorRequest_Error_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return ErrorRequestProto.internal_static_msg_ErrorRequest_Error_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  ErrorRequestProto.ErrorRequest.Error.class, ErrorRequestProto.ErrorRequest.Error.Builder.class);
        }

        // Construct using ErrorRequestProto.ErrorRequest.Error.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * When the library flag alwaysUseFieldBuilders is on, the props field builder is created
         * up front instead of on first use.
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
         * Resets every value and its presence bit and returns this for chaining; props are reset
         * either in the plain list or through the field builder, whichever is active.
         */
        public Builder clear() {
          super.clear();
          errorId_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          errorType_ = 0;
          bitField0_ = (bitField0_ & ~0x00000002);
          errorDes_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          errorProcess_ = "";
          bitField0_ = (bitField0_ & ~0x00000008);
          userType_ = 0;
          bitField0_ = (bitField0_ & ~0x00000010);
          userSource_ = 0;
          bitField0_ = (bitField0_ & ~0x00000020);
          userFrequency_ = 0;
          bitField0_ = (bitField0_ & ~0x00000040);
          userContact_ = "";
          bitField0_ = (bitField0_ & ~0x00000080);
          userEmail_ = "";
          bitField0_ = (bitField0_ & ~0x00000100);
          userDes_ = "";
          bitField0_ = (bitField0_ & ~0x00000200);
          // Once propsBuilder_ exists props_ is null, so clearing must go through the field
          // builder.
          if (propsBuilder_ == null) {
            props_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000400);
          } else {
            propsBuilder_.clear();
          }
          return this;
        }

        /**
         * Copies through buildPartial, so a builder still missing error_id can be cloned without
         * an exception.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return ErrorRequestProto.internal_static_msg_ErrorRequest_Error_descriptor;
        }

        public ErrorRequestProto.ErrorRequest.Error getDefaultInstanceForType() {
          return ErrorRequestProto.ErrorRequest.Error.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when error_id is missing or any props entry is
         * incomplete; buildPartial skips this check.
         */
        public ErrorRequestProto.ErrorRequest.Error build() {
          ErrorRequestProto.ErrorRequest.Error result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public ErrorRequestProto.ErrorRequest.Error buildPartial() {
          ErrorRequestProto.ErrorRequest.Error result = new ErrorRequestProto.ErrorRequest.Error(this);
          // Presence bits are copied one by one while values are copied unconditionally, so a
          // cleared field passes its default value across but with its bit clear.
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.errorId_ = errorId_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.errorType_ = errorType_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.errorDes_ = errorDes_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.errorProcess_ = errorProcess_;
          if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
          }
          result.userType_ = userType_;
          if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
          }
          result.userSource_ = userSource_;
          if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
          }
          result.userFrequency_ = userFrequency_;
          if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000080;
          }
          result.userContact_ = userContact_;
          if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
            to_bitField0_ |= 0x00000100;
          }
          result.userEmail_ = userEmail_;
          if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
            to_bitField0_ |= 0x00000200;
          }
          result.userDes_ = userDes_;
          // The built message and the builder now share one list; freezing it and clearing bit
          // 0x400 makes the builder's next edit copy the list first, so the built message never
          // changes.
          if (propsBuilder_ == null) {
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
              props_ = java.util.Collections.unmodifiableList(props_);
              bitField0_ = (bitField0_ & ~0x00000400);
            }
            result.props_ = props_;
          } else {
            // With a field builder active, the list comes from building each element there
            // instead.
            result.props_ = propsBuilder_.build();
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        /**
         * Uses the typed merge when other is an Error; any other message is merged field by field
         * through the superclass's reflection path.
         */
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof ErrorRequestProto.ErrorRequest.Error) {
            return mergeFrom((ErrorRequestProto.ErrorRequest.Error)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Fields set in other overwrite this builder's values, fields unset in other are left
         * alone, and props entries are appended; merging error_type 3 into a builder holding
         * error_id "a" and error_type 1 gives "a" and 3.
         */
        public Builder mergeFrom(ErrorRequestProto.ErrorRequest.Error other) {
          if (other == ErrorRequestProto.ErrorRequest.Error.getDefaultInstance()) return this;
          if (other.hasErrorId()) {
            // String fields are copied in their stored form, String or ByteString, without
            // decoding; int fields go through their setters, which set the bit and call onChanged.
            bitField0_ |= 0x00000001;
            errorId_ = other.errorId_;
            onChanged();
          }
          if (other.hasErrorType()) {
            setErrorType(other.getErrorType());
          }
          if (other.hasErrorDes()) {
            bitField0_ |= 0x00000004;
            errorDes_ = other.errorDes_;
            onChanged();
          }
          if (other.hasErrorProcess()) {
            bitField0_ |= 0x00000008;
            errorProcess_ = other.errorProcess_;
            onChanged();
          }
          if (other.hasUserType()) {
            setUserType(other.getUserType());
          }
          if (other.hasUserSource()) {
            setUserSource(other.getUserSource());
          }
          if (other.hasUserFrequency()) {
            setUserFrequency(other.getUserFrequency());
          }
          if (other.hasUserContact()) {
            bitField0_ |= 0x00000080;
            userContact_ = other.userContact_;
            onChanged();
          }
          if (other.hasUserEmail()) {
            bitField0_ |= 0x00000100;
            userEmail_ = other.userEmail_;
            onChanged();
          }
          if (other.hasUserDes()) {
            bitField0_ |= 0x00000200;
            userDes_ = other.userDes_;
            onChanged();
          }
          if (propsBuilder_ == null) {
            if (!other.props_.isEmpty()) {
              // When this builder has no entries, other's unmodifiable list is adopted without
              // copying and bit 0x400 is cleared, so the first later edit makes a private copy.
              if (props_.isEmpty()) {
                props_ = other.props_;
                bitField0_ = (bitField0_ & ~0x00000400);
              } else {
                ensurePropsIsMutable();
                props_.addAll(other.props_);
              }
              onChanged();
            }
          } else {
            if (!other.props_.isEmpty()) {
              // An empty field builder is dropped and other's list adopted directly; a new field
              // builder is made only if alwaysUseFieldBuilders is on.
              if (propsBuilder_.isEmpty()) {
                propsBuilder_.dispose();
                propsBuilder_ = null;
                props_ = other.props_;
                bitField0_ = (bitField0_ & ~0x00000400);
                propsBuilder_ =
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getPropsFieldBuilder() : null;
              } else {
                propsBuilder_.addAllMessages(other.props_);
              }
            }
          }
          // Unknown fields of other are merged in as well, so they are kept through the merge.
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        /**
         * Same rule as the message's isInitialized, recomputed on each call because a builder
         * keeps changing.
         */
        public final boolean isInitialized() {
          if (!hasErrorId()) {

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
         * Parses a whole Error from the stream and merges it; on failure the partial message is
         * merged in the finally block and the exception is rethrown, so the builder keeps the
         * fields read before the error.
         */
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          ErrorRequestProto.ErrorRequest.Error parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (ErrorRequestProto.ErrorRequest.Error) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        // required string error_id = 1;
        private java.lang.Object errorId_ = "";
        public boolean hasErrorId() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Unlike the message getter, the decoded String always replaces the stored bytes here, so
         * any invalid UTF-8 is lost at this point.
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
         * Rejects null with NullPointerException, sets bit 0x1 and calls onChanged so a parent
         * builder sees the edit.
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
         * Clears the bit and restores the value from the default instance, which is "".
         */
        public Builder clearErrorId() {
          bitField0_ = (bitField0_ & ~0x00000001);
          errorId_ = getDefaultInstance().getErrorId();
          onChanged();
          return this;
        }
        /**
         * Stores the bytes as given; they are decoded only when getErrorId is called.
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

        // optional int32 error_type = 2;
        private int errorType_ ;
        public boolean hasErrorType() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getErrorType() {
          return errorType_;
        }
        /**
         * Even 0 sets bit 0x2, so an explicit 0 is written on serialization while a cleared field
         * is not.
         */
        public Builder setErrorType(int value) {
          bitField0_ |= 0x00000002;
          errorType_ = value;
          onChanged();
          return this;
        }
        public Builder clearErrorType() {
          bitField0_ = (bitField0_ & ~0x00000002);
          errorType_ = 0;
          onChanged();
          return this;
        }

        // optional string error_des = 3;
        private java.lang.Object errorDes_ = "";
        public boolean hasErrorDes() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getErrorDes() {
          java.lang.Object ref = errorDes_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            errorDes_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getErrorDesBytes() {
          java.lang.Object ref = errorDes_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            errorDes_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Same null check, bit set and change notification as setErrorId, using bit 0x4.
         */
        public Builder setErrorDes(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
          errorDes_ = value;
          onChanged();
          return this;
        }
        public Builder clearErrorDes() {
          bitField0_ = (bitField0_ & ~0x00000004);
          errorDes_ = getDefaultInstance().getErrorDes();
          onChanged();
          return this;
        }
        public Builder setErrorDesBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
          errorDes_ = value;
          onChanged();
          return this;
        }

        // optional string error_process = 4;
        private java.lang.Object errorProcess_ = "";
        public boolean hasErrorProcess() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getErrorProcess() {
          java.lang.Object ref = errorProcess_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            errorProcess_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getErrorProcessBytes() {
          java.lang.Object ref = errorProcess_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            errorProcess_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Bit 0x8; the value may be a String here or raw bytes from setErrorProcessBytes or a
         * merge.
         */
        public Builder setErrorProcess(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
          errorProcess_ = value;
          onChanged();
          return this;
        }
        public Builder clearErrorProcess() {
          bitField0_ = (bitField0_ & ~0x00000008);
          errorProcess_ = getDefaultInstance().getErrorProcess();
          onChanged();
          return this;
        }
        public Builder setErrorProcessBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
          errorProcess_ = value;
          onChanged();
          return this;
        }

        // optional int32 user_type = 5;
        private int userType_ ;
        public boolean hasUserType() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public int getUserType() {
          return userType_;
        }
        /**
         * Sets bit 0x10; any int, negative ones included, is accepted and costs 10 varint bytes on
         * the wire when negative.
         */
        public Builder setUserType(int value) {
          bitField0_ |= 0x00000010;
          userType_ = value;
          onChanged();
          return this;
        }
        public Builder clearUserType() {
          bitField0_ = (bitField0_ & ~0x00000010);
          userType_ = 0;
          onChanged();
          return this;
        }

        // optional int32 user_source = 6;
        private int userSource_ ;
        public boolean hasUserSource() {
          return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public int getUserSource() {
          return userSource_;
        }
        public Builder setUserSource(int value) {
          bitField0_ |= 0x00000020;
          userSource_ = value;
          onChanged();
          return this;
        }
        public Builder clearUserSource() {
          bitField0_ = (bitField0_ & ~0x00000020);
          userSource_ = 0;
          onChanged();
          return this;
        }

        // optional int32 user_frequency = 7;
        private int userFrequency_ ;
        public boolean hasUserFrequency() {
          return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public int getUserFrequency() {
          return userFrequency_;
        }
        /**
         * Bit 0x40; clearUserFrequency below resets both the value and the bit.
         */
        public Builder setUserFrequency(int value) {
          bitField0_ |= 0x00000040;
          userFrequency_ = value;
          onChanged();
          return this;
        }
        public Builder clearUserFrequency() {
          bitField0_ = (bitField0_ & ~0x00000040);
          userFrequency_ = 0;
          onChanged();
          return this;
        }

        // optional string user_contact = 8;
        private java.lang.Object userContact_ = "";
        public boolean hasUserContact() {
          return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public String getUserContact() {
          java.lang.Object ref = userContact_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            userContact_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getUserContactBytes() {
          java.lang.Object ref = userContact_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            userContact_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Bit 0x80; null is rejected here, while clearUserContact is the way to unset the field.
         */
        public Builder setUserContact(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
          userContact_ = value;
          onChanged();
          return this;
        }
        public Builder clearUserContact() {
          bitField0_ = (bitField0_ & ~0x00000080);
          userContact_ = getDefaultInstance().getUserContact();
          onChanged();
          return this;
        }
        public Builder setUserContactBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
          userContact_ = value;
          onChanged();
          return this;
        }

        // optional string user_email = 9;
        private java.lang.Object userEmail_ = "";
        public boolean hasUserEmail() {
          return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public String getUserEmail() {
          java.lang.Object ref = userEmail_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            userEmail_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getUserEmailBytes() {
          java.lang.Object ref = userEmail_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            userEmail_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Bit 0x100; as with the other string setters, the String is encoded to UTF-8 only when
         * bytes are asked for.
         */
        public Builder setUserEmail(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
          userEmail_ = value;
          onChanged();
          return this;
        }
        public Builder clearUserEmail() {
          bitField0_ = (bitField0_ & ~0x00000100);
          userEmail_ = getDefaultInstance().getUserEmail();
          onChanged();
          return this;
        }
        public Builder setUserEmailBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
          userEmail_ = value;
          onChanged();
          return this;
        }

        // optional string user_des = 10;
        private java.lang.Object userDes_ = "";
        public boolean hasUserDes() {
          return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public String getUserDes() {
          java.lang.Object ref = userDes_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref)
                .toStringUtf8();
            userDes_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public ByteString
            getUserDesBytes() {
          java.lang.Object ref = userDes_;
          if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8((String) ref);
            userDes_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Bit 0x200, the last presence bit for scalar and string fields; 0x400 is reserved for
         * props ownership.
         */
        public Builder setUserDes(
            String value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000200;
          userDes_ = value;
          onChanged();
          return this;
        }
        public Builder clearUserDes() {
          bitField0_ = (bitField0_ & ~0x00000200);
          userDes_ = getDefaultInstance().getUserDes();
          onChanged();
          return this;
        }
        public Builder setUserDesBytes(
            ByteString value) {
          if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000200;
          userDes_ = value;
          onChanged();
          return this;
        }

        // repeated .msg.CommonMsg.Property props = 11;
        private java.util.List<CommonMsgProto.CommonMsg.Property> props_ =
          java.util.Collections.emptyList();
        /**
         * Copy-on-write: if this builder does not own props_, the list is copied into a new
         * ArrayList and bit 0x400 set, so the shared list of a built or merged message is never
         * changed.
         */
        private void ensurePropsIsMutable() {
          if (!((bitField0_ & 0x00000400) == 0x00000400)) {
            props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
            bitField0_ |= 0x00000400;
           }
        }

        /**
         * Null until getPropsFieldBuilder is first called; after that props_ is null and every
         * props method below delegates here instead.
         */
        private com.google.protobuf.RepeatedFieldBuilder<
            CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

        /**
         * Returns a read-only view of the list; with a field builder active it returns that
         * builder's message list.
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
         * The index must already exist; List.set throws IndexOutOfBoundsException for an index at
         * or past the current size.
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
         * builderForValue.build() runs first, so an incomplete property builder throws before
         * anything is stored.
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
         * Appends at the end; null is rejected with NullPointerException in the plain-list branch.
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
         * Inserts at index, shifting later entries; index may equal the size to append.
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
         * Makes the list private first, then appends the values in iteration order through the
         * library's addAll helper.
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
         * Restores the shared empty list and clears bit 0x400, so the next add makes a new
         * ArrayList.
         */
        public Builder clearProps() {
          if (propsBuilder_ == null) {
            props_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000400);
            onChanged();
          } else {
            propsBuilder_.clear();
          }
          return this;
        }
        /**
         * Removes the entry and shifts later ones down; an out-of-range index throws
         * IndexOutOfBoundsException.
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
         * Forces the switch to the field builder and returns the live builder for the entry, whose
         * edits appear at the next build.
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
         * Appends a default Property and returns its builder; the entry must be filled in before
         * build, or it may fail the initialization check.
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
         * Creates the field builder on first call, handing it the current list, whether this
         * builder owns that list (bit 0x400), the parent for change notices and the current clean
         * state.
         */
        private com.google.protobuf.RepeatedFieldBuilder<
            CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>
            getPropsFieldBuilder() {
          if (propsBuilder_ == null) {
            propsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                  CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                    props_,
                    ((bitField0_ & 0x00000400) == 0x00000400),
                    getParentForChildren(),
                    isClean());
            // The list now belongs to the field builder; nulling props_ makes sure no stale copy
            // is read or written.
            props_ = null;
          }
          return propsBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:msg.ErrorRequest.Error)
      }

      static {
        // Creates the shared default Error at class load and gives it default values, so
        // getDefaultInstance never returns an object with null fields.
        defaultInstance = new Error(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:msg.ErrorRequest.Error)
    }

    /**
     * Only bit 0x1 is used, marking that error was set or parsed.
     */
    private int bitField0_;
    // required .msg.ErrorRequest.Error error = 1;
    public static final int ERROR_FIELD_NUMBER = 1;
    private ErrorRequestProto.ErrorRequest.Error error_;
    public boolean hasError() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns the default Error, not null, when the field is absent, because initFields set it.
     */
    public ErrorRequestProto.ErrorRequest.Error getError() {
      return error_;
    }
    public ErrorRequestProto.ErrorRequest.ErrorOrBuilder getErrorOrBuilder() {
      return error_;
    }

    private void initFields() {
      error_ = ErrorRequestProto.ErrorRequest.Error.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Memoized like Error's check: -1 unknown, 0 false, 1 true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasError()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // A present error is not enough; its own required error_id and props entries must be
      // complete too.
      if (!getError().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes error as length-delimited field 1 when present, then the unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, error_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // computeMessageSize counts tag, length varint and nested size: an Error of 5 bytes adds 1 +
      // 1 + 5 = 7.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, error_);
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
     * Every overload delegates to PARSER and throws if error or its error_id is missing.
     */
    public static ErrorRequest parseFrom(ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ErrorRequest parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ErrorRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ErrorRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ErrorRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ErrorRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed ErrorRequest, so several can share a stream; returns null at end
     * of stream.
     */
    public static ErrorRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ErrorRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ErrorRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ErrorRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ErrorRequestProto.ErrorRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The new builder holds the same immutable Error instance; changes to it through the builder
     * do not affect this message.
     */
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of ErrorRequest; the nested error is kept either as an Error in error_
     * or, once requested, in errorBuilder_, never both.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements ErrorRequestProto.ErrorRequestOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ErrorRequestProto.internal_static_msg_ErrorRequest_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ErrorRequestProto.internal_static_msg_ErrorRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ErrorRequestProto.ErrorRequest.class, ErrorRequestProto.ErrorRequest.Builder.class);
      }

      // Construct using ErrorRequestProto.ErrorRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Creates the nested field builder eagerly only when the library's alwaysUseFieldBuilders
       * flag is on.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getErrorFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets the nested value in whichever form is active and clears the presence bit.
       */
      public Builder clear() {
        super.clear();
        if (errorBuilder_ == null) {
          error_ = ErrorRequestProto.ErrorRequest.Error.getDefaultInstance();
        } else {
          errorBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ErrorRequestProto.internal_static_msg_ErrorRequest_descriptor;
      }

      public ErrorRequestProto.ErrorRequest getDefaultInstanceForType() {
        return ErrorRequestProto.ErrorRequest.getDefaultInstance();
      }

      public ErrorRequestProto.ErrorRequest build() {
        ErrorRequestProto.ErrorRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the presence bit and takes error either as stored or by building the nested field
       * builder's current state.
       */
      public ErrorRequestProto.ErrorRequest buildPartial() {
        ErrorRequestProto.ErrorRequest result = new ErrorRequestProto.ErrorRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (errorBuilder_ == null) {
          result.error_ = error_;
        } else {
          result.error_ = errorBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ErrorRequestProto.ErrorRequest) {
          return mergeFrom((ErrorRequestProto.ErrorRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges error field by field through mergeError rather than replacing it, then merges
       * unknown fields.
       */
      public Builder mergeFrom(ErrorRequestProto.ErrorRequest other) {
        if (other == ErrorRequestProto.ErrorRequest.getDefaultInstance()) return this;
        if (other.hasError()) {
          mergeError(other.getError());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Recomputed each time; fails when error is unset or the nested Error lacks error_id or has
       * an incomplete property.
       */
      public final boolean isInitialized() {
        if (!hasError()) {

          return false;
        }
        if (!getError().isInitialized()) {

          return false;
        }
        return true;
      }

      /**
       * On a parse failure the partial ErrorRequest is still merged in the finally block before
       * the exception is rethrown.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ErrorRequestProto.ErrorRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (ErrorRequestProto.ErrorRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // required .msg.ErrorRequest.Error error = 1;
      private ErrorRequestProto.ErrorRequest.Error error_ = ErrorRequestProto.ErrorRequest.Error.getDefaultInstance();
      /**
       * Null until getErrorFieldBuilder runs; afterwards error_ is null and all access goes
       * through it.
       */
      private com.google.protobuf.SingleFieldBuilder<
          ErrorRequestProto.ErrorRequest.Error, ErrorRequestProto.ErrorRequest.Error.Builder, ErrorRequestProto.ErrorRequest.ErrorOrBuilder> errorBuilder_;
      public boolean hasError() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public ErrorRequestProto.ErrorRequest.Error getError() {
        if (errorBuilder_ == null) {
          return error_;
        } else {
          return errorBuilder_.getMessage();
        }
      }
      /**
       * Replaces the whole nested value; null is rejected in the plain branch, and the bit is set
       * in both branches.
       */
      public Builder setError(ErrorRequestProto.ErrorRequest.Error value) {
        if (errorBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          error_ = value;
          onChanged();
        } else {
          errorBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * builderForValue.build() throws if that nested builder lacks error_id, so nothing is stored
       * in that case.
       */
      public Builder setError(
          ErrorRequestProto.ErrorRequest.Error.Builder builderForValue) {
        if (errorBuilder_ == null) {
          error_ = builderForValue.build();
          onChanged();
        } else {
          errorBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges only when a non-default Error is already present; otherwise value is taken as is.
       * With error_id "a" present and value holding error_type 2, the result holds both.
       */
      public Builder mergeError(ErrorRequestProto.ErrorRequest.Error value) {
        if (errorBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              error_ != ErrorRequestProto.ErrorRequest.Error.getDefaultInstance()) {
            error_ =
              ErrorRequestProto.ErrorRequest.Error.newBuilder(error_).mergeFrom(value).buildPartial();
          } else {
            error_ = value;
          }
          onChanged();
        } else {
          errorBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Resets to the default Error in the active form and clears bit 0x1.
       */
      public Builder clearError() {
        if (errorBuilder_ == null) {
          error_ = ErrorRequestProto.ErrorRequest.Error.getDefaultInstance();
          onChanged();
        } else {
          errorBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * Marks the field present before returning the nested builder, because the caller is
       * expected to edit it and those edits must be serialized.
       */
      public ErrorRequestProto.ErrorRequest.Error.Builder getErrorBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getErrorFieldBuilder().getBuilder();
      }
      /**
       * Gives a read view without forcing the switch to a field builder.
       */
      public ErrorRequestProto.ErrorRequest.ErrorOrBuilder getErrorOrBuilder() {
        if (errorBuilder_ != null) {
          return errorBuilder_.getMessageOrBuilder();
        } else {
          return error_;
        }
      }
      /**
       * Creates the field builder on first call from the current error_, the parent for change
       * notices and the clean state.
       */
      private com.google.protobuf.SingleFieldBuilder<
          ErrorRequestProto.ErrorRequest.Error, ErrorRequestProto.ErrorRequest.Error.Builder, ErrorRequestProto.ErrorRequest.ErrorOrBuilder>
          getErrorFieldBuilder() {
        if (errorBuilder_ == null) {
          errorBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                ErrorRequestProto.ErrorRequest.Error, ErrorRequestProto.ErrorRequest.Error.Builder, ErrorRequestProto.ErrorRequest.ErrorOrBuilder>(
                  error_,
                  getParentForChildren(),
                  isClean());
          // The Error now lives only in errorBuilder_; nulling error_ prevents reading a stale
          // value.
          error_ = null;
        }
        return errorBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:msg.ErrorRequest)
    }

    static {
      // Builds the shared default ErrorRequest, whose error is the default Error.
      defaultInstance = new ErrorRequest(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:msg.ErrorRequest)
  }

  /**
   * Descriptor and accessor table for ErrorRequest, filled by the assigner below; the two after it
   * serve the nested Error.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_ErrorRequest_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_ErrorRequest_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_msg_ErrorRequest_Error_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_msg_ErrorRequest_Error_fieldAccessorTable;

  /**
   * Descriptor for the whole file, available once the static block below has run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into string pieces and joined at load time; field numbers,
    // types and names in it must stay in step with the tags and accessors in the classes above.
    String[] descriptorData = {
      "\n\022ErrorRequest.proto\022\003msg\032\017CommonMsg.pro" +
      "to\"\264\002\n\014ErrorRequest\022&\n\005error\030\001 \002(\0132\027.msg" +
      ".ErrorRequest.Error\032\373\001\n\005Error\022\020\n\010error_i" +
      "d\030\001 \002(\t\022\022\n\nerror_type\030\002 \001(\005\022\021\n\terror_des" +
      "\030\003 \001(\t\022\025\n\rerror_process\030\004 \001(\t\022\021\n\tuser_ty" +
      "pe\030\005 \001(\005\022\023\n\013user_source\030\006 \001(\005\022\026\n\016user_fr" +
      "equency\030\007 \001(\005\022\024\n\014user_contact\030\010 \001(\t\022\022\n\nu" +
      "ser_email\030\t \001(\t\022\020\n\010user_des\030\n \001(\t\022&\n\005pro" +
      "ps\030\013 \003(\0132\027.msg.CommonMsg.PropertyB/\n\032com" +
      ".letv.tracker.msg.protoB\021ErrorRequestPro",
      "to"
    };
    // Called by the library once the file descriptor is built, to store it and derive the message
    // descriptors and accessor tables.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // Message type 0 of the file is ErrorRequest and its nested type 0 is Error, in the
          // order the descriptor data declares them.
          internal_static_msg_ErrorRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Reflection finds each accessor by name, for example "Error" becomes getError, hasError
          // and setError; the names must follow the field order in the descriptor.
          internal_static_msg_ErrorRequest_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_ErrorRequest_descriptor,
              new String[] { "Error", });
          internal_static_msg_ErrorRequest_Error_descriptor =
            internal_static_msg_ErrorRequest_descriptor.getNestedTypes().get(0);
          // Eleven names for fields 1 to 11 of Error, in field order; "Props" maps to the repeated
          // accessors such as getPropsList.
          internal_static_msg_ErrorRequest_Error_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_msg_ErrorRequest_Error_descriptor,
              new String[] { "ErrorId", "ErrorType", "ErrorDes", "ErrorProcess", "UserType", "UserSource", "UserFrequency", "UserContact", "UserEmail", "UserDes", "Props", });
          // Returning null tells the library there are no extensions to add to a registry.
          return null;
        }
      };
    // Parses the descriptor data and links it against CommonMsgProto's file descriptor so the
    // props field's Property type resolves, then runs the assigner.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          CommonMsgProto.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
