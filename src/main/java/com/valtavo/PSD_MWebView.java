/*
 * Hands a URL to another app: onCreate reads the "website" extra, fires an ACTION_VIEW intent for
 * it and finishes within the same call. It also starts loading an interstitial ad, which
 * onBackPressed shows once loaded.
 */
package com.valtavo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mitatro.threegfourgfivefswitcherprank2018.R;

public class PSD_MWebView extends Activity {
    WebView webview;

    InterstitialAd entryInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.psd_vpnwebview_activity);

        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        // A missing extras bundle, a null site or no app able to open it throws inside the try;
        // the exception is only logged.
        try {
            Bundle extras = getIntent().getExtras();
            String s_site = extras.getString("website");
            // JavaScript is enabled on the layout's WebView, but the page itself is opened by the
            // ACTION_VIEW intent below, not loaded here.
            webview = findViewById(R.id.vpnwebview);
            webview.getSettings().setJavaScriptEnabled(true);
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(s_site)));

        } catch (Exception e) {
            Log.d("Exception : ", e.toString());
        }

        // finish runs whether or not the intent started, so this screen closes right after
        // onCreate either way.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
    }

}
