/*
 * Runs the editor hub. The photo path is decoded, sampled down by decode, into the static
 * sourceBitmap, and onResume puts it into ivPhoto so edits made on the Draw, Neon and Portrait
 * screens show on return. Every button goes through the one onClick. The sticker, font, frame and
 * background pickers reuse one pair of horizontal RecyclerViews through showPanel: categories on
 * top, items below. Stickers and texts become movable views on canvasLayout through addLayer,
 * while frames and backgrounds replace the bitmaps of ivFrame and ivBackground. Save flattens
 * canvasLayout for the share screen.
 */
package phantom.camera.pixel.editor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import phantom.camera.pixel.R;
import phantom.camera.pixel.editor.background.BackgroundCategory;
import phantom.camera.pixel.editor.data.BackgroundUtils;
import phantom.camera.pixel.editor.data.FontUtils;
import phantom.camera.pixel.editor.data.FrameUtils;
import phantom.camera.pixel.editor.data.StickersUtils;
import phantom.camera.pixel.editor.draw.DrawingActivity;
import phantom.camera.pixel.editor.imagescale.CollageView;
import phantom.camera.pixel.editor.imagescale.CustomFrameLayout;
import phantom.camera.pixel.editor.imagescale.MultiTouchListener;
import phantom.camera.pixel.editor.neon.SpiralEditPhotoActivity;
import phantom.camera.pixel.editor.portrait.PortraitAdapter;
import phantom.camera.pixel.editor.portrait.PortraitCategoryAdapter;
import phantom.camera.pixel.editor.portrait.model.PortraitItem;
import phantom.camera.pixel.editor.portrait.model.PortraitItemCategory;
import phantom.camera.pixel.editor.utils.ImageUtils;

/**
 * Opens the picked photo ("imagePath") into sourceBitmap, shows it on a square canvas and joins
 * the tools: Draw, Neon and Portrait edit sourceBitmap on their own screens; stickers, texts, a
 * frame and a background are laid on the canvas here. Save writes the canvas for the share
 * screen.
 */
public class EditorActivity extends AppCompatActivity implements View.OnClickListener {
    /** The photo being edited, handed to and back from the Draw, Neon and Portrait screens. */
    public static Bitmap sourceBitmap;

    /**
     * Request code that onActivityResult matches to recognise the share screen's answer.
     */
    private static final int REQUEST_SHARE = 8;
    /** The longest side a photo is opened at; larger ones are sampled down. */
    private static final int MAX_SIDE = 2048;

