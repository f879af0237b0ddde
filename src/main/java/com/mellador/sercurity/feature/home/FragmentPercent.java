package com.mellador.sercurity.feature.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.mellador.sercurity.R;
import com.mellador.sercurity.base.BaseFragment;
import com.mellador.sercurity.util.RamUtils;
import com.mellador.sercurity.util.SizeUtils;
import com.mellador.sercurity.util.StorageUtils;
import com.mellador.sercurity.widget.ArcProgressView;

/**
 * Shows storage and RAM usage as two arc gauges, recomputed every time the fragment resumes.
 */
public class FragmentPercent extends BaseFragment {
    private static final String TAG = "FragmentPercent";
    @Bind(R.id.arcProgressStorage)
    ArcProgressView arcStorage;
    @Bind(R.id.arcProgressRam)
    ArcProgressView arcRam;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_percent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On first display this runs here and again in onResume, so the gauges are computed twice.
        reloadRamStats();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "booost on resume");
        // The gauges are reset before reloading, so each resume starts again from the reset state.
        arcStorage.reset();
        arcRam.reset();
        reloadRamStats();

    }

    public void reloadRamStats() {
        long[] memorySize = StorageUtils.getMemoryStat(getActivity().getApplicationContext());
        long[] sdCardSize = StorageUtils.getSDCardStat();
        // Index 0 of both stat arrays is summed as the total. The percentage and the text below
        // both use index 2, the used bytes.
        long totalSize = memorySize[0] + sdCardSize[0];
        // For example, 30 over a total of 120 gives 0.25, which becomes 25 after the multiply. A
        // total of zero gives NaN or Infinity.
        double aValueStorage = (double) (memorySize[2] + sdCardSize[2]) / totalSize;
        aValueStorage = aValueStorage * 100;
        String usedText = SizeUtils.bytesToHuman(getActivity().getApplicationContext(), memorySize[2] + sdCardSize[2]);
        // Drops the last two characters of the formatted index-2 size and joins it to the
        // formatted total with "/". The formatted size must be at least two characters long, or
        // substring throws.
        String aTextTotal = usedText.substring(0, usedText.length() - 2) + "/" + SizeUtils.bytesToHuman(getActivity().getApplicationContext(), totalSize);
        long ram = RamUtils.getTotal(getActivity());
        double aValueRam = (double) RamUtils.getUsed(getActivity()) / ram;
        aValueRam *= 100;
        // The int cast truncates, so 25.9 shows as 25, and NaN becomes 0.
        arcStorage.setProgress((int) aValueStorage);
        arcStorage.setInfoText(aTextTotal);
        arcRam.setProgress((int) aValueRam);
    }
}
