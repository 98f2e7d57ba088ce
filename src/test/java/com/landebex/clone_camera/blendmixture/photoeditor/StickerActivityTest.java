/*
 * Checks that StickerActivity's grid lists exactly the files in assets/sticker, that each cell's
 * thumbnail comes from the universal image loader's memory cache, and that the back button
 * finishes the screen. The loader decodes off the main thread and posts its result, so the test
 * polls the main looper until the cell's drawable changes.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.landebex.clone_camera.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The grid of assets/sticker with thumbnails, and its back control. */
@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @After
    public void tearDown() {
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void gridShowsEveryStickerThumbnailAndBackCloses() throws Exception {
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.tattooGrid);
        String[] names = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) names[i] = (String) grid.getAdapter().getItem(i);
        // Sorted first, because the asset listing order is not guaranteed.
        Arrays.sort(names);
        assertArrayEquals(new String[] {"circle.png", "star.png", "triangle.png"}, names);

        // The first child is the first visible cell, laid out by setup().
        ImageView cell = grid.getChildAt(0).findViewById(R.id.grid_item);
        Drawable loading = cell.getDrawable(); // the placeholder, until the thumbnail is posted
        // Waits at most 100 tries of 20 ms, about two seconds, before the cache check below.
        for (int i = 0; i < 100 && cell.getDrawable() == loading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(MemoryCacheUtils.findCachedBitmapsForImageUri("assets://sticker/" + grid.getAdapter().getItem(0),
                ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) cell.getDrawable()).getBitmap()));

        picker.findViewById(R.id.btnBack).performClick();
        assertTrue(picker.isFinishing());
    }
}
