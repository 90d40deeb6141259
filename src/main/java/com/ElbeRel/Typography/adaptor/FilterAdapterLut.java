package com.ElbeRel.Typography.adaptor;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ElbeRel.Typography.R;

import java.util.ArrayList;

/**
 * Shows one filter preview per bitmap. Item i pairs myBitmaps[i] with the name filterNames[i], so
 * the list must hold at most ten bitmaps, or binding throws ArrayIndexOutOfBoundsException.
 */
public class FilterAdapterLut extends RecyclerView.Adapter<FilterAdapterLut.FilterHolder> {
ArrayList<Bitmap> myBitmaps = new ArrayList<>();
String[] filterNames={"Spring","Summer","Autumn","Winter","B&W","Snow","Pink","Sharp","Orange","Original"};
    public FilterAdapterLut(ArrayList<Bitmap> myBitmaps) {
        // The count and the previews follow this list, so it must not be null.
        this.myBitmaps = myBitmaps;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imf_filter_lut, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
       holder.imFilter.setImageBitmap(myBitmaps.get(position));
       holder.imFilter.destroyDrawingCache();
       // Indexes the fixed name table, so the names stay in step only while the bitmaps keep the
       // same order as filterNames.
       holder.textView.setText(filterNames[position]);
    }

    @Override
    public int getItemCount() {
        return myBitmaps.size();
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
