/*
 * Builds a title bar from the title_view layout: a left icon, an optional right icon or right
 * text, a centred title, a progress bar and a spinning loading image. XML attributes are read once
 * in initView and choose the mode, title, right text and icons. setMode then shows or hides the
 * side views to match. Clicks on the side views go to listeners set later through
 * setOnLeftClickListener and setOnRightClickListener. The title, progress and loading methods post
 * their changes to the view's message queue, so they run on the UI thread after any pending work.
 */
package com.ixberia.saler.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberia.saler.R;

public class TitleView extends RelativeLayout implements View.OnClickListener {
    /**
     * These mode values match the integer read from the mode XML attribute, and setMode switches
     * on them to decide which side views are visible.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT_IMG = 2;
    public static final int LEFT_RIGHT_TXT = 3;
    public static final int CENTER = 4;

    /**
     * Style values for the titleStyle attribute, which initView reads into style.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_ROUND = 1;
    public static final int STYLE_MIN_ROUND = 2;

    private ImageView imgLeft, imgRight, imgLoading;
    private ProgressBar progressBar;
    private TextView tvTitle, tvRight;

    /**
     * These defaults apply only when the view is built from code. With XML attributes, initView
     * overwrites them, and getString returns null for an absent title or right text.
     */
    private int mode = LEFT;
    private String title = "";
    private String rightTxt = "";

    private Drawable leftIcon;
    private Drawable rightIcon;

    private int style;

    public TitleView(Context context) {
        super(context);

        initView(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context, attrs);
    }

    /**
     * attrs is null only when the view is built from code; then the default mode, empty texts and
     * no icons are used. The layout is inflated into this view itself, so every lookup below must
     * come after it. setMode runs last because it needs those views.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
            mode = typedArray.getInt(R.styleable.TitleView_mode, LEFT);
            title = typedArray.getString(R.styleable.TitleView_titleText);
            rightTxt = typedArray.getString(R.styleable.TitleView_rightTxt);
            leftIcon = typedArray.getDrawable(R.styleable.TitleView_leftIcon);
            rightIcon = typedArray.getDrawable(R.styleable.TitleView_rightIcon);
            style = typedArray.getInt(R.styleable.TitleView_titleStyle, STYLE_NORMAL);

            // recycle hands the TypedArray back to the framework, so no attribute may be read
            // after this point.
            typedArray.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.title_view, this);

        imgLoading = findViewById(R.id.imgLoading);
        imgLeft = findViewById(R.id.imgLeft);
        imgRight = findViewById(R.id.imgRight);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        progressBar = findViewById(R.id.progressBar);

        // All three side views share this class's onClick, which dispatches by view id.
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        tvTitle.setText(title);
        tvRight.setText(rightTxt);

        setMode(mode);
    }

    /**
     * An icon replaces the layout's image only when one was given, so a missing attribute keeps
     * the image the layout defines. A mode outside 0 to 4 matches no case and leaves visibility as
     * inflated. For example, LEFT_RIGHT_TXT shows the left icon and the right text but hides the
     * right icon.
     */
    private void setMode(int mode) {
        if (leftIcon != null) {
            imgLeft.setImageDrawable(leftIcon);
        }

        if (rightIcon != null) {
            imgRight.setImageDrawable(rightIcon);
        }

        switch (mode) {
            case LEFT:
                imgLeft.setVisibility(VISIBLE);
                imgRight.setVisibility(GONE);
                tvRight.setVisibility(GONE);

                break;

            case RIGHT:
                imgLeft.setVisibility(GONE);
                imgRight.setVisibility(VISIBLE);
                tvRight.setVisibility(GONE);

                break;

            case LEFT_RIGHT_IMG:
                imgLeft.setVisibility(VISIBLE);
                imgRight.setVisibility(VISIBLE);
                tvRight.setVisibility(GONE);

                break;

            case LEFT_RIGHT_TXT:
                imgLeft.setVisibility(VISIBLE);
                imgRight.setVisibility(GONE);
                tvRight.setVisibility(VISIBLE);

                break;

            case CENTER:
                imgLeft.setVisibility(GONE);
                imgRight.setVisibility(GONE);
                tvRight.setVisibility(GONE);

                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The right image and the right text both go to the same right listener. A click arriving
        // before any listener is set is ignored.
        switch (v.getId()) {
            case R.id.imgLeft:
                if (leftOnClickListener != null) {
                    leftOnClickListener.onClick(v);
                }

                break;

            case R.id.imgRight:
                if (rightOnClickListener != null) {
                    rightOnClickListener.onClick(v);
                }

                break;

            case R.id.tvRight:
                if (rightOnClickListener != null) {
                    rightOnClickListener.onClick(v);
                }

                break;
        }
    }

    private OnClickListener leftOnClickListener;
    private OnClickListener rightOnClickListener;

    public void setOnLeftClickListener(OnClickListener leftOnClickListener) {
        this.leftOnClickListener = leftOnClickListener;
    }

    public void setOnRightClickListener(OnClickListener rightOnClickListener) {
        this.rightOnClickListener = rightOnClickListener;
    }

    /**
     * Returns without effect before the views exist. Otherwise the text is applied on the UI
     * thread's next pass, so this may be called from a background thread.
     */
    public void setTitle(String title) {
        if (tvTitle == null) {
            return;
        }

        tvTitle.post(() -> tvTitle.setText(title));
    }

    /**
     * Values outside 0 to 100 are dropped, so 150 or -1 change nothing. The first accepted value
     * also makes the bar visible, and hideProgress hides it again.
     */
    public void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }

        if (progress < 0 || progress > 100) {
            return;
        }

        progressBar.post(() -> {
            if (progressBar.getVisibility() != VISIBLE) {
                progressBar.setVisibility(VISIBLE);
            }

            progressBar.setProgress(progress);
        });

    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.post(() -> {
                progressBar.setVisibility(GONE);
            });
        }
    }

    /**
     * Swaps the left icon for the spinner and starts its rotation. hideLoading reverses both steps
     * and makes the left icon visible whatever the mode had set.
     */
    public void showLoading() {
        imgLeft.post(() -> {
            imgLeft.setVisibility(GONE);
            imgLoading.setVisibility(VISIBLE);
            startAnimation();
        });
    }

    public void hideLoading() {
        imgLeft.post(() -> {
            stopAnimation();
            imgLeft.setVisibility(VISIBLE);
            imgLoading.setVisibility(GONE);
        });
    }

    /**
     * Applies immediately on the calling thread, unlike the setters above that post their change.
     */
    public void enableRightTv(boolean enabled) {
        tvRight.setEnabled(enabled);
    }

    /**
     * Holds the running spinner animation, or null when the spinner is stopped. startAnimation and
     * stopAnimation keep it in step with imgLoading.
     */
    private RotateAnimation rotateAnimation;

    private void stopAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }

        rotateAnimation = null;

        imgLoading.clearAnimation();
    }

    /**
     * Any running rotation is cancelled first, so repeated showLoading calls restart the spin
     * instead of stacking animations. The image turns from 0 to 359 degrees about its own centre,
     * once every 800 ms at constant speed, and repeats until stopAnimation.
     */
    private void startAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            imgLoading.clearAnimation();
        }

        rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        imgLoading.startAnimation(rotateAnimation);
    }
}
