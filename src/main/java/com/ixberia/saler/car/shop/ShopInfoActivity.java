/*
 * Shows a shop's header (cover, name, rating, orders sold, and a time and distance summary) and a
 * two-page pager with the shop details and its comments. The shop comes from the launching intent
 * and is handed to both page fragments. Radio buttons switch pages, and the comment page reports
 * the comment total back through updateCommentNum. The buy and back actions both close the screen.
 */
package com.ixberia.saler.car.shop;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixberia.app.view.BaseActivity;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.app.view.widget.MyViewPager;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Shop;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoActivity extends BaseActivity {

    @BindView(R.id.iv_shop_cover)
    ImageView shopCoverImageView;
    @BindView(R.id.tv_shop_name)
    TextView shopNameTextView;
    @BindView(R.id.rb_shop_level)
    RatingBar shopLevelRatingBar;
    @BindView(R.id.tv_order_num)
    TextView orderNumTextView;
    @BindView(R.id.tv_shop_description)
    TextView shopDescriptionTextView;
    @BindView(R.id.rg_shop_comment)
    RadioGroup shopCommentRadioGroup;
    @BindView(R.id.rb_comment)
    RadioButton commentRadioButton;
    @BindView(R.id.btn_buy)
    Button buyButton;
    @BindView(R.id.view_pager_shop_comment)
    MyViewPager shopCommentViewPager;

    private Shop mShop;
    private List<Fragment> fragments = new ArrayList<>();
    private Handler mHandler = new Handler();

    /**
     * Pages come from the fragments list, so the pager shows nothing until that list is filled and
     * the adapter is notified.
     */
    private FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private void initView() {
        // A limit of 2 keeps both pages alive once created, so the comment page loads and fills
        // the tab count even before it is selected.
        shopCommentViewPager.setOffscreenPageLimit(2);
        shopCommentViewPager.setAdapter(mFragmentPagerAdapter);
    }

    private void initData() {
        mShop = (Shop) getIntent().getSerializableExtra("shop");
        if (mShop != null) {
            Glide.with(this)
                    .load(mShop.getLogo())
                    .into(shopCoverImageView);
            shopNameTextView.setText(mShop.getName());
            // The float cast keeps halves, so a score of 9 gives 4.5 stars.
            shopLevelRatingBar.setRating((float) mShop.getScore() / 2);
            orderNumTextView.setText(String.valueOf(mShop.getSold_num()));
            // The average taking time fills both the first and third placeholders of the format
            // string, with the distance between them.
            shopDescriptionTextView.setText(String.format(getString(R.string.time_distance_per_order), mShop.getAvgTakingTime(), mShop.getShop_user_distance(), mShop.getAvgTakingTime()));
        }
        // Pages are added in a posted task that runs after onCreate returns. It runs even when
        // mShop is null, in which case both fragments receive null and skip their loading.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                fragments.add(ShopDetailFragment.newInstance(mShop));
                fragments.add(ShopCommentFragment.newInstance(mShop));
                mFragmentPagerAdapter.notifyDataSetChanged();
                shopCommentViewPager.setCurrentItem(0);
            }
        });
    }

    @OnClick(R.id.rb_shop)
    public void onShopRadioButton(View view) {
        shopCommentViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.rb_comment)
    public void onCommentRadioButton(View view) {
        shopCommentViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.btn_buy)
    public void onBuyAction(View view) {
        // The buy action only finishes the activity, the same as back.
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }

    /**
     * The comment page calls this with the total from its latest non-empty response.
     */
    public void updateCommentNum(int commentNum) {
        commentRadioButton.setText(String.format(getString(R.string.radio_comment), commentNum));
    }
}
