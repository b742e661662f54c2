/*
 * Remote-control keys that doControl in MobileControl turns into numeric protocol codes sent to
 * the TV.
 */
package cn.gardario.voicetv.sdk;

public enum ControlKey {
	Launch, Exit, 
	Back, Up, Down, Left, Right, 
	Center, 
}
