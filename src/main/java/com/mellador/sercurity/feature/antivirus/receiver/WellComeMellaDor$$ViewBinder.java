package com.mellador.sercurity.feature.antivirus.receiver;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ldoublem.loadingviewlib.view.LVGearsTwo;
import com.mellador.sercurity.R;

/**
 * Binds views by id. findRequiredView fails if the layout lacks either id, and the quoted field
 * names must match the fields in WellComeMellaDor.
 */
public class WellComeMellaDor$$ViewBinder<T extends WellComeMellaDor> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progressBarLarge, "field 'progressBarLarge'");
        target.progressBarLarge = finder.castView(view, R.id.progressBarLarge, "field 'progressBarLarge'");
        view = finder.findRequiredView(source, R.id.lv_ringp, "field 'lv_ringp'");
        target.lv_ringp = finder.castView(view, R.id.lv_ringp, "field 'lv_ringp'");
    }

    /**
     * Clears the view references so the activity stops holding its views after teardown.
     */
    @Override public void unbind(T target) {
        target.progressBarLarge = null;
        target.lv_ringp = null;
    }
}
