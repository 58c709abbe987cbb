/*
 * Fetches a bitmap from a URL on a two-thread pool, then posts it to the main thread. There it is
 * set only if the view still carries that URL as its tag, so the newest request wins.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.ErrorLogger;

// Fetches an image off the main thread and sets it on its view; the placeholder shows until then.
public class ImageLoader {

    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static void load(final ImageView view, final String url, Drawable placeholder) {
        if (placeholder != null) view.setImageDrawable(placeholder);
        // The tag marks the latest request: if the view is reused for another URL before this
        // download ends, the check below drops this bitmap.
        view.setTag(url);
        executor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                new Handler(Looper.getMainLooper()).post(() -> {
                    // A null bitmap means the data could not be decoded, and the view keeps its
                    // placeholder.
                    if (bitmap != null && url.equals(view.getTag())) view.setImageBitmap(bitmap);
                });
            } catch (Exception e) {
                // URL and network failures are logged, and the view keeps what it showed before.
                ErrorLogger.getInstance().recordException(e);
            }
        });
    }
}
