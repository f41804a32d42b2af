// Stand-in for Picasso 2.5.2's RequestCreator under its obfuscated name com.c.a.aa;
// hands every call on to the real com.squareup.picasso.RequestCreator.
package com.c.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.IOException;

public class aa {

    private final RequestCreator creator;

    aa(RequestCreator creator) {
        this.creator = creator;
    }

    /** placeholder(int) */
    public aa a(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    /** error(int) */
    public aa b(int errorResId) {
        creator.error(errorResId);
        return this;
    }

    /** fit() */
    public aa b() {
        creator.fit();
        return this;
    }

    /** centerCrop() */
    public aa d() {
        creator.centerCrop();
        return this;
    }

    /** noFade() */
    public aa h() {
        creator.noFade();
        return this;
    }

    /** get(): loads synchronously, off the main thread only. */
    public Bitmap i() throws IOException {
        return creator.get();
    }

    /** fetch() */
    public void j() {
        creator.fetch();
    }

    /** transform(Transformation) */
    public aa a(final ah transformation) {
        creator.transform(new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                return transformation.a(source);
            }

            @Override
            public String key() {
                return transformation.a();
            }
        });
        return this;
    }

    /** into(ImageView) */
    public void a(ImageView target) {
        creator.into(target);
    }

    /** into(ImageView, Callback) */
    public void a(ImageView target, final e callback) {
        creator.into(target, callback == null ? null : new Callback() {
            @Override
            public void onSuccess() {
                callback.a();
            }

            @Override
            public void onError() {
                callback.b();
            }
        });
    }
}
