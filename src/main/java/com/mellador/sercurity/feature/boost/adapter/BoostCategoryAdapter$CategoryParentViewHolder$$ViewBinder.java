/*
 * Finds the category header's only view, R.id.txtTitle, and stores it in the holder's tvName
 * field, then clears it on unbind; the lookup fails if the header layout has no txtTitle.
 */
package com.mellador.sercurity.feature.boost.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mellador.sercurity.R;

public class BoostCategoryAdapter$CategoryParentViewHolder$$ViewBinder<T extends BoostCategoryAdapter.CategoryParentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.txtTitle, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
