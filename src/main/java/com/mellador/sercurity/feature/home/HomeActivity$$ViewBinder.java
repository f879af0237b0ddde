/*
 * Binds HomeActivity's pager and tab layout by id into its fields and nulls them on unbind.
 * findRequiredView throws when either id is absent from the layout.
 */
package com.mellador.sercurity.feature.home;

import android.view.View;

import butterknife.ButterKnife;

import com.mellador.sercurity.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpHome, "field 'mHomePager'");
    target.mHomePager = finder.castView(view, R.id.vpHome, "field 'mHomePager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
  }

  @Override public void unbind(T target) {
    target.mHomePager = null;
    target.mTabLayout = null;
  }
}
