/*
 * RecyclerView adapter that shows a list of products as grid cells and reports taps to a Callback.
 * Each cell gets a rounded-top cover image loaded by Glide, name, attribute text and formatted
 * price, plus a struck-through original price when it is higher than the current price. An
 * optional brand code, fixed for the adapter's lifetime, picks the cart button background and the
 * name color for every cell. Clicks on the cart area and on the whole cell are forwarded to the
 * callback only if one has been set.
 */
package com.ixberia.saler.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.app.utils.ScreenUtils;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.utils.RoundedCornersTransformation;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridProductViewHolder> {

    private List<Product> dataList;

    private Context context;
    private Callback callback;

    /**
     * Null or empty means no theme is applied and the cart area and name keep whatever the item
     * layout gives them.
     */
    private String brandCode;

    class GridProductViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.tvSrcPrice)
        TextView tvSrcPrice;

        public GridProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This constructor leaves brandCode null, so cells are not themed.
     */
    public GridAdapter(Context context, List<Product> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public GridAdapter(Context context, String brandCode, List<Product> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.brandCode = brandCode;
    }

    /**
     * May be set or replaced at any time; the click listeners read this field when clicked, not
     * when bound.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public GridProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recycler_item_product, viewGroup, false);
        return new GridProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridProductViewHolder viewHolder, int i) {
        // The list is read live, so whoever owns it must notify the adapter after changing it.
        Product product = dataList.get(i);
        ImageView coverImageView = viewHolder.productCoverImageView;

        // Example: brandCode "baisuishan" gives a purple cart background and purple name; any
        // unlisted code falls to the default, which matches the "recommend" case.
        if (!TextUtils.isEmpty(brandCode)) {
            switch (brandCode) {
                case "recommend":
                    viewHolder.putToCarLayout.setBackgroundResource(R.drawable.shape_car_blue_background);
                    viewHolder.productNameTextView.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                case "jingtian":
                    viewHolder.putToCarLayout.setBackgroundResource(R.drawable.shape_car_blue_background);
                    viewHolder.productNameTextView.setTextColor(context.getResources().getColor(R.color.label_selected_color));
                    break;
                case "baisuishan":
                    viewHolder.putToCarLayout.setBackgroundResource(R.drawable.shape_car_purple_background);
                    viewHolder.productNameTextView.setTextColor(context.getResources().getColor(R.color.color_purple));
                    break;
                case "benlaiwang":
                    viewHolder.putToCarLayout.setBackgroundResource(R.drawable.shape_car_black_background);
                    viewHolder.productNameTextView.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                default:
                    viewHolder.putToCarLayout.setBackgroundResource(R.drawable.shape_car_blue_background);
                    viewHolder.productNameTextView.setTextColor(context.getResources().getColor(R.color.black));
                    break;
            }
        }

        // Rounds only the top corners, with a radius of 6 dp turned into pixels for this screen
        // and no margin.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                context,
                ScreenUtils.dp2Px(context, 6),
                0,
                RoundedCornersTransformation.CornerType.TOP);
        RequestOptions options = RequestOptions.bitmapTransform(transformation);

        // Error and placeholder drawables are the same, so a failed load looks like one still in
        // progress.
        Glide.with(context)
                .load(product.getA_img())
                .apply(RequestOptions
                        .errorOf(R.drawable.place_holder)
                        .fitCenter()
                        .placeholder(R.drawable.place_holder)
                        .apply(options))
                .into(coverImageView);
        viewHolder.productNameTextView.setText(product.getName());
        viewHolder.amountTextView.setText(product.getAttr());
        viewHolder.priceTextView.setText(String.format(context.getString(R.string.money_format), product.getPrice()));
        // A new listener is set on every bind, so a recycled holder always reports the product at
        // its current position.
        viewHolder.putToCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The cover view is passed along with the clicked view, so the receiver has
                    // both the image and the tapped button of this cell.
                    callback.onAdd(coverImageView, v, product.getId());
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(product);
                }
            }
        });

        // The price string is parsed as a double, so a non-numeric price throws here; with a
        // source price of 12.5 and price "9.9" the original price is shown struck through, while
        // 9.9 and "9.9" hide it.
        if (product.getSrc_price() > Double.parseDouble(product.getPrice())) {
            viewHolder.tvSrcPrice.setVisibility(View.VISIBLE);
            viewHolder.tvSrcPrice.setText(String.format(context.getString(R.string.coast), String.valueOf(product.getSrc_price())));
            // OR-ing keeps the paint's other flags and only adds strike-through.
            viewHolder.tvSrcPrice.getPaint().setFlags(viewHolder.tvSrcPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.tvSrcPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or the RecyclerView fails as soon as it asks for the count.
        return dataList.size();
    }

    public interface Callback {
        void onAdd(ImageView coverView, View view, String productId);
        void onItemClick(Product product);
    }
}
