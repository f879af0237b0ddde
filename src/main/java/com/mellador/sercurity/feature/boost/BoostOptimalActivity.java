/*
 * Screen that lists running non-system apps with their memory use, then kills background processes
 * and reports how much memory came free. onCreate reads RAM stats, starts a background color
 * animation and runs ServiceScanTask, whose progress drives a used-percentage readout and whose
 * result fills a BoostCategoryAdapter. Tapping boost runs RamCleaningTask off the main thread,
 * drops the selected rows, compares a fresh ramStats[1] with the ramboost baseline to pick a
 * result dialog, and then starts RescanTask to rebuild the list. ramStats, ramboost, adapter and
 * boostCategories are shared between these steps, and every step that reads or writes them runs on
 * the main thread.
 */
package com.mellador.sercurity.feature.boost;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.mellador.sercurity.R;
import com.mellador.sercurity.base.BaseActivity;
import com.mellador.sercurity.data.local.AppPref;
import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.feature.antivirus.adapter.AntivirusAdapter;
import com.mellador.sercurity.feature.boost.adapter.BoostCategory;
import com.mellador.sercurity.feature.boost.adapter.BoostCategoryAdapter;
import com.mellador.sercurity.util.AppUtils;
import com.mellador.sercurity.util.RamUtils;
import com.mellador.sercurity.util.SizeUtils;
import com.mellador.sercurity.widget.FlexibleTextView;

import java.util.ArrayList;
import java.util.List;

public class BoostOptimalActivity extends BaseActivity {

    @Bind(R.id.txtStatus)
    FlexibleTextView mTvStatus;
    @Bind(R.id.txtRam)
    TextView mTvRamStats;
    @Bind(R.id.rvRunningApps)
    RecyclerView mRvRunningApps;
    @Bind(R.id.llNavigation)
    ViewGroup mAnimatedBgView;
    long availRamLong;
    /**
     * RAM figures from RamUtils; the texts below format index 0 as the total, index 1 as the
     * freeable amount and index 2 as the used amount. Read in onCreate and again after each boost.
     */
    long[] ramStats;
    private ProgressDialog mDialog;
    /**
     * Baseline of ramStats[1] in bytes; boost subtracts it from a fresh reading to get the amount
     * freed, then stores the fresh reading for the next boost.
     */
    private long ramboost = 0L;

    @Bind(R.id.adView_Boost)
    AdView mAdView1;

    private InterstitialAd mInterstitialAd;

    /** Display dialog */
    void showProgressDialog() {
        // The dialog is built lazily, and hideProgressDialog nulls it after dismissing, so each
        // boost gets a new dialog.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage(getString(R.string.cleaning));
            mDialog.setIndeterminate(true);
        }

