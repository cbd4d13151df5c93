/*
 * Runs the home screen: two image banners (recommended articles and event ads), a vertical list of
 * product sections grouped by brand, and a two-column grid of WaterTicket items. HomePresenter
 * loads the data and calls back showRecommendArticles and showProductList. Those callbacks refill
 * lists that the adapters and banner click handlers share, then refresh the views. An add-to-cart
 * tap goes from an adapter callback to the presenter's addToCar and then to onAddSuccess or
 * onAddFail, with the tapped views kept in fields between the calls. A ticket purchase goes from
 * BuyTicketDialog through onBuyTicketClick and buyTicket to onGetOrder and a WeChat payment, and
 * isClickTicket ties that order to the later PAY_SUCCESS event.
 */
package com.ixberia.saler.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.BaseApplication;
import com.ixberia.app.view.fragment.BaseFragment;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.MainActivity;
import com.ixberia.saler.MainContract;
import com.ixberia.saler.R;
import com.ixberia.saler.base.Constant;
import com.ixberia.saler.base.bean.Advertisement;
import com.ixberia.saler.base.bean.Article;
import com.ixberia.saler.base.bean.Brand;
import com.ixberia.saler.base.bean.BrandProduct;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.base.bean.ProductContent;
import com.ixberia.saler.base.bean.WaterTicket;
import com.ixberia.saler.base.dialog.BuyTicketDialog;
import com.ixberia.saler.base.widget.WrapView;
import com.ixberia.saler.home.product.ProductActivity;
import com.ixberia.saler.interceptor.LoginInterceptor;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.saler.utils.WeChatUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BuyTicketDialog's listener as well as the view contract, so the dialog's buy action
 * comes back to onBuyTicketClick on this same instance.
 */
public class HomeFragment extends BaseFragment implements HomeContract.View, BuyTicketDialog.OnInteractionListener {

    @BindView(R.id.view_pager_banner)
    Banner bannerViewPager;

    @BindView(R.id.view_pager_avd)
    Banner avdViewPager;

