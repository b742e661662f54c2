/*
 * Hosts the app-recommendation fragment as a child: it inflates a layout holding the frame and,
 * once the activity exists, adds the child there under its simple class name as tag.
 */
package com.letv.remotecontrol.fragments.apprecommended;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.smartControl.R;

/**
 * 用来实现针对广告界面的多fragment的问题
 */
public class Letv_appRecommended_hull extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.letv_app_recommended_hull, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Letv_appRecommended locaFrag = new Letv_appRecommended();
        pusllLastTagInStack(Letv_appRecommended.class.getSimpleName());

        // When the child fragment manager has already restored a child with this tag, for example
        // after the host is recreated, nothing is added and the instance built above is just
        // dropped.
        if (getChildFragmentManager().findFragmentByTag(Letv_appRecommended.class.getSimpleName()) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.recommended_frame, locaFrag, Letv_appRecommended.class.getSimpleName()).commit();
        }
    }

}
