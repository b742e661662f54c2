package com.letv.discovery.proxy;

/**
 * Callback for device list changes coming from the DMP broadcasts.
 */
public interface IDeviceChangeListener {

    /**
     * @param isSelDeviceChange Is the currently selected device status changes
     */
    void onDeviceChange( boolean isSelDeviceChange);

}
