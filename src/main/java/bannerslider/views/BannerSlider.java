/*
 * Lays slides out side by side in equal widths and reports taps by index through one listener.
 */
package bannerslider.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import banner.SlideItem;
import events.BannerClickListener;

import java.util.List;

// A row of banner slides, each tappable.
public class BannerSlider extends LinearLayout {

    private BannerClickListener listener;

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setBanners(List<SlideItem> banners) {
        for (SlideItem banner : banners) {
            // Taken before the slide is added, so indices continue after the existing children:
            // with two slides present, the next one gets 2. Call removeAllBanners first to restart
            // at 0.
            final int position = getChildCount();
            ImageView slide = new ImageView(getContext());
            slide.setScaleType(ImageView.ScaleType.FIT_CENTER);
            slide.setOnClickListener(v -> {
                // Reads the listener at tap time, so a listener set after setBanners still gets
                // the taps.
                if (listener != null) listener.onBannerClick(position);
            });
            banner.bind(slide);
            addView(slide, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        this.listener = listener;
    }

    // Empties the slider.
    public void removeAllBanners() {
        removeAllViews();
    }
}
