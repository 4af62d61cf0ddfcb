/*
 * onCreate reads the extras, loads every image once from the media store, builds a three-column
 * grid and a folder filter, and returns the selection when Done is tapped. Three lists share the
 * state: allImages holds everything, shownImages is the filtered copy the grid binds, and
 * selectedImages keeps the pick order, which the grid shows as numbers. A photo taken from the
 * camera tile is written through a FileProvider URI and put first in allImages. It is selected if
 * the limit allows, and then the current filter is applied again.
 */
package phantom.camera.pixel.imgePicker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import phantom.camera.pixel.R;
import phantom.camera.pixel.imgePicker.filter.entity.ImageFile;

/**
 * Lists the device's images, newest first, in a grid and returns the ones picked, in the order
 * picked, as "ResultPickImage". "MaxNumber" limits how many may be picked, "isNeedFolderList"
 * adds a folder chooser and "IsTakenAutoSelected" puts a camera tile first in the grid.
 */
public class ImagePickActivity extends AppCompatActivity {
    /**
     * Matched in onActivityResult to recognise the camera's answer.
     */
    private static final int REQUEST_CAMERA = 257;

    private final ArrayList<ImageFile> allImages = new ArrayList<>();
    private final ArrayList<ImageFile> shownImages = new ArrayList<>();
    private final ArrayList<ImageFile> selectedImages = new ArrayList<>();
    /**
     * One when the caller sets no MaxNumber extra.
     */
    private int maxNumber;
    private boolean isTakenAutoSelected;
    /**
     * Null means all folders; it is kept so that onActivityResult can rebuild the same filtered
     * list.
     */
    private String currentFolder;
    private File cameraFile;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pick);
        maxNumber = getIntent().getIntExtra("MaxNumber", 1);
        isTakenAutoSelected = getIntent().getBooleanExtra("IsTakenAutoSelected", false);
        // Must run before the folder list is built, since that list is read from allImages.
        loadImages();

        RecyclerView recyclerView = findViewById(R.id.rvImages);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Created before showFolder is first called, because showFolder notifies the adapter.
        adapter = new ImageAdapter();
        recyclerView.setAdapter(adapter);

        Spinner spinner = findViewById(R.id.spFolder);
        if (getIntent().getBooleanExtra("isNeedFolderList", false)) {
            // "All" sits at index 0, followed by each distinct folder in the order first met in
            // the newest-first list; images with a null folder add no entry.
            final List<String> folders = new ArrayList<>();
            folders.add("All");
            for (ImageFile image : allImages) {
                if (image.getFolder() != null && !folders.contains(image.getFolder())) {
                    folders.add(image.getFolder());
                }
            }
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, folders));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Index 0 maps to null for all folders. Other indexes read the same list the
                    // spinner shows, so a real folder named "All" still filters by name.
                    showFolder(position == 0 ? null : folders.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            spinner.setVisibility(View.GONE);
        }
        // Starts on all folders, whether or not the spinner is shown.
        showFolder(null);

        findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedImages.isEmpty()) {
                    Toast.makeText(ImagePickActivity.this, "Select at least one image", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent result = new Intent();
                // ImageFile is Parcelable, so the list travels in the result intent with its pick
                // order kept.
                result.putParcelableArrayListExtra("ResultPickImage", selectedImages);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    private void loadImages() {
        // The projection's order, DATA, DISPLAY_NAME and BUCKET_DISPLAY_NAME, matches columns 0, 1
        // and 2 read below, and DATE_ADDED DESC puts the newest first. A null cursor leaves
        // allImages empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Passed as path, name and folder, the order the ImageFile constructor takes.
            allImages.add(new ImageFile(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
    }

    /** Shows the images of one folder, or of all when folder is null. */
    private void showFolder(String folder) {
        currentFolder = folder;
        // shownImages holds the same objects as allImages, which toggle and indexOf rely on, since
        // ImageFile defines no equals.
        shownImages.clear();
        for (ImageFile image : allImages) {
            if (folder == null || folder.equals(image.getFolder())) {
                shownImages.add(image);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(ImageFile image) {
        // Matching is by object identity, so only the very object from allImages counts as
        // selected.
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else if (selectedImages.size() >= maxNumber) {
            Toast.makeText(this, "You can select up to " + maxNumber + " images", Toast.LENGTH_SHORT).show();
        } else {
            selectedImages.add(image);
        }
        // The whole grid is refreshed because removing one pick renumbers every later one: picks
        // A, B, C show 1, 2, 3, and after A is removed B shows 1 and C shows 2.
        adapter.notifyDataSetChanged();
    }

    private void takePhoto() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp keeps each capture in its own file.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers the folder.
        Uri uri = FileProvider.getUriForFile(this, "phantom.camera.pixel.provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            // Thrown when no installed app handles the capture intent.
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            // The photo's folder is the name of its parent directory, the Pictures folder inside
            // the app's external files.
            ImageFile photo = new ImageFile(cameraFile.getAbsolutePath(), cameraFile.getName(), cameraFile.getParentFile().getName());
            // Index 0 keeps allImages newest first.
            allImages.add(0, photo);
            // The new photo is selected only while a slot is free; with MaxNumber 1 and one image
            // already picked, it is only added to the grid.
            if (selectedImages.size() < maxNumber) {
                selectedImages.add(photo);
            }
            // Reapplies the current filter, so the photo shows only if its folder matches it or
            // all folders are shown.
            showFolder(currentFolder);
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
        /**
         * The camera tile takes position 0 when enabled, so every image position is shifted down
         * by this amount.
         */
        private int offset() {
            return isTakenAutoSelected ? 1 : 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_pick, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < offset()) {
                // Holders are recycled, so any thumbnail left from a previous image is cleared.
                holder.ivThumb.setImageDrawable(null);
                holder.ivThumb.setBackgroundResource(R.color.blue_gray);
                holder.tvMark.setVisibility(View.VISIBLE);
                holder.tvMark.setText("Camera");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
                return;
            }
            final ImageFile image = shownImages.get(position - offset());
            // Resets the background that a recycled camera tile may have set.
            holder.ivThumb.setBackgroundResource(R.color.gray);
            Glide.with(ImagePickActivity.this).load(new File(image.getPath())).centerCrop().into(holder.ivThumb);
            // indexOf gives the pick order, or -1 when the image is not picked; showing order + 1
            // makes the first pick read "1".
            int order = selectedImages.indexOf(image);
            holder.tvMark.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
            holder.tvMark.setText(String.valueOf(order + 1));
            // The listener is bound again on each bind, so a recycled holder toggles its current
            // image.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(image);
                }
            });
        }

        @Override
        public int getItemCount() {
            return offset() + shownImages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView ivThumb;
            final TextView tvMark;

            ViewHolder(View itemView) {
                super(itemView);
                ivThumb = itemView.findViewById(R.id.ivThumb);
                tvMark = itemView.findViewById(R.id.tvMark);
            }
        }
    }
}
