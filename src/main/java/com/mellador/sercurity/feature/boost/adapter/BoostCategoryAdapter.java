/*
 * Expandable RecyclerView adapter with category headers as parent rows and App entries as child
 * rows. Each child row shows an icon, name, install date, size and selection state. Icons are
 * loaded once in the background and cached on the App. Child clicks go to an
 * AntivirusAdapter.OnItemClickListener, which setOnClickListener must supply before any row is
 * tapped. The helpers getItemAt, removeAt and getBoostCategoryCount treat the first parent item as
 * the one and only BoostCategory.
 */
package com.mellador.sercurity.feature.boost.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.mellador.sercurity.R;
import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.feature.antivirus.adapter.AntivirusAdapter;
import com.mellador.sercurity.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BoostCategoryAdapter extends ExpandableRecyclerAdapter<BoostCategoryAdapter.CategoryParentViewHolder, BoostCategoryAdapter.BoostChildViewHolder> {

    /**
     * Set through setOnClickListener and called from every child row's click handler.
     */
    private AntivirusAdapter.OnItemClickListener onItemClickListener;

    public BoostCategoryAdapter(@NonNull List<? extends ParentListItem> parentItemList) {
        super(parentItemList);
    }

    public void setOnClickListener(AntivirusAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Empties the library's mItemList and redraws the whole list.
     */
    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    public App getItemAt(int position) {
        // Reads only the first parent item, which must be a BoostCategory or the cast fails.
        // position is an index into its child list, not a flat row number.
        return ((BoostCategory) getParentItemList().get(0)).getChildItemList().get(position);
    }

    /**
     * Removes only from the backing child list. No notify call is made here.
     */
    public void removeAt(int position) {
        ((BoostCategory) getParentItemList().get(0)).getChildItemList().remove(position);
    }

    public int getBoostCategoryCount() {
        return ((BoostCategory) getParentItemList().get(0)).getChildItemList().size();
    }

    @Override
    public CategoryParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View parentView = LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.layout_boost_category, parentViewGroup, false);
        return new CategoryParentViewHolder(parentView);
    }

    @Override
    public BoostChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View childView = LayoutInflater.from(childViewGroup.getContext()).inflate(R.layout.item_app_manager, childViewGroup, false);
        return new BoostChildViewHolder(childView);
    }

    @Override
    public void onBindParentViewHolder(CategoryParentViewHolder parentViewHolder, int parentPosition, ParentListItem parentListItem) {
        parentViewHolder.bind((BoostCategory) parentListItem);
    }

    @Override
    public void onBindChildViewHolder(BoostChildViewHolder childViewHolder, int position, Object childListItem) {
        childViewHolder.bind((App) childListItem);
        // Set again on every bind because a recycled holder may now show another position. The
        // listener captures this bind's position.
        childViewHolder.setOnClickCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position - 1 turns the flat row number into a child index, assuming the category
                // header is row 0. For example, the first child at row 1 reports index 0.
                onItemClickListener.onItemClicked(childViewHolder, position - 1, 0, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class CategoryParentViewHolder extends ParentViewHolder {

        @Bind(R.id.txtTitle)
        TextView tvName;

        public CategoryParentViewHolder(View itemView) {
            super(itemView);
            // Fills tvName through the generated CategoryParentViewHolder ViewBinder.
            ButterKnife.bind(this, itemView);
        }

        public void bind(BoostCategory category) {
            tvName.setText(category.getmName());
        }

        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);
        }


    }

    /**
     * Child row holder. Each instance keeps its own date formatter, AppUtils and Context.
     */
    public class BoostChildViewHolder extends ChildViewHolder {

        private SimpleDateFormat mSdf;
        private AppUtils mAppUtils;
        private Context mContext;

        @Bind(R.id.tvItemName)
        TextView tvTitle;

        @Bind(R.id.tvGuide)
        TextView tvSubTitle;

        @Bind(R.id.tvSize)
        TextView tvSize;

        @Bind(R.id.imgDrawable)
        ImageView imgApp;

        @Bind(R.id.checkbox)
        CheckBox mCheckBox;

        @Bind(R.id.container)
        ViewGroup container;

        public BoostChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
            // Install dates are shown as year/month/day separated by slashes.
            mSdf = new SimpleDateFormat("yyyy/MM/dd");
            mAppUtils = new AppUtils();
        }

        public void setOnClickCallback(View.OnClickListener listener) {
            // A null listener leaves any earlier listener on the container in place.
            if (listener != null) {
                container.setOnClickListener(listener);
            }
        }

        public void bind(final App app) {
            loadImg(imgApp, app);
            tvTitle.setText(app.getmAppName());
            // The Date constructor reads getInstalledTime as milliseconds since the epoch.
            tvSubTitle.setText(mSdf.format(new Date(app.getInstalledTime())));
            // Turns the byte count into a short localized string, such as a kB or MB figure.
            tvSize.setText(Formatter.formatFileSize(mContext, app.getmTotalSize()));
            mCheckBox.setChecked(app.isSelected());
        }

        /**
         * The icon is loaded off the main thread once and stored on the App. Later binds of the
         * same App then set it straight away. The row keeps the package it shows as its tag, so a
         * late icon for a row rebound to another app is only stored.
         */
        private void loadImg(final ImageView img, final App app) {
            img.setTag(app.getPackageName());
            if (app.getAppIcon() == null) {
                // Clears the recycled image so the previous app's icon is not shown while the new
                // one loads.
                img.setImageDrawable(null);
                new LoadImgTask() {
                    @Override
                    protected void onPostExecute(Drawable o) {
                        super.onPostExecute(o);
                        // A null result leaves the cached icon unset, so the next bind tries
                        // again.
                        if (o != null) {
                            if (app.getPackageName().equals(img.getTag())) img.setImageDrawable(o);
                            app.setAppIcon(o);
                        }
                    }
                }.execute(app.getPackageName());
            } else {
                img.setImageDrawable(app.getAppIcon());
            }
        }

        /**
         * A new task is created for each load, because an AsyncTask can execute only once.
         */
        private class LoadImgTask extends AsyncTask<String, Void, Drawable> {

            @Override
            protected Drawable doInBackground(String... params) {
                // Runs off the main thread, using the holder's context and AppUtils to look up the
                // icon by package name.
                return mAppUtils.getAppIcon(mContext, params[0]);
            }
        }
    }
}
