/*
 * Shows a bottom sheet that holds either a caller-supplied view or a list of tappable rows, with
 * an optional title above the list and a cancel row below it. A Builder collects the title, items,
 * listener and custom view, and show creates the dialog around that builder. onCreateView reads
 * the builder's state to build the view tree. A tap on a row goes through Builder.dispatch, which
 * passes the row's own item to the listener. The cancel row only dismisses the sheet.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.stzp.framework.R;
import cn.stzp.framework.widget.tip.dialog.BottomBaseDialog;

/** Bottom sheet built with {@link Builder}. */
public class AppBottomSheetDialog extends BottomBaseDialog<AppBottomSheetDialog> {
    /**
     * Shared with the builder that created this dialog; onCreateView reads its fields. The
     * wildcard is used because the dialog never needs T, and dispatch casts the item back.
     */
    private final Builder<?> mBuilder;

    private AppBottomSheetDialog(Context context, Builder<?> builder) {
        super(context);
        mBuilder = builder;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.fw_shape_bottom_dialog_bg);
        // With a custom view, the sheet is that view alone: no title, no list and no cancel row
        // are added.
        if (mBuilder.mCustomView != null) {
            View custom = mBuilder.mCustomView;
            // A View can have only one parent, and addView throws if it already has one. Detaching
            // it first lets the same view be placed in a sheet that is shown again.
            if (custom.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            root.addView(custom, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return root;
        }
        float density = mDisplayMetrics.density;
        // A null or empty title adds neither the title row nor its divider.
        if (!TextUtils.isEmpty(mBuilder.mTitle)) {
            TextView title = newRow(mBuilder.mTitle, R.color.fw_color_text_hint, 14);
            root.addView(title);
            root.addView(newDivider());
        }
        LinearLayout items = new LinearLayout(mContext);
        items.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mBuilder.mData.size(); i++) {
            final Object item = mBuilder.mData.get(i);
            TextView row;
            // SheetData items show their name and optional icon. Any other item is shown through
            // String.valueOf, so a null item shows the text "null".
            if (item instanceof SheetData) {
                SheetData sheetData = (SheetData) item;
                row = newRow(sheetData.frameworkSheetItemName, R.color.fw_color_text_main, 16);
                // Both 0 and -1 mean that the item has no icon.
                if (sheetData.frameworkSheetItemIcon != 0 && sheetData.frameworkSheetItemIcon != -1) {
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(sheetData.frameworkSheetItemIcon, 0, 0, 0);
                    row.setCompoundDrawablePadding((int) (8 * density));
                }
            } else {
                row = newRow(String.valueOf(item), R.color.fw_color_text_main, 16);
            }
            // Each listener captures its own final item, so a tap reports the item of that row.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBuilder.dispatch(AppBottomSheetDialog.this, item);
                }
            });
            // Dividers go only between rows, so none appears above the first row.
            if (i > 0) {
                items.addView(newDivider());
            }
            items.addView(row);
        }
        ScrollView scroll = new ScrollView(mContext);
        scroll.addView(items);
        // Each row is at least 50dp tall plus a 1px divider, so the list height is estimated as
        // 51dp per item. When the estimate is over half the screen, the scroll area is fixed at
        // half the screen; otherwise it wraps. Example at density 3 on a 2400px screen: 12 items
        // give 1836px, which is more than 1200px, so the height is 1200; 5 items give 765px, so it
        // wraps.
        int maxHeight = mDisplayMetrics.heightPixels / 2;
        int rowsHeight = (int) (mBuilder.mData.size() * 51 * density);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rowsHeight > maxHeight ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT));

        // An 8dp strip in the page background color separates the list from the cancel row.
        View gap = new View(mContext);
        gap.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fw_color_page_bg));
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * density)));
        TextView cancel = newRow("取消", R.color.fw_color_text_second, 16);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    @Override
    public void setUiBeforShow() {
    }

    /**
     * Builds a centered, full-width row with its size in sp and a minimum height of 50dp. The
     * sheet's height estimate relies on that minimum.
     */
    private TextView newRow(String text, int colorRes, int sp) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(ContextCompat.getColor(mContext, colorRes));
        tv.setMinHeight((int) (50 * mDisplayMetrics.density));
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private View newDivider() {
        View divider = new View(mContext);
        divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fw_color_divider));
        // The divider is 1 pixel high at any density, not 1dp.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    /** Builds and shows a sheet. */
    public static class Builder<T> {
        private boolean mSingle;
        private String mTitle;
        /**
         * Holds copies of the given items. Each setData call replaces the previous items instead
         * of adding to them.
         */
        private final List<T> mData = new ArrayList<>();
        private ItemListener<T> mListener;
        private View mCustomView;

        /** One item is picked per tap (the only mode there is). */
        public Builder<T> single() {
            mSingle = true;
            return this;
        }

        public Builder<T> title(String title) {
            mTitle = title;
            return this;
        }

        /**
         * A null list leaves the sheet with no items.
         */
        public Builder<T> setData(List<T> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            return this;
        }

        @SafeVarargs
        public final Builder<T> setData(T... data) {
            // A null array clears the items, the same way as a null list.
            return setData(data == null ? null : Arrays.asList(data));
        }

        public Builder<T> listener(ItemListener<T> listener) {
            mListener = listener;
            return this;
        }

        /** Shows {@code view} instead of a list. */
        public Builder<T> custom(View view) {
            mCustomView = view;
            return this;
        }

        /** Creates the sheet and shows it. */
        public AppBottomSheetDialog show(Context context) {
            // The dialog keeps this builder and reads it when the base dialog asks for its view.
            AppBottomSheetDialog dialog = new AppBottomSheetDialog(context, this);
            dialog.show();
            return dialog;
        }

        /**
         * The cast holds because the only items passed here come from mData, which is a List<T>.
         * Without a listener, a tap does nothing.
         */
        @SuppressWarnings("unchecked")
        private void dispatch(AppBottomSheetDialog dialog, Object item) {
            if (mListener != null) {
                mListener.onItemClick(dialog, (T) item);
            }
        }
    }

    /** Told the tapped item. */
    public interface ItemListener<T> {
        void onItemClick(AppBottomSheetDialog sheetDialog, T data);
    }

    /** A plain sheet item: name, icon (0 or -1 for none) and an id for the caller. */
    public static class SheetData {
        public String frameworkSheetItemName;
        public int frameworkSheetItemIcon;
        /**
         * Not read by the sheet; it is passed back to the caller inside the tapped item.
         */
        public int frameworkSheetItemId;

        public SheetData(String name, int iconRes, int id) {
            frameworkSheetItemName = name;
            frameworkSheetItemIcon = iconRes;
            frameworkSheetItemId = id;
        }

        @Override
        public String toString() {
            return frameworkSheetItemName;
        }
    }
}
