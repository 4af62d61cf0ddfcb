/*
 * Builds a collage screen from the image file paths passed in the intent's "uris" list. It works
 * out a near-square grid and fills it with nested LinearLayouts of equal-weight cells inside
 * collageFrame, then loads each image into its cell with Glide. Save flattens collageFrame through
 * createBitmap and hands the result to ImageUtils.saveAndShare under REQUEST_SHARE.
 * onActivityResult closes the screen when that request returns 2.
 */
package phantom.camera.pixel.collage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import phantom.camera.pixel.R;
import phantom.camera.pixel.editor.imagescale.CollageView;
import phantom.camera.pixel.editor.imagescale.CustomFrameLayout;
import phantom.camera.pixel.editor.utils.ImageUtils;

/**
 * Lays the picked images ("uris") out as one square grid, each cell centre-cropped, and saves
 * the grid as one image for the share screen.
 */
public class CollageActivity extends AppCompatActivity {
    private static final int REQUEST_SHARE = 7;
    private CustomFrameLayout collageFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        collageFrame = findViewById(R.id.collageFrame);

        ArrayList<String> uris = getIntent().getStringArrayListExtra("uris");
        // columns is the ceiling of the square root of the count, and rows is count divided by
        // columns, rounded up with integer arithmetic. For example, 5 images give columns
        // ceil(2.236) = 3 and rows (5 + 2) / 3 = 2, so the grid is 3 by 2 with one blank cell. 4
        // images give 2 by 2.
        int columns = (int) Math.ceil(Math.sqrt(uris.size()));
        int rows = (uris.size() + columns - 1) / columns;
        LinearLayout grid = new LinearLayout(this);
        grid.setOrientation(LinearLayout.VERTICAL);
        collageFrame.addView(grid);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(this);
            // Each row gets height 0 with weight 1, so all rows share the grid's height equally.
            grid.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            for (int c = 0; c < columns; c++) {
                // Cells are numbered row by row: with 3 columns, row 1 column 0 holds image 3.
                int index = r * columns + c;
                // The last row keeps empty cells, so every cell has the same size.
                View cell = new View(this);
                if (index < uris.size()) {
                    CollageView image = new CollageView(this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(new File(uris.get(index))).into(image);
                    cell = image;
                }
                // Width 0 with weight 1 makes the columns share each row's width equally, whether
                // a cell holds an image or a blank View.
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            }
        }

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is taken from collageFrame as it is laid out at the moment of the
                // tap. REQUEST_SHARE lets onActivityResult recognise the share screen's answer.
                ImageUtils.saveAndShare(CollageActivity.this, collageFrame.createBitmap(), "Collage", REQUEST_SHARE);
            }
        });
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
