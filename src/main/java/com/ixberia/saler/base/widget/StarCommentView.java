/*
 * A five-star rating control where tapping the n-th star lights stars one to n and records n,
 * which getStar returns. Construction reads an initial count from XML with a default of 1,
 * inflates five star images and applies the count through setStar. After that, each star tap goes
 * to its matching starN method. The first star toggles, so tapping it when the rating is one
 * clears the rating to zero; the other stars always set their own count.
 */
package com.ixberia.saler.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixberia.saler.R;

public class StarCommentView extends LinearLayout implements View.OnClickListener {

  private int star;
  private ImageView imgStar1;
  private ImageView imgStar2;
  private ImageView imgStar3;
  private ImageView imgStar4;
  private ImageView imgStar5;

  public StarCommentView(Context context) {
    super(context);
    initView(context, null);
  }

  public StarCommentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public StarCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  public StarCommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray typedArray =
          context.obtainStyledAttributes(attrs, R.styleable.StarCommentView);

      // This applies only when attributes are present; the one-argument constructor leaves star at
      // 0, which setStar then turns into one lit star.
      star = typedArray.getInt(R.styleable.StarCommentView_star, 1);

      typedArray.recycle();
    }

    LayoutInflater.from(context)
        .inflate(R.layout.star_comment_view, this);

    imgStar1 = findViewById(R.id.imgStar1);
    imgStar2 = findViewById(R.id.imgStar2);
    imgStar3 = findViewById(R.id.imgStar3);
    imgStar4 = findViewById(R.id.imgStar4);
    imgStar5 = findViewById(R.id.imgStar5);

    setStar(star);

    imgStar1.setOnClickListener(this);
    imgStar2.setOnClickListener(this);
    imgStar3.setOnClickListener(this);
    imgStar4.setOnClickListener(this);
    imgStar5.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imgStar1:
        star1();
        break;
      case R.id.imgStar2:
        star2();
        break;
      case R.id.imgStar3:
        star3();
        break;
      case R.id.imgStar4:
        star4();
        break;
      case R.id.imgStar5:
        star5();
        break;
    }
  }

  public int getStar() {
    return star;
  }

  /**
   * Each starN rewrites all five images, so nothing from the previous rating stays lit. For
   * example, with a rating of 4, a tap on star one leaves only the first star lit and sets star to
   * 1.
   */
  private void star1() {
    if (star == 1) {
      star = 0;
      imgStar1.setImageResource(R.drawable.ic_star_off);
    } else {
      star = 1;
      imgStar1.setImageResource(R.drawable.ic_star_on);
    }

    imgStar2.setImageResource(R.drawable.ic_star_off);
    imgStar3.setImageResource(R.drawable.ic_star_off);
    imgStar4.setImageResource(R.drawable.ic_star_off);
    imgStar5.setImageResource(R.drawable.ic_star_off);
  }

  /**
   * Stars two to five do not toggle: tapping star three twice keeps the rating at 3 with three
   * stars lit.
   */
  private void star2() {
    star = 2;
    imgStar1.setImageResource(R.drawable.ic_star_on);
    imgStar2.setImageResource(R.drawable.ic_star_on);
    imgStar3.setImageResource(R.drawable.ic_star_off);
    imgStar4.setImageResource(R.drawable.ic_star_off);
    imgStar5.setImageResource(R.drawable.ic_star_off);
  }

  private void star3() {
    star = 3;
    imgStar1.setImageResource(R.drawable.ic_star_on);
    imgStar2.setImageResource(R.drawable.ic_star_on);
    imgStar3.setImageResource(R.drawable.ic_star_on);
    imgStar4.setImageResource(R.drawable.ic_star_off);
    imgStar5.setImageResource(R.drawable.ic_star_off);
  }

  private void star4() {
    star = 4;
    imgStar1.setImageResource(R.drawable.ic_star_on);
    imgStar2.setImageResource(R.drawable.ic_star_on);
    imgStar3.setImageResource(R.drawable.ic_star_on);
    imgStar4.setImageResource(R.drawable.ic_star_on);
    imgStar5.setImageResource(R.drawable.ic_star_off);
  }

  private void star5() {
    star = 5;
    imgStar1.setImageResource(R.drawable.ic_star_on);
    imgStar2.setImageResource(R.drawable.ic_star_on);
    imgStar3.setImageResource(R.drawable.ic_star_on);
    imgStar4.setImageResource(R.drawable.ic_star_on);
    imgStar5.setImageResource(R.drawable.ic_star_on);
  }

  /**
   * Values outside 1 to 5, such as 0 or 7, reach the last branch. There star1 sees a value other
   * than 1 and settles on a rating of 1 with the first star lit.
   */
  public void setStar(int star) {
    this.star = star;

    if (star == 1) {
      // star1() toggles, so start from zero to end up with one star
      this.star = 0;
      star1();
    } else if (star == 2) {
      star2();
    } else if (star == 3) {
      star3();
    } else if (star == 4) {
      star4();
    } else if (star == 5) {
      star5();
    } else {
      star1();
    }
  }
}
