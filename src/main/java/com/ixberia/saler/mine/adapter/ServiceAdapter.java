/*
 * Drives a profile-style list. Each ServiceItem's type picks a row kind in getItemViewType,
 * onCreateViewHolder inflates the matching layout into one of four holders, and each holder's
 * onBindViewHolder fills its row from the item. A row shows either a portrait with a nickname and
 * a question button, an icon with a label and option text, the app version, or a logout entry that
 * is visible only while a user is logged in. Portrait holders get the Callback when they are
 * created, so setCallback must run before those rows are built for their clicks to be reported.
 */
package com.ixberia.saler.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.app.device.DeviceUtils;
import com.ixberia.app.utils.StringUtils;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.base.Constant;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;
import com.luliang.shapeutils.DevShapeUtils;

public class ServiceAdapter extends BaseRecyclerViewAdapter<ServiceAdapter.ServiceItem> {

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onItemClick(int position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        // Any view type other than portrait, service or logout, including VIEW_ONLINE_SERVICE (3),
        // falls through to the online-service layout at the end.
        if (VIEW_PORTRAIT == viewType) {
            // Only the portrait holder receives the callback, and it keeps the reference current
            // at creation; a later setCallback does not reach holders already made.
            return new PortraitHolder(LayoutInflater.from(ctx).inflate(R.layout.recycler_item_user_home_portrait, parent, false), callback);
        } else if (VIEW_SERVICE == viewType) {
            return new ServiceHolder(LayoutInflater.from(ctx).inflate(R.layout.recycler_item_user_home_service, parent, false));
        } else if (VIEW_LOGOUT == viewType) {
            return new LogoutViewHolder(LayoutInflater.from(ctx).inflate(R.layout.recycler_item_user_home_logout, parent, false));
        }
        return new OnlineServeHolder(LayoutInflater.from(ctx).inflate(R.layout.recycler_item_online_service, parent, false));
    }

    /**
     * TYPE_PORTRAIT (0) gives VIEW_PORTRAIT, TYPE_ONLINE_SERVICE (7) gives VIEW_ONLINE_SERVICE and
     * TYPE_LOGOUT (8) gives VIEW_LOGOUT; every other type, e.g. TYPE_ORDER (1) or TYPE_BILL (11),
     * falls to VIEW_SERVICE and gets the icon-and-label row.
     */
    @Override
    public int getItemViewType(int position) {
        final ServiceItem item = getItem(position);
        if (item.type == ServiceItem.TYPE_PORTRAIT) {
            return VIEW_PORTRAIT;
        } else if (ServiceItem.TYPE_ONLINE_SERVICE == item.type) {
            return VIEW_ONLINE_SERVICE;
        } else if (ServiceItem.TYPE_LOGOUT == item.type) {
            return VIEW_LOGOUT;
        }
        return VIEW_SERVICE;
    }

    /**
     * One list row; the two constructors differ only in whether the row carries an icon resource
     * or a portrait, and the unused one is set to 0 or null.
     */
    public static class ServiceItem {

        public static final int TYPE_PORTRAIT = 0;
        public static final int TYPE_ORDER = 1;
        public static final int TYPE_COUPON = 2;
        public static final int TYPE_ADDRESS = 3;
        public static final int TYPE_WATER_TICKET = 4;
        public static final int TYPE_FEEDBACK = 5;
        public static final int TYPE_SERVICE_PHONE = 6;
        public static final int TYPE_ONLINE_SERVICE = 7;
        public static final int TYPE_LOGOUT = 8;
        public static final int TYPE_EXCHANGE_CODE = 9;
        public static final int TYPE_INVITE = 10;
        public static final int TYPE_BILL = 11;

        // 0 ==> portrait， 1 ==> order， 2 ==> coupon
        public int type;

        //用户头像
        public String portrait;

        // 服务项显示的icon
        public int icon;

        // 显示的描述文字
        public String description;

        // 选项
        public String optionStr;

