/*
 * Collects invoice details for one or more orders and submits them through the presenter. loadData
 * reads the order ids and a type string from the launching intent and requests invoice info; the
 * success callback fills the amount, the content and any saved invoice fields, and keeps the list
 * of allowed contents. Tapping the empty layout repeats that request. The select icon opens a
 * picker built from that list and writes the chosen entry into the content field. Submit merges
 * the order-id map with the form values, and on success a dialog posts "bill_refresh" on
 * LiveEventBus and then finishes the screen.
 */
package com.ixberia.saler.mine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixberia.app.device.DeviceUtils;
import com.ixberia.app.dialog.DialogManager;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.app.utils.SystemUtils;
import com.ixberia.app.utils.ViewUtils;
import com.ixberia.app.widget.EmptyLayout;
import com.ixberia.app.widget.MyListView;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.BillSubmitEntity;
import com.ixberia.saler.base.bean.InvoiceInfo;
import com.ixberia.saler.base.bean.InvoiceInfoEntity;
import com.ixberia.saler.base.bean.MenuEditEntity;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.mine.adapter.MenuItemAdapter;
import com.ixberia.saler.mine.contract.BillSubmitContract;
import com.ixberia.saler.mine.presenter.BillSubmitPresenter;
import com.ixberia.saler.utils.SPUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/mine/bill/submit")
public class BillSubmitActivity extends BaseActivity<BillSubmitContract.View, BillSubmitPresenter>
        implements BillSubmitContract.View {
    @BindView(R.id.titleView)
    protected TitleView titleView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.companyET)
    EditText companyET;
    @BindView(R.id.codeET)
    EditText codeET;
    @BindView(R.id.contentET)
    TextView contentET;
    @BindView(R.id.priceTV)
    TextView priceTV;
    @BindView(R.id.remarkET)
    EditText remarkET;
    @BindView(R.id.contactNameET)
    EditText contactNameET;
    @BindView(R.id.phoneET)
    EditText phoneET;
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.submitBT)
    Button submitBT;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.selectIV)
    ImageView selectIV;
    @BindView(R.id.companyRB)
    RadioButton companyRB;
    @BindView(R.id.personRB)
    RadioButton personRB;

    private Dialog dialog;
    private TextView cancelTV;
    private MyListView listView;
    /**
     * Rebuilt from invoiceContentList each time the picker opens, using each string as both
     * constructor values; the picker shows it through a fresh adapter.
     */
    private ArrayList<MenuEditEntity> menuEdits = new ArrayList<>();
    protected String orderIds;
    private HashMap<String, String> paramIds;
    /**
     * Sent as the "type" parameter: 1 when the company radio button is checked, 2 for any other
     * checked id; 1 is sent if no check change ever fires.
     */
    private int type = 1;
    /**
     * Filled from the intent extra "type" in loadData and passed beside the params on both
     * presenter calls; it is separate from the type field above.
     */
    private String waterType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_submit);
        ButterKnife.bind(this);
        titleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Set before loadData starts the request; getInvoiceInfoSuccess later switches the layout
        // to 4, and getInvoiceInfoFailed switches it to 1.
        emptyLayout.setErrorType(2);
        loadData();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.companyRB) {
                    type = 1;
                } else {
                    type = 2;
                }
            }
        });
        ArrayList<EditText> list = new ArrayList<>();
        list.add(companyET);
        list.add(codeET);
        list.add(contactNameET);
        list.add(phoneET);
        list.add(emailET);
        // The remark field is left out of this list, so only these five fields are passed to the
        // listener helper.
        ViewUtils.setAllTextChangedListener(list, submitBT);
        submitBT.setOnClickListener(v -> {
            String title = companyET.getText().toString().trim();
            String code = codeET.getText().toString().trim();
            String remark = remarkET.getText().toString().trim();
            String name = contactNameET.getText().toString().trim();
            String phone = phoneET.getText().toString().trim();
            String email = emailET.getText().toString().trim();
            String content = contentET.getText().toString().trim();
            HashMap<String, String> params = new HashMap<>();
            // Copied first so order_ids_str, set by loadData during onCreate, goes with every
            // submit; the form keys below are added after it.
            params.putAll(paramIds);
            params.put("type", type + "");
            params.put("title", title);
            params.put("taxpayer_number", code);
            params.put("remark", remark);
            params.put("consignee", name);
            params.put("phone", phone);
            params.put("email", email);
            params.put("content", content);
            // Both submitBillSuccess and submitBillFailed dismiss this progress indicator.
            showLoadProgress("开发票中！");
            mPresenter.submitBill(params, waterType);

        });
        selectIV.setOnClickListener(v -> {
            // Stays null until getInvoiceInfoSuccess assigns it, so a tap before the info has
            // loaded does nothing.
            if (invoiceContentList == null) {
                return;
            }
            menuEdits.clear();
            for (String s : invoiceContentList) {
                menuEdits.add(new MenuEditEntity(s, s));
            }
            showEditDialog();

        });
        emptyLayout.setOnLayoutClickListener(v -> {
            loadData();
        });
    }


    /**
     * The dialog and its views are inflated on the first call and reused after that, but a new
     * adapter and new listeners are set on every call, so the list always shows the current
     * menuEdits. Tapping an item closes the dialog and puts its title in contentET, which submit
     * sends as "content".
     */
    public void showEditDialog() {
        if (dialog == null) {
            View contentView = getLayoutInflater().inflate(R.layout.dialog_edit_draw_detail, null);
            int minWidth = DeviceUtils.getScreenWidth(this);
            contentView.setMinimumWidth(minWidth);
            cancelTV = contentView.findViewById(R.id.cancelTV);
            listView = contentView.findViewById(R.id.listView);
            dialog = SystemUtils.createPopDialog(this, contentView, R.style.ActionSheetDialogStyle);
        }
        dialog.show();
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter();
        listView.setDividerHeight(0);
        listView.setAdapter(menuItemAdapter);
        menuItemAdapter.setData(menuEdits);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                MenuEditEntity menuEditEntity = (MenuEditEntity) menuItemAdapter.getItem(position);
                contentET.setText(menuEditEntity.getTitle());
            }
        });

    }

    private List<String> invoiceContentList;

    /**
     * Reads the intent again on every call, so a retry from the empty layout requests the same
     * order ids; paramIds is replaced each time.
     */
    private void loadData() {
        Intent intent = getIntent();
        orderIds = intent.getStringExtra("orderIds");
        waterType = intent.getStringExtra("type");
        paramIds = new HashMap<>();
        paramIds.put("order_ids_str", orderIds);
        mPresenter.getInvoiceInfoByOrderIds(paramIds, waterType);
    }

    @Override
    public BillSubmitContract.View createView() {
        return this;
    }

    @Override
    public BillSubmitPresenter createPresenter() {
        // The presenter receives the session id stored in SPUtil under "session_id".
        return new BillSubmitPresenter(SPUtil.getString(this, "session_id"));
    }

    @Override
    public void submitBillFailed(String message) {
        dismissLoadProgress();
        toast(message);
    }

    @Override
    public void submitBillSuccess(BillSubmitEntity bill) {
        dismissLoadProgress();
        // Only the confirm button acts: it posts true on "bill_refresh" and then finishes this
        // screen. The second listener is empty.
        DialogManager.createSimpleDialog(this, "提示", "电子发票将会发送到您的邮箱，请注意查收", "确定", "",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LiveEventBus.get("bill_refresh").post(true);
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, false).show();
    }

    @Override
    public void getInvoiceInfoFailed(String message) {
        // The message is set before the error type changes, and it is also shown as a toast.
        emptyLayout.setErrorMessage(message);
        emptyLayout.setErrorType(1);
        toast(message);
    }

    @Override
    public void getInvoiceInfoSuccess(InvoiceInfoEntity invoiceInfoEntity) {
        // The amount is shown with a yen sign in front, so an amount of 12.50 shows as ￥12.50.
        // Saved contact and title fields are filled only when getInvoiceInfo is not null;
        // otherwise those fields keep their current text.
        emptyLayout.setErrorType(4);
        priceTV.setText("￥" + invoiceInfoEntity.getInvoiceAmount());
        contentET.setText(invoiceInfoEntity.getInvoiceContent());
        invoiceContentList = invoiceInfoEntity.getInvoiceContentList();
        if (invoiceInfoEntity.getInvoiceInfo() != null) {
            InvoiceInfo info = invoiceInfoEntity.getInvoiceInfo();
            contactNameET.setText(info.getConsignee());
            phoneET.setText(info.getPhone());
            emailET.setText(info.getEmail());
            companyET.setText(info.getTitle());
            codeET.setText(info.getTaxpayer_number());
        }
    }
}
