/*
 * Returns the host address of the first non-loopback address found across the device's network
 * interfaces, or null when there is none or the interfaces can't be listed.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class LocalIpHelper {

    public static String getLocalIpAddress() {
	try {
	    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
	    // The first match may be IPv4 or IPv6, whichever the enumeration yields first.
	    while (en.hasMoreElements()) {
		NetworkInterface intf = en.nextElement();
		Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
		while (enumIpAddr.hasMoreElements()) {
		    InetAddress inetAddress = enumIpAddr.nextElement();
		    if (!inetAddress.isLoopbackAddress()) {
			return inetAddress.getHostAddress().toString();
		    }
		}
	    }
	} catch (SocketException ex) {
	    Log.e("WifiPreference IpAddress", ex.toString());
	}
	return null;
    }
}
