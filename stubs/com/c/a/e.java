// Stand-in for Picasso 2.5.2's Callback under its obfuscated name com.c.a.e
// (a() = onSuccess, b() = onError); aa adapts it to com.squareup.picasso.Callback.
package com.c.a;

public interface e {

    void a();

    void b();
}