    private CustomFrameLayout canvasLayout;
    private ImageView ivBackground, ivPhoto, ivFrame;
    private RecyclerView rvCategory, rvItems;
    private View textPanel;
    private EditText etText;
    /**
     * Index into fonts of the font that the next added text uses; it stays 0 until a font sample
     * is tapped.
     */
    private int selectedFont = 0;
    private final List<String> fonts = FontUtils.getFonts();
    /** Each font is read from the assets once, when first shown or used. */
    private final Typeface[] typefaces = new Typeface[fonts.size()];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        canvasLayout = findViewById(R.id.canvasLayout);
        ivBackground = findViewById(R.id.ivBackground);
        ivPhoto = findViewById(R.id.ivPhoto);
        ivFrame = findViewById(R.id.ivFrame);
        rvCategory = findViewById(R.id.rvCategory);
        rvItems = findViewById(R.id.rvItems);
        textPanel = findViewById(R.id.textPanel);
        etText = findViewById(R.id.etText);
        rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Every id in this list routes to onClick below, which branches on the view id.
        int[] clickable = {R.id.btnClose, R.id.btnSave, R.id.btnAddText, R.id.tool_draw, R.id.tool_neon,
                R.id.tool_portrait, R.id.tool_sticker, R.id.tool_text, R.id.tool_frame, R.id.tool_background};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }

        // The photo is decoded before the optional jump below, because the screens started there
        // work on sourceBitmap.
        sourceBitmap = decode(getIntent().getStringExtra("imagePath"));
        if (sourceBitmap == null) {
            Toast.makeText(this, "Could not open the image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // 1 comes from the home screen's Neon tile and 2 from its Portrait tile.
        int option = getIntent().getIntExtra("isEditOptionWith", 0);
        // The editor stays underneath the started screen, so on return onResume shows that
        // screen's result.
        if (option == 1) {
            startActivity(new Intent(this, SpiralEditPhotoActivity.class));
        } else if (option == 2) {
            startActivity(new Intent(this, PotraitActivity.class));
        }
    }

    /**
     * Two passes: the first, with inJustDecodeBounds, reads only the image size; the second
     * decodes the pixels at the chosen sample size.
     */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // inSampleSize doubles until the longest side divided by it is at most MAX_SIDE. For a
        // 5000x3000 photo, 5000 and 2500 are too large, but 1250 is not, so the sample size is 4
        // and the bitmap is about 1250x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Draw, Neon and Portrait screens hand their result back through sourceBitmap.
        ivPhoto.setImageBitmap(sourceBitmap);
    }

    @Override
    public void onClick(View v) {
        // Branches on the id of the tapped view; ids not in the list do nothing.
        int id = v.getId();
        if (id == R.id.btnClose) {
            finish();
        } else if (id == R.id.btnSave) {
            ImageUtils.saveAndShare(this, canvasLayout.createBitmap(), "Editor", REQUEST_SHARE);
        } else if (id == R.id.btnAddText) {
            addText();
        } else if (id == R.id.tool_draw) {
            startActivity(new Intent(this, DrawingActivity.class));
        } else if (id == R.id.tool_neon) {
            startActivity(new Intent(this, SpiralEditPhotoActivity.class));
        } else if (id == R.id.tool_portrait) {
            startActivity(new Intent(this, PotraitActivity.class));
        } else if (id == R.id.tool_sticker) {
            showStickers();
        } else if (id == R.id.tool_text) {
            showFonts();
        } else if (id == R.id.tool_frame) {
            showFrames();
        } else if (id == R.id.tool_background) {
            showBackgrounds();
        }
    }

    /**
     * Wraps each asset path in a PortraitItem for PortraitAdapter. The order is kept, so an item's
     * position matches its index in paths.
     */
    private static ArrayList<PortraitItem> items(List<String> paths) {
        ArrayList<PortraitItem> items = new ArrayList<>();
        for (String path : paths) {
            items.add(new PortraitItem(path));
        }
        return items;
    }

    /**
     * A null categories adapter hides the top row. Setting both adapters replaces whichever picker
     * was open before. The text entry panel is shown only when text is true, which happens only
     * for the font picker.
     */
    private void showPanel(RecyclerView.Adapter<?> categories, RecyclerView.Adapter<?> itemAdapter, boolean text) {
        rvCategory.setVisibility(categories == null ? View.GONE : View.VISIBLE);
        rvCategory.setAdapter(categories);
        rvItems.setVisibility(View.VISIBLE);
        rvItems.setAdapter(itemAdapter);
        textPanel.setVisibility(text ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the item list for one sticker category. Each tap adds a new centred CollageView
     * layer, square and a third of the canvas width on each side; on a 900 px canvas that is
     * 300x300.
     */
    private PortraitAdapter stickerAdapter(ArrayList<PortraitItem> stickers) {
        return new PortraitAdapter(new PortraitAdapter.INeonItemClick() {
            @Override
            public void onclick(PortraitItem portraitItem) {
                CollageView sticker = new CollageView(EditorActivity.this);
                sticker.setImageBitmap(portraitItem.getBitmapFromAsset(EditorActivity.this, portraitItem.getIvImage()));
                int size = canvasLayout.getWidth() / 3;
                addLayer(sticker, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            }
        }, this, stickers);
    }

    /**
     * Builds one category per sticker name, taking category i's stickers from getSticker(i).
     * Tapping a category swaps rvItems to its stickers, and the first category's stickers are
     * shown at the start. In onBindViewHolder, position indexes both thumbs and categories, so the
     * two lists are read in the same order.
     */
    private void showStickers() {
        final List<String> thumbs = StickersUtils.getStickerCategory();
        final List<String> names = StickersUtils.getStickerName();
        ArrayList<PortraitItemCategory> categories = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            categories.add(new PortraitItemCategory(names.get(i), items(StickersUtils.getSticker(i))));
        }
        PortraitCategoryAdapter categoryAdapter = new PortraitCategoryAdapter(new PortraitCategoryAdapter.INeonItemClick() {
            @Override
            public void onclick(PortraitItemCategory portraitItem) {
                rvItems.setAdapter(stickerAdapter(portraitItem.getPortraitItems()));
            }
        }, this, categories) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The base binding runs first, so the label is in place before the thumbnail is
                // set above it. setCompoundDrawables draws a drawable at its bounds, which is why
                // setBounds sizes the icon to thumb_size.
                super.onBindViewHolder(holder, position);
                PortraitItem thumb = new PortraitItem(thumbs.get(position));
                BitmapDrawable icon = new BitmapDrawable(getResources(), thumb.getBitmapFromAsset(mContext, thumb.getIvImage()));
                int size = getResources().getDimensionPixelSize(R.dimen.thumb_size);
                icon.setBounds(0, 0, size, size);
                ((ViewHolder) holder).textView.setCompoundDrawables(null, icon, null, null);
            }
        };
        showPanel(categoryAdapter, stickerAdapter(categories.get(0).getPortraitItems()), false);
    }

    /**
     * Caches the loaded fonts. A font is read from the assets on the first call for its index, and
     * every later call reuses the stored Typeface.
     */
    private Typeface typeface(int index) {
        if (typefaces[index] == null) {
            typefaces[index] = Typeface.createFromAsset(getAssets(), fonts.get(index));
        }
        return typefaces[index];
    }

    /**
     * Shows one "Abc" sample per font, each drawn in its own typeface by the binding below. On a
     * tap, indexOf gives the sample's position in samples, which is also the font's index in
     * fonts. No category row is shown, and the text entry panel is shown.
     */
    private void showFonts() {
        final ArrayList<PortraitItemCategory> samples = new ArrayList<>();
        for (int i = 0; i < fonts.size(); i++) {
            samples.add(new PortraitItemCategory("Abc", null));
        }
        showPanel(null, new PortraitCategoryAdapter(new PortraitCategoryAdapter.INeonItemClick() {
            @Override
            public void onclick(PortraitItemCategory portraitItem) {
                selectedFont = samples.indexOf(portraitItem);
            }
        }, this, samples) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ((ViewHolder) holder).textView.setTypeface(typeface(position));
            }
        }, true);
    }

    /**
     * Refuses blank or whitespace-only text. Otherwise it adds white text at size 32 with a black
     * shadow of radius 4, in the selected font, as a centred, movable layer. It then empties the
     * entry so the next text starts blank.
     */
    private void addText() {
        String text = etText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Enter some text first", Toast.LENGTH_SHORT).show();
            return;
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(32);
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(4, 0, 0, Color.BLACK);
        textView.setTypeface(typeface(selectedFont));
        addLayer(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        etText.setText("");
    }

    /**
     * Each layer gets its own MultiTouchListener, because the listener keeps the last touch points
     * and pointer count for one gesture. A child added to a FrameLayout is drawn above the
     * children already in it.
     */
    private void addLayer(View layer, FrameLayout.LayoutParams params) {
        layer.setOnTouchListener(new MultiTouchListener());
        canvasLayout.addView(layer, params);
    }

    /**
     * thumbs and FrameUtils.getFrame() are read as parallel lists: the tapped thumbnail's index in
     * thumbs picks the full frame. Tapping the third thumbnail, for example, loads
     * getFrame().get(2) into ivFrame.
     */
    private void showFrames() {
        final List<String> thumbs = FrameUtils.getFrameThumbs();
        showPanel(null, new PortraitAdapter(new PortraitAdapter.INeonItemClick() {
            @Override
            public void onclick(PortraitItem portraitItem) {
                PortraitItem frame = new PortraitItem(FrameUtils.getFrame().get(thumbs.indexOf(portraitItem.getIvImage())));
                ivFrame.setImageBitmap(frame.getBitmapFromAsset(EditorActivity.this, frame.getIvImage()));
            }
        }, this, items(thumbs)), false);
    }

    /**
     * The top row shows one icon per category. Tapping an icon finds its category by that icon's
     * index in icons and fills rvItems with the category's patterns. Every pattern tap goes
     * through the shared patternClick, which replaces ivBackground's bitmap. The first category's
     * patterns are shown at the start.
     */
    private void showBackgrounds() {
        final ArrayList<BackgroundCategory> categories = BackgroundUtils.getBackgrounds();
        final PortraitAdapter.INeonItemClick patternClick = new PortraitAdapter.INeonItemClick() {
            @Override
            public void onclick(PortraitItem portraitItem) {
                ivBackground.setImageBitmap(portraitItem.getBitmapFromAsset(EditorActivity.this, portraitItem.getIvImage()));
            }
        };
        final ArrayList<String> icons = new ArrayList<>();
        for (BackgroundCategory category : categories) {
            icons.add(category.getIcon());
        }
        showPanel(new PortraitAdapter(new PortraitAdapter.INeonItemClick() {
            @Override
            public void onclick(PortraitItem portraitItem) {
                BackgroundCategory category = categories.get(icons.indexOf(portraitItem.getIvImage()));
                rvItems.setAdapter(new PortraitAdapter(patternClick, EditorActivity.this, items(category.getBackgrounds())));
            }
        }, this, items(icons)), new PortraitAdapter(patternClick, this, items(categories.get(0).getBackgrounds())), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share screen's home button answers 2: go back to the home screen.
        if (requestCode == REQUEST_SHARE && resultCode == 2) {
            finish();
        }
    }
}
