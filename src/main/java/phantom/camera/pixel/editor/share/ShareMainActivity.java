/*
 * Shows the result page for a saved image and lets the user send it to other apps. onCreate reads
 * the file path from the intent's "imagePath" extra, loads it with Glide into a thumbnail and a
 * full-size preview, and wraps it in a FileProvider content URI kept in imageUri. Taps on the
 * share icon grid are mapped by position to send intents built on that URI, with initShareIntent
 * choosing a target app by name. The preview overlay opens on a click, and back closes it before
 * the activity itself can be left.
 */
package phantom.camera.pixel.editor.share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;
import java.util.Objects;

import phantom.camera.pixel.R;
import phantom.camera.pixel.editor.share.adapter.RecyclerItemClickListener;
import phantom.camera.pixel.editor.share.adapter.ShareIconAdapter;

public class ShareMainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Horizontal two-row grid of share targets; its adapter positions drive the switch in the item
     * listener set up in onCreate.
     */
    private RecyclerView mShareRecyclerView;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message on this handler so nothing queued runs after
        // the activity is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    private ShareIconAdapter shareIconAdapter;
    /**
     * Replaced in onCreate by the "imagePath" extra; every image load, the path label and imageUri
     * are derived from it.
     */
    private String imagePath = "";
    private Bundle bundle;
    /**
     * Full-image overlay whose visibility is the state onBackPressed checks.
     */
    private RelativeLayout layoutPreview;
    private RecyclerView recycler_view;
    private ImageView shareImageview;
    private ImageView imageBigView;
    private ImageView btn_home;
    private ImageView btn_back;
    private ImageView results_page_preview;
    private TextView savePath;
    /**
     * Content URI for imagePath. It is set once in onCreate before the grid listener is attached,
     * and every share branch and initShareIntent read it.
     */
    private Uri imageUri;
    private ConstraintLayout results_page_layout;
    private Handler handler;
    private RelativeLayout self_ad_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features can't be requested once content is
        // set; together with the fullscreen flag this hides the title and status bars.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activitynewshare);
        // The launching intent is expected to carry the saved file's path under "imagePath".
        bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("imagePath");
        }
        Log.e("Savepath", "onCreate: "+imagePath );
        mShareRecyclerView = findViewById(R.id.share_recycler_view);
        recycler_view = findViewById(R.id.recycler_view);
        imageBigView = findViewById(R.id.imageBigView);
        layoutPreview = findViewById(R.id.layoutPreview);
        results_page_preview = findViewById(R.id.results_page_preview);
        results_page_layout = findViewById(R.id.results_page_layout);
        btn_home = findViewById(R.id.btn_home);
        btn_back = findViewById(R.id.btn_back);
        savePath = findViewById(R.id.savePath);
        btn_back.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        results_page_preview.setOnClickListener(this);
        self_ad_layout = findViewById(R.id.self_ad_layout);
        savePath.setText("Path : "+imagePath);
        handler = new Handler();
        // The same file goes into the full-size overlay here and into the thumbnail at the end of
        // onCreate. Glide loads asynchronously and ties each request to this activity's lifecycle.
        Glide.with(this).load(new File(imagePath)).into(imageBigView);

        // Horizontal orientation with span count 2 gives two rows that scroll sideways. Positions
        // fill each column top then bottom, so 0 and 1 share the first column and 2 and 3 the
        // second.
        GridLayoutManager layoutManager = new GridLayoutManager(ShareMainActivity.this, 2, LinearLayoutManager.HORIZONTAL, false);
        mShareRecyclerView.setLayoutManager(layoutManager);
        recycler_view.setLayoutManager(new LinearLayoutManager(ShareMainActivity.this, LinearLayoutManager.VERTICAL, false));
        // The authority must match a FileProvider declared for this app and the file must lie
        // under its configured paths, or getUriForFile throws IllegalArgumentException. Receiving
        // apps get this content URI instead of a raw file path.
        imageUri = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "phantom.camera.pixel.provider", new File(imagePath));
        // The listener reports the adapter position, so the cases below must follow the icon order
        // ShareIconAdapter uses. Positions above 7 match no case and do nothing.
        mShareRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(ShareMainActivity.this, mShareRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        startActivity(shareIntent);
                        break;
                    case 1:
                        // Case 1 only shows the saved path; nothing is sent.
                        Toast.makeText(ShareMainActivity.this, imagePath, Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        try {
                            Intent instaIntent = new Intent();
                            instaIntent.setType("image/*");
                            instaIntent.setAction(Intent.ACTION_SEND);
                            instaIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            // Pinning a package makes startActivity throw
                            // ActivityNotFoundException when that app is not installed, and the
                            // catch turns this into a toast. Cases 3, 5 and 6 follow the same
                            // pattern with other packages.
                            instaIntent.setPackage("com.instagram.android");
                            startActivity(instaIntent);
                        } catch (Exception e) {
                            Toast.makeText(ShareMainActivity.this, getString(R.string.no_instagram_app), Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case 3:
                        try {
                            Intent whatsappIntent = new Intent();
                            whatsappIntent.setType("image/*");
                            whatsappIntent.setAction(Intent.ACTION_SEND);
                            whatsappIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            whatsappIntent.setPackage("com.whatsapp");
                            startActivity(whatsappIntent);
                        } catch (Exception e) {
                            Toast.makeText(ShareMainActivity.this, getString(R.string.no_whatsapp_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 4:
                        // Case 4 has no fixed package: initShareIntent searches installed share
                        // targets for names containing "face".
                        initShareIntent("face");
                        break;
                    case 5:
                        try {
                            Intent messengerIntent = new Intent();
                            messengerIntent.setType("image/*");
                            messengerIntent.setAction(Intent.ACTION_SEND);
                            messengerIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            messengerIntent.setPackage("com.facebook.orca");
                            startActivity(messengerIntent);
                        } catch (Exception e) {
                            Toast.makeText(ShareMainActivity.this, getString(R.string.no_messanger_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 6:
                        try {
                            Intent twitterIntent = new Intent();
                            twitterIntent.setType("image/*");
                            twitterIntent.setAction(Intent.ACTION_SEND);
                            twitterIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            twitterIntent.setPackage("com.twitter.android");
                            startActivity(twitterIntent);
                        } catch (Exception e) {
                            Toast.makeText(ShareMainActivity.this, getString(R.string.no_twitter_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 7:
                        try {
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            // This MIME type narrows the chooser to apps that declare it, rather
                            // than to every image handler; the subject is a fixed placeholder.
                            emailIntent.setType("vnd.android.cursor.dir/email");
                            emailIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                            startActivity(Intent.createChooser(emailIntent, "Send email..."));
                        } catch (Exception e) {
                            Toast.makeText(ShareMainActivity.this, getString(R.string.no_mail_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }

            // Long presses are reported but ignored.
            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        // The adapter receives only the context and decides which icon sits at each position.
        shareIconAdapter = new ShareIconAdapter(ShareMainActivity.this);
        mShareRecyclerView.setAdapter(shareIconAdapter);
        shareImageview = findViewById(R.id.results_page_thumbnail);
        Glide.with(this).load(new File(imagePath)).into(shareImageview);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Routing through onBackPressed means an open preview is closed first instead of
                // leaving the activity.
                onBackPressed();
                break;
            case R.id.btn_home:
                // Result code 2 signals the caller to go home; a plain back leaves with the
                // default RESULT_CANCELED instead.
                setResult(2);
                finish();
                break;
            case R.id.results_page_preview:
                Transition transition = new Fade();
                transition.setDuration(600);
                transition.addTarget(R.id.image);
                // beginDelayedTransition must come before the visibility change so the change is
                // captured and faded over 600 ms. Only views with id image are targeted; the rest
                // of the overlay appears at once.
                TransitionManager.beginDelayedTransition(results_page_layout, transition);
                layoutPreview.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open preview overlay; the activity closes only when the overlay is
        // not visible.
        if (layoutPreview.getVisibility() == View.VISIBLE) {
            layoutPreview.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Empty override: pointer capture changes need no handling here.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Builds one ACTION_SEND intent for image/jpeg and asks PackageManager which activities can
     * take it. The first whose package name or activity class name, lowercased, contains type
     * wins; for example, a class ending in FaceShareActivity lowercases to include "face". The
     * match's package is pinned, the subject, text and imageUri are attached, and the intent opens
     * through a chooser. If nothing matches, a toast appears; an empty query result does nothing
     * at all.
     */
    private void initShareIntent(String type) {
        boolean found = false;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        PackageManager pm = getPackageManager();

        // The type must be set before this query because matching uses it. Flags 0 returns all
        // matching activities, not only default ones, and on Android 11 and later only packages
        // visible to this app are listed.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(type) || info.activityInfo.name.toLowerCase().contains(type)) {
                    share.putExtra(Intent.EXTRA_SUBJECT, "Created With #Photo Collage Editor App");
                    share.putExtra(Intent.EXTRA_TEXT, "Created With #Photo Collage Editor App");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // setPackage limits the chooser built below to that one app's activities.
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    // Only the first match is used; later targets containing the same substring
                    // are ignored.
                    break;
                }
            }
            if (!found) {
                Toast.makeText(ShareMainActivity.this, getString(R.string.no_facebook_app), Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(Intent.createChooser(share, "Select"));
        }
    }


}
