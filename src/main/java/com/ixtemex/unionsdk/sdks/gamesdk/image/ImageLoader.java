/*
 * Loads images into ImageViews. A cache hit is set at once. On a miss, a new thread downloads and
 * decodes the URL, scales it to the requested size and posts back to the main looper, which fills
 * the cache and sets the image. targets records the latest URL asked for by each view, and the
 * posted step checks it so a view reused for another URL is not overwritten by a late download.
 * Both maps are read and written from loadImage and from the main-looper posts, so a caller on the
 * main thread keeps all map access on one thread.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixtemex.unionsdk.util.YnLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 后台线程下载图片，缩放后显示到ImageView，已下载的图片按地址缓存
 */
public final class ImageLoader {
    private static ImageLoader instance;
    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    /**
     * Weak keys let a discarded ImageView drop out of targets without being removed by hand.
     */
    private final Map<ImageView, String> targets = new WeakHashMap<ImageView, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is not read; the single instance is created on the first call.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(final ImageView imageView, final String url, final int width, final int height) {
        // A null or empty URL returns before targets is updated, so the view's earlier request
        // stays the current one.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        targets.put(imageView, url);
        Bitmap cached = cache.get(url);
        // The cache is keyed by URL alone, so a later call with other sizes gets the bitmap scaled
        // on the first decode.
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Each miss starts its own thread, so two requests for one URL made before the first
        // finishes both download.
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // A stream that BitmapFactory cannot decode yields null and is dropped without
                    // logging or touching the view.
                    if (bitmap == null) {
                        return;
                    }
                    final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cache is written on the main looper, the thread that reads it in
                            // loadImage when called from there.
                            cache.put(url, scaled);
                            // The row may have been recycled for another gift meanwhile.
                            if (url.equals(targets.get(imageView))) {
                                imageView.setImageBitmap(scaled);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Network and decode errors are logged, and the view keeps whatever it showed
                    // before.
                    YnLog.e(e.getMessage(), e);
                }
            }
        }.start();
    }
}
