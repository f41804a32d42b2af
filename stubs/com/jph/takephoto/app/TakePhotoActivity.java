// Stand-in for TakePhoto 4.x com.jph.takephoto.app.TakePhotoActivity, the library's base activity. The
// app only names the class (as a log tag), so it is an empty Activity here.
package com.jph.takephoto.app;

import android.app.Activity;

public class TakePhotoActivity extends Activity {
}
