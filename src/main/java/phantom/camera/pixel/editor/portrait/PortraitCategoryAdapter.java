/*
 * Adapter listing portrait categories by name with an underline on the selected one. A tap stores
 * the position, rebinds every row to move the underline, and then passes the category to
 * INeonItemClick. Selection starts at position 0.
 */
package phantom.camera.pixel.editor.portrait;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import phantom.camera.pixel.R;
import phantom.camera.pixel.editor.portrait.model.PortraitItemCategory;

public class PortraitCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, which is held by reference,
     * so outside changes show up after a rebind.
     */
    ArrayList<PortraitItemCategory> neonItemList = new ArrayList<>();
    public Context mContext;
    int selected = 0;

    public interface INeonItemClick {
        void onclick(PortraitItemCategory portraitItem);
    }

    public PortraitCategoryAdapter(INeonItemClick onclickListener, Context mContext, ArrayList<PortraitItemCategory> neonItems) {
        this.neonItemList = neonItems;
        neonItemClick = onclickListener;
        this.mContext = mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        private String item;
        public TextView textView;
        public View ivLine;

        /**
         * Shows only the category name. The item's list contents are not read here.
         */
        public void setItem(PortraitItemCategory item) {
            this.textView.setText(item.getName());
        }

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.fontView);
            ivLine = view.findViewById(R.id.ivLine);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent drops the root layout_* attributes of the item layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_neon_, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder itemviewholder = (ViewHolder) holder;
        itemviewholder.setItem(neonItemList.get(position));
        // Captures position at bind time. The full rebind that follows refreshes every listener
        // and underline.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
                neonItemClick.onclick(neonItemList.get(position));
            }
        });
        // Each bind sets the underline explicitly so recycled rows do not keep the previous state.
        if (selected == position) {
            itemviewholder.ivLine.setVisibility(View.VISIBLE);
        } else {
            itemviewholder.ivLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return neonItemList.size();
    }

    /**
     * Set in the constructor and called on every tap after the selection has moved.
     */
    INeonItemClick neonItemClick;
}
