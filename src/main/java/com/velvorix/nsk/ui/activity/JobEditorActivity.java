/*
 * Lets the user compose an entry of text, a location, and either up to nine images or one video,
 * then uploads it as a homework record. The grid's backing list, imageItems, is the shared state.
 * It ends with an empty add slot while there is room. Each item's number marks it as an image (2)
 * or a video (1). The album, camera, recorder and location screens all report back through
 * onActivityResult or takeSuccess, which edit that list and redraw the grid. Submitting first
 * uploads media, then text and the uploaded references, each step chained through callbacks.
 */
package com.velvorix.nsk.ui.activity;

import android.Manifest;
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
import com.velvorix.nsk.params.diary.DiaryParams;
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
 * Acts as TakePhoto's result listener and as its permission InvokeListener, so album picks land in
 * takeSuccess and permission waits come back through invoke.
 */
public class JobEditorActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_DIARY = "diary";
    private static final int REQUEST_CODE_PERMISSION_RECORD = 1;
    private static final int REQUEST_CODE_ALBUM = 2;
    /**
     * Caps grid items, counting the trailing add slot. With nine images the slot is dropped, so
     * nine media items fit.
     */
    private static final int MAX_IMAGE_COUNT = 9;
    private static final int REQUEST_CODE_CROP = 100;
    /**
     * Request code for the record-audio and camera permission request. Its result restarts the
     * recorder, which returns under REQUEST_CODE_CROP.
     */
    private static final int REQUEST_CODE_PERMISSION = 200;
    private static final int REQUEST_CODE_POI = 300;
    private static final int REQUEST_CODE_CAMERA = 400;
    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private FullHeightDialog photoDialog;
    Dialog loadingDialog3;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.layout_imgs)
    ImageLayoutView ilv;
    /**
     * Items with a null uri are the add slot. The code keeps at most one, always last, while fewer
     * than nine items are shown.
     */
    List<ImageLayoutAdapter.ImageItem> imageItems;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    POIResultAdapter.PoiItem poiResult;
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };
    /**
     * Passed to the picker dialog to allow or block recording. It is cleared once an image or a
     * loaded video is present, and set again when only the add slot is left.
     */
    boolean recordEnabled=true;
    /**
     * Set from the launching intent, then overwritten by the loaded diary's type when one is
     * passed.
     */
    private int type = 0;
    private Diary diary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto must get the saved state before the layout is built, so an album pick in
        // progress survives recreation.
        getTakePhoto().onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_editor);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        diary = (Diary) getIntent().getSerializableExtra(EXTRA_DIARY);
        // Starts with just the add slot. initImageLayout may replace it with a passed diary's
        // media.
        imageItems = new ArrayList<>();
        imageItems.add(new ImageLayoutAdapter.ImageItem());
        initImageLayout();
    }

    private View createSaveButton() {
        // Builds the toolbar's submit button. Its click checks for content, shows a wait dialog,
        // uploads the media, then posts the record.
        final View rightButton = View.inflate(this, R.layout.toolbar_right_save, null);
        Button btn_right = (Button) rightButton.findViewById(R.id.btn_right);
        btn_right.setText(getResources().getString(R.string.activity_editor_submit));
        rightButton.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(60), SizeUtils.dp2px(30)));
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing to submit means trimmed text is empty and the list holds only the add
                // slot, for example a new entry whose only item has a null uri.
                if (etContent.getText().toString().trim().length() == 0 && imageItems.size() == 1 && imageItems.get(0).getImageUri() == null) {
                    ToastHelper.showToast(JobEditorActivity.this, getResources().getString(R.string.activity_editor_tip_no_content));
                    return;
                }
                // The wait dialog is created once and reused on later submits. Every result path
                // below dismisses it.
                if (loadingDialog3 == null) {
                    loadingDialog3 = WaitDialogs.createCustomWaitDialog(JobEditorActivity.this, "", getResources().getString(R.string.txt_upload_diary), false, false);
                }
                loadingDialog3.show();
                // The upload callbacks can arrive off the UI thread. The outer failure path
                // therefore posts to the UI thread. The addHomeworkRecord callbacks touch views directly
                // and depend on that repository calling back on the main thread.
                uploadDiary(new ResultCallback<DiaryParams>() {
                    @Override
                    public void onSuccess(final DiaryParams response) {

                        // Runs only after uploadDiary has built the params with uploaded media
                        // references. On success the editor closes. On failure it stays open so
                        // the user can retry.
                        NoteRepository.getInstance(getApplicationContext()).addHomeworkRecord(response, new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void response) {
                                ToastHelper.showToast(JobEditorActivity.this, getResources().getString(R.string.txt_upload_diary_success));
                                loadingDialog3.dismiss();
                                finish();
                            }

                            @Override
                            public void onFailure(String code, Throwable t) {
                                // A "disconnect" code shows the no-network message. Any other
                                // failure shows the throwable's own message.
                                if ("disconnect".equals(code)) {
                                    ToastHelper.showToast(JobEditorActivity.this, getResources().getString(R.string.err_txt_no_net));
                                }else{
                                    ToastHelper.showToast(JobEditorActivity.this, t.getMessage());
                                }
                                loadingDialog3.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String code, final Throwable t) {
                        JobEditorActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("disconnect".equals(code)) {
                                    ToastHelper.showToast(JobEditorActivity.this, getResources().getString(R.string.err_txt_no_net));
                                }else{
                                    ToastHelper.showToast(JobEditorActivity.this, t.getMessage());
                                }
                                loadingDialog3.dismiss();
                            }
                        });
                    }
                });
            }

            // Splits the grid into images and videos, skipping the add slot, and chooses one of
            // three paths. A video wins over images, and only the first video is sent. Otherwise
            // all images are uploaded in one batch. With no media, params are built at once,
            // synchronously.
            private void uploadDiary(final ResultCallback<DiaryParams> resultCallback) {
                final int size = imageItems.size();
                List<ImageLayoutAdapter.ImageItem> videos = new ArrayList<>();
                List<ImageLayoutAdapter.ImageItem> items = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    ImageLayoutAdapter.ImageItem imageItem = imageItems.get(i);
                    if (imageItem.getImageUri() != null) {
                        if (imageItem.getNumber() == 2) {
                            //图片
                            items.add(imageItem);
                        } else if (imageItem.getNumber() == 1) {
                            //视频
                            videos.add(imageItem);
                        }
                    }
                }

                if (videos.size()>0){

                    final ImageLayoutAdapter.ImageItem video = videos.get(0);
                    // One-element arrays let the anonymous callbacks below write these values.
                    final String[] path = {video.getImageUri().toString()};
                    final String[] uploadedPath = {""};
                    final String[] uploadedUrl = {""};
                    // A video loaded from an existing diary has an http cover in its uri and the
                    // raw cover URL in extra, so extra is uploaded. A newly recorded video's uri
                    // is a local file whose path is the thumbnail.
                    if (path[0].startsWith("http")){
                        path[0] = video.getExtra().toString();
                    }else{
                        path[0] = video.getImageUri().getPath();
                    }
                    // The cover goes up as an image first. Only after it succeeds is the video
                    // file, whose path is kept in the tag, uploaded. Failure at either step is
                    // reported through resultCallback.onError and ends the chain.
                    ImageUploader.getInstance(getApplicationContext()).uploadImage(path[0], new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            uploadedPath[0] =response;
                            VideoUploader.getInstance(getApplicationContext()).uploadVideo(video.getTag().toString(), new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    uploadedUrl[0] =response;
                                    DiaryParams diary = new DiaryParams();
                                    diary.setLocation(txtLocation.getText().toString().trim());
                                    diary.setContent(etContent.getText().toString().trim());
                                    // For a video entry, images holds the single uploaded cover
                                    // reference.
                                    diary.setImages(uploadedPath[0]);
                                    diary.setVideo(uploadedUrl[0]);
                                    resultCallback.onSuccess(diary);
                                }

                                @Override
                                public void onFailure(String code, Throwable t) {
                                    resultCallback.onError(code, t);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String code, Throwable t) {
                            resultCallback.onError(code, t);
                        }
                    });
                }else if (items.size() > 0) {

                    List<String> paths = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        Uri uri = items.get(i).getImageUri();
                        // Images from a loaded diary already have http URLs and are passed as they
                        // are. Local picks pass their file path.
                        if (uri.toString().startsWith("http")){
                            paths.add(uri.toString());
                        }else{
                            paths.add(uri.getPath());
                        }
                    }
                    ImageUploader.getInstance(getApplicationContext()).uploadImages(paths, new ResultCallback<List<String>>() {
                        @Override
                        public void onSuccess(List<String> response) {
                            DiaryParams diary = new DiaryParams();
                            diary.setLocation(txtLocation.getText().toString().trim());
                            diary.setContent(etContent.getText().toString().trim());
                            diary.setVideo("");
                            String imgs = "";
                            // Joins the uploaded references with commas and no trailing comma, for
                            // example ["a", "b"] gives "a,b". An empty response gives "".
                            for (int i = 0; i < response.size(); i++) {
                                imgs += response.get(i);
                                if (i != response.size() - 1) {
                                    imgs += ",";
                                }
                            }
                            diary.setImages(imgs);
                            resultCallback.onSuccess(diary);
                        }

                        @Override
                        public void onFailure(String code, Throwable t) {
                            resultCallback.onError(code, t);
                        }
                    });
                } else {
                    // Text-only entry. Both media fields are empty strings, not null.
                    DiaryParams diary = new DiaryParams();
                    diary.setLocation(txtLocation.getText().toString().trim());
                    diary.setContent(etContent.getText().toString().trim());
                    diary.setImages("");
                    diary.setVideo("");
                    resultCallback.onSuccess(diary);
                }


            }
        });

        return rightButton;
    }

    /**
     * Fills the editor from a passed diary and does nothing without one. The grid list is rebuilt
     * from scratch, so the initial add slot is discarded.
     */
    private void loadDiary(){
        if (diary==null){
            return;
        }
        type = diary.getType();
       etContent.setText(diary.getContent());
       txtLocation.setText(diary.getLocation());
        // Seeds the location result so the location picker opens with the diary's address.
        poiResult = new POIResultAdapter.PoiItem();
      poiResult.setAddress(diary.getLocation());
     imageItems.clear();
     String videoUrl = diary.getVideoUrl();
      // A non-blank video URL makes a single video item with no add slot, so nothing else can be
      // added until it is removed. Its uri shows the cover thumbnail, its tag holds the video URL
      // and its extra holds the cover URL.
      if (videoUrl!=null&&diary.getVideoUrl().trim().length()>0) {
          recordEnabled=false;
          ImageLayoutAdapter.ImageItem imageItem = new ImageLayoutAdapter.ImageItem();
          imageItem.setNumber(1);
          imageItem.setImageUri(Uri.parse(AppUtils2.buildImageUrl200(diary.getCoverUrl())));
          imageItem.setTag(videoUrl);
          imageItem.setExtra(diary.getCoverUrl());
          imageItems.add(imageItem);
      }else {
      // The images string is comma separated. Blank pieces, such as the one from an empty string,
      // are skipped.
      String[] images = diary.getImages().split(",");
      List<ImageLayoutAdapter.ImageItem> imageItemList = new ArrayList<>();
      for (int i = 0; i < images.length; i++) {
          String  img = images[i];
          if (img == null||img.trim().length()==0)continue;
          ImageLayoutAdapter.ImageItem imageItem = new ImageLayoutAdapter.ImageItem();
          imageItem.setImageUri(Uri.parse(img));
          imageItem.setNumber(2);
          imageItemList.add(imageItem);
      }
      imageItems.addAll(imageItemList);
      // Recording is allowed only when the diary had no images. With zero images the list gets
      // just the add slot.
      recordEnabled = imageItemList.isEmpty();
      if (imageItems.size() < MAX_IMAGE_COUNT) {
          imageItems.add(new ImageLayoutAdapter.ImageItem());
      }
  }
       ilv.setData(imageItems);

    }
    /**
     * loadDiary runs before the listener is set, so the grid starts with the diary's items.
     */
    private void initImageLayout() {
        loadDiary();
        toolBar.setCustomViewToRight(createSaveButton());
        //添加- +按钮
        ilv.setImageLayoutListener(new ImageLayoutView.ImageLayoutListener() {

            // Removes the item at position rather than previewing it. An add slot is appended if
            // none is left, for example after removing a full set's ninth image or the only video.
            @Override
            public void onPreview(List<ImageLayoutAdapter.ImageItem> imageInfo, int position) {
                imageItems.remove(position);
                if (imageItems.size() != 0) {
                    boolean add_image = true;
                    for (int i = 0; i < imageItems.size(); i++) {
                        if (imageItems.get(i).getImageUri() ==null) {
                            add_image = false;
                            break;
                        }
                    }
                    if (add_image) {
                        imageItems.add(new ImageLayoutAdapter.ImageItem());
                    }
                } else {
                    imageItems.add(new ImageLayoutAdapter.ImageItem());
                }
                ilv.setData(imageItems);
                // Only the add slot left means no media remains, so recording is offered again.
                if (imageItems.size()==1){
                    recordEnabled = true;
                }

            }

            SelectPhotoOrRecordView selectView;

            @Override
            public void onImageClick(View v, ImageView imageView, ImageLayoutAdapter.ImageItem imageItem, int position) {
                // Tapping the add slot opens the photo, album or record chooser. Tapping media
                // opens a viewer for it.
                if (imageItem.getImageUri()==null) {
                    photoDialog = new FullHeightDialog(JobEditorActivity.this);
                    selectView = new SelectPhotoOrRecordView(JobEditorActivity.this);
                    selectView.setOnSelectPhotoListener(new SelectPhotoOrRecordView.OnSelectPhotoListener() {
                        @Override
                        public void onSelect(AppConstants.PhotoAction action) {
                            outputFile = new File(getFilesDir(), AppConstants.timestampedPhotoPath);
                            if (action == AppConstants.PhotoAction.TakePhoto) {
                                Intent intent = new Intent(JobEditorActivity.this, CameraActivity.class);
                                // Remaining capacity: items include the add slot, so three images
                                // plus the slot give 9 - 4 + 1 = 6.
                                intent.putExtra("num", MAX_IMAGE_COUNT - imageItems.size() + 1);
                                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            } else if (action == AppConstants.PhotoAction.Album) {
                                outputFile.getParentFile().mkdirs();
                                getTakePhoto().onPickMultiple(MAX_IMAGE_COUNT - imageItems.size() + 1);
                            } else if (action == AppConstants.PhotoAction.RecordView) {
                                checkRecordPermission();
                            }
                            photoDialog.dismiss();
                        }

                    });
                    photoDialog.setContentView(selectView);
                    // Set on each open, so the chooser reflects whether media is already present.
                    selectView.setEnableReocrd(recordEnabled);
                    photoDialog.show();
                }else {
                    if (imageItem.getNumber()==2) {
                        Bundle bundle = new Bundle();
                        ArrayList<Uri> thumbnails = new ArrayList<>();
                        thumbnails.add(imageItem.getImageUri());
                        bundle.putParcelableArrayList("thumbnail", thumbnails);
                        ActivityUtils.startActivity(bundle, JobEditorActivity.this, MultiImageBrowseActivity.class);
                    }else if (imageItem.getNumber()==1){

                        Bundle bundle = new Bundle();
                      Uri uri;
                        // A loaded diary's video tag is an http URL. A recorded one is a local
                        // path turned into a file uri.
                        if (imageItem.getTag().toString().startsWith("http")) {
                            uri = Uri.parse(imageItem.getTag().toString());
                      }else {

                            uri = Uri.fromFile(new File(imageItem.getTag().toString()));
                        }
                      bundle.putParcelable("uri",uri);
                        ActivityUtils.startActivity(bundle, JobEditorActivity.this, VideoPlayActivity.class);
                    }

                }

            }

            @Override
            public void onBlankClick() {
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the record permission prompt, camera access is checked again. If it is available
        // the recorder starts, otherwise a toast is shown. Other codes belong to TakePhoto's
        // permission flow and reuse the invokeParam saved in invoke.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (PermissionUtil.isCameraAvailable()) {
                PermissionUtil.startRecorder(this, REQUEST_CODE_CROP);
            } else {
                ToastHelper.showToast(this, "请打开\"拍照和录像\"的权限");
            }
        } else {
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        }
    }

    File outputFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The recorder returns under REQUEST_CODE_CROP. Type 4001 carries crop_path, sorted by
        // extension into video or image. Paths with other extensions are only toasted. Type 4002
        // carries output_path, always added as a video.
        if (requestCode == REQUEST_CODE_CROP) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int resultType = data.getIntExtra("result_type", 0);
                    switch (resultType) {
                        case 4001:
                            final String cropPath = data.getStringExtra("crop_path");
                            if (cropPath.endsWith("mp4")) {
                                addVideo(cropPath);
                            }else if (cropPath.endsWith("jpg")||cropPath.endsWith("png")||cropPath.endsWith("jpeg")){
                                addImage(cropPath);
                            }
                            ToastHelper.showToast(this, cropPath);
                            break;

                        case 4002:
                            String path = data.getStringExtra("output_path");
                            addVideo(path);
                            break;
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_POI) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    poiResult = (POIResultAdapter.PoiItem) data.getSerializableExtra("address");
                    // When the picker returns the "no location selected" entry, its address text
                    // is shown. Otherwise the place name is shown.
                    if (poiResult.getAddress().equals(getResources().getString(R.string.activity_diary_editor_no_select_location))) {
                        txtLocation.setText(poiResult.getAddress());
                    } else {
                        txtLocation.setText(poiResult.getName());
                    }

                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK) {
                // The camera screen returns a list of file paths. A null list adds nothing.
                ArrayList<String> paths = data.getStringArrayListExtra("paths");
                if (paths != null) {
                    addImages(paths);
                }
            }
        } else {
            // Codes not handled above go to TakePhoto, which calls takeSuccess, takeFail or
            // takeCancel.
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Resolves the real file path on a worker thread, then swaps the grid on the UI thread. The
     * list is cleared, so the video replaces all items and leaves no add slot. The tag keeps the
     * original path for playback and upload.
     */
    private void addVideo(final String path) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                final Uri uri = Uri.fromFile(new File(PermissionUtil.getRealPath(path).toString()));

                JobEditorActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageItems.clear();
                        ImageLayoutAdapter.ImageItem item = new ImageLayoutAdapter.ImageItem();
                        item.setImageUri(uri);
                        item.setTag(path);
                        item.setNumber(1);
                        imageItems.add(item);
                        ilv.setData(imageItems);
                    }
                });
            }
        }).start();

    }

    private void addImage(String path) {
        recordEnabled=false;
        ImageLayoutAdapter.ImageItem imageItem = new ImageLayoutAdapter.ImageItem();
        imageItem.setNumber(2);
        imageItem.setImageUri(Uri.fromFile(new File(path)));
        // Inserts before the last item, the add slot, so the slot stays at the end. If that
        // reaches ten items, as when eight images plus the slot gain one, the slot is removed,
        // leaving nine images.
        imageItems.add(imageItems.size() - 1, imageItem);
        if (imageItems.size() > MAX_IMAGE_COUNT) {
            imageItems.remove(imageItems.size() - 1);
        }
        ilv.setData(imageItems);
    }

    /**
     * Inserts each path before the trailing slot in order. A single removal afterwards drops the
     * slot once the list goes past nine.
     */
    private void addImages(List<String> paths) {
        recordEnabled=false;
        int size = paths.size();
        for (int i = 0; i < size; i++) {
            ImageLayoutAdapter.ImageItem item = new ImageLayoutAdapter.ImageItem();
            item.setNumber(2);
            item.setImageUri(Uri.fromFile(new File(paths.get(i))));
            imageItems.add(imageItems.size() - 1, item);
        }
        if (imageItems.size() > MAX_IMAGE_COUNT) {
            imageItems.remove(imageItems.size() - 1);
        }
        ilv.setData(imageItems);
    }

    /**
     * If the camera is usable, the recorder starts right away. Otherwise the permissions are
     * requested, and onRequestPermissionsResult continues the flow.
     */
    private void checkRecordPermission() {
        if (PermissionUtil.isCameraAvailable()) {
            PermissionUtil.startRecorder(this, REQUEST_CODE_CROP);
        } else {
            requestRecordPermission();
        }
    }

    private void requestRecordPermission() {
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSION);
    }


    /**
     * Album and camera results from TakePhoto arrive here as compressed paths.
     */
    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        List<String> paths = new ArrayList<>();
        if (images != null) {
            int size = images.size();
            for (int i = 0; i < size; i++) {
                final TImage image = images.get(i);
                if (image.getFromType() == TImage.FromType.CAMERA) {
                    // Camera shots are copied to the compressed path plus a timestamp and ".jpg",
                    // and the source is deleted. If the source can't be opened, that shot is left
                    // out.
                    File rename = new File(image.getCompressPath() + "." + System.currentTimeMillis() + ".jpg");
                    File source = new File(image.getCompressPath());
                    try {
                        FileIOUtils.writeFileFromIS(rename, new FileInputStream(source));
                        paths.add(rename.toString());
                        source.delete();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    paths.add(image.getCompressPath());
                }
            }
        }
        // Runs even if paths is empty, which only clears recordEnabled and redraws the grid.
        addImages(paths);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Creates the permission-aware proxy around TakePhotoImpl once. Each call reapplies
     * compression to at most 300 * 1024 = 307200 bytes without keeping the raw file, uses the
     * system gallery, and corrects image rotation.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config = new CompressConfig.Builder().setMaxSize(300 * 1024).enableReserveRaw(false).create();
        takePhoto.onEnableCompress(config, false);

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its pending state before the superclass writes the bundle.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.layout_location)
    public void onClickLocation(View view) {

        // The unselected prompt text is swapped for the "no location selected" text before it is
        // passed on.
        String address = txtLocation.getText().toString();
        if (address.equals(getResources().getString(R.string.activity_diary_editor_select_location))) {
            address = getResources().getString(R.string.activity_diary_editor_no_select_location);
        }
        // An existing result, from a diary or an earlier pick, is sent as is. The text-based
        // address is used only the first time.
        if (poiResult == null) {
            poiResult = new POIResultAdapter.PoiItem();
            poiResult.setAddress(address);
        }
        Intent intent = new Intent(this, POIResultActivity.class);
        intent.putExtra("address", poiResult);
        startActivityForResult(intent, REQUEST_CODE_POI);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a confirmation dialog and consumes the key, so the activity finishes only
        // when the user confirms.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.txt_tip_edit_give_up));
            builder.setNegativeButton(R.string.txt_tip_edit_give_up_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.txt_tip_edit_give_up_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
