/*
 * Attaches the five view fields of the antivirus row holder to views in its row layout, and
 * detaches them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field name when the layout lacks that id. It then casts the view to the field's type. The ids
 * differ from the field names: imgDrawable fills imgApp, tvItemName fills tvTitle and tvGuide
 * fills tvSubTitle. unbind sets the same five fields to null so the holder no longer references
 * its views.
 */
package com.mellador.sercurity.feature.antivirus.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellador.sercurity.R;

public class AntivirusAdapter$AntivirusViewHolder$$ViewBinder<T extends AntivirusAdapter.AntivirusViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgDrawable, "field 'imgApp'");
    // castView converts to the declared field type; a view of an incompatible class fails here,
    // reported under the quoted field name.
    target.imgApp = finder.castView(view, R.id.imgDrawable, "field 'imgApp'");
    view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvItemName, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvGuide, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tvGuide, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.imgApp = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvTime = null;
    target.container = null;
  }
}
