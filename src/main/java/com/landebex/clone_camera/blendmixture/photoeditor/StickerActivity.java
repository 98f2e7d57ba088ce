/*
 * Lists every file in the sticker assets folder in a grid and hands the tapped name back through
 * shared static fields. On a tap it stores the name in Utils.SelectedTattooName, sets Utils.s to
 * 1, reports RESULT_OK with no data Intent and finishes, so the caller must read those fields.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.landebex.clone_camera.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerActivity extends Activity {

    GridView tattooGrid;
    ImageView back;
    String tattooName[];
    Typeface face;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        face = Typeface.createFromAsset(
                getAssets(), "fonts/AvenirLTStd-Medium.otf");
        TextView title = findViewById(R.id.textView142);
        title.setTypeface(face);

        FindViews();

        try {
            // If listing fails, only the stack trace is printed and tattooName stays null.
            tattooName = getImage("sticker");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The adapter list is built from the same array in the same order, so a grid position
        // indexes tattooName directly.
        StickerAdpt adapter = new StickerAdpt(getApplicationContext(), new ArrayList<>(Arrays.asList(tattooName)));

        tattooGrid.setAdapter(adapter);
        tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.SelectedTattooName = tattooName[position];
                StickerActivity.this.setResult(RESULT_OK);
                Utils.s = 1;
                StickerActivity.this.finish();
            }
        });
    }

    private void FindViews() {
        tattooGrid = findViewById(R.id.tattooGrid);
        back = findViewById(R.id.btnBack);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // kill current activity
    }

    /**
     * Returns names relative to the given folder, such as "a.png" rather than "sticker/a.png".
     */
    private String[] getImage(String string) throws IOException {
        return getAssets().list(string);
    }
}
