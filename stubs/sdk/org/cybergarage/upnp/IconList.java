// Stand-in for CyberLink for Java's UPnP IconList (org.cybergarage.upnp), which Maven Central does
// not serve: the icons of a UPnP device.
package org.cybergarage.upnp;

import java.util.ArrayList;

public class IconList extends ArrayList<Icon> {
}
