/*
 * Binds FragmentHome's seven views and routes taps on the four feature tiles to its click methods.
 * unbind nulls the fields but does not remove the click listeners from the views.
 */
package com.mellador.sercurity.feature.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellador.sercurity.R;

public class FragmentHome$$ViewBinder<T extends FragmentHome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, so a missing llJunk reports both bindings
    // in the error.
    view = finder.findRequiredView(source, R.id.llJunk, "field 'mLayoutJunk' and method 'onClickJunk'");
    target.mLayoutJunk = finder.castView(view, R.id.llJunk, "field 'mLayoutJunk'");
    // ButterKnife's debouncing listener drops a second tap that arrives before the first is
    // handled, so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickJunk();
      }
    });
    view = finder.findRequiredView(source, R.id.llBoost, "field 'mLayoutBoost' and method 'onClickBoost'");
    target.mLayoutBoost = finder.castView(view, R.id.llBoost, "field 'mLayoutBoost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBoost();
      }
    });
    view = finder.findRequiredView(source, R.id.llAntivirus, "field 'mLayoutAntivirus' and method 'onClickAntivirus'");
    target.mLayoutAntivirus = finder.castView(view, R.id.llAntivirus, "field 'mLayoutAntivirus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAntivirus();
      }
    });
    view = finder.findRequiredView(source, R.id.llApp, "field 'mLayoutApp' and method 'onClickAppManager'");
    target.mLayoutApp = finder.castView(view, R.id.llApp, "field 'mLayoutApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAppManager();
      }
    });
    // The pager, title and ad views are only stored and get no listeners.
    view = finder.findRequiredView(source, R.id.vpClean, "field 'vpClean'");
    target.vpClean = finder.castView(view, R.id.vpClean, "field 'vpClean'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'textTitleBar'");
    target.textTitleBar = finder.castView(view, R.id.titleBar, "field 'textTitleBar'");
    view = finder.findRequiredView(source, R.id.adViewHome, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adViewHome, "field 'mAdView'");
  }

  /**
   * Clears only the view references.
   */
  @Override public void unbind(T target) {
    target.mLayoutJunk = null;
    target.mLayoutBoost = null;
    target.mLayoutAntivirus = null;
    target.mLayoutApp = null;
    target.vpClean = null;
    target.textTitleBar = null;
    target.mAdView = null;
  }
}
