/*
 * Lists the stored apps sorted by name, lets the user toggle a selection on each row, and
 * uninstalls the selected apps one at a time. The uninstall button copies the selected apps into a
 * queue and opens the system uninstall dialog for the first of them. Each time the activity
 * resumes from that dialog, onResume checks whether the last target is gone and, if so, drops it
 * from the list and the database. It then launches the next queued uninstall, so the queue empties
 * over repeated resume cycles.
 */
package com.mellador.sercurity.feature.appmanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.mellador.sercurity.feature.appmanager.adapter.AppManagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppManagerActivity extends BaseActivity {
    @Bind(R.id.rvAppManager)
    RecyclerView mRvAppManager;
    @Bind(R.id.titleBar)
    TextView mTitleBar;
    @Bind(R.id.adView) AdView mAdView;
    AppManagerAdapter adapter;
    @OnClick(R.id.btnUninstall) void uninstall(){
        // A fresh list replaces any queue left from an earlier press, so only the current
        // selection is uninstalled.
        selectedApp = new ArrayList<>();
        for (App app : apps) {
            if(app.isSelected()){
                selectedApp.add(app);
            }
        }
        startIntentUninstall();
    }

    @OnClick(R.id.imgBackNavigation) void back(){
        onBackPressed();
    }
    List<App> apps;
    /**
     * Queue of apps still to uninstall; startIntentUninstall takes apps from its front.
     */
    List<App> selectedApp;
    /**
     * The app whose uninstall dialog was launched last; onResume checks it against the installed
     * packages.
     */
    App appRemoved;
    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns from the uninstall dialog, the last target is removed from the
        // list and its stored rows only if it is really gone. A cancelled dialog leaves them.
        if (appRemoved != null) {
            if (!isPackageInstalled(this, appRemoved.getPackageName())) {
                apps.remove(appRemoved);
                adapter.notifyDataSetChanged();
                Dbhelper dbhelper = new Dbhelper(getApplicationContext());
                dbhelper.deleteApp(appRemoved.getPackageName());
                dbhelper.deleteAppActivities(appRemoved.getPackageName());
            }
        }
        // On the first resume selectedApp is still null, so nothing starts; after an uninstall
        // dialog, this starts the next one in the queue.
        startIntentUninstall();
    }

    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Succeeds only while the package is installed; NameNotFoundException means it is
            // gone, for example after the user confirmed the dialog.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void startIntentUninstall() {
        if (selectedApp != null && selectedApp.size() > 0) {
            appRemoved = selectedApp.get(0);
            Log.d("Zpackage", "" + appRemoved.getPackageName());
            Uri packageURI = Uri.parse("package:" + appRemoved.getPackageName());
            Intent uninstallIntent =
                    new Intent(Intent.ACTION_DELETE, packageURI);
            startActivity(uninstallIntent);
            // The head is removed after the dialog is started. With selected apps A and B, the
            // first call targets A and leaves B for the next resume.
            selectedApp.remove(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setText(getString(R.string.app_manager));
        MobileAds.initialize(this.getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        apps = Dbhelper.getInstance(getApplicationContext()).getAllAppInfo();
        for (App app : apps) {
            app.setSelected(false);
        }
        // String.compareTo is case-sensitive, so names starting with an uppercase letter sort
        // before lowercase ones, e.g. "Zoom" before "alarm".
        Collections.sort(apps, (o1, o2) -> o1.getmAppName().compareTo(o2.getmAppName()));
        adapter = new AppManagerAdapter();
        adapter.changeDataSet(apps);
        adapter.setOnClickListener(position -> {
            App app = apps.get(position);
            // Each tap flips the row's selection and redraws the whole list.
            app.setSelected(!app.isSelected());
            adapter.notifyDataSetChanged();
        });
        mRvAppManager.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRvAppManager.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_app_manager;
    }
}
