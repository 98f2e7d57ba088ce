/*
 * Runs the editing screen, with all state shared through Utils statics. The photo comes from
 * Utils.selectedImageUri, which the launcher must set before this screen starts. Each RESULT_OK
 * from StickerActivity adds one sticker, read from assets under the name StickerActivity left in
 * Utils.SelectedTattooName. Done renders the whole frame into a new bitmap in Utils.savebits, then
 * opens ShareActivity, which reads it.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landebex.clone_camera.R;
import com.example.stickerview.StickerImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Editor: shows Utils.selectedImageUri in a frame, places stickers chosen in StickerActivity on
 * it, and hands what the frame draws to ShareActivity through Utils.savebits.
 */
public class BlendMixture extends Activity {

    /**
     * Request code that lets onActivityResult tell the sticker picker's reply apart from any other
     * result.
     */
    static final int PICK_STICKER = 2;
    FrameLayout frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blend);
        frame = findViewById(R.id.frame);
        ((ImageView) findViewById(R.id.photo)).setImageURI(Utils.selectedImageUri);
        findViewById(R.id.sticker).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BlendMixture.this, StickerActivity.class), PICK_STICKER);
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bitmap takes the frame's laid-out size, so the frame must have been measured
                // first. Bitmap.createBitmap throws on a width or height of 0.
                Utils.savebits = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(),
                        Bitmap.Config.ARGB_8888);
                // Draws the children in order, so stickers added later land over the photo.
                frame.draw(new Canvas(Utils.savebits));
                startActivity(new Intent(BlendMixture.this, ShareActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick adds nothing. The intent's data is never read, because the chosen name
        // travels through Utils.
        if (requestCode == PICK_STICKER && resultCode == RESULT_OK) {
            try {
                InputStream in = getAssets().open("sticker/" + Utils.SelectedTattooName);
                StickerImageView sticker = new StickerImageView(this);
                sticker.setImageBitmap(BitmapFactory.decodeStream(in));
                in.close();
                // The sticker is 200 by 200 pixels and is added after the photo, so it sits on
                // top. FrameLayout's default gravity puts it at the top left.
                frame.addView(sticker, 200, 200);
                Utils.Sticker_list.add(sticker);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
