/*
 * Starts the app's flow. Pick opens the system gallery, and a successful choice stores its URI in
 * Utils.selectedImageUri before BlendMixture starts. Creations opens MyCreationActivity directly.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.landebex.clone_camera.R;

/**
 * Launcher screen: picks a photo for BlendMixture, or opens the saved creations.
 */
public class MainActivity extends Activity {

    /**
     * Request code that marks the gallery reply in onActivityResult.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
        findViewById(R.id.creations).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a reply without data, leaves the user on this screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // Must be set before BlendMixture starts, because its onCreate reads this URI.
            Utils.selectedImageUri = data.getData();
            startActivity(new Intent(MainActivity.this, BlendMixture.class));
        }
    }
}
