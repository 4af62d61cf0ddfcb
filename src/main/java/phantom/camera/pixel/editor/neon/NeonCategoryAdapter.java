/*
 * Lists neon category names as text rows, underlines the selected one through ivLine, and reports
 * taps to an INeonItemClick. Selection starts at index 0. A tap records the index and calls
 * notifyDataSetChanged so every row rebinds against the new value, then hands the tapped
 * NeonCategory to the callback. It uses the same item_neon_ layout and view ids as the background
 * category list.
 */
package phantom.camera.pixel.editor.neon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import phantom.camera.pixel.R;
import phantom.camera.pixel.editor.neon.model.NeonCategory;

public class NeonCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    INeonItemClick neonItemClick;
    public Context mContext;

    ArrayList<NeonCategory> neonItemList = new ArrayList<>();
    /**
     * Only this index decides which ivLine is visible. Because row 0 starts selected, a caller
     * that first shows the first category's items keeps the list and the highlight consistent.
     */
    int selected = 0;

    public NeonCategoryAdapter(INeonItemClick neonItemClick, Context context, ArrayList<NeonCategory> neonItemList) {
        this.neonItemList = neonItemList;
        this.neonItemClick = neonItemClick;
        this.mContext = context;
    }

    public NeonCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NeonCategoryAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_neon_, null));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final NeonCategoryAdapter.ViewHolder holder = (NeonCategoryAdapter.ViewHolder) viewHolder;
        holder.setItem(neonItemList.get(position));
        // Each bind installs a new listener, replacing the previous one, that closes over the
        // position from that bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selected = position;
                notifyDataSetChanged();
                neonItemClick.onclick(neonItemList.get(position));
            }
        });
        // Both branches run on every bind because recycled holders carry the visibility left by
        // their previous row.
        if (selected == position) {
            holder.ivLine.setVisibility(View.VISIBLE);
        } else {
            holder.ivLine.setVisibility(View.INVISIBLE);
        }

    }

    public int getItemCount() {
        return neonItemList.size();
    }

    public interface INeonItemClick {

        void onclick(NeonCategory item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        private String item;
        public TextView textView;
        public View ivLine;


        public void setItem(NeonCategory item) {
            this.textView.setText(item.getName());
        }

        public ViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.fontView);
            this.ivLine = view.findViewById(R.id.ivLine);
        }


    }

}
