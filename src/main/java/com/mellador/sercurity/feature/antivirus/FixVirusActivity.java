/*
 * Lists the apps flagged by a scan and starts an uninstall for whichever one is tapped. The tapped
 * package name is kept in pkgName, and onResume drops that app from the shared list once it is no
 * longer installed, refreshing the adapter. When the list becomes empty, the screen finishes with
 * RESULT_OK, which the scan screen takes as every app removed.
 */
package com.mellador.sercurity.feature.antivirus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mellador.sercurity.R;
import com.mellador.sercurity.base.BaseActivity;
import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.feature.antivirus.adapter.VirusAdapter;
import com.mellador.sercurity.util.AppUtils;

import java.util.ArrayList;

public class FixVirusActivity extends BaseActivity {
    @Bind(R.id.rvVirus) RecyclerView mRvVirus;
    @Bind(R.id.tvStatus) TextView mTvStatus;
    VirusAdapter adapter;
    /**
     * Flagged apps read from the intent; the adapter shows this same list, so removals appear
     * after notifyDataSetChanged.
     */
    ArrayList<App> apps;
    /**
     * Package last sent to uninstall; null until the first tap.
     */
    private String pkgName;

    @OnClick(R.id.btnCancel)
    void cancel(){
        finish();
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fix_virus;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must pass an ArrayList of App under R.string.extra, as AntivirusScanActivity
        // does.
        apps = getIntent().getParcelableArrayListExtra(getString(R.string.extra));
        mTvStatus.setText("We found "+apps.size()+" malware on your devices. Fix it now!!!");
        adapter = new VirusAdapter();
        adapter.changeDataSet(apps);
        adapter.setOnClickListener(new VirusAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView.ViewHolder viewHolder, int position, float x, float y) {
                App app = apps.get(position);
                pkgName = app.getPackageName();
                // Uninstalling runs outside this screen; its outcome is checked in onResume when
                // the user comes back.
                AppUtils.startIntentUninstall(getApplicationContext(), app.getPackageName());
            }
        });
        mRvVirus.setLayoutManager(new LinearLayoutManager(this));
        mRvVirus.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pkgName stays set after a removal. Later resumes search again for the same name, find no
        // match and change nothing. A cancelled uninstall leaves the app installed and listed.
        if(pkgName != null){
            App current = new App(pkgName,"");
            // Drop the app last sent to uninstall from the list once it is really gone
            if(apps.contains(current) && !AppUtils.isPackageExisted(this, pkgName)){
                // contains and remove find the entry through App.equals, since current is a new
                // object built only from the name.
                apps.remove(current);
                if(apps.size() == 0) {
                    // RESULT_OK tells AntivirusScanActivity to show the safe state.
                    setResult(RESULT_OK);
                    finish();
                }else{
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
