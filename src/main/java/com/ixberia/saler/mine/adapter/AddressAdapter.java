/*
 * Feeds a list of consignee addresses into a recycler. The last position uses an add-address
 * layout and every other position uses a full address row. Address rows fill their text views from
 * the consignee. Taps on the row and on delete go, with the row's position and item, to the
 * OnInteractionListener given to the constructor. The info icon opens the address editor directly.
 */
package com.ixberia.saler.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;


public class AddressAdapter extends BaseRecyclerViewAdapter<Consignee> {
    private final int VIEW_ADDRESS = 0;
    private final int VIEW_ADD_ADDRESS = 1;
    /**
     * May be null; both click handlers check it before calling it.
     */
    private OnInteractionListener mOnInteractionListener;

    public AddressAdapter(OnInteractionListener onInteractionListener) {
        mOnInteractionListener = onInteractionListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position: with three items, positions 0 and 1 are address rows
        // and position 2 gets the add-address layout, whatever that item holds.
        if (position == data.size() - 1) {
            return VIEW_ADD_ADDRESS;
        }
        return VIEW_ADDRESS;
    }

    @Override
    public BaseRecyclerViewAdapter.BaseViewHolder<Consignee> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ADD_ADDRESS) {
            return new AddressAdapter.AddAddressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_item_add_address, parent, false));
        }
        return new AddressAdapter.AddressViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_address, parent, false));
    }

    /**
     * Static and with an empty bind, so it shows only its layout and ignores the item at its
     * position.
     */
    public static class AddAddressViewHolder extends BaseViewHolder<Consignee> {

        public AddAddressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(int position, Consignee item) {

        }
    }

    /**
     * Not static, because its click handlers read the adapter's mOnInteractionListener.
     */
    public class AddressViewHolder extends BaseViewHolder<Consignee> {
        @BindView(R.id.tvConsignee)
        protected TextView tvConsignee;
        @BindView(R.id.tvAddress)
        protected TextView tvAddress;
        @BindView(R.id.tvTag)
        protected TextView tvTag;
        @BindView(R.id.tvPhoneNumber)
        protected TextView tvPhoneNumber;

        public AddressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(int position, Consignee item) {
            tvConsignee.setText(item.getConsignee());
            // Joins address, name and detail with no separator; for example, parts "A", "B" and
            // "C" show as "ABC".
            tvAddress.setText(item.getAddress() + item.getName() + item.getDetail());
            tvTag.setText(item.getTags());
            tvPhoneNumber.setText(item.getPhone());
        }

        @OnClick(R.id.imgInfo)
        public void onInfo(View v) {
            // Opens the edit screen in edit mode with the bound consignee.
            ARouter.getInstance()
                    .build("/mine/address/edit")
                    .withSerializable("address", item)
                    .withBoolean("isEdit", true)
                    .navigation();
        }

        @OnClick(R.id.tvDelete)
        public void onDelete(View v) {
            // Passes the holder's current position and item, so the listener knows which address
            // to remove.
            if (mOnInteractionListener != null) {
                mOnInteractionListener.onDeleteAddressClick(position, item);
            }
        }

        @OnClick(R.id.rlAddress)
        public void onAddressClick(View v) {
            if (mOnInteractionListener == null) {
                return;
            }
            mOnInteractionListener.onAddressClick(position, item);
        }
    }

    public interface OnInteractionListener {
        /**
         * 点击地址
         */
        void onAddressClick(int position, Consignee address);

        /**
         * 删除地址
         */
        void onDeleteAddressClick(int position, Consignee address);
    }
}
