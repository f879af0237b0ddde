/*
 * Shows the about screen, starts the Mobile Ads SDK and loads a banner ad. A back icon is wired to
 * take the same path as the system back button.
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

public class About_US extends AppCompatActivity {
    ImageView imgBackNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about__us);

        MobileAds.initialize(getApplicationContext(),
                "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView_Abouts);
        // A default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imgBackNavigation = findViewById(R.id.imgBackNavigation_Abouts);
        imgBackNavigation.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
            // Goes through onBackPressed, so the activity closes just as it would on a system back
            // press.
            onBackPressed();
           }
        });
}

 @Override
    public void onBackPressed() {
     super.onBackPressed();
    }


}
