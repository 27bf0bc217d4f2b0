/*
 * Shows a popup menu of icon-and-label items laid out as a grid under an anchor view. Items are
 * collected with the chainable addItem, and show builds the popup once and then reuses it, sizing
 * the columns to the item count on every call. ItemAdapter reads the shared item list directly, so
 * items added or cleared between shows appear on the next show. Each item's callback decides
 * whether its click closes the popup.
 */
package com.elletec.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elletec.text2speech.R;

import java.util.ArrayList;
import java.util.List;

public class ContextGridMenu {
    public interface ItemOnClick {
        /**
         * Return true to have the menu dismiss itself after the click; false leaves it open.
         */
        boolean onClick();
    }

    private static class Item {
        public String text;
        public int iconId;
        ItemOnClick onClick;
    }

    private final List<Item> mItems = new ArrayList<>();
    private final Context mContext;
    private View mView;
    private PopupWindow mPopup;
    private final ItemAdapter mAdapter = new ItemAdapter();
    private final int mMaxColumnItems;

    public ContextGridMenu(Context ctx, int maxColumnItems) {
        mContext = ctx;
        mMaxColumnItems = maxColumnItems;
    }

    public void clear() {
        mItems.clear();
    }

    public ContextGridMenu addItem(String text, int iconId, ItemOnClick onClick) {
        var i = new Item();
        i.text = text;
        i.iconId = iconId;
        i.onClick = onClick;
        mItems.add(i);
        return this;
    }

    public void show(View anchor, int xoff, int yoff, PopupWindow.OnDismissListener onDismissListener) {
        // The view, the grid's adapter binding and the focusable popup are created on the first
        // show only and reused by later shows.
        if (mPopup == null) {
            mView = View.inflate(mContext, R.layout.context_grid_menu, null);
            GridView grid = mView.findViewById(R.id.gridMenu);
            grid.setAdapter(mAdapter);
            mPopup = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        GridView grid = mView.findViewById(R.id.gridMenu);
        // Columns are the item count capped at mMaxColumnItems. For example, 7 items with a cap of
        // 4 give 4 columns (two rows), and 2 items give 2; with no items it falls back to
        // AUTO_FIT.
        int numCols = Math.min(mItems.size(), mMaxColumnItems);
        grid.setNumColumns(numCols > 0? numCols : GridView.AUTO_FIT);

        if (numCols > 0) {
            // The grid width is set explicitly so the wrap-content popup fits the columns. With
            // 8px spacing, 64px columns and 4 columns, the width is (8+64)*4 = 288px.
            int spacing = grid.getRequestedHorizontalSpacing();
            int colWidth = grid.getRequestedColumnWidth();
            var layout = grid.getLayoutParams();
            layout.width = (spacing + colWidth) * numCols;
            grid.setLayoutParams(layout);
        }
        mPopup.setOnDismissListener(onDismissListener);
        mPopup.showAsDropDown(anchor, xoff, yoff);
        // Refreshes the cells so the grid reflects the current item list, including items added
        // since the last show.
        mAdapter.update();
    }

    public void dismiss() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int i) {
            return mItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is; its icon, text and click listener are all
            // overwritten below, so nothing from its previous position remains.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.context_grid_menu_item, null);
            }

            var item = (Item) getItem(position);
            var icon = (ImageView) convertView.findViewById(R.id.imgItem);
            icon.setImageResource(item.iconId);

            var text = (TextView) convertView.findViewById(R.id.txtItem);
            text.setText(item.text);

            // A null callback, or one returning false, leaves the menu open.
            convertView.setOnClickListener(v -> {
                if (item.onClick != null && item.onClick.onClick()) {
                    if (mPopup != null) {
                        mPopup.dismiss();
                    }
                }
            });

            return convertView;
        }

        public void update() {
            notifyDataSetChanged();
        }

    }
}
