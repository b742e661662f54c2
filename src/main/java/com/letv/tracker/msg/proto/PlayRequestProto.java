/*
 * Defines the wire format, in-memory form and builder for one protocol-buffer message with two
 * required fields (an unsigned 64-bit time and a string id), fourteen optional scalar fields and
 * three repeated lists of nested CommonMsg Property, Action and Ad messages. Incoming bytes go
 * through PARSER into the private stream constructor, which fills fields tag by tag and then
 * freezes its lists. Outgoing data goes through getSerializedSize and writeTo. New values are
 * assembled in the mutable Builder, whose buildPartial copies them into an immutable PlayRequest
 * and remaps presence bits between the builder's layout and the message's layout. A static block
 * builds the file descriptor once, linked to CommonMsgProto's descriptor, and the reflection-based
 * accessors are bound through it.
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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.ActionOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.AdOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class: it owns the file-level descriptor and the accessor table and nests the
 * message type, the builder and the read interface; it has only static members.
 */
public final class PlayRequestProto {
    /**
     * Private so the holder class is never instantiated; all of its members are static.
     */
    private PlayRequestProto() {}

    /**
     * The body is empty: no extensions are declared for these types, so nothing is added to the
     * registry.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Read-only view shared by the immutable message and its Builder, so code that only reads
     * fields can accept either one. Every string field has a String getter and a ByteString getter
     * over the same stored value, and every repeated field offers list, count, indexed and
     * OrBuilder access.
     */
    public interface PlayRequestOrBuilder extends MessageOrBuilder {

        // required uint64 current_time = 1;
        boolean hasCurrentTime();
        /**
         * Returned as a Java long, which is signed: a uint64 value above Long.MAX_VALUE reads back
         * as a negative number, e.g. 2^63 appears as Long.MIN_VALUE.
         */
        long getCurrentTime();

        // required string play_id = 2;
        boolean hasPlayId();
        /**
         * String view of field 2; when the field is unset it yields the default value rather than
         * null, so callers must use hasPlayId to tell unset from set.
         */
        String getPlayId();
        /**
         * UTF-8 bytes of the same value; implementations convert between the String and ByteString
         * forms lazily and cache whichever form was produced last.
         */
        ByteString getPlayIdBytes();

        // optional string app_id = 3;
        boolean hasAppId();
        String getAppId();
        ByteString getAppIdBytes();

        // optional string vid = 4;
        boolean hasVid();
        String getVid();
        ByteString getVidBytes();

        // optional string push_id = 5;
        boolean hasPushId();
        String getPushId();
        ByteString getPushIdBytes();

        // repeated .msg.CommonMsg.Property props = 6;
        List<CommonMsg.Property> getPropsList();
        /**
         * The index must lie in 0..getPropsCount()-1; outside that range the list lookup throws.
         */
        CommonMsg.Property getProps(int index);
        int getPropsCount();
        /**
         * On a built message these elements are the messages themselves; on a Builder that has
         * switched to nested builders they may be live builder views whose contents can still
         * change.
         */
        List<? extends PropertyOrBuilder>
                getPropsOrBuilderList();
        PropertyOrBuilder getPropsOrBuilder(
                int index);

        // repeated .msg.CommonMsg.Action actions = 7;
        List<CommonMsg.Action> getActionsList();
        CommonMsg.Action getActions(int index);
        int getActionsCount();
        List<? extends ActionOrBuilder>
                getActionsOrBuilderList();
        ActionOrBuilder getActionsOrBuilder(
                int index);

        // optional string start_id = 8;
        boolean hasStartId();
        String getStartId();
        ByteString getStartIdBytes();

        // optional string widget_id = 9;
        boolean hasWidgetId();
        String getWidgetId();
        ByteString getWidgetIdBytes();

        // optional string cid = 10;
        boolean hasCid();
        String getCid();
        ByteString getCidBytes();

        // optional string url = 11;
        boolean hasUrl();
        String getUrl();
        ByteString getUrlBytes();

        // optional string mmsid = 12;
        boolean hasMmsid();
        String getMmsid();
        ByteString getMmsidBytes();

        // optional string pid = 13;
        boolean hasPid();
        String getPid();
        ByteString getPidBytes();

        // optional uint32 length = 14;
        boolean hasLength();
        /**
         * Field 14 is an unsigned 32-bit value held in a signed int, so values of 2^31 and above
         * read back as negative numbers.
         */
        int getLength();

        // optional string type = 15;
        boolean hasType();
        String getType();
        ByteString getTypeBytes();

        // optional string stream = 16;
        boolean hasStream();
        String getStream();
        ByteString getStreamBytes();

        // optional string from = 17;
        boolean hasFrom();
        String getFrom();
        ByteString getFromBytes();

        // repeated .msg.CommonMsg.Ad ads = 18;
        List<CommonMsg.Ad> getAdsList();
        /**
         * Same index rules as getProps: 0..getAdsCount()-1.
         */
        CommonMsg.Ad getAds(int index);
        int getAdsCount();
        List<? extends AdOrBuilder>
                getAdsOrBuilderList();
        AdOrBuilder getAdsOrBuilder(
                int index);

