/*
 * Robolectric tests for AnaAktivite, launched through the package's launch intent. They check that
 * the browser WebView starts loading the shop with JavaScript and a chrome client, under a loading
 * overlay that hides once the page finishes or fails. WhatsApp links go to an outside app, or a
 * toast appears when none can take them. Back steps through WebView history before finishing the
 * activity.
 */
package com.ixlalio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import odyobilisim.ixlalio.R;

/**
 * JUnit makes a new instance for each test, so these field initializers run in order and give
 * every test a freshly built activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AnaAktiviteTest {
    private final Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("odyobilisim.ixlalio");
    /**
     * setup() runs the activity through create, start and resume, so the first URL is already
     * requested before any test body runs.
     */
    private final AnaAktivite activity = Robolectric.buildActivity(AnaAktivite.class, launch).setup().get();
    private final WebView browser = activity.findViewById(R.id.browser);
    /**
     * Tests call the activity's own WebViewClient callbacks directly instead of waiting for real
     * network loads.
     */
    private final WebViewClient client = shadowOf(browser).getWebViewClient();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * The text, image and loading-gif views must all share the given visibility.
     */
    private void assertOverlay(int visibility) {
        for (int id : new int[] {R.id.TextView1, R.id.imageView, R.id.yuklenview}) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void launchLoadsShopUnderLoadingOverlay() {
        assertEquals(AnaAktivite.class.getName(), launch.getComponent().getClassName());
        assertEquals("https://www.shop.example", shadowOf(browser).getLastLoadedUrl());
        assertTrue(browser.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(browser).getWebChromeClient());
        WebView yuklenview = activity.findViewById(R.id.yuklenview);
        assertEquals("https://www.vendor.example/siteicerik/img/loading.gif", shadowOf(yuklenview).getLastLoadedUrl());
        assertEquals(0, shadowOf(yuklenview).getBackgroundColor());
        assertOverlay(View.VISIBLE);
    }

    @Test
    public void pageFinishedHidesOverlay() {
        client.onPageFinished(browser, "https://www.shop.example");
        assertOverlay(View.INVISIBLE);
    }

    @Test
    public void loadErrorHidesOverlay() {
        client.onReceivedError(browser, WebViewClient.ERROR_HOST_LOOKUP, "down", "https://www.shop.example");
        assertOverlay(View.INVISIBLE);
    }

    @Test
    public void whatsappLinksGoToAnOutsideAppOthersStay() {
        String whatsapp = "https://api.whatsapp.com/send?phone=1";
        assertTrue(client.shouldOverrideUrlLoading(browser, whatsapp));
        Intent view = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(whatsapp, view.getDataString());

        assertFalse(client.shouldOverrideUrlLoading(browser, "https://www.shop.example/sepet"));
        assertNull(app.getNextStartedActivity());

        // With this on, starting an intent that no activity resolves throws, so the client has to
        // catch it, show the toast and let the WebView keep the URL.
        app.checkActivities(true);
        assertFalse(client.shouldOverrideUrlLoading(browser, whatsapp));
        assertEquals("Application not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesToPreviousPageThenLeaves() {
        shadowOf(browser).pushEntryToHistory("https://www.shop.example");
        shadowOf(browser).pushEntryToHistory("https://www.shop.example/sepet");
        // Two history entries make canGoBack true, so the first press calls goBack once and leaves
        // the activity open.
        activity.onBackPressed();
        assertEquals(1, shadowOf(browser).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
