/*
 * Binds the detail screen's seven views to InfoDetailActivity fields and connects the back, open
 * and uninstall buttons to their methods through debouncing listeners, which drop repeat taps that
 * come in quick succession. findRequiredView and castView fail with the quoted description when an
 * id is missing or a view has the wrong type, so the layout must contain them all. unbind clears
 * only the seven fields, because the three buttons are bound by listener alone.
 */
package com.mellador.sercurity.feature.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellador.sercurity.R;

public class InfoDetailActivity$$ViewBinder<T extends InfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgAppIcon, "field 'mImgIcon'");
    target.mImgIcon = finder.castView(view, R.id.imgAppIcon, "field 'mImgIcon'");
    view = finder.findRequiredView(source, R.id.txtAppName, "field 'mAppName'");
    target.mAppName = finder.castView(view, R.id.txtAppName, "field 'mAppName'");
    view = finder.findRequiredView(source, R.id.txtAppStatus, "field 'mAppStatus'");
    target.mAppStatus = finder.castView(view, R.id.txtAppStatus, "field 'mAppStatus'");
    view = finder.findRequiredView(source, R.id.txtVersion, "field 'mAppVer'");
    target.mAppVer = finder.castView(view, R.id.txtVersion, "field 'mAppVer'");
    view = finder.findRequiredView(source, R.id.txtUpdateDate, "field 'mUpdateDate'");
    target.mUpdateDate = finder.castView(view, R.id.txtUpdateDate, "field 'mUpdateDate'");
    view = finder.findRequiredView(source, R.id.txtPermission, "field 'mTextPermission'");
    target.mTextPermission = finder.castView(view, R.id.txtPermission, "field 'mTextPermission'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    // Back, open and uninstall have no fields and exist here only as click targets.
    view = finder.findRequiredView(source, R.id.imgBackNavigation, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btnOpen, "method 'openApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openApp();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUninstall, "method 'uninstall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uninstall();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImgIcon = null;
    target.mAppName = null;
    target.mAppStatus = null;
    target.mAppVer = null;
    target.mUpdateDate = null;
    target.mTextPermission = null;
    target.mTitleBar = null;
  }
}
