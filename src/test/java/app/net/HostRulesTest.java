package app.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostRulesTest {

    @Test
    public void namesOfThisDeviceAndTheLocalNetworkAreRestricted() {
        assertTrue(HostRules.isRestricted("localhost"));
        assertTrue(HostRules.isRestricted("LOCALHOST."));
        assertTrue(HostRules.isRestricted("printer.local"));
    }

    @Test
    public void loopbackPrivateAndLinkLocalAddressesAreRestricted() {
        assertTrue(HostRules.isRestricted("127.0.0.1"));
        assertTrue(HostRules.isRestricted("10.1.2.3"));
        assertTrue(HostRules.isRestricted("192.168.0.10"));
        assertTrue(HostRules.isRestricted("169.254.1.1"));
        assertTrue(HostRules.isRestricted("[::1]"));
        assertTrue(HostRules.isRestricted("[fd00::1]"));
    }

    @Test
    public void numericHostsThatAreNotDottedQuadsAreRestricted() {
        assertTrue(HostRules.isRestricted("127.1"));
        assertTrue(HostRules.isRestricted("2130706433"));
        assertTrue(HostRules.isRestricted("1.2.3.256"));
    }

    @Test
    public void publicNamesAndAddressesAreAllowed() {
        assertFalse(HostRules.isRestricted("example.com"));
        assertFalse(HostRules.isRestricted("203.0.113.7"));
        assertFalse(HostRules.isRestricted("[2001:db8::1]"));
    }
}
