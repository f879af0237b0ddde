/*
 * Wires AppManagerActivity's layout to its fields and click handlers. Three views are cast into
 * fields, and the uninstall button and back arrow get debouncing listeners that call the
 * activity's uninstall and back methods. Every id must exist in the layout, because
 * findRequiredView fails otherwise.
 */
package com.mellador.sercurity.feature.appmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.mellador.sercurity.R;

public class AppManagerActivity$$ViewBinder<T extends AppManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvAppManager, "field 'mRvAppManager'");
    target.mRvAppManager = finder.castView(view, R.id.rvAppManager, "field 'mRvAppManager'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
    view = finder.findRequiredView(source, R.id.btnUninstall, "method 'uninstall'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run uninstall twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.uninstall();
      }
    });
    view = finder.findRequiredView(source, R.id.imgBackNavigation, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mRvAppManager = null;
    target.mTitleBar = null;
    target.mAdView = null;
  }
}
