package banner;

import android.widget.ImageView;

// One slide of a BannerSlider: puts its image into the slide's view.
public interface SlideItem {

    void bind(ImageView view);
}
