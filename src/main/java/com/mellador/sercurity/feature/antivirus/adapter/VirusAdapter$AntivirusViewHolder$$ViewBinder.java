/*
 * Attaches the four view fields of the virus row holder to views in its layout, and detaches them
 * again. bind finds each required id, failing with the quoted field name when the layout lacks it,
 * and casts the view to the field's type. tvAppName feeds tvTitle. unbind sets the same fields to
 * null.
 */
package com.mellador.sercurity.feature.antivirus.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellador.sercurity.R;

public class VirusAdapter$AntivirusViewHolder$$ViewBinder<T extends VirusAdapter.AntivirusViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgDrawable, "field 'imgApp'");
    target.imgApp = finder.castView(view, R.id.imgDrawable, "field 'imgApp'");
    view = finder.findRequiredView(source, R.id.tvAppName, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvAppName, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btnFixNow, "field 'btnFixNow'");
    // btnFixNow is the view VirusAdapter attaches its tap handler to, so it must exist in
    // item_virus_list.
    target.btnFixNow = finder.castView(view, R.id.btnFixNow, "field 'btnFixNow'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.imgApp = null;
    target.tvTitle = null;
    target.btnFixNow = null;
    target.container = null;
  }
}
