/*
 * Hosts the settings menu. It inflates a container layout and, once the view exists, records the
 * menu's tag through pusllLastTagInStack. It then puts a new Letv_More_Menu into more_menu_frame
 * with a child-fragment transaction.
 */
package com.letv.remotecontrol.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.smartControl.R;

public class Letv_More_Menu_hull extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.letv_more_menu_hull, null);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Letv_More_Menu locaFrag = new Letv_More_Menu();
		pusllLastTagInStack(Letv_More_Menu.class.getSimpleName());
		// replace rather than add, so a recreated view does not stack a second menu in the frame.
		getChildFragmentManager().beginTransaction().replace(R.id.more_menu_frame, locaFrag, Letv_More_Menu.class.getSimpleName()).commit();

	}

}
