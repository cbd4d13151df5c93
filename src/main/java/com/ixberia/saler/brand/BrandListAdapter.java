/*
 * Shows one banner image per brand in a RecyclerView and opens the brand detail page when an image
 * is tapped. Each bind loads the brand's list banner through Glide. It then routes taps through
 * ARouter with the brand's id, code and name, using an area navigation callback.
 */
package com.ixberia.saler.brand;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Brand;
import com.ixberia.saler.interceptor.AddressInterceptor;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandViewHolder> {
    private Context context;
    /**
     * Held by reference, and its size is the item count, so callers must notify the adapter after
     * changing it.
     */
    private List<Brand> brandList;

    public BrandListAdapter(Context context, List<Brand> brandList) {
        this.context = context;
        this.brandList = brandList;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new BrandViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_item_brand, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder brandViewHolder, int i) {
        final Brand brand = brandList.get(i);
        Brand.ConfigBean configBean = brand.getConfig();
        // With no config, nothing is loaded, and a recycled holder's image is cleared.
        if (configBean != null) {
            // noTransformation keeps Glide from cropping or reshaping the banner. A failed load
            // shows load_failed, and place_holder shows while loading.
            RequestOptions options = RequestOptions.noTransformation();
            Glide.with(context).load(configBean.getList_banner_img())
                    .apply(RequestOptions.errorOf(R.drawable.load_failed).apply(options).placeholder(R.drawable.place_holder)).into(brandViewHolder.brandImageView);
        } else {
            Glide.with(context).clear(brandViewHolder.brandImageView);
        }
        // A new listener is set on every bind so that it captures this position's brand, replacing
        // the one a recycled holder still carries.
        brandViewHolder.brandImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path matches BrandActivity's route, and the extras are the ones it reads.
                // The callback casts context to Activity, so the adapter must be created with an
                // Activity.
                ARouter.getInstance().build("/home/brand/details")
                        .withString("brand_id", brand.getId())
                        .withString("brand_code", brand.getCode())
                        .withString("brand_name", brand.getName())
                        .navigation(context, new AddressInterceptor.AreaNavigationCallback((Activity) context));
            }
        });
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_brand)
        ImageView brandImageView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
