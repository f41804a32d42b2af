/*
 * Runs a feedback form with content text, a phone number and up to three pictures. `imageList` is
 * the model shared with the image grid: it holds the chosen images plus a trailing empty item
 * (null URI) that works as the add button while there is room. An empty item opens a chooser that
 * starts either the camera activity or TakePhoto's multi-pick. Both paths end in `addImages`,
 * which inserts the new images before the empty item. Submitting validates the request, uploads
 * the images, joins the returned URLs with commas, and then sends the feedback. TakePhoto is
 * created in `onCreate` and receives the save-state, activity-result and permission callbacks.
 */
package com.velvorix.nsk.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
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
import com.velvorix.nsk.adapter.ImageLayoutAdapter;
import com.velvorix.nsk.app.AppConstants;
import com.velvorix.nsk.params.user.FeedbackRequest;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.FullHeightDialog;
import com.velvorix.nsk.ui.ImageLayoutView;
import com.velvorix.nsk.ui.SelectPhotoView;
import com.velvorix.nsk.ui.WaitDialogs;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.request.RequestCallback;
import com.velvorix.nsk.util.request.RequestExecutor;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.view.camera.activity.CameraActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Name: FeedBackActivity<p>
 *
 * <p>Description: 意见反馈页面</p>
 *
 */
