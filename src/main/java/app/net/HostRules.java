package app.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * Hosts a custom tab must not open: names of this device and addresses of loopback, private,
 * link-local, unspecified or multicast networks. Names are never looked up; only address literals
 * are checked against the ranges.
 */
public abstract class HostRules {
    /**
     * host must not be null, since toLowerCase would throw on it.
     */
    public static boolean isRestricted(String host) {
        String name = host.toLowerCase(Locale.ROOT);
        // Only one trailing dot is stripped. "localhost." becomes "localhost", while "1.2.3.4.."
        // keeps a dot and fails the four-part check.
        if (name.endsWith(".")) name = name.substring(0, name.length() - 1);
        if (name.isEmpty() || name.equals("localhost") || name.endsWith(".localhost") || name.endsWith(".local")) return true;
        InetAddress address;
        try {
            if (name.startsWith("[") && name.endsWith("]")) {
                // IPv6 literal, already checked by URI parsing.
                address = InetAddress.getByName(name.substring(1, name.length() - 1));
            } else if (name.matches("[0-9.]+")) {
                // A numeric host must be a plain dotted quad; shortened forms such as "127.1" are refused.
                String[] parts = name.split("\\.", -1);
                // "127.1" splits into 2 parts and "1.2.3.4." into 5, so both are refused.
                if (parts.length != 4) return true;
                byte[] bytes = new byte[4];
                for (int i = 0; i < 4; i++) {
                    // The empty and length checks come before parseInt, so "" never throws and
                    // long digit runs cannot overflow.
                    if (parts[i].isEmpty() || parts[i].length() > 3 || Integer.parseInt(parts[i]) > 255) return true;
                    // Values 128 to 255 wrap to negative bytes; for example 200 becomes -56, which
                    // getByAddress accepts as raw bits.
                    bytes[i] = (byte) Integer.parseInt(parts[i]);
                }
                address = InetAddress.getByAddress(bytes);
            } else {
                // Non-numeric names are never resolved, so they pass.
                return false;
            }
        } catch (UnknownHostException e) {
            // A bracketed literal that does not parse counts as restricted.
            return true;
        }
        byte[] raw = address.getAddress();
        return address.isAnyLocalAddress() || address.isLoopbackAddress() || address.isLinkLocalAddress()
                || address.isSiteLocalAddress() || address.isMulticastAddress()
                // IPv6 unique local addresses (fc00::/7).
                || (raw.length == 16 && (raw[0] & 0xfe) == 0xfc);
    }
}
