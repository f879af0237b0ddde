/*
 * Looks up six required views in an inflated app row by resource id and stores each one, cast to
 * its declared type, in the matching field of the view holder. The binder runs once when the
 * holder is built, and unbind clears the fields again. Field names differ from the ids, e.g.
 * imgApp comes from imgDrawable and tvSubTitle from tvGuide.
 */
package com.mellador.sercurity.feature.appmanager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellador.sercurity.R;

public class AppManagerAdapter$AntivirusViewHolder$$ViewBinder<T extends AppManagerAdapter.AntivirusViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here rather than leaving a
   * null field for bind() to hit later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Clears exactly the six fields bind() filled.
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
