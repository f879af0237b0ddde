/*
 * Lists App entries flagged as threats in a RecyclerView using item_virus_list rows. changeDataSet
 * adopts the caller's list, unlike the copy kept by the other adapter. onBindViewHolder fills each
 * row through the holder's bind and sends taps on the row's fix button, not the whole row, to the
 * listener from setOnClickListener. bind loads the package icon through
 * ActivityInfo.getFullResIcon. It takes the title from a fixed table keyed by package name,
 * falling back to the App's own name.
 */
package com.mellador.sercurity.feature.antivirus.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mellador.sercurity.R;
import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.feature.antivirus.model.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class VirusAdapter extends RecyclerView.Adapter<VirusAdapter.AntivirusViewHolder> {
    private OnItemClickListener onItemClickListener;
    private View.OnClickListener mCallback;
    /**
     * After changeDataSet this is the caller's list, so the caller and the adapter share one list.
     */
    private List<App> mData;

    public VirusAdapter() {
        mData = new ArrayList<>();
    }

    public void setOnClickListener(OnItemClickListener mCallback) {
        onItemClickListener = mCallback;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The previous list is emptied, unless it is the one passed again, then the caller's list is
     * held directly instead of copied. Later edits the caller makes to that list change what is
     * shown.
     */
    public void changeDataSet(List<App> data) {
        if (data != null) {
            // Compared by identity: if data is the list already held, clearing it first would wipe
            // the very rows being adopted. Clearing a different old list also empties it for
            // anyone else still holding it.
            if (mData != data) mData.clear();
            mData = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null only on an empty list; a position past the end throws from List.get.
     */
    public App getItem(int position) {
        if (mData.size() > 0) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public AntivirusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virus_list, parent, false);
        return new AntivirusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AntivirusViewHolder holder, final int position) {
        holder.bind(getItem(position));
        // Only the fix button triggers the listener. The position is fixed at bind time, and x and
        // y are always 0.
        holder.btnFixNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(holder, position, 0, 0);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView.ViewHolder viewHolder, int position, float x, float y);
    }

    public class AntivirusViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imgDrawable)
        ImageView imgApp;
        @Bind(R.id.tvAppName)
        TextView tvTitle;
        @Bind(R.id.btnFixNow)
        Button btnFixNow;
        @Bind(R.id.container)
        ViewGroup container;
        private Context mContext;

        /**
         * ButterKnife fills the annotated fields here, so bind can use them.
         */
        public AntivirusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }

        public void bind(App a) {
            try {
                // getFullResIcon throws when the package cannot be found.
                imgApp.setImageDrawable(ActivityInfo.getFullResIcon(mContext, a.getPackageName()));
            } catch (PackageManager.NameNotFoundException e) {
                // Clearing the image keeps a recycled row from showing the previous app's icon.
                imgApp.setImageDrawable(null);
                e.printStackTrace();
            }
            // Writes each bound package name to the debug log under this tag.
            Log.d("Zpackage", a.getPackageName());
            // Checked in order with case-sensitive equals, and the first match sets the title. The
            // table covers every package in ServerApi's built-in list plus "com.secondclone". The
            // titles come from here, not from the names stored with that list, and a few differ in
            // spelling or wording. Any other package uses getAppName with the row's context.
            if (a.getPackageName().equals("com.systemservice"))
                tvTitle.setText("TheTruthSpy");
            else if (a.getPackageName().equals("com.secondclone"))
                tvTitle.setText("SecondClone");
            else if (a.getPackageName().equals("com.spyzee"))
                tvTitle.setText("Spyzie");
            else if (a.getPackageName().equals("com.kimali.bhirod"))
                tvTitle.setText("Mspy");
            else if (a.getPackageName().equals("com.hellospy.system"))
                tvTitle.setText("HelloSpy");
            else if (a.getPackageName().equals("com.android.core.mnto"))
                tvTitle.setText("SpyBubble");
            else if (a.getPackageName().equals("com.mtf.d"))
                tvTitle.setText("Mobile-tracker-free");
            else if (a.getPackageName().equals("com.yurpdpvxnybmlgh"))
                tvTitle.setText("Spyhuman");
            else if (a.getPackageName().equals("com.highstermob.main"))
                tvTitle.setText("Highter Mobile");
            else if (a.getPackageName().equals("com.hn.coopersoft.mobilespy"))
                tvTitle.setText("MobileSpy");
            else if (a.getPackageName().equals("com.android.PhoneSheriff.core"))
                tvTitle.setText("PhoneSheriff");
            else if (a.getPackageName().equals("com.Employee"))
                tvTitle.setText("Employee Work Spy");
            else if (a.getPackageName().equals("com.android.xnx"))
                tvTitle.setText("Family Tracker");
            else if (a.getPackageName().equals("com.mcouple"))
                tvTitle.setText("Mcouple");
            else if (a.getPackageName().equals("com.coopersoft.mobilespy"))
                tvTitle.setText("ZealSpy");
            else if (a.getPackageName().equals("com.HoverWatch.system"))
                tvTitle.setText("HoverWatch");
            else if (a.getPackageName().equals("com.nn.SpyBubble"))
                tvTitle.setText("SpyBubble");
            else if (a.getPackageName().equals("com.smstrack.core"))
                tvTitle.setText("SMS Track");
            else if (a.getPackageName().equals("com.android.track"))
                tvTitle.setText("Track Employees");
            else if (a.getPackageName().equals("com.android.xnspy"))
                tvTitle.setText("XNSpy");
            else if (a.getPackageName().equals("com.littlespy.admind"))
                tvTitle.setText("LittleSpy");
            else if (a.getPackageName().equals("com.mobilespy"))
                tvTitle.setText("MobileSpy");
            else if (a.getPackageName().equals("com.sms.core.system"))
                tvTitle.setText("SMS Tracker");
            else tvTitle.setText(a.getAppName(mContext));
        }
    }
}
