/*
 * Runs the app's main screen: a bottom navigation bar drives a pager of up to five tab fragments,
 * which are created on demand and held in a map keyed by page name. On start it asks the presenter
 * for init data and a coupon. It fills in the user's region either from stored preferences or from
 * an AMap location result. It also checks for a client update, which goes through storage
 * permission, a download dialog, progress events and finally the package installer. Region values,
 * session id, user and the last seen coupon are shared through SPUtil preferences, and the screen
 * also plays the fly-to-cart animation that bumps the cart badge and exits only on a second back
 * press within two seconds.
 */
package com.ixberia.saler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bottle.log.Log;
import com.ixberia.app.device.DeviceUtils;
import com.ixberia.app.device.DisplayUtil;
import com.ixberia.app.permission.PermissionHelper;
import com.ixberia.app.permission.PermissionRequestListener;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.app.utils.StringUtils;
import com.ixberia.app.view.AppManager;
import com.ixberia.app.view.BaseActivity;
import com.ixberia.app.view.widget.MyViewPager;
import com.ixberia.saler.amap.LocationImp;
import com.ixberia.saler.base.Constant;
import com.ixberia.saler.base.bean.AlertNotifyBean;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.ClientVersion;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.base.bean.Poi;
import com.ixberia.saler.base.bean.User;
import com.ixberia.saler.base.comm.BezierTypeEvaluator;
import com.ixberia.saler.base.dialog.CouponDialog;
import com.ixberia.saler.base.dialog.DefaultAlertDialog;
import com.ixberia.saler.base.dialog.TipsDialog;
import com.ixberia.saler.base.service.HomeService;
import com.ixberia.saler.brand.BrandListFragment;
import com.ixberia.saler.car.ShoppingCarFragment;
import com.ixberia.saler.home.HomeContract;
import com.ixberia.saler.home.HomeFragment;
import com.ixberia.saler.mall.MallFragment;
import com.ixberia.saler.mine.fragment.MineFragment;
import com.ixberia.saler.service.DownloadService;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.saler.utils.WeChatUtils;
import com.ixberia.service.http.ApiClient;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 首页Activity
 */
