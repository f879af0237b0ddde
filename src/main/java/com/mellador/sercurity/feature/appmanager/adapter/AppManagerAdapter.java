/*
 * Feeds a RecyclerView with App entries. Each row shows the app's icon, name, install date and
 * selection state. changeDataSet swaps in a new list and redraws. Every bind fills a holder from
 * getItem and attaches a click handler to the row container. That handler reports the bound
 * position to the OnItemClickListener set through setOnClickListener. Missing icons are fetched in
 * the background by LoadImgTask and cached on the App itself.
 */
package com.mellador.sercurity.feature.appmanager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mellador.sercurity.R;
import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppManagerAdapter extends RecyclerView.Adapter<AppManagerAdapter.AntivirusViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is zero until changeDataSet supplies data.
     */
    private List<App> mData = new ArrayList<>();

    private OnItemClickListener mCallback;

    public void setOnClickListener(OnItemClickListener callback) {
        this.mCallback = callback;
    }

    /**
     * A null list is ignored and keeps the current rows. Otherwise the adapter keeps the caller's
     * list itself and refreshes every row.
     */
    public void changeDataSet(List<App> data) {
        if (data != null) {
            mData.clear();
            mData = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null only when the list is empty. An out-of-range position on a non-empty list still
     * throws from List.get.
     */
    public App getItem(int pos) {
        return mData.size() > 0 ? mData.get(pos) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public AntivirusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_app_manager, parent, false);
        return new AntivirusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AntivirusViewHolder holder, final int position) {
        holder.bind(getItem(position));
        // A fresh listener is installed on each bind. It reports the position captured at bind
        // time and checks mCallback at click time, so a listener set later still receives clicks.
        holder.setOnClickCallback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onItemClick(position);
                }
            }
        });
    }

    public class AntivirusViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imgDrawable)
        ImageView imgApp;
        @Bind(R.id.tvItemName)
        TextView tvTitle;
        @Bind(R.id.tvGuide)
        TextView tvSubTitle;
        @Bind(R.id.tvSize)
        TextView tvSize;
        @Bind(R.id.checkbox)
        CheckBox mCheckBox;
        @Bind(R.id.container)
        ViewGroup container;

        private Context mContext;
        private SimpleDateFormat mSdf;
        private AppUtils mAppUtils;

        /**
         * Each holder builds its own date formatter and AppUtils once, so rebinding a row does not
         * recreate them.
         */
        public AntivirusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
            mSdf = new SimpleDateFormat("yyyy/MM/dd");
            mAppUtils = new AppUtils();
        }

        /**
         * A null callback leaves the container's previous listener in place instead of clearing
         * it.
         */
        public void setOnClickCallback(View.OnClickListener callback) {
            if (callback != null) {
                container.setOnClickListener(callback);
            }
        }

        public void bind(App item) {
            loadImg(imgApp, item);
            // The size view stays hidden even though its text is still filled in below, so the
            // size is computed but never shown.
            tvSize.setVisibility(View.GONE);
            tvTitle.setText(item.getmAppName());
            // getInstalledTime is passed to Date as milliseconds. For example, 0 formats as
            // 1970/01/01 in a UTC default zone, since the pattern uses the device's default time
            // zone.
            tvSubTitle.setText(mSdf.format(new Date(item.getInstalledTime())));
            tvSize.setText(Formatter.formatFileSize(mContext, item.getmTotalSize()));
            mCheckBox.setChecked(item.isSelected());
        }

        private void loadImg(final ImageView img, final App app) {
            Drawable drawable = app.getAppIcon();
            // A missing icon is loaded off the main thread by package name and stored on the App,
            // so later binds reuse it. Meanwhile the row shows none, and a late icon for a row
            // rebound to another app (the tag) is only stored.
            img.setTag(app.getPackageName());
            if (drawable == null) {
                img.setImageDrawable(null);
                new LoadImgTask() {
                    @Override
                    protected void onPostExecute(Drawable drawable) {
                        super.onPostExecute(drawable);
                        if (drawable != null) {
                            if (app.getPackageName().equals(img.getTag())) img.setImageDrawable(drawable);
                            app.setAppIcon(drawable);
                        }
                    }
                }.execute(app.getPackageName());
            } else {
                img.setImageDrawable(drawable);
            }
        }

        /**
         * An inner, non-static task, so it uses the holder's context and AppUtils. doInBackground
         * reads only the first package name passed to execute.
         */
        private class LoadImgTask extends AsyncTask<String, Void, Drawable> {
            @Override
            protected Drawable doInBackground(String... strings) {
                return mAppUtils.getAppIcon(mContext, strings[0]);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
