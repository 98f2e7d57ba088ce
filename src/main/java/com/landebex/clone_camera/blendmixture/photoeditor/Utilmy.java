/*
 * Static fields shared across screens for the life of the process; any code in the package can
 * read or replace them. Only three start with set values: s as "Double tab", boolOnresume as false
 * and bitmap_blur as null.
 */
package com.landebex.clone_camera.blendmixture.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;

public class Utilmy {
	public static int int_emoji;
	public static Context photocontext;
	public static Bitmap bitmap_blur = null;
	public static String s = "Double tab", imge_text;
	public static Bitmap bitmap;
	public static Bitmap bit_temp;
	public static Bitmap bitmap_croper;
	public static int length;
	public static int one ;
	public static int text_position;
	public static String tx1;
	public static Bitmap bitmap_glry;
	public static Boolean b1;
	public static int  act_type;
	public static Boolean boolOnresume = false;
	public static int position;
	public static int actType;
	public static Bitmap bitmap_edit;
}
