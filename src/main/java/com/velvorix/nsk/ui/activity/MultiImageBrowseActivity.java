/*
 * Shows a swipeable, zoomable gallery of images passed in through the launching intent, starting
 * at a given index, with a current/total counter. Each page first loads its thumbnail URI with
 * Picasso and, once that succeeds, loads the target URI at the same position into the same view
 * when one exists. A single tap closes the screen, a double tap toggles between 1x and 2.5x zoom,
 * and a long press opens a shared dialog that offers to save the image shown now. Saving needs
 * both storage permissions; if one is missing it asks with request code 100, and
 * onRequestPermissionsResult resumes the save.
 */
package com.velvorix.nsk.ui.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.github.chrisbanes.photoview.PhotoView;
import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.HackyViewPager;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.io.File;
import java.util.ArrayList;

public class MultiImageBrowseActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.txt_cur)
    TextView txtCur;
    @BindView(R.id.txt_total)
    TextView txtTotal;

    /**
     * Largest zoom the pages allow and the level a double tap jumps to.
     */
    private static final float MAX_SCALE = 2.5f;

    /**
     * Intent extra keys: thumbnail and target are parcelable Uri lists, index is the starting
     * page. The thumbnail list sets the page count, so it must be present; the target list may be
     * null or shorter.
     */
    public static final String EXTRA_THUMBNAIL = "thumbnail";
    public static final String EXTRA_TARGET = "target";
    public static final String EXTRA_INDEX = "index";

    private ArrayList<Uri> thumbnailUris;
    private ArrayList<Uri> targetUris;

    /**
     * Holds only the starting page; later page changes are read from the pager, not stored here.
     */
    private int currentIndex = 0;

    /**
     * Built on the first long press and reused for every page, which is why saving reads the
     * pager's current item rather than the pressed position.
     */
    AlertDialog saveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_browse);
        ButterKnife.bind(this);

        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        thumbnailUris = getIntent().getParcelableArrayListExtra(EXTRA_THUMBNAIL);
        targetUris = getIntent().getParcelableArrayListExtra(EXTRA_TARGET);

        setupViewPager();
    }

    /**
     * Downloads the thumbnail address of the current page, not its target URI, and reports the
     * saved file or the error as a toast; e.g. img.jpg?size=small is fetched as img.jpg.
     */
    private void saveCurrentImage() {
        // save the page shown now
        Uri url = thumbnailUris.get(viewPager.getCurrentItem());
        // The download is given the address without its query string.
        AppUtils2.downloadImage(url.buildUpon().clearQuery().build().toString(), new ResultCallback<File>() {
            @Override
            public void onSuccess(File result) {
                showToast("图片保存至:" + result.toString());
            }

            @Override
            public void onError(String msg, Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the save request (code 100) is handled; an empty result array, which Android sends
        // when the request is interrupted, is ignored.
        if (requestCode != 100 || grantResults.length == 0) {
            return;
        }
        // A single denial stops the save; it runs only when every requested permission was
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        saveCurrentImage();
    }



    private void setupViewPager() {
        // The counter is 1-based: index 0 shows "1"; the total is the thumbnail count.
        txtCur.setText(String.valueOf(currentIndex + 1));
        txtTotal.setText(String.valueOf(thumbnailUris.size()));

        viewPager.setAdapter(new ImagePagerAdapter());
        // The pager jumps to the starting page before the listener is added, so the text set above
        // covers the first page.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so page 3 of 5 arrives as 2 and shows "3".
                txtCur.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each page is a PhotoView created on demand and returned as its own page key, which is why
     * isViewFromObject compares by identity and destroyItem removes that same view.
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return thumbnailUris.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public View createPage(final ViewGroup container, final int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            photoView.setMaximumScale(MAX_SCALE);
            // The page is added to the container at full size before being returned, as
            // instantiateItem requires.
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    finish();
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Exact float comparison: any other scale, e.g. 1.7 after a pinch, goes to
                    // 2.5, and only 2.5 itself goes back to 1.
                    if (photoView.getScale() != MAX_SCALE)
                        photoView.setScale(MAX_SCALE, true);
                    else
                        photoView.setScale(1, true);
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });

            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    if (saveDialog == null){
                        AlertDialog.Builder builder = new AlertDialog.Builder(MultiImageBrowseActivity.this);
                        builder.setMessage(getResources().getString(R.string.txt_tip_save_image));
                        builder.setNegativeButton(R.string.txt_tip_logout_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.activity_hope_public_input_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both storage permissions are checked; if either is missing, the
                                // pair is requested together.
                                String[] REQUEST_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                                // Without access, permission is requested and the download starts
                                // once the result grants it.
                                boolean granted = true;
                                for (String permission : REQUEST_PERMISSIONS) {
                                    if (ContextCompat.checkSelfPermission(MultiImageBrowseActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                                        granted = false;
                                    }
                                }
                                if (!granted) {
                                    // The click ends here; the save continues in
                                    // onRequestPermissionsResult only if both are granted.
                                    ActivityCompat.requestPermissions(MultiImageBrowseActivity.this, REQUEST_PERMISSIONS, 100);
                                    return;
                                }
                                // the dialog is shared by all pages, so save the page shown now
                                saveCurrentImage();
                            }
                        });
                        saveDialog = builder.create();
                    }
                    saveDialog.show();
                    return false;
                }
            });

            // The target image is requested only after the thumbnail has loaded, and into the same
            // PhotoView.
            Picasso.with(getApplicationContext())
                    .load(thumbnailUris.get(position))
                    .noFade()
                    .into(photoView, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (targetUris == null) {
                                return;
                            }

                            // A target list shorter than the thumbnail list throws here for later
                            // positions; the catch and the null check leave those pages on the
                            // thumbnail.
                            Uri target = null;
                            try {
                                target = targetUris.get(position);
                            } catch (Exception e) {
                                return;
                            }

                            if (target != null)
                                Picasso.with(getApplicationContext())
                                        .load(target)
                                        .noFade()
                                        .into(photoView);
                        }

                        // A failed thumbnail leaves the page empty, and its target is never
                        // requested.
                        @Override
                        public void onError() {
                        }
                    });

            return photoView;
        }
    }
}
