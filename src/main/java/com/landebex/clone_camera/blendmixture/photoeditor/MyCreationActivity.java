/*
 * Reads the save folder under external storage into the static listFile, then shows it in a grid
 * through CustomAdpt, which indexes that array. A tap stores its index in Utils.position and opens
 * ViewImage, which finds the file by that index in listFile.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.landebex.clone_camera.R;

import java.io.File;

/**
 * Grid of the images saved by ShareActivity in the R.string.save_name folder. A tap opens
 * ViewImage on that image.
 */
public class MyCreationActivity extends Activity {

    /**
     * Starts empty, so an adapter built before onCreate counts 0 instead of failing on null.
     */
    public static File[] listFile = new File[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        File[] files = new File(Environment.getExternalStorageDirectory(),
                getResources().getString(R.string.save_name)).listFiles();
        // File.listFiles returns null when the folder is missing or is not a directory, which
        // gives an empty grid. Its order is unspecified.
        listFile = files == null ? new File[0] : files;

        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(new CustomAdpt(this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.position = position;
                startActivity(new Intent(MyCreationActivity.this, ViewImage.class));
            }
        });
    }
}
