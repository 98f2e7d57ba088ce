/* Stand-in for the sticker view library's StickerImageView: a plain ImageView that shows the sticker. */
package com.example.stickerview;

import android.content.Context;
import android.widget.ImageView;

public class StickerImageView extends ImageView {
    public StickerImageView(Context context) {
        super(context);
    }
}
