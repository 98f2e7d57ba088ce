/*
 * Grid adapter that shows each sticker asset name as a 200x200 thumbnail loaded asynchronously by
 * Universal Image Loader. Only the two-argument constructor configures the shared ImageLoader
 * singleton and the inflater that getView needs. Rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landebex.clone_camera.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class StickerAdpt extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    final int THUMBSIZE = 110;
    File[] listFile;
    String applicationname;
    /**
     * Asset names inside the sticker folder; the index in this list is the grid position.
     */
    ArrayList<String> fileNames = new ArrayList<>();

    public StickerAdpt(Context c) {
        context = c;
    }

    public StickerAdpt(Context c, ArrayList<String> imgname) {

        context = c;
        fileNames = imgname;
        // Configures the loader singleton before any getView call asks it to display an image.
        initImageLoader(c);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return fileNames.size();
    }

    @Override
    public String getItem(int position) {
        return fileNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageView imageview;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the grid offers no recycled view; otherwise the holder
        // stored in its tag is reused.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.custome_flower_act, null);
            holder.imageview = convertView.findViewById(R.id.grid_item);
            // Sizes are raw pixels, and FIT_XY stretches each image to fill the square without
            // keeping its aspect ratio.
            holder.imageview.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
            holder.imageview.setScaleType(ImageView.ScaleType.FIT_XY);

            convertView.setTag(holder);

        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(
                "assets://sticker/" + fileNames.get(position), holder.imageview);

        return convertView;
    }

    /**
     * Images are cached in memory and on disk and decoded as RGB_565, which drops the alpha
     * channel. Platform icons stand in while loading, for an empty Uri and on failure. Loading
     * threads run below normal priority, and LIFO order starts the most recently requested rows
     * first. Only one size of each image is kept in memory, and disk cache files are named by MD5.
     */
    public static void initImageLoader(Context context) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(android.R.drawable.stat_sys_download)
                .showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
                .showImageOnFail(android.R.drawable.stat_notify_error)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)

                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);
    }
}
