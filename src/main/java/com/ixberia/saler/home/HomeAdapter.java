/*
 * Home page RecyclerView adapter with two kinds of rows: a recommend row and brand rows. Each row
 * contains a nested two-column grid backed by a fresh GridAdapter. getItemViewType decides per
 * entry whether onCreateViewHolder inflates the recommend layout or the brand layout, and
 * onBindViewHolder fills it to match. Add-to-cart and item taps from any nested grid pass through
 * this adapter to one shared Callback. Rows with no products clear their nested adapter, so
 * recycled holders show nothing stale.
 */
package com.ixberia.saler.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Brand;
import com.ixberia.saler.base.bean.BrandProduct;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.interceptor.AddressInterceptor;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BrandProduct> brandProductList;
    private Context mContext;
    private Callback callback;

    private RequestOptions options;

    /**
     * Only its nested product list is filled by this adapter; the other bound views are left as
     * the layout defines them.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_product_parent)
        ConstraintLayout productParentLayout;
        @BindView(R.id.iv_product_cover)
        ImageView productCoverImageView;
        @BindView(R.id.tv_product_name)
        TextView productNameTextView;
        @BindView(R.id.tv_amount)
        TextView amountTextView;
        @BindView(R.id.tv_price)
        TextView priceTextView;
        @BindView(R.id.layout_put_to_car)
        RelativeLayout putToCarLayout;
        @BindView(R.id.rv_product)
        RecyclerView productRecyclerView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Brand rows show a banner image that opens the brand details page above the brand's product
     * grid.
     */
    class BrandProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_brand)
        ImageView brandImageView;
        @BindView(R.id.rv_product)
        RecyclerView productRecyclerView;

        public BrandProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public HomeAdapter(Context context, List<BrandProduct> dataList) {
        this.mContext = context;
        this.brandProductList = dataList;
        options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;

        // Type 0 comes from a recommend entry in getItemViewType; every other value gets the brand
        // layout.
        if (i == 0) {
            viewHolder = new RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_recommend, viewGroup, false));
        } else {
            viewHolder = new BrandProductViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_brand_product, viewGroup, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BrandProduct brandProduct = brandProductList.get(i);
        if (viewHolder instanceof RecommendViewHolder) {
            RecommendViewHolder recommendViewHolder = (RecommendViewHolder) viewHolder;

            List<Product> productList = brandProduct.getProductList();
            // With no products the recommend row shows no grid, even on a recycled holder.
            if (productList != null && productList.size() > 0) {
                RecyclerView productRecyclerView = recommendViewHolder.productRecyclerView;
                // A new layout manager and GridAdapter are made on every bind, so a recycled row
                // never keeps a previous row's grid.
                productRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                // The "recommend" code gives nested cells the blue cart background and black
                // names.
                GridAdapter adapter = new GridAdapter(mContext, "recommend", productList);
                adapter.setCallback(new GridAdapter.Callback() {
                    @Override
                    public void onAdd(ImageView imageView, View view, String productId) {
                        if (callback != null) {
                            // The tapped cart view is disabled before forwarding, and nothing in
                            // this adapter enables it again; without a callback the tap is ignored
                            // and the view stays enabled.
                            view.setEnabled(false);
                            callback.onAdd(imageView, view, productId);
                        }
                    }

                    @Override
                    public void onItemClick(Product product) {
                        if (callback != null) {
                            callback.onItemClick(product);
                        }
                    }
                });
                productRecyclerView.setAdapter(adapter);
            } else {
                recommendViewHolder.productRecyclerView.setAdapter(null);
            }
        } else {
            List<Product> productList = brandProduct.getProductList();

            // Empty brand rows show no banner, click handler or grid, even on a recycled holder.
            if (productList == null || productList.size() == 0) {
                BrandProductViewHolder emptyHolder = (BrandProductViewHolder) viewHolder;
                Glide.with(mContext).clear(emptyHolder.brandImageView);
                emptyHolder.brandImageView.setOnClickListener(null);
                emptyHolder.productRecyclerView.setAdapter(null);
                return;
            }

            // A row with products is expected to carry brand info, since its config, id, code and
            // name are read without a null check.
            Brand brand = brandProduct.getBrandInfo();
            BrandProductViewHolder brandProductViewHolder = (BrandProductViewHolder) viewHolder;

            Brand.ConfigBean configBean = brand.getConfig();

            if (configBean != null) {
                // No transformation is applied, so the banner is only fit-centered, unlike the
                // rounded grid covers.
                RequestOptions options = RequestOptions.noTransformation();
                Glide.with(mContext)
                        .load(configBean.getIndex_banner_img())
                        .apply(RequestOptions.errorOf(R.drawable.place_holder).fitCenter().apply(options).placeholder(R.drawable.place_holder))
                        .into(brandProductViewHolder.brandImageView);
            }

            brandProductViewHolder.brandImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the brand details route with the brand's id, code and name; mContext
                    // is cast to Activity for the navigation callback, so this adapter needs an
                    // Activity context.
                    ARouter.getInstance().build("/home/brand/details")
                            .withString("brand_id", brand.getId())
                            .withString("brand_code", brand.getCode())
                            .withString("brand_name", brand.getName())
                            .navigation(mContext, new AddressInterceptor.AreaNavigationCallback((Activity) mContext));
                }
            });
            RecyclerView productRecyclerView = brandProductViewHolder.productRecyclerView;
            productRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            // The brand's code picks the cart background and name color in the nested grid, and
            // unknown codes get the default theme.
            GridAdapter adapter = new GridAdapter(mContext, brand.getCode(), productList);
            adapter.setCallback(new GridAdapter.Callback() {
                @Override
                public void onAdd(ImageView imageView, View view, String productId) {
                    if (callback != null) {
                        // Same as in the recommend grid: the cart view stays disabled after
                        // forwarding unless the receiver enables it again.
                        view.setEnabled(false);
                        callback.onAdd(imageView, view, productId);
                    }
                }

                @Override
                public void onItemClick(Product product) {
                    if (callback != null) {
                        callback.onItemClick(product);
                    }
                }
            });
            productRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder, which treats 0 as recommend and anything else as a
        // brand row.
        return brandProductList.get(position).isRecommend() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return brandProductList.size();
    }

    public interface Callback {
        void onAdd(View view, String productId);
        void onAdd(ImageView imageView, View view, String productId);
        void onItemClick(Product product);
    }

    /**
     * One callback serves all nested grids, including those already bound, because their listeners
     * read this field when tapped.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
