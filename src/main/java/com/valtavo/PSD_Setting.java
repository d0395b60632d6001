/*
 * Shows a proxy settings screen where the user picks a country from a flag spinner or enters a
 * proxy address and port by hand, and stores the chosen position and port through PSD_SPrefUtil.
 * On create it loads an interstitial ad, binds the views and fills them from the stored values.
 * Choosing the manual radio button enables the spinner and attaches this activity as its selection
 * listener, so each later pick fills in that country's address and a random port. Save writes the
 * spinner position and port text and closes the screen.
 */
package com.valtavo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mitatro.threegfourgfivefswitcherprank2018.R;

import java.util.Random;

public class PSD_Setting extends Activity implements AdapterView.OnItemSelectedListener
{
    String[] countryNames;
    String[] ipaddress, port;
    ImageView vpback, save;
    int pos;
    PSD_SPrefUtil sharedPref;
    private RadioGroup radiogroup;
    private RadioButton defaultproxy, manualproxy;
    private Spinner countryspinner;
    private EditText ipproxy, portproxy;
    InterstitialAd entryInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psd_vpnsetting_activity);
        // The ad is requested here so it has time to load before back is pressed, which is the
        // only place it is shown.
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sharedPref = new PSD_SPrefUtil();
        initialized();
        vpback = findViewById(R.id.vpback);
        vpback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initialized()
    {
        // init must run before any read, because the getInt and getPort calls below depend on it.
        sharedPref.init(PSD_Setting.this);
        pos = sharedPref.getInt("pos");
        countryNames = getResources().getStringArray(R.array.countries);
        // The adapter pairs these flags with countryNames by index, so the two stay aligned only
        // while both lists keep the same order.
        final int[] flags = {R.drawable.canada, R.drawable.korea, R.drawable.sudi, R.drawable.america, R.drawable.australia, R.drawable.qatter, R.drawable.france, R.drawable.germany, R.drawable.russia};

        ipaddress = getResources().getStringArray(R.array.ipaddresses);
        port = getResources().getStringArray(R.array.port);
        radiogroup = findViewById(R.id.radiogroup);
        defaultproxy = findViewById(R.id.defaultproxy);
        manualproxy = findViewById(R.id.manualproxy);
        countryspinner = findViewById(R.id.country_spinner);
        // This runs before the check listener is attached, so the spinner's starting enabled state
        // follows whichever button the layout checks first.
        changeValue(radiogroup);

        save = findViewById(R.id.save);
        save.setOnClickListener(new SaveClickListener());

        ipproxy = findViewById(R.id.proxyip);
        portproxy = findViewById(R.id.proxyport);
        countryspinner.setAdapter(new PSD_CTAdpter(getApplicationContext(), flags, countryNames));
        countryspinner.setSelection(pos);

        // The address comes from the stored position rather than being saved itself. For example,
        // a saved pos of 2 shows ipaddress[2].
        ipproxy.setText(ipaddress[pos]);
        portproxy.setText(sharedPref.getPort("port"));
        radiogroup.setOnCheckedChangeListener(new RadioCheckListener());
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        // The random index runs from 0 to port.length - 1.
        portproxy.setText(port[new Random().nextInt(port.length)]);
        // The spinner index is used directly on ipaddress, so that array needs at least as many
        // entries as the spinner has countries.
        ipproxy.setText(ipaddress[i]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void changeOption(boolean bol) {
        if (bol)
            countryspinner.setEnabled(true);
        else
            countryspinner.setEnabled(false);
    }

    public void changeValue(RadioGroup radioGroup) {
        if (radioGroup.getCheckedRadioButtonId() == R.id.defaultproxy)
            countryspinner.setEnabled(false);
        else
            countryspinner.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reloading the stored values here undoes any unsaved edits on screen, so only what Save
        // wrote survives leaving the activity.
        pos= sharedPref.getInt("pos");
        countryspinner.setSelection(pos);
        ipproxy.setText(ipaddress[pos]);
        portproxy.setText(sharedPref.getPort("port"));

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }


    class RadioCheckListener implements RadioGroup.OnCheckedChangeListener
    {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i)
        {
            if (radiogroup.getCheckedRadioButtonId() == R.id.defaultproxy)
            {
                ipproxy.setClickable(false);
                portproxy.setClickable(false);
                changeOption(false);
            }
            else
            {
                ipproxy.setClickable(true);
                portproxy.setClickable(true);
                changeOption(true);
                // Selections are only handled after manual mode is chosen, so spinner changes made
                // before that leave the address and port fields as they are.
                countryspinner.setOnItemSelectedListener(PSD_Setting.this);

            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, and the ad is then shown over whatever
        // screen comes next.
        super.onBackPressed();
        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
    }

    class SaveClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            // Only the position and port are saved. The address is rebuilt from the position the
            // next time the screen opens.
            sharedPref.setInt("pos", countryspinner.getSelectedItemPosition());
            sharedPref.setPort("port", portproxy.getText().toString());
            finish();
        }
    }
}
