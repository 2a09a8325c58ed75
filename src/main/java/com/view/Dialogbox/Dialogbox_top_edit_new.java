/*
 * Shows a full-width search box pinned to the top of the screen, with a list of earlier entries
 * below it that is kept as a Gson JSON array in SharedPreferences. The constructor builds the
 * views, wires the filter and the clear icon, and opens the soft keyboard. It must be followed by
 * displayList, which loads the history and sets the preferences editor. Typing narrows the list,
 * and Enter saves the text to the front of the history before passing it to the callback. Tapping
 * a row also reports it through the callback, and the row's delete icon removes that entry from
 * the stored history.
 */
package com.view.Dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.stzp.framework.utils.AppTextHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ynzp.comapp.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class Dialogbox_top_edit_new extends Dialog {
    private EditText et;
    private ImageView iv;
    private ListView lv;
    private Adapter adapter;
    private String tag = "Dialogbox_top_edit";//调试输出
    private OnCallback callback = null;
    private String text;
    private String hint;
    private String spname = "";
    private String key = "";
    /**
     * Rows the adapter shows: the subset of list_all whose text contains the current input, in the
     * same order as list_all.
     */
    private ArrayList<String> list = new ArrayList<>();
    private android.content.SharedPreferences sp;
    private android.content.SharedPreferences.Editor editor;
    private Gson gson = new Gson();
    /**
     * Full stored history with the newest first; stays null until displayList runs, so the text
     * watcher and the Enter handler depend on displayList having been called first.
     */
    private LinkedList<String> list_all;

    /**
     * 获取Dialogbox_top_edit_new对象
     */
    public static Dialogbox_top_edit_new newInstance(Context context) {
        return new Dialogbox_top_edit_new(context);
    }

    private Context context;

    public Dialogbox_top_edit_new(Context context) {
        this(context, R.style.dialog);
    }

    /**
     * The theme id is passed to Dialog, and init runs at once, so every setter below can use the
     * views.
     */
    public Dialogbox_top_edit_new(Context context, int dialog) {
        super(context, dialog);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialogbox_top_edit);
        et = findViewById(R.id.et);
        iv = findViewById(R.id.iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
            }
        });
        InputMethodManager imm = null;
        // 获取输入法管理器
        Context context = et.getContext();
        imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        lv = findViewById(R.id.lv);
        adapter = new Adapter();
        lv.setAdapter(adapter);
        final InputMethodManager finalImm = imm;
        // Only a finger drag (SCROLL_STATE_TOUCH_SCROLL) hides the keyboard, so the user can see
        // more rows; flings and the idle state leave it as it is.
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    finalImm.hideSoftInputFromWindow(et.getWindowToken(), 0);

                }
            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
        // 文本框输入自动搜索
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Substring match that is case-sensitive: with history ["apple","grape","plum"],
                // typing "ap" leaves ["apple","grape"]; clearing the box restores the whole
                // history and hides the clear icon.
                if (et.length() > 0) {
                    iv.setVisibility(View.VISIBLE);
                    list.clear();
                    for (String c : list_all) {
                        if (c.contains(et.getText().toString())) {
                            list.add(c);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    iv.setVisibility(View.GONE);
                    list.clear();
                    list.addAll(list_all);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // 窗口大小
        WindowManager.LayoutParams a = getWindow().getAttributes();
        // These attributes give a full-width panel as tall as its content, pinned to the top;
        // onWindowAttributesChanged then applies them to the window.
        a.width = ViewGroup.LayoutParams.MATCH_PARENT;// 全屏
        a.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 自适应
        a.gravity = Gravity.TOP;
        onWindowAttributesChanged(a);
        // The keyboard request is posted 100 ms later rather than made here, so it runs after the
        // constructor has returned.
        final InputMethodManager finalImm1 = imm;
        // 设置100毫秒的延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finalImm1.showSoftInput(et, 0);
            }
        }, 100);
    }

    /**
     * Installs the Enter handler, so the keyboard Enter does nothing until this is called; row
     * taps also call callback, so it must be set before the list is used.
     */
    public Dialogbox_top_edit_new setOnCallback(final OnCallback callback) {
        this.callback = callback;
        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of ENTER runs it, so one key press calls the callback once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if(callback != null){
                        // History is written only when a key was given and the text is not blank;
                        // a duplicate is not moved to the front, and it keeps its old place.
                        if(!AppTextHelper.isEmpty(key) && !AppTextHelper.isEmpty(et.getText().toString())){
                            if (!list_all.contains(et.getText().toString())) {
                                list_all.addFirst(et.getText().toString());
                                String gs = gson.toJson(list_all);
                                // commit writes synchronously, so the new history is stored before
                                // the callback runs and can dismiss the dialog.
                                editor.putString(key, gs).commit();
                            }
                        }
                        // The callback still fires for empty text or an empty key; only the saving
                        // is skipped.
                        DialogObject dialogObject = new DialogObject();
                        dialogObject.dialog = Dialogbox_top_edit_new.this;
                        dialogObject.text = et.getText().toString();
                        callback.callback(dialogObject);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText's own handling
                // of Enter still runs.
                return false;
            }
        });
        return this;
    }

    /**
     * Call after displayList: setText changes the text, which runs the watcher, and the watcher
     * iterates list_all. Empty or null text is ignored.
     */
    public Dialogbox_top_edit_new setText(String text) {
        this.text = text;
        if (!AppTextHelper.isEmpty(text)) {
            et.setText(text);
            et.setSelection(et.getText().length());//光标跟随
            iv.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Uses the spname field, which is empty unless the two-argument overload set it, so history
     * normally lives in the "DIALOGBOX_TOP" file under the given key.
     */
    public Dialogbox_top_edit_new displayList(String key) {
        this.key = key;
        if (!AppTextHelper.isEmpty(spname)) {
            sp = context.getSharedPreferences(spname,
                    Context.MODE_PRIVATE);
        } else {
            sp = context.getSharedPreferences("DIALOGBOX_TOP", Context.MODE_PRIVATE);
        }
        editor = sp.edit();
        String gl = sp.getString(key, null);
        // A missing or empty value starts a new empty history; otherwise the JSON array becomes
        // the LinkedList, and it is also copied into the visible rows.
        if (!AppTextHelper.isEmpty(gl)) {
            list_all = gson.fromJson(gl,
                    new TypeToken<LinkedList<String>>() {
                    }.getType());
            list.addAll(list_all);
        } else {
            list_all = new LinkedList<>();
        }
        return this;
    }

    /**
     * Like displayList(key) but picks the preferences file; an empty spname falls back to
     * "DIALOGBOX_TOP", and the name is kept for later single-argument calls.
     */
    public Dialogbox_top_edit_new displayList(String spname, String key) {
        this.spname = spname;
        this.key = key;
        if (!AppTextHelper.isEmpty(this.spname)) {
            sp = context.getSharedPreferences(this.spname,
                    Context.MODE_PRIVATE);
        } else {
            sp = context.getSharedPreferences("DIALOGBOX_TOP", Context.MODE_PRIVATE);
        }
        editor = sp.edit();
        String gl = sp.getString(key, null);
        if (!AppTextHelper.isEmpty(gl)) {
            list_all = gson.fromJson(gl,
                    new TypeToken<LinkedList<String>>() {
                    }.getType());
            list.addAll(list_all);
        } else {
            list_all = new LinkedList<>();
        }
        return this;
    }

    /**
     * A null or empty hint leaves the layout's own hint in place.
     */
    public Dialogbox_top_edit_new setHint(String hint) {
        this.hint = hint;
        if (!AppTextHelper.isEmpty(hint)) {
            et.setHint(hint);
        }
        return this;
    }

    /**
     * Binds list, not list_all, so rows always follow the current filter.
     */
    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position itself rather than the string; callers read list directly
            // instead.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View arg1, ViewGroup arg2) {
            View view;
            ViewHolder viewHolder;
            // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (arg1 == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_dialogbox_top, null);
                viewHolder = new ViewHolder();
                viewHolder.tv = view.findViewById(R.id.tv);
                viewHolder.iv = view.findViewById(R.id.iv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) arg1.getTag();
                view = arg1;
            }

            if (list != null) {
                viewHolder.tv.setText(list.get(position));
                // The listeners are set again on every bind because a recycled row now stands for
                // a new position and text.
                viewHolder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogObject dialogObject = new DialogObject();
                        dialogObject.dialog = Dialogbox_top_edit_new.this;
                        dialogObject.text = list.get(position);
                        callback.callback(dialogObject);
                    }
                });
                viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 过滤后的位置与完整历史中的位置不一定相同，按内容删除
                        String removed = list.remove(position);
                        // Removal goes by content and takes the first match: with history
                        // ["plum","grape"] and "ap" typed, "grape" is row 0 here but index 1 in
                        // list_all.
                        list_all.remove(removed);
                        // The whole remaining history is saved again at once, so the stored copy
                        // matches the shown list before the refresh.
                        editor.putString(key, gson.toJson(list_all)).commit();
                        notifyDataSetChanged();
                    }
                });
            }

            return view;
        }

        private class ViewHolder {
            TextView tv;
            ImageView iv;
        }
    }

    /**
     * Non-static inner class, so it can only be created with a dialog instance; it pairs the
     * dialog with the chosen or entered text, so the callback can dismiss it.
     */
    public class DialogObject {
        public Dialogbox_top_edit_new dialog;
        public String text;
    }

    public interface OnCallback {
        /**
         * 回调事件
         *
         * @param dialogObject 回调对象 Dialogbox_top_edit_new dialog,String text
         */
        void callback(DialogObject dialogObject);
    }
}
