/*
 * Wraps a PopupWindow that shows a title and a list, both taken from one inflated layout. The
 * constructor inflates and configures the window once. The title and list views are kept in
 * fields, so callers can set the title and the adapter, call showAtLocation, and close it with
 * dismiss or a touch outside. Each of the other methods forwards to the popup or to one of those
 * views.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

/**
 * Popup with a title and a list of cost items; a touch outside closes it. It holds its
 * PopupWindow rather than extending it, so that showAtLocation(findViewById(..), ..) has one match.
 */
public class ShowCostPopWin {

    private final PopupWindow popupWindow;
    private TextView tvTitle;
    private ListView listView;

    public ShowCostPopWin(Activity context) {
        popupWindow = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_show_cost_pop, null);
        tvTitle = (TextView) view.findViewById(R.id.pop_cost_title);
        listView = (ListView) view.findViewById(R.id.pop_cost_list);
        popupWindow.setContentView(view);
        // The width is four fifths of the screen width in pixels: a 1080 px screen gives 1080 * 4
        // / 5 = 864. Multiplying before dividing keeps the integer division from losing more than
        // a fraction of a pixel.
        popupWindow.setWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back. With outside touch enabled, a
        // touch outside the popup dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setListAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }
}
