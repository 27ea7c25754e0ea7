/*
 * Builds one shared Picasso on the first request, from the application context so no activity is
 * kept alive by it, and returns that same instance afterwards.
 */
package com.alletra.kamuspenyakitmedis.tools;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class PicassoCache {
    private static Picasso picassoInstance;

    public static Picasso getPicassoInstance(Context context) {
        if (picassoInstance == null)
            picassoInstance = new Picasso.Builder(context.getApplicationContext()).build();
        return picassoInstance;
    }
}
