/*
 * Shows a scrollable report of telephony and build values for the device it runs on, and starts
 * loading a full-screen ad as the screen opens. onCreate gathers the values once, joins them into
 * one string and sets it on the text view; nothing refreshes the report later. Both the on-screen
 * back image and the system back key go through onBackPressed, which closes the screen and then
 * shows the ad if it has finished loading.
 */
package com.mitatro.threegfourgfivefswitcherprank2018;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PSD_DeviceInfo extends Activity {

	TextView infoTxt;
	ImageView btnback;
	InterstitialAd entryInterstitialAd;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.psd_activity_device_info);

		// The ad request starts here so it has the whole visit to load; onBackPressed shows it
		// only if isLoaded is already true, otherwise leaving shows no ad.
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		infoTxt = findViewById(R.id.infoTxt);
		// ScrollingMovementMethod lets the text view scroll on its own, since the report is longer
		// than one screen.
		infoTxt.setMovementMethod(new ScrollingMovementMethod());

		String DeviceId = "", SubscriberId = "", NetworkOperator = "", SimOperatorName = "", OsVersion = "";

		// These TelephonyManager getters need the phone-state permission; any of them may return
		// null, which the string concatenation below prints as "null".
		TelephonyManager m_telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		DeviceId = m_telephonyManager.getDeviceId();
		SubscriberId = m_telephonyManager.getSubscriberId();
		NetworkOperator = m_telephonyManager.getNetworkOperator();
		OsVersion = m_telephonyManager.getDeviceSoftwareVersion();
		SimOperatorName = m_telephonyManager.getSimOperatorName();

		String SERIAL = Build.SERIAL;
		String MODEL = Build.MODEL;
		String ID = Build.ID;
		String Manufacture = Build.MANUFACTURER;
		String brand = Build.BRAND;
		String type = Build.TYPE;
		String user = Build.USER;
		// BASE is the constant for the first platform release, so this is the same fixed value on
		// every device, not the running version.
		String base = String.valueOf(Build.VERSION_CODES.BASE);
		String incremental = Build.VERSION.INCREMENTAL;
		String sdk = Build.VERSION.SDK;
		String board = Build.BOARD;
		String host = Build.HOST;

		String finger_print = Build.FINGERPRINT;
		String Version = Build.VERSION.RELEASE;

		// Each entry is preceded by a blank line; brand appears twice, once as "brand" and once as
		// "BRAND".
		String text = "\n DeviceId: " + DeviceId
				+ "\n \n SubscriberId: " + SubscriberId
				+ "\n \n NetworkOperator: " + NetworkOperator
				+ "\n \n OsVersion: " + OsVersion
				+ "\n \n SimOperatorName: " + SimOperatorName

				+ "\n \n SERIAL: " + SERIAL + "\n \n MODEL: " + MODEL
				+ "\n \n ID: " + ID + "\n \n Manufacture: " + Manufacture
				+ "\n \n brand: " + brand + "\n \n type: " + type
				+ "\n \n user: " + user + "\n \n BASE: " + base
				+ "\n \n INCREMENTAL " + incremental + "\n \n SDK  " + sdk
				+ "\n \n BOARD: " + board + "\n \n BRAND " + brand
				+ "\n \n HOST " + host + "\n \n FINGERPRINT: " + finger_print
				+ "\n \n Version Code: " + Version;

		infoTxt.setText(text);

		btnback = findViewById(R.id.btnback);
		// The back image routes through onBackPressed so it gets the same ad handling as the
		// system back key.
		btnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});

	}

	@Override
	public void onBackPressed() {
		// super runs first, so the activity is already finishing when the ad shows over the screen
		// that comes next.
		super.onBackPressed();
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}
}
