package link.token51.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import start.Start;

/** supportsCustomTabs and launchCustomTab: a browser that offers custom tabs, and the URLs it may open. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsChannelTest {
    static final String HOST = HostChannelTest.HOST;

    final Start app = new Start();

    @Before
    public void launch() {
        app.launch();
    }

    // A browser that opens web pages and offers the custom-tab service.
    void installBrowser() {
        ShadowPackageManager packages = shadowOf(app.controller.get().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        // The browser must resolve http and https views to count as a browser.
        packages.addIntentFilterForActivity(browser, web);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        packages.addServiceIfNotPresent(tabs);
        // Custom tabs are supported only when some package offers this service action.
        packages.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
    }

    String launch(String url) throws Exception {
        return app.step(HOST + "launchCustomTab {\"url\":\"" + url + "\"}").get(0);
    }

    @Test
    public void aBrowserWithCustomTabsOpensTheUrl() throws Exception {
        // With no browser installed, both the probe and the launch answer false.
        assertEquals(List.of("success false"), app.step(HOST + "supportsCustomTabs"));
        assertEquals("success false", launch("https://example.org/"));
        installBrowser();
        assertEquals(List.of("success true"), app.step(HOST + "supportsCustomTabs"));

        assertEquals("success true", launch("https://example.org/a?b=c"));
        Intent tab = shadowOf(app.controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals("https://example.org/a?b=c", tab.getDataString());
        Bundle extras = tab.getExtras();
        // The session extra is what makes the browser show a custom tab.
        assertEquals(true, extras.containsKey("android.support.customtabs.extra.SESSION"));
        // 1 asks the browser to show the page title.
        assertEquals(1, extras.getInt("android.support.customtabs.extra.TITLE_VISIBILITY"));
    }

    @Test
    public void onlyWebUrlsOfPublicHostsAreOpened() throws Exception {
        installBrowser();
        String[] refused = {
                "file:///sdcard/a.html", "/relative/path", "intent://example.org/#Intent;end",
                "http://localhost:8080/", "http://LOCALHOST./", "http://printer.local/", "http://127.0.0.1/",
                "http://10.1.2.3/", "http://169.254.1.1/", "http://2130706433/",
                "http://[::1]/", "http://[fd00::1]/", "http://0.0.0.0/", "http://224.0.0.1/",
        };
        // Refused: schemes other than http(s), relative paths, localhost in any case or with a
        // trailing dot, .local names, and loopback, private, link-local, unspecified or multicast
        // addresses.
        for (String url : refused) assertEquals(url, "success false", launch(url));
        // A missing url is refused as false, not as an error.
        assertEquals(List.of("success false"), app.step(HOST + "launchCustomTab {}"));
        // None of the refused launches started anything.
        assertNull(shadowOf(app.controller.get()).getNextStartedActivity());

        // The scheme's case does not matter, and literal public addresses pass, IPv6 included.
        for (String url : new String[]{"HTTP://example.com/", "https://203.0.113.7/", "http://[2001:db8::1]/"}) {
            assertEquals(url, "success true", launch(url));
        }
    }
}
