/*
 * Pages through the saved images in MyCreationActivity.listFile, starting at Utils.position, and
 * lets the user delete or share the image in view. One empty ImageView is made per CustomAdpt
 * item, and the local pager adapter decodes a file into a view only when the pager creates that
 * page, so listFile needs at least as many entries as CustomAdpt counts. The delete and share
 * buttons are rebound on every onPageScrolled callback and act on the position that callback last
 * reported. The Google banner is made visible when the com.facebook.ads banner fails.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
import java.util.ArrayList;
import java.util.List;

public class ViewImage extends Activity {
	ViewPager viewpager;
	CustomAdpt c;
	ImageView imageView, back_gallery;
	ImageView delete, share_gallery;
	public static GridView grid;
	String applicationname;
	Context context;

	String str;
	MyCreationActivity cg;
	Typeface face;
	AdRequestHandler_Fb adhandler_fb;
	com.google.android.gms.ads.AdView adview;
	// Facebook ADDS Banner
	AdView adView;

	List<ImageView> images;
	protected static Object[] listFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Pager adapter over the prebuilt views; a page's file is decoded when the page is added
		// and its bitmap dropped when the page is removed.
		class PagerViewAdpt extends PagerAdapter {
			private ScaleGestureDetector SGD;
			ImageView imageView;
			private List<ImageView> images;

			public PagerViewAdpt(List<ImageView> images) {
				this.images = images;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Reuses the view prebuilt for this position rather than creating one.
				imageView = images.get(position);
				// Only the pages the pager holds are decoded; destroyItem releases the rest.
				imageView.setImageBitmap(BitmapFactory.decodeFile(
						MyCreationActivity.listFile[position].toString(),
						new BitmapFactory.Options()));

				container.addView(imageView);

				return imageView;
			}

			public boolean onTouchEvent(MotionEvent event) {
				SGD.onTouchEvent(event);
				return true;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Clearing the drawable after removal lets the decoded bitmap be collected.
				container.removeView(images.get(position));
				images.get(position).setImageDrawable(null);
			}

			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its view, so identity comparison is enough.
				return view == object;
			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_image);
		face = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");
		TextView txt = findViewById(R.id.textView1);
		txt.setTypeface(face);
		context = this;
		CustomAdpt adpt = new CustomAdpt(context);
		adhandler_fb = new AdRequestHandler_Fb(context, ViewImage.this);
		adhandler_fb.requestInterstitial_handler(context);
		adview = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
		// Facebook ADDS Loading
		adView = new AdView(this, getApplicationContext()
				.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
		// Find the Ad Container
		LinearLayout adContainer = findViewById(R.id.banner_container);

		adView.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError error) {
				// Shows the Google banner only when the com.facebook.ads banner fails.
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

		images = new ArrayList<ImageView>();
		// One ImageView per item counted by CustomAdpt; CENTER draws each bitmap at its own size
		// without scaling.
		for (int i = 0; i < adpt.getCount(); i++) {
			imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			images.add(imageView);
			applicationname = getResources().getString(R.string.app_name);
			back_gallery = findViewById(R.id.back);
			back_gallery.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Returns to MyCreationActivity and finishes this screen.
					Intent iii = new Intent(getApplicationContext(),
							MyCreationActivity.class);
					startActivity(iii);
					finish();
				}
			});

		}

		viewpager = findViewById(R.id.displayimage);

		PagerViewAdpt pageradpt = new PagerViewAdpt(images);
		viewpager.setAdapter(pageradpt);
		// Opens at the page stored in the shared Utils.position.
		viewpager.setCurrentItem(Utils.position);
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
				// A new delete listener is bound on every scroll callback for the reported
				// position.
				findViewById(R.id.delete_icon).setOnClickListener(new View.OnClickListener() {

					// The File is fixed when the listener is created, not when the button is
					// clicked.
					File fdelete = new File(
							MyCreationActivity.listFile[position].toString());

					@SuppressLint("ShowToast")
					@Override
					public void onClick(View v) {
						if (fdelete.exists()) {
							fdelete.delete();
							// Rescans the deleted path so the media index drops it; the callback
							// only logs the result.
							MediaScannerConnection.scanFile(
									getApplicationContext(),
									new String[] { fdelete.toString() }, null,
									new MediaScannerConnection.OnScanCompletedListener() {
										public void onScanCompleted(
												String path, Uri uri) {
											Log.i("ExternalStorage",
													"Scanned " + path + ":");
											Log.i("ExternalStorage", "-> uri="
													+ uri);
										}
									});
							// Reopens MyCreationActivity and finishes this one so the list is
							// built again without the deleted file.
							Intent ii = new Intent(ViewImage.this,
									MyCreationActivity.class);
							startActivity(ii);
							finish();
						} else {
							Toast.makeText(getApplicationContext(),
									"file not Deleted ", 2000).show();
						}

					}
				});

				share_gallery = findViewById(R.id.share_icon);
				share_gallery.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String shareBody = getResources().getString(R.string.app_name);
						Intent sharingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sharingIntent.putExtra(
								android.content.Intent.EXTRA_SUBJECT,
								shareBody);

						// Shares a file Uri built from the same listFile entry, with the app name
						// as the subject.
						Uri screenshotUri = Uri
								.fromFile(new File(
										MyCreationActivity.listFile[position]
												.toString()));

						sharingIntent.setType("image/jpg");
						sharingIntent.putExtra(Intent.EXTRA_STREAM,
								screenshotUri);
						startActivity(Intent.createChooser(sharingIntent, "Share Image"));

					}
				});
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	protected void onDestroy() {
		// Releases the com.facebook.ads banner created in onCreate.
		adView.destroy();
		super.onDestroy();
	}

}
