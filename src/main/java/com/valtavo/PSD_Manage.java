/*
 * Imitates a VPN connection step: a tap on the enable image shows a spinner for three seconds,
 * then one of three messages is picked at random, and only "VPN Connected" unlocks the site
 * spinner and the start button. The country index saved under "pos" in PSD_SPrefUtil chooses which
 * URL array backs the sites; onCreate and onResume both repeat that lookup. The start button sends
 * the URL at the spinner's position to PSD_MWebView. Without a network, onCreate shows an error
 * dialog and skips view setup. Interstitial ads show after the enable and start taps when loaded.
 */
package com.valtavo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mitatro.threegfourgfivefswitcherprank2018.R;

import java.util.Random;

public class PSD_Manage extends Activity implements OnClickListener,
        OnItemSelectedListener {
    private ImageView vpnEnable, vStart;
    private TextView indicator;
    private Spinner siteSpinner;
    private String[] websitedata, countryNames;
    private boolean networkCheck;
    private ProgressBar progressBar;
    private Random random;
    /**
     * Index into the countries array, read from preferences; getInt stores and returns 0 when the
     * key is absent, so the first country is the default.
     */
    private int pos;

    String[] siteName;

    PSD_CAdpter customAdapter;

    ImageView siteback;
    InterstitialAd entryInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psd_vpn_activity);

        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        siteback = findViewById(R.id.siteback);
        siteback.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();

            }
        });

        websitedata = null;
        // Views are only looked up in initialized, so with no network vpnEnable and vStart get no
        // click listeners and only the back image responds.
        networkCheck = PSD_Util.isNetworkAvailable(this);
        if (networkCheck) {
            PSD_SPrefUtil.init(this);
            pos = PSD_SPrefUtil.getInt("pos");
            countryNames = getResources().getStringArray(R.array.countries);
            // Reads element 1, so the countries array needs at least two entries or onCreate
            // throws.
            Log.e("country", "" + countryNames[1]);
            initialized();
        } else {
            PSD_Util.showConnectivityErrorDialog(this);
        }

    }

    private void initialized() {

        siteName = getResources().getStringArray(R.array.websites);
        // The adapter lists siteName, while the start button reads the URL from websitedata at the
        // same position, so both arrays must line up in order and length.
        customAdapter = new PSD_CAdpter(this, siteName);
        Log.e("shared", "" + pos);
        // equals makes the match exact and case-sensitive; a name that matches no branch leaves
        // websitedata null.
        if (countryNames[pos].equals("Canada")) {
            websitedata = getResources().getStringArray(R.array.canada);

        } else if (countryNames[pos].equals("Korea")) {
            websitedata = getResources().getStringArray(R.array.korea);

        } else if (countryNames[pos].equals("USA")) {
            websitedata = getResources().getStringArray(R.array.usa);

        } else if (countryNames[pos].equals("Australia")) {
            websitedata = getResources().getStringArray(R.array.australia);

        } else if (countryNames[pos].equals("France")) {
            websitedata = getResources().getStringArray(R.array.france);
        } else if (countryNames[pos].equals("Germany")) {
            websitedata = getResources().getStringArray(R.array.germany);
        } else if (countryNames[pos].equals("Russia")) {
            websitedata = getResources().getStringArray(R.array.russia);
        } else if (countryNames[pos].equals("Suid Arabia")) {
            websitedata = getResources().getStringArray(R.array.sudi);
        } else if (countryNames[pos].equals("qatar")) {
            websitedata = getResources().getStringArray(R.array.qatar);

        }
        random = new Random();
        progressBar = findViewById(R.id.progressbar);
        vpnEnable = findViewById(R.id.vpnEnable);
        vStart = findViewById(R.id.start);
        // The start button and spinner stay disabled until connectRun picks "VPN Connected".
        vStart.setEnabled(false);

        indicator = findViewById(R.id.indication);
        siteSpinner = findViewById(R.id.sitespinner);
        siteSpinner.setEnabled(false);

        vpnEnable.setOnClickListener(this);
        vStart.setOnClickListener(this);
        siteSpinner.setOnItemSelectedListener(this);

    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vpnEnable:
                progressBar.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                // The Handler is created on the UI thread, so connectRun runs there after 3000 ms.
                // The ad may show during that wait.
                handler.postDelayed(new connectRun(), 3000);
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
                break;

            case R.id.start:
                // The selected position indexes websitedata directly; that array comes from
                // onResume's lookup, which runs after onCreate and on every return to this screen.
                String s_site = websitedata[siteSpinner
                        .getSelectedItemPosition()];
                Intent it = new Intent(PSD_Manage.this, PSD_MWebView.class);
                it.putExtra("website", s_site);
                startActivity(it);
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
                break;
            default:
                break;
        }

    }

    class connectRun implements Runnable {

        @Override
        public void run() {

            progressBar.setVisibility(View.INVISIBLE);
            String[] vpnMessages = {"Internet Connection Error", "VPN Connected",
                    "Check Proxy Setting"};
            // nextInt(3) yields 0, 1 or 2 with equal odds, so about one tap in three lands on "VPN
            // Connected" at index 1; the other two messages only toast and leave the enable button
            // usable for another try.
            int i = random.nextInt(vpnMessages.length);

            if (vpnMessages[i].equals("Internet Connection Error")) {
                Toast.makeText(getApplicationContext(), vpnMessages[i],
                        Toast.LENGTH_LONG).show();

            } else if (vpnMessages[i].equals("VPN Connected")) {
                Toast.makeText(getApplicationContext(), vpnMessages[i],
                        Toast.LENGTH_LONG).show();
                indicator.setText("VPN Enabled");
                // Disabling the enable image after success stops a second connectRun from
                // resetting the adapter.
                vpnEnable.setEnabled(false);
                siteSpinner.setEnabled(true);
                siteSpinner.setAdapter(customAdapter);
                vStart.setEnabled(true);
            } else if (vpnMessages[i].equals("Check Proxy Setting")) {
                Toast.makeText(getApplicationContext(), vpnMessages[i],
                        Toast.LENGTH_LONG).show();
            }

        }

    }

    @Override
    protected void onResume() {

        // Runs after onCreate and each time the screen returns, re-reading "pos" so a changed
        // value takes effect; it calls init itself, so it also runs when there is no network.
        super.onResume();
        PSD_SPrefUtil.init(this);
        pos = PSD_SPrefUtil.getInt("pos");
        countryNames = getResources().getStringArray(R.array.countries);
        // Cleared first so that a name matching no branch leaves no URLs from the previous
        // country.
        websitedata = null;
        if (countryNames[pos].equals("Canada")) {
            websitedata = getResources().getStringArray(R.array.canada);

        } else if (countryNames[pos].equals("Korea")) {
            websitedata = getResources().getStringArray(R.array.korea);

        } else if (countryNames[pos].equals("USA")) {
            websitedata = getResources().getStringArray(R.array.usa);

        } else if (countryNames[pos].equals("Australia")) {
            websitedata = getResources().getStringArray(R.array.australia);

        } else if (countryNames[pos].equals("France")) {
            websitedata = getResources().getStringArray(R.array.france);
        } else if (countryNames[pos].equals("Germany")) {
            websitedata = getResources().getStringArray(R.array.germany);
        } else if (countryNames[pos].equals("Russia")) {
            websitedata = getResources().getStringArray(R.array.russia);
        } else if (countryNames[pos].equals("Suid Arabia")) {
            websitedata = getResources().getStringArray(R.array.sudi);
        } else if (countryNames[pos].equals("Qatar")) {
            websitedata = getResources().getStringArray(R.array.qatar);

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
