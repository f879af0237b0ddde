/*
 * Connects BoostOptimalActivity's view fields and click handlers to views looked up by id in a
 * source. bind finds each required view, casts it into the matching field on the target, and sets
 * debouncing click listeners on the boost and back views that call target.boost() and
 * target.clickBack(). unbind nulls the five view fields but does not remove those listeners.
 */
package com.mellador.sercurity.feature.boost;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.mellador.sercurity.R;
import com.mellador.sercurity.widget.FlexibleTextView;

public class BoostOptimalActivity$$ViewBinder<T extends BoostOptimalActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.txtStatus, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.txtRam, "field 'mTvRamStats'");
    target.mTvRamStats = finder.castView(view, R.id.txtRam, "field 'mTvRamStats'");
      view = finder.findRequiredView(source, R.id.rvRunningApps, "field 'mRvRunningApps'");
      target.mRvRunningApps = finder.castView(view, R.id.rvRunningApps, "field 'mRvRunningApps'");
    view = finder.findRequiredView(source, R.id.llNavigation, "field 'mAnimatedBgView'");
    target.mAnimatedBgView = finder.castView(view, R.id.llNavigation, "field 'mAnimatedBgView'");
    view = finder.findRequiredView(source, R.id.adView_Boost, "field 'mAdView1'");
    target.mAdView1 = finder.castView(view, R.id.adView_Boost, "field 'mAdView1'");
    view = finder.findRequiredView(source, R.id.btnBoost, "method 'boost'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread post, so a fast double tap starts boost once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.boost();
        }
      });
    view = finder.findRequiredView(source, R.id.imgBackNavigation, "method 'clickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickBack();
        }
      });
  }

  /**
   * Only the fields are cleared here; the listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTvStatus = null;
    target.mTvRamStats = null;
      target.mRvRunningApps = null;
    target.mAnimatedBgView = null;
    target.mAdView1 = null;
  }
}
