// The app's own entry to ucrop: the UCrop builder, started from an androidx Fragment (ucrop 2.2.0
// only starts from framework or support-library fragments). The result comes back to the fragment's
// onActivityResult under UCrop.REQUEST_CROP (69).
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class HennerUCrop {

    private final UCrop uCrop;

    private HennerUCrop(UCrop uCrop) {
        this.uCrop = uCrop;
    }

    public static HennerUCrop of(Uri source, Uri destination) {
        return new HennerUCrop(UCrop.of(source, destination));
    }

    public HennerUCrop withMaxResultSize(int width, int height) {
        uCrop.withMaxResultSize(width, height);
        return this;
    }

    public HennerUCrop withOptions(Options options) {
        uCrop.withOptions(options);
        return this;
    }

    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(uCrop.getIntent(context), UCrop.REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return UCrop.getOutput(intent);
    }

    public static class Options extends UCrop.Options {
    }
}
