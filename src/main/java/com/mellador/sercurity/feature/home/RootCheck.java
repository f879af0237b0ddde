/*
 * Reports whether the device appears rooted, along with its name and Android version, and shows a
 * banner ad. onCreate finds the views and asks Execute_As_Root_Base.canRunRootCommands once. It
 * keeps the answer in checkRoot, then fills the views from one of two text sets chosen by that
 * flag.
 */
package com.mellador.sercurity.feature.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mellador.sercurity.R;

public class RootCheck extends AppCompatActivity {

    ImageView imgBackNavigation,img_CheckRoot;

    TextView OS_CheckRoot,NameDevice_CheckRoot,Status_CheckRoot,txtNoAccess_CheckRoot,
            txtNotFound_CheckRoot,txtNote_CheckRoot;

    /**
     * Set once in onCreate before setEvent reads it; false until then.
     */
    boolean checkRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_check);

        /// Ads
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adViewCheckRoot);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        /// set ID
        setID();

        /// check device is rooted
        checkRoot = Execute_As_Root_Base.canRunRootCommands();

        /// set Event
        setEvent();

        // Logs the root result under its own tag for debugging.
        Log.d("zCheckRoot",checkRoot+"");
    }

    /**
     * Must run after setID, because it writes to views that setID looks up; called earlier, those
     * views are still null. Both branches set the same views from resources, but only the
     * not-rooted branch sets the status colour, so the rooted status keeps the layout's colour.
     */
    @SuppressLint("SetTextI18n")
    private void setEvent() {

        if (checkRoot){

            img_CheckRoot.setImageDrawable(getResources().getDrawable(R.drawable.checkrooted));
            // Device name and version come from static helpers on FragmentHome, so they are the
            // same in both branches.
            NameDevice_CheckRoot.setText("Device: "+ FragmentHome.getDeviceName());
            Status_CheckRoot.setText(getResources().getString(R.string.rooted));
            OS_CheckRoot.setText(FragmentHome.getAndroidVersion());
            txtNoAccess_CheckRoot.setText(getResources().getString(R.string.access));
            txtNotFound_CheckRoot.setText(getResources().getString(R.string.found));
            txtNote_CheckRoot.setText(getResources().getString(R.string.root_check_bad));

        }else {

            img_CheckRoot.setImageDrawable(getResources().getDrawable(R.drawable.checkroot));
            NameDevice_CheckRoot.setText("Device: "+ FragmentHome.getDeviceName());
            Status_CheckRoot.setText(getResources().getString(R.string.not_rooted));
            Status_CheckRoot.setTextColor(getResources().getColor(R.color.green));
            OS_CheckRoot.setText(FragmentHome.getAndroidVersion());
            txtNoAccess_CheckRoot.setText(getResources().getString(R.string.no_access));
            txtNotFound_CheckRoot.setText(getResources().getString(R.string.not_found));
            txtNote_CheckRoot.setText(getResources().getString(R.string.check_root_note_safe));

        }
    }

    /**
     * Looks up every view that setEvent needs, plus the back arrow, whose click runs
     * onBackPressed.
     */
    private void setID() {


        img_CheckRoot = findViewById(R.id.img_CheckRoot);
        NameDevice_CheckRoot = findViewById(R.id.NameDevice_CheckRoot);
        Status_CheckRoot = findViewById(R.id.Status_CheckRoot);
        OS_CheckRoot = findViewById(R.id.OS_CheckRoot);
        txtNoAccess_CheckRoot = findViewById(R.id.txtNoAccess_CheckRoot);
        txtNotFound_CheckRoot = findViewById(R.id.txtNotFound_CheckRoot);
        txtNote_CheckRoot = findViewById(R.id.txtNote_CheckRoot);

        imgBackNavigation = findViewById(R.id.imgBackNavigation_CheckRoot);
        imgBackNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    /**
     * Only defers to the default back handling, which finishes the activity.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
}
