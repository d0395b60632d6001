/*
 * Drives the main screen under Robolectric, starting from the package's launch intent, and tests
 * the Wi-Fi booster and the device info screen. Each booster test clicks the button and checks the
 * immediate state: Wi-Fi off, button unclickable, a dialog showing. It then polls the main looper
 * until a toast appears and checks that everything is restored. tap is public because the VPN
 * tests reuse it.
 */
package com.mitatro.threegfourgfivefswitcherprank2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PSD_MainActivityTest {

    /** Taps the view that shows the given text, as a user does. */
    public static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case,
        // so the first match is the one tapped.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // When nothing matches, get(0) throws IndexOutOfBoundsException before the assert message
        // can show. performClick returns true only if a click listener ran.
        assertTrue("no view shows " + text, found.get(0).performClick());
    }

    private static PSD_MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This fails fast if the manifest's launcher is no longer PSD_MainActivity.
        assertEquals(PSD_MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(PSD_MainActivity.class, launch).setup().get();
    }

    @Test
    public void startShowsTheBoosterFromTheLauncherEntry() {
        PSD_MainActivity main = launch();
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window.
        assertTrue(main.findViewById(R.id.wifiBoosterBttn).isShown());
    }

    @Test
    public void boosterSwitchesWifiOffShowsProgressAndEndsWithTheToast() throws Exception {
        PSD_MainActivity main = launch();
        WifiManager wifi = (WifiManager) main.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts on so that the switch to off is observable.
        wifi.setWifiEnabled(true);
        View booster = main.findViewById(R.id.wifiBoosterBttn);

        booster.performClick();
        assertFalse(wifi.isWifiEnabled());
        assertFalse(booster.isClickable());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The run ends asynchronously. The toast is the signal that it has finished, after which
        // Wi-Fi, the button and the dialog are checked again.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Successfully Switch to 4G/5G", ShadowToast.getTextOfLatestToast());
        assertTrue(wifi.isWifiEnabled());
        assertTrue(booster.isClickable());
        assertFalse(dialog.isShowing());
    }

    /** Idles the main looper until the condition holds, for at most 20 s. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // The 20000 ms deadline is the limit. On timeout the method returns quietly, and the
        // caller's assertions report the failure.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep lets real time pass for work done off the main looper. idle then runs
            // whatever that work posted back.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void boosterTappedAgainAfterFiftyRunsOnceMoreAndEndsWithWifiOn() throws Exception {
        PSD_MainActivity main = launch();
        WifiManager wifi = (WifiManager) main.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        View booster = main.findViewById(R.id.wifiBoosterBttn);
        booster.performClick();
        // A clickable button marks the end of the first run. Its dialog is cancelled so that the
        // later getLatestDialog check refers to the second run's dialog.
        waitFor(booster::isClickable);
        ShadowDialog.getLatestDialog().cancel();

        booster.performClick();
        assertFalse(wifi.isWifiEnabled());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(wifi.isWifiEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void boosterRunOutlivesItsScreenWhichClosesItsDialog() throws Exception {
        // The activity is built without the launch intent, because only the controller is needed
        // to drive its lifecycle.
        ActivityController<PSD_MainActivity> controller = Robolectric.buildActivity(PSD_MainActivity.class).setup();
        WifiManager wifi = (WifiManager) controller.get().getSystemService(Context.WIFI_SERVICE);
        controller.get().findViewById(R.id.wifiBoosterBttn).performClick();
        // The screen is destroyed while the run is still going. Its dialog must close with it, yet
        // the run still finishes later with Wi-Fi back on.
        controller.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void deviceInfoListsTelephonyAndBuildFieldsAndGoesBack() {
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Operator values are set on the shadow before launch, so the info screen reads them when
        // it builds its text.
        shadowOf(telephony).setNetworkOperator("310260");
        shadowOf(telephony).setSimOperatorName("Test Mobile");
        PSD_MainActivity main = launch();

        tap(main, "Device Info");
        // Robolectric only records startActivity, so the recorded intent is used to build the info
        // screen by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PSD_DeviceInfo.class.getName(), started.getComponent().getClassName());
        PSD_DeviceInfo info = Robolectric.buildActivity(PSD_DeviceInfo.class, started).setup().get();
        String text = ((TextView) info.findViewById(R.id.infoTxt)).getText().toString();
        assertTrue(text.contains("NetworkOperator: 310260"));
        assertTrue(text.contains("SimOperatorName: Test Mobile"));
        assertTrue(text.contains("MODEL: " + Build.MODEL));

        info.findViewById(R.id.btnback).performClick();
        // The back button finishes the info screen rather than starting another.
        assertTrue(info.isFinishing());
    }
}
