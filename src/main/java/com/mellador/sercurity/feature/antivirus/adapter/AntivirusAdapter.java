/*
 * Shows ActivityInfo entries in a RecyclerView, one item_antivirus row each. changeDataSet copies
 * the given list into the adapter's own list and asks for a full redraw. onCreateViewHolder
 * inflates a row, and onBindViewHolder fills it through the holder's bind. It also makes the whole
 * row container report taps to the listener given to setOnClickListener. The holder gets its view
 * fields from ButterKnife in its constructor, before any bind.
 */
package com.mellador.sercurity.feature.antivirus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mellador.sercurity.R;
import com.mellador.sercurity.feature.antivirus.model.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class AntivirusAdapter extends RecyclerView.Adapter<AntivirusAdapter.AntivirusViewHolder> {
    private OnItemClickListener onItemClickListener;
    private View.OnClickListener mCallback;
    /**
     * Created once in the constructor and never replaced; changeDataSet only changes its contents.
     */
    private List<ActivityInfo> mData;

    public AntivirusAdapter() {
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
     * A null argument leaves the current rows as they are, while an empty list clears them.
     */
    public void changeDataSet(List<ActivityInfo> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null only when the list is empty; any other position outside the list makes List.get
     * throw.
     */
    public ActivityInfo getItem(int position) {
        if (mData.size() > 0) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public AntivirusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_antivirus, parent, false);
        return new AntivirusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AntivirusViewHolder holder, final int position) {
        holder.bind(getItem(position));
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored. The position is the one captured when
                // the row was bound, and x and y are always 0.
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
        @Bind(R.id.tvItemName)
        TextView tvTitle;
        @Bind(R.id.tvGuide)
        TextView tvSubTitle;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.container)
        ViewGroup container;
        private Context mContext;

        public AntivirusViewHolder(View itemView) {
            super(itemView);
            // Must run before bind, because bind reads the fields that this call fills.
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }

        public void bind(ActivityInfo a) {
            // The icon is resolved with the row view's own context, saved in the constructor.
            imgApp.setImageDrawable(a.getActivityIcon(mContext));
            tvTitle.setText(a.getTitle());
            tvSubTitle.setText(a.getSubtitle());
            tvTime.setText(a.getFormatTime());
        }
    }
}
