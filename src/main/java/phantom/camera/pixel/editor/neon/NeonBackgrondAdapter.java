/*
 * Binds background thumbnails into rows and reports taps. Each row's image is decoded from the
 * item's thumb asset through NeonBackground.getBitmapFromAsset when the row is bound. A tap hands
 * the item and its adapter position to the INeonItemClick given at construction. No selection is
 * tracked here, so marking a chosen background is left to whoever receives the callback.
 */
package phantom.camera.pixel.editor.neon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import phantom.camera.pixel.R;
import phantom.camera.pixel.editor.neon.model.NeonBackground;

public class NeonBackgrondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    INeonItemClick neonItemClick;
    boolean isPattern;
    RecyclerView recyclerView;
    private int itemType;
    public Context mContext;

    /**
     * The constructor replaces this with the caller's list, so getItemCount and clicks read that
     * same list object.
     */
    ArrayList<NeonBackground> neonItemList = new ArrayList<>();

    public NeonBackgrondAdapter(INeonItemClick neonItemClick, Context context, ArrayList<NeonBackground> neonItemList) {
        this.neonItemList = neonItemList;
        itemType = 0;
        this.setSelectedView = true;
        this.neonItemClick = neonItemClick;
        this.mContext = context;
    }

    public NeonBackgrondAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NeonBackgrondAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame, null), isPattern);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.setItem(neonItemList.get(position));
        // Each bind installs a fresh listener that replaces the previous one and captures the
        // position from that bind. That position is both sent to the callback and used to look the
        // item up again at click time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                neonItemClick.onclick(neonItemList.get(position), position);
            }
        });

    }

    public int getItemCount() {
        return neonItemList.size();
    }

    boolean setSelectedView;

    public interface INeonItemClick {

        void onclick(NeonBackground item, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        private String item;
        public ImageView imageView;


        public void setItem(NeonBackground item) {
            // Decodes on every bind. mContext belongs to the outer adapter and is reachable
            // because ViewHolder is an inner, non-static class.
            this.imageView.setImageBitmap(item.getBitmapFromAsset(mContext, item.getThumb()));
        }


        public ViewHolder(View view, boolean isPattern) {
            super(view);
            this.imageView = view.findViewById(R.id.frame_image);

        }


    }

}
