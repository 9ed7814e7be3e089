/*
 * Static helpers that load a URL, file or resource into an ImageView through
 * GlideApp.with(context). Each one applies a fixed set of options, such as fitCenter scaling, an
 * error image, a cross-fade, a thumbnail, or a circle or rounded-corner crop. Six of the nine
 * helpers do nothing when context is null. loadGif and both loadRoundImage overloads pass context
 * straight to GlideApp.with.
 */
package com.example.changyuan.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.changyuan.R;

import java.io.File;

public class GlideUtils {

    /**
     * 普通加载
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // A null context skips the load entirely and leaves whatever imageView already shows.
        if (context != null)
            GlideApp.with(context).load(url).fitCenter().into(imageView);
    }

    /**
     * 普通加载，失败时显示 errorImage
     */
    public static void loadImage(Context context, ImageView imageView, String url, int errorImage) {
        // errorImage is a resource id shown only when the load fails; nothing is shown in its
        // place while loading.
        if (context != null)
            GlideApp.with(context).load(url).error(errorImage).fitCenter().into(imageView);

    }

    /**
     * 普通加载（带缩略图和渐变动画）
     */
    public static void loadImageMultiplierWidthAnim(Context context, ImageView imageView, String url) {
        // thumbnail(0.4f) first loads a copy at 40% of the target size (200x200 for a 500x500
        // view), then cross-fades to the full image over 400 ms.
        if (context != null)
            GlideApp.with(context).load(url).fitCenter().thumbnail(0.4f).transition(DrawableTransitionOptions.withCrossFade(400)).into(imageView);

    }

    /**
     * 普通加载提供动画效果
     */
    public static void loadImageAnim(Context context, ImageView imageView, String url) {
        if (context != null)
            GlideApp.with(context).load(url).fitCenter().transition(DrawableTransitionOptions.withCrossFade(400)).into(imageView);

    }

    /**
     * 加载本地文件
     */
    public static void loadImage(Context context, ImageView imageView, File path) {
        // A null or nonexistent file loads nothing, so the view keeps its previous image.
        if (context != null)
            if (path != null && path.exists())
                GlideApp.with(context).load(path).fitCenter().into(imageView);

    }

    /**
     * 加载圆形图片
     */
    public static void loadImageCircleCropWidthAnim(Context context, ImageView imageView, String url) {
        // The bitmap transform applied last replaces the fitCenter transformation, so the image
        // ends up circle-cropped; the cross-fade lasts only 20 ms.
        if (context != null)
            GlideApp.with(context).load(url).fitCenter().transition(DrawableTransitionOptions.withCrossFade(20)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);

    }

    /**
     * 加载gif图
     */
    public static void loadGif(Context context, ImageView imageView, int resId) {
        GlideApp.with(context).load(resId).transition(DrawableTransitionOptions.withCrossFade(400)).into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url) {
        // The corners have a 40 px radius, and the image is decoded at 1000x1000 whatever the
        // view's size; R.mipmap.img_banner is shown if the load fails.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(40)).override(1000, 1000);
        GlideApp.with(context).load(url).fitCenter().error(R.mipmap.img_banner).apply(options).into(imageView);

    }

    /**
     * 加载圆角并且设置大小的图片
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, int width, int height) {
        // width and height set the decode size in pixels, and the corner radius is 20 px; no error
        // image is set here.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(width, height);
        GlideApp.with(context).load(url).fitCenter().apply(options).into(imageView);

    }

}
