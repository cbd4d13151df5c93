/*
 * Draws each Product of a caller-owned list as a shopping-cart row, and turns taps, checkbox
 * toggles and typed quantities into calls on one optional Callback. The adapter never edits the
 * list or the products itself. It only reports a position, a checked state, a product id or a
 * number, and the callback's owner must change productList and notify the adapter. With no
 * callback set, every action is ignored.
 */
package com.ixberia.saler.car;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Product;

import java.util.List;

/**
 * 购物车填充器
 */
public class ShoppingCarAdapter extends RecyclerView.Adapter<ShoppingCarAdapter.CarViewHolder> {
    private Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder, so changes made by the owner show up
     * after a notify call.
     */
    private List<Product> productList;
    private LayoutInflater mInflater;
    /**
     * May stay null; each listener checks it before calling.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public ShoppingCarAdapter(Context context, List<Product> productList) {
        this.context = context;
        this.productList = productList;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        return new CarViewHolder(mInflater.inflate(R.layout.recycler_item_shopping_car, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CarViewHolder holder, final int position) {
        // Declared final so the delete listener can read this row's product id.
        final Product product = productList.get(position);
        Glide.with(context).load(product.getImg()).into(holder.productCoverImageView);
        holder.productNameTextView.setText(product.getName());
        holder.amountTextView.setText(product.getAttr());
        holder.priceTextView.setText(product.getPrice());
        // String.valueOf yields text; a bare int given to setText would be taken as a string
        // resource id.
        holder.numberEditText.setText(String.valueOf(product.getNum()));
        // Only status 2 shows as checked; any other value shows unchecked. The recycled row's old
        // listener is dropped first, so it does not fire for the previous product.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(product.getStatus() == 2);
        // Each listener holds the position from this bind. After the owner inserts or removes
        // rows, those rows must be bound again for the reported positions to match the list.
        holder.addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAdd(position);
                }
            }
        });

        holder.removeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSub(position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(position);
                }
            }
        });

        // 选择状态
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Attached after setChecked above, so setting the bound state does not call
                // onRadioButtonChanged; b is the new checked state.
                if (callback != null) {
                    callback.onRadioButtonChanged(b, position);
                }
            }
        });
        // 删除
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Unlike the other actions, delete reports the product id rather than the
                    // position.
                    callback.onDelete(product.getProduct_id());
                }
            }
        });

        // A tap only makes the cursor visible; nothing here hides it again.
        holder.numberEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditText) view).setCursorVisible(true);
            }
        });

        holder.numberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action commits a number. Returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    String numS = holder.numberEditText.getText().toString();
                    if (callback != null){
                        // Empty text becomes 0: for example "" gives 0 and "12" gives 12. Text
                        // that Integer.valueOf cannot parse, such as a number beyond int range,
                        // throws NumberFormatException.
                        callback.onUpdateNum(position, TextUtils.isEmpty(numS) ? 0 : Integer.valueOf(numS));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Inner holder whose view fields are filled by ButterKnife.bind in the constructor.
     */
    class CarViewHolder extends RecyclerView.ViewHolder {
        // 选择商品
        @BindView(R.id.cb_select)
        CheckBox selectCheckBox;
        // 商品图片
        @BindView(R.id.iv_product_cover)
        ImageView productCoverImageView;
        // 商品名字
        @BindView(R.id.tv_product_name)
        TextView productNameTextView;
        // 规格数量
        @BindView(R.id.tv_amount)
        TextView amountTextView;
        // 价格
        @BindView(R.id.tv_price)
        TextView priceTextView;
        // 商品数量
        @BindView(R.id.et_number)
        EditText numberEditText;
        // 添加数量
        @BindView(R.id.iv_add)
        ImageView addImageView;
        // 减少数量
        @BindView(R.id.iv_remove)
        ImageView removeImageView;
        // 删除
        @BindView(R.id.iv_delete)
        ImageView deleteImageView;

        public CarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that owns the list; every call comes from the row listeners set in
     * onBindViewHolder.
     */
    public interface Callback {

        /**
         * 跳转到详情
         *
         * @param position
         */
        void onItemClick(int position);

        /**
         * 选择
         *
         * @param checked
         * @param position
         */
        void onRadioButtonChanged(boolean checked, int position);

        /**
         * 添加
         *
         * @param position
         */
        void onAdd(int position);

        /**
         * 减少
         *
         * @param position
         */
        void onSub(int position);

        /**
         * 删除
         *
         * @param pid
         */
        void onDelete(String pid);

        /**
         * 更新购物车数量
         * @param position
         * @param num
         */
        void onUpdateNum(int position, int num);
    }
}
