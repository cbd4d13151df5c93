/*
 * An empty-state panel that inflates a layout with an icon, a tip text and a button, and fills
 * them from XML attributes or from the public setters. Construction reads the styled attributes
 * first, then inflates, looks up the child views, and only then applies the values, because every
 * setter writes straight into a child view. Button taps are forwarded to the listener registered
 * through setOnClickListener.
 */
package com.ixberia.saler.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberia.saler.R;

public class NoContentView extends LinearLayout implements View.OnClickListener {

  private Drawable icon;
  private Drawable btnBg;
  private String tips;
  private String btnTxt;

  private View.OnClickListener onClickListener;

  private ImageView imgInfo;
  private TextView tvTips;
  private TextView btnSure;

  public void setIcon(Drawable icon) {
    this.icon = icon;
    imgInfo.setImageDrawable(icon);
  }

  public void setTips(String tips) {
    this.tips = tips;
    tvTips.setText(tips);
  }

  public void setBtnTxt(String btnTxt) {
    this.btnTxt = btnTxt;
    btnSure.setText(btnTxt);
  }

  public void setBtnBg(Drawable btnBg) {
    this.btnBg = btnBg;
    btnSure.setBackground(btnBg);
  }

  /**
   * Overridden to store the listener instead of attaching it to this layout, so it fires only for
   * button taps and not for taps elsewhere on the panel.
   */
  @Override
  public void setOnClickListener(View.OnClickListener l) {
    this.onClickListener = l;
  }

  public NoContentView(Context context) {
    super(context);
    initView(context, null);
  }

  public NoContentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public NoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  public NoContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    // With no attributes, as from the one-argument constructor, all four values stay null, which
    // clears the icon, the button background and both texts.
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoContentView);
      icon = typedArray.getDrawable(R.styleable.NoContentView_noContentIcon);
      btnBg = typedArray.getDrawable(R.styleable.NoContentView_btnBg);
      tips = typedArray.getString(R.styleable.NoContentView_tips);
      btnTxt = typedArray.getString(R.styleable.NoContentView_btnTxt);
      typedArray.recycle();
    }

    // Inflating with this view as the root attaches the layout's children under it, so the lookups
    // below find them.
    LayoutInflater.from(context)
        .inflate(R.layout.view_no_content, this);

    imgInfo = findViewById(R.id.imgInfo);
    tvTips = findViewById(R.id.tvTips);
    btnSure = findViewById(R.id.btnSure);

    setIcon(icon);
    setBtnBg(btnBg);
    tvTips.setText(tips);
    btnSure.setText(btnTxt);

    // The button reports to this view's onClick, which checks the id and passes the tap on only if
    // a listener is set.
    btnSure.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnSure:
        if (null != onClickListener) {
          onClickListener.onClick(v);
        }
        break;
    }
  }
}
