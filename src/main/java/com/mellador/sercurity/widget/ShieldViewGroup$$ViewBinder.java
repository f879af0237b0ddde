/*
 * Connects a ShieldViewGroup to its child views through ButterKnife. bind finds each of four
 * required views by id in the source, casts it to the field's type and assigns it; unbind clears
 * the same four fields.
 */
package com.mellador.sercurity.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellador.sercurity.R;

public class ShieldViewGroup$$ViewBinder<T extends ShieldViewGroup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error ButterKnife raises when the id is missing or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.shieldView, "field 'mShieldView'");
    target.mShieldView = (ShieldProgressView) finder.castView(view, R.id.shieldView, "field 'mShieldView'");
    view = finder.findRequiredView(source, R.id.txtPercent, "field 'mPercent'");
    target.mPercent = (TextView) finder.castView(view, R.id.txtPercent, "field 'mPercent'");
    view = finder.findRequiredView(source, R.id.txtState, "field 'mState'");
    target.mState = (TextView) finder.castView(view, R.id.txtState, "field 'mState'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel'");
    target.mBtnCancel = (Button) finder.castView(view, R.id.btnCancel, "field 'mBtnCancel'");
  }

  @Override
  public void unbind(T target) {
    target.mShieldView = null;
    target.mPercent = null;
    target.mState = null;
    target.mBtnCancel = null;
  }
}
