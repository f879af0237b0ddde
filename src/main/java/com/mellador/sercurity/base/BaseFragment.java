/*
 * Base fragment that inflates the layout a subclass names and binds its annotated views with
 * ButterKnife. It also offers a helper that opens another activity. A layout id of zero leaves
 * view creation to the default Fragment behaviour.
 */
package com.mellador.sercurity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutRes = getLayoutRes();
        if (layoutRes != 0) {
            // The container supplies layout parameters only; attachToRoot is false because the
            // fragment manager attaches the view itself.
            View view = inflater.inflate(layoutRes,container,false);
            ButterKnife.bind(this,view);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract int getLayoutRes();

    /**
     * Call this only while the fragment is attached, since the intent is built from getActivity().
     */
    protected void goToActivity(Class<?> subActivity){
        Intent intent = new Intent(getActivity(),subActivity);
        startActivity(intent);
    }
}