        mDialog.show();
    }

    /** Release dialog when loading successful */
    void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @OnClick(R.id.btnBoost)
    void boost() {
        showProgressDialog();
        // This subclass's onPostExecute runs on the main thread once killAllApp has returned, so
        // the adapter and view work below is allowed there.
        RamCleaningTask task = new RamCleaningTask() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Stepping back after a removal re-checks the item that slid into the same index.
                // Example: [A selected, B, C selected] with count 3: A is removed, i goes back to
                // 0 and count to 2; B stays; C at index 1 is removed and count drops to 1, ending
                // the loop with [B].
                int appCount = adapter.getBoostCategoryCount();
                int i = 0;
                while (i<appCount){
                    App app = adapter.getItemAt(i);
                    if (app.isSelected()) {
                        adapter.removeAt(i);
                        i--;
                        appCount--;
                    }


                    i++;
                }

                adapter.notifyDataSetChanged();

                hideProgressDialog();

                // One Animation instance is started on both views, so they scale out together.
                final Animation animationSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_out);
                animationSlide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mTvRamStats.startAnimation(animationSlide);
                mTvStatus.startAnimation(animationSlide);

                // Fresh reading after the kill; index 1 is compared with the baseline stored by
                // onCreate or by the previous boost.
                ramStats = RamUtils.getRamStats(getApplicationContext());

                // Example: a 500 MB baseline and a new reading of 540 MB leave 41,943,040 bytes
                // freed.
                ramboost = ramStats[1]-ramboost;


                // Any positive gain reports a size; a zero or negative difference falls to the
                // plain message.
                if(ramboost>=1)
                {
                    // Whole MB as SizeUtils counts them: 80,000,000 bytes / 1,048,576 = 76.29...,
                    // shown as "76"; a few kB show as "0".
                    String freedMb = String.valueOf(ramboost/1048576);

                    AlertDialog.Builder adb = new AlertDialog.Builder(BoostOptimalActivity.this, R.style.MyDialogBoost);
                    adb.setMessage("         Cleared "+freedMb+"MB");
                    adb.setCancelable(true);
                    adb.setTitle("Cleared successfully");
                    adb.setIcon(R.drawable.img_boost1);
                    adb.create().show();

                }
                else
                {
                    AlertDialog.Builder adb = new AlertDialog.Builder(BoostOptimalActivity.this, R.style.MyDialogBoost);
                    adb.setMessage("         Everything looks good");
                    adb.setCancelable(true);
                    adb.setTitle("Cleared successfully");
                    adb.setIcon(R.drawable.img_boost1);
                    adb.create().show();
                }


                // Resetting the baseline makes the next boost measure only what it frees itself.
                ramboost = ramStats[1];

                int colorFrom = getResources().getColor(R.color.gray_dark_30);
                int colorTo = getResources().getColor(R.color.darkerBlue);

                // Animates the navigation background from gray_dark_30 to darkerBlue over 2000 ms.
                ValueAnimator bgAnim = com.mellador.sercurity.util.AnimationUtils.doAnimatorChangeColor(colorFrom, colorTo, 2000, mAnimatedBgView);
                bgAnim.start();

                // RescanTask reads ramStats while it is constructed, so its texts use the reading
                // just taken above.
                RescanTask rescanTask= new RescanTask();
                rescanTask.execute();
            }
        };
        task.execute();
    }


    /** Kills the background processes of installed apps */
    public class RamCleaningTask extends AsyncTask<Void,Double,Void>{
        @Override
        protected Void doInBackground(Void... params) {
            killAllApp(getApplicationContext());
            return null;
        }
    }
    /**
     * Asks the system to kill background processes for each installed package except this app's
     * own; killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission.
     */
    public void killAllApp(Context context){

        PackageManager packMan = context.getPackageManager();

        // Flags 0 returns every installed package, system ones included, unlike
        // queryServiceRunning, which skips system apps.
        List<ApplicationInfo> packages = packMan.getInstalledApplications(0);

        ActivityManager mActivityManager =  (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo appInfo : packages) {
            // Avoid killing myself
            if (appInfo.packageName.equals(context.getPackageName())) continue;
            mActivityManager.killBackgroundProcesses(appInfo.packageName);
        }

    }



    @OnClick(R.id.imgBackNavigation)
    void clickBack() {
        onBackPressed();
    }

    /**
     * Set when ServiceScanTask finishes and replaced by RescanTask, both on the main thread.
     */
    BoostCategoryAdapter adapter;
    /**
     * Kept so RescanTask can attach the same listener to its new adapter.
     */
    AntivirusAdapter.OnItemClickListener mOnItemClick;
    /**
     * Apps the user has toggled on, kept in step with each App's selected flag by the click
     * listener.
     */
    List<App> mSelectedApps = new ArrayList<>();

    /**
     * The one list handed to every adapter; RescanTask clears and refills it.
     */
    List<BoostCategory> boostCategories = new ArrayList<>();



    @Override
    protected int getLayoutRes() {
        return R.layout.activity_boost_optimal;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(getApplicationContext(),
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        AdRequest request = new AdRequest.Builder().build();

        mAdView1.loadAd(request);
        // Index 1 becomes both the Freeable text shown after the scan and the first ramboost
        // baseline.
        ramStats = RamUtils.getRamStats(getApplicationContext());

        final String availRam = SizeUtils.bytesToHumanSize(ramStats[1]);
        ramboost = ramStats[1];
        Log.d("RamA",ramboost+"errr"+ SizeUtils.bytesToHumanSize(ramStats[1]));

        String availamtUnit = SizeUtils.bytesToHumanUnit(ramStats[1]);

        // Starts at 0%; onProgressUpdate raises it toward the used share as the scan advances.
        mTvStatus.setText("0 %");
        mTvStatus.setAboveText(availamtUnit);

        // Formatted once here and shown when the fade-out after the scan ends.
        final String totalRam = SizeUtils.bytesToHuman(getApplicationContext(), ramStats[0]);
        final String usedRam = SizeUtils.bytesToHuman(getApplicationContext(), ramStats[2]);

        int colorFrom = getResources().getColor(R.color.darkerBlue);
        int colorTo = getResources().getColor(R.color.yellowLight);

        // Runs until the scan result arrives, which cancels it.
        final ValueAnimator bgAnim = com.mellador.sercurity.util.AnimationUtils.doAnimatorChangeColor(colorFrom, colorTo, 2000, mAnimatedBgView);
        bgAnim.start();

        ServiceScanTask   scanTask = new ServiceScanTask() {

                       @Override
                       protected void onPostExecute(final List<App> apps) {
                           super.onPostExecute(apps);

                           // A single category holds every app the scan returned.
                           boostCategories.add(new BoostCategory(0, "Running Apps", apps, 0));

                           adapter = new BoostCategoryAdapter(boostCategories);
                           adapter.notifyDataSetChanged();
                           // The listener is stored in mOnItemClick as it is set, for reuse by
                           // RescanTask.
                           adapter.setOnClickListener(mOnItemClick = new AntivirusAdapter.OnItemClickListener() {
                               @Override
                               public void onItemClicked(RecyclerView.ViewHolder viewHolder, int position, float x, float y) {
                                   // Position is read from the current adapter, which a
                                   // rescan after a boost replaces.
                                   App app = adapter.getItemAt(position);
                                   // Toggles the flag that boost's onPostExecute reads to decide
                                   // which rows to drop.
                                   app.setSelected(!app.isSelected());
                                   adapter.notifyDataSetChanged();

                                   if (app.isSelected()) {
                                       mSelectedApps.add(app);
                                   } else {
                                       mSelectedApps.remove(app);
                                   }
                               }
                           });

                           mRvRunningApps.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                           mRvRunningApps.setAdapter(adapter);
                           adapter.expandAllParents();

                           // Stops the background color change wherever it has reached.
                           bgAnim.cancel();

                           ObjectAnimator fadeOut = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.fade_out);
                           fadeOut.setTarget(mTvStatus);
                           fadeOut.start();
                           // When the fade-out ends, the status switches from the used percentage
                           // to the freeable amount and fades back in, and the RAM line shows used
                           // over total.
                           fadeOut.addListener(new Animator.AnimatorListener() {
                               @Override
                               public void onAnimationStart(Animator animation) {

                               }

                               @Override
                               public void onAnimationEnd(Animator animation) {
                                   mTvStatus.setBelowText("Freeable");
                                   mTvStatus.setText(availRam);

                                   ObjectAnimator fadeIn = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.fade_in);
                                   fadeIn.setTarget(mTvStatus);
                                   fadeIn.start();

                                   mTvRamStats.setText(usedRam + " / " + totalRam);

                                   final Animation animationSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in);
                                   mTvRamStats.startAnimation(animationSlide);
                               }

                               @Override
                               public void onAnimationCancel(Animator animation) {

                               }

                               @Override
                               public void onAnimationRepeat(Animator animation) {

                               }
                           });
                       }

                       @Override
                       protected void onProgressUpdate(Double... values) {
                           super.onProgressUpdate(values);

                           // values[0] is the scan fraction from queryServiceRunning. Example:
                           // with 0.5 done and 2 GB used of 4 GB, 0.5 × 0.5 × 100 = 25 gives
                           // "25%"; the readout reaches the full used share only when the fraction
                           // reaches 1.
                           String percent =String.valueOf( Math.round(values[0] *((float)ramStats[2]/(float) ramStats[0]) * 100.00));
                           mTvStatus.setBelowText("Used");
                           mTvStatus.setText(percent + "%");
                       }
                   };



        if (isNeedScanAgain()) {
            scanTask.execute();
        } else {
            mTvStatus.setVisibility( View.GONE);
        }
    }

    /**
     * Scans on the worker thread; onCreate subclasses it to add the main-thread callbacks.
     */
    public class ServiceScanTask extends AsyncTask<Void,Double,List<App>>{

        @Override
        protected List<App> doInBackground(Void... voids) {

            return queryServiceRunning(getApplicationContext(), new AppUtils.SizeComputationListener() {
                @Override
                public void sizeComputationCallback(Object entry) {
                   // The cast holds because queryServiceRunning passes a boxed double;
                   // publishProgress hands it to onProgressUpdate on the main thread.
                   publishProgress((Double) entry);
                }
            });
        }
    }

    /**
     * Measures the time since the last RAM clean stored in AppPref, but returns true whatever that
     * time is, so onCreate runs the scan each time.
     */
    public boolean isNeedScanAgain() {
        long lastTimeScan = System.currentTimeMillis() - AppPref.getLastTimeCleanRam(getApplicationContext());
        if (lastTimeScan < DateUtils.HOUR_IN_MILLIS){
        }

        return true;
    }

    /**
     * Repeats the service scan after a boost and swaps in a fresh adapter; its progress readout
     * uses the same formula as ServiceScanTask's.
     */
    private class RescanTask extends AsyncTask<Void, Double, List<App>>{

        /**
         * These initializers run when boost's onPostExecute constructs the task, so the texts use
         * the post-kill ramStats and not values read after the rescan.
         */
        final String availRam = SizeUtils.bytesToHumanSize(ramStats[1]);
        final String totalRam = SizeUtils.bytesToHuman(getApplicationContext(), ramStats[0]);
        final String usedRam = SizeUtils.bytesToHuman(getApplicationContext(), ramStats[2]);

        @Override
        protected List<App> doInBackground(Void... voids) {


            return queryServiceRunning(getApplicationContext(), new AppUtils.SizeComputationListener() {
                @Override
                public void sizeComputationCallback(Object entry) {
                    publishProgress((Double) entry);


                }
            });
        }

        @Override
        protected void onPostExecute(List<App> apps) {
            super.onPostExecute(apps);
            // Clearing first keeps the list at one category; without it each boost would add
            // another Running Apps group.
            boostCategories.clear();
            boostCategories.add(new BoostCategory(0, "Running Apps", apps, 0));
            adapter = new BoostCategoryAdapter(boostCategories);
            adapter.notifyDataSetChanged();
            // Reuses the listener from the first scan, which reads the adapter field and so acts
            // on this new adapter.
            adapter.setOnClickListener(mOnItemClick);

            mRvRunningApps.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            mRvRunningApps.setAdapter(adapter);
            adapter.notifyDataSetChanged();

                           ObjectAnimator fadeOut = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.fade_out);
                           fadeOut.setTarget(mTvStatus);
                           fadeOut.start();
                           fadeOut.addListener(new Animator.AnimatorListener() {
                               @Override
                               public void onAnimationStart(Animator animation) {

                               }

                               @Override
                               public void onAnimationEnd(Animator animation) {
                                   mTvStatus.setBelowText("Freeable");
                                   mTvStatus.setText(availRam);

                                   ObjectAnimator fadeIn = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.fade_in);
                                   fadeIn.setTarget(mTvStatus);
                                   fadeIn.start();

                                   mTvRamStats.setText(usedRam + " / " + totalRam);

                                   final Animation animationSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in);
                                   mTvRamStats.startAnimation(animationSlide);
                               }

                               @Override
                               public void onAnimationCancel(Animator animation) {

                               }

                               @Override
                               public void onAnimationRepeat(Animator animation) {

                               }
                           });
        }

        @Override
        protected void onProgressUpdate(Double... values) {
            super.onProgressUpdate(values);

            String percent =String.valueOf( Math.round(values[0] *((float)ramStats[2]/(float) ramStats[0]) * 100.00));
            mTvStatus.setBelowText("Used");
            mTvStatus.setText(percent + "%");

        }

    }

    /**
     * Lists non-system apps that have a running service, each with the PSS memory of that
     * service's process, and reports progress as a fraction of services examined. It is static and
     * touches no activity state, so it can run on a worker thread.
     */
    public static List<App> queryServiceRunning(Context context, AppUtils.SizeComputationListener impl) {

        int i = 0;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<App> listApp = new ArrayList<>();

        PackageManager pkManager = context.getPackageManager();

        // Integer.MAX_VALUE asks for all running services, with no cap.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);

        int totalRunning = runningServices.size();

        for (ActivityManager.RunningServiceInfo serviceInfo : runningServices) {

            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(serviceInfo.service.getPackageName(), 0);
                // System apps are skipped but still counted toward progress.
                if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    //app khong phai he thong
                    String pckName = serviceInfo.service.getPackageName();
                    String appName = ai.loadLabel(pkManager).toString();

                    int[] pids = new int[1];
                    pids[0] = serviceInfo.pid;
                    // getProcessMemoryInfo takes an array of pids; one is passed, so the loop
                    // below sees one entry.
                    Debug.MemoryInfo[] memoryInfoArray = manager.getProcessMemoryInfo(pids);
                    for (Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
                        // Example: a total PSS of 20,480 KB becomes 20,971,520 bytes.
                        long totalPss = pidMemoryInfo.getTotalPss() * 1024; //getTotalPss() ->KB
                        App app = new App(pckName, appName, 0L, totalPss, 0l);
                        // Several services in one process or package can reach this point more
                        // than once; whether contains drops the repeats depends on App.equals.
                        if (!listApp.contains(app)) {
                            listApp.add(app);
                        }
                    }
                }
                // Example: with four services the callback gets 0.25, 0.5, 0.75 and 1.0. An empty
                // list skips the loop, so there is no division by zero; a package lookup that
                // throws skips both the callback and the counter, so the last fraction stays under
                // 1.
                impl.sizeComputationCallback((double) (i + 1) / totalRunning);
                i++;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return listApp;
    }

    @Override
    public void finish() {
        super.finish();
    }
    }
