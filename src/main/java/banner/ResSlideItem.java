/*
 * A slide whose image is a drawable resource, set at once when bound.
 */
package banner;

import android.widget.ImageView;

public class ResSlideItem implements SlideItem {

    public final int resId;

    public ResSlideItem(int resId) {
        this.resId = resId;
    }

    @Override
    public void bind(ImageView view) {
        view.setImageResource(resId);
    }
}
