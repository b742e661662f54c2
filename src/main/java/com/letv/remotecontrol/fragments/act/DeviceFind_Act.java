/*
 * Full-screen activity for the device search screen. Its service callbacks do nothing, and
 * choosing an item connects through the core service and then closes the screen.
 */
package com.letv.remotecontrol.fragments.act;

import android.os.Bundle;
import android.view.ViewGroup;

import com.letv.remotecontrol.CoreService;
import com.letv.remotecontrol.CoreServiceActivity;
import com.letv.smartControl.R;

/**
 * 搜索设备界面
 */
public class DeviceFind_Act extends CoreServiceActivity {
    @Override
    protected void onServiceDisconnecting(CoreService coreService) {
    }

    @Override
    protected void onServiceAvailable(CoreService coreService) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letv_devicefind_fragment);
        // Forces the window to fill the screen in both directions, whatever size the theme would
        // give it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.show_slidemenu).setBackgroundResource(R.drawable.top_title_back_normal);
    }

    @Override
    public void onItem_Action() {
        // Connecting and finishing are in the same runnable, so the screen stays open until
        // executeWhenCoreServiceAvailable runs it and connect() has been called.
        executeWhenCoreServiceAvailable(new Runnable() {
            @Override
            public void run() {
                getCoreService().connect();
                DeviceFind_Act.this.finish();
            }
        });
    }

}
