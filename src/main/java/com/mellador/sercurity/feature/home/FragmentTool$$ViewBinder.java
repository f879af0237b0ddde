/*
 * Connects FragmentTool to its layout: four views are looked up by id and cast into the fragment's
 * fields, and a click on the sound button calls toggleSound. A missing id makes findRequiredView
 * throw, with the field or method named in its message.
 */
package com.mellador.sercurity.feature.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellador.sercurity.R;

public class FragmentTool$$ViewBinder<T extends FragmentTool> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switchSoundScanning, "field 'swSound'");
    target.swSound = finder.castView(view, R.id.switchSoundScanning, "field 'swSound'");
    view = finder.findRequiredView(source, R.id.adView_Tool, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView_Tool, "field 'mAdView'");
    view = finder.findRequiredView(source, R.id.ln_About, "field 'ln_About'");
    target.ln_About = finder.castView(view, R.id.ln_About, "field 'ln_About'");
    view = finder.findRequiredView(source, R.id.ln_Privacy_Policy, "field 'ln_Privacy_Policy'");
    target.ln_Privacy_Policy = finder.castView(view, R.id.ln_Privacy_Policy, "field 'ln_Privacy_Policy'");
    view = finder.findRequiredView(source, R.id.btnSoundVirus, "method 'toggleSound'");
    // The debouncing listener ignores clicks that follow one another within the same frame, so a
    // rapid double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleSound();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays set on the button view.
   */
  @Override public void unbind(T target) {
    target.swSound = null;
    target.mAdView = null;
    target.ln_About = null;
    target.ln_Privacy_Policy = null;
  }
}
