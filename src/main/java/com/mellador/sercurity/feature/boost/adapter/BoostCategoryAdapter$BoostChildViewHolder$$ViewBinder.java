/*
 * Finds the six views of a boost child row and stores them in the holder's fields, then nulls
 * those fields on unbind. Several field names differ from their view IDs: imgApp comes from
 * R.id.imgDrawable, tvTitle from R.id.tvItemName and tvSubTitle from R.id.tvGuide.
 */
package com.mellador.sercurity.feature.boost.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mellador.sercurity.R;

public class BoostCategoryAdapter$BoostChildViewHolder$$ViewBinder<T extends BoostCategoryAdapter.BoostChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the row layout has no view with this ID, so an ID renamed in the
    // layout has to be renamed here as well.
    view = finder.findRequiredView(source, R.id.imgDrawable, "field 'imgApp'");
    target.imgApp = finder.castView(view, R.id.imgDrawable, "field 'imgApp'");
    view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvItemName, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvGuide, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tvGuide, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.tvSize, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tvSize, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Drops every view reference so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgApp = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvSize = null;
    target.mCheckBox = null;
    target.container = null;
  }
}
