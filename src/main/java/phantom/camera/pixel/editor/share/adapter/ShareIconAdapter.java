/*
 * The adapter binds each position to a fixed name and to a colour resource that tints the item's
 * icon.
 */
package phantom.camera.pixel.editor.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import phantom.camera.pixel.R;

/**
 * The share targets, in the order of ShareMainActivity's click switch, each a placeholder icon
 * with its word.
 */
public class ShareIconAdapter extends RecyclerView.Adapter<ShareIconAdapter.ViewHolder> {
    /**
     * NAMES and COLORS are paired by index, and the item count comes from NAMES, so COLORS needs
     * an entry for every name; both hold eight now.
     */
    private static final String[] NAMES = {"Share", "Path", "Instagram", "WhatsApp", "Facebook", "Messenger", "Twitter", "Email"};
    private static final int[] COLORS = {R.color.teal, R.color.gray, R.color.pink, R.color.green,
            R.color.indigo, R.color.blue, R.color.light_blue, R.color.red};
    private final Context context;

    public ShareIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.share_icon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getColor turns the resource id into an ARGB value, which setColorFilter then applies as
        // a tint over the icon.
        holder.ivShareIcon.setColorFilter(context.getResources().getColor(COLORS[position]));
        holder.txtShareName.setText(NAMES[position]);
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    /**
     * Looks both views up once per inflated item, so that binding a recycled item needs no search.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivShareIcon;
        final TextView txtShareName;

        ViewHolder(View itemView) {
            super(itemView);
            ivShareIcon = itemView.findViewById(R.id.ivShareIcon);
            txtShareName = itemView.findViewById(R.id.txtShareName);
        }
    }
}
