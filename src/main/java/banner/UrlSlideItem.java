/*
 * A slide whose image comes from a URL; bind hands the view and the URL to ImageLoader.
 */
package banner;

import android.widget.ImageView;

import util.ImageLoader;

public class UrlSlideItem implements SlideItem {

    public final String url;

    public UrlSlideItem(String url) {
        this.url = url;
    }

    @Override
    public void bind(ImageView view) {
        ImageLoader.load(view, url, null);
    }
}
