/*
 * Renders a drawable resource into an ARGB bitmap of its intrinsic size and writes it as a
 * full-quality PNG into a fixed folder on external storage. isSaveLogo checks whether the
 * share_logo file is already there.
 */
package com.alsavo.user.sgg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the share logo to external storage, /sdcard/umi_life/sharelogo/&lt;fileName&gt; (a PNG,
 * no extension), where ShareUtils shares it from.
 */
public class SaveDrawale {

    private static final String DIR = "umi_life/sharelogo";
    private static final String LOGO_NAME = "share_logo";

    public static boolean isSaveLogo() {
        return new File(getDir(), LOGO_NAME).exists();
    }

    public static void saveDrawable(Context ctx, int resId, String fileName) {
        Drawable drawable = ctx.getResources().getDrawable(resId);
        // The drawable needs a positive intrinsic width and height, as a bitmap resource has;
        // createBitmap rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        File dir = getDir();
        // mkdirs creates every missing parent folder and is harmless when the folder already
        // exists. Its result is not checked, so a failure shows up as the IOException caught
        // below.
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static File getDir() {
        return new File(Environment.getExternalStorageDirectory(), DIR);
    }
}
