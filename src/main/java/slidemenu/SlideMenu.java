package slidemenu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

// The dashboard's bottom menu: a floating bar that expands into the full menu.
public class SlideMenu {

    private final ViewGroup content;
    private View floatingView;
    private View expandedView;

    public SlideMenu(Activity activity, ViewGroup content) {
        this.content = content;
    }

    // The menu always expands upward from its bar at the bottom, whatever the direction given.
    public SlideMenu setSlideDirection(int gravity) {
        return this;
    }

    public SlideMenu setFloatingView(View floatingView) {
        this.floatingView = floatingView;
        return this;
    }

    public SlideMenu setExpandedView(View expandedView) {
        this.expandedView = expandedView;
        return this;
    }

    public SlideMenu build() {
        content.bringToFront();
        return this;
    }

    public void show() {
        expandedView.setVisibility(View.VISIBLE);
        floatingView.setVisibility(View.GONE);
    }

    public void hide() {
        expandedView.setVisibility(View.GONE);
        floatingView.setVisibility(View.VISIBLE);
    }
}
