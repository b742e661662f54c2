/*
 * Builds an app-recommendation screen whose list and ad container are filled by the exchange SDK's
 * view manager. It uses the data service that UpnpSearchActivity exposes when that is set, and
 * otherwise builds a new one. onCreateView inflates the layout and wires the views through
 * setPager. An adapter listener relabels each entry's action button by the kind of action the SDK
 * reports for it. setListener, a base-class hook, makes the back button toggle the host activity's
 * menu.
 */
package com.letv.remotecontrol.fragments.apprecommended;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.smartControl.R;
import com.letv.smartControl.ui.UpnpSearchActivity;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.controller.XpListenersCenter;
import com.umeng.newxp.view.ExchangeViewManager;

/**
 * 应用推荐
 */
public class Letv_appRecommended extends AbstractFragment {

    /**
     * Assigned in setPager; setListener dereferences it, so setPager must have run before that
     * hook.
     */
    private Button back;

    public static ExchangeDataService preloadDataService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.letv_app_recommended, null);
        setPager(v);
        return v;
    }

    /**
     * 初始化广告插入的ViewGroup和列表
     */
    private void setPager(View v) {

        back = (Button) v.findViewById(R.id.back_menu);

        ViewGroup exchangeViewContainer = (ViewGroup) v.findViewById(R.id.ad);
        ListView listView = (ListView) v.findViewById(R.id.list);

        ExchangeConstants.CONTAINER_AUTOEXPANDED = true;

        ExchangeDataService dataService;
        // The static field from UpnpSearchActivity takes priority; a fresh service built from the
        // slot key is only the fallback while that field is still null.
        if (null != UpnpSearchActivity.preloadDataService) {
            dataService = UpnpSearchActivity.preloadDataService; // 使用预加载的数据服务
        } else {
            dataService = new ExchangeDataService("59139"); // 初始化
        }

        ExchangeViewManager exchangeViewManager = new ExchangeViewManager(usAct, dataService);

        // Called for each entry view with the action type the SDK matched; DOWNLOAD and NEW share
        // the install label, and any type not listed keeps the button text the layout gives it.
        XpListenersCenter.AdapterListener adapterListener = new XpListenersCenter.AdapterListener() {

            @Override
            public void onFitType(View fitView, XpListenersCenter.FitType fitType) {
                Button action_btn = (Button) fitView.findViewById(R.id.umeng_xp_ad_action_btn);
                switch (fitType) {
                    case OPEN:
                        action_btn.setText("打开");
                        break;
                    case DOWNLOAD:
                    case NEW:
                        action_btn.setText("安装 ");
                        break;
                    case BROWSE:
                        action_btn.setText("浏览");
                        break;
                    case PHONE:
                        action_btn.setText("拨打");
                    default:
                        break;
                }
            }

        };
        // Binds container, list and listener to one manager, so onFitType runs for the entries
        // this slot shows.
        exchangeViewManager.addView(exchangeViewContainer, listView, adapterListener); // 添加一个资源位
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // usAct is the hosting activity; the button only opens or closes its side menu.
                usAct.menuToggle();

            }
        });
    }

}
