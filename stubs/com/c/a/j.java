// Stand-in for Picasso 2.5.2's Downloader under its obfuscated name com.c.a.j
// (a(Uri, int) = load, a() = shutdown; a_2 = Response, b_2 = ResponseException);
// v.a_2 adapts it to com.squareup.picasso.Downloader.
package com.c.a;

import android.net.Uri;

import com.squareup.picasso.Downloader;

import java.io.IOException;
import java.io.InputStream;

public interface j {

    a_2 a(Uri uri, int networkPolicy) throws IOException;

    void a();

    class a_2 extends Downloader.Response {
        public a_2(InputStream stream, boolean loadedFromCache, long contentLength) {
            super(stream, loadedFromCache, contentLength);
        }
    }

    class b_2 extends Downloader.ResponseException {
        public b_2(String message, int networkPolicy, int responseCode) {
            super(message, networkPolicy, responseCode);
        }
    }
}
