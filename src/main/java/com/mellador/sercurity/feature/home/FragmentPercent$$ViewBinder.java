/*
 * Binds FragmentPercent's two arc progress views from the inflated layout into its fields, and
 * clears them on unbind. findRequiredView throws if either id is absent, and castView throws if
 * the view does not match the field's type.
 */
package com.mellador.sercurity.feature.home;

import android.view.View;

import butterknife.ButterKnife;

import com.mellador.sercurity.R;

public class FragmentPercent$$ViewBinder<T extends FragmentPercent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arcProgressStorage, "field 'arcStorage'");
    target.arcStorage = finder.castView(view, R.id.arcProgressStorage, "field 'arcStorage'");
    view = finder.findRequiredView(source, R.id.arcProgressRam, "field 'arcRam'");
    target.arcRam = finder.castView(view, R.id.arcProgressRam, "field 'arcRam'");
  }

  @Override public void unbind(T target) {
    target.arcStorage = null;
    target.arcRam = null;
  }
}
