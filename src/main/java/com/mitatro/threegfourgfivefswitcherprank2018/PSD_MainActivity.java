/*
 * Runs a timed, ten-step progress dialog when the booster image is tapped: Wi-Fi is turned off at
 * the start, back on halfway, and toggled once more at the end before a success toast. onClick
 * disables the button and calls beginYourTask, which builds the dialog and starts a mainRun
 * thread. That thread ticks every second through performTask, pushes the progress and the next
 * message from the string array to the dialog, and posts finishRun to the UI thread when done.
 * sInfo and vpn open the device-info and VPN screens and show a preloaded interstitial ad if it is
 * ready.
 */
package com.mitatro.threegfourgfivefswitcherprank2018;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valtavo.PSD_VPNMainActivity;

public class PSD_MainActivity extends Activity implements OnClickListener {

    private ImageView booster;
    private ProgressDialog progressDialog;
    /**
     * Index of the next message in strMsgs; the worker increments it once per tick after posting
     * changeRun, and beginYourTask resets it.
     */
    private int count = 0;
    private String[] strMsgs;
    /**
     * myProgress is static, so it outlives this instance. finishRun sets it back to 0 once the loop
     * ends, and a new run sets it back to 0 as it starts.
     */
    private static int myProgress = 0;
    /** The thread of the latest run; an earlier run's thread stops once it sees another here. */
    private static volatile Thread worker;
    /**
     * Last value the worker copied from myProgress; the loop ends once it reaches 100, and
     * finishRun sets it back to 0.
     */
    private int progressStatus = 0;
    private Handler myHandler = new Handler();
    private Runnable changeMessage;
    InterstitialAd entryInterstitialAd;

    boolean isadshown = false;

    public void beginYourTask() {
        // The string array needs at least one entry, since element 0 becomes the dialog's first
        // message.
        strMsgs = getResources().getStringArray(R.array.wifistr);
        count = 0;
        progressDialog = new ProgressDialog(this);
        // Cancelling the dialog only hides it; the worker thread keeps running and still posts
        // finishRun.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(strMsgs[0]);
        progressDialog.setTitle("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
        progressStatus = 0;
        // A tap after 50, while the last run still goes, takes over from that run, so two runs
        // never share myProgress.
        Thread previous = worker;
        worker = new Thread(new mainRun());
        if (previous != null) {
            previous.interrupt();
        }
        myProgress = 0;
        worker.start();
    }

    public void initialize() {
        booster = findViewById(R.id.wifiBoosterBttn);

        booster.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.wifiBoosterBttn:

                // The button stays unclickable until the run reaches 50, so a new run can start
                // only from halfway on.
                booster.setClickable(false);
                WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                wifiManager.setWifiEnabled(false);
                beginYourTask();

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psd_activity_main);

        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        AdView banAdView = findViewById(R.id.adView);
        AdRequest banadRequest = new AdRequest.Builder().build();
        banAdView.loadAd(banadRequest);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initialize();
    }

    /**
     * Opens the device-info screen, then shows the interstitial over it if the ad has loaded; vpn
     * below does the same for the VPN screen.
     */
    public void sInfo(View v) {
        Intent gotoDeviceInfo = new Intent(this, PSD_DeviceInfo.class);
        startActivity(gotoDeviceInfo);
        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }

    }

    public void vpn(View v) {
        Intent gotoVpn = new Intent(PSD_MainActivity.this, PSD_VPNMainActivity.class);
        startActivity(gotoVpn);
        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // A run still going outlives this screen, but its dialog closes with it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    class mainRun implements Runnable {

        @Override
        public void run() {

            while (progressStatus < 100) {

                progressStatus = performTask();
                // A run replaced by a newer one returns here without touching the dialog or
                // posting finishRun.
                if (worker != Thread.currentThread()) {
                    return;
                }

                // Update the progress bar
                progressDialog.setProgress(progressStatus);
                // myProgress steps by 10 from 0, so it hits exactly 50 on the fifth tick, about
                // five seconds in, and the loop ends on the tenth tick at 100.
                if (progressStatus == 50) {

                    WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                    wifiManager.setWifiEnabled(true);
                    runOnUiThread(() -> booster.setClickable(true));

                }
                // changeRun skips the update once count passes the array's end, so the last
                // message stays up for the remaining ticks.
                changeMessage = new changeRun();

                runOnUiThread(changeMessage);
                count++;

            }
            // myHandler was created on the UI thread with the activity, so finishRun runs there
            // after the loop.
            myHandler.post(new finishRun());

        }

        private int performTask() {
            try {
                // An interrupt, as when a newer run takes over, ends the sleep early and skips the
                // +10, so that tick returns the unchanged value.
                Thread.sleep(1000);
                myProgress = myProgress + 10;

            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }

            return myProgress;
        }

        class finishRun implements Runnable {
            public void run() {

                WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                // If Wi-Fi is on, it is switched off and straight back on; if it was turned off in
                // the meantime, it is left off.
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(false);
                    wifiManager.setWifiEnabled(true);

                }
                progressDialog.dismiss();
                progressStatus = 0;
                myProgress = 0;
                Toast.makeText(PSD_MainActivity.this, "Successfully Switch to 4G/5G", Toast.LENGTH_SHORT).show();

            }
        }

        class changeRun implements Runnable {

            @Override
            public void run() {
                if (count < strMsgs.length) {

                    progressDialog.setMessage(strMsgs[count]);

                }

            }

        }

    }

}
