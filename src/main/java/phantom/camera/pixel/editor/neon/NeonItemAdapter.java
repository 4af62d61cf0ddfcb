/*
 * Binds neon item icons into rows and forwards taps. Each row's ImageView gets the bitmap that
 * NeonItem.getIconBitmap returns for the adapter's context, decoded at bind time. A tap passes the
 * item plus its position to INeonItemClick. No selection is kept, so what position 0 or any other
 * index means is decided by the callback.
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
import phantom.camera.pixel.editor.neon.model.NeonItem;

public class NeonItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    INeonItemClick neonItemClick;
    boolean isPattern;
    RecyclerView recyclerView;
    private int itemType;
    public Context mContext;

    /**
     * The constructor overwrites this with the caller's list, which getItemCount and clicks then
     * use directly.
     */
    ArrayList<NeonItem> neonItemList = new ArrayList<>();

    public NeonItemAdapter(INeonItemClick neonItemClick, Context context, ArrayList<NeonItem> neonItemList) {
        this.neonItemList = neonItemList;
        itemType = 0;
        this.setSelectedView = true;
        this.neonItemClick = neonItemClick;
        this.mContext = context;
    }

    public NeonItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NeonItemAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame, null), isPattern);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.setItem(neonItemList.get(position));
        // The listener closes over this bind's position and fetches the item again on tap, so the
        // callback receives the entry currently at that index.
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

        void onclick(NeonItem item, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        private String item;
        public ImageView imageView;


        public void setItem(NeonItem item) {
            this.imageView.setImageBitmap(item.getIconBitmap(mContext));
        }


        public ViewHolder(View view, boolean isPattern) {
            super(view);
            this.imageView = view.findViewById(R.id.frame_image);

        }


    }

    /**
     * Declares overloads that report a change of the current collage index either as an index or
     * as a name.
     */
    public interface CurrentCollageIndexChangedListener {
        void onIndexChanged(int index);

        void onIndexChanged(String name);
    }
}
