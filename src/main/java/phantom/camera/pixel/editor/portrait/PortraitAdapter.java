/*
 * Adapter that shows PortraitItem thumbnails loaded from assets and underlines the selected one. A
 * tap records the position, rebinds every row so the underline follows, and then hands the tapped
 * item to INeonItemClick. Selection starts at position 0, so the first item is underlined before
 * any tap.
 */
package phantom.camera.pixel.editor.portrait;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import phantom.camera.pixel.R;
import phantom.camera.pixel.editor.portrait.model.PortraitItem;

public class PortraitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference
     * and read by getItemCount and onBindViewHolder.
     */
    ArrayList<PortraitItem> portraitItems = new ArrayList<>();
    public Context mContext;

    boolean isPattern;
    RecyclerView recyclerView;
    int selected = 0;
    private int itemType;
    boolean setSelectedView;

    public interface INeonItemClick {
        void onclick(PortraitItem portraitItem);
    }

    public PortraitAdapter(INeonItemClick onclickListener, Context mContext, ArrayList<PortraitItem> mlist) {
        this.portraitItems = mlist;
        this.itemType = 0;
        this.setSelectedView = true;
        neonItemClick = onclickListener;
        this.mContext = mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        private String item;
        public ImageView imageView;
        public View ivLine;

        /**
         * Asks the item to load the bitmap for its image path on every bind. The adapter keeps no
         * cache, so scrolling repeats the load.
         */
        public void setItem(PortraitItem item) {
            imageView.setImageBitmap(item.getBitmapFromAsset(mContext,item.getIvImage()));
        }

        public ViewHolder(View view, boolean isPattern) {
            super(view);
            imageView = view.findViewById(R.id.frame_image);
            ivLine = view.findViewById(R.id.ivLine);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_* attributes in the item XML are not
        // applied to the row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, null), isPattern);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder itemviewholder = (ViewHolder) holder;
        itemviewholder.setItem(portraitItems.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time. notifyDataSetChanged rebinds every row, so
                // the listeners and underlines reflect the new selection before the callback runs.
                selected = position;
                notifyDataSetChanged();
                neonItemClick.onclick(portraitItems.get(position));
            }
        });

        // Both branches set visibility because holders are recycled, and a reused row could
        // otherwise keep a stale underline.
        if (selected == position) {
            itemviewholder.ivLine.setVisibility(View.VISIBLE);
        } else {
            itemviewholder.ivLine.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return portraitItems.size();
    }

    INeonItemClick neonItemClick;
}
