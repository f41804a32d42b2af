// Stand-in for Picasso 2.5.2's Transformation under its obfuscated name com.c.a.ah
// (a(Bitmap) = transform, a() = key); aa adapts it to com.squareup.picasso.Transformation.
package com.c.a;

import android.graphics.Bitmap;

public interface ah {

    Bitmap a(Bitmap source);

    String a();
}