        // optional string hardware_type = 19;
        boolean hasHardwareType();
        /**
         * Field 19 is the highest-numbered field and the last one written when serialising.
         */
        String getHardwareType();
        ByteString getHardwareTypeBytes();
    }
    /**
     * Immutable message value. Singular fields record presence in bitField0_, string fields hold
     * either a String or a ByteString and convert lazily, and repeated fields hold lists that are
     * never changed after construction. Instances come from the Builder, from PARSER or, for the
     * all-default value, from the static block at the end of the class.
     */
    public static final class PlayRequest extends
            GeneratedMessage
            implements PlayRequestOrBuilder {
        // Use PlayRequest.newBuilder() to construct.
        private PlayRequest(GeneratedMessage.Builder<?> builder) {
            // Hands the builder to the superclass before the fields are copied in by buildPartial.
            super(builder);
            // Unknown fields kept by the builder carry over, so re-serialising the message writes
            // them out again.
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only to create the default instance; its fields are filled by initFields in the
         * static block, and its unknown-field set is the shared empty one.
         */
        private PlayRequest(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        /**
         * Shared instance with every field unset; it serves as the default value and as the
         * nothing-to-merge case in Builder.mergeFrom, which compares against it by identity.
         */
        private static final PlayRequest defaultInstance;
        public static PlayRequest getDefaultInstance() {
            return defaultInstance;
        }

        public PlayRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Fields whose tags this type does not recognise; they are kept so writeTo can emit them
         * after the known fields and no data is lost on a read-modify-write round trip.
         */
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Decodes one message from the stream. Each tag is (field number << 3) | wire type, so 8
         * is field 1 as a varint and 18 is field 2 as length-delimited bytes. Singular fields set
         * their presence bit in bitField0_, while repeated fields append to lists allocated on
         * first use. Reading stops at tag 0 or when parseUnknownField returns false.
         */
        private PlayRequest(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults must be in place first, so fields absent from the input hold 0, empty text
            // or the shared empty list instead of null.
            initFields();
            // Records which list fields received a fresh ArrayList during this parse; it is kept
            // apart from bitField0_ because there bits 0x20 and 0x40 mean start_id and widget_id,
            // not lists.
            int mutable_bitField0_ = 0;
            // Collects every unrecognised field while parsing; it is built into the immutable set
            // in the finally block.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        // Any tag not listed below, including a known field number arriving with
                        // an unexpected wire type (e.g. tag 10, field 1 as bytes), is stored as an
                        // unknown field; a false result ends the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field 1 as a varint: 1<<3|0 = 8. If the field appears twice, the later
                        // value overwrites the earlier one, so the last occurrence wins.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            currentTime_ = input.readUInt64();
                            break;
                        }
                        // Field 2, length-delimited: 2<<3|2 = 18. The bytes are stored raw; UTF-8
                        // decoding is deferred until getPlayId is first called.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            playId_ = input.readBytes();
                            break;
                        }
                        // Field 3: 3<<3|2 = 26; stored as raw bytes like every string field in
                        // this switch.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            appId_ = input.readBytes();
                            break;
                        }
                        // Field 4: 4<<3|2 = 34.
                        case 34: {
                            bitField0_ |= 0x00000008;
                            vid_ = input.readBytes();
                            break;
                        }
                        // Field 5: 5<<3|2 = 42, presence bit 0x10.
                        case 42: {
                            bitField0_ |= 0x00000010;
                            pushId_ = input.readBytes();
                            break;
                        }
                        // Field 6: 6<<3|2 = 50. Each occurrence is one Property appended in wire
                        // order; the ArrayList is created only on the first one, so a message with
                        // no props keeps the shared empty list.
                        case 50: {
                            if (((mutable_bitField0_ & 0x00000020) != 0x00000020)) {
                                props_ = new ArrayList<CommonMsg.Property>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            // readMessage reads the length prefix and lets Property's own parser
                            // decode exactly that many bytes.
                            props_.add(input.readMessage(CommonMsg.Property.PARSER, extensionRegistry));
                            break;
                        }
                        // Field 7: 7<<3|2 = 58; handled like props, with mutable bit 0x40 in the
                        // local mask.
                        case 58: {
                            if (((mutable_bitField0_ & 0x00000040) != 0x00000040)) {
                                actions_ = new ArrayList<CommonMsg.Action>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            actions_.add(input.readMessage(CommonMsg.Action.PARSER, extensionRegistry));
                            break;
                        }
                        // Field 8 uses message bit 0x20: the message numbers presence bits only
                        // for the sixteen singular fields, so the three list fields take no bit
                        // and later fields shift down.
                        case 66: {
                            bitField0_ |= 0x00000020;
                            startId_ = input.readBytes();
                            break;
                        }
                        // Field 9: 9<<3|2 = 74, message bit 0x40.
                        case 74: {
                            bitField0_ |= 0x00000040;
                            widgetId_ = input.readBytes();
                            break;
                        }
                        // Field 10: 10<<3|2 = 82, message bit 0x80.
                        case 82: {
                            bitField0_ |= 0x00000080;
                            cid_ = input.readBytes();
                            break;
                        }
                        // Field 11: 11<<3|2 = 90, message bit 0x100.
                        case 90: {
                            bitField0_ |= 0x00000100;
                            url_ = input.readBytes();
                            break;
                        }
                        // Field 12: 12<<3|2 = 98, message bit 0x200.
                        case 98: {
                            bitField0_ |= 0x00000200;
                            mmsid_ = input.readBytes();
                            break;
                        }
                        // Field 13: 13<<3|2 = 106, message bit 0x400.
                        case 106: {
                            bitField0_ |= 0x00000400;
                            pid_ = input.readBytes();
                            break;
                        }
                        // Field 14 as a varint: 14<<3|0 = 112; read as an unsigned 32-bit value
                        // into an int.
                        case 112: {
                            bitField0_ |= 0x00000800;
                            length_ = input.readUInt32();
                            break;
                        }
                        // Field 15: 15<<3|2 = 122, message bit 0x1000.
                        case 122: {
                            bitField0_ |= 0x00001000;
                            type_ = input.readBytes();
                            break;
                        }
                        // Field 16: 16<<3|2 = 130, which is above 127 and so takes two bytes as a
                        // varint on the wire, but it is still one int tag here.
                        case 130: {
                            bitField0_ |= 0x00002000;
                            stream_ = input.readBytes();
                            break;
                        }
                        // Field 17: 17<<3|2 = 138, message bit 0x4000.
                        case 138: {
                            bitField0_ |= 0x00004000;
                            from_ = input.readBytes();
                            break;
                        }
                        // Field 18: 18<<3|2 = 146. The local mutable bit 0x20000 matches the
                        // builder's bit for ads; it is not a message presence bit.
                        case 146: {
                            if (((mutable_bitField0_ & 0x00020000) != 0x00020000)) {
                                ads_ = new ArrayList<CommonMsg.Ad>();
                                mutable_bitField0_ |= 0x00020000;
                            }
                            ads_.add(input.readMessage(CommonMsg.Ad.PARSER, extensionRegistry));
                            break;
                        }
                        // Field 19: 19<<3|2 = 154, the last singular field, with message bit
                        // 0x8000.
                        case 154: {
                            bitField0_ |= 0x00008000;
                            hardwareType_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so a caller can recover what was read before
                // the error; the finally block still freezes its lists and unknown fields before
                // the exception leaves.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are rewrapped as InvalidProtocolBufferException with the same
                // message, so the constructor surfaces a single exception type and still offers
                // the unfinished message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Only lists created during this parse are wrapped read-only; untouched ones are
                // still the shared immutable empty list and need no wrapping.
                if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                    props_ = Collections.unmodifiableList(props_);
                }
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    actions_ = Collections.unmodifiableList(actions_);
                }
                if (((mutable_bitField0_ & 0x00020000) == 0x00020000)) {
                    ads_ = Collections.unmodifiableList(ads_);
                }
                // Runs on success and failure alike, so even an unfinished message has a
                // consistent and immutable set of unknown fields.
                this.unknownFields = unknownFields.build();
                // Inherited finishing step, run after all fields are read and before the message
                // is handed out.
                makeExtensionsImmutable();
            }
        }
        /**
         * Returns the descriptor stored by the outer class's static initializer; reflection-based
         * code uses it to list fields.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return PlayRequestProto.internal_static_msg_PlayRequest_descriptor;
        }

        /**
         * Reflective accessors are bound to the methods of PlayRequest and Builder on first use;
         * later calls get the same table back.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PlayRequestProto.internal_static_msg_PlayRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PlayRequest.class, Builder.class);
        }

        /**
         * Entry point for every parseFrom overload. parsePartialFrom only runs the stream
         * constructor and does not check required fields; AbstractParser's parseFrom variants add
         * that check on top.
         */
        public static Parser<PlayRequest> PARSER =
                new AbstractParser<PlayRequest>() {
                    public PlayRequest parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PlayRequest(input, extensionRegistry);
                    }
                };

        /**
         * Lets code that holds only a message instance parse more messages of the same type.
         */
        @Override
        public Parser<PlayRequest> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits for the sixteen singular fields in field-number order: 0x1 current_time
         * through 0x10 push_id, then 0x20 start_id through 0x8000 hardware_type. Repeated fields
         * have no bit; an empty list stands for absence.
         */
        private int bitField0_;
        // required uint64 current_time = 1;
        public static final int CURRENT_TIME_FIELD_NUMBER = 1;
        /**
         * Stays 0 until the field is read or built; hasCurrentTime is what tells an unset field
         * from an explicit 0.
         */
        private long currentTime_;
        public boolean hasCurrentTime() {
            // Bit 0x1 is set by the parser on tag 8 and copied from builder bit 0x1 by
            // buildPartial.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getCurrentTime() {
            return currentTime_;
        }

        // required string play_id = 2;
        public static final int PLAY_ID_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString; the two getters below swap in whichever form they
         * produce, so the stored type can change after construction without changing the value.
         */
        private Object playId_;
        public boolean hasPlayId() {
            // Set only when field 2 was read or was set on the builder; an explicit empty string
            // still counts as present.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Decodes the bytes on the first call. The String is cached only when the bytes are valid
         * UTF-8, so invalid input keeps its original bytes for getPlayIdBytes and
         * re-serialisation, and every later call decodes again with replacement characters.
         */
        public String getPlayId() {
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
         * Encodes a cached String once and caches the bytes in its place; writeTo and
         * getSerializedSize call this method, so after sizing the field holds its byte form.
         */
        public ByteString
        getPlayIdBytes() {
            Object ref = playId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                playId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string app_id = 3;
        public static final int APP_ID_FIELD_NUMBER = 3;
        /**
         * Same String-or-ByteString storage as playId_; starts as the default from initFields.
         */
        private Object appId_;
        public boolean hasAppId() {
            // Bit 0x4 is set for tag 26 or by buildPartial from builder bit 0x4, whose position is
            // the same in both layouts.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * Decodes lazily and caches the String only when the bytes are valid UTF-8, as getPlayId
         * does.
         */
        public String getAppId() {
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
         * Caches the encoded bytes in place of the String, so later sizing and writing reuse them.
         */
        public ByteString
        getAppIdBytes() {
            Object ref = appId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                appId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string vid = 4;
        public static final int VID_FIELD_NUMBER = 4;
        /**
         * String-or-ByteString holder for field 4.
         */
        private Object vid_;
        public boolean hasVid() {
            // Bit 0x8 is set for tag 34 or by buildPartial; builder and message use the same bit
            // here.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * Invalid UTF-8 is decoded again on every call and never cached.
         */
        public String getVid() {
            Object ref = vid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    vid_ = s;
                }
                return s;
            }
        }
        /**
         * After this call the field holds bytes until the next getVid caches a String again.
         */
        public ByteString
        getVidBytes() {
            Object ref = vid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                vid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string push_id = 5;
        public static final int PUSH_ID_FIELD_NUMBER = 5;
        /**
         * String-or-ByteString holder for field 5.
         */
        private Object pushId_;
        public boolean hasPushId() {
            // Bit 0x10 is the last bit that lines up between builder and message; from field 8 on
            // the two layouts differ.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * Decodes lazily, caching the String only for valid UTF-8.
         */
        public String getPushId() {
            Object ref = pushId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pushId_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes once and keeps the bytes for writeTo.
         */
        public ByteString
        getPushIdBytes() {
            Object ref = pushId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pushId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // repeated .msg.CommonMsg.Property props = 6;
        public static final int PROPS_FIELD_NUMBER = 6;
        /**
         * The list is never modified after construction: it is either the shared empty list, a
         * list wrapped read-only by the parse constructor or buildPartial, or the list built by
         * the builder's nested field builder.
         */
        private List<CommonMsg.Property> props_;
        /**
         * Returns the held list directly, without a copy.
         */
        public List<CommonMsg.Property> getPropsList() {
            return props_;
        }
        /**
         * The same list typed as read-only views; each Property serves as its own OrBuilder.
         */
        public List<? extends PropertyOrBuilder>
        getPropsOrBuilderList() {
            return props_;
        }
        /**
         * 0 when the field never appeared; that is also how absence of a repeated field shows,
         * since it has no presence bit.
         */
        public int getPropsCount() {
            return props_.size();
        }
        /**
         * Throws for an index outside 0..getPropsCount()-1, as List.get does.
         */
        public CommonMsg.Property getProps(int index) {
            return props_.get(index);
        }
        public PropertyOrBuilder getPropsOrBuilder(
                int index) {
            return props_.get(index);
        }

        // repeated .msg.CommonMsg.Action actions = 7;
        public static final int ACTIONS_FIELD_NUMBER = 7;
        /**
         * Frozen the same way as props_; holds the Action elements in wire or insertion order.
         */
        private List<CommonMsg.Action> actions_;
        public List<CommonMsg.Action> getActionsList() {
            // Returns the held list itself; no copy is made.
            return actions_;
        }
        public List<? extends ActionOrBuilder>
        getActionsOrBuilderList() {
            return actions_;
        }
        public int getActionsCount() {
            // 0 when no field-7 entries were read or added.
            return actions_.size();
        }
        public CommonMsg.Action getActions(int index) {
            return actions_.get(index);
        }
        public ActionOrBuilder getActionsOrBuilder(
                int index) {
            return actions_.get(index);
        }

        // optional string start_id = 8;
        public static final int START_ID_FIELD_NUMBER = 8;
        /**
         * String-or-ByteString holder for field 8.
         */
        private Object startId_;
        public boolean hasStartId() {
            // Checks message bit 0x20; in the builder the same field uses 0x80, and buildPartial
            // maps one to the other.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * Decodes lazily and caches only valid UTF-8, like the other string getters.
         */
        public String getStartId() {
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
         * Stores the encoded bytes back into startId_ for reuse.
         */
        public ByteString
        getStartIdBytes() {
            Object ref = startId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                startId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string widget_id = 9;
        public static final int WIDGET_ID_FIELD_NUMBER = 9;
        /**
         * String-or-ByteString holder for field 9.
         */
        private Object widgetId_;
        public boolean hasWidgetId() {
            // Message bit 0x40 here corresponds to builder bit 0x100.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * Invalid UTF-8 is decoded fresh on each call.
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
         * Caches the bytes for writeTo and getSerializedSize.
         */
        public ByteString
        getWidgetIdBytes() {
            Object ref = widgetId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                widgetId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string cid = 10;
        public static final int CID_FIELD_NUMBER = 10;
        /**
         * String-or-ByteString holder for field 10.
         */
        private Object cid_;
        public boolean hasCid() {
            // Message bit 0x80 corresponds to builder bit 0x200.
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * Lazily decoded; the String replaces the bytes only when they are valid UTF-8.
         */
        public String getCid() {
            Object ref = cid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    cid_ = s;
                }
                return s;
            }
        }
        /**
         * Caches the encoded form after the first call.
         */
        public ByteString
        getCidBytes() {
            Object ref = cid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string url = 11;
        public static final int URL_FIELD_NUMBER = 11;
        /**
         * String-or-ByteString holder for field 11.
         */
        private Object url_;
        public boolean hasUrl() {
            // Message bit 0x100 corresponds to builder bit 0x400.
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        /**
         * Same decode-and-cache rule as getPlayId.
         */
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    url_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes once and keeps the bytes.
         */
        public ByteString
        getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string mmsid = 12;
        public static final int MMSID_FIELD_NUMBER = 12;
        /**
         * String-or-ByteString holder for field 12.
         */
        private Object mmsid_;
        public boolean hasMmsid() {
            // Message bit 0x200 corresponds to builder bit 0x800.
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        /**
         * Caches the decoded String only for valid UTF-8 input.
         */
        public String getMmsid() {
            Object ref = mmsid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mmsid_ = s;
                }
                return s;
            }
        }
        /**
         * Bytes replace the String in the field after this call.
         */
        public ByteString
        getMmsidBytes() {
            Object ref = mmsid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                mmsid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string pid = 13;
        public static final int PID_FIELD_NUMBER = 13;
        /**
         * String-or-ByteString holder for field 13.
         */
        private Object pid_;
        public boolean hasPid() {
            // Message bit 0x400 corresponds to builder bit 0x1000.
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        /**
         * Lazily decoded on the first read.
         */
        public String getPid() {
            Object ref = pid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pid_ = s;
                }
                return s;
            }
        }
        /**
         * Encoded once and cached for serialisation.
         */
        public ByteString
        getPidBytes() {
            Object ref = pid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional uint32 length = 14;
        public static final int LENGTH_FIELD_NUMBER = 14;
        /**
         * Holds the raw 32 bits of the unsigned field; 0 until set.
         */
        private int length_;
        public boolean hasLength() {
            // Message bit 0x800 corresponds to builder bit 0x2000; an explicit 0 still counts as
            // present.
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        /**
         * The unsigned value comes back in a signed int, e.g. 4294967295 reads as -1.
         */
        public int getLength() {
            return length_;
        }

        // optional string type = 15;
        public static final int TYPE_FIELD_NUMBER = 15;
        /**
         * String-or-ByteString holder for field 15.
         */
        private Object type_;
        public boolean hasType() {
            // Message bit 0x1000 corresponds to builder bit 0x4000.
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        /**
         * Same lazy decoding and conditional caching as the other string getters.
         */
        public String getType() {
            Object ref = type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    type_ = s;
                }
                return s;
            }
        }
        /**
         * Caches the byte form for writeTo.
         */
        public ByteString
        getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string stream = 16;
        public static final int STREAM_FIELD_NUMBER = 16;
        /**
         * String-or-ByteString holder for field 16.
         */
        private Object stream_;
        public boolean hasStream() {
            // Message bit 0x2000 corresponds to builder bit 0x8000.
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        /**
         * Caches the String only for valid UTF-8.
         */
        public String getStream() {
            Object ref = stream_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    stream_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes once, then serves the cached bytes.
         */
        public ByteString
        getStreamBytes() {
            Object ref = stream_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                stream_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string from = 17;
        public static final int FROM_FIELD_NUMBER = 17;
        /**
         * String-or-ByteString holder for field 17.
         */
        private Object from_;
        public boolean hasFrom() {
            // Message bit 0x4000 corresponds to builder bit 0x10000.
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        /**
         * Decoded lazily on the first read.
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
         * Bytes are cached in from_ after encoding.
         */
        public ByteString
        getFromBytes() {
            Object ref = from_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                from_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // repeated .msg.CommonMsg.Ad ads = 18;
        public static final int ADS_FIELD_NUMBER = 18;
        /**
         * Frozen like the other lists; its order is the order of the field-18 records.
         */
        private List<CommonMsg.Ad> ads_;
        public List<CommonMsg.Ad> getAdsList() {
            // Returns the held list directly.
            return ads_;
        }
        public List<? extends AdOrBuilder>
        getAdsOrBuilderList() {
            return ads_;
        }
        public int getAdsCount() {
            // 0 when no ads were read or added.
            return ads_.size();
        }
        public CommonMsg.Ad getAds(int index) {
            return ads_.get(index);
        }
        public AdOrBuilder getAdsOrBuilder(
                int index) {
            return ads_.get(index);
        }

        // optional string hardware_type = 19;
        public static final int HARDWARE_TYPE_FIELD_NUMBER = 19;
        /**
         * String-or-ByteString holder for field 19.
         */
        private Object hardwareType_;
        public boolean hasHardwareType() {
            // Message bit 0x8000 is the highest message bit; the builder uses 0x40000 for the same
            // field.
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        /**
         * Same decode-and-cache rule as getPlayId.
         */
        public String getHardwareType() {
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
         * Encodes once and caches; field 19 is serialised last among the known fields.
         */
        public ByteString
        getHardwareTypeBytes() {
            Object ref = hardwareType_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                hardwareType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Sets every field to its default: 0 for numbers, the default text for strings and the
         * shared immutable empty list for repeated fields. It runs before parsing and for the
         * default instance, so no getter ever returns null and no loop over a list sees a null
         * list.
         */
        private void initFields() {
            currentTime_ = 0L;
            playId_ = "";
            appId_ = "";
            vid_ = "";
            pushId_ = "";
            props_ = Collections.emptyList();
            actions_ = Collections.emptyList();
            startId_ = "";
            widgetId_ = "";
            cid_ = "";
            url_ = "";
            mmsid_ = "";
            pid_ = "";
            length_ = 0;
            type_ = "";
            stream_ = "";
            from_ = "";
            ads_ = Collections.emptyList();
            hardwareType_ = "";
        }
        /**
         * -1 means not yet checked, 0 false and 1 true; the message does not change after
         * construction, so the first answer stays valid.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * True only when both required fields are present and every nested Property, Action and Ad
         * reports itself initialised. E.g. a message with play_id set but no current_time fails at
         * the first check and caches 0.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasCurrentTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPlayId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Each nested element is checked in turn; the first uninitialised one ends the search.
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
            for (int i = 0; i < getAdsCount(); i++) {
                if (!getAds(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Emits present fields in field-number order, each list at the position of its field
         * number, then the unknown fields. A reader that expects ascending tags therefore sees 1
         * to 19 in order.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and caches sizes first, including those of nested messages, so the length
            // prefixes written for nested messages come from cached values rather than a fresh
            // computation.
            getSerializedSize();
            // Presence bits, not value checks, decide what is written: an explicitly set 0 or
            // empty string is still sent.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, currentTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getPlayIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getAppIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getVidBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getPushIdBytes());
            }
            // Each element becomes its own field-6 record with a length prefix; an empty list
            // writes nothing.
            for (int i = 0; i < props_.size(); i++) {
                output.writeMessage(6, props_.get(i));
            }
            for (int i = 0; i < actions_.size(); i++) {
                output.writeMessage(7, actions_.get(i));
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(8, getStartIdBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(9, getWidgetIdBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(10, getCidBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(11, getUrlBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(12, getMmsidBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(13, getPidBytes());
            }
            // Field 14 is written as an unsigned varint, so a negative int here (a value of 2^31
            // or more) takes five bytes.
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeUInt32(14, length_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(15, getTypeBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeBytes(16, getStreamBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeBytes(17, getFromBytes());
            }
            // Ads are written after from and before hardware_type so the field numbers stay in
            // ascending order.
            for (int i = 0; i < ads_.size(); i++) {
                output.writeMessage(18, ads_.get(i));
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeBytes(19, getHardwareTypeBytes());
            }
            // Unknown fields go last, in the form they were read.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means the size has not been computed yet; the message is immutable, so one
         * computation serves all later calls.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Sums tag, length prefix and payload for each present field by the same rules writeTo
         * uses. E.g. current_time = 300 costs 1 tag byte + 2 varint bytes = 3, and play_id "abc"
         * costs 1 tag byte + 1 length byte + 3 bytes = 5.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Only fields whose presence bit is set contribute, matching the conditions in writeTo
            // exactly; the two must stay in step or the length prefixes written for nested uses
            // will be wrong.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt64Size(1, currentTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getPlayIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getAppIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getVidBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getPushIdBytes());
            }
            // Each nested message contributes its tag, its length prefix and its own size, which
            // is memoised in the element.
            for (int i = 0; i < props_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(6, props_.get(i));
            }
            for (int i = 0; i < actions_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(7, actions_.get(i));
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getStartIdBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(9, getWidgetIdBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(10, getCidBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeBytesSize(11, getUrlBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBytesSize(12, getMmsidBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeBytesSize(13, getPidBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeUInt32Size(14, length_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeBytesSize(15, getTypeBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .computeBytesSize(16, getStreamBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += CodedOutputStream
                        .computeBytesSize(17, getFromBytes());
            }
            for (int i = 0; i < ads_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(18, ads_.get(i));
            }
            // Field 19's tag is 154, above 127, so its tag alone takes two bytes.
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += CodedOutputStream
                        .computeBytesSize(19, getHardwareTypeBytes());
            }
            // Unknown fields are counted too, because writeTo emits them.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed version id for Java serialisation.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Defers to the superclass, which provides the object that Java serialisation writes in
         * place of this one.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a complete buffer and throws InvalidProtocolBufferException if the bytes are
         * malformed or a required field (current_time, play_id) is missing.
         */
        public static PlayRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        /**
         * The registry is passed down to the nested parsers; this type declares no extensions of
         * its own.
         */
        public static PlayRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Same as the ByteString overload but for a byte array; the whole array is one message.
         */
        public static PlayRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PlayRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Reads until the end of the stream, so the stream must contain exactly one message.
         */
        public static PlayRequest parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static PlayRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length first and then exactly that many bytes, so several messages can be
         * read one after another from one stream; returns null when the stream is already at its
         * end.
         */
        public static PlayRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static PlayRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        /**
         * Reads from a stream that may be shared with other data; parsing stops at tag 0 or at an
         * end-group tag.
         */
        public static PlayRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static PlayRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Fresh builder with every field unset.
         */
        public static Builder newBuilder() { return Builder.create(); }
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Starts from a copy of the prototype's fields; the prototype's lists are shared until the
         * builder first changes them.
         */
        public static Builder newBuilder(PlayRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * The returned builder is independent of this message, which stays unchanged.
         */
        @Override
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Builder tied to a parent builder, used when this message is edited as a nested field of
         * another; changes are reported to the parent through onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Mutable counterpart of PlayRequest. Its bitField0_ has one bit per field in field-number
         * order (nineteen bits, 0x1 to 0x40000); for the three repeated fields the bit means that
         * the builder owns a private mutable copy of the list, not presence. Each repeated field
         * is held either as a plain list or, once a nested builder is asked for, as a
         * RepeatedFieldBuilder, with the plain list set to null.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements PlayRequestOrBuilder {
            /**
             * Same descriptor as the message's, reached from the builder type.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PlayRequestProto.internal_static_msg_PlayRequest_descriptor;
            }

            /**
             * Binds reflective accessors to the message and builder methods the first time they
             * are needed.
             */
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PlayRequestProto.internal_static_msg_PlayRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PlayRequest.class, Builder.class);
            }

            // Construct using com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest.newBuilder()
            private Builder() {
                // Creates the three nested-field builders at once only when the inherited
                // alwaysUseFieldBuilders flag is set; otherwise lists stay in plain-list mode.
                maybeForceBuilderInitialization();
            }

            /**
             * Builder whose changes are reported to a parent builder, used for nested editing.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * When the flag is off, the nested-field builders are instead created lazily by the
             * first call that needs one.
             */
            private void maybeForceBuilderInitialization() {
                if (PlayRequest.alwaysUseFieldBuilders) {
                    getPropsFieldBuilder();
                    getActionsFieldBuilder();
                    getAdsFieldBuilder();
                }
            }
            /**
             * Sole factory used by newBuilder and clone.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field and its bit, then returns this for chaining. Lists already under
             * a RepeatedFieldBuilder are cleared in that builder, so the field stays in builder
             * mode.
             */
            public Builder clear() {
                super.clear();
                currentTime_ = 0L;
                // Each reset clears its own builder bit, here 0x1 for current_time.
                bitField0_ = (bitField0_ & ~0x00000001);
                playId_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                appId_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                vid_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                pushId_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                // In plain-list mode the list is swapped for the shared empty list and the
                // ownership bit cleared, so the next add makes a fresh copy.
                if (propsBuilder_ == null) {
                    props_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                } else {
                    propsBuilder_.clear();
                }
                if (actionsBuilder_ == null) {
                    actions_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000040);
                } else {
                    actionsBuilder_.clear();
                }
                // From here the builder bits are one position higher than the message bits:
                // start_id is 0x80 here but 0x20 in the message.
                startId_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                widgetId_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                cid_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                mmsid_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                pid_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                length_ = 0;
                bitField0_ = (bitField0_ & ~0x00002000);
                type_ = "";
                bitField0_ = (bitField0_ & ~0x00004000);
                stream_ = "";
                bitField0_ = (bitField0_ & ~0x00008000);
                from_ = "";
                bitField0_ = (bitField0_ & ~0x00010000);
                // Ads follow the same plain-list or field-builder rule as props and actions.
                if (adsBuilder_ == null) {
                    ads_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00020000);
                } else {
                    adsBuilder_.clear();
                }
                hardwareType_ = "";
                // Bit 0x40000 is the builder's bit for hardware_type, the highest one used.
                bitField0_ = (bitField0_ & ~0x00040000);
                return this;
            }

            /**
             * Copies through buildPartial, so clone works even when required fields are missing;
             * afterwards this builder and the clone share read-only lists, and each copies its
             * list again before its next edit.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Same descriptor as getDescriptor, for code that holds an instance.
             */
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PlayRequestProto.internal_static_msg_PlayRequest_descriptor;
            }

            /**
             * The all-default message, also used by the clear methods as the source of default
             * string values.
             */
            public PlayRequest getDefaultInstanceForType() {
                return PlayRequest.getDefaultInstance();
            }

            /**
             * Like buildPartial, but throws the library's unchecked uninitialized-message
             * exception when current_time or play_id is missing or a nested element is not
             * initialised.
             */
            public PlayRequest build() {
                PlayRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every field into a new message and translates bits: builder bits 0x1 to 0x10
             * map to the same message bits, the list bits are dropped, and builder bits 0x80 to
             * 0x40000 shift down to message bits 0x20 to 0x8000. E.g. a builder with only start_id
             * set has bitField0_ 0x80, and the result gets 0x20.
             */
            public PlayRequest buildPartial() {
                PlayRequest result = new PlayRequest(this);
                // Snapshot taken before the list branches below clear ownership bits in the live
                // bitField0_.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied whether or not their bit is set; an unset field carries its
                // default, and hasCurrentTime on the result still reports it as unset.
                result.currentTime_ = currentTime_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                // The String or ByteString form is shared as is; both are immutable, so sharing is
                // enough.
                result.playId_ = playId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.appId_ = appId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.vid_ = vid_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.pushId_ = pushId_;
                // Without a field builder the list is frozen and handed over as is; clearing the
                // ownership bit makes the next edit here copy the list first, so the built message
                // never sees later changes.
                if (propsBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) == 0x00000020)) {
                        props_ = Collections.unmodifiableList(props_);
                        bitField0_ = (bitField0_ & ~0x00000020);
                    }
                    result.props_ = props_;
                } else {
                    // With a field builder, its build produces the message list from the current
                    // nested builders.
                    result.props_ = propsBuilder_.build();
                }
                if (actionsBuilder_ == null) {
                    if (((bitField0_ & 0x00000040) == 0x00000040)) {
                        actions_ = Collections.unmodifiableList(actions_);
                        bitField0_ = (bitField0_ & ~0x00000040);
                    }
                    result.actions_ = actions_;
                } else {
                    result.actions_ = actionsBuilder_.build();
                }
                // Builder bit 0x80 (start_id) becomes message bit 0x20.
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.startId_ = startId_;
                // Builder bit 0x100 (widget_id) becomes message bit 0x40.
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.widgetId_ = widgetId_;
                // Builder bit 0x200 (cid) becomes message bit 0x80.
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.cid_ = cid_;
                // Builder bit 0x400 (url) becomes message bit 0x100.
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.url_ = url_;
                // Builder bit 0x800 (mmsid) becomes message bit 0x200.
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.mmsid_ = mmsid_;
                // Builder bit 0x1000 (pid) becomes message bit 0x400.
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.pid_ = pid_;
                // Builder bit 0x2000 (length) becomes message bit 0x800.
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.length_ = length_;
                // Builder bit 0x4000 (type) becomes message bit 0x1000.
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.type_ = type_;
                // Builder bit 0x8000 (stream) becomes message bit 0x2000.
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.stream_ = stream_;
                // Builder bit 0x10000 (from) becomes message bit 0x4000.
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.from_ = from_;
                // Ads are handed over by the same freeze-and-release rule as props.
                if (adsBuilder_ == null) {
                    if (((bitField0_ & 0x00020000) == 0x00020000)) {
                        ads_ = Collections.unmodifiableList(ads_);
                        bitField0_ = (bitField0_ & ~0x00020000);
                    }
                    result.ads_ = ads_;
                } else {
                    result.ads_ = adsBuilder_.build();
                }
                // Builder bit 0x40000 (hardware_type) becomes message bit 0x8000.
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.hardwareType_ = hardwareType_;
                // The translated mask is set last, after every value is in place.
                result.bitField0_ = to_bitField0_;
                // Inherited hook run once the new message exists.
                onBuilt();
                return result;
            }

            /**
             * A PlayRequest takes the field-by-field path below; any other message type falls back
             * to the superclass's descriptor-driven merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof PlayRequest) {
                    return mergeFrom((PlayRequest)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Fields present in other overwrite this builder's values; lists are appended; fields
             * unset in other leave this builder alone. E.g. merging other with props [a] into a
             * builder with props [b] gives [b, a], while merging app_id "x" over "y" gives "x".
             */
            public Builder mergeFrom(PlayRequest other) {
                // The default instance has nothing set, so it is skipped by identity.
                if (other == PlayRequest.getDefaultInstance()) return this;
                if (other.hasCurrentTime()) {
                    // Goes through setCurrentTime, so builder bit 0x1 is set and the parent is
                    // notified.
                    setCurrentTime(other.getCurrentTime());
                }
                if (other.hasPlayId()) {
                    bitField0_ |= 0x00000002;
                    // Copies the stored form, String or ByteString, without converting it.
                    playId_ = other.playId_;
                    onChanged();
                }
                if (other.hasAppId()) {
                    bitField0_ |= 0x00000004;
                    appId_ = other.appId_;
                    onChanged();
                }
                if (other.hasVid()) {
                    bitField0_ |= 0x00000008;
                    vid_ = other.vid_;
                    onChanged();
                }
                if (other.hasPushId()) {
                    bitField0_ |= 0x00000010;
                    pushId_ = other.pushId_;
                    onChanged();
                }
                // In plain-list mode an empty list here simply adopts other's read-only list and
                // clears the ownership bit, so a later add copies it before changing anything.
                if (propsBuilder_ == null) {
                    if (!other.props_.isEmpty()) {
                        if (props_.isEmpty()) {
                            props_ = other.props_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                        } else {
                            // A non-empty list must be privately owned before the append, or a
                            // shared list would be changed.
                            ensurePropsIsMutable();
                            props_.addAll(other.props_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.props_.isEmpty()) {
                        // In builder mode an empty field builder is dropped and replaced by
                        // other's list; it is created again here only if the inherited
                        // alwaysUseFieldBuilders flag requires it.
                        if (propsBuilder_.isEmpty()) {
                            propsBuilder_.dispose();
                            propsBuilder_ = null;
                            props_ = other.props_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                            propsBuilder_ =
                                    PlayRequest.alwaysUseFieldBuilders ?
                                            getPropsFieldBuilder() : null;
                        } else {
                            // A non-empty field builder keeps its elements and gets other's
                            // appended.
                            propsBuilder_.addAllMessages(other.props_);
                        }
                    }
                }
                // Actions merge by the same rules as props, with ownership bit 0x40.
                if (actionsBuilder_ == null) {
                    if (!other.actions_.isEmpty()) {
                        if (actions_.isEmpty()) {
                            actions_ = other.actions_;
                            bitField0_ = (bitField0_ & ~0x00000040);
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
                            bitField0_ = (bitField0_ & ~0x00000040);
                            actionsBuilder_ =
                                    PlayRequest.alwaysUseFieldBuilders ?
                                            getActionsFieldBuilder() : null;
                        } else {
                            actionsBuilder_.addAllMessages(other.actions_);
                        }
                    }
                }
                if (other.hasStartId()) {
                    // Sets builder bit 0x80 because other reported start_id through its message
                    // bit 0x20.
                    bitField0_ |= 0x00000080;
                    startId_ = other.startId_;
                    onChanged();
                }
                if (other.hasWidgetId()) {
                    bitField0_ |= 0x00000100;
                    widgetId_ = other.widgetId_;
                    onChanged();
                }
                if (other.hasCid()) {
                    bitField0_ |= 0x00000200;
                    cid_ = other.cid_;
                    onChanged();
                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000400;
                    url_ = other.url_;
                    onChanged();
                }
                if (other.hasMmsid()) {
                    bitField0_ |= 0x00000800;
                    mmsid_ = other.mmsid_;
                    onChanged();
                }
                if (other.hasPid()) {
                    bitField0_ |= 0x00001000;
                    pid_ = other.pid_;
                    onChanged();
                }
                if (other.hasLength()) {
                    // Goes through setLength, which sets builder bit 0x2000.
                    setLength(other.getLength());
                }
                if (other.hasType()) {
                    bitField0_ |= 0x00004000;
                    type_ = other.type_;
                    onChanged();
                }
                if (other.hasStream()) {
                    bitField0_ |= 0x00008000;
                    stream_ = other.stream_;
                    onChanged();
                }
                if (other.hasFrom()) {
                    bitField0_ |= 0x00010000;
                    from_ = other.from_;
                    onChanged();
                }
                // Ads merge by the same rules, with ownership bit 0x20000.
                if (adsBuilder_ == null) {
                    if (!other.ads_.isEmpty()) {
                        if (ads_.isEmpty()) {
                            ads_ = other.ads_;
                            bitField0_ = (bitField0_ & ~0x00020000);
                        } else {
                            ensureAdsIsMutable();
                            ads_.addAll(other.ads_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.ads_.isEmpty()) {
                        if (adsBuilder_.isEmpty()) {
                            adsBuilder_.dispose();
                            adsBuilder_ = null;
                            ads_ = other.ads_;
                            bitField0_ = (bitField0_ & ~0x00020000);
                            adsBuilder_ =
                                    PlayRequest.alwaysUseFieldBuilders ?
                                            getAdsFieldBuilder() : null;
                        } else {
                            adsBuilder_.addAllMessages(other.ads_);
                        }
                    }
                }
                if (other.hasHardwareType()) {
                    // Builder bit 0x40000 matches other's message bit 0x8000.
                    bitField0_ |= 0x00040000;
                    hardwareType_ = other.hardwareType_;
                    onChanged();
                }
                // Unknown fields from other are merged into this builder's set, so they survive
                // into the next build.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            /**
             * Same rules as the message's check, but not memoised, because the builder's contents
             * can change between calls.
             */
            public final boolean isInitialized() {
                if (!hasCurrentTime()) {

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
                for (int i = 0; i < getAdsCount(); i++) {
                    if (!getAds(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses a complete message and merges it. If parsing fails, whatever was decoded
             * before the error is still merged in the finally block and the exception is then
             * rethrown, so this builder may be partly updated after a failure.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PlayRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message attached by the parse constructor is taken so the
                    // finally block can merge it.
                    parsedMessage = (PlayRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Nineteen-bit layout described on the class; independent of the message's sixteen-bit
             * layout.
             */
            private int bitField0_;

            // required uint64 current_time = 1;
            private long currentTime_ ;
            public boolean hasCurrentTime() {
                // Bit 0x1, the same as in the message.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public long getCurrentTime() {
                return currentTime_;
            }
            /**
             * Sets the bit even for 0, so an explicit 0 is serialised; onChanged tells a parent
             * builder about the change.
             */
            public Builder setCurrentTime(long value) {
                bitField0_ |= 0x00000001;
                currentTime_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears bit 0x1 and restores 0, so build will fail again until a new value is set.
             */
            public Builder clearCurrentTime() {
                bitField0_ = (bitField0_ & ~0x00000001);
                currentTime_ = 0L;
                onChanged();
                return this;
            }

            // required string play_id = 2;
            private Object playId_ = "";
            /**
             * Bit 0x2, the same as in the message.
             */
            public boolean hasPlayId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * Unlike the message getter, this always caches the decoded String, even for invalid
             * UTF-8, so a later getPlayIdBytes re-encodes that String and can differ from the
             * bytes that were stored.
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
             * Encodes the String once and keeps the bytes in its place.
             */
            public ByteString
            getPlayIdBytes() {
                Object ref = playId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    playId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * A null value is rejected with NullPointerException before any state changes.
             */
            public Builder setPlayId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                playId_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears the bit and restores the default instance's value for the field.
             */
            public Builder clearPlayId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                playId_ = getDefaultInstance().getPlayId();
                onChanged();
                return this;
            }
            /**
             * Stores the bytes without checking that they are UTF-8; they are decoded only when
             * read as a String.
             */
            public Builder setPlayIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                playId_ = value;
                onChanged();
                return this;
            }

            // optional string app_id = 3;
            private Object appId_ = "";
            /**
             * Builder bit 0x4, the same as the message bit.
             */
            public boolean hasAppId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * Caches the decoded String unconditionally, as the builder's getPlayId does.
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
             * Encodes once and caches the bytes.
             */
            public ByteString
            getAppIdBytes() {
                Object ref = appId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    appId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null before touching the bit or the value.
             */
            public Builder setAppId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                appId_ = value;
                onChanged();
                return this;
            }
            /**
             * Restores the default instance's value and clears bit 0x4.
             */
            public Builder clearAppId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                appId_ = getDefaultInstance().getAppId();
                onChanged();
                return this;
            }
            /**
             * Raw bytes are kept as given; no UTF-8 check happens here.
             */
            public Builder setAppIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                appId_ = value;
                onChanged();
                return this;
            }

            // optional string vid = 4;
            private Object vid_ = "";
            /**
             * Builder bit 0x8, the same as the message bit.
             */
            public boolean hasVid() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            /**
             * Decodes stored bytes once and keeps the String.
             */
            public String getVid() {
                Object ref = vid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    vid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Converts a stored String to bytes and caches them.
             */
            public ByteString
            getVidBytes() {
                Object ref = vid_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    vid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Null is rejected; any other value sets bit 0x8.
             */
            public Builder setVid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                vid_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears bit 0x8 and restores the default.
             */
            public Builder clearVid() {
                bitField0_ = (bitField0_ & ~0x00000008);
                vid_ = getDefaultInstance().getVid();
                onChanged();
                return this;
            }
            /**
             * Stores bytes as given, without validation.
             */
            public Builder setVidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                vid_ = value;
                onChanged();
                return this;
            }

            // optional string push_id = 5;
            private Object pushId_ = "";
            /**
             * Builder bit 0x10, the last one shared with the message layout.
             */
            public boolean hasPushId() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            /**
             * Caches the decoded String in pushId_.
             */
            public String getPushId() {
                Object ref = pushId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    pushId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Caches the encoded bytes in pushId_.
             */
            public ByteString
            getPushIdBytes() {
                Object ref = pushId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    pushId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets bit 0x10.
             */
            public Builder setPushId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                pushId_ = value;
                onChanged();
                return this;
            }
            /**
             * Restores the default value and clears the bit.
             */
            public Builder clearPushId() {
                bitField0_ = (bitField0_ & ~0x00000010);
                pushId_ = getDefaultInstance().getPushId();
                onChanged();
                return this;
            }
            /**
             * Stores the bytes unchecked.
             */
            public Builder setPushIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                pushId_ = value;
                onChanged();
                return this;
            }

            // repeated .msg.CommonMsg.Property props = 6;
            private List<CommonMsg.Property> props_ =
                    Collections.emptyList();
            /**
             * Copy on write: when ownership bit 0x20 is clear, the current list may be shared (the
             * empty list or a built message's list), so it is copied into a fresh ArrayList before
             * any change.
             */
            private void ensurePropsIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    props_ = new ArrayList<CommonMsg.Property>(props_);
                    bitField0_ |= 0x00000020;
                }
            }

            /**
             * Null until a nested Property builder is requested; after that props_ is null and
             * every access goes through this field builder.
             */
            private RepeatedFieldBuilder<
                    CommonMsg.Property, CommonMsg.Property.Builder, PropertyOrBuilder> propsBuilder_;

            /**
             * Read-only wrapper in plain-list mode, so callers cannot change the list around
             * ensurePropsIsMutable.
             */
            public List<CommonMsg.Property> getPropsList() {
                if (propsBuilder_ == null) {
                    return Collections.unmodifiableList(props_);
                } else {
                    return propsBuilder_.getMessageList();
                }
            }
            /**
             * Counts from whichever representation is active.
             */
            public int getPropsCount() {
                if (propsBuilder_ == null) {
                    return props_.size();
                } else {
                    return propsBuilder_.getCount();
                }
            }
            /**
             * Index must lie in 0..getPropsCount()-1.
             */
            public CommonMsg.Property getProps(int index) {
                if (propsBuilder_ == null) {
                    return props_.get(index);
                } else {
                    return propsBuilder_.getMessage(index);
                }
            }
            /**
             * In plain-list mode a null value is rejected before the list is copied; in builder
             * mode the value goes straight to the field builder.
             */
            public Builder setProps(
                    int index, CommonMsg.Property value) {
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
             * Builds the nested builder at call time; later edits to builderForValue do not affect
             * this list.
             */
            public Builder setProps(
                    int index, CommonMsg.Property.Builder builderForValue) {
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
             * Appends at the end of the list; the list is copied first if it is not owned.
             */
            public Builder addProps(CommonMsg.Property value) {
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
             * Inserts at index, shifting later elements up; index may equal the current count.
             */
            public Builder addProps(
                    int index, CommonMsg.Property value) {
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
             * Appends the message built from builderForValue at the time of the call.
             */
            public Builder addProps(
                    CommonMsg.Property.Builder builderForValue) {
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
             * Inserts the built message at index.
             */
            public Builder addProps(
                    int index, CommonMsg.Property.Builder builderForValue) {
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
             * Appends each element of values in iteration order after making the list private.
             */
            public Builder addAllProps(
                    Iterable<? extends CommonMsg.Property> values) {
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
             * In plain-list mode the shared empty list replaces the current one and the ownership
             * bit is cleared.
             */
            public Builder clearProps() {
                if (propsBuilder_ == null) {
                    props_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                    onChanged();
                } else {
                    propsBuilder_.clear();
                }
                return this;
            }
            /**
             * Removes the element at index, shifting later ones down.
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
             * Switches the field to builder mode if needed and returns the live nested builder at
             * index, so edits to it change this builder directly.
             */
            public CommonMsg.Property.Builder getPropsBuilder(
                    int index) {
                return getPropsFieldBuilder().getBuilder(index);
            }
            /**
             * Returns a message in plain-list mode and possibly a live builder view in builder
             * mode.
             */
            public PropertyOrBuilder getPropsOrBuilder(
                    int index) {
                if (propsBuilder_ == null) {
                    return props_.get(index);  } else {
                    return propsBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * Read-only list of views from whichever representation is active.
             */
            public List<? extends PropertyOrBuilder>
            getPropsOrBuilderList() {
                if (propsBuilder_ != null) {
                    return propsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(props_);
                }
            }
            /**
             * Appends a default Property and returns its builder for editing in place; this
             * switches the field to builder mode.
             */
            public CommonMsg.Property.Builder addPropsBuilder() {
                return getPropsFieldBuilder().addBuilder(
                        CommonMsg.Property.getDefaultInstance());
            }
            /**
             * Inserts a default Property at index and returns its builder.
             */
            public CommonMsg.Property.Builder addPropsBuilder(
                    int index) {
                return getPropsFieldBuilder().addBuilder(
                        index, CommonMsg.Property.getDefaultInstance());
            }
            /**
             * Live builders for every element; using it switches the field to builder mode for
             * good.
             */
            public List<CommonMsg.Property.Builder>
            getPropsBuilderList() {
                return getPropsFieldBuilder().getBuilderList();
            }
            /**
             * Creates the RepeatedFieldBuilder from the current list on first use, telling it
             * whether the list is privately owned (bit 0x20) and passing this builder as parent.
             * props_ is then set to null so no path can use the stale list.
             */
            private RepeatedFieldBuilder<
                    CommonMsg.Property, CommonMsg.Property.Builder, PropertyOrBuilder>
            getPropsFieldBuilder() {
                if (propsBuilder_ == null) {
                    propsBuilder_ = new RepeatedFieldBuilder<
                            CommonMsg.Property, CommonMsg.Property.Builder, PropertyOrBuilder>(
                            props_,
                            ((bitField0_ & 0x00000020) == 0x00000020),
                            getParentForChildren(),
                            isClean());
                    props_ = null;
                }
                return propsBuilder_;
            }

            // repeated .msg.CommonMsg.Action actions = 7;
            private List<CommonMsg.Action> actions_ =
                    Collections.emptyList();
            /**
             * Copy on write for actions, keyed on ownership bit 0x40.
             */
            private void ensureActionsIsMutable() {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    actions_ = new ArrayList<CommonMsg.Action>(actions_);
                    bitField0_ |= 0x00000040;
                }
            }

            /**
             * Null until a nested Action builder is requested; afterwards actions_ is null.
             */
            private RepeatedFieldBuilder<
                    CommonMsg.Action, CommonMsg.Action.Builder, ActionOrBuilder> actionsBuilder_;

            /**
             * Read-only wrapper in plain-list mode.
             */
            public List<CommonMsg.Action> getActionsList() {
                if (actionsBuilder_ == null) {
                    return Collections.unmodifiableList(actions_);
                } else {
                    return actionsBuilder_.getMessageList();
                }
            }
            /**
             * Counts from whichever representation is active.
             */
            public int getActionsCount() {
                if (actionsBuilder_ == null) {
                    return actions_.size();
                } else {
                    return actionsBuilder_.getCount();
                }
            }
            /**
             * Index must lie in 0..getActionsCount()-1.
             */
            public CommonMsg.Action getActions(int index) {
                if (actionsBuilder_ == null) {
                    return actions_.get(index);
                } else {
                    return actionsBuilder_.getMessage(index);
                }
            }
            /**
             * Null is rejected only in plain-list mode; otherwise the value goes to the field
             * builder.
             */
            public Builder setActions(
                    int index, CommonMsg.Action value) {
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
             * The nested builder is built now, so later edits to it are not seen here.
             */
            public Builder setActions(
                    int index, CommonMsg.Action.Builder builderForValue) {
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
             * Appends after making the list private.
             */
            public Builder addActions(CommonMsg.Action value) {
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
             * Inserts at index, shifting later elements up.
             */
            public Builder addActions(
                    int index, CommonMsg.Action value) {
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
             * Appends the message built from builderForValue.
             */
            public Builder addActions(
                    CommonMsg.Action.Builder builderForValue) {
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
             * Inserts the built message at index.
             */
            public Builder addActions(
                    int index, CommonMsg.Action.Builder builderForValue) {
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
             * Appends every element of values in iteration order.
             */
            public Builder addAllActions(
                    Iterable<? extends CommonMsg.Action> values) {
                if (actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    super.addAll(values, actions_);
                    onChanged();
                } else {
                    actionsBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * Swaps in the shared empty list and clears ownership bit 0x40 in plain-list mode.
             */
            public Builder clearActions() {
                if (actionsBuilder_ == null) {
                    actions_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000040);
                    onChanged();
                } else {
                    actionsBuilder_.clear();
                }
                return this;
            }
            /**
             * Removes the element at index.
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
             * Returns the live nested builder at index, switching to builder mode if needed.
             */
            public CommonMsg.Action.Builder getActionsBuilder(
                    int index) {
                return getActionsFieldBuilder().getBuilder(index);
            }
            /**
             * A message in plain-list mode, possibly a live builder view in builder mode.
             */
            public ActionOrBuilder getActionsOrBuilder(
                    int index) {
                if (actionsBuilder_ == null) {
                    return actions_.get(index);  } else {
                    return actionsBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * Read-only views from whichever representation is active.
             */
            public List<? extends ActionOrBuilder>
            getActionsOrBuilderList() {
                if (actionsBuilder_ != null) {
                    return actionsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(actions_);
                }
            }
            /**
             * Appends a default Action and returns its builder for editing in place.
             */
            public CommonMsg.Action.Builder addActionsBuilder() {
                return getActionsFieldBuilder().addBuilder(
                        CommonMsg.Action.getDefaultInstance());
            }
            /**
             * Inserts a default Action at index and returns its builder.
             */
            public CommonMsg.Action.Builder addActionsBuilder(
                    int index) {
                return getActionsFieldBuilder().addBuilder(
                        index, CommonMsg.Action.getDefaultInstance());
            }
            /**
             * Live builders for every element; the field stays in builder mode afterwards.
             */
            public List<CommonMsg.Action.Builder>
            getActionsBuilderList() {
                return getActionsFieldBuilder().getBuilderList();
            }
            /**
             * Lazily wraps actions_ in a RepeatedFieldBuilder, passing whether bit 0x40 marks it
             * as owned.
             */
            private RepeatedFieldBuilder<
                    CommonMsg.Action, CommonMsg.Action.Builder, ActionOrBuilder>
            getActionsFieldBuilder() {
                if (actionsBuilder_ == null) {
                    actionsBuilder_ = new RepeatedFieldBuilder<
                            CommonMsg.Action, CommonMsg.Action.Builder, ActionOrBuilder>(
                            actions_,
                            ((bitField0_ & 0x00000040) == 0x00000040),
                            getParentForChildren(),
                            isClean());
                    // The plain list is dropped so no later path uses it by mistake.
                    actions_ = null;
                }
                return actionsBuilder_;
            }

            // optional string start_id = 8;
            private Object startId_ = "";
            /**
             * Builder bit 0x80; the message keeps the same field in bit 0x20.
             */
            public boolean hasStartId() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            /**
             * Caches the decoded String in startId_.
             */
            public String getStartId() {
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
             * Caches the encoded bytes in startId_.
             */
            public ByteString
            getStartIdBytes() {
                Object ref = startId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    startId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets builder bit 0x80.
             */
            public Builder setStartId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                startId_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears bit 0x80 and restores the default.
             */
            public Builder clearStartId() {
                bitField0_ = (bitField0_ & ~0x00000080);
                startId_ = getDefaultInstance().getStartId();
                onChanged();
                return this;
            }
            /**
             * Stores bytes without a UTF-8 check.
             */
            public Builder setStartIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                startId_ = value;
                onChanged();
                return this;
            }

            // optional string widget_id = 9;
            private Object widgetId_ = "";
            /**
             * Builder bit 0x100; message bit 0x40.
             */
            public boolean hasWidgetId() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            /**
             * Decodes once and keeps the String.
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
             * Encodes once and keeps the bytes.
             */
            public ByteString
            getWidgetIdBytes() {
                Object ref = widgetId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    widgetId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets bit 0x100.
             */
            public Builder setWidgetId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                widgetId_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears bit 0x100 and restores the default.
             */
            public Builder clearWidgetId() {
                bitField0_ = (bitField0_ & ~0x00000100);
                widgetId_ = getDefaultInstance().getWidgetId();
                onChanged();
                return this;
            }
            /**
             * Stores the bytes as given.
             */
            public Builder setWidgetIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                widgetId_ = value;
                onChanged();
                return this;
            }

            // optional string cid = 10;
            private Object cid_ = "";
            /**
             * Builder bit 0x200; message bit 0x80.
             */
            public boolean hasCid() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }
            /**
             * Caches the decoded String unconditionally.
             */
            public String getCid() {
                Object ref = cid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    cid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Caches the encoded bytes.
             */
            public ByteString
            getCidBytes() {
                Object ref = cid_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    cid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets bit 0x200.
             */
            public Builder setCid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                cid_ = value;
                onChanged();
                return this;
            }
            /**
             * Restores the default and clears bit 0x200.
             */
            public Builder clearCid() {
                bitField0_ = (bitField0_ & ~0x00000200);
                cid_ = getDefaultInstance().getCid();
                onChanged();
                return this;
            }
            /**
             * Bytes are stored without validation.
             */
            public Builder setCidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                cid_ = value;
                onChanged();
                return this;
            }

            // optional string url = 11;
            private Object url_ = "";
            /**
             * Builder bit 0x400; message bit 0x100.
             */
            public boolean hasUrl() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }
            /**
             * Decodes stored bytes once.
             */
            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Encodes a stored String once.
             */
            public ByteString
            getUrlBytes() {
                Object ref = url_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets bit 0x400.
             */
            public Builder setUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                url_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears bit 0x400 and restores the default.
             */
            public Builder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000400);
                url_ = getDefaultInstance().getUrl();
                onChanged();
                return this;
            }
            /**
             * Stores the raw bytes.
             */
            public Builder setUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                url_ = value;
                onChanged();
                return this;
            }

            // optional string mmsid = 12;
            private Object mmsid_ = "";
            /**
             * Builder bit 0x800; message bit 0x200.
             */
            public boolean hasMmsid() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }
            /**
             * Caches the decoded String.
             */
            public String getMmsid() {
                Object ref = mmsid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    mmsid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Caches the encoded bytes.
             */
            public ByteString
            getMmsidBytes() {
                Object ref = mmsid_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    mmsid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets bit 0x800.
             */
            public Builder setMmsid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                mmsid_ = value;
                onChanged();
                return this;
            }
            /**
             * Restores the default and clears bit 0x800.
             */
            public Builder clearMmsid() {
                bitField0_ = (bitField0_ & ~0x00000800);
                mmsid_ = getDefaultInstance().getMmsid();
                onChanged();
                return this;
            }
            /**
             * Bytes kept as given.
             */
            public Builder setMmsidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                mmsid_ = value;
                onChanged();
                return this;
            }

            // optional string pid = 13;
            private Object pid_ = "";
            /**
             * Builder bit 0x1000; message bit 0x400.
             */
            public boolean hasPid() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }
            /**
             * Decodes once and caches.
             */
            public String getPid() {
                Object ref = pid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    pid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Encodes once and caches.
             */
            public ByteString
            getPidBytes() {
                Object ref = pid_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    pid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets bit 0x1000.
             */
            public Builder setPid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                pid_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears bit 0x1000 and restores the default.
             */
            public Builder clearPid() {
                bitField0_ = (bitField0_ & ~0x00001000);
                pid_ = getDefaultInstance().getPid();
                onChanged();
                return this;
            }
            /**
             * Stores the bytes unchecked.
             */
            public Builder setPidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                pid_ = value;
                onChanged();
                return this;
            }

            // optional uint32 length = 14;
            private int length_ ;
            /**
             * Builder bit 0x2000; message bit 0x800.
             */
            public boolean hasLength() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }
            /**
             * The raw int; values of 2^31 and above appear negative.
             */
            public int getLength() {
                return length_;
            }
            /**
             * Any int is accepted and later written as an unsigned 32-bit varint, e.g. -1 goes out
             * as 4294967295.
             */
            public Builder setLength(int value) {
                bitField0_ |= 0x00002000;
                length_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears bit 0x2000 and resets the value to 0.
             */
            public Builder clearLength() {
                bitField0_ = (bitField0_ & ~0x00002000);
                length_ = 0;
                onChanged();
                return this;
            }

            // optional string type = 15;
            private Object type_ = "";
            /**
             * Builder bit 0x4000; message bit 0x1000.
             */
            public boolean hasType() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }
            /**
             * Caches the decoded String.
             */
            public String getType() {
                Object ref = type_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    type_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Caches the encoded bytes.
             */
            public ByteString
            getTypeBytes() {
                Object ref = type_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    type_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets bit 0x4000.
             */
            public Builder setType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                type_ = value;
                onChanged();
                return this;
            }
            /**
             * Restores the default and clears bit 0x4000.
             */
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00004000);
                type_ = getDefaultInstance().getType();
                onChanged();
                return this;
            }
            /**
             * Stores the bytes as given.
             */
            public Builder setTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                type_ = value;
                onChanged();
                return this;
            }

            // optional string stream = 16;
            private Object stream_ = "";
            /**
             * Builder bit 0x8000; message bit 0x2000.
             */
            public boolean hasStream() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }
            /**
             * Decodes once and keeps the String.
             */
            public String getStream() {
                Object ref = stream_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    stream_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Encodes once and keeps the bytes.
             */
            public ByteString
            getStreamBytes() {
                Object ref = stream_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    stream_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets bit 0x8000.
             */
            public Builder setStream(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                stream_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears bit 0x8000 and restores the default.
             */
            public Builder clearStream() {
                bitField0_ = (bitField0_ & ~0x00008000);
                stream_ = getDefaultInstance().getStream();
                onChanged();
                return this;
            }
            /**
             * Bytes are stored without validation.
             */
            public Builder setStreamBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                stream_ = value;
                onChanged();
                return this;
            }

            // optional string from = 17;
            private Object from_ = "";
            /**
             * Builder bit 0x10000; message bit 0x4000.
             */
            public boolean hasFrom() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }
            /**
             * Caches the decoded String in from_.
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
             * Caches the encoded bytes in from_.
             */
            public ByteString
            getFromBytes() {
                Object ref = from_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    from_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets bit 0x10000.
             */
            public Builder setFrom(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00010000;
                from_ = value;
                onChanged();
                return this;
            }
            /**
             * Restores the default and clears bit 0x10000.
             */
            public Builder clearFrom() {
                bitField0_ = (bitField0_ & ~0x00010000);
                from_ = getDefaultInstance().getFrom();
                onChanged();
                return this;
            }
            /**
             * Stores the raw bytes.
             */
            public Builder setFromBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00010000;
                from_ = value;
                onChanged();
                return this;
            }

            // repeated .msg.CommonMsg.Ad ads = 18;
            private List<CommonMsg.Ad> ads_ =
                    Collections.emptyList();
            /**
             * Copy on write for ads, keyed on ownership bit 0x20000.
             */
            private void ensureAdsIsMutable() {
                if (!((bitField0_ & 0x00020000) == 0x00020000)) {
                    ads_ = new ArrayList<CommonMsg.Ad>(ads_);
                    bitField0_ |= 0x00020000;
                }
            }

            /**
             * Null until a nested Ad builder is requested; afterwards ads_ is null.
             */
            private RepeatedFieldBuilder<
                    CommonMsg.Ad, CommonMsg.Ad.Builder, AdOrBuilder> adsBuilder_;

            /**
             * Read-only wrapper in plain-list mode.
             */
            public List<CommonMsg.Ad> getAdsList() {
                if (adsBuilder_ == null) {
                    return Collections.unmodifiableList(ads_);
                } else {
                    return adsBuilder_.getMessageList();
                }
            }
            /**
             * Counts from whichever representation is active.
             */
            public int getAdsCount() {
                if (adsBuilder_ == null) {
                    return ads_.size();
                } else {
                    return adsBuilder_.getCount();
                }
            }
            /**
             * Index must lie in 0..getAdsCount()-1.
             */
            public CommonMsg.Ad getAds(int index) {
                if (adsBuilder_ == null) {
                    return ads_.get(index);
                } else {
                    return adsBuilder_.getMessage(index);
                }
            }
            /**
             * Null is rejected only in plain-list mode; otherwise the value goes to the field
             * builder.
             */
            public Builder setAds(
                    int index, CommonMsg.Ad value) {
                if (adsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAdsIsMutable();
                    ads_.set(index, value);
                    onChanged();
                } else {
                    adsBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * Builds the given builder now; later edits to it are not reflected.
             */
            public Builder setAds(
                    int index, CommonMsg.Ad.Builder builderForValue) {
                if (adsBuilder_ == null) {
                    ensureAdsIsMutable();
                    ads_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    adsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * Appends after making the list private.
             */
            public Builder addAds(CommonMsg.Ad value) {
                if (adsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAdsIsMutable();
                    ads_.add(value);
                    onChanged();
                } else {
                    adsBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * Inserts at index, shifting later elements up.
             */
            public Builder addAds(
                    int index, CommonMsg.Ad value) {
                if (adsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAdsIsMutable();
                    ads_.add(index, value);
                    onChanged();
                } else {
                    adsBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * Appends the message built from builderForValue.
             */
            public Builder addAds(
                    CommonMsg.Ad.Builder builderForValue) {
                if (adsBuilder_ == null) {
                    ensureAdsIsMutable();
                    ads_.add(builderForValue.build());
                    onChanged();
                } else {
                    adsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            /**
             * Inserts the built message at index.
             */
            public Builder addAds(
                    int index, CommonMsg.Ad.Builder builderForValue) {
                if (adsBuilder_ == null) {
                    ensureAdsIsMutable();
                    ads_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    adsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * Appends every element of values in iteration order.
             */
            public Builder addAllAds(
                    Iterable<? extends CommonMsg.Ad> values) {
                if (adsBuilder_ == null) {
                    ensureAdsIsMutable();
                    super.addAll(values, ads_);
                    onChanged();
                } else {
                    adsBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * Swaps in the shared empty list and clears bit 0x20000 in plain-list mode.
             */
            public Builder clearAds() {
                if (adsBuilder_ == null) {
                    ads_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00020000);
                    onChanged();
                } else {
                    adsBuilder_.clear();
                }
                return this;
            }
            /**
             * Removes the element at index.
             */
            public Builder removeAds(int index) {
                if (adsBuilder_ == null) {
                    ensureAdsIsMutable();
                    ads_.remove(index);
                    onChanged();
                } else {
                    adsBuilder_.remove(index);
                }
                return this;
            }
            /**
             * Returns the live nested builder at index, switching to builder mode if needed.
             */
            public CommonMsg.Ad.Builder getAdsBuilder(
                    int index) {
                return getAdsFieldBuilder().getBuilder(index);
            }
            /**
             * A message in plain-list mode, possibly a live builder view in builder mode.
             */
            public AdOrBuilder getAdsOrBuilder(
                    int index) {
                if (adsBuilder_ == null) {
                    return ads_.get(index);  } else {
                    return adsBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * Read-only views from whichever representation is active.
             */
            public List<? extends AdOrBuilder>
            getAdsOrBuilderList() {
                if (adsBuilder_ != null) {
                    return adsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(ads_);
                }
            }
            /**
             * Appends a default Ad and returns its builder for editing in place.
             */
            public CommonMsg.Ad.Builder addAdsBuilder() {
                return getAdsFieldBuilder().addBuilder(
                        CommonMsg.Ad.getDefaultInstance());
            }
            /**
             * Inserts a default Ad at index and returns its builder.
             */
            public CommonMsg.Ad.Builder addAdsBuilder(
                    int index) {
                return getAdsFieldBuilder().addBuilder(
                        index, CommonMsg.Ad.getDefaultInstance());
            }
            /**
             * Live builders for every element; the field stays in builder mode afterwards.
             */
            public List<CommonMsg.Ad.Builder>
            getAdsBuilderList() {
                return getAdsFieldBuilder().getBuilderList();
            }
            /**
             * Lazily wraps ads_ in a RepeatedFieldBuilder, passing whether bit 0x20000 marks it as
             * owned.
             */
            private RepeatedFieldBuilder<
                    CommonMsg.Ad, CommonMsg.Ad.Builder, AdOrBuilder>
            getAdsFieldBuilder() {
                if (adsBuilder_ == null) {
                    adsBuilder_ = new RepeatedFieldBuilder<
                            CommonMsg.Ad, CommonMsg.Ad.Builder, AdOrBuilder>(
                            ads_,
                            ((bitField0_ & 0x00020000) == 0x00020000),
                            getParentForChildren(),
                            isClean());
                    // The plain list is dropped so only the field builder holds the elements.
                    ads_ = null;
                }
                return adsBuilder_;
            }

            // optional string hardware_type = 19;
            private Object hardwareType_ = "";
            /**
             * Builder bit 0x40000; message bit 0x8000.
             */
            public boolean hasHardwareType() {
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }
            /**
             * Caches the decoded String.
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
             * Caches the encoded bytes.
             */
            public ByteString
            getHardwareTypeBytes() {
                Object ref = hardwareType_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    hardwareType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null, then sets bit 0x40000.
             */
            public Builder setHardwareType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00040000;
                hardwareType_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears bit 0x40000 and restores the default.
             */
            public Builder clearHardwareType() {
                bitField0_ = (bitField0_ & ~0x00040000);
                hardwareType_ = getDefaultInstance().getHardwareType();
                onChanged();
                return this;
            }
            /**
             * Stores the bytes without a UTF-8 check.
             */
            public Builder setHardwareTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00040000;
                hardwareType_ = value;
                onChanged();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:msg.PlayRequest)
        }

        static {
            // Builds the shared default instance with the no-init constructor; its bitField0_
            // stays 0, so every has-method on it returns false.
            defaultInstance = new PlayRequest(true);
            // Fills in the defaults so getters on the default instance never return null.
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:msg.PlayRequest)
    }

    /**
     * Assigned once by the descriptor assigner below and read by both getDescriptor methods.
     */
    private static Descriptors.Descriptor
            internal_static_msg_PlayRequest_descriptor;
    /**
     * Accessor table built by the assigner; ensureFieldAccessorsInitialized binds it to classes on
     * first use.
     */
    private static
    GeneratedMessage.FieldAccessorTable internal_static_msg_PlayRequest_fieldAccessorTable;

    /**
     * File-level descriptor built by the static block below.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized descriptor of this file, split into string chunks and passed to the
        // descriptor builder unchanged.
        String[] descriptorData = {
                "\n\021PlayRequest.proto\022\003msg\032\017CommonMsg.prot" +
                        "o\"\200\003\n\013PlayRequest\022\024\n\014current_time\030\001 \002(\004\022" +
                        "\017\n\007play_id\030\002 \002(\t\022\016\n\006app_id\030\003 \001(\t\022\013\n\003vid" +
                        "\030\004 \001(\t\022\017\n\007push_id\030\005 \001(\t\022&\n\005props\030\006 \003(\0132\027" +
                        ".msg.CommonMsg.Property\022&\n\007actions\030\007 \003(" +
                        "\0132\025.msg.CommonMsg.Action\022\020\n\010start_id\030\010 " +
                        "\001(\t\022\021\n\twidget_id\030\t \001(\t\022\013\n\003cid\030\n \001(\t\022\013\n\003" +
                        "url\030\013 \001(\t\022\r\n\005mmsid\030\014 \001(\t\022\013\n\003pid\030\r \001(\t\022\016" +
                        "\n\006length\030\016 \001(\r\022\014\n\004type\030\017 \001(\t\022\016\n\006stream\030" +
                        "\020 \001(\t\022\f\n\004from\030\021 \001(\t\022\036\n\003ads\030\022 \003(\0132\021.msg.C" +
                        "ommonM",
                "sg.Ad\022\025\n\rhardware_type\030\023 \001(\tB.\n\032com.let" +
                        "v.tracker.msg.protoB\020PlayRequestProto"
        };
        // Callback run once the file descriptor is built; it stores the results in the static
        // fields above.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        // Stored first, because the next line reads it back through getDescriptor.
                        descriptor = root;
                        // Index 0 of the file's message types is taken as this message's
                        // descriptor.
                        internal_static_msg_PlayRequest_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // Property names in field-number order; when the table is first
                        // initialised they are matched to the getX, setX and hasX methods of
                        // PlayRequest and Builder, so a renamed accessor breaks reflection.
                        internal_static_msg_PlayRequest_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_msg_PlayRequest_descriptor,
                                new String[] { "CurrentTime", "PlayId", "AppId", "Vid", "PushId", "Props", "Actions", "StartId", "WidgetId", "Cid", "Url", "Mmsid", "Pid", "Length", "Type", "Stream", "From", "Ads", "HardwareType", });
                        // Returns null because there are no extensions to register.
                        return null;
                    }
                };
        // Builds the descriptor with CommonMsgProto's descriptor as its only dependency, so that
        // class is initialised first and the nested Property, Action and Ad types can be resolved.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                CommonMsgProto.getDescriptor(),
                        }, assigner);
    }

    // @@protoc_insertion_point(outer_class_scope)
}
