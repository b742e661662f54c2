package com.letv.tracker.msg.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCardOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SummaryOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EnvironmentRequestProto {
    private static Descriptors.Descriptor internal_static_msg_EnvironmentRequest_descriptor;
    private static FieldAccessorTable internal_static_msg_EnvironmentRequest_fieldAccessorTable;
    private static FileDescriptor descriptor;

    private EnvironmentRequestProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static {
        String[] descriptorData = new String[]{"\n\u0018EnvironmentRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"\u00e5\u0006\n\u0012EnvironmentRequest\u0012\u0010\n\bstart_id\u0018\u0001 \u0002(\t\u0012\u0014\n\fcurrent_time\u0018\u0002 \u0002(\u0004\u0012\u0012\n\nstart_time\u0018\u0003 \u0001(\u0004\u0012\u0015\n\rhardware_type\u0018\u0004 \u0001(\t\u0012\u0016\n\u000eproduct_vendor\u0018\u0005 \u0001(\t\u0012-\n\rbuild_version\u0018\u0006 \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0015\n\rproduct_model\u0018\u0007 \u0001(\t\u00120\n\u0010hardware_version\u0018\b \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0013\n\u000bmac_address\u0018\t \u0001(\t\u0012\u000f\n\u0007os_type\u0018\n \u0001(\t\u0012\u000f\n\u0007is_root\u0018\u000b \u0001(\b\u0012\u0012\n\ncp_version\u0018\f \u0001(\t\u0012*\n\nos_version\u0018\r \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012.\n\u000ekernel_version\u0018\u000e \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012*\n\nui_version\u0018\u000f \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0014\n\fnetwork_type\u0018\u0010 \u0001(\t\u0012\u0012\n\nip_address\u0018\u0011 \u0001(\t\u0012\u0012\n\nband_width\u0018\u0012 \u0001(\u0002\u0012\u0010\n\blocation\u0018\u0013 \u0001(\t\u0012\u0016\n\u000ebattery_status\u0018\u0014 \u0001(\r\u0012%\n\u0005cards\u0018\u0015 \u0003(\u000b2\u0016.msg.CommonMsg.SimCard\u0012\u0016\n\u000erouter_user_id\u0018\u0016 \u0001(\t\u0012\u001b\n\u0013router_first_active\u0018\u0017 \u0001(\b\u0012\u0019\n\u0011router_total_disk\u0018\u0018 \u0001(\u0002\u0012\u0018\n\u0010router_used_disk\u0018\u0019 \u0001(\u0002\u00121\n\u0011router_user_share\u0018\u001a \u0003(\u000b2\u0016.msg.CommonMsg.Summary\u00122\n\u0012router_device_list\u0018\u001b \u0003(\u000b2\u0016.msg.CommonMsg.Summary\u0012\u0011\n\tdevice_id\u0018\u001c \u0001(\t\u0012&\n\u0005props\u0018\u001d \u0003(\u000b2\u0017.msg.CommonMsg.PropertyB5\n\u001acom.letv.tracker.msg.protoB\u0017EnvironmentRequestProto"};
        InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                EnvironmentRequestProto.descriptor = root;
                EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor = (Descriptors.Descriptor) EnvironmentRequestProto.getDescriptor().getMessageTypes().get(0);
                EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable = new FieldAccessorTable(EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor, new String[]{"StartId", "CurrentTime", "StartTime", "HardwareType", "ProductVendor", "BuildVersion", "ProductModel", "HardwareVersion", "MacAddress", "OsType", "IsRoot", "CpVersion", "OsVersion", "KernelVersion", "UiVersion", "NetworkType", "IpAddress", "BandWidth", "Location", "BatteryStatus", "Cards", "RouterUserId", "RouterFirstActive", "RouterTotalDisk", "RouterUsedDisk", "RouterUserShare", "RouterDeviceList", "DeviceId", "Props"});
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[]{CommonMsgProto.getDescriptor()}, assigner);
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface EnvironmentRequestOrBuilder extends MessageOrBuilder {
        boolean hasStartId();

        String getStartId();

        ByteString getStartIdBytes();

        boolean hasCurrentTime();

        long getCurrentTime();

        boolean hasStartTime();

        long getStartTime();

        boolean hasHardwareType();

        String getHardwareType();

        ByteString getHardwareTypeBytes();

        boolean hasProductVendor();

        String getProductVendor();

        ByteString getProductVendorBytes();

        boolean hasBuildVersion();

        Version getBuildVersion();

        VersionOrBuilder getBuildVersionOrBuilder();

        boolean hasProductModel();

        String getProductModel();

        ByteString getProductModelBytes();

        boolean hasHardwareVersion();

        Version getHardwareVersion();

        VersionOrBuilder getHardwareVersionOrBuilder();

        boolean hasMacAddress();

        String getMacAddress();

        ByteString getMacAddressBytes();

        boolean hasOsType();

        String getOsType();

        ByteString getOsTypeBytes();

        boolean hasIsRoot();

        boolean getIsRoot();

        boolean hasCpVersion();

        String getCpVersion();

        ByteString getCpVersionBytes();

        boolean hasOsVersion();

        Version getOsVersion();

        VersionOrBuilder getOsVersionOrBuilder();

        boolean hasKernelVersion();

        Version getKernelVersion();

        VersionOrBuilder getKernelVersionOrBuilder();

        boolean hasUiVersion();

        Version getUiVersion();

        VersionOrBuilder getUiVersionOrBuilder();

        boolean hasNetworkType();

        String getNetworkType();

        ByteString getNetworkTypeBytes();

        boolean hasIpAddress();

        String getIpAddress();

        ByteString getIpAddressBytes();

        boolean hasBandWidth();

        float getBandWidth();

        boolean hasLocation();

        String getLocation();

        ByteString getLocationBytes();

        boolean hasBatteryStatus();

        int getBatteryStatus();

        List<SimCard> getCardsList();

        SimCard getCards(int i);

        int getCardsCount();

        List<? extends SimCardOrBuilder> getCardsOrBuilderList();

        SimCardOrBuilder getCardsOrBuilder(int i);

        boolean hasRouterUserId();

        String getRouterUserId();

        ByteString getRouterUserIdBytes();

        boolean hasRouterFirstActive();

        boolean getRouterFirstActive();

        boolean hasRouterTotalDisk();

        float getRouterTotalDisk();

        boolean hasRouterUsedDisk();

        float getRouterUsedDisk();

        List<Summary> getRouterUserShareList();

        Summary getRouterUserShare(int i);

        int getRouterUserShareCount();

        List<? extends SummaryOrBuilder> getRouterUserShareOrBuilderList();

        SummaryOrBuilder getRouterUserShareOrBuilder(int i);

        List<Summary> getRouterDeviceListList();

        Summary getRouterDeviceList(int i);

        int getRouterDeviceListCount();

        List<? extends SummaryOrBuilder> getRouterDeviceListOrBuilderList();

        SummaryOrBuilder getRouterDeviceListOrBuilder(int i);

        boolean hasDeviceId();

        String getDeviceId();

        ByteString getDeviceIdBytes();

        List<Property> getPropsList();

        Property getProps(int i);

        int getPropsCount();

        List<? extends PropertyOrBuilder> getPropsOrBuilderList();

        PropertyOrBuilder getPropsOrBuilder(int i);
    }

    public static final class EnvironmentRequest extends GeneratedMessage implements EnvironmentRequestOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int START_ID_FIELD_NUMBER = 1;
        public static final int CURRENT_TIME_FIELD_NUMBER = 2;
        public static final int START_TIME_FIELD_NUMBER = 3;
        public static final int HARDWARE_TYPE_FIELD_NUMBER = 4;
        public static final int PRODUCT_VENDOR_FIELD_NUMBER = 5;
        public static final int BUILD_VERSION_FIELD_NUMBER = 6;
        public static final int PRODUCT_MODEL_FIELD_NUMBER = 7;
        public static final int HARDWARE_VERSION_FIELD_NUMBER = 8;
        public static final int MAC_ADDRESS_FIELD_NUMBER = 9;
        public static final int OS_TYPE_FIELD_NUMBER = 10;
        public static final int IS_ROOT_FIELD_NUMBER = 11;
        public static final int CP_VERSION_FIELD_NUMBER = 12;
        public static final int OS_VERSION_FIELD_NUMBER = 13;
        public static final int KERNEL_VERSION_FIELD_NUMBER = 14;
        public static final int UI_VERSION_FIELD_NUMBER = 15;
        public static final int NETWORK_TYPE_FIELD_NUMBER = 16;
        public static final int IP_ADDRESS_FIELD_NUMBER = 17;
        public static final int BAND_WIDTH_FIELD_NUMBER = 18;
        public static final int LOCATION_FIELD_NUMBER = 19;
        public static final int BATTERY_STATUS_FIELD_NUMBER = 20;
        public static final int CARDS_FIELD_NUMBER = 21;
        public static final int ROUTER_USER_ID_FIELD_NUMBER = 22;
        public static final int ROUTER_FIRST_ACTIVE_FIELD_NUMBER = 23;
        public static final int ROUTER_TOTAL_DISK_FIELD_NUMBER = 24;
        public static final int ROUTER_USED_DISK_FIELD_NUMBER = 25;
        public static final int ROUTER_USER_SHARE_FIELD_NUMBER = 26;
        public static final int ROUTER_DEVICE_LIST_FIELD_NUMBER = 27;
        public static final int DEVICE_ID_FIELD_NUMBER = 28;
        public static final int PROPS_FIELD_NUMBER = 29;
        private int bitField0_;
        private Object startId_;
        private long currentTime_;
        private long startTime_;
        private Object hardwareType_;
        private Object productVendor_;
        private Version buildVersion_;
        private Object productModel_;
        private Version hardwareVersion_;
        private Object macAddress_;
        private Object osType_;
        private boolean isRoot_;
        private Object cpVersion_;
        private Version osVersion_;
        private Version kernelVersion_;
        private Version uiVersion_;
        private Object networkType_;
        private Object ipAddress_;
        private float bandWidth_;
        private Object location_;
        private int batteryStatus_;
        private List<SimCard> cards_;
        private Object routerUserId_;
        private boolean routerFirstActive_;
        private float routerTotalDisk_;
        private float routerUsedDisk_;
        private List<Summary> routerUserShare_;
        private List<Summary> routerDeviceList_;
        private Object deviceId_;
        private List<Property> props_;
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        public static Parser<EnvironmentRequest> PARSER = new AbstractParser<EnvironmentRequest>() {
            public EnvironmentRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EnvironmentRequest(input, extensionRegistry);
            }
        };
        private static final EnvironmentRequest defaultInstance = new EnvironmentRequest(true);

        private EnvironmentRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private EnvironmentRequest(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static EnvironmentRequest getDefaultInstance() {
            return defaultInstance;
        }

        public EnvironmentRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private EnvironmentRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while (!done) {
                    Version.Builder subBuilder;
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            this.startId_ = input.readBytes();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.currentTime_ = input.readUInt64();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.startTime_ = input.readUInt64();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.hardwareType_ = input.readBytes();
                            break;
                        case 42:
                            this.bitField0_ |= 16;
                            this.productVendor_ = input.readBytes();
                            break;
                        case 50:
                            subBuilder = null;
                            if ((this.bitField0_ & 32) == 32) {
                                subBuilder = this.buildVersion_.toBuilder();
                            }

                            this.buildVersion_ = (Version) input.readMessage(Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.buildVersion_);
                                this.buildVersion_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 32;
                            break;
                        case 58:
                            this.bitField0_ |= 64;
                            this.productModel_ = input.readBytes();
                            break;
                        case 66:
                            subBuilder = null;
                            if ((this.bitField0_ & 128) == 128) {
                                subBuilder = this.hardwareVersion_.toBuilder();
                            }

                            this.hardwareVersion_ = (Version) input.readMessage(Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.hardwareVersion_);
                                this.hardwareVersion_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 128;
                            break;
                        case 74:
                            this.bitField0_ |= 256;
                            this.macAddress_ = input.readBytes();
                            break;
                        case 82:
                            this.bitField0_ |= 512;
                            this.osType_ = input.readBytes();
                            break;
                        case 88:
                            this.bitField0_ |= 1024;
                            this.isRoot_ = input.readBool();
                            break;
                        case 98:
                            this.bitField0_ |= 2048;
                            this.cpVersion_ = input.readBytes();
                            break;
                        case 106:
                            subBuilder = null;
                            if ((this.bitField0_ & 4096) == 4096) {
                                subBuilder = this.osVersion_.toBuilder();
                            }

                            this.osVersion_ = (Version) input.readMessage(Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.osVersion_);
                                this.osVersion_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 4096;
                            break;
                        case 114:
                            subBuilder = null;
                            if ((this.bitField0_ & 8192) == 8192) {
                                subBuilder = this.kernelVersion_.toBuilder();
                            }

                            this.kernelVersion_ = (Version) input.readMessage(Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.kernelVersion_);
                                this.kernelVersion_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 8192;
                            break;
                        case 122:
                            subBuilder = null;
                            if ((this.bitField0_ & 16384) == 16384) {
                                subBuilder = this.uiVersion_.toBuilder();
                            }

                            this.uiVersion_ = (Version) input.readMessage(Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.uiVersion_);
                                this.uiVersion_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 16384;
                            break;
                        case 130:
                            this.bitField0_ |= 32768;
                            this.networkType_ = input.readBytes();
                            break;
                        case 138:
                            this.bitField0_ |= 65536;
                            this.ipAddress_ = input.readBytes();
                            break;
                        case 149:
                            this.bitField0_ |= 131072;
                            this.bandWidth_ = input.readFloat();
                            break;
                        case 154:
                            this.bitField0_ |= 262144;
                            this.location_ = input.readBytes();
                            break;
                        case 160:
                            this.bitField0_ |= 524288;
                            this.batteryStatus_ = input.readUInt32();
                            break;
                        case 170:
                            if ((mutable_bitField0_ & 1048576) != 1048576) {
                                this.cards_ = new ArrayList();
                                mutable_bitField0_ |= 1048576;
                            }

                            this.cards_.add(input.readMessage(SimCard.PARSER, extensionRegistry));
                            break;
                        case 178:
                            this.bitField0_ |= 1048576;
                            this.routerUserId_ = input.readBytes();
                            break;
                        case 184:
                            this.bitField0_ |= 2097152;
                            this.routerFirstActive_ = input.readBool();
                            break;
                        case 197:
                            this.bitField0_ |= 4194304;
                            this.routerTotalDisk_ = input.readFloat();
                            break;
                        case 205:
                            this.bitField0_ |= 8388608;
                            this.routerUsedDisk_ = input.readFloat();
                            break;
                        case 210:
                            if ((mutable_bitField0_ & 33554432) != 33554432) {
                                this.routerUserShare_ = new ArrayList();
                                mutable_bitField0_ |= 33554432;
                            }

                            this.routerUserShare_.add(input.readMessage(Summary.PARSER, extensionRegistry));
                            break;
                        case 218:
                            if ((mutable_bitField0_ & 67108864) != 67108864) {
                                this.routerDeviceList_ = new ArrayList();
                                mutable_bitField0_ |= 67108864;
                            }

                            this.routerDeviceList_.add(input.readMessage(Summary.PARSER, extensionRegistry));
                            break;
                        case 226:
                            this.bitField0_ |= 16777216;
                            this.deviceId_ = input.readBytes();
                            break;
                        case 234:
                            if ((mutable_bitField0_ & 268435456) != 268435456) {
                                this.props_ = new ArrayList();
                                mutable_bitField0_ |= 268435456;
                            }

                            this.props_.add(input.readMessage(Property.PARSER, extensionRegistry));
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1048576) == 1048576) {
                    this.cards_ = Collections.unmodifiableList(this.cards_);
                }

                if ((mutable_bitField0_ & 33554432) == 33554432) {
                    this.routerUserShare_ = Collections.unmodifiableList(this.routerUserShare_);
                }

                if ((mutable_bitField0_ & 67108864) == 67108864) {
                    this.routerDeviceList_ = Collections.unmodifiableList(this.routerDeviceList_);
                }

                if ((mutable_bitField0_ & 268435456) == 268435456) {
                    this.props_ = Collections.unmodifiableList(this.props_);
                }

                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptor getDescriptor() {
            return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(EnvironmentRequest.class, Builder.class);
        }

        public Parser<EnvironmentRequest> getParserForType() {
            return PARSER;
        }

        public boolean hasStartId() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getStartId() {
            Object ref = this.startId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.startId_ = s;
                }

                return s;
            }
        }

        public ByteString getStartIdBytes() {
            Object ref = this.startId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.startId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasCurrentTime() {
            return (this.bitField0_ & 2) == 2;
        }

        public long getCurrentTime() {
            return this.currentTime_;
        }

        public boolean hasStartTime() {
            return (this.bitField0_ & 4) == 4;
        }

        public long getStartTime() {
            return this.startTime_;
        }

        public boolean hasHardwareType() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getHardwareType() {
            Object ref = this.hardwareType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.hardwareType_ = s;
                }

                return s;
            }
        }

        public ByteString getHardwareTypeBytes() {
            Object ref = this.hardwareType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.hardwareType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasProductVendor() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getProductVendor() {
            Object ref = this.productVendor_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.productVendor_ = s;
                }

                return s;
            }
        }

        public ByteString getProductVendorBytes() {
            Object ref = this.productVendor_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.productVendor_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasBuildVersion() {
            return (this.bitField0_ & 32) == 32;
        }

        public Version getBuildVersion() {
            return this.buildVersion_;
        }

        public VersionOrBuilder getBuildVersionOrBuilder() {
            return this.buildVersion_;
        }

        public boolean hasProductModel() {
            return (this.bitField0_ & 64) == 64;
        }

        public String getProductModel() {
            Object ref = this.productModel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.productModel_ = s;
                }

                return s;
            }
        }

        public ByteString getProductModelBytes() {
            Object ref = this.productModel_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.productModel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasHardwareVersion() {
            return (this.bitField0_ & 128) == 128;
        }

        public Version getHardwareVersion() {
            return this.hardwareVersion_;
        }

        public VersionOrBuilder getHardwareVersionOrBuilder() {
            return this.hardwareVersion_;
        }

        public boolean hasMacAddress() {
            return (this.bitField0_ & 256) == 256;
        }

        public String getMacAddress() {
            Object ref = this.macAddress_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.macAddress_ = s;
                }

                return s;
            }
        }

        public ByteString getMacAddressBytes() {
            Object ref = this.macAddress_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.macAddress_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasOsType() {
            return (this.bitField0_ & 512) == 512;
        }

        public String getOsType() {
            Object ref = this.osType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.osType_ = s;
                }

                return s;
            }
        }

        public ByteString getOsTypeBytes() {
            Object ref = this.osType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.osType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasIsRoot() {
            return (this.bitField0_ & 1024) == 1024;
        }

        public boolean getIsRoot() {
            return this.isRoot_;
        }

        public boolean hasCpVersion() {
            return (this.bitField0_ & 2048) == 2048;
        }

        public String getCpVersion() {
            Object ref = this.cpVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.cpVersion_ = s;
                }

                return s;
            }
        }

        public ByteString getCpVersionBytes() {
            Object ref = this.cpVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.cpVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasOsVersion() {
            return (this.bitField0_ & 4096) == 4096;
        }

        public Version getOsVersion() {
            return this.osVersion_;
        }

        public VersionOrBuilder getOsVersionOrBuilder() {
            return this.osVersion_;
        }

        public boolean hasKernelVersion() {
            return (this.bitField0_ & 8192) == 8192;
        }

        public Version getKernelVersion() {
            return this.kernelVersion_;
        }

        public VersionOrBuilder getKernelVersionOrBuilder() {
            return this.kernelVersion_;
        }

        public boolean hasUiVersion() {
            return (this.bitField0_ & 16384) == 16384;
        }

        public Version getUiVersion() {
            return this.uiVersion_;
        }

        public VersionOrBuilder getUiVersionOrBuilder() {
            return this.uiVersion_;
        }

        public boolean hasNetworkType() {
            return (this.bitField0_ & 32768) == 32768;
        }

        public String getNetworkType() {
            Object ref = this.networkType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.networkType_ = s;
                }

                return s;
            }
        }

        public ByteString getNetworkTypeBytes() {
            Object ref = this.networkType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.networkType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasIpAddress() {
            return (this.bitField0_ & 65536) == 65536;
        }

        public String getIpAddress() {
            Object ref = this.ipAddress_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.ipAddress_ = s;
                }

                return s;
            }
        }

        public ByteString getIpAddressBytes() {
            Object ref = this.ipAddress_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.ipAddress_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasBandWidth() {
            return (this.bitField0_ & 131072) == 131072;
        }

        public float getBandWidth() {
            return this.bandWidth_;
        }

        public boolean hasLocation() {
            return (this.bitField0_ & 262144) == 262144;
        }

        public String getLocation() {
            Object ref = this.location_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.location_ = s;
                }

                return s;
            }
        }

        public ByteString getLocationBytes() {
            Object ref = this.location_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.location_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasBatteryStatus() {
            return (this.bitField0_ & 524288) == 524288;
        }

        public int getBatteryStatus() {
            return this.batteryStatus_;
        }

        public List<SimCard> getCardsList() {
            return this.cards_;
        }

        public List<? extends SimCardOrBuilder> getCardsOrBuilderList() {
            return this.cards_;
        }

        public int getCardsCount() {
            return this.cards_.size();
        }

        public SimCard getCards(int index) {
            return (SimCard) this.cards_.get(index);
        }

        public SimCardOrBuilder getCardsOrBuilder(int index) {
            return (SimCardOrBuilder) this.cards_.get(index);
        }

        public boolean hasRouterUserId() {
            return (this.bitField0_ & 1048576) == 1048576;
        }

        public String getRouterUserId() {
            Object ref = this.routerUserId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.routerUserId_ = s;
                }

                return s;
            }
        }

        public ByteString getRouterUserIdBytes() {
            Object ref = this.routerUserId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.routerUserId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasRouterFirstActive() {
            return (this.bitField0_ & 2097152) == 2097152;
        }

        public boolean getRouterFirstActive() {
            return this.routerFirstActive_;
        }

        public boolean hasRouterTotalDisk() {
            return (this.bitField0_ & 4194304) == 4194304;
        }

        public float getRouterTotalDisk() {
            return this.routerTotalDisk_;
        }

        public boolean hasRouterUsedDisk() {
            return (this.bitField0_ & 8388608) == 8388608;
        }

        public float getRouterUsedDisk() {
            return this.routerUsedDisk_;
        }

        public List<Summary> getRouterUserShareList() {
            return this.routerUserShare_;
        }

        public List<? extends SummaryOrBuilder> getRouterUserShareOrBuilderList() {
            return this.routerUserShare_;
        }

        public int getRouterUserShareCount() {
            return this.routerUserShare_.size();
        }

        public Summary getRouterUserShare(int index) {
            return (Summary) this.routerUserShare_.get(index);
        }

        public SummaryOrBuilder getRouterUserShareOrBuilder(int index) {
            return (SummaryOrBuilder) this.routerUserShare_.get(index);
        }

        public List<Summary> getRouterDeviceListList() {
            return this.routerDeviceList_;
        }

        public List<? extends SummaryOrBuilder> getRouterDeviceListOrBuilderList() {
            return this.routerDeviceList_;
        }

        public int getRouterDeviceListCount() {
            return this.routerDeviceList_.size();
        }

        public Summary getRouterDeviceList(int index) {
            return (Summary) this.routerDeviceList_.get(index);
        }

        public SummaryOrBuilder getRouterDeviceListOrBuilder(int index) {
            return (SummaryOrBuilder) this.routerDeviceList_.get(index);
        }

        public boolean hasDeviceId() {
            return (this.bitField0_ & 16777216) == 16777216;
        }

        public String getDeviceId() {
            Object ref = this.deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.deviceId_ = s;
                }

                return s;
            }
        }

        public ByteString getDeviceIdBytes() {
            Object ref = this.deviceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.deviceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public List<Property> getPropsList() {
            return this.props_;
        }

        public List<? extends PropertyOrBuilder> getPropsOrBuilderList() {
            return this.props_;
        }

        public int getPropsCount() {
            return this.props_.size();
        }

        public Property getProps(int index) {
            return (Property) this.props_.get(index);
        }

        public PropertyOrBuilder getPropsOrBuilder(int index) {
            return (PropertyOrBuilder) this.props_.get(index);
        }

        private void initFields() {
            this.startId_ = "";
            this.currentTime_ = 0L;
            this.startTime_ = 0L;
            this.hardwareType_ = "";
            this.productVendor_ = "";
            this.buildVersion_ = Version.getDefaultInstance();
            this.productModel_ = "";
            this.hardwareVersion_ = Version.getDefaultInstance();
            this.macAddress_ = "";
            this.osType_ = "";
            this.isRoot_ = false;
            this.cpVersion_ = "";
            this.osVersion_ = Version.getDefaultInstance();
            this.kernelVersion_ = Version.getDefaultInstance();
            this.uiVersion_ = Version.getDefaultInstance();
            this.networkType_ = "";
            this.ipAddress_ = "";
            this.bandWidth_ = 0.0F;
            this.location_ = "";
            this.batteryStatus_ = 0;
            this.cards_ = Collections.emptyList();
            this.routerUserId_ = "";
            this.routerFirstActive_ = false;
            this.routerTotalDisk_ = 0.0F;
            this.routerUsedDisk_ = 0.0F;
            this.routerUserShare_ = Collections.emptyList();
            this.routerDeviceList_ = Collections.emptyList();
            this.deviceId_ = "";
            this.props_ = Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasStartId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasCurrentTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                int i;
                for (i = 0; i < this.getCardsCount(); ++i) {
                    if (!this.getCards(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                for (i = 0; i < this.getRouterUserShareCount(); ++i) {
                    if (!this.getRouterUserShare(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                for (i = 0; i < this.getRouterDeviceListCount(); ++i) {
                    if (!this.getRouterDeviceList(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                for (i = 0; i < this.getPropsCount(); ++i) {
                    if (!this.getProps(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, this.getStartIdBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt64(2, this.currentTime_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt64(3, this.startTime_);
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, this.getHardwareTypeBytes());
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, this.getProductVendorBytes());
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeMessage(6, this.buildVersion_);
            }

            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(7, this.getProductModelBytes());
            }

            if ((this.bitField0_ & 128) == 128) {
                output.writeMessage(8, this.hardwareVersion_);
            }

            if ((this.bitField0_ & 256) == 256) {
                output.writeBytes(9, this.getMacAddressBytes());
            }

            if ((this.bitField0_ & 512) == 512) {
                output.writeBytes(10, this.getOsTypeBytes());
            }

            if ((this.bitField0_ & 1024) == 1024) {
                output.writeBool(11, this.isRoot_);
            }

            if ((this.bitField0_ & 2048) == 2048) {
                output.writeBytes(12, this.getCpVersionBytes());
            }

            if ((this.bitField0_ & 4096) == 4096) {
                output.writeMessage(13, this.osVersion_);
            }

            if ((this.bitField0_ & 8192) == 8192) {
                output.writeMessage(14, this.kernelVersion_);
            }

            if ((this.bitField0_ & 16384) == 16384) {
                output.writeMessage(15, this.uiVersion_);
            }

            if ((this.bitField0_ & 32768) == 32768) {
                output.writeBytes(16, this.getNetworkTypeBytes());
            }

            if ((this.bitField0_ & 65536) == 65536) {
                output.writeBytes(17, this.getIpAddressBytes());
            }

            if ((this.bitField0_ & 131072) == 131072) {
                output.writeFloat(18, this.bandWidth_);
            }

            if ((this.bitField0_ & 262144) == 262144) {
                output.writeBytes(19, this.getLocationBytes());
            }

            if ((this.bitField0_ & 524288) == 524288) {
                output.writeUInt32(20, this.batteryStatus_);
            }

            for (int i = 0; i < this.cards_.size(); ++i) {
                output.writeMessage(21, this.cards_.get(i));
            }

            if ((this.bitField0_ & 1048576) == 1048576) {
                output.writeBytes(22, this.getRouterUserIdBytes());
            }

            if ((this.bitField0_ & 2097152) == 2097152) {
                output.writeBool(23, this.routerFirstActive_);
            }

            if ((this.bitField0_ & 4194304) == 4194304) {
                output.writeFloat(24, this.routerTotalDisk_);
            }

            if ((this.bitField0_ & 8388608) == 8388608) {
                output.writeFloat(25, this.routerUsedDisk_);
            }

            for (int i = 0; i < this.routerUserShare_.size(); ++i) {
                output.writeMessage(26, this.routerUserShare_.get(i));
            }

            for (int i = 0; i < this.routerDeviceList_.size(); ++i) {
                output.writeMessage(27, this.routerDeviceList_.get(i));
            }

            if ((this.bitField0_ & 16777216) == 16777216) {
                output.writeBytes(28, this.getDeviceIdBytes());
            }

            for (int i = 0; i < this.props_.size(); ++i) {
                output.writeMessage(29, this.props_.get(i));
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBytesSize(1, this.getStartIdBytes());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeUInt64Size(2, this.currentTime_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeUInt64Size(3, this.startTime_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeBytesSize(4, this.getHardwareTypeBytes());
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeBytesSize(5, this.getProductVendorBytes());
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeMessageSize(6, this.buildVersion_);
                }

                if ((this.bitField0_ & 64) == 64) {
                    size += CodedOutputStream.computeBytesSize(7, this.getProductModelBytes());
                }

                if ((this.bitField0_ & 128) == 128) {
                    size += CodedOutputStream.computeMessageSize(8, this.hardwareVersion_);
                }

                if ((this.bitField0_ & 256) == 256) {
                    size += CodedOutputStream.computeBytesSize(9, this.getMacAddressBytes());
                }

                if ((this.bitField0_ & 512) == 512) {
                    size += CodedOutputStream.computeBytesSize(10, this.getOsTypeBytes());
                }

                if ((this.bitField0_ & 1024) == 1024) {
                    size += CodedOutputStream.computeBoolSize(11, this.isRoot_);
                }

                if ((this.bitField0_ & 2048) == 2048) {
                    size += CodedOutputStream.computeBytesSize(12, this.getCpVersionBytes());
                }

                if ((this.bitField0_ & 4096) == 4096) {
                    size += CodedOutputStream.computeMessageSize(13, this.osVersion_);
                }

                if ((this.bitField0_ & 8192) == 8192) {
                    size += CodedOutputStream.computeMessageSize(14, this.kernelVersion_);
                }

                if ((this.bitField0_ & 16384) == 16384) {
                    size += CodedOutputStream.computeMessageSize(15, this.uiVersion_);
                }

                if ((this.bitField0_ & 32768) == 32768) {
                    size += CodedOutputStream.computeBytesSize(16, this.getNetworkTypeBytes());
                }

                if ((this.bitField0_ & 65536) == 65536) {
                    size += CodedOutputStream.computeBytesSize(17, this.getIpAddressBytes());
                }

                if ((this.bitField0_ & 131072) == 131072) {
                    size += CodedOutputStream.computeFloatSize(18, this.bandWidth_);
                }

                if ((this.bitField0_ & 262144) == 262144) {
                    size += CodedOutputStream.computeBytesSize(19, this.getLocationBytes());
                }

                if ((this.bitField0_ & 524288) == 524288) {
                    size += CodedOutputStream.computeUInt32Size(20, this.batteryStatus_);
                }

                int i;
                for (i = 0; i < this.cards_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(21, this.cards_.get(i));
                }

                if ((this.bitField0_ & 1048576) == 1048576) {
                    size += CodedOutputStream.computeBytesSize(22, this.getRouterUserIdBytes());
                }

                if ((this.bitField0_ & 2097152) == 2097152) {
                    size += CodedOutputStream.computeBoolSize(23, this.routerFirstActive_);
                }

                if ((this.bitField0_ & 4194304) == 4194304) {
                    size += CodedOutputStream.computeFloatSize(24, this.routerTotalDisk_);
                }

                if ((this.bitField0_ & 8388608) == 8388608) {
                    size += CodedOutputStream.computeFloatSize(25, this.routerUsedDisk_);
                }

                for (i = 0; i < this.routerUserShare_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(26, this.routerUserShare_.get(i));
                }

                for (i = 0; i < this.routerDeviceList_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(27, this.routerDeviceList_.get(i));
                }

                if ((this.bitField0_ & 16777216) == 16777216) {
                    size += CodedOutputStream.computeBytesSize(28, this.getDeviceIdBytes());
                }

                for (i = 0; i < this.props_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(29, this.props_.get(i));
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static EnvironmentRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (EnvironmentRequest) PARSER.parseFrom(data);
        }

        public static EnvironmentRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (EnvironmentRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static EnvironmentRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (EnvironmentRequest) PARSER.parseFrom(data);
        }

        public static EnvironmentRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (EnvironmentRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static EnvironmentRequest parseFrom(InputStream input) throws IOException {
            return (EnvironmentRequest) PARSER.parseFrom(input);
        }

        public static EnvironmentRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (EnvironmentRequest) PARSER.parseFrom(input, extensionRegistry);
        }

        public static EnvironmentRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (EnvironmentRequest) PARSER.parseDelimitedFrom(input);
        }

        public static EnvironmentRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (EnvironmentRequest) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static EnvironmentRequest parseFrom(CodedInputStream input) throws IOException {
            return (EnvironmentRequest) PARSER.parseFrom(input);
        }

        public static EnvironmentRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (EnvironmentRequest) PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(EnvironmentRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        static {
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements EnvironmentRequestOrBuilder {
            private int bitField0_;
            private Object startId_;
            private long currentTime_;
            private long startTime_;
            private Object hardwareType_;
            private Object productVendor_;
            private Version buildVersion_;
            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> buildVersionBuilder_;
            private Object productModel_;
            private Version hardwareVersion_;
            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> hardwareVersionBuilder_;
            private Object macAddress_;
            private Object osType_;
            private boolean isRoot_;
            private Object cpVersion_;
            private Version osVersion_;
            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> osVersionBuilder_;
            private Version kernelVersion_;
            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> kernelVersionBuilder_;
            private Version uiVersion_;
            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> uiVersionBuilder_;
            private Object networkType_;
            private Object ipAddress_;
            private float bandWidth_;
            private Object location_;
            private int batteryStatus_;
            private List<SimCard> cards_;
            private RepeatedFieldBuilder<SimCard, SimCard.Builder, SimCardOrBuilder> cardsBuilder_;
            private Object routerUserId_;
            private boolean routerFirstActive_;
            private float routerTotalDisk_;
            private float routerUsedDisk_;
            private List<Summary> routerUserShare_;
            private RepeatedFieldBuilder<Summary, Summary.Builder, SummaryOrBuilder> routerUserShareBuilder_;
            private List<Summary> routerDeviceList_;
            private RepeatedFieldBuilder<Summary, Summary.Builder, SummaryOrBuilder> routerDeviceListBuilder_;
            private Object deviceId_;
            private List<Property> props_;
            private RepeatedFieldBuilder<Property, Property.Builder, PropertyOrBuilder> propsBuilder_;

            public static final Descriptor getDescriptor() {
                return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(EnvironmentRequest.class, Builder.class);
            }

            private Builder() {
                this.startId_ = "";
                this.hardwareType_ = "";
                this.productVendor_ = "";
                this.buildVersion_ = Version.getDefaultInstance();
                this.productModel_ = "";
                this.hardwareVersion_ = Version.getDefaultInstance();
                this.macAddress_ = "";
                this.osType_ = "";
                this.cpVersion_ = "";
                this.osVersion_ = Version.getDefaultInstance();
                this.kernelVersion_ = Version.getDefaultInstance();
                this.uiVersion_ = Version.getDefaultInstance();
                this.networkType_ = "";
                this.ipAddress_ = "";
                this.location_ = "";
                this.cards_ = Collections.emptyList();
                this.routerUserId_ = "";
                this.routerUserShare_ = Collections.emptyList();
                this.routerDeviceList_ = Collections.emptyList();
                this.deviceId_ = "";
                this.props_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.startId_ = "";
                this.hardwareType_ = "";
                this.productVendor_ = "";
                this.buildVersion_ = Version.getDefaultInstance();
                this.productModel_ = "";
                this.hardwareVersion_ = Version.getDefaultInstance();
                this.macAddress_ = "";
                this.osType_ = "";
                this.cpVersion_ = "";
                this.osVersion_ = Version.getDefaultInstance();
                this.kernelVersion_ = Version.getDefaultInstance();
                this.uiVersion_ = Version.getDefaultInstance();
                this.networkType_ = "";
                this.ipAddress_ = "";
                this.location_ = "";
                this.cards_ = Collections.emptyList();
                this.routerUserId_ = "";
                this.routerUserShare_ = Collections.emptyList();
                this.routerDeviceList_ = Collections.emptyList();
                this.deviceId_ = "";
                this.props_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (EnvironmentRequest.alwaysUseFieldBuilders) {
                    this.getBuildVersionFieldBuilder();
                    this.getHardwareVersionFieldBuilder();
                    this.getOsVersionFieldBuilder();
                    this.getKernelVersionFieldBuilder();
                    this.getUiVersionFieldBuilder();
                    this.getCardsFieldBuilder();
                    this.getRouterUserShareFieldBuilder();
                    this.getRouterDeviceListFieldBuilder();
                    this.getPropsFieldBuilder();
                }

            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.startId_ = "";
                this.bitField0_ &= -2;
                this.currentTime_ = 0L;
                this.bitField0_ &= -3;
                this.startTime_ = 0L;
                this.bitField0_ &= -5;
                this.hardwareType_ = "";
                this.bitField0_ &= -9;
                this.productVendor_ = "";
                this.bitField0_ &= -17;
                if (this.buildVersionBuilder_ == null) {
                    this.buildVersion_ = Version.getDefaultInstance();
                } else {
                    this.buildVersionBuilder_.clear();
                }

                this.bitField0_ &= -33;
                this.productModel_ = "";
                this.bitField0_ &= -65;
                if (this.hardwareVersionBuilder_ == null) {
                    this.hardwareVersion_ = Version.getDefaultInstance();
                } else {
                    this.hardwareVersionBuilder_.clear();
                }

                this.bitField0_ &= -129;
                this.macAddress_ = "";
                this.bitField0_ &= -257;
                this.osType_ = "";
                this.bitField0_ &= -513;
                this.isRoot_ = false;
                this.bitField0_ &= -1025;
                this.cpVersion_ = "";
                this.bitField0_ &= -2049;
                if (this.osVersionBuilder_ == null) {
                    this.osVersion_ = Version.getDefaultInstance();
                } else {
                    this.osVersionBuilder_.clear();
                }

                this.bitField0_ &= -4097;
                if (this.kernelVersionBuilder_ == null) {
                    this.kernelVersion_ = Version.getDefaultInstance();
                } else {
                    this.kernelVersionBuilder_.clear();
                }

                this.bitField0_ &= -8193;
                if (this.uiVersionBuilder_ == null) {
                    this.uiVersion_ = Version.getDefaultInstance();
                } else {
                    this.uiVersionBuilder_.clear();
                }

                this.bitField0_ &= -16385;
                this.networkType_ = "";
                this.bitField0_ &= -32769;
                this.ipAddress_ = "";
                this.bitField0_ &= -65537;
                this.bandWidth_ = 0.0F;
                this.bitField0_ &= -131073;
                this.location_ = "";
                this.bitField0_ &= -262145;
                this.batteryStatus_ = 0;
                this.bitField0_ &= -524289;
                if (this.cardsBuilder_ == null) {
                    this.cards_ = Collections.emptyList();
                    this.bitField0_ &= -1048577;
                } else {
                    this.cardsBuilder_.clear();
                }

                this.routerUserId_ = "";
                this.bitField0_ &= -2097153;
                this.routerFirstActive_ = false;
                this.bitField0_ &= -4194305;
                this.routerTotalDisk_ = 0.0F;
                this.bitField0_ &= -8388609;
                this.routerUsedDisk_ = 0.0F;
                this.bitField0_ &= -16777217;
                if (this.routerUserShareBuilder_ == null) {
                    this.routerUserShare_ = Collections.emptyList();
                    this.bitField0_ &= -33554433;
                } else {
                    this.routerUserShareBuilder_.clear();
                }

                if (this.routerDeviceListBuilder_ == null) {
                    this.routerDeviceList_ = Collections.emptyList();
                    this.bitField0_ &= -67108865;
                } else {
                    this.routerDeviceListBuilder_.clear();
                }

                this.deviceId_ = "";
                this.bitField0_ &= -134217729;
                if (this.propsBuilder_ == null) {
                    this.props_ = Collections.emptyList();
                    this.bitField0_ &= -268435457;
                } else {
                    this.propsBuilder_.clear();
                }

                return this;
            }

            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptor getDescriptorForType() {
                return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
            }

            public EnvironmentRequest getDefaultInstanceForType() {
                return EnvironmentRequest.getDefaultInstance();
            }

            public EnvironmentRequest build() {
                EnvironmentRequest result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public EnvironmentRequest buildPartial() {
                EnvironmentRequest result = new EnvironmentRequest(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.startId_ = this.startId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.currentTime_ = this.currentTime_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.startTime_ = this.startTime_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.hardwareType_ = this.hardwareType_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.productVendor_ = this.productVendor_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                if (this.buildVersionBuilder_ == null) {
                    result.buildVersion_ = this.buildVersion_;
                } else {
                    result.buildVersion_ = (Version) this.buildVersionBuilder_.build();
                }

                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }

                result.productModel_ = this.productModel_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }

                if (this.hardwareVersionBuilder_ == null) {
                    result.hardwareVersion_ = this.hardwareVersion_;
                } else {
                    result.hardwareVersion_ = (Version) this.hardwareVersionBuilder_.build();
                }

                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }

                result.macAddress_ = this.macAddress_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }

                result.osType_ = this.osType_;
                if ((from_bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 1024;
                }

                result.isRoot_ = this.isRoot_;
                if ((from_bitField0_ & 2048) == 2048) {
                    to_bitField0_ |= 2048;
                }

                result.cpVersion_ = this.cpVersion_;
                if ((from_bitField0_ & 4096) == 4096) {
                    to_bitField0_ |= 4096;
                }

                if (this.osVersionBuilder_ == null) {
                    result.osVersion_ = this.osVersion_;
                } else {
                    result.osVersion_ = (Version) this.osVersionBuilder_.build();
                }

                if ((from_bitField0_ & 8192) == 8192) {
                    to_bitField0_ |= 8192;
                }

                if (this.kernelVersionBuilder_ == null) {
                    result.kernelVersion_ = this.kernelVersion_;
                } else {
                    result.kernelVersion_ = (Version) this.kernelVersionBuilder_.build();
                }

                if ((from_bitField0_ & 16384) == 16384) {
                    to_bitField0_ |= 16384;
                }

                if (this.uiVersionBuilder_ == null) {
                    result.uiVersion_ = this.uiVersion_;
                } else {
                    result.uiVersion_ = (Version) this.uiVersionBuilder_.build();
                }

                if ((from_bitField0_ & 32768) == 32768) {
                    to_bitField0_ |= 32768;
                }

                result.networkType_ = this.networkType_;
                if ((from_bitField0_ & 65536) == 65536) {
                    to_bitField0_ |= 65536;
                }

                result.ipAddress_ = this.ipAddress_;
                if ((from_bitField0_ & 131072) == 131072) {
                    to_bitField0_ |= 131072;
                }

                result.bandWidth_ = this.bandWidth_;
                if ((from_bitField0_ & 262144) == 262144) {
                    to_bitField0_ |= 262144;
                }

                result.location_ = this.location_;
                if ((from_bitField0_ & 524288) == 524288) {
                    to_bitField0_ |= 524288;
                }

                result.batteryStatus_ = this.batteryStatus_;
                if (this.cardsBuilder_ == null) {
                    if ((this.bitField0_ & 1048576) == 1048576) {
                        this.cards_ = Collections.unmodifiableList(this.cards_);
                        this.bitField0_ &= -1048577;
                    }

                    result.cards_ = this.cards_;
                } else {
                    result.cards_ = (List) this.cardsBuilder_.build();
                }

                if ((2097152 & from_bitField0_) == 2097152) {
                    to_bitField0_ |= 1048576;
                }

                result.routerUserId_ = this.routerUserId_;
                if ((4194304 & from_bitField0_) == 4194304) {
                    to_bitField0_ |= 2097152;
                }

                result.routerFirstActive_ = this.routerFirstActive_;
                if ((8388608 & from_bitField0_) == 8388608) {
                    to_bitField0_ |= 4194304;
                }

                result.routerTotalDisk_ = this.routerTotalDisk_;
                if ((16777216 & from_bitField0_) == 16777216) {
                    to_bitField0_ |= 8388608;
                }

                result.routerUsedDisk_ = this.routerUsedDisk_;
                if (this.routerUserShareBuilder_ == null) {
                    if ((this.bitField0_ & 33554432) == 33554432) {
                        this.routerUserShare_ = Collections.unmodifiableList(this.routerUserShare_);
                        this.bitField0_ &= -33554433;
                    }

                    result.routerUserShare_ = this.routerUserShare_;
                } else {
                    result.routerUserShare_ = (List) this.routerUserShareBuilder_.build();
                }

                if (this.routerDeviceListBuilder_ == null) {
                    if ((this.bitField0_ & 67108864) == 67108864) {
                        this.routerDeviceList_ = Collections.unmodifiableList(this.routerDeviceList_);
                        this.bitField0_ &= -67108865;
                    }

                    result.routerDeviceList_ = this.routerDeviceList_;
                } else {
                    result.routerDeviceList_ = (List) this.routerDeviceListBuilder_.build();
                }

                if ((134217728 & from_bitField0_) == 134217728) {
                    to_bitField0_ |= 16777216;
                }

                result.deviceId_ = this.deviceId_;
                if (this.propsBuilder_ == null) {
                    if ((this.bitField0_ & 268435456) == 268435456) {
                        this.props_ = Collections.unmodifiableList(this.props_);
                        this.bitField0_ &= -268435457;
                    }

                    result.props_ = this.props_;
                } else {
                    result.props_ = (List) this.propsBuilder_.build();
                }

                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                return other instanceof EnvironmentRequest ? this.mergeFrom((EnvironmentRequest) other) : (Builder) super.mergeFrom(other);
            }

            public Builder mergeFrom(EnvironmentRequest other) {
                if (other == EnvironmentRequest.getDefaultInstance()) {
                    return (Builder) this;
                } else {
                    if (other.hasStartId()) {
                        this.bitField0_ |= 1;
                        this.startId_ = other.startId_;
                        this.onChanged();
                    }

                    if (other.hasCurrentTime()) {
                        this.setCurrentTime(other.getCurrentTime());
                    }

                    if (other.hasStartTime()) {
                        this.setStartTime(other.getStartTime());
                    }

                    if (other.hasHardwareType()) {
                        this.bitField0_ |= 8;
                        this.hardwareType_ = other.hardwareType_;
                        this.onChanged();
                    }

                    if (other.hasProductVendor()) {
                        this.bitField0_ |= 16;
                        this.productVendor_ = other.productVendor_;
                        this.onChanged();
                    }

                    if (other.hasBuildVersion()) {
                        this.mergeBuildVersion(other.getBuildVersion());
                    }

                    if (other.hasProductModel()) {
                        this.bitField0_ |= 64;
                        this.productModel_ = other.productModel_;
                        this.onChanged();
                    }

                    if (other.hasHardwareVersion()) {
                        this.mergeHardwareVersion(other.getHardwareVersion());
                    }

                    if (other.hasMacAddress()) {
                        this.bitField0_ |= 256;
                        this.macAddress_ = other.macAddress_;
                        this.onChanged();
                    }

                    if (other.hasOsType()) {
                        this.bitField0_ |= 512;
                        this.osType_ = other.osType_;
                        this.onChanged();
                    }

                    if (other.hasIsRoot()) {
                        this.setIsRoot(other.getIsRoot());
                    }

                    if (other.hasCpVersion()) {
                        this.bitField0_ |= 2048;
                        this.cpVersion_ = other.cpVersion_;
                        this.onChanged();
                    }

                    if (other.hasOsVersion()) {
                        this.mergeOsVersion(other.getOsVersion());
                    }

                    if (other.hasKernelVersion()) {
                        this.mergeKernelVersion(other.getKernelVersion());
                    }

                    if (other.hasUiVersion()) {
                        this.mergeUiVersion(other.getUiVersion());
                    }

                    if (other.hasNetworkType()) {
                        this.bitField0_ |= 32768;
                        this.networkType_ = other.networkType_;
                        this.onChanged();
                    }

                    if (other.hasIpAddress()) {
                        this.bitField0_ |= 65536;
                        this.ipAddress_ = other.ipAddress_;
                        this.onChanged();
                    }

                    if (other.hasBandWidth()) {
                        this.setBandWidth(other.getBandWidth());
                    }

                    if (other.hasLocation()) {
                        this.bitField0_ |= 262144;
                        this.location_ = other.location_;
                        this.onChanged();
                    }

                    if (other.hasBatteryStatus()) {
                        this.setBatteryStatus(other.getBatteryStatus());
                    }

                    if (this.cardsBuilder_ == null) {
                        if (!other.cards_.isEmpty()) {
                            if (this.cards_.isEmpty()) {
                                this.cards_ = other.cards_;
                                this.bitField0_ &= -1048577;
                            } else {
                                this.ensureCardsIsMutable();
                                this.cards_.addAll(other.cards_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.cards_.isEmpty()) {
                        if (this.cardsBuilder_.isEmpty()) {
                            this.cardsBuilder_.dispose();
                            this.cardsBuilder_ = null;
                            this.cards_ = other.cards_;
                            this.bitField0_ &= -1048577;
                            this.cardsBuilder_ = EnvironmentRequest.alwaysUseFieldBuilders ? this.getCardsFieldBuilder() : null;
                        } else {
                            this.cardsBuilder_.addAllMessages(other.cards_);
                        }
                    }

                    if (other.hasRouterUserId()) {
                        this.bitField0_ |= 2097152;
                        this.routerUserId_ = other.routerUserId_;
                        this.onChanged();
                    }

                    if (other.hasRouterFirstActive()) {
                        this.setRouterFirstActive(other.getRouterFirstActive());
                    }

                    if (other.hasRouterTotalDisk()) {
                        this.setRouterTotalDisk(other.getRouterTotalDisk());
                    }

                    if (other.hasRouterUsedDisk()) {
                        this.setRouterUsedDisk(other.getRouterUsedDisk());
                    }

                    if (this.routerUserShareBuilder_ == null) {
                        if (!other.routerUserShare_.isEmpty()) {
                            if (this.routerUserShare_.isEmpty()) {
                                this.routerUserShare_ = other.routerUserShare_;
                                this.bitField0_ &= -33554433;
                            } else {
                                this.ensureRouterUserShareIsMutable();
                                this.routerUserShare_.addAll(other.routerUserShare_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.routerUserShare_.isEmpty()) {
                        if (this.routerUserShareBuilder_.isEmpty()) {
                            this.routerUserShareBuilder_.dispose();
                            this.routerUserShareBuilder_ = null;
                            this.routerUserShare_ = other.routerUserShare_;
                            this.bitField0_ &= -33554433;
                            this.routerUserShareBuilder_ = EnvironmentRequest.alwaysUseFieldBuilders ? this.getRouterUserShareFieldBuilder() : null;
                        } else {
                            this.routerUserShareBuilder_.addAllMessages(other.routerUserShare_);
                        }
                    }

                    if (this.routerDeviceListBuilder_ == null) {
                        if (!other.routerDeviceList_.isEmpty()) {
                            if (this.routerDeviceList_.isEmpty()) {
                                this.routerDeviceList_ = other.routerDeviceList_;
                                this.bitField0_ &= -67108865;
                            } else {
                                this.ensureRouterDeviceListIsMutable();
                                this.routerDeviceList_.addAll(other.routerDeviceList_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.routerDeviceList_.isEmpty()) {
                        if (this.routerDeviceListBuilder_.isEmpty()) {
                            this.routerDeviceListBuilder_.dispose();
                            this.routerDeviceListBuilder_ = null;
                            this.routerDeviceList_ = other.routerDeviceList_;
                            this.bitField0_ &= -67108865;
                            this.routerDeviceListBuilder_ = EnvironmentRequest.alwaysUseFieldBuilders ? this.getRouterDeviceListFieldBuilder() : null;
                        } else {
                            this.routerDeviceListBuilder_.addAllMessages(other.routerDeviceList_);
                        }
                    }

                    if (other.hasDeviceId()) {
                        this.bitField0_ |= 134217728;
                        this.deviceId_ = other.deviceId_;
                        this.onChanged();
                    }

                    if (this.propsBuilder_ == null) {
                        if (!other.props_.isEmpty()) {
                            if (this.props_.isEmpty()) {
                                this.props_ = other.props_;
                                this.bitField0_ &= -268435457;
                            } else {
                                this.ensurePropsIsMutable();
                                this.props_.addAll(other.props_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.props_.isEmpty()) {
                        if (this.propsBuilder_.isEmpty()) {
                            this.propsBuilder_.dispose();
                            this.propsBuilder_ = null;
                            this.props_ = other.props_;
                            this.bitField0_ &= -268435457;
                            this.propsBuilder_ = EnvironmentRequest.alwaysUseFieldBuilders ? this.getPropsFieldBuilder() : null;
                        } else {
                            this.propsBuilder_.addAllMessages(other.props_);
                        }
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                if (!this.hasStartId()) {
                    return false;
                } else if (!this.hasCurrentTime()) {
                    return false;
                } else {
                    int i;
                    for (i = 0; i < this.getCardsCount(); ++i) {
                        if (!this.getCards(i).isInitialized()) {
                            return false;
                        }
                    }

                    for (i = 0; i < this.getRouterUserShareCount(); ++i) {
                        if (!this.getRouterUserShare(i).isInitialized()) {
                            return false;
                        }
                    }

                    for (i = 0; i < this.getRouterDeviceListCount(); ++i) {
                        if (!this.getRouterDeviceList(i).isInitialized()) {
                            return false;
                        }
                    }

                    for (i = 0; i < this.getPropsCount(); ++i) {
                        if (!this.getProps(i).isInitialized()) {
                            return false;
                        }
                    }

                    return true;
                }
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EnvironmentRequest parsedMessage = null;

                try {
                    parsedMessage = (EnvironmentRequest) EnvironmentRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (EnvironmentRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return (Builder) this;
            }

            public boolean hasStartId() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getStartId() {
                Object ref = this.startId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.startId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getStartIdBytes() {
                Object ref = this.startId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.startId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setStartId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.startId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearStartId() {
                this.bitField0_ &= -2;
                this.startId_ = EnvironmentRequest.getDefaultInstance().getStartId();
                this.onChanged();
                return this;
            }

            public Builder setStartIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.startId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasCurrentTime() {
                return (this.bitField0_ & 2) == 2;
            }

            public long getCurrentTime() {
                return this.currentTime_;
            }

            public Builder setCurrentTime(long value) {
                this.bitField0_ |= 2;
                this.currentTime_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearCurrentTime() {
                this.bitField0_ &= -3;
                this.currentTime_ = 0L;
                this.onChanged();
                return this;
            }

            public boolean hasStartTime() {
                return (this.bitField0_ & 4) == 4;
            }

            public long getStartTime() {
                return this.startTime_;
            }

            public Builder setStartTime(long value) {
                this.bitField0_ |= 4;
                this.startTime_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearStartTime() {
                this.bitField0_ &= -5;
                this.startTime_ = 0L;
                this.onChanged();
                return this;
            }

            public boolean hasHardwareType() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getHardwareType() {
                Object ref = this.hardwareType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.hardwareType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getHardwareTypeBytes() {
                Object ref = this.hardwareType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.hardwareType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setHardwareType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.hardwareType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearHardwareType() {
                this.bitField0_ &= -9;
                this.hardwareType_ = EnvironmentRequest.getDefaultInstance().getHardwareType();
                this.onChanged();
                return this;
            }

            public Builder setHardwareTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.hardwareType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasProductVendor() {
                return (this.bitField0_ & 16) == 16;
            }

            public String getProductVendor() {
                Object ref = this.productVendor_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.productVendor_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getProductVendorBytes() {
                Object ref = this.productVendor_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.productVendor_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setProductVendor(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 16;
                    this.productVendor_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearProductVendor() {
                this.bitField0_ &= -17;
                this.productVendor_ = EnvironmentRequest.getDefaultInstance().getProductVendor();
                this.onChanged();
                return this;
            }

            public Builder setProductVendorBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 16;
                    this.productVendor_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasBuildVersion() {
                return (this.bitField0_ & 32) == 32;
            }

            public Version getBuildVersion() {
                return this.buildVersionBuilder_ == null ? this.buildVersion_ : (Version) this.buildVersionBuilder_.getMessage();
            }

            public Builder setBuildVersion(Version value) {
                if (this.buildVersionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.buildVersion_ = value;
                    this.onChanged();
                } else {
                    this.buildVersionBuilder_.setMessage(value);
                }

                this.bitField0_ |= 32;
                return this;
            }

            public Builder setBuildVersion(Version.Builder builderForValue) {
                if (this.buildVersionBuilder_ == null) {
                    this.buildVersion_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.buildVersionBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 32;
                return this;
            }

            public Builder mergeBuildVersion(Version value) {
                if (this.buildVersionBuilder_ == null) {
                    if ((this.bitField0_ & 32) == 32 && this.buildVersion_ != Version.getDefaultInstance()) {
                        this.buildVersion_ = Version.newBuilder(this.buildVersion_).mergeFrom(value).buildPartial();
                    } else {
                        this.buildVersion_ = value;
                    }

                    this.onChanged();
                } else {
                    this.buildVersionBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 32;
                return this;
            }

            public Builder clearBuildVersion() {
                if (this.buildVersionBuilder_ == null) {
                    this.buildVersion_ = Version.getDefaultInstance();
                    this.onChanged();
                } else {
                    this.buildVersionBuilder_.clear();
                }

                this.bitField0_ &= -33;
                return this;
            }

            public Version.Builder getBuildVersionBuilder() {
                this.bitField0_ |= 32;
                this.onChanged();
                return (Version.Builder) this.getBuildVersionFieldBuilder().getBuilder();
            }

            public VersionOrBuilder getBuildVersionOrBuilder() {
                return this.buildVersionBuilder_ != null ? (VersionOrBuilder) this.buildVersionBuilder_.getMessageOrBuilder() : this.buildVersion_;
            }

            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> getBuildVersionFieldBuilder() {
                if (this.buildVersionBuilder_ == null) {
                    this.buildVersionBuilder_ = new SingleFieldBuilder(this.buildVersion_, this.getParentForChildren(), this.isClean());
                    this.buildVersion_ = null;
                }

                return this.buildVersionBuilder_;
            }

            public boolean hasProductModel() {
                return (this.bitField0_ & 64) == 64;
            }

            public String getProductModel() {
                Object ref = this.productModel_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.productModel_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getProductModelBytes() {
                Object ref = this.productModel_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.productModel_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setProductModel(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 64;
                    this.productModel_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearProductModel() {
                this.bitField0_ &= -65;
                this.productModel_ = EnvironmentRequest.getDefaultInstance().getProductModel();
                this.onChanged();
                return this;
            }

            public Builder setProductModelBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 64;
                    this.productModel_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasHardwareVersion() {
                return (this.bitField0_ & 128) == 128;
            }

            public Version getHardwareVersion() {
                return this.hardwareVersionBuilder_ == null ? this.hardwareVersion_ : (Version) this.hardwareVersionBuilder_.getMessage();
            }

            public Builder setHardwareVersion(Version value) {
                if (this.hardwareVersionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.hardwareVersion_ = value;
                    this.onChanged();
                } else {
                    this.hardwareVersionBuilder_.setMessage(value);
                }

                this.bitField0_ |= 128;
                return this;
            }

            public Builder setHardwareVersion(Version.Builder builderForValue) {
                if (this.hardwareVersionBuilder_ == null) {
                    this.hardwareVersion_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.hardwareVersionBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 128;
                return this;
            }

            public Builder mergeHardwareVersion(Version value) {
                if (this.hardwareVersionBuilder_ == null) {
                    if ((this.bitField0_ & 128) == 128 && this.hardwareVersion_ != Version.getDefaultInstance()) {
                        this.hardwareVersion_ = Version.newBuilder(this.hardwareVersion_).mergeFrom(value).buildPartial();
                    } else {
                        this.hardwareVersion_ = value;
                    }

                    this.onChanged();
                } else {
                    this.hardwareVersionBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 128;
                return this;
            }

            public Builder clearHardwareVersion() {
                if (this.hardwareVersionBuilder_ == null) {
                    this.hardwareVersion_ = Version.getDefaultInstance();
                    this.onChanged();
                } else {
                    this.hardwareVersionBuilder_.clear();
                }

                this.bitField0_ &= -129;
                return this;
            }

            public Version.Builder getHardwareVersionBuilder() {
                this.bitField0_ |= 128;
                this.onChanged();
                return (Version.Builder) this.getHardwareVersionFieldBuilder().getBuilder();
            }

            public VersionOrBuilder getHardwareVersionOrBuilder() {
                return this.hardwareVersionBuilder_ != null ? (VersionOrBuilder) this.hardwareVersionBuilder_.getMessageOrBuilder() : this.hardwareVersion_;
            }

            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> getHardwareVersionFieldBuilder() {
                if (this.hardwareVersionBuilder_ == null) {
                    this.hardwareVersionBuilder_ = new SingleFieldBuilder(this.hardwareVersion_, this.getParentForChildren(), this.isClean());
                    this.hardwareVersion_ = null;
                }

                return this.hardwareVersionBuilder_;
            }

            public boolean hasMacAddress() {
                return (this.bitField0_ & 256) == 256;
            }

            public String getMacAddress() {
                Object ref = this.macAddress_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.macAddress_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getMacAddressBytes() {
                Object ref = this.macAddress_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.macAddress_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setMacAddress(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 256;
                    this.macAddress_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearMacAddress() {
                this.bitField0_ &= -257;
                this.macAddress_ = EnvironmentRequest.getDefaultInstance().getMacAddress();
                this.onChanged();
                return this;
            }

            public Builder setMacAddressBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 256;
                    this.macAddress_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasOsType() {
                return (this.bitField0_ & 512) == 512;
            }

            public String getOsType() {
                Object ref = this.osType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.osType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getOsTypeBytes() {
                Object ref = this.osType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.osType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setOsType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 512;
                    this.osType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearOsType() {
                this.bitField0_ &= -513;
                this.osType_ = EnvironmentRequest.getDefaultInstance().getOsType();
                this.onChanged();
                return this;
            }

            public Builder setOsTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 512;
                    this.osType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasIsRoot() {
                return (this.bitField0_ & 1024) == 1024;
            }

            public boolean getIsRoot() {
                return this.isRoot_;
            }

            public Builder setIsRoot(boolean value) {
                this.bitField0_ |= 1024;
                this.isRoot_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearIsRoot() {
                this.bitField0_ &= -1025;
                this.isRoot_ = false;
                this.onChanged();
                return this;
            }

            public boolean hasCpVersion() {
                return (this.bitField0_ & 2048) == 2048;
            }

            public String getCpVersion() {
                Object ref = this.cpVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.cpVersion_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getCpVersionBytes() {
                Object ref = this.cpVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.cpVersion_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setCpVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2048;
                    this.cpVersion_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearCpVersion() {
                this.bitField0_ &= -2049;
                this.cpVersion_ = EnvironmentRequest.getDefaultInstance().getCpVersion();
                this.onChanged();
                return this;
            }

            public Builder setCpVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2048;
                    this.cpVersion_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasOsVersion() {
                return (this.bitField0_ & 4096) == 4096;
            }

            public Version getOsVersion() {
                return this.osVersionBuilder_ == null ? this.osVersion_ : (Version) this.osVersionBuilder_.getMessage();
            }

            public Builder setOsVersion(Version value) {
                if (this.osVersionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.osVersion_ = value;
                    this.onChanged();
                } else {
                    this.osVersionBuilder_.setMessage(value);
                }

                this.bitField0_ |= 4096;
                return this;
            }

            public Builder setOsVersion(Version.Builder builderForValue) {
                if (this.osVersionBuilder_ == null) {
                    this.osVersion_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.osVersionBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 4096;
                return this;
            }

            public Builder mergeOsVersion(Version value) {
                if (this.osVersionBuilder_ == null) {
                    if ((this.bitField0_ & 4096) == 4096 && this.osVersion_ != Version.getDefaultInstance()) {
                        this.osVersion_ = Version.newBuilder(this.osVersion_).mergeFrom(value).buildPartial();
                    } else {
                        this.osVersion_ = value;
                    }

                    this.onChanged();
                } else {
                    this.osVersionBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 4096;
                return this;
            }

            public Builder clearOsVersion() {
                if (this.osVersionBuilder_ == null) {
                    this.osVersion_ = Version.getDefaultInstance();
                    this.onChanged();
                } else {
                    this.osVersionBuilder_.clear();
                }

                this.bitField0_ &= -4097;
                return this;
            }

            public Version.Builder getOsVersionBuilder() {
                this.bitField0_ |= 4096;
                this.onChanged();
                return (Version.Builder) this.getOsVersionFieldBuilder().getBuilder();
            }

            public VersionOrBuilder getOsVersionOrBuilder() {
                return this.osVersionBuilder_ != null ? (VersionOrBuilder) this.osVersionBuilder_.getMessageOrBuilder() : this.osVersion_;
            }

            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> getOsVersionFieldBuilder() {
                if (this.osVersionBuilder_ == null) {
                    this.osVersionBuilder_ = new SingleFieldBuilder(this.osVersion_, this.getParentForChildren(), this.isClean());
                    this.osVersion_ = null;
                }

                return this.osVersionBuilder_;
            }

            public boolean hasKernelVersion() {
                return (this.bitField0_ & 8192) == 8192;
            }

            public Version getKernelVersion() {
                return this.kernelVersionBuilder_ == null ? this.kernelVersion_ : (Version) this.kernelVersionBuilder_.getMessage();
            }

            public Builder setKernelVersion(Version value) {
                if (this.kernelVersionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.kernelVersion_ = value;
                    this.onChanged();
                } else {
                    this.kernelVersionBuilder_.setMessage(value);
                }

                this.bitField0_ |= 8192;
                return this;
            }

            public Builder setKernelVersion(Version.Builder builderForValue) {
                if (this.kernelVersionBuilder_ == null) {
                    this.kernelVersion_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.kernelVersionBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 8192;
                return this;
            }

            public Builder mergeKernelVersion(Version value) {
                if (this.kernelVersionBuilder_ == null) {
                    if ((this.bitField0_ & 8192) == 8192 && this.kernelVersion_ != Version.getDefaultInstance()) {
                        this.kernelVersion_ = Version.newBuilder(this.kernelVersion_).mergeFrom(value).buildPartial();
                    } else {
                        this.kernelVersion_ = value;
                    }

                    this.onChanged();
                } else {
                    this.kernelVersionBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 8192;
                return this;
            }

            public Builder clearKernelVersion() {
                if (this.kernelVersionBuilder_ == null) {
                    this.kernelVersion_ = Version.getDefaultInstance();
                    this.onChanged();
                } else {
                    this.kernelVersionBuilder_.clear();
                }

                this.bitField0_ &= -8193;
                return this;
            }

            public Version.Builder getKernelVersionBuilder() {
                this.bitField0_ |= 8192;
                this.onChanged();
                return (Version.Builder) this.getKernelVersionFieldBuilder().getBuilder();
            }

            public VersionOrBuilder getKernelVersionOrBuilder() {
                return this.kernelVersionBuilder_ != null ? (VersionOrBuilder) this.kernelVersionBuilder_.getMessageOrBuilder() : this.kernelVersion_;
            }

            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> getKernelVersionFieldBuilder() {
                if (this.kernelVersionBuilder_ == null) {
                    this.kernelVersionBuilder_ = new SingleFieldBuilder(this.kernelVersion_, this.getParentForChildren(), this.isClean());
                    this.kernelVersion_ = null;
                }

                return this.kernelVersionBuilder_;
            }

            public boolean hasUiVersion() {
                return (this.bitField0_ & 16384) == 16384;
            }

            public Version getUiVersion() {
                return this.uiVersionBuilder_ == null ? this.uiVersion_ : (Version) this.uiVersionBuilder_.getMessage();
            }

            public Builder setUiVersion(Version value) {
                if (this.uiVersionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.uiVersion_ = value;
                    this.onChanged();
                } else {
                    this.uiVersionBuilder_.setMessage(value);
                }

                this.bitField0_ |= 16384;
                return this;
            }

            public Builder setUiVersion(Version.Builder builderForValue) {
                if (this.uiVersionBuilder_ == null) {
                    this.uiVersion_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.uiVersionBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 16384;
                return this;
            }

            public Builder mergeUiVersion(Version value) {
                if (this.uiVersionBuilder_ == null) {
                    if ((this.bitField0_ & 16384) == 16384 && this.uiVersion_ != Version.getDefaultInstance()) {
                        this.uiVersion_ = Version.newBuilder(this.uiVersion_).mergeFrom(value).buildPartial();
                    } else {
                        this.uiVersion_ = value;
                    }

                    this.onChanged();
                } else {
                    this.uiVersionBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 16384;
                return this;
            }

            public Builder clearUiVersion() {
                if (this.uiVersionBuilder_ == null) {
                    this.uiVersion_ = Version.getDefaultInstance();
                    this.onChanged();
                } else {
                    this.uiVersionBuilder_.clear();
                }

                this.bitField0_ &= -16385;
                return this;
            }

            public Version.Builder getUiVersionBuilder() {
                this.bitField0_ |= 16384;
                this.onChanged();
                return (Version.Builder) this.getUiVersionFieldBuilder().getBuilder();
            }

            public VersionOrBuilder getUiVersionOrBuilder() {
                return this.uiVersionBuilder_ != null ? (VersionOrBuilder) this.uiVersionBuilder_.getMessageOrBuilder() : this.uiVersion_;
            }

            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> getUiVersionFieldBuilder() {
                if (this.uiVersionBuilder_ == null) {
                    this.uiVersionBuilder_ = new SingleFieldBuilder(this.uiVersion_, this.getParentForChildren(), this.isClean());
                    this.uiVersion_ = null;
                }

                return this.uiVersionBuilder_;
            }

            public boolean hasNetworkType() {
                return (this.bitField0_ & 32768) == 32768;
            }

            public String getNetworkType() {
                Object ref = this.networkType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.networkType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getNetworkTypeBytes() {
                Object ref = this.networkType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.networkType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setNetworkType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32768;
                    this.networkType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearNetworkType() {
                this.bitField0_ &= -32769;
                this.networkType_ = EnvironmentRequest.getDefaultInstance().getNetworkType();
                this.onChanged();
                return this;
            }

            public Builder setNetworkTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32768;
                    this.networkType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasIpAddress() {
                return (this.bitField0_ & 65536) == 65536;
            }

            public String getIpAddress() {
                Object ref = this.ipAddress_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.ipAddress_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getIpAddressBytes() {
                Object ref = this.ipAddress_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.ipAddress_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setIpAddress(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 65536;
                    this.ipAddress_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearIpAddress() {
                this.bitField0_ &= -65537;
                this.ipAddress_ = EnvironmentRequest.getDefaultInstance().getIpAddress();
                this.onChanged();
                return this;
            }

            public Builder setIpAddressBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 65536;
                    this.ipAddress_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasBandWidth() {
                return (this.bitField0_ & 131072) == 131072;
            }

            public float getBandWidth() {
                return this.bandWidth_;
            }

            public Builder setBandWidth(float value) {
                this.bitField0_ |= 131072;
                this.bandWidth_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearBandWidth() {
                this.bitField0_ &= -131073;
                this.bandWidth_ = 0.0F;
                this.onChanged();
                return this;
            }

            public boolean hasLocation() {
                return (this.bitField0_ & 262144) == 262144;
            }

            public String getLocation() {
                Object ref = this.location_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.location_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getLocationBytes() {
                Object ref = this.location_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.location_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setLocation(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 262144;
                    this.location_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearLocation() {
                this.bitField0_ &= -262145;
                this.location_ = EnvironmentRequest.getDefaultInstance().getLocation();
                this.onChanged();
                return this;
            }

            public Builder setLocationBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 262144;
                    this.location_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasBatteryStatus() {
                return (this.bitField0_ & 524288) == 524288;
            }

            public int getBatteryStatus() {
                return this.batteryStatus_;
            }

            public Builder setBatteryStatus(int value) {
                this.bitField0_ |= 524288;
                this.batteryStatus_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearBatteryStatus() {
                this.bitField0_ &= -524289;
                this.batteryStatus_ = 0;
                this.onChanged();
                return this;
            }

            private void ensureCardsIsMutable() {
                if ((this.bitField0_ & 1048576) != 1048576) {
                    this.cards_ = new ArrayList(this.cards_);
                    this.bitField0_ |= 1048576;
                }

            }

            public List<SimCard> getCardsList() {
                return this.cardsBuilder_ == null ? Collections.unmodifiableList(this.cards_) : this.cardsBuilder_.getMessageList();
            }

            public int getCardsCount() {
                return this.cardsBuilder_ == null ? this.cards_.size() : this.cardsBuilder_.getCount();
            }

            public SimCard getCards(int index) {
                return this.cardsBuilder_ == null ? (SimCard) this.cards_.get(index) : (SimCard) this.cardsBuilder_.getMessage(index);
            }

            public Builder setCards(int index, SimCard value) {
                if (this.cardsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureCardsIsMutable();
                    this.cards_.set(index, value);
                    this.onChanged();
                } else {
                    this.cardsBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setCards(int index, SimCard.Builder builderForValue) {
                if (this.cardsBuilder_ == null) {
                    this.ensureCardsIsMutable();
                    this.cards_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.cardsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addCards(SimCard value) {
                if (this.cardsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureCardsIsMutable();
                    this.cards_.add(value);
                    this.onChanged();
                } else {
                    this.cardsBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addCards(int index, SimCard value) {
                if (this.cardsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureCardsIsMutable();
                    this.cards_.add(index, value);
                    this.onChanged();
                } else {
                    this.cardsBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addCards(SimCard.Builder builderForValue) {
                if (this.cardsBuilder_ == null) {
                    this.ensureCardsIsMutable();
                    this.cards_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.cardsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addCards(int index, SimCard.Builder builderForValue) {
                if (this.cardsBuilder_ == null) {
                    this.ensureCardsIsMutable();
                    this.cards_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.cardsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllCards(Iterable<? extends SimCard> values) {
                if (this.cardsBuilder_ == null) {
                    this.ensureCardsIsMutable();
                    Builder.addAll(values, this.cards_);
                    this.onChanged();
                } else {
                    this.cardsBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearCards() {
                if (this.cardsBuilder_ == null) {
                    this.cards_ = Collections.emptyList();
                    this.bitField0_ &= -1048577;
                    this.onChanged();
                } else {
                    this.cardsBuilder_.clear();
                }

                return this;
            }

            public Builder removeCards(int index) {
                if (this.cardsBuilder_ == null) {
                    this.ensureCardsIsMutable();
                    this.cards_.remove(index);
                    this.onChanged();
                } else {
                    this.cardsBuilder_.remove(index);
                }

                return this;
            }

            public SimCard.Builder getCardsBuilder(int index) {
                return (SimCard.Builder) this.getCardsFieldBuilder().getBuilder(index);
            }

            public SimCardOrBuilder getCardsOrBuilder(int index) {
                return this.cardsBuilder_ == null ? (SimCardOrBuilder) this.cards_.get(index) : (SimCardOrBuilder) this.cardsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends SimCardOrBuilder> getCardsOrBuilderList() {
                return this.cardsBuilder_ != null ? this.cardsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.cards_);
            }

            public SimCard.Builder addCardsBuilder() {
                return (SimCard.Builder) this.getCardsFieldBuilder().addBuilder(SimCard.getDefaultInstance());
            }

            public SimCard.Builder addCardsBuilder(int index) {
                return (SimCard.Builder) this.getCardsFieldBuilder().addBuilder(index, SimCard.getDefaultInstance());
            }

            public List<SimCard.Builder> getCardsBuilderList() {
                return this.getCardsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<SimCard, SimCard.Builder, SimCardOrBuilder> getCardsFieldBuilder() {
                if (this.cardsBuilder_ == null) {
                    this.cardsBuilder_ = new RepeatedFieldBuilder(this.cards_, (this.bitField0_ & 1048576) == 1048576, this.getParentForChildren(), this.isClean());
                    this.cards_ = null;
                }

                return this.cardsBuilder_;
            }

            public boolean hasRouterUserId() {
                return (this.bitField0_ & 2097152) == 2097152;
            }

            public String getRouterUserId() {
                Object ref = this.routerUserId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.routerUserId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getRouterUserIdBytes() {
                Object ref = this.routerUserId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.routerUserId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setRouterUserId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2097152;
                    this.routerUserId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearRouterUserId() {
                this.bitField0_ &= -2097153;
                this.routerUserId_ = EnvironmentRequest.getDefaultInstance().getRouterUserId();
                this.onChanged();
                return this;
            }

            public Builder setRouterUserIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2097152;
                    this.routerUserId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasRouterFirstActive() {
                return (this.bitField0_ & 4194304) == 4194304;
            }

            public boolean getRouterFirstActive() {
                return this.routerFirstActive_;
            }

            public Builder setRouterFirstActive(boolean value) {
                this.bitField0_ |= 4194304;
                this.routerFirstActive_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearRouterFirstActive() {
                this.bitField0_ &= -4194305;
                this.routerFirstActive_ = false;
                this.onChanged();
                return this;
            }

            public boolean hasRouterTotalDisk() {
                return (this.bitField0_ & 8388608) == 8388608;
            }

            public float getRouterTotalDisk() {
                return this.routerTotalDisk_;
            }

            public Builder setRouterTotalDisk(float value) {
                this.bitField0_ |= 8388608;
                this.routerTotalDisk_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearRouterTotalDisk() {
                this.bitField0_ &= -8388609;
                this.routerTotalDisk_ = 0.0F;
                this.onChanged();
                return this;
            }

            public boolean hasRouterUsedDisk() {
                return (this.bitField0_ & 16777216) == 16777216;
            }

            public float getRouterUsedDisk() {
                return this.routerUsedDisk_;
            }

            public Builder setRouterUsedDisk(float value) {
                this.bitField0_ |= 16777216;
                this.routerUsedDisk_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearRouterUsedDisk() {
                this.bitField0_ &= -16777217;
                this.routerUsedDisk_ = 0.0F;
                this.onChanged();
                return this;
            }

            private void ensureRouterUserShareIsMutable() {
                if ((this.bitField0_ & 33554432) != 33554432) {
                    this.routerUserShare_ = new ArrayList(this.routerUserShare_);
                    this.bitField0_ |= 33554432;
                }

            }

            public List<Summary> getRouterUserShareList() {
                return this.routerUserShareBuilder_ == null ? Collections.unmodifiableList(this.routerUserShare_) : this.routerUserShareBuilder_.getMessageList();
            }

            public int getRouterUserShareCount() {
                return this.routerUserShareBuilder_ == null ? this.routerUserShare_.size() : this.routerUserShareBuilder_.getCount();
            }

            public Summary getRouterUserShare(int index) {
                return this.routerUserShareBuilder_ == null ? (Summary) this.routerUserShare_.get(index) : (Summary) this.routerUserShareBuilder_.getMessage(index);
            }

            public Builder setRouterUserShare(int index, Summary value) {
                if (this.routerUserShareBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRouterUserShareIsMutable();
                    this.routerUserShare_.set(index, value);
                    this.onChanged();
                } else {
                    this.routerUserShareBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setRouterUserShare(int index, Summary.Builder builderForValue) {
                if (this.routerUserShareBuilder_ == null) {
                    this.ensureRouterUserShareIsMutable();
                    this.routerUserShare_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.routerUserShareBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addRouterUserShare(Summary value) {
                if (this.routerUserShareBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRouterUserShareIsMutable();
                    this.routerUserShare_.add(value);
                    this.onChanged();
                } else {
                    this.routerUserShareBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addRouterUserShare(int index, Summary value) {
                if (this.routerUserShareBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRouterUserShareIsMutable();
                    this.routerUserShare_.add(index, value);
                    this.onChanged();
                } else {
                    this.routerUserShareBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addRouterUserShare(Summary.Builder builderForValue) {
                if (this.routerUserShareBuilder_ == null) {
                    this.ensureRouterUserShareIsMutable();
                    this.routerUserShare_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.routerUserShareBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addRouterUserShare(int index, Summary.Builder builderForValue) {
                if (this.routerUserShareBuilder_ == null) {
                    this.ensureRouterUserShareIsMutable();
                    this.routerUserShare_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.routerUserShareBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllRouterUserShare(Iterable<? extends Summary> values) {
                if (this.routerUserShareBuilder_ == null) {
                    this.ensureRouterUserShareIsMutable();
                    Builder.addAll(values, this.routerUserShare_);
                    this.onChanged();
                } else {
                    this.routerUserShareBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearRouterUserShare() {
                if (this.routerUserShareBuilder_ == null) {
                    this.routerUserShare_ = Collections.emptyList();
                    this.bitField0_ &= -33554433;
                    this.onChanged();
                } else {
                    this.routerUserShareBuilder_.clear();
                }

                return this;
            }

            public Builder removeRouterUserShare(int index) {
                if (this.routerUserShareBuilder_ == null) {
                    this.ensureRouterUserShareIsMutable();
                    this.routerUserShare_.remove(index);
                    this.onChanged();
                } else {
                    this.routerUserShareBuilder_.remove(index);
                }

                return this;
            }

            public Summary.Builder getRouterUserShareBuilder(int index) {
                return (Summary.Builder) this.getRouterUserShareFieldBuilder().getBuilder(index);
            }

            public SummaryOrBuilder getRouterUserShareOrBuilder(int index) {
                return (SummaryOrBuilder) (this.routerUserShareBuilder_ == null ? this.routerUserShare_.get(index) : (SummaryOrBuilder) this.routerUserShareBuilder_.getMessageOrBuilder(index));
            }

            public List<? extends SummaryOrBuilder> getRouterUserShareOrBuilderList() {
                return this.routerUserShareBuilder_ != null ? this.routerUserShareBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.routerUserShare_);
            }

            public Summary.Builder addRouterUserShareBuilder() {
                return (Summary.Builder) this.getRouterUserShareFieldBuilder().addBuilder(Summary.getDefaultInstance());
            }

            public Summary.Builder addRouterUserShareBuilder(int index) {
                return (Summary.Builder) this.getRouterUserShareFieldBuilder().addBuilder(index, Summary.getDefaultInstance());
            }

            public List<Summary.Builder> getRouterUserShareBuilderList() {
                return this.getRouterUserShareFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<Summary, Summary.Builder, SummaryOrBuilder> getRouterUserShareFieldBuilder() {
                if (this.routerUserShareBuilder_ == null) {
                    this.routerUserShareBuilder_ = new RepeatedFieldBuilder(this.routerUserShare_, (this.bitField0_ & 33554432) == 33554432, this.getParentForChildren(), this.isClean());
                    this.routerUserShare_ = null;
                }

                return this.routerUserShareBuilder_;
            }

            private void ensureRouterDeviceListIsMutable() {
                if ((this.bitField0_ & 67108864) != 67108864) {
                    this.routerDeviceList_ = new ArrayList(this.routerDeviceList_);
                    this.bitField0_ |= 67108864;
                }

            }

            public List<Summary> getRouterDeviceListList() {
                return this.routerDeviceListBuilder_ == null ? Collections.unmodifiableList(this.routerDeviceList_) : this.routerDeviceListBuilder_.getMessageList();
            }

            public int getRouterDeviceListCount() {
                return this.routerDeviceListBuilder_ == null ? this.routerDeviceList_.size() : this.routerDeviceListBuilder_.getCount();
            }

            public Summary getRouterDeviceList(int index) {
                return this.routerDeviceListBuilder_ == null ? (Summary) this.routerDeviceList_.get(index) : (Summary) this.routerDeviceListBuilder_.getMessage(index);
            }

            public Builder setRouterDeviceList(int index, Summary value) {
                if (this.routerDeviceListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRouterDeviceListIsMutable();
                    this.routerDeviceList_.set(index, value);
                    this.onChanged();
                } else {
                    this.routerDeviceListBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setRouterDeviceList(int index, Summary.Builder builderForValue) {
                if (this.routerDeviceListBuilder_ == null) {
                    this.ensureRouterDeviceListIsMutable();
                    this.routerDeviceList_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.routerDeviceListBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addRouterDeviceList(Summary value) {
                if (this.routerDeviceListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRouterDeviceListIsMutable();
                    this.routerDeviceList_.add(value);
                    this.onChanged();
                } else {
                    this.routerDeviceListBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addRouterDeviceList(int index, Summary value) {
                if (this.routerDeviceListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureRouterDeviceListIsMutable();
                    this.routerDeviceList_.add(index, value);
                    this.onChanged();
                } else {
                    this.routerDeviceListBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addRouterDeviceList(Summary.Builder builderForValue) {
                if (this.routerDeviceListBuilder_ == null) {
                    this.ensureRouterDeviceListIsMutable();
                    this.routerDeviceList_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.routerDeviceListBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addRouterDeviceList(int index, Summary.Builder builderForValue) {
                if (this.routerDeviceListBuilder_ == null) {
                    this.ensureRouterDeviceListIsMutable();
                    this.routerDeviceList_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.routerDeviceListBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllRouterDeviceList(Iterable<? extends Summary> values) {
                if (this.routerDeviceListBuilder_ == null) {
                    this.ensureRouterDeviceListIsMutable();
                    Builder.addAll(values, this.routerDeviceList_);
                    this.onChanged();
                } else {
                    this.routerDeviceListBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearRouterDeviceList() {
                if (this.routerDeviceListBuilder_ == null) {
                    this.routerDeviceList_ = Collections.emptyList();
                    this.bitField0_ &= -67108865;
                    this.onChanged();
                } else {
                    this.routerDeviceListBuilder_.clear();
                }

                return this;
            }

            public Builder removeRouterDeviceList(int index) {
                if (this.routerDeviceListBuilder_ == null) {
                    this.ensureRouterDeviceListIsMutable();
                    this.routerDeviceList_.remove(index);
                    this.onChanged();
                } else {
                    this.routerDeviceListBuilder_.remove(index);
                }

                return this;
            }

            public Summary.Builder getRouterDeviceListBuilder(int index) {
                return (Summary.Builder) this.getRouterDeviceListFieldBuilder().getBuilder(index);
            }

            public SummaryOrBuilder getRouterDeviceListOrBuilder(int index) {
                return (SummaryOrBuilder) (this.routerDeviceListBuilder_ == null ? this.routerDeviceList_.get(index) : (SummaryOrBuilder) this.routerDeviceListBuilder_.getMessageOrBuilder(index));
            }

            public List<? extends SummaryOrBuilder> getRouterDeviceListOrBuilderList() {
                return this.routerDeviceListBuilder_ != null ? this.routerDeviceListBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.routerDeviceList_);
            }

            public Summary.Builder addRouterDeviceListBuilder() {
                return (Summary.Builder) this.getRouterDeviceListFieldBuilder().addBuilder(Summary.getDefaultInstance());
            }

            public Summary.Builder addRouterDeviceListBuilder(int index) {
                return (Summary.Builder) this.getRouterDeviceListFieldBuilder().addBuilder(index, Summary.getDefaultInstance());
            }

            public List<Summary.Builder> getRouterDeviceListBuilderList() {
                return this.getRouterDeviceListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<Summary, Summary.Builder, SummaryOrBuilder> getRouterDeviceListFieldBuilder() {
                if (this.routerDeviceListBuilder_ == null) {
                    this.routerDeviceListBuilder_ = new RepeatedFieldBuilder(this.routerDeviceList_, (this.bitField0_ & 67108864) == 67108864, this.getParentForChildren(), this.isClean());
                    this.routerDeviceList_ = null;
                }

                return this.routerDeviceListBuilder_;
            }

            public boolean hasDeviceId() {
                return (this.bitField0_ & 134217728) == 134217728;
            }

            public String getDeviceId() {
                Object ref = this.deviceId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.deviceId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDeviceIdBytes() {
                Object ref = this.deviceId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.deviceId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setDeviceId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 134217728;
                    this.deviceId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearDeviceId() {
                this.bitField0_ &= -134217729;
                this.deviceId_ = EnvironmentRequest.getDefaultInstance().getDeviceId();
                this.onChanged();
                return this;
            }

            public Builder setDeviceIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 134217728;
                    this.deviceId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            private void ensurePropsIsMutable() {
                if ((this.bitField0_ & 268435456) != 268435456) {
                    this.props_ = new ArrayList(this.props_);
                    this.bitField0_ |= 268435456;
                }

            }

            public List<Property> getPropsList() {
                return this.propsBuilder_ == null ? Collections.unmodifiableList(this.props_) : this.propsBuilder_.getMessageList();
            }

            public int getPropsCount() {
                return this.propsBuilder_ == null ? this.props_.size() : this.propsBuilder_.getCount();
            }

            public Property getProps(int index) {
                return this.propsBuilder_ == null ? (Property) this.props_.get(index) : (Property) this.propsBuilder_.getMessage(index);
            }

            public Builder setProps(int index, Property value) {
                if (this.propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensurePropsIsMutable();
                    this.props_.set(index, value);
                    this.onChanged();
                } else {
                    this.propsBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setProps(int index, Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    this.ensurePropsIsMutable();
                    this.props_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.propsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addProps(Property value) {
                if (this.propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensurePropsIsMutable();
                    this.props_.add(value);
                    this.onChanged();
                } else {
                    this.propsBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addProps(int index, Property value) {
                if (this.propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensurePropsIsMutable();
                    this.props_.add(index, value);
                    this.onChanged();
                } else {
                    this.propsBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addProps(Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    this.ensurePropsIsMutable();
                    this.props_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.propsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addProps(int index, Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    this.ensurePropsIsMutable();
                    this.props_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.propsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllProps(Iterable<? extends Property> values) {
                if (this.propsBuilder_ == null) {
                    this.ensurePropsIsMutable();
                    Builder.addAll(values, this.props_);
                    this.onChanged();
                } else {
                    this.propsBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearProps() {
                if (this.propsBuilder_ == null) {
                    this.props_ = Collections.emptyList();
                    this.bitField0_ &= -268435457;
                    this.onChanged();
                } else {
                    this.propsBuilder_.clear();
                }

                return this;
            }

            public Builder removeProps(int index) {
                if (this.propsBuilder_ == null) {
                    this.ensurePropsIsMutable();
                    this.props_.remove(index);
                    this.onChanged();
                } else {
                    this.propsBuilder_.remove(index);
                }

                return this;
            }

            public Property.Builder getPropsBuilder(int index) {
                return (Property.Builder) this.getPropsFieldBuilder().getBuilder(index);
            }

            public PropertyOrBuilder getPropsOrBuilder(int index) {
                return this.propsBuilder_ == null ? (PropertyOrBuilder) this.props_.get(index) : (PropertyOrBuilder) this.propsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PropertyOrBuilder> getPropsOrBuilderList() {
                return this.propsBuilder_ != null ? this.propsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.props_);
            }

            public Property.Builder addPropsBuilder() {
                return (Property.Builder) this.getPropsFieldBuilder().addBuilder(Property.getDefaultInstance());
            }

            public Property.Builder addPropsBuilder(int index) {
                return (Property.Builder) this.getPropsFieldBuilder().addBuilder(index, Property.getDefaultInstance());
            }

            public List<Property.Builder> getPropsBuilderList() {
                return this.getPropsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<Property, Property.Builder, PropertyOrBuilder> getPropsFieldBuilder() {
                if (this.propsBuilder_ == null) {
                    this.propsBuilder_ = new RepeatedFieldBuilder(this.props_, (this.bitField0_ & 268435456) == 268435456, this.getParentForChildren(), this.isClean());
                    this.props_ = null;
                }

                return this.propsBuilder_;
            }
        }
    }
}
