/*
 * Empty AbstractFragment subclass that Letv_local_music extends.
 */
package com.letv.remotecontrol.fragments.locate.subfgm;

import com.letv.remotecontrol.fragments.AbstractFragment;

public class Letv_local_media extends AbstractFragment {

}
