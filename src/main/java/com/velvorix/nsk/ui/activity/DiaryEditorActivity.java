/*
 * Screen for writing a new diary entry, or editing one passed in the launch intent, with text, a
 * location, a type picked by two radio buttons, and either one video or up to nine photos in a
 * grid. The shared list imageItems backs the grid; an item with no URI is the "add" slot kept
 * after the photos. Media come back from the camera screen, the TakePhoto album picker or the
 * recorder through onActivityResult and takeSuccess, which insert items and push the list to
 * imageLayout. The toolbar save button uploads the media, builds a DiaryRequest and hands it to
 * NoteRepository, closing the wait dialog on every outcome.
 */
package com.velvorix.nsk.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.diary.Diary;
import com.velvorix.nsk.adapter.ImageLayoutAdapter;
import com.velvorix.nsk.adapter.POIResultAdapter;
import com.velvorix.nsk.app.AppConstants;
import com.velvorix.nsk.params.diary.DiaryRequest;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.repository.NoteRepository;
import com.velvorix.nsk.repository.VideoUploader;
import com.velvorix.nsk.ui.FullHeightDialog;
import com.velvorix.nsk.ui.ImageLayoutView;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.ui.SelectPhotoOrRecordView;
import com.velvorix.nsk.ui.WaitDialogs;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.PermissionUtil;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.view.camera.activity.CameraActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表日记和编辑日记界面
 */
