// Stand-in for TakePhoto 4.x com.jph.takephoto.app.TakePhotoImpl: picks through the system's own apps
// (ACTION_PICK for the gallery, ACTION_IMAGE_CAPTURE for the camera) and hands the chosen files to the
// TakeResultListener from onActivityResult: takeSuccess with the files, takeCancel when the user backed
// out, takeFail when no image came back. Cropping happens in-process (centred, to the aspect ratio, with
// no crop screen), then the image is turned upright by its EXIF orientation if asked and re-encoded as
// JPEG until it fits the CompressConfig size. The camera app returns its small preview picture, as it does
// when no output file is given.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK_MULTIPLE = 1008;
    private static final int RC_GALLERY_CROP = 1001;
    private static final int RC_CAPTURE_CROP = 1002;
    /** Longest side, in pixels, of an image that is compressed. */
    private static final int MAX_PIXEL = 1200;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takephoto.outPutUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto.cropOptions");
            limit = savedInstanceState.getInt("takephoto.limit", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto.outPutUri", outPutUri);
        outState.putSerializable("takephoto.cropOptions", cropOptions);
        outState.putInt("takephoto.limit", limit);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        Intent intent = galleryIntent();
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, RC_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        start(galleryIntent(), RC_GALLERY_CROP);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_CAPTURE_CROP);
    }

    private static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            listener.takeFail(null, "No app can handle " + intent.getAction());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_MULTIPLE && requestCode != RC_GALLERY_CROP && requestCode != RC_CAPTURE_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == RC_PICK_MULTIPLE) {
                List<Uri> uris = pickedUris(data);
                if (uris.isEmpty()) {
                    throw new IOException("The gallery returned no image");
                }
                for (int i = 0; i < uris.size() && i < limit; i++) {
                    images.add(finish(copyToCache(uris.get(i), i), TImage.FromType.OTHER));
                }
            } else if (requestCode == RC_GALLERY_CROP) {
                List<Uri> uris = pickedUris(data);
                if (uris.isEmpty()) {
                    throw new IOException("The gallery returned no image");
                }
                File picked = copyToCache(uris.get(0), 0);
                Bitmap bitmap = decodeUpright(picked, Integer.MAX_VALUE);
                picked.delete();
                images.add(finish(writeCropped(bitmap), TImage.FromType.OTHER));
            } else {
                Object shot = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
                if (!(shot instanceof Bitmap)) {
                    throw new IOException("The camera returned no picture");
                }
                images.add(finish(writeCropped((Bitmap) shot), TImage.FromType.CAMERA));
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(images));
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File cacheFile(String name) {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, name);
    }

    private File copyToCache(Uri uri, int index) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        File file = cacheFile(System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return file;
    }

    /** Cuts bitmap to the crop aspect ratio around its centre and writes it to outPutUri's file. */
    private File writeCropped(Bitmap bitmap) throws IOException {
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float ratio = (float) cropOptions.getAspectX() / cropOptions.getAspectY();
            int cw = w;
            int ch = h;
            if ((float) w / h > ratio) {
                cw = Math.max(1, Math.round(h * ratio));
            } else {
                ch = Math.max(1, Math.round(w / ratio));
            }
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        File file = outPutUri != null && "file".equals(outPutUri.getScheme())
                ? new File(outPutUri.getPath()) : cacheFile("crop_" + System.currentTimeMillis() + ".jpg");
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        writeJpeg(bitmap, file, Integer.MAX_VALUE);
        return file;
    }

    /** Turns file upright and compresses it as configured; the image's path goes into the TImage. */
    private TImage finish(File file, TImage.FromType fromType) throws IOException {
        String originalPath = file.getPath();
        boolean rotate = takePhotoOptions != null && takePhotoOptions.isCorrectImage() && exifRotation(file) != 0;
        boolean shrink = compressConfig != null && file.length() > compressConfig.getMaxSize();
        if (!rotate && !shrink) {
            return new TImage(originalPath, fromType);
        }
        Bitmap bitmap = decodeUpright(file, shrink ? MAX_PIXEL : Integer.MAX_VALUE);
        File target = compressConfig != null && compressConfig.isEnableReserveRaw()
                ? cacheFile("compress_" + file.getName()) : file;
        writeJpeg(bitmap, target, shrink ? compressConfig.getMaxSize() : Integer.MAX_VALUE);
        return new TImage(target.getPath(), fromType);
    }

    private static int exifRotation(File file) {
        try {
            int orientation = new ExifInterface(file.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException ignored) {
            // no readable EXIF: taken as upright
        }
        return 0;
    }

    /** Decodes file with its longest side at most maxPixel, turned upright if asked. */
    private Bitmap decodeUpright(File file, int maxPixel) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + file);
        }
        Matrix matrix = new Matrix();
        float scale = Math.min(1f, (float) maxPixel / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
            matrix.postRotate(exifRotation(file));
        }
        if (!matrix.isIdentity()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /** Writes bitmap as JPEG, lowering the quality until the file fits maxSize bytes (or quality 10). */
    private static void writeJpeg(Bitmap bitmap, File file, int maxSize) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
    }
}
