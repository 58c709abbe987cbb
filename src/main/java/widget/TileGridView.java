package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

// A grid of dashboard tiles that takes the height of all its rows, as the dashboard scrolls as a whole.
public class TileGridView extends GridView {

    public TileGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
