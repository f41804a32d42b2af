// Stand-in for com.view.camera.activity.CameraActivity, a multi-shot camera screen. Started for result
// with "num" (how many photos may be taken); it answers RESULT_OK with the saved photos' paths in the
// "paths" ArrayList<String> extra. Here each shot is taken by the system camera app (ACTION_IMAGE_CAPTURE,
// which returns its small preview picture) and saved as JPEG under the app's files; after each shot the
// camera opens again until "num" photos are taken or the user backs out. With no camera (or the camera
// permission refused) and no photo taken, it answers RESULT_CANCELED.
package com.view.camera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class CameraActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_PERMISSION = 2;

    private ArrayList<String> paths = new ArrayList<>();
    private int num;
    private boolean capturing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        num = Math.max(1, getIntent().getIntExtra("num", 1));
        if (savedInstanceState != null) {
            paths = savedInstanceState.getStringArrayList("paths");
            capturing = savedInstanceState.getBoolean("capturing");
        }
        if (!capturing) {
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                done();
            } else if (Build.VERSION.SDK_INT >= 23
                    && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            } else {
                capture();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("paths", paths);
        outState.putBoolean("capturing", capturing);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                capture();
            } else {
                done();
            }
        }
    }

    private void capture() {
        try {
            capturing = true;
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException | SecurityException e) {
            capturing = false;
            done();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        capturing = false;
        Object shot = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? data.getExtras().get("data") : null;
        if (shot instanceof Bitmap && save((Bitmap) shot) && paths.size() < num) {
            capture();
        } else {
            done();
        }
    }

    private boolean save(Bitmap bitmap) {
        File dir = new File(getFilesDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
        paths.add(file.getPath());
        return true;
    }

    private void done() {
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        }
        finish();
    }
}
