/*
 * Shows the privacy policy layout with a banner ad, plus a back arrow that acts like the system
 * back key.
 */
package com.mellador.sercurity.feature.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mellador.sercurity.R;

public class Privacy_Policy extends AppCompatActivity {

    ImageView imgBackNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy__policy);

        /// Ads
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        // The banner id is the same one the tool fragment uses. It must exist in this layout, or
        // loadAd is called on null.
        AdView mAdView = findViewById(R.id.adView_Tool);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        imgBackNavigation = findViewById(R.id.imgBackNavigation_Policy);

        imgBackNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

    }

    /**
     * Only defers to the default behaviour, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
