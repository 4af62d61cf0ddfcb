/*
 * Drawing editor that paints over the bitmap shared through EditorActivity.sourceBitmap. onCreate
 * wires a DrawingView, a bottom bar of five tools plus undo and redo, and a pop-up panel that
 * holds either a size seek bar or a horizontal color list. Tool taps change the brush index and
 * size inside the view's BrushSettings. Each stroke and each undo or redo refreshes the enabled
 * state and dimming of the history buttons. The Next menu item writes the exported drawing back
 * into the static bitmap before closing; the back key and the toolbar arrow close without writing
 * it.
 */
package phantom.camera.pixel.editor.draw;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import phantom.camera.pixel.R;
import phantom.camera.pixel.editor.activity.EditorActivity;
import phantom.camera.pixel.editor.adapter.ColorPickerAdapter;
import phantom.camera.pixel.editor.data.ColorUtils;
import phantom.camera.pixel.editor.draw.brushes.BrushSettings;
import phantom.camera.pixel.editor.draw.drawing.DrawingView;

public class DrawingActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private FrameLayout contentView;

    private DrawingView drawingView;

    private LinearLayout bottomBar,drawPenTool, drawCalligraphyTool, drawEraserTool
            , drawPenSizeTool, drawColorTool;
    private ImageView drawUndoTool, drawRedoTool;

    private boolean isDiscard = false;

    private RelativeLayout extraTools;
    private LinearLayout brushColorLayout;
    private LinearLayout brushSizeLayout;
    private SeekBar seekBarSize;

    private RecyclerView colorRecyclerView;

    private BrushSettings settings;

    private int currentColor;
    private ImageView ivDrawPen, ivCalligraphy, ivEraser, ivSize, ivColor;
    private TextView txtPen, txtCalligraphy, txtEraser, txtSize, txtColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, or every lookup there finds no view.
        setContentView(R.layout.activity_drawing);

        initView();

        toolbar.setTitle("Draw");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The tint is applied only after the up arrow is enabled, because enabling it is what
        // gives the toolbar a navigation icon to recolor.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP);

        drawingView.setUndoAndRedoEnable(true);
        drawingView.setBackgroundImage(EditorActivity.sourceBitmap);

        settings = drawingView.getBrushSettings();
        // Brush indices 0, 2 and 4 are the pen, calligraphy and eraser slots that onClick selects.
        // Sizes are fractions, so the pen starts at 0.1 and the other two at 0.25.
        settings.setBrushSize(0, 0.1f);
        settings.setBrushSize(2, 0.25f);
        settings.setBrushSize(4, 0.25f);


        drawUndoTool.setEnabled(false);
        drawRedoTool.setEnabled(false);

        // Runs for each new stroke: undo becomes enabled and fully opaque, while redo is disabled
        // and dimmed to half alpha.
        drawingView.setOnDrawListener(new DrawingView.OnDrawListener() {
            @Override
            public void onDraw() {

                isDiscard = true;
                drawUndoTool.setEnabled(true);
                drawUndoTool.setAlpha(1.0f);
                drawRedoTool.setEnabled(false);
                drawRedoTool.setAlpha(0.5f);
            }
        });
        drawingView.clear();
        // This is set before the change listener is attached below, so the initial 25 is not
        // forwarded to settings. The brush keeps its size from above until the bar moves or a tool
        // is tapped.
        seekBarSize.setProgress(25);

        drawPenTool.setOnClickListener(this);
        drawCalligraphyTool.setOnClickListener(this);
        drawEraserTool.setOnClickListener(this);
        drawUndoTool.setOnClickListener(this);
        drawRedoTool.setOnClickListener(this);
        drawPenSizeTool.setOnClickListener(this);
        drawColorTool.setOnClickListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        colorRecyclerView.setLayoutManager(linearLayoutManager);
        colorRecyclerView.setHasFixedSize(true);

        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this, ColorUtils.getColors(this));
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                currentColor = colorCode;
                settings.setColor(colorCode);
            }
        });
        colorRecyclerView.setAdapter(colorPickerAdapter);

        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress is divided by 100 and applied to whichever brush is currently selected;
                // for example, 40 gives 0.4.
                settings.setSelectedBrushSize(progress/100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Looks up every view once. The resetBottom call at the end needs all ten tool icons and
     * labels already assigned, and it highlights the pen as the starting tool.
     */
    private void initView() {

        toolbar = findViewById(R.id.toolbar);
        contentView = findViewById(R.id.content_view);
        drawingView = findViewById(R.id.drawing_view);
        bottomBar = findViewById(R.id.bottom_bar);
        drawPenTool = findViewById(R.id.draw_pen_tool);
        drawCalligraphyTool = findViewById(R.id.draw_calligraphy_tool);
        drawEraserTool = findViewById(R.id.draw_eraser_tool);
        drawUndoTool = findViewById(R.id.draw_undo_tool);
        drawRedoTool = findViewById(R.id.draw_redo_tool);
        drawPenSizeTool = findViewById(R.id.draw_pen_size_tool);
        drawColorTool = findViewById(R.id.draw_color_tool);
        brushSizeLayout = findViewById(R.id.brush_size_layout);
        seekBarSize = findViewById(R.id.seek_bar_size);
        extraTools = findViewById(R.id.extra_tools);
        brushColorLayout = findViewById(R.id.brush_color_layout);
        colorRecyclerView = findViewById(R.id.color_recycler_view);

        ivDrawPen = findViewById(R.id.ivDrawPen);
        txtPen = findViewById(R.id.txtPen);
        ivCalligraphy = findViewById(R.id.ivCalligraphy);
        txtCalligraphy = findViewById(R.id.txtCalligraphy);
        ivEraser = findViewById(R.id.ivEraser);
        txtEraser = findViewById(R.id.txtEraser);
        ivSize = findViewById(R.id.ivSize);
        txtSize = findViewById(R.id.txtSize);
        ivColor = findViewById(R.id.ivColor);
        txtColor = findViewById(R.id.txtColor);

        resetBottom(ivDrawPen, txtPen);
    }

    /**
     * Paints all five tool icons and labels in the idle blue, then repaints only the given pair in
     * the tint color. The highlight must come last, or the reset would overwrite it.
     */
    public void resetBottom(ImageView iv,TextView txt){

        txtPen.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtCalligraphy.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtEraser.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtSize.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtColor.setTextColor(getResources().getColor(R.color.iconBlueColor));

        ivDrawPen.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivCalligraphy.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivEraser.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivSize.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivColor.setColorFilter(getResources().getColor(R.color.iconBlueColor));

        iv.setColorFilter(getResources().getColor(R.color.tintColor));
        txt.setTextColor(getResources().getColor(R.color.tintColor));

    }

    @Override
    public void onClick(View v) {

        // The three drawing tools share one pattern: highlight the tool, select brush 0, 2 or 4,
        // reapply the bar's value so the new brush takes the current size (progress 25 gives
        // 0.25), then close the pop-up panel.
        if (v.getId() == R.id.draw_pen_tool) {

            resetBottom(ivDrawPen, txtPen);
            settings.setSelectedBrush(0);
            settings.setSelectedBrushSize(seekBarSize.getProgress() / 100f);
            defaultLayoutVisibility();

        } else if (v.getId() == R.id.draw_calligraphy_tool) {

            resetBottom(ivCalligraphy, txtCalligraphy);
            settings.setSelectedBrush(2);
            settings.setSelectedBrushSize(seekBarSize.getProgress() / 100f);
            defaultLayoutVisibility();

        } else if (v.getId() == R.id.draw_eraser_tool) {

            resetBottom(ivEraser, txtEraser);
            settings.setSelectedBrush(4);
            settings.setSelectedBrushSize(seekBarSize.getProgress() / 100f);
            defaultLayoutVisibility();

        } else if (v.getId() == R.id.draw_pen_size_tool) {

            // Size and color only open the matching panel; they change no brush setting until the
            // bar moves or a color is tapped.
            resetBottom(ivSize, txtSize);
            sizeChooser();

        } else if (v.getId() == R.id.draw_color_tool) {

            resetBottom(ivColor, txtColor);
            colorChooser();

        } else if (v.getId() == R.id.draw_undo_tool) {

            // After each undo or redo, both buttons are re-derived from their stacks. An empty
            // stack disables its button and dims it to 0.5 alpha, and a non-empty one enables it
            // at full alpha.
            drawingView.undo();
            drawUndoTool.setEnabled(!drawingView.isUndoStackEmpty());
            drawUndoTool.setAlpha(drawingView.isUndoStackEmpty() ? 0.5f : 1f);
            drawRedoTool.setEnabled(!drawingView.isRedoStackEmpty());
            drawRedoTool.setAlpha(drawingView.isRedoStackEmpty() ? 0.5f : 1f);

        } else if (v.getId() == R.id.draw_redo_tool) {

            drawingView.redo();
            drawUndoTool.setEnabled(!drawingView.isUndoStackEmpty());
            drawUndoTool.setAlpha(drawingView.isUndoStackEmpty() ? 0.5f : 1f);
            drawRedoTool.setEnabled(!drawingView.isRedoStackEmpty());
            drawRedoTool.setAlpha(drawingView.isRedoStackEmpty() ? 0.5f : 1f);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_next){

            // The exported drawing replaces the shared bitmap before closing, which is how the
            // result reaches the editor. super.onBackPressed is called directly, which skips this
            // class's own back handling.
            EditorActivity.sourceBitmap = drawingView.exportDrawing();
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void sizeChooser(){

        // Hides the color list first, so that only the size view shows inside extraTools.
        if (brushColorLayout.getVisibility() == View.VISIBLE)
            brushColorLayout.setVisibility(View.GONE);
        if (brushSizeLayout.getVisibility() == View.GONE)
            brushSizeLayout.setVisibility(View.VISIBLE);

        // A scale below 1 means a hide animation is still running, so the panel is shown again
        // even though it reports VISIBLE. For example, tapping Size mid-shrink at scale 0.4
        // restarts the grow animation.
        if (extraTools.getVisibility() == View.GONE || extraTools.getScaleX() < 1.0f)
            showView(extraTools);
    }

    private void colorChooser(){

        if (brushColorLayout.getVisibility() == View.GONE)
            brushColorLayout.setVisibility(View.VISIBLE);
        if (brushSizeLayout.getVisibility() == View.VISIBLE)
            brushSizeLayout.setVisibility(View.GONE);

        if (extraTools.getVisibility() == View.GONE || extraTools.getScaleX() < 1.0f)
            showView(extraTools);
    }

    /**
     * The container shrinks away with an animation, while both inner layouts are set to GONE at
     * once, so the next size or color tap starts from a known state.
     */
    private void defaultLayoutVisibility() {

        if (extraTools.getVisibility() == View.VISIBLE)
            hideView(extraTools);
        if (brushColorLayout.getVisibility() == View.VISIBLE)
            brushColorLayout.setVisibility(View.GONE);
        if (brushSizeLayout.getVisibility() == View.VISIBLE)
            brushSizeLayout.setVisibility(View.GONE);

    }

    /**
     * Shrinks scale and alpha to 0 over 250 ms and sets GONE when the animation ends. A view that
     * is not laid out yet, or is in the layout editor, is hidden at once. A view that is not
     * VISIBLE is left untouched. The animated path leaves the view at scale 0 and alpha 0, which
     * showView has to undo.
     */
    public static void hideView(final View view) {

        if (view.getVisibility() == View.VISIBLE) {
            if (ViewCompat.isLaidOut(view) && !view.isInEditMode()) {
                view.animate()
                        .scaleX(0.0f).scaleY(0.0f).alpha(0.0f)
                        .setDuration(250)
                        .setInterpolator(
                                new FastOutSlowInInterpolator())
                        .setListener(
                                new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        view.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        view.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                    }
                                });
            } else {
                view.setVisibility(View.GONE);
            }

        }
    }

    public void showView(final View view) {

        // A view still shrinking out of sight is VISIBLE until its hide animation ends.
        if (view.getVisibility() != View.VISIBLE || view.getScaleX() < 1.0f) {
            if (ViewCompat.isLaidOut(view) && !view.isInEditMode()) {
                // Starting from scale 0 and alpha 0 makes the grow animation begin from nothing,
                // whether the view was gone or caught mid-hide. Visibility is switched on only
                // when the animation starts.
                view.setAlpha(0.0f);
                view.setScaleY(0.0f);
                view.setScaleX(0.0f);

                view.animate()
                        .scaleX(1.0f).scaleY(1.0f).alpha(1.0f)
                        .setDuration(250)
                        .setInterpolator(
                                new FastOutSlowInInterpolator())
                        .setListener(
                                new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        view.setVisibility(View.VISIBLE);
                                    }

                                });
            } else {
                // Without animation, the view goes straight to full size and opacity, clearing any
                // zero scale or alpha left by an earlier animated hide.
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1.0f);
                view.setScaleY(1.0f);
                view.setScaleX(1.0f);
            }
        }

    }

    @Override
    public void onBackPressed() {

        // Back closes through discardAndClose, which does not export anything, so strokes made
        // here are dropped unless Next was used.
        discardAndClose();
    }

    private void discardAndClose() {

        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar arrow takes the same discard path as the back key.
        onBackPressed();
        return true;
    }

}
