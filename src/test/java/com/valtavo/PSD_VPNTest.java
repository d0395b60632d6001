/*
 * Walks the VPN screens under Robolectric. The path runs from the main screen's VPN entry to the
 * VPN home, then to the proxy settings, the connect screen, and the hand-off of a chosen site to a
 * browser. Robolectric records started activities without running them, so each step takes the
 * intent the previous screen recorded and builds the next screen from it with open. Settings are
 * saved in the "VPN_DATA" shared preferences, which later screens read back. errorPathsAndDefaults
 * covers the no-network, default-proxy, missing-key and missing-extra cases.
 */
package com.valtavo;

import static com.mitatro.threegfourgfivefswitcherprank2018.PSD_MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mitatro.threegfourgfivefswitcherprank2018.PSD_MainActivity;
import com.mitatro.threegfourgfivefswitcherprank2018.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PSD_VPNTest {

    private static <T extends Activity> T open(Class<T> type, Intent started) {
        // Checking the target class first means a wrong navigation fails here rather than inside
        // setup.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static void idle() {
        // idle runs tasks that are due now without moving the looper clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PSD_VPNMainActivity openVpnHome() {
        PSD_MainActivity main = Robolectric.buildActivity(PSD_MainActivity.class).setup().get();
        // tap picks the first view whose text contains "VPN", ignoring case.
        tap(main, "VPN");
        return open(PSD_VPNMainActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps connect until the random outcome is "VPN Connected", each time waiting out the 3 s. */
    private static void connect(PSD_Manage manage) {
        View vpnEnable = manage.findViewById(R.id.vpnEnable);
        // The loop stops as soon as the connect button is disabled, which marks a connection. It
        // gives up after 60 taps, and the caller's assertions then fail.
        for (int tries = 0; tries < 60 && vpnEnable.isEnabled(); tries++) {
            vpnEnable.performClick();
            assertEquals(View.VISIBLE, manage.findViewById(R.id.progressbar).getVisibility());
            // Moving the looper clock on by 3 s runs the delayed outcome, which hides the progress
            // bar again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(View.INVISIBLE, manage.findViewById(R.id.progressbar).getVisibility());
        }
    }

    @Test
    public void vpnHomeOpensTheVpnAndSettingsScreensAndGoesBack() {
        PSD_VPNMainActivity home = openVpnHome();
        tap(home, "Start VPN");
        open(PSD_Manage.class, shadowOf(home).getNextStartedActivity());
        tap(home, "Proxy Settings");
        open(PSD_Setting.class, shadowOf(home).getNextStartedActivity());

        // vgo is the home screen's back control, so it finishes the screen.
        home.findViewById(R.id.vgo).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void proxySettingsSaveTheManualCountryAndPortAndShowThemAgain() {
        PSD_VPNMainActivity home = openVpnHome();
        tap(home, "Proxy Settings");
        PSD_Setting setting = open(PSD_Setting.class, shadowOf(home).getNextStartedActivity());
        Spinner countries = setting.findViewById(R.id.country_spinner);
        assertEquals(9, countries.getCount());
        // Passing a null convertView makes the adapter inflate a fresh row for position 3.
        View row = countries.getAdapter().getView(3, null, countries);
        assertEquals("USA", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        assertTrue(((ImageView) row.findViewById(R.id.imageView)).getDrawable() != null);

        setting.findViewById(R.id.manualproxy).performClick();
        // Choosing manual proxy enables the country spinner, which starts disabled.
        assertTrue(countries.isEnabled());
        countries.setSelection(3);
        // Selection callbacks are posted, so idling delivers them and fills in the ip and port
        // fields.
        idle();
        String[] ips = setting.getResources().getStringArray(R.array.ipaddresses);
        String port = text(setting, R.id.proxyport);
        assertEquals(ips[3], text(setting, R.id.proxyip));
        // Only membership in the port array is checked. The shown value then becomes the expected
        // saved value.
        assertTrue(Arrays.asList(setting.getResources().getStringArray(R.array.port)).contains(port));

        setting.findViewById(R.id.save).performClick();
        // Saving closes the screen and writes the position and port under "pos" and "port".
        assertTrue(setting.isFinishing());
        SharedPreferences stored = setting.getSharedPreferences("VPN_DATA", Context.MODE_PRIVATE);
        assertEquals(3, stored.getInt("pos", -1));
        assertEquals(port, stored.getString("port", null));

        tap(home, "Proxy Settings");
        // The reopened screen must restore the spinner, ip and port from the stored values.
        PSD_Setting again = open(PSD_Setting.class, shadowOf(home).getNextStartedActivity());
        assertEquals(3, ((Spinner) again.findViewById(R.id.country_spinner)).getSelectedItemPosition());
        assertEquals(ips[3], text(again, R.id.proxyip));
        assertEquals(port, text(again, R.id.proxyport));
    }

    @Test
    public void connectEnablesTheVpnAndUnlocksTheSites() {
        PSD_VPNMainActivity home = openVpnHome();
        tap(home, "Start VPN");
        PSD_Manage manage = open(PSD_Manage.class, shadowOf(home).getNextStartedActivity());
        // The start button stays disabled until a connection succeeds.
        assertFalse(manage.findViewById(R.id.start).isEnabled());

        connect(manage);
        assertEquals("VPN Connected", ShadowToast.getTextOfLatestToast());
        assertEquals("VPN Enabled", text(manage, R.id.indication));
        assertFalse(manage.findViewById(R.id.vpnEnable).isEnabled());
        Spinner sites = manage.findViewById(R.id.sitespinner);
        assertTrue(sites.isEnabled());
        // After connecting, the site spinner lists one entry per item of the websites array.
        assertEquals(manage.getResources().getStringArray(R.array.websites).length, sites.getCount());
        assertTrue(manage.findViewById(R.id.start).isEnabled());
    }

    @Test
    public void startOpensTheSavedCountrysSiteInABrowser() {
        // commit writes synchronously, so the stored position is in place before any screen reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("VPN_DATA", Context.MODE_PRIVATE)
                .edit().putInt("pos", 6).commit();
        PSD_VPNMainActivity home = openVpnHome();
        tap(home, "Start VPN");
        PSD_Manage manage = open(PSD_Manage.class, shadowOf(home).getNextStartedActivity());
        connect(manage);
        ((Spinner) manage.findViewById(R.id.sitespinner)).setSelection(2);
        manage.findViewById(R.id.start).performClick();

        // The expected URL comes from the france array, so saved position 6 must select that list.
        String url = manage.getResources().getStringArray(R.array.france)[2];
        Intent started = shadowOf(manage).getNextStartedActivity();
        // The connect screen passes the chosen URL to the next screen in the "website" extra.
        assertEquals(url, started.getStringExtra("website"));
        PSD_MWebView web = open(PSD_MWebView.class, started);
        // PSD_MWebView forwards the URL at once as an ACTION_VIEW intent, then finishes.
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        assertTrue(web.isFinishing());
    }

    @Test
    public void errorPathsAndDefaults() {
        // No connected network: only the error dialog.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connection check fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PSD_Manage offline = Robolectric.buildActivity(PSD_Manage.class).setup().get();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Offline, the connect button is left without a click listener.
        assertFalse(offline.findViewById(R.id.vpnEnable).hasOnClickListeners());

        // "default" keeps the country spinner disabled, also after manual was chosen.
        PSD_Setting setting = Robolectric.buildActivity(PSD_Setting.class).setup().get();
        Spinner countries = setting.findViewById(R.id.country_spinner);
        assertFalse(countries.isEnabled());
        setting.findViewById(R.id.manualproxy).performClick();
        setting.findViewById(R.id.defaultproxy).performClick();
        assertFalse(countries.isEnabled());

        // Keys never set are stored and returned as 0 and "8080".
        PSD_SPrefUtil.init(setting);
        // init gives PSD_SPrefUtil its context before the static getters run. The same file is
        // then opened directly to see what they wrote.
        SharedPreferences stored = setting.getSharedPreferences("VPN_DATA", Context.MODE_PRIVATE);
        assertEquals(0, PSD_SPrefUtil.getInt("never"));
        assertEquals("8080", PSD_SPrefUtil.getPort("neverPort"));
        assertTrue(stored.contains("never") && stored.contains("neverPort"));

        // No "website" extra: the screen opens nothing and still closes.
        PSD_MWebView web = Robolectric.buildActivity(PSD_MWebView.class).setup().get();
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(web.isFinishing());
    }
}
