/*
 * Shows the signed-in user's avatar full screen and lets the user replace it from the camera or
 * gallery, or save it to storage. onCreate connects the toolbar's right button to a
 * SelectPhotoView dialog, fixes the crop target file, and starts run() on a background thread to
 * load the avatar bitmap. A picked image comes back through takeSuccess. takeSuccess uploads the
 * compressed file through ImageUploader, writes the returned URL into the user through
 * updateBasicInfo, and reruns run() to refresh the view. Permission checks for the picker go
 * through invoke() and onRequestPermissionsResult, which share invokeParam; the save action uses
 * its own request code 100.
 */
package com.velvorix.nsk.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.github.chrisbanes.photoview.PhotoView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.app.AppConstants;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.params.user.UpdateUserRequest;
import com.velvorix.nsk.ui.FullHeightDialog;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.ui.SelectPhotoView;
import com.velvorix.nsk.ui.WaitDialogs;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.transform.CircleCropTransformation;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.io.File;
import java.io.IOException;

public class BrowseImageActivity extends BaseActivity
        implements TakePhoto.TakeResultListener, InvokeListener,Runnable {

    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    @BindView(R.id.photo_view)
    PhotoView photoView;

    /**
     * The repository and uploader are assigned near the end of onCreate. Listeners read them only
     * when tapped, which is after onCreate has returned.
     */
    UserRepository userManager;
    ImageUploader configManager;
    /**
     * The single output path for capture and crop, take_photo/photo.jpg under the app's private
     * files directory. Every pick reuses this same path.
     */
    File photoFile;

    private static final String logTag=TakePhotoActivity.class.getName();
    private TakePhoto takePhoto;
    /**
     * Holds the library call whose permission check returned WAIT, so onRequestPermissionsResult
     * can hand it back to PermissionManager.
     */
    private InvokeParam invokeParam;
    /**
     * Rebuilt on every toolbar tap. uploadDialog, by contrast, is created on the first upload and
     * reused afterwards.
     */
    FullHeightDialog popupDialog;
    Dialog uploadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The TakePhoto helper is created first and given savedInstanceState, so state it stored
        // in onSaveInstanceState is restored before any result arrives.
        getTakePhoto().onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_image);
        ButterKnife.bind(this);

        toolBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog and chooser view are built on each tap. The listener dismisses
                // this dialog after whichever action runs.
                popupDialog =
                        new FullHeightDialog(BrowseImageActivity.this);
                SelectPhotoView view=new SelectPhotoView(BrowseImageActivity.this);
                view.setOnSelectPhotoListener(new SelectPhotoView.OnSelectPhotoListener() {
                    @Override
                    public void onSelect(AppConstants.PhotoAction action) {
                        if (action== AppConstants.PhotoAction.TakePhoto) {
                            // The take_photo directory may not exist on first use; mkdirs creates
                            // it so the output can be written there.
                            photoFile.getParentFile().mkdirs();
                            // Capture and gallery both crop into photoFile with the same square
                            // crop options. The outcome arrives in takeSuccess, takeFail or
                            // takeCancel.
                            getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(photoFile),buildCropOptions());
                        }
                        else if (action== AppConstants.PhotoAction.Album) {
                            photoFile.getParentFile().mkdirs();
                            getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(photoFile),buildCropOptions());
                        }
                        else if (action== AppConstants.PhotoAction.Save){
                            // Save works only from the user's stored photo URL. When that URL is
                            // null or empty, the action just closes the dialog.
                            String url=userManager.getUser().getPhotoUrl();
                            if (url!=null && url.length()>0) {
                                //申请权限
                                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // Without storage access the download waits for the grant
                                // result for request code 100.
                                if (ContextCompat.checkSelfPermission(BrowseImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                        || ContextCompat.checkSelfPermission(BrowseImageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(BrowseImageActivity.this,permissions, 100);
                                } else {
                                    saveImage(url);
                                }
                            }
                        }
                        popupDialog.dismiss();
                    }
                });
                popupDialog.setContentView(view);

                popupDialog.show();
            }
        });

        // Clicks are delivered on the main thread only after onCreate returns, so photoFile is set
        // before any listener reads it.
        photoFile=new File(getFilesDir(),"take_photo/photo.jpg");

        userManager= UserRepository.getInstance(getApplicationContext());
        configManager= ImageUploader.getInstance(getApplicationContext());

        // Loads the avatar off the main thread; run() posts the result back with runOnUiThread.
        new Thread(this).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the library store its in-progress state so it survives the activity being
        // recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the library first. The library turns camera, gallery and crop
        // results into takeSuccess, takeFail or takeCancel calls.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library's permission handling runs for every result, including request code 100,
        // before the save branch below. invokeParam is the call that invoke() saved.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        if (requestCode == 100 && grantResults.length > 0) {
            // A single denied permission blocks the save. An empty result array, as from a
            // cancelled request, skips the block through the length check.
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The URL is read again here because the listener that made the request did not keep
            // it.
            String url = userManager.getUser().getPhotoUrl();
            if (granted && url != null && url.length() > 0) {
                saveImage(url);
            }
        }
    }

    @Override
    public void run() {
        // An empty URL from getAvatarUrl falls back to the repository's own avatar loader;
        // otherwise the full image is fetched here.
        String url=userManager.getAvatarUrl(userManager.getUser());
        if (url==null || url.length()==0){
            userManager.loadAvatar(userManager.getUser(),photoView);
        }else{
            Bitmap bitmap=null;
            try {
                // get() fetches synchronously, which is why this must stay off the UI thread; an
                // IOException leaves bitmap null and falls through to the thumbnail.
                bitmap=Picasso.with(getApplicationContext()).load(url).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A null bitmap means the fetch failed. In that case the thumbnail URL is loaded
            // asynchronously by Picasso on the UI thread, circle-cropped, with a placeholder.
            if (bitmap==null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Picasso.with(getApplicationContext())
                                .load(userManager.getAvatarThumbUrl(userManager.getUser()))
                                .transform(new CircleCropTransformation()).placeholder(R.mipmap.placeholder_head)
                                .into(photoView);
                    }
                });
            }else {
                // Copied into a final local so the anonymous Runnable can capture it.
                final Bitmap loaded=bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The full bitmap is shown as is.
                        photoView.setImageBitmap(loaded);
                    }
                });

            }
        }
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto(){
        // Created once and wrapped by TakePhotoInvocationHandler, so library calls first pass
        // through invoke() below for a permission check.
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }

        //压缩
        CompressConfig compressConfig=new CompressConfig.Builder().setMaxSize(2048000).enableReserveRaw(false).create();
        // Compression and the options below are reapplied on every call, not only at creation, so
        // each pick runs with these settings.
        takePhoto.onEnableCompress(compressConfig,false);

        //拍照选项配置
        TakePhotoOptions.Builder probuilder=new TakePhotoOptions.Builder();
        // Uses the system gallery rather than the library's own, and turns on the library's image
        // correction.
        probuilder.setWithOwnGallery(false);
        probuilder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(probuilder.create());

        return takePhoto;
    }

    private CropOptions buildCropOptions(){
        //剪切
        CropOptions.Builder builder=new CropOptions.Builder();
        // Equal X and Y values make the crop square; 1200:1200 is the same ratio as 1:1.
        builder.setAspectX(1200).setAspectY(1200);
        // Uses the library's own cropper rather than a system crop screen.
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void saveImage(String url){
        // AppUtils2 does the download. Success toasts the saved file's path; failure toasts the
        // exception message.
        AppUtils2.downloadImage(url, new ResultCallback<File>() {
            @Override
            public void onSuccess(File file) {
                showToast("图片保存至:"+file.toString());
            }

            @Override
            public void onError(String errorMessage, Throwable exception) {
                showToast(exception.getMessage());
            }
        });
    }

    private void updateUser(UpdateUserRequest request, final ResultCallback<UserInfo> callback){
        // On success the cached user is read again, and run() restarts on a new thread so the
        // avatar reloads with the new photo URL. The user is then passed to the caller's callback.
        userManager.updateBasicInfo(request, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                final  UserInfo userInfo=userManager.getUser();
                new Thread(BrowseImageActivity.this).start();
                callback.onSuccess(userInfo);
            }

            @Override
            public void onError(String errorMessage, final Throwable exception) {
                // The repository marks lost connectivity with errorMessage "disconnect". That case
                // shows a fixed no-network text, other errors show the exception message, and both
                // are then forwarded to the callback.
                if ("disconnect".equals(errorMessage)){
                    ToastHelper.showToast(BrowseImageActivity.this,getResources().getString(R.string.err_txt_no_net));
                }else {
                    ToastHelper.showToast(BrowseImageActivity.this,exception.getMessage());
                }
                callback.onError(errorMessage,exception);
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(logTag,"takeSuccess："+result.getImage().getCompressPath());
        // The compressed copy is uploaded, not the original, so the compression settings from
        // getTakePhoto apply.
        final File file=new File(result.getImage().getCompressPath());

        // Created on the first upload and reused for later ones.
        if (uploadDialog==null) {
            uploadDialog = WaitDialogs.createCustomWaitDialog(this, "",
                    getResources().getString(R.string.txt_upload_image),
                    false, true);
        }
        uploadDialog.show();

        // Two steps in a chain: the upload returns the hosted URL s, which becomes the photo URL
        // in a request built from the current user.
        configManager.uploadImage(file.toString(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                final UpdateUserRequest request = new UpdateUserRequest(userManager.getUser());
                request.setPhotoUrl(s);

                updateUser(request, new ResultCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The local compressed file is deleted and the wait dialog closed whether
                        // the profile update succeeds or fails.
                        file.delete();
                        WaitDialogs.dismissDialog(uploadDialog);
                    }

                    @Override
                    public void onError(String errorMessage, final Throwable exception) {
                        file.delete();
                        WaitDialogs.dismissDialog(uploadDialog);
                    }
                });
            }

            @Override
            public void onError(String errorMessage, final Throwable exception) {
                if ("disconnect".equals(errorMessage)){
                    ToastHelper.showToast(BrowseImageActivity.this,getResources().getString(R.string.err_txt_no_net));
                }else {
                    ToastHelper.showToast(BrowseImageActivity.this,exception.getMessage());
                }
                // When the upload fails, updateUser is never called, so the profile stays
                // unchanged.
                WaitDialogs.dismissDialog(uploadDialog);
            }
        });

    }
    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancel only log. No wait dialog is open at this point, because uploadDialog
        // is shown only in takeSuccess.
        Log.i(logTag,"takeFail:"+msg);
    }

    @Override
    public void takeCancel() {
        Log.i(logTag,getResources().getString(R.string.msg_operation_canceled));
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Reached through the TakePhoto proxy before a library action. WAIT means a permission
        // request is pending, so the call is kept for onRequestPermissionsResult to resume.
        PermissionManager.TPermissionType type= PermissionManager.checkPermission(TContextWrap.of(this),invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam=invokeParam;
        }
        return type;
    }
}