public class MainActivity extends BaseActivity<MainPresenter>
        implements MainContract.View, AMapLocationListener {
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView titleTextView;
    @BindView(R.id.tv_address)
    TextView addressTV;

    /**
     * Shown only while the home tab is selected; tapping it shares through WeChat.
     */
    @BindView(R.id.shareTV)
    TextView shareTV;
    /**
     * Image that flies from a product to the cart badge during onAddToCar; it is gone when no
     * animation runs.
     */
    @BindView(R.id.iv_product_cover)
    ImageView coverImageView;
    @BindView(R.id.layout_put_to_car)
    RelativeLayout putToCarLayout;

    /**
     * Badge inflated in initView and attached to the navigation item view at index 2; its screen
     * position is the end point of the cart animation.
     */
    View badgeView;
    /**
     * Count text inside badgeView; hidden when the count is zero and incremented by one at the end
     * of each cart animation.
     */
    TextView carBadgeTextView;

    /**
     * Update info kept by checkPermission so the progress dialog built in initRxBus can show its
     * content once download events arrive.
     */
    private ClientVersion version;

    /**
     * Time of the last back press that showed the exit hint; static, so it outlives a single
     * activity instance.
     */
    private static long mLastExitTime;

    /**
     * Pages by KEYS name. The adapter's page count is this map's size, so position n is reachable
     * only once every key for positions 0 to n has been added.
     */
    private Map<String, Fragment> fragments = new HashMap<>();

    /**
     * 区域定位权限请求code
     */
    public static final int REQUEST_LOCATION = 100;
    /**
     * 安装应用权限请求
     */
    private static final int REQUEST_CODE_INSTALL_PERMISSION = 107;

    /**
     * 定位服务
     */
    private LocationImp mLocationImp;

    /**
     * Cached top-centre of the badge on screen, computed on first use.
     */
    private PointF carViewLocation;

    // 防止多次创建窗口
    private boolean isDialogShow = false;
    /**
     * Set when the notice dialog is first shown and never cleared in this class, so the notice is
     * fetched and shown at most once per activity instance.
     */
    private boolean isTipsShow = false;

    @Override
    public PointF getCarLocation() {
        // Measures the badge once and reuses the result, so later layout changes are not picked
        // up. Example: a badge at (300, 1800) with width 40 gives (320, 1800); width / 2 is
        // integer division.
        if (carViewLocation == null) {
            int[] temp = new int[2];
            badgeView.getLocationOnScreen(temp);
            carViewLocation =
                    new PointF(temp[0] + badgeView.getWidth() / 2, temp[1]);
        }
        return carViewLocation;
    }

    @Override
    public void showCarNum(int num) {
        carBadgeTextView.setText(String.valueOf(num));
        // A count of zero or below hides the badge.
        carBadgeTextView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCoupon(Coupon coupon) {
        Log.i("showCoupon", "showCoupon");
        // Shows a coupon at most once per session: the last coupon id shown is stored under the
        // session id itself as the preference key. A matching id skips the dialog and asks for the
        // notice at once; otherwise the notice is asked for after the dialog is taken or closed.
        String sessionId = SPUtil.getString(MainActivity.this, "session_id");
        long couponId = SPUtil.getLong(MainActivity.this, sessionId);
        if (coupon.getId() == couponId) {
            requestShowAlert();
            return;
        }
        CouponDialog dialog = new CouponDialog(this, coupon,
                new CouponDialog.Callback() {
                    @Override
                    public void onTake(Dialog dialog, long couponId) {
                        // Read now: the user may have logged in since the dialog was shown.
                        User user = SPUtil.getUser(MainActivity.this);
                        String sessionId = SPUtil.getString(MainActivity.this, "session_id");
                        // Without a stored user, taking sends the user to login and the dialog
                        // stays open.
                        if(user == null)
                        {
                            ARouter.getInstance().build("/mine/login").navigation(MainActivity.this);
                            return;
                        }
                        // Taking records the coupon as seen and asks for the notice; dismiss then
                        // fires the dismiss listener, which writes the same id and asks for the
                        // notice once more.
                        if (mPresenter != null) {
                            mPresenter.takeCoupon(sessionId,
                                    String.valueOf(couponId));
                            SPUtil.put(MainActivity.this, sessionId, coupon.getId());
                            requestShowAlert();
                        }
                        dialog.dismiss();
                    }
                });
        // Closing the dialog in any way marks the coupon as seen, using the session id read when
        // the coupon arrived.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SPUtil.put(MainActivity.this, sessionId, coupon.getId());
                requestShowAlert();
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showAlertNotify(AlertNotifyBean bean) {
        // Empty content shows nothing and leaves isTipsShow false, so the next onResume or coupon
        // close asks again.
        if (!StringUtils.isEmpty(bean.getContent()) && !isTipsShow) {
            // 标记已经显示
            isTipsShow = true;
            // 创建提示窗口
            TipsDialog dialog = TipsDialog
                    .getInstance(this, bean.getTitle(), bean.getContent(),
                            null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            });
            dialog.show();
        }
    }

    @Override
    public Map<String, String> getInitParams() {
        // Request map for initApp and getAlertNotify. Province, city and county are the values
        // last saved by setLocation, so requests made before a new location result carry the
        // earlier region.
        Map<String, String> params = new HashMap<>();
        // 从sp文件里面取sessionid
        params.put("sessionId", SPUtil.getString(this, "session_id"));
        // 取出省code
        params.put("province", SPUtil.getString(this, "province"));
        // 取出city code
        params.put("city", SPUtil.getString(this, "city"));
        // 取出区县 code
        params.put("county", SPUtil.getString(this, "county"));
        params.put("clientType", "app");
        return params;
    }

    @Override
    public void onInitSuccess(User user) {
        // A null user clears the stored one, which makes coupon taking send the user to login.
        if (user != null) {
            SPUtil.saveUser(this, user);
        } else {
            SPUtil.clearUser(this);
        }
    }

    @Override
    public Context getAppContext() {
        return null;
    }

    @Override
    public void onAddToCar(PointF pointF, Drawable drawable) {
        // pointF is the product's start point on screen; animateCoverImageView changes it in
        // place.
        coverImageView.setImageDrawable(drawable);
        animateCoverImageView(pointF);
    }

    /**
     * Moves the cover image from the product to the cart badge along a curve while shrinking it,
     * then increments the badge.
     */
    private void animateCoverImageView(PointF pointF) {
        coverImageView.setVisibility(View.VISIBLE);
        int toolbarHeight = toolbar.getHeight();
        // Shifts the start up by half the toolbar height with integer division, e.g. a 112 px
        // toolbar moves it up 56 px; this also changes the caller's PointF.
        pointF.y -= toolbarHeight / 2;
        coverImageView.setY(pointF.y);
        coverImageView.setX(pointF.x);

        final PointF endPoint = getCarLocation();
        // The control point takes the badge's x and the start's y, and it is passed to
        // BezierTypeEvaluator with the start and end points.
        PointF controlPoint = new PointF(endPoint.x, pointF.y);
        final ValueAnimator moveAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controlPoint),pointF,endPoint);
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF temp = (PointF) animation.getAnimatedValue();
                coverImageView.setX(temp.x);
                coverImageView.setY(temp.y);
            }
        });
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The badge text is parsed as an integer, with empty text counted as 0, so "3"
                // becomes "4" and the badge is forced visible.
                super.onAnimationEnd(animation);
                coverImageView.setImageDrawable(null);
                coverImageView.setVisibility(View.GONE);
                carBadgeTextView.setVisibility(View.VISIBLE);
                String text = carBadgeTextView.getText().toString();
                int count = 0;
                if(!TextUtils.isEmpty(text)){
                    count = Integer.valueOf(text);
                }
                carBadgeTextView.setText(String.valueOf(count + 1));
            }
        });
        // Size goes from 100 dp to 10 dp square; it shares the 500 ms duration and interpolator
        // with the move because both run in one AnimatorSet.
        int size = DisplayUtil.dip2px(this,100);
        int secondSize = DisplayUtil.dip2px(this,10);
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)coverImageView.getLayoutParams();
        final ValueAnimator sizeAnimator = ValueAnimator.ofInt(size,secondSize);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int)animation.getAnimatedValue();
                params.width = value;
                params.height = value;
                coverImageView.setLayoutParams(params);
            }
        });
        final AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.playTogether(moveAnimator,sizeAnimator);
        animSet.start();

        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) throws Exception {
                java.util.concurrent.BlockingQueue<Runnable> spareQueue = new ArrayBlockingQueue<Runnable>(10);
                int coreNum = Runtime.getRuntime().availableProcessors();
                java.util.concurrent.ThreadPoolExecutor pool = new java.util.concurrent.ThreadPoolExecutor(coreNum,
                        coreNum,
                        10, TimeUnit.SECONDS, spareQueue,
                        new RxThreadFactory("Welcome-IO-"));
                pool.allowCoreThreadTimeOut(true);
                return new ExecutorScheduler(pool);
            }
        });
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) throws Exception {
                java.util.concurrent.BlockingQueue<Runnable> spareQueue = new ArrayBlockingQueue<Runnable>(10);
                int coreNum = Runtime.getRuntime().availableProcessors();
                java.util.concurrent.ThreadPoolExecutor pool = new java.util.concurrent.ThreadPoolExecutor(coreNum,
                        coreNum,
                        10, TimeUnit.SECONDS, spareQueue,
                        new RxThreadFactory("Welcome-Computation-"));
                pool.allowCoreThreadTimeOut(true);
                return new ExecutorScheduler(pool);
            }
        });
        RxJavaPlugins.setNewThreadSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) throws Exception {
                java.util.concurrent.BlockingQueue<Runnable> spareQueue = new ArrayBlockingQueue<Runnable>(10);
                int coreNum = Runtime.getRuntime().availableProcessors();
                java.util.concurrent.ThreadPoolExecutor pool = new java.util.concurrent.ThreadPoolExecutor(coreNum,
                        coreNum,
                        10, TimeUnit.SECONDS, spareQueue,
                        new RxThreadFactory("Welcome-NEW-"));
                pool.allowCoreThreadTimeOut(true);
                return new ExecutorScheduler(pool);
            }
        });
    }

    /**
     * Positions map to names through KEYS.posOfStringValue. getCount grows as fragments are added,
     * and each addition calls notifyDataSetChanged.
     */
    private FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return fragments.get(KEYS.posOfStringValue(position));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    };

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Each tab first creates every page at a lower position so the page count reaches the
            // target index before setCurrentItem; home at position 0 always exists.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    viewPager.setCurrentItem(0);
                    titleTextView.setText(R.string.title_world);
                    addressTV.setVisibility(View.VISIBLE);
                    shareTV.setVisibility(View.VISIBLE);
                    return true;

                case R.id.navigation_brand:
                    initBrandFragment();
                    viewPager.setCurrentItem(1);
                    addressTV.setVisibility(View.GONE);
                    titleTextView.setText(R.string.tab_brand);
                    shareTV.setVisibility(View.GONE);
                    return true;

                // Selecting the cart also refreshes an existing cart page through
                // initShoppingCarFragment.
                case R.id.navigation_car:
                    initBrandFragment();
                    addressTV.setVisibility(View.GONE);
                    initShoppingCarFragment();
                    viewPager.setCurrentItem(2);
                    titleTextView.setText(R.string.tab_car);
                    shareTV.setVisibility(View.GONE);
                    return true;

                // Mall is position 4 and mine is 3, so brand, cart and mine must all exist before
                // mall can be shown.
                case R.id.navigation_mall:
                    addressTV.setVisibility(View.GONE);
                    initBrandFragment();
                    initShoppingCarFragment();
                    initMineFragment();
                    initMallFragment();
                    viewPager.setCurrentItem(4);
                    titleTextView.setText(R.string.title_point_mall);
                    shareTV.setVisibility(View.GONE);
                    return true;

                case R.id.navigation_mine:
                    addressTV.setVisibility(View.GONE);
                    initBrandFragment();
                    initShoppingCarFragment();
                    initMineFragment();
                    viewPager.setCurrentItem(3);
                    titleTextView.setText(R.string.title_mine_center);
                    shareTV.setVisibility(View.GONE);
                    return true;
            }
            // Unknown ids leave the selection unchanged.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView and initHomeFragment use them.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        initHomeFragment();
        // These presenter calls use params read from preferences before any new location is saved.
        if (mPresenter != null) {
            mPresenter.initApp(getInitParams());
            mPresenter.getCouponInfo();
        }
        String province = SPUtil.getString(MyApplication.getInstance(), "province");
        String city = SPUtil.getString(MyApplication.getInstance(), "city");
        String county = SPUtil.getString(MyApplication.getInstance(), "county");

        // A location request is needed when any of province, city or county is empty in
        // preferences.
        boolean isStartLocation = false;
        if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city) ||
                StringUtils.isEmpty(county)) {
            isStartLocation = true;
        }

        if (!isStartLocation) {
            //时间延迟 避免首页 加载完成后快速切换导致 首页加载了数据 但是未获取到地址 或者获取到了旧地址
            viewPager.postDelayed(() -> initLocation(),2000);
        } else {
            //获取定位权限
            boolean startLocation = isStartLocation;
            // In this branch startLocation is true, so a granted permission starts AMap location
            // with results in onLocationChanged; a denial closes the activity.
            PermissionHelper.requestLocationPermission(this, new PermissionRequestListener() {
                @Override
                public void onGranted() {
                    if(startLocation){
                        //执行高德定位 定位成功后内部会自动重新获取一次区域信息
                        mLocationImp = new LocationImp(MainActivity.this, true);
                        mLocationImp.setAmapLocationListener(MainActivity.this);
                        mLocationImp.startLocation();
                    }else {
                        //直接获取已存储的区域信息
                        initLocation();
                    }
                }

                @Override
                public void onDenied() {
                    finish();
                }
            });
        }
        // The update check runs whatever the location state.
        versionUpdate();
        //在主线程订阅消息
        LiveEventBus
                .get("FINISH_ORDER", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    // Selecting the menu item at index 3 runs mOnNavigationListener, which creates
                    // missing pages, moves to that tab and sets its title; the observer follows
                    // this activity's lifecycle.
                    @Override
                    public void onChanged(Boolean data) {
                        viewPager.setCurrentItem(3);
                        navigation.setSelectedItemId(navigation.getMenu().getItem(3).getItemId());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the notice on each resume until one has been shown.
        requestShowAlert();
    }

    private void requestShowAlert() {
        if (!isTipsShow) {
            mPresenter.getAlertNotify(getInitParams());
        }
    }

    @Override
    public void onTakeSuccess() {

    }

    @Override
    protected void onPause() {
        // Stops AMap location when the activity leaves the foreground.
        if (mLocationImp != null) {
            mLocationImp.stopLocation();
        }
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Nothing happens while home is showing. Only an "index" extra of 0 moves back home; a
        // missing extra reads -1 and, like any other value, is ignored.
        if (viewPager.getCurrentItem() == 0) {
            return;
        }
        int shouldIndex = intent.getIntExtra("index", -1);
        if (shouldIndex == 0) {
            viewPager.setCurrentItem(shouldIndex);
            navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocationImp != null) {
            // Releases AMap resources and drops the reference so later callbacks see no locator.
            mLocationImp.release();
            mLocationImp = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        // Handles results in order. Returning from the unknown-sources setting with RESULT_OK
        // retries installApk, which checks the permission again. While page 3 is current the
        // result goes to the mine page and handling stops there, so a location result arriving
        // then is not applied. Otherwise a REQUEST_LOCATION result carrying a Poi updates the
        // region.
        if (resultCode == RESULT_OK
                && requestCode == REQUEST_CODE_INSTALL_PERMISSION) {
            installApk();
        }
        if (viewPager.getCurrentItem() == 3) {
            Fragment fragment = fragments.get(KEYS.MINE);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        if (requestCode == REQUEST_LOCATION) {
            if (resultCode == RESULT_OK && data != null) {
                Poi poi = (Poi) data.getSerializableExtra("poi");
                if(poi == null) {
                    return;
                }
                setLocation(poi);
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null results are ignored; each non-null one is saved and pushed to the home page.
        if (aMapLocation != null) {
            setLocation(aMapLocation);
            Log.d("MainActivity", aMapLocation.toStr());
        }
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this, this);
    }

    private void initView() {
        navigation.setOnNavigationItemSelectedListener(mOnNavigationListener);
        // Clearing the tint keeps each icon's own colours.
        navigation.setItemIconTintList(null);
        titleTextView.setText(R.string.title_world);
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        // 第几个子控件
        BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2);
        //加载徽标视图
        badgeView = LayoutInflater.from(this).inflate(R.layout.layout_badge, bottomNavigationMenuView, false);
        carBadgeTextView = badgeView.findViewById(R.id.tv_count);
        //添加到对应控件上
        bottomNavigationItemView.addView(badgeView);
    }

    /**
     * An offscreen limit of 5 keeps every page alive once created. Home is the only page at start,
     * so the count is 1.
     */
    private void initHomeFragment() {
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(mFragmentPagerAdapter);
        fragments.put(KEYS.HOME, HomeFragment.newInstance());
        mFragmentPagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }

    /**
     * 定位
     *
     * @param view
     */
    @OnClick(R.id.tv_address)
    public void onAddressAction(View view) {
        // The search screen is opened for a result under REQUEST_LOCATION; onActivityResult
        // applies the returned Poi.
        ARouter.getInstance()
                .build("/home/search")
                .navigation(this, REQUEST_LOCATION);
    }

    private void initBrandFragment() {
        // Each init method adds its page only once and notifies the adapter so getCount grows by
        // one.
        Fragment fragment = fragments.get(KEYS.BRAND);
        if (fragment == null) {
            fragment = BrandListFragment.newInstance();
            fragments.put(KEYS.BRAND, fragment);
            mFragmentPagerAdapter.notifyDataSetChanged();
        }
    }

    private void initShoppingCarFragment() {
        // Unlike the other pages, an existing cart page is refreshed on every call, which happens
        // on selecting cart, mine or mall.
        Fragment fragment = fragments.get(KEYS.SHOPPINGCAR);
        if (fragment == null) {
            fragment = ShoppingCarFragment.newInstance();
            fragments.put(KEYS.SHOPPINGCAR, fragment);
            mFragmentPagerAdapter.notifyDataSetChanged();
        } else {
            ((ShoppingCarFragment) fragment).refresh();
        }
    }

    private void initMineFragment() {
        Fragment fragment = fragments.get(KEYS.MINE);
        if (fragment == null) {
            fragment = MineFragment.newInstance();
            fragments.put(KEYS.MINE, fragment);
            mFragmentPagerAdapter.notifyDataSetChanged();
        }
    }

    private void initMallFragment() {
        Fragment fragment = fragments.get(KEYS.MALL);
        if (fragment == null) {
            fragment = new MallFragment();
            fragments.put(KEYS.MALL, fragment);
            mFragmentPagerAdapter.notifyDataSetChanged();
        }
    }


    private void setLocation(AMapLocation aMapLocation) {
        // Stores the AMap result as a Poi, including the detailed address and coordinates, then
        // the Poi overload writes the region and coordinates again and updates the home page.
        Poi poi = new Poi(aMapLocation);
        SPUtil.putString(this, "province", poi.provinceName);
        SPUtil.putString(this, "city", poi.cityName);
        SPUtil.putString(this, "county", poi.adName);
        SPUtil.putString(this, "address", poi.address);// 详细地址 包乡镇
        //纬度
        SPUtil.putString(this, "latitude", String.valueOf(poi.latitude));
        //经度
        SPUtil.putString(this, "longitude", String.valueOf(poi.longitude));
        setLocation(poi);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on ACTION_DOWN is always consumed. A press more than 2000 ms after the last hint
        // shows the hint and resets the timer, and one within 2000 ms closes every activity
        // through AppManager. Example: presses at 10.0 s and 11.5 s exit, while presses at 10.0 s
        // and 12.5 s only show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - mLastExitTime) > 2000) {
                MyApplication.showToastShort("再按一次返回键退出");
                mLastExitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().exitApp();//APP退出时,所有的activity推出
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 相关地址更新
     *
     * @param poi
     */
    private void setLocation(Poi poi) {
        // Saves the region names and coordinates. The home page gets "province city county" and a
        // refresh, while the toolbar shows only the county. If the home page is missing, only
        // preferences change.
        SPUtil.putString(this, "province", poi.provinceName);
        SPUtil.putString(this, "city", poi.cityName);
        SPUtil.putString(this, "county", poi.adName);
        SPUtil.putString(this, "latitude", String.valueOf(poi.latitude));
        //经度
        SPUtil.putString(this, "longitude", String.valueOf(poi.longitude));
        HomeFragment fragment = (HomeFragment) fragments.get(KEYS.HOME);
        if (fragment != null && fragment instanceof HomeContract.View) {
            StringBuffer addressText = new StringBuffer();
            addressText.append(poi.provinceName).append(" ").
                    append(poi.cityName).append(" ").
                    append(poi.adName);
            fragment.onGetAddress(addressText.toString());
            fragment.refresh();
            addressTV.setText(poi.adName);
        }
    }

    /**
     * 加载存储在本地的区域信息
     */
    private void initLocation() {
        // Same display update as setLocation(Poi), but from stored values, so nothing is written.
        String province = SPUtil.getString(this, "province");
        String city = SPUtil.getString(this, "city");
        String county = SPUtil.getString(this, "county");
        StringBuffer addressText = new StringBuffer();
        addressText.append(province).append(" ").
                append(city).append(" ").
                append(county);
        HomeFragment fragment = (HomeFragment) fragments.get(KEYS.HOME);
        if (fragment != null && fragment instanceof HomeContract.View) {
            fragment.onGetAddress(addressText.toString());
            fragment.refresh();
            addressTV.setText(county);
        }
    }

    /**
     * 获取app更新信息
     */
    private void versionUpdate() {
        // Sends the platform, a fixed client version string and manufacturer plus model.
        ApiClient.getService(HomeService.class).clientVersion("android",
                "1.1.6", DeviceUtils.getPhoneManufacturer() + DeviceUtils.getPhoneModel()
        ).compose(RxSchedulers.applyObservableAsync()).subscribe(new io.reactivex.Observer<ApiResult<ClientVersion>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ApiResult<ClientVersion> data) {
                // Only status 1 with non-null content whose isUpdate is non-zero starts the update
                // flow; errors are only printed.
                if (data != null && data.getStatus() == 1 && data.getContent() != null &&
                        data.getContent().getIsUpdate() != 0) {//是否升级
                    checkPermission(data.getContent());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 升级下载
     */
    private void download(ClientVersion clientVersion) {
        // 提示窗口
        TipsDialog tipsDialog = TipsDialog.getInstance(this, getString
                (R.string.app_update), clientVersion.getContent(), (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    // Confirming hands the download address to DownloadService; cancelling only
                    // closes the dialog.
                    DownloadService.startService(this, clientVersion.getDownload());
                    dialog.dismiss();
                });
        tipsDialog.show();
    }

    @Override
    protected void initRxBus() {
        // The progress dialog cannot be cancelled and is built up front, but it is shown only on
        // the first app_download event, using the version set by checkPermission. Each event is a
        // percentage out of 100, and exactly 100 starts the install flow.
        super.initRxBus();
        // 进度弹框
        DefaultAlertDialog updateDialog = new DefaultAlertDialog(this).builder().setTitle("");
        updateDialog.setDownloadState("等待下载完成");
        updateDialog.setCancelable(false);
        updateDialog.setShowCancelBT(View.GONE);
        updateDialog.showDownLL();
        //在主线程订阅消息
        LiveEventBus
                .get("app_download", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer data) {
                        updateDialog.setDownProgress(data, 100);
                        if (isDialogShow == false) {
                            updateDialog.setMsg(version.getContent());
                            updateDialog.show();
                            isDialogShow = true;
                        }
                        if (data == 100) {
                            installApk();
                        }
                    }
                });
    }

    @OnClick(R.id.shareTV)
    public void share(View v) {
        // Sharing needs WeChat installed; otherwise only a toast is shown.
        if (WeChatUtils.isWeixinInstalled(this)) {
            WeChatUtils wx = new WeChatUtils(this);
            wx.shareHomePageWXMini();
        } else {
            toast("您未安装微信！");
        }
    }

    private void installApk() {
        // From Android O the app must be allowed to install unknown apps. If it is not, a dialog
        // leads to the setting, and onActivityResult retries on RESULT_OK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canRequest = getPackageManager().canRequestPackageInstalls();
            if (!canRequest) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启应用权限，以允许安装来自此来源的应用");
                builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startInstallPermissionSettingActivity();
                        }
                    }
                });
                builder.show();
                return;
            }
        }
        installApk(this);
    }

    public static void installApk(Context mContext) {
        // Expects the APK at Constant.DEFAULT_SAVE_FILE_PATH plus "gamma.apk" and shows a toast if
        // it is absent.
        File apkFile = new File(Constant.DEFAULT_SAVE_FILE_PATH + "gamma.apk");
        if (!apkFile.exists()) {
            MyApplication.showToast("文件下载失败，请重试!");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Above API 23 the file is shared through the app's FileProvider authority with read
            // permission granted, because file URIs cannot be passed to other apps there. setFlags
            // replaces the flags, so this path does not add FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.ixberia.saler.provider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * 开启设置安装未知来源应用权限界面
     */
    private void startInstallPermissionSettingActivity() {
        // Opens the per-app unknown-sources setting; the result returns under
        // REQUEST_CODE_INSTALL_PERMISSION.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUEST_CODE_INSTALL_PERMISSION);


    }

    private void checkPermission(ClientVersion version) {
        // Stores version first so the progress dialog can read it. With storage permission granted
        // the update dialog appears, and a denial ends the update flow silently.
        this.version = version;
        PermissionHelper.requestStoragePermission(this, new PermissionRequestListener() {
            @Override
            public void onGranted() {
                download(version);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * Fixes each page's pager position: home 0, brand 1, shoppingcar 2, mine 3, mall 4. Positions
     * outside 0 to 4 fall back to home.
     */
    static class KEYS {
        static String HOME = "home";
        static String BRAND = "brand";
        static String SHOPPINGCAR = "shoppingcar";
        static String MINE = "mine";
        static String MALL = "mall";

        static String posOfStringValue(int position) {
            switch (position) {
                case 0:
                    return HOME;
                case 1:
                    return BRAND;
                case 2:
                    return SHOPPINGCAR;
                case 3:
                    return MINE;
                case 4:
                    return MALL;
            }
            return HOME;
        }
    }

    /**
     * Network errors and failures reported to this view are ignored.
     */
    @Override
    public void onNetworkError() {

    }

    @Override
    public void onFail(String errorMessage) {

    }

}
