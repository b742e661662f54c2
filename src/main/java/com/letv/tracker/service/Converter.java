/*
 * Static one-call mappers that copy fields positionally into new beans: InnerID becomes a tracker
 * ID, while tracker Action and Version become the service's IAction and IVersion.
 */
package com.letv.tracker.service;

import com.letv.agnes.service.beans.IAction;
import com.letv.agnes.service.beans.IVersion;
import com.letv.agnes.service.beans.InnerID;
import com.letv.tracker.msg.bean.Action;
import com.letv.tracker.msg.bean.ID;
import com.letv.tracker.msg.bean.Version;

public class Converter {
    public static ID convertInnerID(InnerID inner){
        ID id = new ID(inner.getId());
        return id;
    }

    public static IAction convertAction(Action action){
           return new IAction(action.getTime(),action.getAction(),action.getDes(),action.getProps());
    }

    public static IVersion convertVersion(Version version){

        // Argument order must match the IVersion constructor: major, minor, patch, build, then the
        // full version value.
        return new IVersion(version.getMajor(),version.getMinor(),version.getPatch(),version.getBuild(),version.getVersion());
    }
}
