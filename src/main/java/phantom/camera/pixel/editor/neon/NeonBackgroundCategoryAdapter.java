/*
 * Lists background category names as text rows and marks the single selected row with its ivLine
 * underline. The selected index starts at 0, so the first category shows as chosen before any tap.
 * A tap stores the new index and redraws every row with notifyDataSetChanged, which hides the old
 * underline and shows the new one. Only then is the category passed to the INeonItemClick
 * callback.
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
import phantom.camera.pixel.editor.neon.model.NeonBackgroundCategory;

public class NeonBackgroundCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    INeonItemClick neonItemClick;
    public Context mContext;

    ArrayList<NeonBackgroundCategory> neonItemList = new ArrayList<>();
    /**
     * Index of the highlighted row. It is not range-checked, so a value past the end of the list
     * leaves every underline hidden.
     */
    int selected = 0;

    public NeonBackgroundCategoryAdapter(INeonItemClick neonItemClick, Context context, ArrayList<NeonBackgroundCategory> neonItemList) {
        this.neonItemList = neonItemList;
        this.neonItemClick = neonItemClick;
        this.mContext = context;
    }

    public NeonBackgroundCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NeonBackgroundCategoryAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_neon_, null));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final NeonBackgroundCategoryAdapter.ViewHolder holder = (NeonBackgroundCategoryAdapter.ViewHolder) viewHolder;
        holder.setItem(neonItemList.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Example: with four categories and row 2 tapped, selected becomes 2. The full
                // rebind then makes row 2 VISIBLE and rows 0, 1 and 3 INVISIBLE.
                selected = position;
                notifyDataSetChanged();
                neonItemClick.onclick(neonItemList.get(position));
            }
        });
        // Visibility is set in both branches on every bind because a recycled holder keeps
        // whatever visibility its previous row left.
        if (selected == position) {
            holder.ivLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the underline's space in the layout, so a row keeps
            // its size when the selection moves.
            holder.ivLine.setVisibility(View.INVISIBLE);
        }

    }

    public int getItemCount() {
        return neonItemList.size();
    }

    public interface INeonItemClick {

        void onclick(NeonBackgroundCategory item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        private String item;
        public TextView textView;
        public View ivLine;


        public void setItem(NeonBackgroundCategory item) {
            this.textView.setText(item.getName());
        }

        public ViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.fontView);
            this.ivLine = view.findViewById(R.id.ivLine);
        }


    }

}
