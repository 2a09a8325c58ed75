/*
 * Shows a titled list in a dialog with the app's dialog style; an ArrayAdapter builds the rows
 * from a copy of the list passed to setList. A row tap either hands a DialogObject with the dialog
 * and row position to the callback, leaving closing to that callback, or, with no callback set,
 * just closes. The setters return the dialog so calls can be chained before show.
 */
package com.view.Dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zennovik.activity.R;

/**
 * A dialog listing rows under a title; tapping a row hands the dialog and the row's position to
 * the callback (which closes it).
 */
public class Dialogbox_listview extends Dialog {
    private final TextView tvTitle;
    private final ListView lv;
    private OnCallback callback;

    public static Dialogbox_listview newInstance(Context context) {
        return new Dialogbox_listview(context);
    }

    public Dialogbox_listview(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialogbox_listview);
        tvTitle = findViewById(R.id.tv_dialogbox_listview_title);
        lv = findViewById(R.id.lv_dialogbox_listview);
        // The listener is installed once in the constructor and reads callback only when a row is
        // tapped, so setOnCallback may be called after setList.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    DialogObject object = new DialogObject();
                    object.dialog = Dialogbox_listview.this;
                    object.position = position;
                    callback.callback(object);
                } else {
                    dismiss();
                }
            }
        });
    }

    public Dialogbox_listview setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public Dialogbox_listview setList(ArrayList<?> list) {
        // Each row shows its item's toString() in the platform's one-line layout. The list is
        // copied, so later changes to the caller's list do not appear.
        lv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<Object>(list)));
        return this;
    }

    public Dialogbox_listview setOnCallback(OnCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface OnCallback {
        void callback(DialogObject object);
    }

    /**
     * Carries the dialog, so the callback can dismiss it, and the tapped position, which indexes
     * the list given to setList.
     */
    public static class DialogObject {
        public Dialog dialog;
        public int position;
    }
}
