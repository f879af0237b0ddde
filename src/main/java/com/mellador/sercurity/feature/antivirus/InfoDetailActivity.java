/*
 * Shows one stored activity record: the app's name, icon, version, the record's time as a date,
 * and the labels of the permissions the app requests. Open launches the app if it has a launcher
 * entry, and uninstall asks the system to remove it. mUninstallAsked links that request to
 * onResume, which deletes the package's stored rows once the package is gone.
 */
package com.mellador.sercurity.feature.antivirus;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mellador.sercurity.R;
import com.mellador.sercurity.base.BaseActivity;
import com.mellador.sercurity.data.dbhelper.Dbhelper;
import com.mellador.sercurity.feature.antivirus.model.ActivityInfo;
import com.mellador.sercurity.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoDetailActivity extends BaseActivity {
    @Bind(R.id.imgAppIcon) ImageView mImgIcon;
    @Bind(R.id.txtAppName) TextView mAppName;
    @Bind(R.id.txtAppStatus) TextView mAppStatus;
    @Bind(R.id.txtVersion) TextView mAppVer;
    @Bind(R.id.txtUpdateDate) TextView mUpdateDate;
    @Bind(R.id.txtPermission) TextView mTextPermission;
    @Bind(R.id.titleBar) TextView mTitleBar;
    /**
     * Record from the intent, set in onCreate before any button can be tapped.
     */
    ActivityInfo mInfo;
    /**
     * Set after the first uninstall request and never reset, so every later resume checks whether
     * the package still exists.
     */
    boolean mUninstallAsked;
    @OnClick(R.id.imgBackNavigation)
    void back(){
        onBackPressed();
    }

    @OnClick(R.id.btnOpen)
    void openApp(){
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(mInfo.getPkgName());
        // Apps without a launcher activity have no launch intent
        if (launchIntent != null) {
            startActivity(launchIntent);
        }
    }
    @OnClick(R.id.btnUninstall)
    void uninstall(){
        // startActivity returns at once, so the stored rows for this package are deleted in
        // onResume, once the uninstall outcome is known.
        Uri uri = Uri.parse("package:" + mInfo.getPkgName());
        Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE", uri);
        startActivity(intent);
        mUninstallAsked = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cancelled uninstall leaves the app installed and its rows stored.
        if (mUninstallAsked && !AppUtils.isPackageExisted(this, mInfo.getPkgName())) {
            new Dbhelper(getApplicationContext()).deleteAppActivities(mInfo.getPkgName());
        }
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Callers must pass an ActivityInfo under R.string.extra, as AntivirusScanActivity does
        // when a row is tapped.
        mInfo = getIntent().getParcelableExtra(getString(R.string.extra));
        mAppName.setText(mInfo.getAppName(this));
        mAppStatus.setText("Safe");
        mImgIcon.setImageDrawable(mInfo.getActivityIcon(this));
        mAppVer.setText(String.format("Version: %s", mInfo.getVersionName()));
        // Formats the stored millisecond time as year/month/day in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        mUpdateDate.setText(String.format("Updated: %s", sdf.format(new Date(mInfo.getTime()))));
        viewAppPermission(mInfo.getPkgName());
        mTextPermission.setMovementMethod(new ScrollingMovementMethod());
        mTitleBar.setText("Details");
    }
    /**
     * Joins one line per requested permission into mTextPermission, each line being "+ " plus the
     * permission's label; the scrolling movement method set in onCreate lets long lists scroll.
     */
    private void viewAppPermission(String installedPackage) {

        String permission = "";

        try {

            PackageManager pm = getPackageManager();
            int flags = PackageManager.GET_PERMISSIONS;

            PackageInfo packageInfo = pm.getPackageInfo(
                    installedPackage, flags);

            String[] requestedPermissions = packageInfo.requestedPermissions;

            // requestedPermissions is null when the app requests nothing, which leaves the text
            // empty.
            if (requestedPermissions != null) {
                for (int i = 0; i < requestedPermissions.length; i++) {

                    permission = permission + loadLabel(pm, requestedPermissions[i]);
                }
            }
            mTextPermission.setText(permission);

        } catch (PackageManager.NameNotFoundException e) {

            // If the package is not installed, setText is skipped and the view keeps its layout
            // text.
            e.printStackTrace();

        }

    }

    private String loadLabel(PackageManager pm, String permission) {

        String label = "";

        try {

            // A permission the system has no info for yields an empty label, so it adds no line;
            // for example, three requested permissions with one unknown give two lines.
            PermissionInfo permissionInfo = pm.getPermissionInfo(permission, 0);
            label =  "+ " + permissionInfo.loadLabel(pm).toString() + "\n";

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }

        return label;

    }

}
