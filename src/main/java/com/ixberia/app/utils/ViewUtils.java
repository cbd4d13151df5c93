/*
 * Sizes a ListView to its content and ties a Button's enabled state to whether EditText or
 * TextView fields hold text. It also collects every TextView in a view tree and starts frame
 * animations. The watchers re-check on each text change and keep references to the passed views
 * and button for as long as the fields hold the watchers.
 */
package com.ixberia.app.utils;

import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    /**
     * list view 高度自适应
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            // 计算子项View 的宽高
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes MeasureSpec UNSPECIFIED on both axes, so each row reports its
            // natural height without the list's width. getView with a null convertView builds a
            // fresh row each time.
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows, so 3 rows of 40 px with a 1 px divider give
        // 122. List padding is not included.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Enables the button whenever the field holds any text, whitespace included. The button's
     * state is set only once the first edit happens.
     */
    public static void setTextChangedListener(final EditText editText, final Button button) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getText().toString().length() > 0) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }
        });
    }

    /**
     * Disables the button at once, then after every edit in any field re-checks them all. The
     * button is enabled only when none is empty. An empty list registers nothing and leaves the
     * button untouched.
     */
    public static void setAllTextChangedListener(final ArrayList<EditText> editTexts, final Button button) {
        for (final EditText editText : editTexts) {
            button.setEnabled(false);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    boolean isEnable = true; //目前默认为都可以点击状态
                    for (EditText item : editTexts) {
                        if (item.getText().toString().length() <= 0) {
                            isEnable = false;
                            break; //一个为空则全部设置为不可点击状态
                        }
                    }

                    button.setEnabled(isEnable);
                }
            });
        }
    }

    /**
     * Same rule as setAllTextChangedListener, applied to TextViews. TextWatcher also fires for
     * programmatic setText, so text filled in by code counts.
     */
    public static void setAllTextViewChangeListener(final ArrayList<TextView> textViews, final Button button) {
        for (final TextView textView : textViews) {
            button.setEnabled(false);
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    boolean isEnable = true; //目前默认为都可以点击状态
                    for (TextView item : textViews) {
                        if (item.getText().toString().length() <= 0) {
                            isEnable = false;
                            break; //一个为空则全部设置为不可点击状态
                        }
                    }

                    button.setEnabled(isEnable);
                }
            });
        }
    }

    /**
     * Walks the tree depth-first in child order and collects every TextView subclass, EditText and
     * Button included. The root itself is not checked, and an empty group returns an empty list.
     */
    public static List<View> getAllTextView (ViewGroup viewGroup) {
        List<View> textViews = new ArrayList<>();

        if (viewGroup.getChildCount() > 0) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i); //子View

                if (view instanceof TextView) {
                    textViews.add(view);
                }else if (view instanceof ViewGroup) { //如果是ViewGroup继续取值
                    textViews.addAll(getAllTextView((ViewGroup)view));
                }
            }
        }

        return textViews;
    }

    /**
     * 设置img动画
     */
    public static void setImageAnimation(ImageView anim,int src){
        if(anim!=null){
            anim.setImageResource(src);
            // The resource must be an animation-list drawable, or this cast throws
            // ClassCastException; a null ImageView is ignored.
            AnimationDrawable drawable = (AnimationDrawable)anim.getDrawable();
            drawable.start();
        }
    }
}
