/*
 * Runs the scan screen. onCreate starts the shield animation, lists stored activity records and
 * loads an ad banner. When the shield reports its result, the header turns green and a dialog
 * appears, or it turns red and FixVirusActivity opens with the flagged apps once the color
 * animation ends. onActivityResult turns the header blue when that screen reports every app
 * removed, and onResume rechecks the flagged list whenever the screen returns. mSavedColor holds
 * the last header color so later fades start from it, and mVirusApps is non-null only while a
 * flagged list is tracked.
 */
package com.mellador.sercurity.feature.antivirus;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mellador.sercurity.R;
import com.mellador.sercurity.base.BaseActivity;
import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.feature.antivirus.adapter.AntivirusAdapter;
import com.mellador.sercurity.feature.antivirus.model.ActivityInfo;
import com.mellador.sercurity.util.AnimationUtils;
import com.mellador.sercurity.util.AppUtils;
import com.mellador.sercurity.widget.ShieldViewGroup;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AntivirusScanActivity extends BaseActivity {

    @Bind({R.id.shieldViewGroup}) ShieldViewGroup mProgressView;
    @Bind({R.id.txtStatus}) TextView mStatus;
    @Bind({R.id.imgStatus}) ImageView mImgStatus;
    @Bind({R.id.headerWrapper}) ViewGroup headerWrapper;
    @Bind({R.id.llNavigation}) ViewGroup navigation;
    @Bind({R.id.btnRescan}) Button mRescan;
    @Bind({R.id.rvScanVirus}) RecyclerView mRvScan;
    /**
     * Header color of the last fade; it keeps the int default 0 until a scan completes or the fix
     * screen returns OK.
     */
    int mSavedColor;
    /**
     * Copy of the apps flagged by the last scan; null if no scan flagged any or after onResume
     * reported them all removed.
     */
    List<App> mVirusApps;
    /**
     * Installed package that onResume recorded last; on the next pass onResume moves past it to a
     * different installed one.
     */
    String mUninstallPkgName;

    /**
     * Ties the FixVirusActivity launch to its check in onActivityResult.
     */
    final int FIX_VIRUS_REQUEST_CODE = 2;

    @OnClick({R.id.imgBackNavigation})
    void back(){
        onBackPressed();
    }
    /**
     * Restarts the shield scan, shows the scanning text and warning icon, and fades the header
     * from mSavedColor to yellow; animateProgressView hides this button until the new result
     * arrives.
     */
    @OnClick(R.id.btnRescan)
    void rescan(){
        animateProgressView();
        mStatus.setText(getText(R.string.scanning));
        Picasso.with(getApplicationContext()).load(R.drawable.ic_warning).into(mImgStatus);
        ValueAnimator animator = AnimationUtils.doAnimatorChangeColor(mSavedColor,
                getResources().getColor(R.color.yellowLight),
                1000,
                headerWrapper,
                navigation);
        animator.start();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(mVirusApps != null && mVirusApps.size() != 0) {
            int i = 0;
            int size = mVirusApps.size();
            while (i < size) {
                String pkgName = mVirusApps.get(i).getPackageName();
                if(!AppUtils.isPackageExisted(getApplicationContext(), pkgName)){
                    // Removal shifts the later entries down, so size shrinks and i steps back, and
                    // the i++ below checks the same index again. Example: with [a,b,c] and a gone,
                    // a is removed at index 0, i goes to -1 and then to 0, which now holds b.
                    mVirusApps.remove(i);
                    size--;
                    i--;
                }else{
                    // The first installed package that differs from the one recorded last time is
                    // stored and the method returns, leaving later entries unchecked until the
                    // next resume.
                    if(!pkgName.equals(mUninstallPkgName)){
                        mUninstallPkgName = pkgName;
                        return;
                    }
                }
                i++;
            }
        }else{
        // Reached only when the list was already empty on entry, so apps pruned to zero above get
        // this message on the following resume; setting mVirusApps to null afterwards keeps it
        // from showing twice.
        if(mVirusApps != null && mVirusApps.size() == 0){
                Snackbar.make(mRvScan, "Remove virus successful", Snackbar.LENGTH_LONG).show();
                mStatus.setText("SAFE");
                Picasso.with(getApplicationContext()).load(R.drawable.ic_shield).into(mImgStatus);
                ValueAnimator animator = AnimationUtils.doAnimatorChangeColor(mSavedColor,
                        getResources().getColor(R.color.blue),
                        1000,
                        headerWrapper,
                        navigation);
                animator.start();
                mVirusApps = null;
            }
        }
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.activity_scan_virus;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animateProgressView();
        // When no records are stored, a single placeholder row under this app's own package name
        // is shown instead.
        List<ActivityInfo> activityInfos = Dbhelper.getInstance(this).getAllActivities();
        if(activityInfos.size() == 0)
            activityInfos.add(new ActivityInfo("No activities found, everything is safe","" ,getPackageName(),"1.0", System.currentTimeMillis()));

        // The ads SDK is initialized before the banner request below is built and loaded.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        AdView adView = findViewById(R.id.adView_Scan);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        final AntivirusAdapter adapter = new AntivirusAdapter();
        adapter.changeDataSet(activityInfos);
        // The tap listener is set only when there is more than one row, so the single placeholder
        // row never opens details, and neither does a list holding just one real record.
        if(activityInfos.size() > 1) adapter.setOnClickListener(new AntivirusAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView.ViewHolder viewHolder, int position, float x, float y) {
                Intent intent = new Intent(getApplicationContext(), InfoDetailActivity.class);
                // The tapped record is passed under the R.string.extra key, which
                // InfoDetailActivity reads back in its onCreate.
                intent.putExtra(getString(R.string.extra),activityInfos.get(position));
                startActivity(intent);
            }
        });
        mRvScan.setLayoutManager(new LinearLayoutManager(this));
        mRvScan.setAdapter(adapter);
    }

    /**
     * Hides rescan while the shield runs; the listener runs once the scan hands back its list of
     * flagged apps.
     */
    private void animateProgressView() {
        mRescan.setVisibility(View.GONE);
        mProgressView.runAnimation(new ShieldViewGroup.ScanListener() {
            public void onScanComplete(List<App> list)  {
                ValueAnimator animator ;
                // Empty list: green header, green saved as mSavedColor, and a dialog that can only
                // be closed with its OK button because it is not cancelable.
                if (list.size() == 0) {
                    mStatus.setText("Safe");
                    Picasso.with(getApplicationContext()).load(R.drawable.ic_shield).into(mImgStatus);
                    animator = AnimationUtils.doAnimatorChangeColor(getResources().getColor(R.color.yellowLight),
                            getResources().getColor(R.color.green),
                            1000,
                            headerWrapper,
                            navigation);
                    mSavedColor = getResources().getColor(R.color.green);
                    AlertDialog.Builder adb = new AlertDialog.Builder(AntivirusScanActivity.this, R.style.MyDialogTheme);
                    adb.setMessage("Currently, no commercial spy products are detected on your device.");
                    adb.setCancelable(false);
                    adb.setTitle("Scan result");
                    adb.setIcon(R.drawable.img_antivirus3);
                    adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }});
                    // If showing the dialog throws, the exception is caught and ignored, so the
                    // animation start and the rescan button below still run.
                    try{
                        adb.create().show();
                    }catch (Exception t){
                        t.getMessage();
                    }
                }else{
                    // A fresh ArrayList lets the cast in the intent extra below succeed and keeps
                    // this list separate from the one passed in.
                    mVirusApps = new ArrayList<>();
                    mVirusApps.addAll(list);
                    mStatus.setText("AT RISK");
                    Picasso.with(getApplicationContext()).load(R.drawable.ic_warning).into(mImgStatus);
                    animator = AnimationUtils.doAnimatorChangeColor(getResources().getColor(R.color.yellowLight),
                            getResources().getColor(R.color.red),
                            1000,
                            headerWrapper,
                            navigation);
                    mSavedColor = getResources().getColor(R.color.red);
                    // FixVirusActivity opens only when the red fade ends, and only while
                    // mVirusApps still holds entries.
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if(mVirusApps.size() != 0) {
                                Intent intent = new Intent(getApplicationContext(), FixVirusActivity.class);
                                intent.putParcelableArrayListExtra(getString(R.string.extra), (ArrayList) mVirusApps);
                                startActivityForResult(intent, FIX_VIRUS_REQUEST_CODE);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
                // Both branches assign animator, so it is started here and rescan is shown again.
                animator.start();
                mRescan.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the scanning sound once the screen leaves the foreground.
        mProgressView.stopSoundScanning();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FixVirusActivity returns RESULT_OK after its last app is removed; its cancel button
        // finishes without setting a result, so the header stays as it is.
        if(requestCode == FIX_VIRUS_REQUEST_CODE && resultCode == RESULT_OK){
            mStatus.setText("SAFE");
            Picasso.with(getApplicationContext()).load(R.drawable.ic_shield).into(mImgStatus);
            ValueAnimator animator = AnimationUtils.doAnimatorChangeColor(getResources().getColor(R.color.yellowLight),
                    getResources().getColor(R.color.blue),
                    1000,
                    headerWrapper,
                    navigation);
            // Blue becomes the saved color, so a later rescan fades from blue.
            mSavedColor = getResources().getColor(R.color.blue);
            animator.start();
            mRescan.setVisibility(View.VISIBLE);
        }
    }
}
