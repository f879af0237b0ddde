/*
 * Settings tab fragment: it loads a banner ad, opens the about and privacy screens from two rows,
 * and keeps a sound-scanning switch in step with a stored preference. The switch is first set from
 * the preference in onActivityCreated. After that, each press of the sound button flips the
 * preference and shows the new value on the switch.
 */
package com.mellador.sercurity.feature.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mellador.sercurity.R;
import com.mellador.sercurity.base.BaseFragment;
import com.mellador.sercurity.data.local.AppPref;

public class FragmentTool extends BaseFragment {
    @Bind(R.id.adView_Tool)
    AdView mAdView;

    @Bind(R.id.switchSoundScanning)
    Switch swSound;

    @Bind(R.id.ln_About)
    LinearLayout ln_About;

    @Bind(R.id.ln_Privacy_Policy)
    LinearLayout ln_Privacy_Policy;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tool;
    }

    /**
     * Reads the stored flag, saves its inverse and then shows it, so the preference is the source
     * of truth and not the switch's own state.
     */
    @OnClick(R.id.btnSoundVirus)
    void toggleSound() {
        boolean enabled = !AppPref.isEnableSoundScanning(getActivity());
        AppPref.toggleSoundScanning(getActivity(), enabled);
        swSound.setChecked(enabled);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AdMob
        MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000~1111111111");

        // A default request with no targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ln_About.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(About_US.class);
            }
        });

        ln_Privacy_Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(Privacy_Policy.class);
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the initial switch position here, because toggleSound only updates it when the
        // button is pressed.
        swSound.setChecked(AppPref.isEnableSoundScanning(getActivity()));
        initLastUpdateTime();
    }

    private void initLastUpdateTime() {
        long time = AppPref.getLastTimeUpdate(getActivity());
    }
}