public class DiaryEditorActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Intent extra keys read in onCreate: DIARY_KEY carries a Serializable Diary in edit mode and
     * is absent for a new entry, and TYPE_KEY gives the starting diaryType.
     */
    public static final String DIARY_KEY = "diary";
    public static final String TYPE_KEY = "type";
    /**
     * Stored in each ImageItem's number to tell a video item from a photo item; these are not the
     * 0/1 values of diaryType.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_IMAGE = 2;
    /**
     * Limits photos to nine. The picker count is MAX_IMAGE_COUNT - imageItems.size() + 1 because
     * size includes the add slot: with 3 photos plus the slot, 9 - 4 + 1 = 6 more may be picked.
     */
    private static final int MAX_IMAGE_COUNT = 9;    //最大图片选择次数

    /**
     * REQUEST_CROP receives the recorder's result. Any request code not matched in
     * onActivityResult or onRequestPermissionsResult is passed on to TakePhoto.
     */
    private static final int REQUEST_CROP = 100;
    private static final int REQUEST_PERMISSIONS = 200;
    private static final int REQUEST_LOCATION = 300;
    private static final int REQUEST_PICK_PHOTOS = 400;


    /**
     * Asked for together before the recorder is started when PermissionUtil reports the camera
     * unavailable.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]
            {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};


    /**
     * Recomputed on every choice in the selection dialog; its parent directory is created before
     * the album picker opens.
     */
    File outputFile;
    @BindView(R.id.layout_imgs)
    ImageLayoutView imageLayout;
    /**
     * Grid contents: either a single video item, or photo items followed by at most one empty add
     * slot, which is dropped once nine photos are present.
     */
    List<ImageLayoutAdapter.ImageItem> imageItems;
    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.txt_location)
    TextView txtLocation;

    /**
     * Decides whether the selection dialog offers recording; set false once any photo or video is
     * loaded and true again when only the add slot remains.
     */
    boolean enableRecord = true;
    /**
     * 0 or 1, matching rb_1 or rb_2; taken from the intent, overwritten by the diary being edited,
     * and sent as the request type.
     */
    int diaryType = 0;
    /**
     * Null for a new entry, in which case requests carry an empty id.
     */
    Diary diaryEntity;
    private TakePhoto takePhotoInstance;
    /**
     * Kept when TakePhoto's permission check answers WAIT, so the permission result can resume
     * that call.
     */
    private InvokeParam invokeParam;

    private FullHeightDialog photoSelectDialog;
    /**
     * Current location choice, handed to POIResultActivity and replaced by what it returns.
     */
    POIResultAdapter.PoiItem poiResult;

    /**
     * Created on the first save and reused for later ones.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the views exist so TakePhoto can restore its state from the saved bundle.
        getTakePhoto().onCreate(savedInstanceState);        //页面初始化
        setContentView(R.layout.activity_diary_editor);
        ButterKnife.bind(this);

        // Defaults to 0 when the intent has no type extra.
        diaryType = getIntent().getIntExtra(TYPE_KEY, 0);
        diaryEntity = (Diary) getIntent().getSerializableExtra(DIARY_KEY);  //取出diaryEntity对象

        imageItems = new ArrayList<>();
        // Seeds the list with the add slot; the empty-content check on save relies on this lone
        // empty item.
        imageItems.add(new ImageLayoutAdapter.ImageItem()); //最外层多设一层

        // Must follow ButterKnife.bind, because fillDiaryData writes into the bound views.
        setupViews();
    }

    /**
     * 创建发表日记button
     */
    private View createSaveButton() {
        View root = View.inflate(this, R.layout.toolbar_right_save, null);
        Button button = (Button) root.findViewById(R.id.btn_right);
        button.setText(getResources().getString(R.string.activity_editor_submit));
        root.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(60), SizeUtils.dp2px(30)));

        // The anonymous listener holds the two URL fields so they survive between the chained
        // upload callbacks.
        root.setOnClickListener(new View.OnClickListener() {


            /**
             * 图片与视频为同一类型，且只有一张视频，可以选多张照片
             * 如果有视频，先上传视频封面得到uploadedVideoUrl，再上传视频得到uploadedPhotoUrls;
             * 如果全是图片，将它们上传到服务器，得到图片地址列表，
             * 在一个回调中把diaryRequest填充完整。
             */
            String uploadedVideoUrl = "", uploadedPhotoUrls = "";

            @Override
            public void onClick(View v) {
                // Nothing to save when the trimmed text is empty and the grid holds only the add
                // slot; for example "   " with no media shows a toast and uploads nothing. A
                // single video item also gives size 1, but its URI is non-null, so it passes.
                if (etContent.getText().toString().trim().length() == 0 && imageItems.size() == 1 &&
                        imageItems.get(0).getImageUri() == null) { //最外层默认有一层ImageItem
                    ToastHelper.showToast(DiaryEditorActivity.this,
                            DiaryEditorActivity.this.getResources().getString(R.string.activity_editor_tip_no_content));
                } else {
                    if (progressDialog == null) {
                        progressDialog = WaitDialogs.createCustomWaitDialog(
                                DiaryEditorActivity.this, "", getResources().getString(R.string.txt_upload_diary), false, false);
                    }
                    progressDialog.show();
                    // saveDiary fills the request, asynchronously when media must be uploaded;
                    // only then is it stored through NoteRepository, and success dismisses the
                    // dialog and closes the screen.
                    saveDiary(new ResultCallback<DiaryRequest>() {
                        @Override
                        public void onSuccess(DiaryRequest diaryRequest) {
                            NoteRepository.getInstance(getApplicationContext()).updateDiaryRecord(diaryRequest, new ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    ToastHelper.showToast(DiaryEditorActivity.this, getResources()
                                            .getString(R.string.txt_upload_diary_success));
                                    progressDialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onError(String message, Throwable t) {
                                    // The message "disconnect" maps to the no-network text; any
                                    // other error shows the throwable's own message. The dialog is
                                    // dismissed either way so the user can retry.
                                    if ("disconnect".equals(message)) {
                                        ToastHelper.showToast(DiaryEditorActivity.this, getResources()
                                                .getString(R.string.err_txt_no_net));
                                    } else {
                                        ToastHelper.showToast(DiaryEditorActivity.this, t.getMessage());
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onError(final String message, final Throwable t) {
                            // Wrapped in runOnUiThread so the toast and dismiss run on the main
                            // thread, whichever thread the uploaders call back on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if ("disconnect".equals(message)) {
                                        ToastHelper.showToast(DiaryEditorActivity.this, getResources()
                                                .getString(R.string.err_txt_no_net));
                                    } else {
                                        ToastHelper.showToast(DiaryEditorActivity.this, t.getMessage());
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    });
                }
            }

            /**
             * 保存所有的图片到网络上面，保存网络地址
             * @param callback
             */
            private void saveDiary(final ResultCallback<DiaryRequest> callback) {
                /**
                 * 便利数据，建立对应信息，然后传到服务器，获取保存地址
                 * 通过回调来保存
                 */
                int count = imageItems.size();

                // Items with a null URI, the add slot, are skipped; other items are sorted by
                // their number into video and photo lists.
                final List<ImageLayoutAdapter.ImageItem> videoItems = new ArrayList<>();
                List<ImageLayoutAdapter.ImageItem> photoItems = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    ImageLayoutAdapter.ImageItem imageItem = imageItems.get(i);
                    if (imageItem.getImageUri() != null) {
                        if (imageItem.getNumber() == TYPE_IMAGE) {   //图片
                            photoItems.add(imageItem);
                        } else if (imageItem.getNumber() == TYPE_VIDEO) {    //视频,目前只能是一个视频
                            videoItems.add(imageItem);
                        }
                    }
                }

                // A video takes precedence: only the first video item is uploaded and any photo
                // items are ignored.
                if (videoItems.size() > 0) {
                    /**
                     * 如果有视频，那么所有的元素就是一个视频
                     */
                    final ImageLayoutAdapter.ImageItem item = videoItems.get(0);

                    // Cleared so a retry after a failed save cannot reuse URLs from the earlier
                    // attempt.
                    uploadedVideoUrl = "";
                    uploadedPhotoUrls = "";

                    // An item's URI starting with "http" marks a remote video loaded for editing,
                    // whose resized cover URL is in the URI and original cover URL in extra;
                    // otherwise the local path of the URI is sent as the cover.
                    final String photoPath;
                    //编辑状态下，网络视频,取视频封面路径
                    if (item.getImageUri().toString().startsWith("http"))
                        photoPath = item.getExtra().toString();
                    else
                        photoPath = item.getImageUri().getPath();

                    // Two steps in order: the cover upload result goes to uploadedVideoUrl, then
                    // the video at the item's tag is uploaded and its result goes to
                    // uploadedPhotoUrls. If the first step fails the second never starts.
                    ImageUploader.getInstance(getApplicationContext()).uploadImage(photoPath, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            uploadedVideoUrl = data;   //视频封面上传成功后，上传原视频
                            VideoUploader.getInstance(getApplicationContext()).uploadVideo(item.getTag().toString(),
                                        new ResultCallback<String>() {
                                            @Override
                                            public void onSuccess(String data) {
                                                uploadedPhotoUrls = data;
                                                // Built only after both uploads succeed;
                                                // uploadedVideoUrl is set as the video URL and
                                                // uploadedPhotoUrls as the photo URL, with no image
                                                // list.
                                                DiaryRequest diaryRequest = new DiaryRequest();
                                                diaryRequest.setId(diaryEntity == null ? "" : diaryEntity.getId());
                                                diaryRequest.setLocation(txtLocation.getText().toString().trim());
                                                diaryRequest.setContent(etContent.getText().toString().trim());
                                                diaryRequest.setImages("");  //没有图片
                                                diaryRequest.setType(diaryType);
                                                diaryRequest.setVideoUrl(uploadedVideoUrl);
                                                diaryRequest.setPhotoUrl(uploadedPhotoUrls);
                                                diaryRequest.setExtra("");
                                                callback.onSuccess(diaryRequest);
                                            }

                                            @Override
                                            public void onError(String message, Throwable t) {
                                                // Errors from either step reach the caller
                                                // unchanged.
                                                callback.onError(message, t);
                                            }
                                        });
                            }

                        @Override
                        public void onError(String message, Throwable t) {
                            callback.onError(message, t);
                        }
                    });

                } else if (photoItems.size() > 0) {
                    /**
                     * 如果只有图片
                     */
                    List<String> photoPaths = new ArrayList<>();

                    // Remote photos kept while editing are passed as full URLs and local ones as
                    // file paths, so uploadImages gets a mixed list in grid order.
                    for (int i = 0; i < photoItems.size(); i++) {
                        ImageLayoutAdapter.ImageItem imgItem = photoItems.get(i);
                        Uri uri = imgItem.getImageUri();
                        //编辑状态下的网络图片直接使用其地址
                        if (uri.toString().startsWith("http"))
                            photoPaths.add(uri.toString());
                        else
                            photoPaths.add(uri.getPath());
                    }

                    // The returned addresses are joined with commas, e.g. ["a","b","c"] gives
                    // "a,b,c", one address gives no comma, and an empty list gives "".
                    ImageUploader.getInstance(getApplicationContext()).uploadImages(photoPaths, new ResultCallback<List<String>>() {
                        @Override
                        public void onSuccess(List<String> data) {
                            DiaryRequest diaryRequest = new DiaryRequest();
                            diaryRequest.setId(diaryEntity == null ? "" : diaryEntity.getId());
                            diaryRequest.setLocation(txtLocation.getText().toString().trim());
                            diaryRequest.setContent(etContent.getText().toString().trim());
                            diaryRequest.setType(diaryType);
                            diaryRequest.setVideoUrl("");
                            diaryRequest.setPhotoUrl("");
                            diaryRequest.setExtra("");
                            String images = "";
                            for (int i = 0; i < data.size(); i++) {
                                images += data.get(i);
                                if (i != data.size() - 1) images += ",";
                            }
                            diaryRequest.setImages(images);
                            callback.onSuccess(diaryRequest);
                        }

                        @Override
                        public void onError(String message, Throwable t) {
                            callback.onError(message, t);
                        }
                    });
                } else {
                    // Text-only entry: no upload, so the callback runs at once on the calling
                    // thread.
                    DiaryRequest diaryRequest = new DiaryRequest();
                    diaryRequest.setId(diaryEntity == null ? "" : diaryEntity.getId());
                    diaryRequest.setLocation(txtLocation.getText().toString().trim());
                    diaryRequest.setContent(etContent.getText().toString().trim());
                    diaryRequest.setImages("");  //没有图片
                    diaryRequest.setType(diaryType);
                    diaryRequest.setVideoUrl("");
                    diaryRequest.setPhotoUrl("");
                    diaryRequest.setExtra("");
                    callback.onSuccess(diaryRequest);
                }
            }
        });
        return root;
    }

    /**
     * 通过页面的传值来判断添加的数据类型
     */
    private void fillDiaryData() {
        // Only in edit mode; for a new entry the list keeps only the seeded add slot.
        if (diaryEntity != null) {
            // Overwrites the intent type so the radio check in setupViews shows the saved type.
            diaryType = diaryEntity.getType();
            etContent.setText(diaryEntity.getContent());
            txtLocation.setText(diaryEntity.getLocation());

            // Seeded with the address alone so the location picker opens on the saved location.
            poiResult = new POIResultAdapter.PoiItem();
            poiResult.setAddress(diaryEntity.getLocation());

            // Drops the seeded slot; one is added back below only in the photo branch.
            imageItems.clear();

            // A non-blank video path selects video mode: one video item, no add slot, and
            // recording disabled.
            if (diaryEntity.getVideoPath() != null && diaryEntity.getVideoPath().trim().length() > 0) {
                enableRecord = false;
                /**
                 * 判断一下是视频还是图片
                 */
                ImageLayoutAdapter.ImageItem item = new ImageLayoutAdapter.ImageItem();
                item.setNumber(TYPE_VIDEO);
                // The URI is the resized cover URL, whose "http" prefix saveDiary uses to spot a
                // remote video; tag holds the video path and extra the cover URL.
                item.setImageUri(Uri.parse(AppUtils2.buildImageUrl200(diaryEntity.getCoverUrl())));
                item.setTag(diaryEntity.getVideoPath());    //视频
                item.setExtra(diaryEntity.getCoverUrl());    //封面
                imageItems.add(item);
            } else {
                /*
                 * 否则就遍历图片地址，填充数据
                 */
                String[] imagePaths = diaryEntity.getImagePaths().split(",");
                List<ImageLayoutAdapter.ImageItem> modelIs = new ArrayList<>();

                for (int i = 0; i < imagePaths.length; i++) {
                    String imgPath = imagePaths[i];
                    if (imgPath == null || imgPath.trim().length() == 0) {
                        continue;
                    }
                    ImageLayoutAdapter.ImageItem imageItem = new ImageLayoutAdapter.ImageItem();
                    imageItem.setImageUri(Uri.parse(imgPath));
                    imageItem.setNumber(TYPE_IMAGE);
                    modelIs.add(imageItem);
                }

                imageItems.addAll(modelIs);
                if (modelIs.size() > 0)
                    enableRecord = false;   //已有图片时不可录制视频

                // Adds the slot only below nine photos, matching MAX_IMAGE_COUNT, so a full grid
                // offers no add cell.
                if (imageItems.size() < 9) {
                    imageItems.add(new ImageLayoutAdapter.ImageItem());
                }
            }

            imageLayout.setData(imageItems);
        }
    }

    /**
     * 页面控件的设置
     */
    private void setupViews() {

        // Runs before the radio check because it may replace diaryType.
        fillDiaryData();    //填充默认的数据

        toolBar.setCustomViewToRight(createSaveButton());   //页面右上角按钮，用于数据的上传

        // 0 checks rb_1 and any other value checks rb_2.
        if (diaryType == 0)
            rg.check(R.id.rb_1);
        else
            rg.check(R.id.rb_2);

        // Radio clicks write diaryType directly, rb_1 giving 0 and rb_2 giving 1.
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diaryType = 0;
            }
        });

        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diaryType = 1;
            }
        });

        /**
         * 九宫格布局监听
         */
        imageLayout.setImageLayoutListener(new ImageLayoutView.ImageLayoutListener() {

            // Recreated each time the add slot is tapped, together with its dialog.
            SelectPhotoOrRecordView selectView;

            @Override
            public void onImageClick(View view, ImageView imageView, ImageLayoutAdapter.ImageItem item, int position) {

                // A null URI marks the add slot, which opens the source dialog; a filled item
                // opens a preview instead.
                if (item.getImageUri() == null) {
                    photoSelectDialog = new FullHeightDialog(DiaryEditorActivity.this);
                    selectView = new SelectPhotoOrRecordView(DiaryEditorActivity.this);
                    selectView.setOnSelectPhotoListener(new SelectPhotoOrRecordView.OnSelectPhotoListener() {

                        @Override
                        public void onSelect(AppConstants.PhotoAction action) {
                            outputFile = new File(getFilesDir(), AppConstants.timestampedPhotoPath);

                            if (action == AppConstants.PhotoAction.TakePhoto) {

                                Intent intent = new Intent(DiaryEditorActivity.this, CameraActivity.class);
                                // Asks the camera screen for the remaining count, e.g. 2 photos
                                // plus the slot gives 9 - 3 + 1 = 7; paths come back under
                                // REQUEST_PICK_PHOTOS.
                                intent.putExtra("num", MAX_IMAGE_COUNT - imageItems.size() + 1);
                                startActivityForResult(intent, REQUEST_PICK_PHOTOS);

                            } else if (action == AppConstants.PhotoAction.Album) {
                                outputFile.getParentFile().mkdirs();
                                // Album picks go through TakePhoto and arrive in takeSuccess.
                                getTakePhoto().onPickMultiple(MAX_IMAGE_COUNT - imageItems.size() + 1);
                            } else if (action == AppConstants.PhotoAction.RecordView) {
                                // Recording starts here or after the permission request; its
                                // result arrives under REQUEST_CROP.
                                checkMediaPermissions();
                            }

                            photoSelectDialog.dismiss();
                        }
                    });

                    photoSelectDialog.setContentView(selectView);
                    // Hides or offers recording depending on whether media is already present.
                    selectView.setEnableReocrd(enableRecord);
                    photoSelectDialog.show();
                } else {
                    // A photo opens the image browser with a one-element "thumbnail" list; a video
                    // opens the player with its tag parsed as a URL when it starts with "http",
                    // else as a local file.
                    if (item.getNumber() == TYPE_IMAGE) {
                        Bundle extras = new Bundle();
                        ArrayList<Uri> images = new ArrayList<>();
                        images.add(item.getImageUri());
                        extras.putParcelableArrayList("thumbnail", images);
                        ActivityUtils.startActivity(extras, DiaryEditorActivity.this, MultiImageBrowseActivity.class);
                    } else if (item.getNumber() == TYPE_VIDEO) {
                        Bundle extras = new Bundle();
                        extras.putParcelable("uri", item.getTag().toString().startsWith("http") ?
                                Uri.parse(item.getTag().toString()) : Uri.fromFile(new File(item.getTag().toString())));
                        ActivityUtils.startActivity(extras, DiaryEditorActivity.this, VideoPlayActivity.class);
                    }
                }
            }

            // Taps outside the cells are ignored.
            @Override
            public void onBlankClick() {

            }

            // Removal callback: deletes imageItems at position, then makes sure one add slot
            // exists. E.g. nine photos with no slot, remove one: eight photos and no null URI, so
            // a slot is appended.
            @Override
            public void onPreview(List<ImageLayoutAdapter.ImageItem> data, int position) {
                imageItems.remove(position);
                if (imageItems.size() == 0)
                    imageItems.add(new ImageLayoutAdapter.ImageItem());
                else {
                    //判断九宫格中是否还有空的ImageItem
                    boolean isNeed = true;
                    for (int i = 0; i < imageItems.size(); i++) {
                        if (imageItems.get(i).getImageUri() == null) {
                            isNeed = false;
                            break;
                        }
                    }
                    if (isNeed)
                        imageItems.add(new ImageLayoutAdapter.ImageItem());
                }

                imageLayout.setData(imageItems);

                // Size 1 here means only the add slot is left, as after removing the lone video,
                // so recording is offered again.
                if (imageItems.size() == 1) //这个时候只剩下空的ImageItem
                    enableRecord = true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the audio/camera request the camera availability is checked again instead of reading
        // grantResults; the recorder starts or a toast asks for the permission.
        if (requestCode == REQUEST_PERMISSIONS) { //特殊请求
            if (PermissionUtil.isCameraAvailable())
                PermissionUtil.startRecorder(this, REQUEST_CROP);
            else
                ToastHelper.showToast(DiaryEditorActivity.this, "请打开\"拍照和录像\"的权限");
        } else //takePhoto部分请求权限
            PermissionManager.handlePermissionsResult(this,
                    PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Recorder result. Under the first result_type the extension of crop_path decides: "mp4"
        // replaces the grid with a video, jpg, png or jpeg adds one photo, and the path is shown
        // as a toast; under the second, output_path is always treated as a video.
        if (requestCode == REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int action = data.getIntExtra("result_type", 0);
                if (action == 4001) { //返回裁剪文件路径
                    String filepath = data.getStringExtra("crop_path");
                    if (filepath.endsWith("mp4"))
                        setVideoItem(filepath);
                    else if (filepath.endsWith("jpg") || filepath.endsWith("png") || filepath.endsWith("jpeg"))
                        addPhotoItem(filepath);
                    ToastHelper.showToast(this, filepath);
                } else if (action == 4002) { //返回录制文件路径
                    String videoPath = data.getStringExtra("output_path");
                    setVideoItem(videoPath);
                }
            }
        } else if (requestCode == REQUEST_LOCATION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Shows the address when it equals the "no location" text, and the place name
                // otherwise.
                poiResult = (POIResultAdapter.PoiItem) data.getSerializableExtra("address");
                if (poiResult.getAddress().equals(getResources().getString(R.string.activity_diary_editor_no_select_location)))
                    txtLocation.setText(poiResult.getAddress());
                else
                    txtLocation.setText(poiResult.getName());
            }
        } else if (requestCode == REQUEST_PICK_PHOTOS) {
            // The camera screen returns its files under "paths"; a missing list is ignored.
            if (resultCode == Activity.RESULT_OK) {
                List<String> photoPaths = data.getStringArrayListExtra("paths");
                if (photoPaths != null) addPhotoItems(photoPaths);
            }
        } else //takePhoto文件返回
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在主线程里面调用
     *
     * @param path 视频地址
     */
    private void setVideoItem(final String path) {
        // The real path is resolved off the main thread, then the list is changed on the UI thread
        // since it drives the grid.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Uri uri = Uri.fromFile(new File(PermissionUtil.getRealPath(path).toString()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A video replaces every photo and the add slot, so the grid shows only
                        // the video. The URI uses the resolved path, while the tag keeps the given
                        // path for upload and playback.
                        imageItems.clear(); //清除所有数据
                        ImageLayoutAdapter.ImageItem videoItem = new ImageLayoutAdapter.ImageItem();
                        videoItem.setImageUri(uri);
                        videoItem.setTag(path);
                        videoItem.setNumber(TYPE_VIDEO);
                        imageItems.add(videoItem);
                        imageLayout.setData(imageItems);
                    }
                });
            }
        }).start();
    }

    /**
     * 添加单个图片
     */
    private void addPhotoItem(String path) {
        // Inserts before the last item, assuming it is the add slot: [slot] becomes [photo, slot].
        // When a ninth photo makes ten items, the last one, the slot, is removed.
        enableRecord = false;
        ImageLayoutAdapter.ImageItem photoItem = new ImageLayoutAdapter.ImageItem();
        photoItem.setNumber(TYPE_IMAGE);
        photoItem.setImageUri(Uri.fromFile(new File(path)));
        imageItems.add(imageItems.size() - 1, photoItem);
        if (imageItems.size() > MAX_IMAGE_COUNT)
            imageItems.remove(imageItems.size() - 1);   //取出最后一个
        imageLayout.setData(imageItems);
    }

    /**
     * 添加一组图片
     */
    private void addPhotoItems(List<String> paths) {
        // Each path is inserted before the slot in order, then the slot is trimmed once if over
        // nine. E.g. 7 photos plus slot, 2 added, gives 10 items and then 9 photos. An empty list
        // still disables recording.
        enableRecord = false;
        for (int i = 0, len = paths.size(); i < len; i++) {
            ImageLayoutAdapter.ImageItem photoItem = new ImageLayoutAdapter.ImageItem();
            photoItem.setNumber(TYPE_IMAGE);
            photoItem.setImageUri(Uri.fromFile(new File(paths.get(i))));
            imageItems.add(imageItems.size() - 1, photoItem);
        }

        if (imageItems.size() > MAX_IMAGE_COUNT)
            imageItems.remove(imageItems.size() - 1);   //取出最后一个
        imageLayout.setData(imageItems);
    }

    /**
     * 检查运行时权限
     */
    private void checkMediaPermissions() {
        // Starts the recorder at once when the camera is usable; otherwise the permission request
        // goes out and onRequestPermissionsResult retries.
        if (PermissionUtil.isCameraAvailable()) {
            PermissionUtil.startRecorder(this, REQUEST_CROP);
        } else {
            requestMediaPermissions();
        }
    }

    /**
     * Android 6.0新增动态权限的申请，录音与摄像
     */
    private void requestMediaPermissions() {
        ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_PERMISSIONS);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Camera-taken images are copied to a new file named from the compressed path plus "." +
        // current millis + ".jpg" and the source is deleted; a missing source skips that image.
        // Gallery images use their compressed path. All paths are added in one batch.
        ArrayList<TImage> images = result.getImages();
        List<String> photoPaths = new ArrayList<>();
        if (images != null) {
            for (int i = 0, len = images.size(); i < len; i++) {
                TImage img = images.get(i);
                if (img.getFromType() == TImage.FromType.CAMERA) {
                    File file = new File(img.getCompressPath() + "." + System.currentTimeMillis() + ".jpg");
                    File sourceFile = new File(img.getCompressPath());
                    try {
                        FileIOUtils.writeFileFromIS(file, new FileInputStream(sourceFile));
                        photoPaths.add(file.toString());
                        sourceFile.delete();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else
                    photoPaths.add(img.getCompressPath());
            }
        }
        addPhotoItems(photoPaths);
    }


    /**
     * Failure and cancel leave the grid unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * TakePhoto asks here before each call; a WAIT answer means permissions are being requested,
     * so the parameters are kept for onRequestPermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(
                TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type))
            this.invokeParam = invokeParam;
        return type;
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Created once, wrapped by TakePhotoInvocationHandler so calls go through invoke for the
        // permission check.
        if (takePhotoInstance == null) {
            takePhotoInstance = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(
                    new TakePhotoImpl(this, this));
        }

        // Rebuilt on every call: images compressed to at most 300 * 1024 = 307200 bytes, without
        // keeping the raw file.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(300 * 1024)
                .enableReserveRaw(false)
                .create();

        takePhotoInstance.onEnableCompress(config, false);

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the system gallery and corrects image orientation.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);   //纠正图片
        takePhotoInstance.setTakePhotoOptions(builder.create());

        return takePhotoInstance;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto's state is saved before the superclass call so onCreate can restore it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @OnClick(R.id.txt_location)
    public void onClickLocation(View v) {
        // The "select location" prompt is replaced by the "no location" text before seeding; an
        // existing poiResult is sent unchanged.
        String position = txtLocation.getText().toString();
        if (position.equals(getResources().getString(R.string.activity_diary_editor_select_location)))
            position = getResources().getString(R.string.activity_diary_editor_no_select_location);
        if (poiResult == null) {
            poiResult = new POIResultAdapter.PoiItem();
            poiResult.setAddress(position);
        }
        Intent intent = new Intent(this, POIResultActivity.class);
        intent.putExtra("address", poiResult);
        startActivityForResult(intent, REQUEST_LOCATION);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always asks for confirmation: the positive button finishes and the negative one
        // only closes the dialog. Returning true consumes the key so the default back handling
        // does not close the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.txt_tip_edit_give_up));
            builder.setNegativeButton(R.string.txt_tip_edit_give_up_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }
            ).setPositiveButton(R.string.txt_tip_edit_give_up_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }
            );
            builder.create().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
