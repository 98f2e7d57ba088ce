/*
 * Exercises the editing path under Robolectric with native graphics, so bitmaps are really drawn
 * and their pixels can be read back. Screens are chained by building each activity from the intent
 * the previous one started, while state moves through Utils statics just as in the app. Helpers
 * make solid-colour bitmaps, compare colours with a tolerance for JPEG loss, and open
 * ShareActivity on a chosen Utils.savebits. Tests cover the pick, sticker and Done path, saving,
 * sharing, back navigation, the banner fallback and the transparent-crop helper.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landebex.clone_camera.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** From the launcher through the editor to ShareActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @After
    public void tearDown() {
        // The guard is needed because not every test here initialises the loader.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Sums the absolute red, green and blue differences, ignores alpha, and requires a total under
     * 24. For example, expected (229,57,53) against actual (225,60,50) gives 4+3+3 = 10, which
     * passes. On failure the message shows the actual colour in hex.
     */
    static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    static ShareActivity shareScreen(int color) {
        // Must be set before the build, because ShareActivity reads Utils.savebits in onCreate.
        Utils.savebits = solid(40, 30, color);
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    @Test
    public void startPickPhotoPlaceStickerAndFinish() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Confirms that the manifest's launcher entry is MainActivity.
        assertEquals(MainActivity.class.getName(), app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.pick).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // PNG at quality 100 is lossless, so the photo keeps exactly blue.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            solid(40, 30, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file's URI to MainActivity.onActivityResult as if the gallery had
        // answered.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = shadowOf(main).getNextStartedActivity();
        BlendMixture editor = Robolectric.buildActivity(BlendMixture.class, edit).setup().get();
        assertNotNull(((ImageView) editor.findViewById(R.id.photo)).getDrawable());

        editor.findViewById(R.id.sticker).performClick();
        Intent stickers = shadowOf(editor).getNextStartedActivity();
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, stickers).setup().get();
        GridView grid = picker.findViewById(R.id.tattooGrid);
        // Looks the index up by name, because the order of the asset listing is not fixed.
        int circle = Arrays.asList(picker.tattooName).indexOf("circle.png");
        grid.performItemClick(null, circle, circle);
        assertEquals("circle.png", Utils.SelectedTattooName);
        assertEquals(1, Utils.s);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        // Null data is enough, because BlendMixture takes the sticker name from Utils and not from
        // the intent.
        shadowOf(editor).receiveResult(stickers, Activity.RESULT_OK, null);
        FrameLayout frame = editor.findViewById(R.id.frame);
        // The frame now holds its earlier child plus the new sticker, and the sticker is also the
        // last entry of Utils.Sticker_list.
        assertEquals(2, frame.getChildCount());
        assertSame(frame.getChildAt(1), Utils.Sticker_list.get(Utils.Sticker_list.size() - 1));
        shadowOf(editor.getMainLooper()).idle(); // lays the new sticker out before Done draws it

        editor.findViewById(R.id.done).performClick();
        CreationsTest.assertOpened(editor, ShareActivity.class);
        // the sticker sits at the frame's top left, over the photo in the middle
        assertColor(0xFFE53935, Utils.savebits.getPixel(100, 100));
        // A point 10 pixels inside the right edge, at mid-height, lies outside the sticker and
        // shows the photo.
        assertColor(Color.BLUE, Utils.savebits.getPixel(frame.getWidth() - 10, frame.getHeight() / 2));
        // Built without an intent, so it can only find the image through Utils.savebits.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ImageView shown = share.findViewById(R.id.imageView1);
        assertSame(Utils.savebits, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesTheCroppedFrameAsJpegAndRegistersIt() {
        ShareActivity share = shareScreen(Color.GREEN);
        share.findViewById(R.id.save).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Blend Photo Editor").listFiles();
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        assertTrue(name, name.matches("Image-\\d+\\.jpg"));
        assertEquals("Your Image:" + name + " is stored in Blend Photo Editor Folder",
                ShadowToast.getTextOfLatestToast());
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        int width = share.findViewById(R.id.fl_Editor).getWidth();
        assertEquals(width, jpeg.getWidth());
        // A 40 by 30 image scaled to the editor's width keeps its 4:3 shape. For example, width
        // 480 gives height 360.
        assertEquals(width * 3 / 4, jpeg.getHeight());
        // (width/2, width*3/8) is the centre of the 4:3 image, away from JPEG edge artefacts.
        assertColor(Color.GREEN, jpeg.getPixel(width / 2, width * 3 / 8));
        // The first MediaStore insert must carry the saved file's absolute path in DATA.
        ContentValues row = shadowOf(share.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved[0].getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void saveKeepsEarlierImagesAndSaysWhenItFails() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Blend Photo Editor");
        folder.mkdirs();
        // Fills Image-0 to Image-9999 so the save cannot reuse any of them. The new image must
        // arrive as Image-10000.jpg with content, and the earlier files must stay.
        for (int n = 0; n < 10000; n++) {
            new File(folder, "Image-" + n + ".jpg").createNewFile();
        }
        ShareActivity share = shareScreen(Color.GREEN);
        share.findViewById(R.id.save).performClick();
        assertEquals(10001, folder.list().length);
        assertTrue(new File(folder, "Image-10000.jpg").length() > 0);

        folder.renameTo(new File(folder.getParent(), "old"));
        // With a plain file at the folder's path, the save cannot write there, so it must report
        // failure.
        folder.createNewFile(); // a file where the folder should be
        share.findViewById(R.id.save).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // The drawing cache must be switched off again even when the save fails.
        assertFalse(share.findViewById(R.id.fl_Editor).isDrawingCacheEnabled());
    }

    @Test
    public void shareSendsTheFrameAsJpegThroughMediaStore() {
        ShareActivity share = shareScreen(Color.RED);
        ShadowContentResolver resolver = shadowOf(share.getContentResolver());
        // The URI the first shadow insert is expected to return. registerOutputStream sends writes
        // to that URI into the byte array so they can be decoded.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        resolver.registerOutputStream(uri, jpeg);
        share.findViewById(R.id.share_icon).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The bytes written through the content resolver must decode as an image.
        assertNotNull(BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()));
    }

    @Test
    public void backIconOpensEditorAndSystemBackOpensStart() {
        ShareActivity share = shareScreen(Color.RED);
        share.findViewById(R.id.back).performClick();
        CreationsTest.assertOpened(share, BlendMixture.class);
        // System back differs from the back icon: it opens MainActivity and finishes.
        share.onBackPressed();
        CreationsTest.assertOpened(share, MainActivity.class);
        assertTrue(share.isFinishing());
    }

    @Test
    public void googleBannerShowsWhenFacebookBannerFails() {
        ShareActivity share = shareScreen(Color.RED);
        LinearLayout container = share.findViewById(R.id.banner_container);
        // The Facebook AdView here always reports an error on load, so the Google view must have
        // been made visible as the fallback.
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, share.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void cropKeepsTheOpaqueBoxOrGivesNull() {
        ShareActivity share = shareScreen(Color.RED);
        Bitmap bitmap = solid(100, 80, Color.TRANSPARENT);
        // A fully transparent bitmap has no opaque box, so the result is null.
        assertNull(share.CropBitmapTransparency(bitmap));
        // Red runs at x 10 to 19 on rows 5 and 9 give a box 10 wide and 5 high. The transparent
        // rows 6 to 8 between them stay inside the crop.
        for (int x = 10; x < 20; x++) {
            bitmap.setPixel(x, 5, Color.RED);
            bitmap.setPixel(x, 9, Color.RED);
        }
        Bitmap cropped = share.CropBitmapTransparency(bitmap);
        assertEquals(10, cropped.getWidth());
        assertEquals(5, cropped.getHeight());
        // The crop's (0,0) is the source pixel (10,5).
        assertEquals(Color.RED, cropped.getPixel(0, 0));
    }
}
