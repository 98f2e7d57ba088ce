/*
 * Drives the saved-creations path under Robolectric. Before each test, four solid-colour JPEGs are
 * written to the save folder. Each screen is then built from the intent the previous screen
 * started. The static Utils.position and MyCreationActivity.listFile carry state from the grid to
 * ViewImage, whose pager, delete and share buttons the tests check. The image loader singleton is
 * destroyed after each test because it outlives a single test.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.landebex.clone_camera.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The saved creations, listed, viewed, deleted and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {

    @Before
    public void saveFourImages() throws Exception {
        // This name must match R.string.save_name, or the grid counts 0 and the count of 4 fails.
        File folder = new File(Environment.getExternalStorageDirectory(), "Blend Photo Editor");
        folder.mkdirs();
        for (int color : new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW}) {
            // Names come from colour ints, for example Color.RED gives Image--65536.jpg. Because
            // listing order is unspecified, tests refer to listFile[1] and never to a colour.
            try (FileOutputStream out = new FileOutputStream(new File(folder, "Image-" + color + ".jpg"))) {
                EditorTest.solid(40, 30, color).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    @After
    public void tearDown() {
        ImageLoader.getInstance().destroy();
    }

    /** From the start screen to the creations grid, then a tap on the second image. */
    static ViewImage openSecondCreation() {
        // setup() runs the activity through create, start and resume, so its click listeners are
        // in place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.creations).performClick();
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = creations.findViewById(R.id.grid);
        assertEquals(4, grid.getAdapter().getCount());
        // Clicking position 1 runs the grid's listener, which sets Utils.position before starting
        // ViewImage.
        grid.performItemClick(null, 1, 1);
        assertEquals(1, Utils.position);
        return Robolectric.buildActivity(ViewImage.class,
                shadowOf(creations).getNextStartedActivity()).setup().get();
    }

    /**
     * Each call takes and removes the next recorded started intent, so checks must follow the
     * order of the starts.
     */
    static void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsCreationsAndViewsTheTappedOne() {
        ViewImage view = openSecondCreation();
        ViewPager pager = view.findViewById(R.id.displayimage);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager opens on the page that Utils.position picked.
        assertEquals(1, pager.getCurrentItem());
        // only the shown page and its neighbours hold a decoded image
        assertNotNull(view.images.get(1).getDrawable());
        assertNull(view.images.get(3).getDrawable());
        // Jumping to page 3 without animation moves the kept window, so page 0, two pages away,
        // loses its image.
        pager.setCurrentItem(3, false);
        assertNotNull(view.images.get(3).getDrawable());
        assertNull(view.images.get(0).getDrawable());
        // The back icon returns to the grid and finishes the viewer.
        view.findViewById(R.id.back).performClick();
        assertOpened(view, MyCreationActivity.class);
        assertTrue(view.isFinishing());
    }

    @Test
    public void deleteRemovesTheShownFileOrSaysItIsGone() {
        ViewImage view = openSecondCreation();
        // The file is captured before the click so it can be checked after deletion.
        File shown = MyCreationActivity.listFile[1];
        view.findViewById(R.id.delete_icon).performClick();
        assertFalse(shown.exists());
        // The deleted path is also passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(shown.getPath()));
        assertOpened(view, MyCreationActivity.class);

        // This ViewImage is built with no intent at all, relying only on Utils.position = 0. Its
        // file is deleted beforehand, so the delete fails with a toast and the screen stays open.
        Utils.position = 0;
        ViewImage first = Robolectric.buildActivity(ViewImage.class).setup().get();
        MyCreationActivity.listFile[0].delete();
        first.findViewById(R.id.delete_icon).performClick();
        assertEquals("file not Deleted ", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());
    }

    @Test
    public void shareSendsTheShownFile() {
        ViewImage view = openSecondCreation();
        view.findViewById(R.id.share_icon).performClick();
        // Share wraps an ACTION_SEND in a chooser, so the real intent is read from EXTRA_INTENT.
        Intent send = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        assertEquals(Uri.fromFile(MyCreationActivity.listFile[1]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(view.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
