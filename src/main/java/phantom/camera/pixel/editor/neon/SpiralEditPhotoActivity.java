/*
 * Layers a spiral image around the person in a photo. The screen shows the shared source bitmap,
 * then a delayed worker thread segments the person with an NcnnModel and shows the cut-out in
 * imgMask, while imgpost holds either the full photo or a chosen background. A spiral's back and
 * front images are loaded from assets into frameBack and frameFront. Two bottom tools switch
 * between the neon lists and the background lists, each with a category row driving an item row.
 * Done renders frameMain into EditorActivity.sourceBitmap. Close and back only finish. frameBack
 * is static and exposed through Companion.
 */
package phantom.camera.pixel.editor.neon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xpro.camera.lite.utils.C7572C;
import com.xpro.camera.lite.utils.NcnnModel;

import phantom.camera.pixel.R;
import phantom.camera.pixel.editor.activity.EditorActivity;
import phantom.camera.pixel.editor.data.NeonUtils;
import phantom.camera.pixel.editor.imagescale.CollageView;
import phantom.camera.pixel.editor.imagescale.CustomFrameLayout;
import phantom.camera.pixel.editor.imagescale.MultiTouchListener;
import phantom.camera.pixel.editor.neon.model.NeonBackground;
import phantom.camera.pixel.editor.neon.model.NeonBackgroundCategory;
import phantom.camera.pixel.editor.neon.model.NeonCategory;
import phantom.camera.pixel.editor.neon.model.NeonItem;
import phantom.camera.pixel.editor.utils.ImageUtils;

public final class SpiralEditPhotoActivity extends AppCompatActivity {
    private ConstraintLayout nestedScrollView;
    private CustomFrameLayout frameMain;
    private ImageView imgpost;
    /**
     * Static so that Companion.getStickerBack can reach it. It refers to the view of the most
     * recently created instance, until that instance is destroyed.
     */
    public static CollageView frameBack;
    private ImageView imgMask;

    private CollageView frameFront;
    private RelativeLayout layoutviewmenu;

    private RecyclerView recyclerViewCategory, recyclerViewBAckgroundCategory;
    private RecyclerView recyclerView, recyclerViewBg;
    private ImageView ivCLose, ivDone;
    private LinearLayout neonTool, backgroundTool;
    private ImageView ivNeon, ivBackground;
    private TextView txtNeon, txtBackground;
    Bitmap bitmap;
    Bitmap bitmapFore;

