/*
 * Shows one brand's page: a banner, a column of images, a promotional video with a cover and play
 * button, and a two-column product grid. The brand id, name and code come from the launching
 * intent. The id, together with the stored province, city and county, goes to the presenter, which
 * answers through showBrand. Adding a product disables the tapped button until onAddSuccess or
 * onAddFail() enables it again, and tapping a product opens ProductActivity. Video state is
 * tracked in hasPaused, which the touch handler and onPlay share.
 */
package com.ixberia.saler.brand;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.app.view.BaseActivity;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Brand;
import com.ixberia.saler.base.bean.BrandProduct;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.home.GridAdapter;
import com.ixberia.saler.home.product.ProductActivity;
import com.ixberia.saler.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This path matches the one BrandListAdapter builds when a brand image is tapped.
 */
@Route(path = "/home/brand/details")
public class BrandActivity extends BaseActivity implements BrandContract.View {
    @BindView(R.id.tv_title)
    TextView titleTextView;
    @BindView(R.id.iv_banner)
    ImageView bannerImageView;
    @BindView(R.id.vv_video)
    VideoView videoView;
    @BindView(R.id.iv_video)
    ImageView videoImageView;
    @BindView(R.id.iv_play_video)
    ImageView playVideoImageView;
    @BindView(R.id.pb_loading)
    ProgressBar loadingProgressBar;
    @BindView(R.id.recycler_product)
    RecyclerView productRecyclerView;
    @BindView(R.id.layout_image)
    LinearLayout imageLayout;
    private MediaController controller;

    /**
     * Shared with gridAdapter by reference. showBrand refills this same list and then notifies the
     * adapter, rather than creating a new list.
     */
    private List<Product> productList = new ArrayList<>();
    private GridAdapter gridAdapter;
    private String brandId;
    /**
     * Only the most recently tapped add button is kept, and the add result callbacks re-enable
     * that one.
     */
    private View lastActionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brand);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public BasePresenter initPresenter() {
        return new BrandPresenter(this, this);
    }

    private void initView() {
        Intent intent = getIntent();
        // getStringExtra returns null for any extra the intent lacks.
        brandId = intent.getStringExtra("brand_id");
        String brandName = intent.getStringExtra("brand_name");
        titleTextView.setText(brandName);
        String brandCode = intent.getStringExtra("brand_code");

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        productRecyclerView.setLayoutManager(layoutManager);
        gridAdapter = new GridAdapter(this, brandCode, productList);
        gridAdapter.setCallback(new GridAdapter.Callback() {
            @Override
            public void onAdd(ImageView image, View actionView, String productId) {
                // With no presenter, the tap does nothing and the button stays enabled. Otherwise
                // one unit is requested with the stored session id, and the button is disabled so
                // that repeat taps wait for the result.
                if (mPresenter != null) {
                    ((BrandPresenter) mPresenter).addToCar(SPUtil.getString(BrandActivity.this, "session_id"), productId, 1);
                    actionView.setEnabled(false);
                    lastActionView = actionView;
                }
            }

            @Override
            public void onItemClick(Product product) {
                Intent intent = new Intent(BrandActivity.this, ProductActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);
            }
        });
        productRecyclerView.setAdapter(gridAdapter);

        initBanner();

        // The controller is attached but hidden, so playback is toggled by touching the video
        // instead.
        controller = new MediaController(this);
        videoView.setMediaController(controller);
        controller.setVisibility(View.GONE);
        controller.setMediaPlayer(videoView);

        // When playback ends, the video view is hidden and the cover and play button return, so
        // onPlay can start the video again.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.setVisibility(View.GONE);
                videoImageView.setVisibility(View.VISIBLE);
                playVideoImageView.setVisibility(View.VISIBLE);
            }
        });

        // Each touch flips between pause and play and records the new state in hasPaused, which
        // onPlay reads. Returning false leaves the event unconsumed.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playVideoImageView.setVisibility(View.VISIBLE);
                    hasPaused = true;
                } else {
                    playVideoImageView.setVisibility(View.GONE);
                    videoView.start();
                    hasPaused = false;
                }
                return false;
            }
        });

        // The request takes its arguments from the same map the contract exposes through
        // getBrandDetailParams.
        if (mPresenter != null) {
            Map<String, String> params = getBrandDetailParams();
            ((BrandPresenter)mPresenter).loadBrandInfo(params.get("brand_id"), params.get("province"),
                    params.get("city"), params.get("county"));
        }
    }

    private void initBanner() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses without changing hasPaused or showing the play button.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * True after a touch has paused the video. onPlay then skips the loading spinner, which is
     * otherwise shown until onPrepared hides it.
     */
    private boolean hasPaused;

    /**
     * The prepared listener is set after start(). When preparation finishes, it hides the cover
     * image, and it also hides the spinner unless playback resumed from a pause.
     */
    @OnClick(R.id.iv_play_video)
    public void onPlay(View view) {
        playVideoImageView.setVisibility(View.GONE);
        if (!hasPaused) {
            loadingProgressBar.setVisibility(View.VISIBLE);
        }
        videoView.setVisibility(View.VISIBLE);
        videoView.requestFocus();
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoImageView.setVisibility(View.GONE);
                if (!hasPaused) {
                    loadingProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    public Map<String, String> getBrandDetailParams() {
        Map<String, String> params = new HashMap<>();
        params.put("brand_id", brandId);
        params.put("province", SPUtil.getString(this, "province"));
        params.put("city", SPUtil.getString(this, "city"));
        params.put("county", SPUtil.getString(this, "county"));
        return params;
    }

    @Override
    public void showBrand(BrandProduct brandProduct) {
        // The banner, images and video are set only when the brand info carries a config.
        Brand.ConfigBean configBean = brandProduct.getBrandInfo().getConfig();
        if (configBean != null) {
            Glide.with(this).load(configBean.getBrand_banner_img()).into(bannerImageView);
            initImageLayout(configBean.getBrand_img_list());
            videoView.setVideoURI(Uri.parse(configBean.getBrand_video_url()));
            Glide.with(this).load(configBean.getBrand_video_img())
                    .apply(RequestOptions.errorOf(R.drawable.place_holder)
                    .placeholder(R.drawable.place_holder)).into(videoImageView);
        }

        List<Product> products = brandProduct.getProductList();
        // A null or empty product list leaves the grid showing what it had.
        if (products != null && products.size() > 0) {
            productList.clear();
            productList.addAll(products);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one full-width image per URL after any images already added; a null or empty list
     * adds nothing. With FIT_XY and adjusted bounds, each image fills the width and takes a height
     * that keeps its aspect ratio.
     */
    private void initImageLayout(List<String> images) {
        if (images == null || images.size() == 0) {
            return;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            Glide.with(this).load(images.get(i))
                    .apply(RequestOptions.errorOf(R.drawable.place_holder)
                    .placeholder(R.drawable.place_holder))
                    .into(imageView);
            imageLayout.addView(imageView, layoutParams);
        }
    }

    @Override
    public void onAddSuccess() {
        Toast.makeText(this, R.string.add_success, Toast.LENGTH_SHORT).show();
        if (lastActionView != null) {
            lastActionView.setEnabled(true);
        }
    }

    @Override
    public void onAddFail(String error) {
        toast(error);
    }

    /**
     * Re-enables the last add button. The variant that takes a message shows that message as a
     * toast instead.
     */
    @Override
    public void onAddFail() {
        if (lastActionView != null) {
            lastActionView.setEnabled(true);
        }
    }

    @Override
    public Context getAppContext() {
        return null;
    }

    @Override
    public void onNetworkError() {

    }
}
