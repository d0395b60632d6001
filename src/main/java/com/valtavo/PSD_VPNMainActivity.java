/*
 * Acts as the entry screen. It loads a banner and an interstitial ad and keeps the screen on. It
 * opens PSD_Manage or PSD_Setting through startVpn and settings, which take a View so they match
 * the signature of layout click handlers. The back image goes through onBackPressed, so the
 * interstitial logic there runs for both the image and the system back button.
 */
package com.valtavo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mitatro.threegfourgfivefswitcherprank2018.R;

public class PSD_VPNMainActivity extends Activity
{
    ImageView vBack;
    InterstitialAd entryInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psd_vpnactivity_main);
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        AdView banAdView = findViewById(R.id.adView);
        AdRequest banAdRequest = new AdRequest.Builder().build();
        banAdView.loadAd(banAdRequest);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        vBack = findViewById(R.id.vgo);

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    public void startVpn(View view)
    {
        // Starts a new PSD_Manage screen on top of this one, so returning from it lands back here.
        startActivity(new Intent(this, PSD_Manage.class));
    }

    public void settings(View view)
    {
        startActivity(new Intent(this, PSD_Setting.class));
    }

    @Override
    public void onBackPressed() {
        // The activity is finished before the ad check, so a loaded interstitial appears as the
        // app leaves this screen.
        super.onBackPressed();
        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
    }
}
