/*
 * Adapter that shows each ColorData as a card built from two gradient drawables, an outer one and
 * an inner one. Two pieces of state drive highlighting. selected, set by a tap, decides which row
 * shows ivLine. checkColorPosition, set through checkBgPosition, decides which row shows the
 * rotate label. A tap stores the position, rebinds every row so the underline moves, and then
 * passes the item to the INeonItemClick callback. All rows use one layout, even though
 * getItemViewType reports a separate type for position 0.
 */
package phantom.camera.pixel.editor.portrait;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import phantom.camera.pixel.R;
import phantom.camera.pixel.editor.portrait.entities.ColorData;

public final class ColorPortraitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values returned by getItemViewType; onCreateViewHolder builds the same holder
     * whichever one it gets.
     */
    public static final int HOLDER_COLOR = 0;
    public static final int HOLDER_RANDOM = 1;
    /**
     * -1 means no row is checked. checkBgPosition replaces it, and containerPortrait compares each
     * bound position against it.
     */
    private int checkColorPosition = -1;
    private boolean isClick = true;
    private final ArrayList<ColorData> listPortrait;
    /**
     * Defaults to 0, not -1, so the first checkBgPosition call also refreshes row 0.
     */
    private int mItemPlayingPosition;
    /**
     * Reset to 90 whenever a row other than the checked one is bound.
     */
    private int ratioDefault = 90;
    /**
     * Starts at 0, so the first row shows its underline before any tap.
     */
    int selected = 0;

    public interface INeonItemClick {
        void onclick(ColorData colorData);
    }

    public final class PortraitHolder extends RecyclerView.ViewHolder {
        /**
         * Created lazily and keyed by view id. A lookup that finds nothing stores null, and the
         * next call searches the layout again because a null entry counts as a miss.
         */
        private HashMap<Integer, View> viewCache;
        private ColorData itemBg;
        public View ivLine;
        View containerView;
        final ColorPortraitAdapter adapter;
        public View findCachedViewById(int id) {
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View cache = viewCache.get(id);
            if (cache != null) {
                return cache;
            }
            if (containerView == null) return null;

            View find = containerView.findViewById(id);
            viewCache.put(id, find); return find;
        }
        public PortraitHolder(ColorPortraitAdapter adapter,View containerView) {
            super(containerView);
            this.ivLine = containerView.findViewById(R.id.ivLine);
            this.containerView = containerView;
            this.adapter = adapter;
        }

        public final ColorData getItemBg() {
            return this.itemBg;
        }

        public final void setItemBg(ColorData itemBg) {
            this.itemBg = itemBg;
        }

        /**
         * Sets visibility on every branch because holders are recycled, so no row keeps state from
         * an earlier binding. It hides the default layer, shows the colour layer, paints both
         * gradients, and then applies the rotate label and underline state from the adapter.
         */
        public final void containerPortrait(ColorData colorData, final int position) {
            this.itemBg = colorData;
            this.findCachedViewById(R.id.rlImageDefaultColorPortrait).setVisibility(View.GONE);
            this.findCachedViewById(R.id.rlImageColorPortrait).setVisibility(View.VISIBLE);
            this.setBackgroundGradient(colorData.getStartColorOutside(), colorData.getEndColorOutside(), colorData.getRotateOutside());
            this.setBackgroundIn(colorData.getStartColorInner(), colorData.getEndColorInner(), colorData.getRotateInner());
            // Only the row matching checkColorPosition gets the rotate label. Every other row is
            // reset to zero translation with the drip view and label hidden.
            if (position == adapter.checkColorPosition) {
                this.startAnim();
                this.findCachedViewById(R.id.txtRotateColor).setVisibility(View.VISIBLE);
            } else {
                this.adapter.ratioDefault = 90;
                this.findCachedViewById(R.id.viewDripDataColorApi).setVisibility(View.GONE);
                this.findCachedViewById(R.id.txtRotateColor).setVisibility(View.GONE);
                this.findCachedViewById(R.id.rlImageColorPortrait).setTranslationY(0.0F);
            }
            // position and colorData are captured at bind time. The notifyDataSetChanged call
            // rebinds every row, so each listener is refreshed with current values. neonItemClick
            // must be set, because it is called on every tap.
            this.containerView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    adapter.selected =position;
                    adapter.notifyDataSetChanged();
                    adapter.neonItemClick.onclick(colorData);
                }
            });

            View view = this.findCachedViewById(R.id.ivLine);
            if (adapter.selected == position) {
                view.setVisibility(View.VISIBLE);
            }else {
                view.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * Rotate 90 maps to top-to-bottom, 45 to top-left to bottom-right, and 180 to
         * bottom-to-top. Any other value keeps the top-to-bottom drawable built first.
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
         * colour strings must be valid colours.
         */
        private final void setBackgroundGradient(String start, String end, int rotate) {
            int colorStart = Color.parseColor(start);
            int colorEnd = Color.parseColor(end);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorStart, colorEnd});
            if (rotate == 90) {
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorStart, colorEnd});
            } else if (rotate == 45) {
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{colorStart, colorEnd});
            } else if (rotate == 180) {
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{colorStart, colorEnd});
            }

            // Corner radius is 16dp converted to pixels for the current screen density.
            gradientDrawable.setCornerRadius(adapter.convertDpToPixel(16f, this.itemView.getContext()));
            this.findCachedViewById(R.id.rlBackgroundGradient).setBackground(gradientDrawable);
        }

        /**
         * Same angle mapping and corner radius as the outer gradient, applied to the inner image
         * view instead.
         */
        private final void setBackgroundIn(String start, String end, int rotate) {
            int colorStart = Color.parseColor(start);
            int colorEnd = Color.parseColor(end);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorStart, colorEnd});
            if (rotate == 90) {
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorStart, colorEnd});
            } else if (rotate == 45) {
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{colorStart, colorEnd});
            } else if (rotate == 180) {
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{colorStart, colorEnd});
            }

            gradientDrawable.setCornerRadius(adapter.convertDpToPixel(16f, this.itemView.getContext()));
            this.findCachedViewById(R.id.imgDataColorApi).setBackground(gradientDrawable);
        }
        private final void startAnim() {
        }

    }

    /**
     * Both arguments are kept by reference; the list is what getItemCount and onBindViewHolder
     * read.
     */
    public ColorPortraitAdapter(ArrayList<ColorData> listPortrait, INeonItemClick neonItemClick) {
        this.listPortrait = listPortrait;
        this.neonItemClick = neonItemClick;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false lets the row take layout params from
        // the RecyclerView without being added to it directly.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_color_portrait, parent, false);
        return new PortraitHolder(this, itemView);
    }

    public int getItemCount() {
            return this.listPortrait.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates a PortraitHolder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorData portrait = this.listPortrait.get(position);
        ((PortraitHolder)holder).containerPortrait(portrait, position);
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline. For example, 16dp at 480 dpi gives 16 * 3 =
     * 48 pixels.
     */
    public final float convertDpToPixel(float dp, Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        return dp * ((float) densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Refreshes the previously tracked row and the previously checked row, then records the new
     * position as checked and refreshes it. For example, with both old values at 2 and a new
     * position of 5, row 2 is notified twice and then row 5.
     */
    public final void checkBgPosition(int position) {
        int itemPlayingPosition = this.mItemPlayingPosition;
        this.mItemPlayingPosition = position;
        if (itemPlayingPosition != -1) {
            this.notifyItemChanged(itemPlayingPosition);
        }

        if (checkColorPosition != -1) {
            this.notifyItemChanged(checkColorPosition);
        }

        checkColorPosition = position;
        this.notifyItemChanged(this.mItemPlayingPosition);
    }

    /**
     * Only position 0 reports HOLDER_RANDOM. The type changes nothing here, because
     * onCreateViewHolder ignores it.
     */
    public int getItemViewType(int position) {

            return position == 0 ? HOLDER_RANDOM : HOLDER_COLOR;
    }

    /**
     * Set by the constructor and invoked by each row's click listener after the selection has
     * moved.
     */
    INeonItemClick neonItemClick;


}
