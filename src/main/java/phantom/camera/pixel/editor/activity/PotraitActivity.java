/*
 * Lets the user set a cut-out of the editor's current photo inside a portrait frame with two
 * gradient color layers, then hands the composed image back. A delayed call runs a
 * person-segmentation model on a worker thread, turns its mask into a bitmap and asks ImageUtils
 * for the foreground. That foreground replaces bitmapOrigin and is fed to the PortraitDraw view.
 * Two horizontal lists drive the view: frame images from PortraitUtils, loaded from assets through
 * Glide, and color presets parsed from color.json with Gson. Both lists reuse the six gradient
 * fields kept on the activity, and the done button writes a snapshot of the frame container into
 * EditorActivity.sourceBitmap.
 */
package phantom.camera.pixel.editor.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.xpro.camera.lite.utils.C7572C;
import com.xpro.camera.lite.utils.NcnnModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import phantom.camera.pixel.R;
import phantom.camera.pixel.editor.data.PortraitUtils;
import phantom.camera.pixel.editor.edit.widget.SquareFrame;
import phantom.camera.pixel.editor.portrait.ColorPortraitAdapter;
import phantom.camera.pixel.editor.portrait.PortraitAdapter;
import phantom.camera.pixel.editor.portrait.PortraitDraw;
import phantom.camera.pixel.editor.portrait.entities.ColorData;
import phantom.camera.pixel.editor.portrait.entities.DataApiColor;
import phantom.camera.pixel.editor.portrait.entities.ListColor;
import phantom.camera.pixel.editor.portrait.model.PortraitItem;
import phantom.camera.pixel.editor.utils.ImageUtils;

/**
 * Registers itself as the draw view's PortraitInterface listener in configDraw; both callbacks
 * below have empty bodies, so nothing reacts to them here.
 */
public class PotraitActivity extends AppCompatActivity implements PortraitDraw.PortraitInterface {
    private PortraitDraw portraitDrawView;
    private float maxWidth, maxHeight;
    private LinearLayout rlTabPortrait;
    private TextView txtPortrait;
    private SquareFrame rlPortraitDraw;
    private RelativeLayout rlRc, rlToolbar;
    private RecyclerView rcImagePortrait, rcImageColor;
    private LinearLayout portraitTool, colorTool;
    private ImageView ivPortrait, ivColor;
    private TextView txtcolor;
    private ImageView ivCLose, ivDone;
    /**
     * Holds the foreground from cutmask; it stays null until segmentation returns a bitmap.
     */
    Bitmap mCropped = null;
    /**
     * Starts as the editor's shared bitmap and is replaced by the foreground after segmentation,
     * so configDraw sees the cut-out image.
     */
    Bitmap bitmapOrigin;


