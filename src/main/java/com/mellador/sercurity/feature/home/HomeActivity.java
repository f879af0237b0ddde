/*
 * Hosts the main screen: a two-page pager with tabs, a first-run load of installed-app data into
 * the local database, and a prompt to the battery-optimization settings. onPostCreate runs all
 * three in that order.
 */
package com.mellador.sercurity.feature.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;

import com.mellador.sercurity.R;
import com.mellador.sercurity.base.BaseActivity;
import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.util.AppUtils;

public class HomeActivity extends BaseActivity {
    private static final String TAG = "HomeActivity";
    @Bind(R.id.vpHome)
    ViewPager mHomePager;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
	private MainPagerAdapter mMainPagerAdapter;

	@Override
    protected int getLayoutRes() {
        return R.layout.activity_home;
    }

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setUpHomePager();
		setupData();
		// request permission battery
		showWhitelistBattery();
	}

	@TargetApi(Build.VERSION_CODES.M)
	public void showWhitelistBattery() {
		// Any failure here, such as no activity handling the settings action, is caught and
		// printed, so the home screen still opens.
		try {
			String manufacturer = Build.MANUFACTURER;

			String model = Build.MODEL;
			String packageName = getPackageName();
			// When the manufacturer string contains one vendor name, the model lacks another
			// marker and the SDK is below O, the settings screen opens without checking the
			// current exemption. Otherwise it opens only while the app is not yet exempt.
			if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("huawei") && model != null && !model.toLowerCase().contains("nexus")
					&& Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
				startActivityForResult(intent, 20);
			} else {
				PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
				if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(packageName)) {
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
					startActivityForResult(intent, 20);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupData() {
        // Runs the installed-app scan only when the database holds no app info, so later launches
        // that find stored rows skip it.
        if (Dbhelper.getInstance(getApplicationContext()).getAllAppInfo().size() == 0) {
            new AppUtils().getInstalledApp(getApplicationContext());
        }
    }

    private void setUpHomePager() {
	    mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mHomePager.setAdapter(mMainPagerAdapter);
        // A limit of 2 is more than the one neighbour a two-page pager has, so both fragments stay
        // attached while swiping.
        mHomePager.setOffscreenPageLimit(2);
        mHomePager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mHomePager);
    }


	/**
	 * Page count and tab labels both come from TITLES, so adding a page means extending TITLES and
	 * getItem together. Position 0 gives FragmentHome, 1 gives FragmentTool, and any other
	 * position falls back to FragmentHome.
	 */
	private class MainPagerAdapter extends FragmentPagerAdapter {
		private final String TITLES[] = new String[] { "Home", "Settings"} ;
		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
				case 0:
					return new FragmentHome();

				case 1:
					return new FragmentTool();
				default:
					return new FragmentHome();
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}
	}
}
