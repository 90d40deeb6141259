package com.ElbeRel.Typography.adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ElbeRel.Typography.R;

/**
 * Shows one overlay per entry. mItems[i] is a drawable resource id and is shown with the name
 * overlayNames[i], so mItems must hold at most eleven ids, or binding throws
 * ArrayIndexOutOfBoundsException.
 */
public class OverLayAdapter extends RecyclerView.Adapter<OverLayAdapter.FilterHolder> {
    int[] mItems;
    private Context mContext;
    String[] overlayNames={"None","Paper","Grunge","Color","Rust","Crimson","Haze","Soil","Coldplay","Raspberry","Mulberry"};

    public OverLayAdapter(Context mContext, int[] mItems) {
        this.mContext = mContext;
        this.mItems = mItems;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imf_filter_lut, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        holder.imFilter.setImageResource(mItems[position]);
        holder.textView.setText(overlayNames[position]);
    }

    @Override
    public int getItemCount() {
        // The count comes only from mItems, never from overlayNames.
        return mItems.length;
    }



    public class FilterHolder extends RecyclerView.ViewHolder {
        public ImageView imFilter;
        TextView textView;
        public FilterHolder(View itemView) {
            super(itemView);
            imFilter = itemView.findViewById(R.id.effectsviewimage_item);
            textView= itemView.findViewById(R.id.filtername);
        }
    }
}