public class FeedBackActivity extends BaseActivity implements TextWatcher, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Separates the camera activity's result from the request codes TakePhoto handles itself in
     * `onActivityResult`.
     */
    private static final int REQUEST_CODE_CAMERA = 400;
    /**
     * Upper bound on the entries in `imageList`. The empty item counts toward it, and it is
     * removed when the images alone reach this number.
     */
    private static final int MAX_IMAGE_COUNT = 3;
    @BindView(R.id.ilv)
    ImageLayoutView ilv;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.txt_counter)
    TextView txtCounter;
    /**
     * Always holds the chosen images, in order, followed by at most one empty item.
     */
    List<ImageLayoutAdapter.ImageItem> imageList;
    /**
     * Created on the first valid submit and reused afterwards; `onDestroy` dismisses it.
     */
    Dialog loadingDialog2;
    /**
     * Set to a new path on each chooser selection; the album branch also creates its parent
     * directory.
     */
    File photoFile;

    private TakePhoto takePhoto;
    /**
     * Stored when a permission check returns WAIT, so that `handlePermissionsResult` can resume
     * the pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    private FullHeightDialog photoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto receives the saved state before the layout is set, so a pending pick survives
        // the activity being recreated.
        this.getTakePhoto().onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        etContent.addTextChangedListener(this);
        txtCounter.setText("0 / 255");

        // The list starts with a single empty item, which shows the add button.
        imageList = new ArrayList<>();
        ImageLayoutAdapter.ImageItem imageItem = new ImageLayoutAdapter.ImageItem();
        imageList.add(imageItem);
        ilv.setData(imageList);
        ilv.setImageLayoutListener(new ImageLayoutView.ImageLayoutListener() {

            SelectPhotoView selectPhotoView;

            // Removes the item at the index, then makes sure an add button exists. For example,
            // with three images and no empty item, removing one leaves two images, so an empty
            // item is appended. With [image, image, empty], removing an image leaves the empty
            // item in place, so nothing is added.
            @Override
            public void onPreview(List<ImageLayoutAdapter.ImageItem> items, int index) {
                imageList.remove(index);
                if(imageList.size() == 0){
                    imageList.add(new ImageLayoutAdapter.ImageItem());
                }else{
                    // add an empty slot again only when every remaining item holds an image
                    boolean flag = true;
                    for(int i = 0; i < imageList.size(); i++){
                        ImageLayoutAdapter.ImageItem item = imageList.get(i);
                        if(item.getImageUri() != null) {
                            continue;
                        }
                        flag = false;
                        break;
                    }
                    if(flag) {
                        imageList.add(new ImageLayoutAdapter.ImageItem());
                    }
                }
                ilv.setData(imageList);
            }

            @Override
            public void onBlankClick() {
            }

            @Override
            public void onImageClick(View v, ImageView imgv, ImageLayoutAdapter.ImageItem item, int index) {
                // An empty item opens the camera/album chooser; an item that holds an image opens
                // the browser instead.
                if(item.getImageUri() == null){
                    photoDialog = new FullHeightDialog(FeedBackActivity.this);
                    selectPhotoView = new SelectPhotoView(FeedBackActivity.this);
                    selectPhotoView.setSaveEnable(false);
                    selectPhotoView.setOnSelectPhotoListener(new SelectPhotoView.OnSelectPhotoListener() {
                        @Override
                        public void onSelect(AppConstants.PhotoAction con) {
                            photoFile = new File(getFilesDir(), AppConstants.timestampedPhotoPath);
                            if(con == AppConstants.PhotoAction.TakePhoto){
                                Intent intent = new Intent(FeedBackActivity.this, CameraActivity.class);
                                // The list size includes the empty item, so adding one gives the
                                // free space. With [image, empty], 3 - 2 + 1 = 2 more pictures are
                                // allowed.
                                intent.putExtra("num", MAX_IMAGE_COUNT - imageList.size() + 1);
                                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            }else if(con == AppConstants.PhotoAction.Album){
                                photoFile.getParentFile().mkdirs();
                                getTakePhoto().onPickMultiple(MAX_IMAGE_COUNT - imageList.size() + 1);
                            }
                            photoDialog.dismiss();
                        }
                    });
                    photoDialog.setContentView(selectPhotoView);
                    photoDialog.show();
                }else{
                    Bundle bundle = new Bundle();
                    ArrayList<Uri> imgs = new ArrayList<>();
                    imgs.add(item.getImageUri());
                    bundle.putParcelableArrayList("thumbnail", imgs);
                    // The browser receives just this one URI under the "thumbnail" key.
                    ActivityUtils.startActivity(bundle, FeedBackActivity.this, MultiImageBrowseActivity.class);
                }
            }


        });
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit(View v) {
        // Both fields are trimmed. `RequestExecutor` then calls either `onValid` or `onInvalid`
        // with a message to show.
        final FeedbackRequest feedbackRequest = new FeedbackRequest();
        feedbackRequest.setContent(etContent.getText().toString().trim());
        feedbackRequest.setPhone(etPhone.getText().toString().trim());
        RequestExecutor.execute(feedbackRequest, new RequestCallback<String>() {
            @Override
            public void onValid() {
                if(loadingDialog2 == null){
                    loadingDialog2 = WaitDialogs.createWaitDialog(FeedBackActivity.this);
                }
                loadingDialog2.show();
                // Keeps only items with a URI, which drops the empty add item.
                int size = imageList.size();
                List<ImageLayoutAdapter.ImageItem> localImages = new ArrayList<>();
                for(int i = 0; i < size; i++){
                    ImageLayoutAdapter.ImageItem item = imageList.get(i);
                    if(item.getImageUri() != null){
                        localImages.add(item);
                    }
                }
                List<String> paths = new ArrayList<String>();
                for(int i = 0; i < localImages.size(); i++){
                    ImageLayoutAdapter.ImageItem item = localImages.get(i);
                    Uri uri = item.getImageUri();
                    String path;
                    // URIs starting with "http" are passed as the whole string; file URIs are
                    // reduced to their filesystem path.
                    if(uri.toString().startsWith("http")){
                        path = uri.toString();
                    }else{
                        path = uri.getPath();
                    }
                    paths.add(path);
                }
                // The returned URLs are joined with commas and no trailing comma: [a, b] becomes
                // "a,b", and an empty list becomes "".
                ImageUploader.getInstance(getApplicationContext()).uploadImages(paths, new ResultCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> r) {
                        String urlString = "";
                        for(int i = 0; i < r.size(); i++){
                            urlString += r.get(i);
                            if(i != r.size() - 1){
                                urlString += ",";
                            }
                        }
                        feedbackRequest.setImages(urlString);
                        UserRepository.getInstance(getApplicationContext()).submitFeedback(feedbackRequest, new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void r) {
                                // `finish()` does not destroy the activity at once, so the dismiss
                                // on the next line still reaches the live dialog.
                                finish();
                                loadingDialog2.dismiss();
                                ToastHelper.showToastById(FeedBackActivity.this, R.string.tip_feedback_success);
                            }

                            @Override
                            public void onFailure(String message, Throwable error) {
                                if("disconnect".equals(message)){
                                    ToastHelper.showToast(FeedBackActivity.this, getResources().getString(R.string.err_txt_no_net));
                                }else{
                                    ToastHelper.showToast(FeedBackActivity.this, error.getMessage());
                                }
                                loadingDialog2.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message, Throwable error) {
                        if("disconnect".equals(message)){
                            ToastHelper.showToast(FeedBackActivity.this, getResources().getString(R.string.err_txt_no_net));
                        }else{
                            ToastHelper.showToast(FeedBackActivity.this, error.getMessage());
                        }
                        loadingDialog2.dismiss();
                    }
                });
            }

            @Override
            public void onInvalid(String message) {
                ToastHelper.showToast(FeedBackActivity.this, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WaitDialogs.dismissDialog(loadingDialog2);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Submit is enabled only while `AppUtils2.anyEmpty` reports the content field as not
        // empty.
        btnSubmit.setEnabled(!AppUtils2.anyEmpty(etContent));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length as UTF-16 units against the displayed 255.
        txtCounter.setText(s.toString().length() + " / 255");
    }

    @Override
    public void takeSuccess(TResult result) {
        // Images from the camera are copied to a new file with a millisecond timestamp suffix, for
        // example "x.jpg" becomes "x.jpg.<millis>.jpg", and the compressed original is deleted.
        // Album images keep their compressed path. If the source file is missing, that image is
        // skipped.
        ArrayList<TImage> compressImages = result.getImages();
        List<String> paths = new ArrayList<String>();
        if(compressImages != null) {
            int size = compressImages.size();
            for (int i = 0; i < size; i++) {
                TImage image = compressImages.get(i);
                if (image.getFromType() == TImage.FromType.CAMERA) {
                    File file = new File(image.getCompressPath() + "." + System.currentTimeMillis() + ".jpg");
                    File file2 = new File(image.getCompressPath());
                    try{
                        FileIOUtils.writeFileFromIS(file, new FileInputStream(file2));
                        paths.add(file.toString());
                        file2.delete();
                    }catch (FileNotFoundException e){
                        e.printStackTrace();
                    }
                } else {
                    paths.add(image.getCompressPath());
                }
            }
        }
        addImages(paths);
    }

    /**
     * Each path goes in just before the last entry, which is the empty item. If the list then
     * exceeds the maximum, only the last entry is removed. For example, [empty] plus three paths
     * gives [a, b, c, empty]; that is 4 entries, more than 3, so the empty item is dropped. This
     * needs the caller to pass no more than the free count the pickers are given.
     */
    private void addImages(List<String> paths){
        int size = paths.size();
        for(int i = 0; i < size; i++){
            ImageLayoutAdapter.ImageItem imageItem = new ImageLayoutAdapter.ImageItem();
            imageItem.setImageUri(Uri.fromFile(new File(paths.get(i))));
            imageList.add(imageList.size() - 1, imageItem);
        }
        if (imageList.size() > MAX_IMAGE_COUNT){
            imageList.remove(imageList.size() - 1);
        }
        ilv.setData(imageList);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Checks TakePhoto's permission needs before it runs a call; on WAIT the call is stored until
     * the permission result comes back.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam param) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(FeedBackActivity.this), param.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = param;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        this.getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // TakePhoto gets the result first, so its own picks reach `takeSuccess`. The camera
        // activity's result is then read here from the "paths" extra.
        this.getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA){
            ArrayList<String> paths = data.getStringArrayListExtra("paths");
            if(paths != null){
                addImages(paths);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system result into TakePhoto's permission type and resumes the stored
        // `invokeParam` call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Creates TakePhotoImpl once, wrapped by the invocation handler so that its permission checks
     * go through `invoke`. Compression and options are set again on each call: output capped at
     * 300 * 1024 = 307200 bytes, the raw file not kept, the system gallery rather than the
     * library's own, and image orientation corrected.
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto == null){
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }

        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(300 * 1024)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(compressConfig, false);

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
        return takePhoto;
    }
}
