/*
 * Blurs a Bitmap with RenderScript's intrinsic blur and returns the result in a new Bitmap of the
 * same size and config. A RenderScript context, script and two allocations are created for each
 * call and destroyed before returning.
 */
package com.arcsoft.app.libarcstarfinder.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {
    /**
     * A factor of 1.0 keeps the size as it is, e.g. 640x480 stays 640x480, so the scaling step
     * does not resize.
     */
    private static final float BITMAP_SCALE = 1.0f;

    public static Bitmap blurBitmap(Context context, Bitmap image, float blurRadius) {

        // 计算图片缩小后的长宽
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        // 将缩小后的图片做为预渲染的图片
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // 创建一张渲染后的输出图片
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());

        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        // The output allocation wraps outputBitmap, which matches the input's size and config, so
        // the blur writes one pixel for each input pixel.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // 设置渲染的模糊程度, 25f是最大模糊度
        theIntrinsic.setRadius(blurRadius);
        // 设置theIntrinsic的数据源
        theIntrinsic.setInput(tmpIn);
        // 将数据填充到Allocation中
        theIntrinsic.forEach(tmpOut);
        // 将输出内存编码到数据输出Bitmap中
        tmpOut.copyTo(outputBitmap);
        // Released only after copyTo, since the blurred pixels must first reach outputBitmap.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;
    }


}
