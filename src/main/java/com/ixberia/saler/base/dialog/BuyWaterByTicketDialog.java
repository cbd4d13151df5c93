/*
 * Lets the user choose how many water tickets to spend on one product, then starts checkout.
 * onCreate shows the ticket's product with all controls disabled and asks the server for the
 * minimum count for the stored province, city and county; an empty or failed answer dismisses the
 * dialog. That minimum becomes both the starting count and the floor, and add and remove move the
 * count between it and the ticket's unused number. Buy clears the shopping cart, adds the product
 * with the chosen count and opens the order preview route. All subscriptions go into mDisposable,
 * which dismiss clears.
 */
package com.ixberia.saler.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.app.BaseDialog;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Ticket;
import com.ixberia.saler.base.bean.TicketDetails;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class BuyWaterByTicketDialog extends BaseDialog {
    /**
     * The chosen count is 0 until the minimum arrives. After that, add never raises it past
     * not_used_num and remove never lowers it below minGoods.
     */
    private int selectNum = 0;

    @BindView(R.id.imgWaterLogo)
    ImageView imgWaterLogo;
    @BindView(R.id.tvWaterTicketAvailable)
    TextView tvWaterTicketAvailable;
    @BindView(R.id.tvWaterTicketDesc)
    TextView tvWaterTicketDesc;
    @BindView(R.id.tvSmallestTips)
    TextView tvSmallestTips;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.imgRemove)
    ImageView imgRemove;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.btnBuy)
    Button btnBuy;

    /**
     * The server minimum, copied in by initSelectNum; it stays 0 if the query never succeeds.
     */
    private int minGoods = 0;

    /**
     * Holds every request subscription so that dismiss can cancel any request still running.
     */
    protected CompositeDisposable mDisposable = new CompositeDisposable();

    public interface OnInteractionListener {
        void onBuyWater(TicketDetails mTicketDetails);
    }

    /**
     * Must be non-null before the dialog is shown, because onCreate calls getTicketInfo on it.
     * Only the TicketDetails constructor sets it.
     */
    private TicketDetails mTicketDetails;

    public BuyWaterByTicketDialog(Context context) {
        super(context);
    }

    public BuyWaterByTicketDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BuyWaterByTicketDialog(Context context, TicketDetails ticketDetails) {
        super(context);
        mTicketDetails = ticketDetails;
    }

    protected BuyWaterByTicketDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @OnClick(R.id.imgRemove)
    public void onRemove(View view) {
        // There is nothing to remove at 0. At or below the minimum, the tip explains the floor
        // instead of decrementing.
        if (selectNum == 0) {
            return;
        } else if (selectNum <= minGoods) {
            showMinTipsDialog();
            return;
        }
        selectNum--;
        // Example: with not_used_num 10 and a count going from 6 to 5, remain is 5 in the
        // use_ticket text.
        int remain = mTicketDetails.getTicketInfo().getNot_used_num() - selectNum;
        tvWaterTicketAvailable.setText(String.format(context.getString(R.string.use_ticket), selectNum, remain));
        tvNumber.setText(String.valueOf(selectNum));
    }

    @OnClick(R.id.imgAdd)
    public void onAdd(View view) {
        // Stops at the number of unused tickets, so remain never goes negative here.
        if (selectNum >= mTicketDetails.getTicketInfo().getNot_used_num()) {
            return;
        }
        selectNum++;
        int remain = mTicketDetails.getTicketInfo().getNot_used_num() - selectNum;
        tvWaterTicketAvailable.setText(String.format(context.getString(R.string.use_ticket), selectNum, remain));
        tvNumber.setText(String.valueOf(selectNum));
    }

    @OnClick(R.id.btnBuy)
    public void onBuy(View view) {
        // Repeats the minimum check before any network call.
        if (selectNum < minGoods) {
            showMinTipsDialog();
            return;
        }
        // Both requests use the session id saved under "session_id".
        String session_id = SPUtil.getString(context, "session_id");
        UserService mUserService = ApiClient.getService(UserService.class);
        // flatMap orders the two calls: addToCar is subscribed only after clearShoppingCar returns
        // status 1. It reads selectNum when the clear result arrives, not when Buy was tapped.
        mUserService.clearShoppingCar(session_id)
                .flatMap(new Function<ApiResult, ObservableSource<ApiResult>>() {
                    @Override
                    public ObservableSource<ApiResult> apply(ApiResult apiResult) throws Exception {
                        if (apiResult == null || apiResult.getStatus() != 1) {
                            // Throwing here skips addToCar and sends the chain to onError, which
                            // shows the load-failed toast.
                            throw new RuntimeException("");
                        }
                        String product_id = mTicketDetails.getTicketInfo().getProductInfo().getId();
                        return mUserService.addToCar(session_id, product_id, selectNum);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult requestResponse) {
                        if (requestResponse != null && requestResponse.getStatus() == 1) {
                            // Returns quietly if the context is gone, which leaves the dialog
                            // open.
                            if (context == null) {
                                return;
                            }
                            // Navigation comes before dismiss; dismiss also clears mDisposable,
                            // which disposes this finished subscription.
                            ARouter.getInstance().build("/mine/order/preview").navigation(getContext());
                            dismiss();
                        } else {
                            MyApplication.showToast(context.getString(R.string.load_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        MyApplication.showToast(context.getString(R.string.load_failed));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_buy_water_by_ticket);
        Window window = getWindow();
        // 设置窗口背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        // A null ticketInfo makes initDialogView dismiss the dialog at once.
        initDialogView(mTicketDetails.getTicketInfo());
    }

    @Override
    public void dismiss() {
        // clear, unlike dispose, cancels pending requests but keeps the container usable, so a
        // dialog shown again can still add subscriptions.
        mDisposable.clear();
        super.dismiss();
    }

    @OnClick(R.id.imgClose)
    protected void onClose(View view) {
        dismiss();
    }

    private void initDialogView(Ticket mWaterTicket) {
        if (getContext() == null || mWaterTicket == null) {
            dismiss();
            return;
        }
        Glide.with(imgWaterLogo).load(mWaterTicket.getProductInfo().getImg()).apply(new RequestOptions().centerCrop()).into(imgWaterLogo);
        tvWaterTicketDesc.setText(mWaterTicket.getName());
        // The controls stay disabled until queryMinGoods supplies a minimum. A failed lookup
        // dismisses the dialog instead.
        imgRemove.setEnabled(false);
        imgAdd.setEnabled(false);
        btnBuy.setEnabled(false);

        queryMinGoods();
    }

    private void showMinTipsDialog() {
        // Example: minGoods 3 is placed into the tips_min_num text. The tip's button only closes
        // the tip.
        String tips = String.format(context.getString(R.string.tips_min_num), minGoods);
        TipsDialog tipsDialog = TipsDialog.getInstance(context, context.getString(R.string.tips), tips, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        tipsDialog.show();
    }

    private void queryMinGoods() {
        // The region comes from values stored under "province", "city" and "county", not from the
        // ticket.
        String province = SPUtil.getString(context, "province");
        String city = SPUtil.getString(context, "city");
        String county = SPUtil.getString(context, "county");
        UserService mUserService = ApiClient.getService(UserService.class);
        mUserService.getMinGoods(getIds(), province, city, county, 2)
                .compose(RxSchedulers.<ApiResult<HashMap<String, Integer>>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<HashMap<String, Integer>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<HashMap<String, Integer>> res) {
                        // Only status 1 with a non-empty map counts as an answer. The map must
                        // hold an integer under "num", which is unboxed to an int.
                        if (res.getStatus() == 1 && res.getContent() != null && res.getContent().size() != 0) {
                            int num = res.getContent().get("num");
                            initSelectNum(num);
                        } else {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wraps the single product id in brackets; for example, id 42 gives "[42]".
     */
    private String getIds() {
        StringBuffer ids = new StringBuffer();
        ids.append("[").append(mTicketDetails.getTicketInfo().getProductInfo().getId()).append("]");

        return ids.toString();
    }

    /**
     * Enables the controls and uses the minimum as both the start and the floor. Example:
     * not_used_num 2 and minNum 5 give remain -3. The tip then reports 5 and 3, the shown
     * remainder is clamped to 0, and Buy stays disabled.
     */
    private void initSelectNum(int minNum) {
        imgRemove.setEnabled(true);
        imgAdd.setEnabled(true);
        btnBuy.setEnabled(true);
        String use_ticket = context.getString(R.string.use_ticket);
        selectNum = minNum;
        minGoods = minNum;
        int remain = mTicketDetails.getTicketInfo().getNot_used_num() - selectNum;
        if (remain < 0) {
            String ticket_not_enough = context.getString(R.string.ticket_not_enough);
            tvSmallestTips.setText(String.format(ticket_not_enough, minNum, Math.abs(remain)));
            remain = 0;
            btnBuy.setEnabled(false);
        } else {
            String smallest_used_ticket = context.getString(R.string.smallest_used_ticket);
            tvSmallestTips.setText(String.format(smallest_used_ticket, minNum));
        }
        tvWaterTicketAvailable.setText(String.format(use_ticket, selectNum, remain));
        tvNumber.setText(String.valueOf(selectNum));
    }
}