    public final static Companion Companion = new Companion();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.spiral_activity_edit_photo);
        initView();

        // Requires EditorActivity.sourceBitmap to be set before this screen starts. If it is null,
        // cutmask's bitmap.getWidth() throws on the worker thread.
        bitmap = EditorActivity.sourceBitmap;
        imgpost.setImageBitmap(bitmap);
        // The no-argument Handler binds to the main thread's looper here. cutmask therefore starts
        // half a second after onCreate, on the main thread, and then spawns its own worker.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cutmask();
            }
        }, 500);

        // Only the front layer gets the multi-touch listener. frameBack has no gesture handling
        // here.
        frameFront.setOnTouchListenerCustom(new MultiTouchListener());
    }


    // Segments the person out of the photo on a worker thread, then shows the cut-out mask
    public void cutmask() {
        // Re-reads the shared source, so the worker segments the bitmap current when cutmask is
        // called rather than the one captured in onCreate.
        bitmap = EditorActivity.sourceBitmap;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // A new model is created and initialised on every call, on the worker thread
                // rather than the UI thread.
                NcnnModel mask = initNcnnModel();
                // The box spans the whole image. For a 1080x1440 photo it is {0, 0, 1080, 1440}.
                int[] bbox = new int[4];
                bbox[0] = 0;
                bbox[1] = 0;
                bbox[2] = bitmap.getWidth();
                bbox[3] = bitmap.getHeight();
                int maskw = bitmap.getWidth();
                int maskh = bitmap.getHeight();

                int[] data = new int[maskw * maskh];
                bitmap.getPixels(data, 0, maskw, 0, 0, maskw, maskh);

                // The model fills one ARGB int per pixel, row-major with stride maskw. For
                // 1080x1440 that is 1,555,200 ints.
                int[] outData = new int[maskw * maskh];

                mask.GetPersonRectRefineContour(bitmap, bbox, outData);
                // The mask bitmap has the source's size, so ImageUtils.getMask can combine source
                // and mask pixel for pixel into bitmapFore.
                Bitmap maskBitmap = Bitmap.createBitmap(maskw, maskh, Bitmap.Config.ARGB_8888);
                maskBitmap.setPixels(outData, 0, maskw, 0, 0, maskw, maskh);
                bitmapFore = ImageUtils.getMask(SpiralEditPhotoActivity.this, bitmap, maskBitmap, maskw, maskh);

                // The views may only be touched on the UI thread, so the result is handed back
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen closed meanwhile drops the result.
                        if (isDestroyed()) {
                            return;
                        }
                        imgMask.setImageBitmap(bitmapFore);
                        imgpost.setImageBitmap(bitmap);
                        // Applies the second item of the first neon category as the default
                        // spiral. This needs that category to hold at least two items, or get(1)
                        // throws.
                        setSpiral(NeonUtils.getStickers().get(0).getNeonItems().get(1));
                        findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    }
                });

            }


        }).start();

    }

    /**
     * Builds a person-segmentation model from the directory string that C7572C.m26520a returns for
     * "modle" and the two file names. InitPerson receives the proto path first and the bin path
     * second.
     */
    public NcnnModel initNcnnModel() {
        NcnnModel mNcnnModel = new NcnnModel();
        String[] models = new String[]{"person.bin", "person.proto"};
        String modelPath = C7572C.m26520a(this, "modle", models);
        mNcnnModel.InitPerson(modelPath + "/person.proto", modelPath + "/person.bin");
        return mNcnnModel;
    }

    private void initView() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        frameMain = findViewById(R.id.frameMain);
        imgpost = findViewById(R.id.imgpost);
        frameBack = findViewById(R.id.frameBack);
        imgMask = findViewById(R.id.imgMask);
        frameFront = findViewById(R.id.frameFront);
        layoutviewmenu = findViewById(R.id.layoutviewmenu);
        recyclerViewCategory = findViewById(R.id.recyclerViewCategory);
        recyclerViewBAckgroundCategory = findViewById(R.id.recyclerViewBAckgroundCategory);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewBg = findViewById(R.id.recyclerViewBg);
        // All four lists scroll horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewBAckgroundCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ivCLose = findViewById(R.id.ivCLose);
        ivDone = findViewById(R.id.ivDone);
        neonTool = findViewById(R.id.neon_tool);
        ivNeon = findViewById(R.id.ivNeon);
        txtNeon = findViewById(R.id.txtNeon);
        backgroundTool = findViewById(R.id.background_tool);
        ivBackground = findViewById(R.id.ivBackground);
        txtBackground = findViewById(R.id.txtBackground);

        // Tapping a category rebuilds the item list for it. The direct call below fills that list
        // for the first category, matching the category adapter's initial selection of row 0.
        recyclerViewCategory.setAdapter(new NeonCategoryAdapter(new NeonCategoryAdapter.INeonItemClick() {
            @Override
            public void onclick(NeonCategory item) {
                setAdapter(item);
            }
        }, SpiralEditPhotoActivity.this, NeonUtils.getStickers()));
        setAdapter(NeonUtils.getStickers().get(0));

        recyclerViewBAckgroundCategory.setAdapter(new NeonBackgroundCategoryAdapter(new NeonBackgroundCategoryAdapter.INeonItemClick() {
            @Override
            public void onclick(NeonBackgroundCategory item) {
                setBackgroundAdapter(item);
            }
        }, SpiralEditPhotoActivity.this, NeonUtils.getBackgrounds()));
        // Same pairing for backgrounds. Both item lists are filled up front, and the tool buttons
        // only change which pair is visible.
        setBackgroundAdapter(NeonUtils.getBackgrounds().get(0));
        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders the composed frame and overwrites the shared source bitmap before
                // closing.
                EditorActivity.sourceBitmap = frameMain.createBitmap();
                finish();
            }
        });
        // The neon tool starts highlighted.
        resetBottom(ivNeon, txtNeon);
        neonTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBottom(ivNeon, txtNeon);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerViewCategory.setVisibility(View.VISIBLE);
                recyclerViewBg.setVisibility(View.GONE);
                recyclerViewBAckgroundCategory.setVisibility(View.GONE);
            }
        });
        backgroundTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBottom(ivBackground, txtBackground);
                recyclerView.setVisibility(View.GONE);
                recyclerViewCategory.setVisibility(View.GONE);
                recyclerViewBg.setVisibility(View.VISIBLE);
                recyclerViewBAckgroundCategory.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Paints both tools in iconBlueColor, then the chosen icon and label in tintColor, so exactly
     * one tool appears highlighted. Swapping the order would erase the highlight.
     */
    public void resetBottom(ImageView img, TextView textView) {
        txtNeon.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtBackground.setTextColor(getResources().getColor(R.color.iconBlueColor));
        ivNeon.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivBackground.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        img.setColorFilter(getResources().getColor(R.color.tintColor));
        textView.setTextColor(getResources().getColor(R.color.tintColor));
    }

    /**
     * Each category switch installs a new NeonItemAdapter over that category's items. In the
     * callback, position 0 clears both spiral layers and any other position loads that item. The
     * callback's item parameter shadows the category parameter.
     */
    public void setAdapter(NeonCategory item) {
        recyclerView.setAdapter(new NeonItemAdapter(new NeonItemAdapter.INeonItemClick() {
            @Override
            public void onclick(NeonItem item, int position) {
                if (position == 0) {
                    frameBack.setImageBitmap(null);
                    frameFront.setImageBitmap(null);
                } else {
                    setSpiral(item);
                }

            }
        }, SpiralEditPhotoActivity.this, item.getNeonItems()));
    }

    /**
     * Installs a new background adapter for the chosen category. Taps are forwarded with their
     * position to setBackground.
     */
    public void setBackgroundAdapter(NeonBackgroundCategory item) {
        recyclerViewBg.setAdapter(new NeonBackgrondAdapter(new NeonBackgrondAdapter.INeonItemClick() {
            @Override
            public void onclick(NeonBackground item, int position) {
                setBackground(item, position);
            }
        }, SpiralEditPhotoActivity.this, item.neonBackgrounds()));
    }

    public final void setSpiral(NeonItem item) {
        Glide.with(this).load("file:///android_asset/" + item.backFilePath).into(frameBack);
        Glide.with(this).load("file:///android_asset/" + item.frontFilePath).into(frameFront);

    }

    public final void setBackground(NeonBackground item, int position) {
        // Position 0 restores the original photo and cut-out. Any other position replaces only
        // imgpost, so imgMask keeps showing the cut-out.
        if (position == 0) {
            imgMask.setImageBitmap(bitmapFore);
            imgpost.setImageBitmap(bitmap);
        } else {
            Glide.with(this).load("file:///android_asset/" + item.getIvBackground()).into(imgpost);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still holds this activity's view. When an older
        // screen is destroyed after a newer one was created, the newer screen's view stays
        // reachable.
        if (frameBack != null && frameBack.getContext() == this) {
            frameBack = null;
        }
    }

    /**
     * Back goes through backdialog, which simply finishes, the same as Close.
     */
    public void onBackPressed() {
        backdialog();
    }

    public final void backdialog() {
        finish();
    }

    /**
     * Holds the single static instance; its private constructor prevents others. getStickerBack
     * returns the current static frameBack, which is null when no instance holds it.
     */
    public final static class Companion {

        private Companion() {
        }

        public final CollageView getStickerBack() {
            return SpiralEditPhotoActivity.frameBack;
        }
    }
}
