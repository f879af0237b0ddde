/*
 * Binds the scan screen's views to AntivirusScanActivity fields and connects two click handlers.
 * bind looks up each required view by id, casts it into the matching field, and wraps the rescan
 * and back buttons in debouncing listeners that call the activity's methods. unbind clears the
 * same seven fields that bind filled.
 */
package com.mellador.sercurity.feature.antivirus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellador.sercurity.R;
import com.mellador.sercurity.widget.ShieldViewGroup;

public class AntivirusScanActivity$$ViewBinder<T extends AntivirusScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, and
    // castView does the same when the view has the wrong type, so the layout must contain every id
    // used below.
    view = finder.findRequiredView(source, R.id.shieldViewGroup, "field 'mProgressView'");
    target.mProgressView = finder.castView(view, R.id.shieldViewGroup, "field 'mProgressView'");
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.txtStatus, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.imgStatus, "field 'mImgStatus'");
    target.mImgStatus = finder.castView(view, R.id.imgStatus, "field 'mImgStatus'");
    view = finder.findRequiredView(source, R.id.headerWrapper, "field 'headerWrapper'");
    target.headerWrapper = finder.castView(view, R.id.headerWrapper, "field 'headerWrapper'");
    view = finder.findRequiredView(source, R.id.llNavigation, "field 'navigation'");
    target.navigation = finder.castView(view, R.id.llNavigation, "field 'navigation'");
    // btnRescan both fills mRescan and receives the rescan click handler, which is why its
    // description names a field and a method.
    view = finder.findRequiredView(source, R.id.btnRescan, "field 'mRescan' and method 'rescan'");
    target.mRescan = finder.castView(view, R.id.btnRescan, "field 'mRescan'");
    // DebouncingOnClickListener drops repeat taps that come in quick succession before it hands
    // the click on to rescan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rescan();
      }
    });
    view = finder.findRequiredView(source, R.id.rvScanVirus, "field 'mRvScan'");
    target.mRvScan = finder.castView(view, R.id.rvScanVirus, "field 'mRvScan'");
    // The back arrow gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgBackNavigation, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulls the fields that bind set; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mProgressView = null;
    target.mStatus = null;
    target.mImgStatus = null;
    target.headerWrapper = null;
    target.navigation = null;
    target.mRescan = null;
    target.mRvScan = null;
  }
}
