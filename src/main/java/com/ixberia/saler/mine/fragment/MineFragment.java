/*
 * Builds the account screen as a fixed list of service rows whose first row shows the stored phone
 * and avatar or a not-logged-in text. Other methods reach rows by position, so the order set in
 * initItems matters. User info is fetched on resume until one load succeeds. A LiveEventBus LOGOUT
 * event resets the user row and that loaded flag, so a later logged-in resume fetches again. Row
 * taps route by row type, mostly to account pages, while a separate online service view opens a
 * chat keyed by the stored member id or a random guest token.
 */
package com.ixberia.saler.mine.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.mvp.BaseFragment;
import com.ixberia.app.utils.StringUtils;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.base.Constant;
import com.ixberia.saler.base.bean.User;
import com.ixberia.saler.base.bean.UserInfo;
import com.ixberia.saler.base.dialog.ServiceTelDialog;
import com.ixberia.saler.base.widget.BaseRecyclerViewAdapter;
import com.ixberia.saler.interceptor.LoginInterceptor;
import com.ixberia.saler.mine.activity.AddressListActivity;
import com.ixberia.saler.mine.adapter.ServiceAdapter;
import com.ixberia.saler.mine.adapter.ServiceAdapter.ServiceItem;
import com.ixberia.saler.mine.contract.MineContract;
import com.ixberia.saler.mine.presenter.MinePresenter;
import com.ixberia.saler.utils.SPUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MineFragment extends BaseFragment<MineContract.View, MinePresenter> implements
        BaseRecyclerViewAdapter.OnItemClickListener, MineContract.View {
    @BindView(R.id.mXRecyclerView)
    protected XRecyclerView mXRecyclerView;

    @BindView(R.id.llOnlineService)
    protected LinearLayout llOnlineService;
    /**
     * Request code for the login route; onActivityResult refetches user info only for this code
     * together with RESULT_OK.
     */
    private final int REQUEST_LOGIN = 128;

    private ServiceAdapter mServiceAdapter;
    /**
     * Set from the presenter's answer check; while true, the question list entry shows a toast
     * instead of navigating.
     */
    private boolean checkAnswer = false;

    public MineFragment() {
        // Required empty public constructor
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        initView();
        initItems();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The answer check runs on every resume while logged in, so checkAnswer follows the latest
        // state.
        if (Constant.logined()) {
            mPresenter.checkMemberIsAnswered();
        }
        // User info is fetched only until one load succeeds; once loadUserInfo is true, a resume
        // instead resets the user row if the login has gone.
        if (!loadUserInfo) {
            if (Constant.logined()) {
                mPresenter.getUserInfo();
            }
        } else {
            if (!Constant.logined() && mServiceAdapter != null && mServiceAdapter.getItemCount() > 0) {
                ServiceAdapter.ServiceItem serviceItem = mServiceAdapter.getItem(0);
                serviceItem.description = getString(R.string.not_login);
                serviceItem.portrait = "";
                mServiceAdapter.notifyDataSetChanged();
            }
        }

        if (Constant.logined() && mServiceAdapter != null && mServiceAdapter.getItemCount() > 0) {
            // Index 2 is the coupon row in the order initItems adds rows; its text and icon are
            // set to the coupon values again on each resume while logged in.
            ServiceAdapter.ServiceItem serviceItem = mServiceAdapter.getItem(2);
            serviceItem.description = getString(R.string.my_discount_coupon);
            serviceItem.icon = R.drawable.ic_coupon;
            mServiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && Activity.RESULT_OK == resultCode) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    protected void loadData() {
        // The observer is tied to this fragment's lifecycle, so it stops getting events once the
        // fragment is destroyed. Any posted value resets the user row, whatever the Boolean says,
        // and clearing loadUserInfo lets the next logged-in resume fetch user info again.
        LiveEventBus
                .get("LOGOUT", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean logout) {
                        // 收到登出的消息事件
                        if (mServiceAdapter != null) {
                            loadUserInfo = false;
                            ServiceAdapter.ServiceItem serviceItem = mServiceAdapter.getItem(0);
                            serviceItem.portrait = "";
                            serviceItem.description = getString(R.string.not_login);
                            mServiceAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public MineContract.View createView() {
        return this;
    }

    @Override
    public void onItemClick(int position) {
        // Rows are handled by type, not by position; a type with no case, such as the online
        // service row, does nothing.
        ServiceAdapter.ServiceItem serviceItem = mServiceAdapter.getItem(position);
        switch (serviceItem.type) {
            case ServiceItem.TYPE_PORTRAIT:
                // The login screen opens only when there is no stored user with a non-empty
                // session id; its result comes back to onActivityResult under REQUEST_LOGIN.
                if (!login()) {
                    ARouter.getInstance().build("/mine/login").navigation(getActivity(), REQUEST_LOGIN);
                }
                break;
            case ServiceItem.TYPE_ADDRESS:
                // Account routes pass LoginInterceptor's navigation callback together with the
                // activity.
                ARouter.getInstance().build("/mine/address").withInt("type", AddressListActivity.TYPE_LIST).navigation(getActivity(), new LoginInterceptor.LoginNavigationCallback(getActivity()));
                break;
            case ServiceItem.TYPE_WATER_TICKET:
                ARouter.getInstance().build("/mine/tickets").navigation(getActivity(), new LoginInterceptor.LoginNavigationCallback(getActivity()));
                break;
            case ServiceItem.TYPE_FEEDBACK:
                // Feedback navigates with no activity and no callback, unlike the account routes.
                ARouter.getInstance().build("/mine/feedback").navigation();
                break;
            case ServiceItem.TYPE_SERVICE_PHONE:
                new ServiceTelDialog(getContext()).show();
                break;
            case ServiceItem.TYPE_ORDER:
                ARouter.getInstance().build("/mine/orders").navigation(getActivity(), new LoginInterceptor.LoginNavigationCallback(getActivity()));
                break;
            case ServiceItem.TYPE_COUPON:
                ARouter.getInstance().build("/mine/coupon").navigation(getActivity(), new LoginInterceptor.LoginNavigationCallback(getActivity()));
                break;
            case ServiceItem.TYPE_LOGOUT:
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.confirm_logout)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The user row is reset at once, before the presenter's logout
                                // reports back; onLogoutSuccess later posts the LOGOUT event, and
                                // its observer resets the row again.
                                ServiceAdapter.ServiceItem serviceItem = mServiceAdapter.getItem(0);
                                serviceItem.portrait = "";
                                serviceItem.description = getString(R.string.not_login);
                                mServiceAdapter.notifyDataSetChanged();

                                if (mPresenter != null) {
                                    mPresenter.logout();
                                }
                                // Clearing the stored user does not wait for the presenter's
                                // logout, and it runs even when there is no presenter.
                                SPUtil.clearUser(getContext());
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;
            case ServiceItem.TYPE_EXCHANGE_CODE:
                ARouter.getInstance().build("/mine/exchange/code").navigation(getActivity(), new LoginInterceptor.LoginNavigationCallback(getActivity()));
                break;
            case ServiceItem.TYPE_INVITE:
                ARouter.getInstance().build("/mine/invite").navigation(getActivity(), new LoginInterceptor.LoginNavigationCallback(getActivity()));
                break;
            case ServiceItem.TYPE_BILL:
                ARouter.getInstance().build("/mine/bill").navigation(getActivity(), new LoginInterceptor.LoginNavigationCallback(getActivity()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetUserInfo(UserInfo userInfo) {
        // A null result changes nothing and leaves loadUserInfo as it was.
        if (userInfo == null)
            return;
        loadUserInfo = true;
        ServiceAdapter.ServiceItem serviceItem = mServiceAdapter.getItem(0);
        serviceItem.description = userInfo.getPhone();
        serviceItem.portrait = userInfo.getAvatar();
        mServiceAdapter.notifyDataSetChanged();

        // The phone and avatar are saved under the keys initItems reads, so a re-created fragment
        // shows them before any new fetch.
        SPUtil.putString(getContext(), "portrait", userInfo.getAvatar());
        SPUtil.putString(getContext(), "user_phone", userInfo.getPhone());
    }

    @Override
    public void onGetUserInfoFailed(String code) {
        // The argument is shown as toast text; an empty value shows nothing.
        if (!StringUtils.isEmpty(code))
            MyApplication.showToast(code);
    }

    @Override
    public void onLogoutSuccess(String msg) {
        // 发消息通知事件
        LiveEventBus
                .get("LOGOUT")
                .post(true);
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkMemberIsAnswered(boolean exist) {
        this.checkAnswer = exist;
    }

    private void initView() {
        mServiceAdapter = new ServiceAdapter();
        mServiceAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setAdapter(mServiceAdapter);
        // Pull-to-refresh and load-more are both off; the rows come only from initItems.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        // This adapter callback, separate from onItemClick, opens the question list unless the
        // answer check says the user has already taken part today, in which case a toast asks them
        // to come back tomorrow.
        mServiceAdapter.setCallback(new ServiceAdapter.Callback() {
            @Override
            public void onItemClick(int position) {
                if (checkAnswer) {
                    toast("您今天已参加答题，请明天再来");
                    return;
                }
                ARouter.getInstance().build("/mall/question/list").navigation(getActivity(), new LoginInterceptor.LoginNavigationCallback(getActivity()));
            }
        });
    }

    private void initItems() {
        // Clears first, so a second call rebuilds the rows instead of appending duplicates.
        mServiceAdapter.clear();
        String userPhone = "";
        String userPortrait = "";
        // When logged in but no user is stored, phone and portrait stay empty strings; when logged
        // out, the portrait is null and the description is the not-logged-in text.
        if (Constant.logined()) {
            User user = SPUtil.getUser(getContext());
            if (user != null) {
                userPhone = SPUtil.getString(getContext(), "user_phone");
                userPortrait = SPUtil.getString(getContext(), "portrait");
            }
        } else {
            userPhone = getString(R.string.not_login);
            userPortrait = null;
        }
        ServiceAdapter.ServiceItem user = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_PORTRAIT, userPortrait, userPhone, "");
        ServiceAdapter.ServiceItem order = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_ORDER, R.drawable.ic_order,
                getString(R.string.my_order), "");
        ServiceAdapter.ServiceItem coupon = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_COUPON, R.drawable.ic_coupon,
                getString(R.string.my_discount_coupon), "");
        ServiceAdapter.ServiceItem address = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_ADDRESS, R.drawable.ic_address_mine,
                getString(R.string.my_address), "");
        ServiceAdapter.ServiceItem ticket = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_WATER_TICKET, R.drawable.ic_ticket,
                getString(R.string.my_water_ticket), "");
        ServiceAdapter.ServiceItem invite = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_INVITE, R.drawable.ic_exchange,
                getString(R.string.my_invite), "");
        ServiceAdapter.ServiceItem exchange_code = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_EXCHANGE_CODE, R.drawable.ic_exchange,
                getString(R.string.my_exchange_code), "");
        ServiceAdapter.ServiceItem bill = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_BILL, R.drawable.mine_bill,
                getString(R.string.my_bill), "");
        ServiceAdapter.ServiceItem feedback = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_FEEDBACK, R.drawable.ic_opinion,
                getString(R.string.feedback), "");
        ServiceAdapter.ServiceItem phone = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_SERVICE_PHONE, R.drawable.ic_phone_yellow,
                getString(R.string.service_phone), getString(R.string.service_phone_number));
        ServiceAdapter.ServiceItem onlineService = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_ONLINE_SERVICE, R.drawable.ic_phone_yellow,
                "", getString(R.string.service_phone_number));
        ServiceAdapter.ServiceItem logout = new ServiceAdapter.ServiceItem(ServiceItem.TYPE_LOGOUT, 0,
                "", "");
        // This order fixes the positions: 0 user, 1 order, 2 coupon, 3 address, 4 ticket, 5
        // exchange code, 6 bill, 7 feedback, 8 service phone, 9 logout, 10 online service.
        // Inserting or moving rows shifts the indexes that onResume, loadData and the logout
        // dialog use.
        mServiceAdapter.add(0, user);
        mServiceAdapter.add(order);
        mServiceAdapter.add(coupon);
        mServiceAdapter.add(address);
        mServiceAdapter.add(ticket);
        mServiceAdapter.add(exchange_code);
        mServiceAdapter.add(bill);
        mServiceAdapter.add(feedback);
        mServiceAdapter.add(phone);
        mServiceAdapter.add(logout);
        mServiceAdapter.add(onlineService);
    }

    /**
     * True only for a stored user whose session id is non-empty; this reads the stored user
     * instead of Constant.logined().
     */
    private boolean login() {
        User user = SPUtil.getUser(getContext());
        if (user == null)
            return false;
        else {
            return !StringUtils.isEmpty(user.getSessionId());
        }
    }

    private boolean loadUserInfo;

    @OnClick({R.id.llOnlineService})
    protected void onCustomerService() {
        // The chat and its default user info each call getSdkToken, and both get the same value
        // because a guest token is kept in guestSdkToken.
        UdeskSDKManager.getInstance().entryChat(getActivity().getApplicationContext(), makeBuilder().build(), getSdkToken());
    }

    private UdeskConfig.Builder makeBuilder() {
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        builder.setDefualtUserInfo(getDefaultUserInfo());
        return builder;
    }

    /**
     * Always carries sdk_token; with no stored user that is the only entry. With a user, nick
     * name, email, cellphone and an empty description are added from the member info, which must
     * be non-null here, and email is cast to String.
     */
    private Map<String, String> getDefaultUserInfo() {
        User user = SPUtil.getUser(getContext());
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("sdk_token", getSdkToken());
        if(user == null){
            return infoMap;
        }
        infoMap.put("nick_name", user.getMemberInfo().getNickname());
        infoMap.put("email", (String) user.getMemberInfo().getEmail());
        infoMap.put("cellphone", user.getMemberInfo().getPhone_num());
        infoMap.put("description", "");
        return infoMap;
    }

    /** The random token of a user with no stored member; the chat and its user info share it. */
    private String guestSdkToken;

    /**
     * A stored member uses its member id. Otherwise the result is a random UUID with its hyphens
     * removed, 32 hex characters, made once and kept.
     */
    private String getSdkToken() {
        User user = SPUtil.getUser(getContext());
        if(user == null){
            if (guestSdkToken == null) {
                guestSdkToken = UUID.randomUUID().toString().replace("-", "");
            }
            return guestSdkToken;
        }else{
            return user.getMemberInfo().getId();
        }
    }
}
