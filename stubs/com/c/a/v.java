// Stand-in for Picasso 2.5.2's Picasso under its obfuscated name com.c.a.v (with Builder as v.a_2);
// hands every call on to the real com.squareup.picasso.Picasso.
package com.c.a;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class v {

    private static v current;

    final Picasso picasso;

    v(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.with(context) */
    public static v a(Context context) {
        Picasso p = Picasso.with(context);
        v wrapper = current;
        if (wrapper == null || wrapper.picasso != p) {
            wrapper = new v(p);
            current = wrapper;
        }
        return wrapper;
    }

    /** Picasso.setSingletonInstance(picasso) */
    public static void a(v picasso) {
        try {
            Picasso.setSingletonInstance(picasso.picasso);
        } catch (IllegalStateException e) {
            // a host that creates the application again in one process (Robolectric, a test per
            // application) keeps the first singleton, as Picasso allows no second one
            return;
        }
        current = picasso;
    }

    /** load(String) */
    public aa a(String path) {
        return new aa(picasso.load(path));
    }

    /** load(Uri) */
    public aa a(Uri uri) {
        return new aa(picasso.load(uri));
    }

    /** load(int resourceId) */
    public aa a(int resourceId) {
        return new aa(picasso.load(resourceId));
    }

    /** Picasso.Builder */
    public static class a_2 {

        private final Picasso.Builder builder;

        public a_2(Context context) {
            builder = new Picasso.Builder(context);
        }

        /** downloader(Downloader) */
        public a_2 a(final j downloader) {
            builder.downloader(new Downloader() {
                @Override
                public Response load(Uri uri, int networkPolicy) throws IOException {
                    return downloader.a(uri, networkPolicy);
                }

                @Override
                public void shutdown() {
                    downloader.a();
                }
            });
            return this;
        }

        /** indicatorsEnabled(boolean) */
        public a_2 b(boolean enabled) {
            builder.indicatorsEnabled(enabled);
            return this;
        }

        /** loggingEnabled(boolean) */
        public a_2 c(boolean enabled) {
            builder.loggingEnabled(enabled);
            return this;
        }

        /** build() */
        public v a() {
            return new v(builder.build());
        }
    }
}