    /**
     * Gradient state, with black inner, white outer and 90 rotation as defaults. The first
     * color.json preset and each color-list tap overwrite it, and every setColorPortrait call
     * passes the outside values first, then the inner ones.
     */
    private String startColorInnerUtils = "#000000";
    private String startColorOutsideUtils = "#FFFFFF";
    private String endColorInnerUtils = "#000000";
    private String endColorOutsideUtils = "#FFFFFF";
    private int rotateInnerUtils = 90;
    private int rotateOutsideUtils = 90;
    private LinearLayout btnSavePortrait;
    private ImageView imgTickSavePortrait;
    private ImageView imgBackPortrait;
    private TextView txtColorPortrait;
    private TextView txtCropPortrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potrait);
        // EditorActivity must have set this static bitmap before this screen opens, because
        // cutmask reads its width and height on the worker thread.
        bitmapOrigin = EditorActivity.sourceBitmap;
        initView();
        // The 500 ms post lets onCreate return and the layout with its progress bar show before
        // segmentation starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cutmask();
            }
        }, 500);
    }

    /**
     * Runs the person model off the main thread and applies the result on the UI thread. The
     * progress bar is hidden and the drawing set up only when a foreground bitmap comes back while
     * the screen is still open; otherwise the bar stays visible.
     */
    public void cutmask() {
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                // The model is created and loaded on the worker thread on each call, keeping file
                // access and setup off the main thread.
                NcnnModel mNcnnModel = initNcnnModel();
                // The rectangle given to the model is the whole image, for example {0, 0, 1080,
                // 1440} for a 1080 by 1440 photo.
                int[] faceXY = new int[]{0, 0, bitmapOrigin.getWidth(), bitmapOrigin.getHeight()};
                int width = bitmapOrigin.getWidth();
                int height = bitmapOrigin.getHeight();
                int[] pixels = new int[width * height];
                bitmapOrigin.getPixels(pixels, 0, width, 0, 0, width, height);

                // One int per pixel, filled in place by the model and then written as ARGB_8888
                // pixels with the image width as the row stride.
                int[] mask = new int[width * height];
                mNcnnModel.GetPersonRectRefineContour(bitmapOrigin, faceXY, mask);
                Bitmap bitmapMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmapMask.setPixels(mask, 0, width, 0, 0, width, height);
                // Mask and source share the same width and height, so getMask can pair them pixel
                // for pixel.
                Bitmap bitmapFore = ImageUtils.getMask(PotraitActivity.this, bitmapOrigin, bitmapMask, width, height);
                // View changes and the field swap happen on the main thread, so configDraw never
                // races with drawing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmapFore != null && !isDestroyed()) {
                            mCropped = bitmapFore;
                            // Swapped before configDraw so the ratio and the view's base bitmap
                            // come from the cut-out.
                            bitmapOrigin = mCropped;
                            // The layout listener is registered before configDraw; the view gets
                            // its size only on the next layout pass.
                            getMaxSize();
                            configDraw();
                            findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        th.start();
    }


    // Initialize bin and proto
    public NcnnModel initNcnnModel() {
        NcnnModel mNcnnModel = new NcnnModel();
        // The returned string is used as a directory that holds both files named in the array.
        String modelDir = C7572C.m26520a(this, "modle", new String[]{"person.bin", "person.proto"});
        // The proto path goes first and the weights second.
        mNcnnModel.InitPerson(modelDir + "/person.proto", modelDir + "/person.bin");
        return mNcnnModel;
    }

    private void initView() {
        portraitDrawView = findViewById(R.id.portraitDraw);
        rlTabPortrait = findViewById(R.id.rlTabPortrait);
        txtPortrait = findViewById(R.id.txtPortrait);
        rlPortraitDraw = findViewById(R.id.rlPortraitDraw);
        rlRc = findViewById(R.id.rlRc);
        rcImagePortrait = findViewById(R.id.rcImagePortrait);
        rcImageColor = findViewById(R.id.rcImageColor);
        rlToolbar = findViewById(R.id.rlToolbar);
        portraitTool = findViewById(R.id.portrait_tool);
        ivPortrait = findViewById(R.id.ivPortrait);
        colorTool = findViewById(R.id.color_tool);
        ivColor = findViewById(R.id.ivColor);
        txtcolor = findViewById(R.id.txtcolor);
        ivCLose = findViewById(R.id.ivCLose);
        ivDone = findViewById(R.id.ivDone);
        rcImagePortrait.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each tapped frame is loaded from the asset folder as a bitmap, and the current gradient
        // is applied again right away.
        rcImagePortrait.setAdapter(new PortraitAdapter(new PortraitAdapter.INeonItemClick() {
            @Override
            public void onclick(PortraitItem entitiesLight) {
                Glide.with(PotraitActivity.this)
                        .asBitmap()
                        .load("file:///android_asset/" + entitiesLight.getIvImage())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (portraitDrawView != null) {
                                    portraitDrawView.setPortraitBitmap(resource);
                                }
                                // Reapplies the selected colors so a new frame keeps the gradient
                                // the user chose.
                                portraitDrawView.setColorPortrait(startColorOutsideUtils, endColorOutsideUtils, rotateOutsideUtils, startColorInnerUtils, endColorInnerUtils, rotateInnerUtils);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }

        }, PotraitActivity.this, PortraitUtils.portraitItemCategories()));


        // If color.json can't be read, the color list gets no adapter and the default gradient
        // fields stay in use.
        String json = loadJSONFromAsset();
        if (json != null) {
            Gson gson = new Gson();
            DataApiColor entities = gson.fromJson(json, DataApiColor.class);
            // The first preset sets the starting gradient; an empty preset list makes get(0)
            // throw.
            ColorData items = getImageData(entities).get(0);
            startColorOutsideUtils = items.getStartColorOutside();
            endColorOutsideUtils = items.getEndColorOutside();
            startColorInnerUtils = items.getStartColorInner();
            endColorInnerUtils = items.getEndColorInner();
            rotateOutsideUtils = items.getRotateOutside();
            rotateInnerUtils = items.getRotateInner();

            rcImageColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // getImageData runs a second time, giving the adapter its own list built from the same
            // parsed data.
            rcImageColor.setAdapter(new ColorPortraitAdapter(getImageData(entities), new ColorPortraitAdapter.INeonItemClick() {
                @Override
                public void onclick(ColorData entitiesColor) {
                    // A tap stores the preset in the shared fields, so later frame changes keep
                    // using it.
                    startColorOutsideUtils = entitiesColor.getStartColorOutside();
                    endColorOutsideUtils = entitiesColor.getEndColorOutside();
                    startColorInnerUtils = entitiesColor.getStartColorInner();
                    endColorInnerUtils = entitiesColor.getEndColorInner();
                    rotateOutsideUtils = entitiesColor.getRotateOutside();
                    rotateInnerUtils = entitiesColor.getRotateInner();
                    portraitDrawView.setColorPortrait(startColorOutsideUtils, endColorOutsideUtils, rotateOutsideUtils, startColorInnerUtils, endColorInnerUtils, rotateInnerUtils);

                }
            }));
        }
        // The portrait tab is highlighted first, matching the frame list that starts out visible.
        resetBottom(ivPortrait, txtPortrait);
        portraitTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBottom(ivPortrait, txtPortrait);
                rcImagePortrait.setVisibility(View.VISIBLE);
                rcImageColor.setVisibility(View.GONE);
            }
        });

        colorTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBottom(ivColor, txtcolor);
                rcImagePortrait.setVisibility(View.GONE);
                rcImageColor.setVisibility(View.VISIBLE);
            }
        });

        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is drawn into its drawing cache so the snapshot includes the
                // frame, the gradients and the cut-out as shown on screen.
                rlPortraitDraw.setDrawingCacheEnabled(true);
                Bitmap resultBitmap = Bitmap.createBitmap(rlPortraitDraw.getDrawingCache());
                rlPortraitDraw.setDrawingCacheEnabled(false);

                // Hands the result back through the static field, replacing the editor's source
                // bitmap.
                EditorActivity.sourceBitmap = resultBitmap;
                finish();
            }
        });
    }

    /**
     * Resets both tabs to iconBlueColor and then tints the chosen pair with tintColor; the order
     * matters, because the reset would otherwise undo the highlight.
     */
    public void resetBottom(ImageView imageView, TextView textView) {
        txtPortrait.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtcolor.setTextColor(getResources().getColor(R.color.iconBlueColor));
        ivPortrait.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivColor.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        imageView.setColorFilter(getResources().getColor(R.color.tintColor));
        textView.setTextColor(getResources().getColor(R.color.tintColor));
    }

    /**
     * Turns each parsed ListColor into a flat ColorData with outside and inner start color, end
     * color and rotation; the result has one entry per list item, in the same order.
     */
    public ArrayList<ColorData> getImageData(DataApiColor entities) {
        ArrayList<ColorData> images = new ArrayList<>();
        for (int i = 0; i < entities.getListColor().size(); i++) {
            ArrayList<ListColor> listColor = entities.getListColor();
            ListColor lc = listColor != null ? listColor.get(i) : null;
            String startColorOutside = String.valueOf(lc.getOutside().getStartColor());
            String endColorOutside = String.valueOf(lc.getOutside().getEndColor());
            int rotateOutside = lc.getOutside().getRotate();

            String startColorInner = String.valueOf(lc.getInner().getStartColor());
            String endColorInner = String.valueOf(lc.getInner().getEndColor());
            Integer rotateInner = lc.getInner().getRotate();
            images.add(new ColorData(startColorOutside, endColorOutside, rotateOutside, startColorInner, endColorInner, rotateInner));
        }
        return images;
    }

    /**
     * Waits for a layout pass to read the container's real size and hands it to the draw view.
     */
    private final void getMaxSize() {
        rlPortraitDraw.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                maxWidth = rlPortraitDraw.getWidth();
                maxHeight = rlPortraitDraw.getHeight();
                portraitDrawView.setSizeView(maxWidth, maxHeight);
                // Removing the listener makes the size push happen once, not on every later
                // layout.
                rlPortraitDraw.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private final void configDraw() {
        // The aspect ratio is width over height, so a 1080 by 1440 cut-out gives 0.75.
        portraitDrawView.setRatio((float) bitmapOrigin.getWidth() / (float) bitmapOrigin.getHeight());
        portraitDrawView.setPortraitListener(this);
        portraitDrawView.setBitmapOrigin(bitmapOrigin);
        // The first PortraitUtils entry is the default frame, loaded the same way as a tapped one.
        Glide.with(this).asBitmap().load("file:///android_asset/" + PortraitUtils.portraitItemCategories().get(0).getIvImage())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (portraitDrawView != null) {
                            portraitDrawView.setPortraitBitmap(resource);
                        }
                        portraitDrawView.setColorPortrait(startColorOutsideUtils, endColorOutsideUtils, rotateOutsideUtils, startColorInnerUtils, endColorInnerUtils, rotateInnerUtils);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                });
    }

    /**
     * Empty implementation: size updates from the draw view are ignored.
     */
    @Override
    public void updateSize(int startSizeHeight, int startSizeWidth) {
    }

    /**
     * Empty implementation: the draw view's random-color request has no effect here.
     */
    @Override
    public void randomColorPortrait() {
    }

    /**
     * Shows a short "Fail" toast through the application context.
     */
    private void displayFailure() {
        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads color.json from assets, sizing the buffer with available(), and returns null on
     * IOException, which initView checks.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("color.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8 before Gson parses them.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


}
