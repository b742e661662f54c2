/*
 * Navigation container: its child FragmentManager holds the pages that AbstractFragment's helpers
 * replace, add and pop, and its stack holds the class names of pages hidden by addFrag.
 */
package com.letv.remotecontrol.fragments;

import android.support.v4.app.FragmentManager;

import java.util.Stack;

public class BaseFragment extends AbstractFragment{
	Stack<String> stackInBasifrag = new Stack<String>();

	public String popLastTagInStack(){
		// java.util.Stack.pop throws EmptyStackException when nothing has been pushed.
		return stackInBasifrag.pop();
	}

	public void pusllLastTagInStack(String lastTagInStack){
		stackInBasifrag.push(lastTagInStack);
	}
	
	public FragmentManager getFragmentManagerInParnent(){
		return getChildFragmentManager();
	}
	
	
	public void ChangeToOtherFragonMenu(int IdonMenu){
		// Finds the side menu by the tag "menu_tag" in the activity's manager and does nothing if
		// it is absent.
		Main_menu mMenu = (Main_menu)usAct.getSupportFragmentManager().findFragmentByTag("menu_tag");
		if(mMenu != null) mMenu.performCheckMenu(IdonMenu);
	}
}
