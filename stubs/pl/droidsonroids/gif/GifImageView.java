// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifImageView: a plain ImageView
// (the real one needs its native decoder library).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This view does not decode or play GIFs itself, unlike the real one, which animates them through
 * its native decoder.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
