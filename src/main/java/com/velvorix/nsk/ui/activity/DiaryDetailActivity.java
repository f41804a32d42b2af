/*
 * Shows one diary entry passed in through the launching Intent and lets the user delete it.
 * onCreate binds the views, reads the Serializable diary stored under EXTRA_DIARY and passes
 * control to showDiary. showDiary fills in the time, text and location, then shows either a video
 * cover or an image grid. Tapping the cover opens a video player, and tapping an image opens a
 * multi-image browser; both get URLs built by AppUtils2. onDel shows a confirmation dialog that is
 * built once and reused, and its positive button asks NoteRepository to delete the entry by id.
 */
package com.velvorix.nsk.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.diary.Diary;
import com.velvorix.nsk.adapter.ImageLayoutAdapter;
import com.velvorix.nsk.params.diary.DeleteDiaryRequest;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.repository.NoteRepository;
import com.velvorix.nsk.ui.ImageDisplayView;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiaryDetailActivity extends BaseActivity{


    /**
     * Intent extra key under which the caller stores a Serializable Diary; DiaryListActivity uses
     * it when a list item is tapped.
     */
    public static final String EXTRA_DIARY = "diary";
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.ilv)
    ImageDisplayView ilv;
    @BindView(R.id.layout_location)
    View layoutLocation;
    @BindView(R.id.iv_video)
    ImageView ivCover;
    @BindView(R.id.layout_play)
    View layoutPlay;
    @BindView(R.id.txt_time)
    TextView txtTime;

    /**
     * Entry read from the Intent in onCreate; when the extra is absent it stays null and showDiary
     * leaves every view as inflated.
     */
    private Diary diary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_detail);
        ButterKnife.bind(this);

        diary = (Diary)getIntent().getSerializableExtra(EXTRA_DIARY);
        // Runs after ButterKnife.bind so the bound view fields are assigned before showDiary
        // writes to them.
        showDiary();
    }

    /**
     * Kept across clicks so repeated taps on delete reuse one dialog instance instead of building
     * a new one each time.
     */
    AlertDialog dialog;

    @OnClick(R.id.txt_del)
    public void onDel(View v){
        // The builder runs only on the first tap; later taps only call show on the stored dialog.
        if(dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DiaryDetailActivity.this);
            builder.setMessage(getResources().getString(R.string.txt_tip_del_diary));
            builder.setNegativeButton(R.string.txt_tip_logout_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.txt_address_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DeleteDiaryRequest request = new DeleteDiaryRequest();
                    // The delete request carries only the entry's id.
                    request.setId(diary.getId());
                    // Each repository callback below calls hideLoading, so the spinner is cleared
                    // whether the delete succeeds or fails.
                    showLoading();
                    NoteRepository.getInstance(getApplicationContext())
                            .deleteDiaryRecord(request, new ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    hideLoading();
                                    // Finishing returns to the list screen, whose onResume
                                    // auto-refreshes after its first resume, so the deleted entry
                                    // drops out of the list.
                                    finish();
                                }

                                @Override
                                public void onFailure(String s, Throwable throwable) {
                                    hideLoading();
                                    // The repository reports a lost connection with the code
                                    // "disconnect". That case shows the localized no-network text,
                                    // and any other failure shows the throwable's message.
                                    if ("disconnect".equals(s)) {
                                        ToastHelper.showToast(DiaryDetailActivity.this, getResources().getString(R.string.err_txt_no_net));
                                    } else {
                                        ToastHelper.showToast(DiaryDetailActivity.this, throwable.getMessage());
                                    }
                                }
                            });
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }

    private void showDiary(){
        if(diary != null){
            final Diary entry = diary;
            // Treats getTime as epoch milliseconds and renders it with minute precision in the
            // device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            txtTime.setText(dateFormat.format(new Date(entry.getTime())));


            // Blank content (null, empty or whitespace only) hides the text view instead of
            // showing an empty line.
            if(entry.getContent() == null || entry.getContent().trim().length() == 0){
                txtContent.setVisibility(View.GONE);
            }else{
                txtContent.setVisibility(View.VISIBLE);
                txtContent.setText(entry.getContent());
            }

            String location = entry.getLocation();
            // The same blank test hides the whole location row, not just its text.
            if(location == null || location.trim().length() == 0){
                layoutLocation.setVisibility(View.GONE);
            }else{
                layoutLocation.setVisibility(View.VISIBLE);
                txtLocation.setText(location);
            }

            // img or video
            if(entry.getVideo() != null && entry.getVideo().trim().length() > 0){
                // A non-blank video string takes priority: only the play overlay and its cover are
                // set up, and the image grid is not filled.
                layoutPlay.setVisibility(View.VISIBLE);

                // Loads the cover at the 200 size variant, fitted to the ImageView, with the
                // placeholder showing until Picasso finishes.
                Picasso.with(this).load(AppUtils2.buildImageUrl200(entry.getCover()))
                        .fit()
                        .placeholder(R.mipmap.placeholder_star_detail_head)
                        .into(ivCover);

                layoutPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The player receives the video string parsed as a Uri under "uri" and the
                        // same 200 cover URL under "img".
                        bundle.putParcelable("uri", Uri.parse(entry.getVideo()));
                        bundle.putString("img", AppUtils2.buildImageUrl200(entry.getCover()));
                        Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }else{
                ilv.setVisibility(View.VISIBLE);
                // Images arrive as one comma-separated string, and blank pieces are skipped. For
                // example, "a,,b" splits into three pieces, of which only two become items.
                String [] imgs = entry.getImages().split(",");
                List<ImageLayoutAdapter.ImageItem> items = new ArrayList<ImageLayoutAdapter.ImageItem>();
                for(int i = 0; i < imgs.length; i++){
                    String img = imgs[i];
                    if(img != null && img.trim().length() != 0) {
                        ImageLayoutAdapter.ImageItem imageItem = new ImageLayoutAdapter.ImageItem();
                        // The grid shows the With_150 variant, while the raw piece is kept as the
                        // tag so the click handler can build the With_500 URL from it.
                        imageItem.setImageUri(Uri.parse(AppUtils2.buildImageUrl(img, ImageUploader.ImageStyle.With_150)));
                        imageItem.setTag(img);
                        items.add(imageItem);
                    }
                }
                ilv.setData(items);
                ilv.setOnItemClickListener(new ImageDisplayView.OnImageClickListener() {
                    @Override
                    public void onImageClick(ImageView imageView, ImageLayoutAdapter.ImageItem imageItem, int position) {
                        // Both lists are rebuilt from the grid's current data in the same order,
                        // so thumbnail i and full-size image i always match.
                        List<ImageLayoutAdapter.ImageItem> list = ilv.getData();
                        ArrayList<Uri> thumnails = new ArrayList<Uri>();
                        ArrayList<Uri> images = new ArrayList<Uri>();
                        for(int i = 0, len = list.size(); i < len; i++){
                            thumnails.add(list.get(i).getImageUri());
                            images.add(Uri.parse(AppUtils2.buildImageUrl(list.get(i).getTag().toString(), ImageUploader.ImageStyle.With_500)));
                        }

                        Intent intent = new Intent(DiaryDetailActivity.this, MultiImageBrowseActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("thumbnail", thumnails);
                        bundle.putParcelableArrayList("target", images);
                        // Tells the browser which image to open first; it lines up with both lists
                        // because they follow the grid's order.
                        bundle.putInt("index", position);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