    @BindView(R.id.layout_ticket)
    LinearLayout ticketLayout;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.home_recycler_view)
    RecyclerView homeRecyclerView;

    @BindView(R.id.waterRecyclerView)
    RecyclerView waterRecyclerView;

    @BindView(R.id.ticketLL)
    LinearLayout ticketLL;

    @BindView(R.id.moreTicketTV)
    TextView moreTicketTV;

    private HomeAdapter mHomeAdapter;

    private WaterGridAdapter waterGridAdapter;

    /**
     * Keeps the tapped image and its action view from the three-argument onAdd until the
     * add-to-cart result arrives. targetView does the same for the two-argument onAdd.
     */
    private WrapView mWrapView;
    private View targetView;

    private BuyTicketDialog mBuyTicketDialog;

    /**
     * These lists are handed to the adapters or read by the banner click handlers, so they are
     * refilled in place with clear and addAll and never reassigned.
     */
    private List<Advertisement> advertisementList = new ArrayList<>();
    private List<BrandProduct> brandProductList = new ArrayList<>();
    private List<Article> articleList = new ArrayList<>();
    private List<WaterTicket> ticketList = new ArrayList<>();

    /**
     * Read from SPUtil once in initView. onBuyTicketClick sends province and city with each ticket
     * order.
     */
    private String province;
    private String city;
    private String county;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // initView must run after ButterKnife.bind because it configures the bound views.
        initView();
        // The observer is bound to this fragment's lifecycle. Whatever Boolean is posted, it
        // navigates only when isClickTicket is set. It clears the flag first, so a repeated event
        // does not navigate a second time.
        LiveEventBus.get("PAY_SUCCESS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isSuccess) {
                        if (isClickTicket) {
                            isClickTicket = false;
                            ARouter.getInstance()
                                    .build("/mine/tickets")
                                    .navigation(getActivity(),
                                            new LoginInterceptor.LoginNavigationCallback(getActivity()));
                        }
                    }
                });
        return view;
    }

    @Override
    public BasePresenter initPresenter() {
        // The casts to HomePresenter in this class depend on this method returning a
        // HomePresenter.
        return new HomePresenter(getContext(), this);
    }

    private void initView() {
        mHomeAdapter = new HomeAdapter(getContext(), brandProductList);
        province = SPUtil.getString(getContext(), "province");
        city = SPUtil.getString(getContext(), "city");
        county = SPUtil.getString(getContext(), "county");
        mHomeAdapter.setCallback(new HomeAdapter.Callback() {
            @Override
            public void onAdd(View v, String productId) {
                if (mPresenter != null) {
                    // The view is saved before the request so onAddFail can re-enable it. Both
                    // onAdd variants send a count of 1 with the stored session_id, and neither
                    // does anything while mPresenter is null.
                    targetView = v;
                    ((HomePresenter)mPresenter).addToCar(SPUtil.getString(getContext(), "session_id"), productId, 1);
                }
            }

            @Override
            public void onAdd(ImageView target, View action, String productId) {
                if (mPresenter != null) {
                    mWrapView = new WrapView(target, action);
                    ((HomePresenter)mPresenter).addToCar(SPUtil.getString(getContext(), "session_id"), productId, 1);
                }
            }

            @Override
            public void onItemClick(Product product) {
                Intent intent = new Intent(getContext(), ProductActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);
            }
        });
        homeRecyclerView.setAdapter(mHomeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        homeRecyclerView.setLayoutManager(layoutManager);
        homeRecyclerView.setNestedScrollingEnabled(false);
        waterGridAdapter = new WaterGridAdapter(getContext(), ticketList);
        waterRecyclerView.setAdapter(waterGridAdapter);
        // Tickets are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        waterRecyclerView.setLayoutManager(gridLayoutManager);
        waterRecyclerView.setNestedScrollingEnabled(false);
        waterGridAdapter.setCallback(new WaterGridAdapter.Callback() {
            @Override
            public void onAdd(ImageView target, View action, String productId) {

            }

            @Override
            public void onItemClick(WaterTicket waterTicket) {
                // A new dialog is made for each tap and kept in mBuyTicketDialog, so the order and
                // payment callbacks can dismiss it.
                mBuyTicketDialog = new BuyTicketDialog(getContext(), waterTicket).setOnInteractionListener(HomeFragment.this);
                mBuyTicketDialog.show();
            }
        });
        initBanner(bannerViewPager);
        initBanner(avdViewPager);
        bannerViewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes articleList, which showRecommendArticles fills in the same
                // order as the banner images, so each page maps to its article. An article with an
                // empty URL does nothing on click.
                Article article = articleList.get(position);
                if (!TextUtils.isEmpty(article.getArticle_url())) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("title", article.getTitle());
                    intent.putExtra("url", article.getArticle_url());
                    startActivity(intent);
                }
            }
        });
        avdViewPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Same mapping as the article banner, using advertisementList, which
                // showProductList fills in image order.
                Advertisement advertisement = advertisementList.get(position);
                if (!TextUtils.isEmpty(advertisement.getArticle_url())) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("title", advertisement.getTitle());
                    intent.putExtra("url", advertisement.getArticle_url());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Links a purchase made from this fragment's dialog to the PAY_SUCCESS event, so only that
     * purchase leads to the tickets page.
     */
    private boolean isClickTicket = false;
    /**
     * Shared setup for both banners: a centered circle indicator and auto-play with 2000 ms per
     * page. Images are supplied later, when data arrives.
     */
    private void initBanner(Banner viewPager) {
        viewPager.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        viewPager.setImageLoader(new BannerImageLoader());
        viewPager.setIndicatorGravity(BannerConfig.CENTER);
        viewPager.isAutoPlay(true);
        viewPager.setDelayTime(2000);
    }

    @OnClick(R.id.layout_address)
    public void onAddressAction(View view) {
        // Opens search for a result with MainActivity.REQUEST_LOCATION. ARouter starts it from the
        // activity, so the result goes to the activity and not to this fragment.
        ARouter.getInstance()
                .build("/home/search")
                .navigation(getActivity(), MainActivity.REQUEST_LOCATION);
    }

    @OnClick(R.id.moreTicketTV)
    public void moreTicketClick(View view){
        // Both ticket routes pass a LoginInterceptor callback built with the current activity.
        ARouter.getInstance()
                .build("/mine/tickets/buy")
                .navigation(getActivity(), new LoginInterceptor.LoginNavigationCallback(getActivity()));
    }

    @OnClick(R.id.layout_ticket)
    public void onLayoutTicketAction(View view) {
        ARouter.getInstance()
                .build("/mine/tickets")
                .navigation(getActivity(), new LoginInterceptor.LoginNavigationCallback(getActivity()));
    }

    @Override
    public void showProductList(ProductContent productContent) {
        // With no product list, nothing changes here, including the ticket area's visibility.
        if (productContent.getProductList() == null)
            return;
        ProductContent.ProductList productList = productContent.getProductList();
        List<BrandProduct> brandProducts = new ArrayList<>();
        // A fixed "recommend" section always comes first, followed by one section per type in
        // typeList order. For example, typeList [jingtian, X] gives recommend, then jingtian with
        // getJingtian(), then X with null products, because only the three codes in the switch map
        // to a list.
        brandProducts.add(new BrandProduct(new Brand("recommend"), productList.getRecommend()));
        // The adapter's data is replaced only when typeList has entries. Otherwise the built list,
        // recommend section included, is dropped and the previous sections stay.
        if (productContent.getTypeList() != null && productContent.getTypeList().size() > 0) {
            for (Brand brand : productContent.getTypeList()) {
                List<Product> products = null;
                String code = brand.getCode();
                // A null code would throw a NullPointerException here, because a String switch
                // calls hashCode on it.
                switch (code) {
                    case "baisuishan":
                        products = productList.getBaisuishan();
                        break;
                    case "jingtian":
                        products = productList.getJingtian();
                        break;
                    case "benlaiwang":
                        products = productList.getBenlaiwang();
                        break;
                }
                brandProducts.add(new BrandProduct(brand, products));
            }
            brandProductList.clear();
            brandProductList.addAll(brandProducts);
            mHomeAdapter.notifyDataSetChanged();
            ticketLayout.setVisibility(View.VISIBLE); // 商品列表不为空，展示水票
        }
        // The ticketShow check decides the final visibility of the ticket area. A value of 1 shows
        // the ticket layout and the ad banner; any other value hides both and the ticket grid.
        boolean isShowTicket = productContent.getTicketShow() == 1;
        ticketLayout.setVisibility(isShowTicket? View.VISIBLE : View.GONE);
        avdViewPager.setVisibility(isShowTicket? View.VISIBLE : View.GONE);
        if(isShowTicket){     //水票显示模块显示与隐藏
            ticketLayout.setVisibility(View.VISIBLE);
            avdViewPager.setVisibility(View.VISIBLE);

            // With no event ads, the ad banner is hidden even when ticketShow is 1. Otherwise the
            // ads and their images are stored in the same order, so banner click positions line
            // up.
            if (productContent.getEventAds() != null && productContent.getEventAds().size() > 0) {
                advertisementList.clear();
                advertisementList.addAll(productContent.getEventAds());
                List<String> images = new ArrayList<>();
                for (Advertisement advertisement : productContent.getEventAds()) {
                    images.add(advertisement.getMain_pic_url());
                }
                avdViewPager.setImages(images);
                avdViewPager.start();
            }else{
                avdViewPager.setVisibility(View.GONE);
            }

            // With no tickets only the container is hidden. ticketList keeps its previous items.
            if (productContent.getTicketList() != null && productContent.getTicketList().size() > 0) {
                ticketLL.setVisibility(View.VISIBLE);
                ticketList.clear();
                ticketList.addAll(productContent.getTicketList());
                waterGridAdapter.notifyDataSetChanged();
            }else{
                ticketLL.setVisibility(View.GONE);
            }
        }else{
            ticketLL.setVisibility(View.GONE);
            ticketLayout.setVisibility(View.GONE);          //将水票显示模块隐藏
            avdViewPager.setVisibility(View.GONE);
        }

    }

    public void refresh() {
        // Reloads through the presenter's subscribe, which loads nothing until a province is
        // stored. Does nothing before the presenter exists.
        if (mPresenter != null)
            mPresenter.subscribe();
    }

    @Override
    public void showRecommendArticles(List<Article> articles) {
        // A null or empty list leaves the banner and articleList unchanged.
        if (articles != null && articles.size() > 0) {
            List<String> images = new ArrayList<>();
            articleList.clear();
            for (Article article : articles) {
                articleList.add(article);
                images.add(article.getMain_pic_url());
            }
            bannerViewPager.setImages(images);
            bannerViewPager.start();
        }
    }

    @Override
    public void onAddSuccess() {
        Context context = getContext();
        // Animates only the image saved by the three-argument onAdd, and only when the context
        // implements MainContract.View. The host activity receives the image's screen position and
        // drawable through onAddToCar.
        if (context != null && context instanceof MainContract.View && mWrapView != null) {
            PointF startPoint = new PointF();
            int[] outLocation = new int[2];
            // getLocationOnScreen fills outLocation with x, then y, in screen pixels.
            mWrapView.getTarget().getLocationOnScreen(outLocation);
            //获取小球在窗体内的位置.
            startPoint.x = outLocation[0];
            startPoint.y = outLocation[1];
            Drawable drawable = mWrapView.getTarget().getDrawable();
            if (drawable != null) {
                ((MainContract.View) context).onAddToCar(startPoint, drawable);
            }
            // The action view is re-enabled even when there is no drawable and the animation is
            // skipped.
            if (mWrapView.getAction() != null) {
                mWrapView.getAction().setEnabled(true);
            }
        }
    }

    /**
     * Re-enables the action view of either onAdd path.
     */
    @Override
    public void onAddFail() {
        // Each field keeps the views from the latest add on its own path, so both may be
        // re-enabled by one failure.
        if (targetView != null)
            targetView.setEnabled(true);
        if (mWrapView != null && mWrapView.getAction() != null)
            mWrapView.getAction().setEnabled(true);
    }

    @Override
    public void onFail(String error) {
        Log.i("HomeFragment", "onAddFail");
    }

    @Override
    public void onGetAddress(String address) {
        // tvAddress is null before binding and after unbind. post queues the setText on the view's
        // UI thread, so this can be called from any thread.
        if (tvAddress == null)
            return;
        tvAddress.post(() -> tvAddress.setText(address));
    }

    @Override
    public void onGetOrder(OrderResult orderResult) {
        // Without a pay config, the flag is cleared and the dialog stays open with no message.
        if (orderResult != null && orderResult.getPayConfig() != null) {
            WeChatUtils weChatUtils = new WeChatUtils(getContext());
            weChatUtils.pay(orderResult.getPayConfig(), new WeChatUtils.Callback() {
                @Override
                public void sendSuccess() {
                    // isClickTicket stays set on success, which leaves navigation to the
                    // PAY_SUCCESS handler.
                    if (mBuyTicketDialog != null) {
                        mBuyTicketDialog.dismiss();
                    }
                }

                @Override
                public void sendFailed() {
                    // Clearing the flag on failure keeps a later PAY_SUCCESS event from opening
                    // the tickets page.
                    isClickTicket = false;
                    BaseApplication.showToast(R.string.pay_fail);
                }

                @Override
                public void notSupported() {
                    isClickTicket = false;
                    BaseApplication.showToast(R.string.not_support_wechat);
                }
            });
        } else {
            isClickTicket = false;
        }
    }

    @Override
    public void onGetOrderFailed(String message) {
        // The message may be empty, because the presenter passes "" when there is no server
        // message.
        isClickTicket = false;
        if (mBuyTicketDialog != null) {
            mBuyTicketDialog.dismiss();
        }
        BaseApplication.showToast(message);
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public Context getAppContext() {
        // Requires the fragment to be attached, since getContext() returns null otherwise.
        return getContext().getApplicationContext();
    }

    @Override
    public void onBuyTicketClick(Dialog dialog, WaterTicket waterTicket) {
        // Logged-in users order one ticket, sending the province and city read in initView. Other
        // users are sent to login, and the dialog is left open.
        if (Constant.logined()) {
            // Set when the order is sent. It is cleared when the order or payment fails, and when
            // the PAY_SUCCESS handler navigates.
            isClickTicket = true;
            ((HomePresenter) mPresenter).buyTicket(waterTicket.getId(), 1, province, city);
        } else {
            ARouter.getInstance()
                    .build("/mine/login")
                    .navigation(getContext());
        }
    }
}
