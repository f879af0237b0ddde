/*
 * Fragment on BaseFragment whose only override returns 0 as its layout resource.
 */
package com.mellador.sercurity.feature.boost;

import com.mellador.sercurity.base.BaseFragment;

public class FragmentBoostScan extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return 0;
    }
}