        public ServiceItem(int type, int icon, String description, String optionStr) {
            this.type = type;
            this.portrait = null;
            this.icon = icon;
            this.description = description;
            this.optionStr = optionStr;
        }

        public ServiceItem(int type, String portrait, String description, String optionStr) {
            this.type = type;
            this.portrait = portrait;
            this.icon = 0;
            this.description = description;
            this.optionStr = optionStr;
        }

    }

    /**
     * Header row: the item's description becomes the nickname and its portrait a round image.
     */
    public static class PortraitHolder extends BaseViewHolder<ServiceItem> {
        @BindView(R.id.imgPortrait)
        protected ImageView imgPortrait;
        @BindView(R.id.tvNickName)
        protected TextView tvNickName;
        @BindView(R.id.questionTV)
        protected TextView questionTV;

        private Callback callback;

        public PortraitHolder(View itemView, Callback callback) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.callback = callback;
        }

        @Override
        public void onBindViewHolder(int position, ServiceItem serviceItem) {
            tvNickName.setText(serviceItem.description);

            // Glide crops the portrait to a circle and shows the default portrait drawable while
            // loading and when the load fails.
            Glide.with(imgPortrait)
                    .load(serviceItem.portrait)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_portrait)
                            .error(R.drawable.default_portrait)
                            .circleCrop())
                    .into(imgPortrait);

            // Gives the question button an outline in #75BAE7 with radius 18 through the shape
            // library.
            DevShapeUtils.shape(0).line(1, "#75BAE7").radius(18.0F).into(questionTV);

            // With no portrait the question button is hidden; otherwise its click reports the
            // position passed to this bind, not one read at click time.
            if (StringUtils.isEmpty(serviceItem.portrait)) {
                questionTV.setVisibility(View.GONE);
            } else {
                questionTV.setVisibility(View.VISIBLE);
                questionTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onItemClick(position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Icon-and-label row, used for every item type not mapped to another view type.
     */
    public static class ServiceHolder extends BaseViewHolder<ServiceItem> {
        @BindView(R.id.imgLeft)
        protected ImageView imgLeft;
        @BindView(R.id.tvItemName)
        protected TextView tvItemName;
        @BindView(R.id.imgRight)
        protected ImageView imgRight;
        @BindView(R.id.tvOption)
        protected TextView tvOption;
        @BindView(R.id.marginView)
        protected View marginView;

        public ServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int position, ServiceItem serviceItem) {
            imgLeft.setImageResource(serviceItem.icon);
            tvItemName.setText(serviceItem.description);
            tvOption.setText(serviceItem.optionStr);
            // Only exchange-code (9) and feedback (5) rows show the spacer; all others hide it,
            // which also resets a recycled holder that had shown it.
            if (serviceItem.type == ServiceItem.TYPE_EXCHANGE_CODE || serviceItem.type == ServiceItem.TYPE_FEEDBACK) {
                marginView.setVisibility(View.VISIBLE);
            } else {
                marginView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores the item and shows the app version name, read from the application instance, after a
     * fixed label.
     */
    public static class OnlineServeHolder extends BaseViewHolder<ServiceItem> {
        @BindView(R.id.versionTV)
        protected TextView versionTV;

        public OnlineServeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int position, ServiceItem serviceItem) {
            versionTV.setText("当前版本：" + DeviceUtils.getVersionName(MyApplication.getInstance()));
        }
    }

    /**
     * Has no bound views; the whole row is shown when Constant.logined() is true and hidden
     * otherwise, checked again on each bind.
     */
    public static class LogoutViewHolder extends BaseViewHolder<ServiceItem> {

        public LogoutViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position, ServiceItem serviceItem) {
            itemView.setVisibility(Constant.logined() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * View-type ids returned by getItemViewType, separate from ServiceItem type codes:
     * TYPE_PORTRAIT is 0 while VIEW_PORTRAIT is 1.
     */
    public static final int VIEW_PORTRAIT = 1;
    public static final int VIEW_SERVICE = 2;
    public static final int VIEW_ONLINE_SERVICE = 3;
    public static final int VIEW_LOGOUT = 4;
}
