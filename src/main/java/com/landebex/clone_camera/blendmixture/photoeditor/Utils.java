/*
 * Process-wide static state that screens read and write directly to pass data, such as the
 * savebits bitmap ShareActivity shows, the sticker name StickerActivity picks and the start
 * position ViewImage opens at. Nothing is synchronized, so each reader sees whatever the last
 * writer stored.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.net.Uri;

import com.example.stickerview.StickerImageView;

import java.util.ArrayList;

public class Utils {

	public static Float den;
	protected static Bitmap bits;
	public static ArrayList<Integer> seekbar_progress = new ArrayList<>();

	public static final String TEMP_FILE_NAME = null;
	public static boolean gallery,camera;
	public static int noofImage=0;
	public static String cameraa, cam, imgPath;
	public static Bitmap finalbitmap, result;
	public static String SelectedTattooName = "", SelectedbBackgrname = "";
	/**
	 * StickerActivity sets this to 1 when a sticker is picked.
	 */
	public static int s =0;
	public static boolean isMultiSelect = false, isMinSelect = false, isMaxSelect = false;
	public static int positions, view_id, se = 0, selected = 0, totalimg, imagePo, AllP,h1,positiomn1;
	public static String pth;
	/**
	 * position is the page ViewImage shows first.
	 */
	public static int position,w,h,g, ii = 0 ;
	public static Uri image;
	public static Bitmap bitImg, bm;
	public static byte[] byst;

	public static Uri selectphoto1, selectedImageUri;
	public static int j = 0, i = 0, counter = 0;
    public static Path mPath;
    public static String buckname1;
    /**
     * ShareActivity shows this bitmap when it is created.
     */
    public static Bitmap savebits;
    public static Uri selectedPh;

    public static int[] buckedid;
    public static String[] buckname;
    public static int[] imgPo;

    public static ArrayList<Uri> uri = new ArrayList<Uri>();
    public static ArrayList<String> path = new ArrayList<String>();
    public static ArrayList<StickerImageView> Sticker_list = new ArrayList<StickerImageView>();
}
