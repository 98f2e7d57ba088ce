/*
 * Shows the bitmap held in Utils.savebits and lets the user save or share what the flEditor frame
 * currently draws. Both save() and share() rebuild the shared icon field from flEditor's drawing
 * cache and recycle the previous bitmap first, so whichever ran last owns it. Saving trims fully
 * transparent borders, writes a JPEG into the R.string.save_name folder and records it in
 * MediaStore. Sharing inserts a MediaStore row first and writes into its content Uri. The Google
 * banner is made visible when the com.facebook.ads banner reports an error.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landebex.clone_camera.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

public class ShareActivity extends Activity {

    Typeface face;
    TextView txt;
    ImageView bck;
    /**
     * Latest capture of flEditor from save() or share(); each of them recycles this one before
     * capturing again.
     */
    Bitmap icon;
    ImageView iv;
    ImageView save, share;
    FrameLayout flEditor;
    /**
     * Set to true only after save() has written the file; a failed save leaves it unchanged.
     */
    boolean isPhotosave = false;
    Context context;
    AdRequestHandler_Fb adhandler_fb;
    com.google.android.gms.ads.AdView adview;
    // Facebook ADDS Banner
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Replaces the process-wide VM policy with one that has no checks enabled, which affects
        // every activity in the process from here on.
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(vmPolicy);
        context = getApplicationContext();
        // The interstitial is requested as the screen opens so that the save button can show it
        // later.
        adhandler_fb = new AdRequestHandler_Fb(context, ShareActivity.this);
        adhandler_fb.requestInterstitial_handler(context);
        adview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        // Facebook ADDS Loading
        adView = new AdView(this, getApplicationContext().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Only onError does anything: it makes the Google banner visible when the com.facebook.ads
        // banner cannot load.
        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                adview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });

        // Request an ad
        adView.loadAd();

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        face = Typeface.createFromAsset(
                getAssets(), "fonts/AvenirLTStd-Medium.otf");
        txt = findViewById(R.id.textView123);
        txt.setTypeface(face);
        bck = findViewById(R.id.back);
        iv = findViewById(R.id.imageView1);
        save = findViewById(R.id.save);
        flEditor = findViewById(R.id.fl_Editor);
        share = findViewById(R.id.share_icon);
        // Reads Utils.savebits once at creation; later changes to that field are not shown.
        iv.setImageBitmap(Utils.savebits);
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The interstitial is asked to show first, and save() runs on the same click right
                // after.
                adhandler_fb.showInterstitial();
                save();


            }
        });
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                share();
            }
        });
        bck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike onBackPressed, this opens BlendMixture and leaves this activity on the
                // back stack.
                Intent i = new Intent(ShareActivity.this, BlendMixture.class);
                startActivity(i);
            }
        });
    }

    /**
     * Writes the cropped frame to a JPEG in the R.string.save_name folder on external storage and
     * registers it with MediaStore. Any failure is printed and told to the user, and the save stops
     * there.
     */
    private void save() {

        String path = Environment.getExternalStorageDirectory().toString();
        OutputStream fOutputStream = null;

        File file = new File(
                path + "/" + getResources().getString(R.string.save_name));
        // The return value is ignored; if the folder cannot be created, opening the output stream
        // below throws and the catch reports it.
        file.mkdirs();
        String str = "";

        // The name starts from a random number in 0..9999. For example, n = 42 gives
        // "Image-42.jpg". If that name is taken, the next free number is used instead.
        Random gen = new Random();
        int n = gen.nextInt(10000);
        str = "Image-" + n + ".jpg";

        File mediaFile = new File(file, str);

        // Walks upward until a name is free, so n may pass 9999: if Image-9999.jpg exists,
        // Image-10000.jpg is tried next.
        while (mediaFile.exists()) {
            str = "Image-" + ++n + ".jpg";
            mediaFile = new File(file, str);
        }

        try {

            // Frees the previous capture's pixels before a new bitmap replaces it.
            if (icon != null) {
                icon.recycle();
                icon = null;
            }
            flEditor.setDrawingCacheEnabled(true);
            flEditor.refreshDrawableState();
            flEditor.buildDrawingCache();
            // createBitmap copies the drawing cache, so the copy stays valid after the cache is
            // disabled below.
            icon = Bitmap.createBitmap(flEditor.getDrawingCache());
            // For an entirely transparent frame the crop returns null, the compress call then
            // throws, and the catch shows "Image not saved".
            icon = CropBitmapTransparency(icon);

            fOutputStream = new FileOutputStream(mediaFile);

            icon.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            Toast.makeText(getApplicationContext(), "Your Image:" + str + " is stored in " + getResources().getString(R.string.save_name) + " Folder", Toast.LENGTH_LONG).show();

            fOutputStream.flush();
            fOutputStream.close();
            flEditor.setDrawingCacheEnabled(false);
            isPhotosave = true;

            addImageGallery(mediaFile);

        } catch (Exception e) {
            e.printStackTrace();
            // Disabling the cache here too means the next capture builds a fresh one.
            flEditor.setDrawingCacheEnabled(false);
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        }
        // Sent whether or not the save succeeded; any exception it raises is ignored.
        try {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://"
                            + Environment.getExternalStorageDirectory()
                            + "/" + getResources().getString(R.string.save_name))));
        } catch (Exception e) {
        }

    }

    /**
     * Registers the file with MediaStore through its absolute path in the DATA column; any
     * exception is swallowed, so a failed insert leaves the file on disk with no message.
     */
    private void addImageGallery(File file) {

        try {
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            ContentResolver contentResolver = getContentResolver();

            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the smallest rectangle that holds every pixel with nonzero alpha, or null when none
     * has any. The bounds start outside the image so the first visible pixel pulls them in.
     * Example: in a 10x10 bitmap whose only visible pixels are (2,3) and (5,7), minX 2, maxX 5,
     * minY 3, maxY 7 give a 4x5 crop at (2,3). Every pixel is read with getPixel, so cost grows
     * with width times height.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // ARGB keeps alpha in the top 8 bits, so shifting by 24 and masking with 255
                // yields 0 to 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // With no visible pixel, maxX is still -1 while minX still equals the width, so this test
        // is true.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Captures flEditor uncropped, writes it as a JPEG into a new MediaStore entry, and offers
     * that content Uri to a share chooser. If the write fails, the user is told and no chooser opens.
     */
    private void share() {

        if (null != icon) {
            icon.recycle();
            icon = null;
        }


        flEditor.setDrawingCacheEnabled(true);

        flEditor.refreshDrawableState();
        flEditor.buildDrawingCache();
        icon = Bitmap.createBitmap(flEditor.getDrawingCache());

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Each share creates a new MediaStore row titled "title"; the JPEG is then written into
        // its content Uri.
        Uri uri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            OutputStream outstream = getContentResolver().openOutputStream(uri);
            icon.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            flEditor.setDrawingCacheEnabled(false);
            Toast.makeText(getApplicationContext(), "Image not shared", Toast.LENGTH_LONG).show();
            return;
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
        // startActivity returns at once, so the cache is released without waiting for the chooser
        // to close.
        flEditor.setDrawingCacheEnabled(false);

    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; MainActivity is then started and finish is called again on
        // the finishing activity.
        super.onBackPressed();
        Intent i = new Intent(ShareActivity.this, MainActivity.class);
        startActivity(i);
        ShareActivity.this.finish();

    }
}
