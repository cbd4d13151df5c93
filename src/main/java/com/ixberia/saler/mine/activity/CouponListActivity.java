/*
 * Shows coupons in a three-page pager, with one CouponFragment each for the "not_use", "used" and
 * "invalid" types, and uses three labels as tabs. Each label click restyles all three labels so
 * that only the chosen one is highlighted, stores its type in currentType and moves the pager to
 * the matching page. The order in which initView adds the fragments decides which page each label
 * selects.
 */
package com.ixberia.saler.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixberia.app.view.BaseActivity;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.app.view.widget.MyViewPager;
import com.ixberia.saler.R;
import com.ixberia.saler.base.widget.MyFragmentPagerAdapter;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.mine.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/coupon")
public class CouponListActivity extends BaseActivity implements View.OnClickListener, CouponFragment.OnFragmentInteractionListener {
    @BindView(R.id.titleView)
    protected TitleView titleView;
    @BindView(R.id.tvNotUsed)
    protected TextView tvNotUsed;
    @BindView(R.id.tvUsed)
    protected TextView tvUsed;
    @BindView(R.id.tvOutDate)
    protected TextView tvOutDate;
    @BindView(R.id.viewPager)
    protected MyViewPager viewPager;

    private List<Fragment> couponFragments;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Type of the page picked by the last label click; starts as "not_use" to match page 0, which
     * is shown at launch.
     */
    private String currentType = "not_use";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tvNotUsed)
    protected void onNotUsedClick(View view) {
        // The chosen label gets its highlight background and the primary text colour, while the
        // other two lose their background and take color_75bae7; onUsedClick and onOutDateClick
        // follow the same pattern for their own labels.
        tvNotUsed.setBackgroundResource(R.drawable.shape_coupon_not_used);
        tvNotUsed.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvUsed.setBackground(null);
        tvUsed.setTextColor(getResources().getColor(R.color.color_75bae7));
        tvOutDate.setBackground(null);
        tvOutDate.setTextColor(getResources().getColor(R.color.color_75bae7));
        currentType = "not_use";
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tvUsed)
    protected void onUsedClick(View view) {
        tvNotUsed.setBackground(null);
        tvNotUsed.setTextColor(getResources().getColor(R.color.color_75bae7));
        tvUsed.setBackgroundColor(getResources().getColor(R.color.color_75bae7));
        tvUsed.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvOutDate.setBackground(null);
        tvOutDate.setTextColor(getResources().getColor(R.color.color_75bae7));
        currentType = "used";
        // Index 1 is the "used" fragment because it was the second one added in initView.
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.tvOutDate)
    protected void onOutDateClick(View view) {
        tvNotUsed.setBackground(null);
        tvNotUsed.setTextColor(getResources().getColor(R.color.color_75bae7));
        tvUsed.setBackground(null);
        tvUsed.setTextColor(getResources().getColor(R.color.color_75bae7));
        tvOutDate.setBackgroundResource(R.drawable.shape_coupon_out_date);
        tvOutDate.setTextColor(getResources().getColor(R.color.colorPrimary));
        currentType = "invalid";
        // Index 2 is the "invalid" fragment, the third one added in initView.
        viewPager.setCurrentItem(2);
    }

    private void initView() {
        titleView.setOnLeftClickListener(this);
        // The order of this list is the page order: 0 not_use, 1 used, 2 invalid, which matches
        // the indices the label handlers pass to the pager.
        couponFragments = new ArrayList<>();
        couponFragments.add(CouponFragment.newInstance("not_use"));
        couponFragments.add(CouponFragment.newInstance("used"));
        couponFragments.add(CouponFragment.newInstance("invalid"));
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), couponFragments);
        // With three pages, a limit of 3 keeps every page within range of the current one, so the
        // pager never drops a fragment when the user switches pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Page 0 matches the starting currentType of "not_use".
        viewPager.setCurrentItem(0);
    }
}
