/*
 * Tests the trading SDK's standby host. When the API host is dead, a release build retries on
 * ApiUrls.primaryHost, makes it the base URL and the standby host, and sets the checking flag.
 * CheckHostEnableTask then clears the standby host and moves the base URL off it. Each test uses a
 * started TradingRig with an initialised SDK. Afterwards it restores primaryHost, clears the
 * standby host and stops the server, since all of these are shared static or singleton state.
 */
package com.hy.trading;

import static com.hy.trading.TradingSDKManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;

import app.trading.ApiUrls;
import app.trading.DefaultHostProvider;
import app.trading.StandbyHostStore;

import com.hy.trading.TradingRig.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The standby host (failover and the online check that leaves it). */
@RunWith(RobolectricTestRunner.class)
public class HostCheckTest {
    private final TradingRig rig = new TradingRig();
    private final TradingSDKManager sdk = TradingSDKManager.INSTANCE;
    /**
     * The primary host as it stood before the test, restored in tearDown.
     */
    private final String primary = ApiUrls.primaryHost;

    @Before
    public void setUp() throws Exception {
        rig.start().init();
    }

    @After
    public void tearDown() {
        ApiUrls.primaryHost = primary;
        StandbyHostStore.instance.setStandbyHost("");
        rig.stop();
    }

    @Test
    public void onlineCheckLeavesTheStandbyHost() throws Exception {
        StandbyHostStore.instance.setStandbyHost(rig.server.baseUrl());
        // Once a standby host is set, DefaultHostProvider returns it.
        assertEquals(rig.server.baseUrl(), DefaultHostProvider.INSTANCE.invoke());
        sdk.setStandbyHostIsChecking(true);

        new CheckHostEnableTask().run();

        // The check ends asynchronously, so the test waits for the checking flag to clear.
        waitFor(() -> !sdk.getStandbyHostIsChecking());
        assertEquals("", StandbyHostStore.instance.getStandbyHost());
        // The base URL no longer points at the rig's server.
        assertNotEquals(rig.server.baseUrl(), ApiUrls.instance.getBaseUrl());
    }

    /** A release build retries a dead API host on the primary host and keeps it; a debug build (as BuildConfig says) does not. */
    @Test
    public void deadHostFailsOverInAReleaseBuildOnly() throws Exception {
        ApiUrls.primaryHost = rig.server.baseUrl();
        // Port 1 on localhost is not served, so the first request fails.
        ApiUrls.instance.setBaseUrl("http://127.0.0.1:1");
        Result r = new Result();
        sdk.getAppParams(TradingRig.APP_ID, TradingRig.APP_KEY, TradingRig.PKG, r);
        // BuildConfig.DEBUG decides which branch is checked, so any one run covers only one of the
        // two behaviours.
        if (BuildConfig.DEBUG) {
            r.error();
            assertEquals("", StandbyHostStore.instance.getStandbyHost());
        } else {
            assertEquals(TradingRig.APP_ID, r.data().getString("appid"));
            assertEquals(rig.server.baseUrl(), ApiUrls.instance.getBaseUrl());
            assertEquals(rig.server.baseUrl(), StandbyHostStore.instance.getStandbyHost());
            assertTrue(sdk.getStandbyHostIsChecking());
        }
    }
}
