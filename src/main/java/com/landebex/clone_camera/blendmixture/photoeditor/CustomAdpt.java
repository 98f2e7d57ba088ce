/*
 * Feeds the static MyCreationActivity.listFile array to a grid. Count, items and clicks all index
 * that array directly, so it must be filled before the adapter is attached. Cells are inflated
 * once and then reused. Each image is loaded asynchronously by the shared universal image loader,
 * which the constructor sets up through StickerAdpt.initImageLoader.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.landebex.clone_camera.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Thumbnails of MyCreationActivity.listFile, in StickerAdpt's cell and through its image loader.
 */
public class CustomAdpt extends BaseAdapter {

    Context context;

    public CustomAdpt(Context c) {
        context = c;
        StickerAdpt.initImageLoader(c);
    }

    @Override
    public int getCount() {
        return MyCreationActivity.listFile.length;
    }

    @Override
    public Object getItem(int position) {
        return MyCreationActivity.listFile[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is kept as it is, and only its image is replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custome_flower_act, parent, false);
        }
        ImageView imageview = convertView.findViewById(R.id.grid_item);
        ImageLoader.getInstance().displayImage(
                "file://" + MyCreationActivity.listFile[position], imageview);
        return convertView;
    }
}
