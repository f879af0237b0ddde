/*
 * Home screen fragment. Four tiles each open a feature activity, a one-page pager shows
 * FragmentPercent, the title bar shows the device name and a banner ad is loaded. The view fields
 * are filled by the generated FragmentHome ViewBinder and are first used in onViewCreated.
 */
package com.mellador.sercurity.feature.home;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.mellador.sercurity.R;
import com.mellador.sercurity.base.BaseFragment;
import com.mellador.sercurity.feature.antivirus.AntivirusScanActivity;
import com.mellador.sercurity.feature.appmanager.AppManagerActivity;
import com.mellador.sercurity.feature.boost.BoostOptimalActivity;

public class FragmentHome extends BaseFragment {

    private static final String TAG = FragmentHome.class.getSimpleName();
    private static final int REQUEST_STORAGE = 0;

    @Bind(R.id.adViewHome)
    AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Bind(R.id.llJunk)
    LinearLayout mLayoutJunk;

    @Bind(R.id.llBoost)
    LinearLayout mLayoutBoost;

    @Bind(R.id.llAntivirus)
    LinearLayout mLayoutAntivirus;


    @Bind(R.id.llApp)
    LinearLayout mLayoutApp;


    @Bind(R.id.vpClean)
    ViewPager vpClean;

    @Bind(R.id.titleBar)
    TextView textTitleBar;

    //READ_STORAGE PERMISSION
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @OnClick(R.id.llJunk)
    void onClickJunk() {
        goToActivity(RootCheck.class);
    }

    @OnClick(R.id.llAntivirus)
    void onClickAntivirus() {
        goToActivity(AntivirusScanActivity.class);
    }

    @OnClick(R.id.llApp)
    void onClickAppManager() {
        goToActivity(AppManagerActivity.class);
    }


    @OnClick(R.id.llBoost)
    void onClickBoost() {
        goToActivity(BoostOptimalActivity.class);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the child fragment manager because the pager's pages are nested inside this
        // fragment.
        CleanAdapter adapter = new CleanAdapter(getChildFragmentManager());
        vpClean.setAdapter(adapter);
        vpClean.setCurrentItem(0);



        textTitleBar.setText(getDeviceName() );
        // Starts the Mobile Ads SDK before the banner request below is made.
        MobileAds.initialize(getContext(),
                "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }



    /**
     * getCount is 1, so only position 0 is ever asked for. Both branches return a new
     * FragmentPercent.
     */
    private final class CleanAdapter extends FragmentPagerAdapter {
        public CleanAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FragmentPercent();
                default:
                    return new FragmentPercent();
            }
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
    /**
     * startsWith is case-sensitive. For example, manufacturer "maker" with model "Phone 5" gives
     * "Maker Phone 5", while model "maker phone" gives just "Maker Phone".
     */
    public static String getDeviceName() {
        try
        {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer)) {
                return capitalize(model);
            } else {
                return capitalize(manufacturer) + " " + model;
            }
        }
        catch (Exception ex)
        {
            ex.getMessage();
            // Any exception while reading the build fields falls back to this label.
            return "Unknown";
        }
    }
    public static String getAndroidVersion() {
        try
        {
            return "OS: Android " + Build.VERSION.RELEASE +
                    " (SDK: " + Build.VERSION.SDK_INT + ")";
        }
        catch (Exception ex)
        {
            ex.getMessage();
            return "OS: Unknown";
        }
    }
    /**
     * Upper-cases the first letter at the start and after each whitespace. Other characters are
     * left as they are, and null or empty input returns "Scan Spy".
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return "Scan Spy";
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // A non-letter at the start of a word leaves capitalizeNext set, so "2nd gen" becomes
            // "2Nd Gen".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                // The whitespace itself is still appended by the line below.
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    }
