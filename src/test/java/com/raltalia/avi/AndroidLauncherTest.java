/*
 * Drives the AndroidLauncher menu activity under Robolectric. Each test builds it through setup,
 * clicks views by id and reads the next started intent and the latest toast from the shadows. The
 * tests cover the full-screen window, the shown high score, version and web address, the ad
 * request, the share chooser and the game launch. They also cover the store link with its browser
 * fallback, hiding system bars on focus, refreshing the score on restart and rejecting unknown
 * view ids. The last test covers when the request settings held by ps.b() are sent on through its
 * c hook.
 */
package com.raltalia.avi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.ps;
import com.google.android.gms.internal.ads.zs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobileads.RequestSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher menu;

    /**
     * Each call builds a fresh activity; the last test calls it twice, so the second activity sees
     * ps.b() state left by the first.
     */
    private void start() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        menu = controller.get();
    }

    private String text(int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each click sees only the intent it
     * started, or null when none.
     */
    private Intent click(int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void menuOpensFullScreenWithScoreVersionAndAds() {
        start();
        assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The score is zero-padded to four digits: 77 shows as 0077 and 120 later as 0120.
        assertEquals("HI-SCORE: 0077", text(R.id.puntajealto));
        assertEquals("Release: 2.58", text(R.id.ver));
        assertEquals("https://studio.example/", text(R.id.paginadeinternet));
        assertNotNull(((AdView) menu.findViewById(R.id.adView)).request);
        // Starting the menu stores these three test device ids in the shared ps.b().f settings.
        assertEquals(Arrays.asList("TEST_DEVICE_ID_1", "TEST_DEVICE_ID_2", "TEST_DEVICE_ID_3"),
                ps.b().f.testDeviceIds);
        assertTrue(ShadowLog.getLogsForTag("*****").stream().anyMatch(l -> l.msg.startsWith("MobileAds")));
    }

    @Test
    public void shareButtonsOpenChooserOverPlainText() {
        start();
        // Both buttons must produce the same chooser over a plain-text send intent, with the same
        // toast.
        for (int id : new int[] {R.id.boton_licencias, R.id.boton_compartir}) {
            Intent chooser = click(id);
            assertEquals("Compartir", ShadowToast.getTextOfLatestToast());
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("Invaders", send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("\nTe comparto este juego de invasores\n http://link.example/23 \n",
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void playStartsGameWithTwoToasts() {
        start();
        Intent game = click(R.id.playAVI);
        assertEquals(LanzadorBadlogic.class.getName(), game.getComponent().getClassName());
        // Play shows two toasts, and the tap hint is the latter.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Toca la pantalla para jugar", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeButtonOpensMarketOrWebLinkWithoutStore() {
        start();
        // By default the shadow records any started intent, so the market intent is returned as
        // is.
        assertEquals("market://details?id=com.raltalia.avi", click(R.id.imageButton4).getDataString());
        assertEquals("Google Play", ShadowToast.getTextOfLatestToast());

        // No store app: only a browser answers, the market intent throws ActivityNotFoundException.
        shadowOf(menu.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        browser.activityInfo.packageName = browser.activityInfo.applicationInfo.packageName = "web.browser";
        browser.activityInfo.name = "web.browser.Main";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/23"));
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals("http://link.example/23", click(R.id.imageButton4).getDataString());
    }

    @Test
    public void webLinkOpensAddress() {
        start();
        Intent view = click(R.id.paginadeinternet);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://studio.example/", view.getDataString());
        assertEquals("https://studio.example/", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void focusHidesSystemBarsThroughInsetsController() {
        start();
        controller.windowFocusChanged(true);
        WindowInsetsController bars = menu.getWindow().getInsetsController();
        // No system-bar bits among the requested visible types means the bars were asked to hide.
        assertEquals(0, bars.getRequestedVisibleTypes() & WindowInsets.Type.systemBars());
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.getSystemBarsBehavior());
    }

    @Test
    public void restartShowsSavedHighScore() {
        start();
        menu.getSharedPreferences("com.raltalia.avi", Context.MODE_PRIVATE).edit().putInt("highscore", 120).commit();
        // The score is written to prefs after creation, so the new value only shows if the text is
        // refreshed during the restart and start callbacks.
        controller.pause().stop().restart().start();
        assertEquals("HI-SCORE: 0120", text(R.id.puntajealto));
    }

    @Test
    public void unexpectedViewIdThrows() {
        start();
        // A plain View carries no id from the layout, so onClick matches no case and throws.
        assertThrows(IllegalStateException.class, () -> menu.onClick(new View(menu)));
    }

    @Test
    public void settingsGoToClientOnlyWhenPreviousHadTag() {
        List<zs> sent = new ArrayList<>();
        // The hook records each settings object and then throws RemoteException, so the test can
        // check both the send and the failure handling.
        ps.b().c = settings -> {
            sent.add(settings);
            throw new RemoteException("down");
        };
        try {
            // These settings sit in ps.b().f before start as the previous ones; with them, start
            // sends new settings exactly once.
            ps.b().f = new RequestSettings(1, 0, new ArrayList<>());
            start();
            assertEquals(1, sent.size());
            // The object sent is the one now stored, so the store happens before or with the send.
            assertEquals(ps.b().f, sent.get(0).settings);
            // The remote failure is only logged; the new settings stay stored.
            assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.ERROR
                    && l.msg.equals("Unable to set request configuration parcel.")));
            assertEquals(3, ps.b().f.testDeviceIds.size());

            // The second start finds the first start's settings as the previous ones, so nothing
            // more is sent and the count stays 1.
            start(); // previous settings now have no tag
            assertEquals(1, sent.size());
        } finally {
            // Clears the throwing hook so later use of ps.b() does not reach this test's lambda.
            ps.b().c = null;
        }
    }
}
