/*
 * Binds FixVirusActivity's list and status text by id and connects the cancel button to cancel()
 * through a debouncing listener; unbind clears the two fields again.
 */
package com.mellador.sercurity.feature.antivirus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellador.sercurity.R;

public class FixVirusActivity$$ViewBinder<T extends FixVirusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvVirus, "field 'mRvVirus'");
    target.mRvVirus = finder.castView(view, R.id.rvVirus, "field 'mRvVirus'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tvStatus, "field 'mTvStatus'");
    // The cancel button gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRvVirus = null;
    target.mTvStatus = null;
  }
}
