/*
 * Feeds a list of HomeTabBean tiles to a grid. getCount and getItem read the held list directly.
 * getView inflates home_tab_item only when no recycled view is offered, and it rebinds the icon
 * and the name on every call so that a reused view never shows an earlier tile.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.greatrechargeapp.R;
import com.greatrechargeapp.model.HomeTabBean;

import java.util.List;

// The dashboard grids' tiles: icon and name.
public class HomeTabAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, so later changes to this list show once the grid is told its data
     * changed.
     */
    private final List<HomeTabBean> tabs;

    public HomeTabAdapter(Context context, List<HomeTabBean> tabs, String type) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the tile's own id rather than its position, so an id stays with its tile if the
        // list is reordered.
        return tabs.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.home_tab_item, parent, false);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(tabs.get(position).getIcon());
        ((TextView) view.findViewById(R.id.tab_name)).setText(tabs.get(position).getName());
        return view;
    }
}
