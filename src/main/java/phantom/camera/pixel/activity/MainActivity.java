/*
 * Home screen that sends the user through the image picker and then on to a collage or editor
 * screen. Each of the four image buttons opens ImagePickActivity for a result. Collage uses
 * request code 124 and allows up to 9 images. The other three buttons use request code 100, allow
 * one image, and record a mode in isEdit first. onActivityResult turns the returned ImageFile list
 * into paths and forwards them. On API 23 and up, write-storage permission is requested at start
 * and asked again until it is granted or permanently denied.
 */
package phantom.camera.pixel.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import phantom.camera.pixel.R;
import phantom.camera.pixel.collage.activity.CollageActivity;
import phantom.camera.pixel.editor.activity.EditorActivity;
import phantom.camera.pixel.imgePicker.activity.ImagePickActivity;
import phantom.camera.pixel.imgePicker.filter.entity.ImageFile;

public class MainActivity extends AppCompatActivity {
    private ImageView ivNeon,ivPortrait,ivCollage,ivEdit;
    /**
     * Mode forwarded to EditorActivity as isEditOptionWith: ivEdit sets 0, ivNeon sets 1 and
     * ivPortrait sets 2.
     */
    int isEdit =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The mode is restored so that a picker result arriving after the activity is recreated
        // still carries the button chosen before leaving; a missing key reads as 0.
        if (savedInstanceState != null) {
            isEdit = savedInstanceState.getInt("isEdit");
        }
        // The permission request is asynchronous, so the views are wired right after it whether or
        // not the user has answered yet.
        checkPermissions();


         initView();


    }

    private void initView(){

        ivNeon=findViewById(R.id.ivNeon);
        ivPortrait=findViewById(R.id.ivPortrait);
        ivCollage=findViewById(R.id.ivCollage);
        ivEdit=findViewById(R.id.ivEdit);


        ivCollage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The collage picker's result is matched by request code 124 in onActivityResult,
                // and MaxNumber caps the selection at 9 images.
                Intent i = new Intent(MainActivity.this, ImagePickActivity.class);
                i.putExtra("isNeedFolderList", true);
                i.putExtra("MaxNumber", 9);
                i.putExtra("IsTakenAutoSelected", true);
                startActivityForResult(i, 124);


            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mode is reset explicitly because an earlier Neon or Portrait tap may have
                // left it at 1 or 2.
                isEdit=0;

                Intent i = new Intent(MainActivity.this, ImagePickActivity.class);
                i.putExtra("isNeedFolderList", true);
                i.putExtra("MaxNumber", 1);
                i.putExtra("IsTakenAutoSelected", true);
                // All three single-image buttons share request code 100, so isEdit is the only
                // thing that tells their results apart and must be set before launching.
                startActivityForResult(i, 100);


            }
        });


        ivNeon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit=1;
                Intent i = new Intent(MainActivity.this, ImagePickActivity.class);
                i.putExtra("isNeedFolderList", true);
                i.putExtra("MaxNumber", 1);
                i.putExtra("IsTakenAutoSelected", true);
                startActivityForResult(i, 100);


            }
        });

        ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit=2;
                Intent i = new Intent(MainActivity.this, ImagePickActivity.class);
                i.putExtra("isNeedFolderList", true);
                i.putExtra("MaxNumber", 1);
                i.putExtra("IsTakenAutoSelected", true);
                startActivityForResult(i, 100);
            }
        });





    }

    private void checkPermissions() {

        // Runtime permission requests only exist from Marshmallow on; on older versions the
        // install-time grant applies and nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 9 is the case handled in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> permList = new ArrayList<String>();
        switch (requestCode) {
            case 9:
                // permissions and grantResults are parallel arrays, so index i refers to the same
                // permission in both.
                for (int i = 0; i < grantResults.length; i++) {
                    String per = permissions[i];

                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // A denial with no rationale to show is treated as a permanent denial,
                        // where a new request would not prompt the user, so a dialog pointing to
                        // the settings screen is shown instead.
                        boolean showRationale = shouldShowRequestPermissionRationale(per);
                        if (!showRationale) {
                            new AlertDialog.Builder(this)
                                    .setTitle("Permissions Required")
                                    .setMessage("You have forcefully denied some of the required permissions " +
                                            "for this action. Please open settings, go to permissions and allow them.")
                                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The package URI opens this app's own details page in
                                            // system settings, where permissions can be toggled.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);

                                        }
                                    })
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setCancelable(false)
                                    .create()
                                    .show();

                            // Returning here stops the loop, so at most one dialog appears and no
                            // re-request is made for this result.
                            return;

                        }
                        // Collected permissions were denied but can still be asked for again.
                        permList.add(per);
                    }



                }


                // For example, one permission denied once with a rationale available gives a list
                // of size 1, which shows the toast and asks again with the same code. This repeats
                // until a grant or a permanent denial.
                if (permList.size() > 0) {
                    if (permList.size() != 0){
                        Toast.makeText(getApplicationContext(), "You must allow Permissions", Toast.LENGTH_LONG).show();
                        requestPermissions(permList.toArray(new String[0]), 9);
                    }

                }
                break;
        }
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putInt("isEdit", isEdit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Collage result: the picked files are converted to their paths in the order returned,
        // then the whole list is sent to CollageActivity under the key uris.
        if (requestCode == 124 && resultCode == RESULT_OK && null != data) {
            ArrayList<Parcelable> image_list = data.getParcelableArrayListExtra("ResultPickImage");
            ArrayList<String> strArray = new ArrayList<String>(image_list.size());

            for (int i = 0; i < image_list.size(); i++) {
                // Each returned Parcelable is cast to ImageFile to read its path.
                strArray.add( ((ImageFile) image_list.get(i)).getPath());


            }

            Intent intent = new Intent(MainActivity.this, CollageActivity.class);
            intent.putStringArrayListExtra("uris",strArray);
            startActivity(intent);
        }


        // Single-image result from any of the three editor buttons.
        if (requestCode == 100 && resultCode == RESULT_OK && null != data) {
            ArrayList<Parcelable> image_list = data.getParcelableArrayListExtra("ResultPickImage");
            ArrayList<String> strArray = new ArrayList<String>(image_list.size());

            for (int i = 0; i < image_list.size(); i++) {
                strArray.add( ((ImageFile) image_list.get(i)).getPath());


            }

            Intent intent = new Intent(MainActivity.this, EditorActivity.class);
            // Only the first path is forwarded, which requires the picker to return at least one
            // image. The mode saved before launching goes with it.
            intent.putExtra("imagePath",strArray.get(0));
            intent.putExtra("isEditOptionWith",isEdit);
            startActivity(intent);
        }
    }
}
