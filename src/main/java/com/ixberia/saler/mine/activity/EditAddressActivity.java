/*
 * Screen for creating or editing a consignee address. Route injection fills isEdit and mConsignee,
 * and onCreate copies the incoming address into backupAddress as a baseline. From then on every
 * text field, tag toggle, picked contact and picked location writes directly into mConsignee.
 * After each change the submit button is enabled only when checkChangeAndCompleted finds an edited
 * field and all required fields are filled. Saving, from the button or the title's right action,
 * hands mConsignee to the presenter; its success callback closes the screen and its failure
 * callback shows a toast. The presenter also feeds province, city and region lists to three
 * wheels, and each level's result requests the next level.
 */
package com.ixberia.saler.mine.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.mvp.BaseActivity;
import com.ixberia.app.permission.PermissionHelper;
import com.ixberia.app.permission.PermissionRequestListener;
import com.ixberia.app.utils.StringUtils;
import com.ixberia.app.utils.SystemUtils;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.AddressLngLat;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.base.bean.Poi;
import com.ixberia.saler.base.widget.TitleView;
import com.ixberia.saler.mine.contract.EditAddressContract;
import com.ixberia.saler.mine.presenter.EditAddressPresenter;
import com.ixberia.saler.utils.SPUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/address/edit")
public class EditAddressActivity extends BaseActivity<EditAddressContract.View, EditAddressPresenter> implements View.OnClickListener, EditAddressContract.View {

    @BindView(R.id.tvRight)
    protected TextView tvRight;
    /**
     * Set from the "isEdit" extra; when true, initView fills the form from mConsignee and selects
     * its stored tag.
     */
    protected boolean isEdit;
    /**
     * Address being edited, taken from the "address" extra. onCreate dereferences it immediately,
     * so the launching intent must supply it even for a new address.
     */
    protected Consignee mConsignee;
    @BindView(R.id.titleView)
    protected TitleView mTitleView;
    @BindView(R.id.imgContacts)
    protected ImageView imgContacts;
    @BindView(R.id.edtContacts)
    protected EditText edtContacts;
    @BindView(R.id.edtPhoneNumber)
    protected EditText edtPhoneNumber;
    @BindView(R.id.edtRegion)
    protected EditText edtRegion;
    @BindView(R.id.edtAddressDetails)
    protected EditText edtAddressDetails;
    @BindView(R.id.btnSubmit)
    protected Button btnSubmit;
    @BindView(R.id.edtPostCode)
    protected EditText edtPostCode;
    @BindView(R.id.tvTagHome)
    protected TextView tvTagHome;
    @BindView(R.id.tvTagCompany)
    protected TextView tvTagCompany;
    @BindView(R.id.tvTagSchool)
    protected TextView tvTagSchool;
    /**
     * Wheels for the province, city and region levels; onGetRegionList sets their items.
     */
    private LoopView loopViewProvince;
    private LoopView loopViewCity;
    private LoopView loopViewRegion;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * When false, each wheel is switched to non-looping when it receives its first list.
     */
    private boolean loopEnable = true;
    private String selectedProvince;
    private String selectedCity;
    private String selectedRegion;
    /**
     * Each flag turns true on its wheel's first list, so the first load sets the initial position
     * and later loads only move back to the top.
     */
    private boolean initProvince;
    private boolean initCity;
    private boolean initCounty;
    /**
     * Latest lists per level; onGetRegionFailed clears the matching one.
     */
    private List<String> provinces = new ArrayList<>();
    private List<String> cities = new ArrayList<>();
    private List<String> regions = new ArrayList<>();
    /**
     * Selected tag text (home, company or school string), or null when none is chosen; the three
     * tag handlers toggle it.
     */
    private String tag;
    /**
     * Copy of mConsignee's values taken at start, compared against by checkChangeAndCompleted to
     * detect edits.
     */
    private Consignee backupAddress;
    /**
     * Request codes that let onActivityResult tell a contact pick from a location pick.
     */
    public static final int REQUEST_SELECT_CONTACT = 0x01;
    public static final int REQUEST_SELECT_LOCATION = 0x02;

    @OnClick(R.id.imgContacts)
    public void onSelectContacts(View v) {
        // The system contact picker opens only after contacts permission is granted; on denial
        // nothing happens.
        PermissionHelper.requestContactsPermission(this, new PermissionRequestListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                SystemUtils.startActivityForResult(EditAddressActivity.this, intent, REQUEST_SELECT_CONTACT);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    @OnClick({R.id.edtRegion, R.id.imgLocation})
    public void onLocation(View v) {
        // Both the region field and the location icon open the location picker for a result;
        // onActivityResult reads the chosen Poi back under REQUEST_SELECT_LOCATION.
        ARouter.getInstance()
                .build("/mine/address/edit/location")
                .navigation(EditAddressActivity.this, REQUEST_SELECT_LOCATION);
    }

    @OnClick(R.id.tvTagHome)
    public void onTagHome(View v) {
        String homeTag = getString(R.string.home);
        // Clicking the tag that is already selected clears it. Otherwise this tag becomes selected
        // and the other two are drawn unselected, so at most one tag is highlighted. Example: tag
        // holds the home string, so a click on home resets all three colors and leaves tag null.
        if (!StringUtils.isEmpty(tag) && tag.equals(homeTag)) {
            tag = null;
            tvTagHome.setBackgroundResource(R.drawable.shape_tag_unselect);
            setTagColor(R.color.color_666, R.color.color_666, R.color.color_666);
        } else {
            tvTagHome.setBackgroundResource(R.drawable.shape_tag_selected);
            tvTagCompany.setBackgroundResource(R.drawable.shape_tag_unselect);
            tvTagSchool.setBackgroundResource(R.drawable.shape_tag_unselect);
            tag = homeTag;
            setTagColor(R.color.color_75bae7, R.color.color_666, R.color.color_666);
        }
        // The tag, null included, is written to the address and the button is rechecked, because
        // choosing a different non-empty tag alone counts as an edit.
        mConsignee.setTags(tag);
        btnSubmit.setEnabled(checkChangeAndCompleted());
    }

    @OnClick(R.id.tvTagCompany)
    public void onTagCompany(View v) {
        String companyTag = getString(R.string.company);
        // Same toggle as the home tag, applied to the company tag.
        if (!StringUtils.isEmpty(tag) && tag.equals(companyTag)) {
            tvTagCompany.setBackgroundResource(R.drawable.shape_tag_unselect);
            tag = null;
            setTagColor(R.color.color_666, R.color.color_666, R.color.color_666);
        } else {
            tvTagHome.setBackgroundResource(R.drawable.shape_tag_unselect);
            tvTagCompany.setBackgroundResource(R.drawable.shape_tag_selected);
            tvTagSchool.setBackgroundResource(R.drawable.shape_tag_unselect);
            setTagColor(R.color.color_666, R.color.color_75bae7, R.color.color_666);
            tag = companyTag;
        }
        mConsignee.setTags(tag);
        btnSubmit.setEnabled(checkChangeAndCompleted());
    }

    @OnClick(R.id.tvTagSchool)
    public void onTagSchool(View v) {
        String schoolTag = getString(R.string.school);
        // Same toggle as the home tag, applied to the school tag.
        if (!StringUtils.isEmpty(tag) && tag.equals(schoolTag)) {
            tag = null;
            tvTagSchool.setBackgroundResource(R.drawable.shape_tag_unselect);
            setTagColor(R.color.color_666, R.color.color_666, R.color.color_666);
        } else {
            tvTagSchool.setBackgroundResource(R.drawable.shape_tag_selected);
            tvTagCompany.setBackgroundResource(R.drawable.shape_tag_unselect);
            tvTagHome.setBackgroundResource(R.drawable.shape_tag_unselect);
            setTagColor(R.color.color_666, R.color.color_666, R.color.color_75bae7);
            tag = schoolTag;
        }
        mConsignee.setTags(tag);
        btnSubmit.setEnabled(checkChangeAndCompleted());
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit(View v) {
        saveOrUpdate();
    }

    /**
     * Colors are given in home, company, school order; callers pass the highlight color only for
     * the selected tag.
     */
    private void setTagColor(int homeColorRes, int companyColorRes, int schoolColorRes) {
        tvTagHome.setTextColor(getResources().getColor(homeColorRes));
        tvTagCompany.setTextColor(getResources().getColor(companyColorRes));
        tvTagSchool.setTextColor(getResources().getColor(schoolColorRes));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // The copy is taken before initView, so the values present at start become the baseline
        // for change detection.
        backupAddress = new Consignee();
        backupAddress.setConsignee(mConsignee.getConsignee());
        backupAddress.setPhone(mConsignee.getPhone());
        backupAddress.setProvince(mConsignee.getProvince());
        backupAddress.setCity(mConsignee.getCity());
        backupAddress.setCounty(mConsignee.getCounty());
        backupAddress.setAddress(mConsignee.getAddress());
        backupAddress.setDetail(mConsignee.getDetail());
        backupAddress.setRegion_id(mConsignee.getRegion_id());
        backupAddress.setTags(mConsignee.getTags());
        backupAddress.setName(mConsignee.getName());
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_LOCATION) {
            // Only a successful pick that carries data is applied; a cancelled picker leaves the
            // form untouched.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Poi poi = (Poi) data.getSerializableExtra("poi");
                if (poi != null) {
                    // The update is posted to run on the UI thread after this callback returns.
                    edtAddressDetails.post(() -> {
                        // The field shows the Poi snippet, or the province, city and district
                        // names joined when the snippet is empty. The stored address is the
                        // snippet itself, so checkComplete rejects a location whose snippet is
                        // empty. Example: empty snippet with names "A", "B" and "C" shows "ABC".
                        String address = StringUtils.isEmpty(poi.snippet) ? poi.provinceName + poi.cityName + poi.adName : poi.snippet;
                        edtRegion.setText(address);
                        mConsignee.setProvince(poi.provinceName);
                        mConsignee.setCity(poi.cityName);
                        mConsignee.setCounty(poi.adName);
                        mConsignee.setAddress(poi.snippet);
                        mConsignee.setName(poi.title);
                        mConsignee.setLongitude(poi.longitude);
                        mConsignee.setLatitude(poi.latitude);
                        btnSubmit.setEnabled(checkChangeAndCompleted());
                    });
                }
            }
        } else if (requestCode == REQUEST_SELECT_CONTACT) {
            // A contact result without data is ignored.
            if (data == null) {
                return;
            }
            if (Activity.RESULT_OK == resultCode) {
                Uri uri = data.getData();
                // getPhoneContacts returns the name at index 0 and the number at index 1, or null
                // when the contact query returns no cursor; the form is filled only when a number
                // was found.
                String[] contacts = getPhoneContacts(this, uri);
                if (null != contacts && contacts[1] != null) {
                    edtContacts.post(() -> {
                        // Spaces are stripped from the number before it is shown and stored, e.g.
                        // "12 34 56" becomes "123456".
                        String phone = contacts[1].replace(" ", "");
                        mConsignee.setConsignee(contacts[0]);
                        edtContacts.setText(contacts[0]);
                        if (contacts.length > 1) {
                            edtPhoneNumber.setText(phone);
                            mConsignee.setPhone(phone);
                            btnSubmit.setEnabled(checkChangeAndCompleted());
                        }
                    });
                }
            }
        }
    }

    @Override
    public EditAddressPresenter createPresenter() {
        // The presenter is built with the session id saved under "session_id" through SPUtil.
        return new EditAddressPresenter(SPUtil.getString(this, "session_id"));
    }

    @Override
    public void onClick(View v) {
        // Title bar clicks: the left icon closes the screen and the right text saves, the same as
        // the submit button.
        switch (v.getId()) {
            case R.id.imgLeft: {
                finish();
                break;
            }
            case R.id.tvRight: {
                saveOrUpdate();
                break;
            }
        }
    }

    @Override
    public void onSaveOrUpdateSuccess(Consignee address) {
        finish();
    }

    @Override
    public void onSaveOrUpdateFailed(String msg) {
        // The server's message is shown when present; an empty one falls back to the generic
        // save-failed text.
        if (!StringUtils.isEmpty(msg)) {
            toast(msg);
        } else {
            toast(R.string.save_failed);
        }
    }

    @Override
    public void onGetRegionList(int level, List<String> regionList) {
        switch (level) {
            // Province list: load it into the first wheel, then request the cities of the selected
            // province, which in turn requests regions.
            case EditAddressContract.Presenter.LEVEL_PROVINCE: {
                provinces = regionList;
                loopViewProvince.setItems(provinces);
                // On the first load the initial position is set; on later loads the wheel jumps
                // back to the first item.
                if (!initProvince) {
                    if (!loopEnable) {
                        loopViewProvince.setNotLoop();
                    }
                    loopViewProvince.setInitPosition(0);
                    initProvince = true;
                } else {
                    loopViewProvince.setCurrentPosition(0);
                }
                // The wheel's selected index picks the province name, and the presenter turns that
                // name into the id sent with the city request.
                int index = loopViewProvince.getSelectedItem();
                mPresenter.getRegionList(EditAddressContract.Presenter.LEVEL_CITY,
                        mPresenter.getRegionId(EditAddressContract.Presenter.LEVEL_PROVINCE, regionList.get(index)));
                break;
            }
            case EditAddressContract.Presenter.LEVEL_CITY: {
                cities = regionList;
                loopViewCity.setItems(cities);
                if (!initCity) {
                    if (!loopEnable) {
                        loopViewCity.setNotLoop();
                    }
                    loopViewCity.setInitPosition(0);
                    initCity = true;
                } else {
                    loopViewCity.setCurrentPosition(0);
                }
                // Regions are requested for the first city in the new list, matching the wheel
                // being placed at position 0.
                mPresenter.getRegionList(EditAddressContract.Presenter.LEVEL_REGION,
                        mPresenter.getRegionId(EditAddressContract.Presenter.LEVEL_CITY, regionList.get(0)));
                break;
            }
            // Region is the last level, so no further request follows.
            case EditAddressContract.Presenter.LEVEL_REGION: {
                regions = regionList;
                loopViewRegion.setItems(regions);
                if (!initCounty) {
                    if (!loopEnable) {
                        loopViewRegion.setNotLoop();
                    }
                    loopViewRegion.setInitPosition(0);
                    initCounty = true;
                } else {
                    loopViewRegion.setCurrentPosition(0);
                }
                break;
            }
        }
    }

    @Override
    public void onGetRegionFailed(int level) {
        switch (level) {
            case EditAddressContract.Presenter.LEVEL_PROVINCE: {
                // A failure clears only the list of the level that failed.
                provinces.clear();
                break;
            }
            case EditAddressContract.Presenter.LEVEL_CITY: {
                cities.clear();
                break;
            }
            case EditAddressContract.Presenter.LEVEL_REGION: {
                regions.clear();
                break;
            }
        }
    }

    @Override
    public void onGetLatLng(AddressLngLat latLng) {
        if (null == latLng) {
            return;
        }
        // A result with reliability below 5 is rejected with a too-simple message. Otherwise the
        // tag and detail text are copied into the address and it is saved, as saveOrUpdate does
        // but without checkComplete.
        if (latLng.getReliability() < 5) {
            toast(R.string.too_simple);
        } else {
            if (tag != null) {
                mConsignee.setTags(tag);
            }
            mConsignee.setDetail(edtAddressDetails.getText().toString());
            mPresenter.saveOrUpdateConsigneeAddress(mConsignee);
        }
    }

    @Override
    public void onGetLatLngFailed(String errMsg) {
        if (StringUtils.isEmpty(errMsg)) {
            toast(getString(R.string.load_failed));
        } else {
            toast(errMsg);
        }
    }

    private void initView() {
        mTitleView.setOnLeftClickListener(this);
        mTitleView.setOnRightClickListener(this);
        // The button starts disabled; only a change that passes checkChangeAndCompleted enables
        // it.
        btnSubmit.setEnabled(false);
        if (isEdit) {
            mTitleView.setTitle(getString(R.string.edit_address));
            edtContacts.setText(mConsignee.getConsignee());
            edtPhoneNumber.setText(mConsignee.getPhone());
            // The region field shows the place name when there is one, otherwise the address.
            edtRegion.setText(StringUtils.isEmpty(mConsignee.getName()) ? mConsignee.getAddress() : mConsignee.getName());
            edtAddressDetails.setText(mConsignee.getDetail());
            // The post-code field always starts empty, even when editing.
            edtPostCode.setText("");
            String homeTag = getString(R.string.home);
            String companyTag = getString(R.string.company);
            String schoolTag = getString(R.string.school);
            // Calling a tag handler with a null view selects the stored tag: tag is still null
            // here, so the handler takes its select branch.
            if (homeTag.equals(mConsignee.getTags())) {
                onTagHome(null);
            } else if (companyTag.equals(mConsignee.getTags())) {
                onTagCompany(null);
            } else if (schoolTag.equals(mConsignee.getTags())) {
                onTagSchool(null);
            }
        } else {
            mTitleView.setTitle(getString(R.string.new_address));
        }
        // Watchers are attached last, so the texts set above neither write into mConsignee nor
        // enable the button.
        initEditText();
    }

    private void initEditText() {
        // Each watcher copies its text into mConsignee on every change and rechecks the button.
        edtContacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                mConsignee.setConsignee(content);
                btnSubmit.setEnabled(checkChangeAndCompleted());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                mConsignee.setPhone(content);
                btnSubmit.setEnabled(checkChangeAndCompleted());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtRegion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher only rechecks, because the location picker, not typing, fills the
                // address fields behind the region text.
                btnSubmit.setEnabled(checkChangeAndCompleted());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtAddressDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                mConsignee.setDetail(content);
                btnSubmit.setEnabled(checkChangeAndCompleted());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The post-code text is stored as the address's region id.
        edtPostCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                mConsignee.setRegion_id(content);
                btnSubmit.setEnabled(checkChangeAndCompleted());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void saveOrUpdate() {
        // Incomplete addresses are not sent and no message is shown. The tag is reapplied only
        // when one is selected, and the detail is reread from its field just before the presenter
        // call.
        if (checkComplete(mConsignee)) {
            if (tag != null) {
                mConsignee.setTags(tag);
            }
            mConsignee.setDetail(edtAddressDetails.getText().toString());
            mPresenter.saveOrUpdateConsigneeAddress(mConsignee);
        }
    }

    private String[] getPhoneContacts(Context context, Uri uri) {
        // Index 0 holds the display name and index 1 the first phone number; either can stay null.
        String[] contacts = new String[2];

        //得到ContentResolver对象
        ContentResolver cr = context.getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // The picked contact's row is read at the first position, and its _ID then selects
            // that contact's rows in the phone table.
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            contacts[0] = cursor.getString(nameFieldColumnIndex);

            //取得电话号码
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[]{contactId},
                    null);
            // Only the first matching number is taken; a contact with no number leaves index 1
            // null.
            if (phone != null && phone.moveToFirst()) {
                contacts[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }

            if (phone != null) {
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contacts;
    }

    /**
     * 检查是否填写完毕
     */
    private boolean checkComplete(Consignee address) {
        // Name, phone and address must all be non-empty; detail, tag and post code are optional.
        if (StringUtils.isEmpty(address.getConsignee())) {
            return false;
        }
        if (StringUtils.isEmpty(address.getPhone())) {
            return false;
        }
        if (StringUtils.isEmpty(address.getAddress())) {
            return false;
        }
        return true;
    }

    /**
     * 检验当前填写信息与之前相比是否有修改，且已填写完毕
     */
    private boolean checkChangeAndCompleted() {
        boolean isChanged = false;
        // A field counts as changed only when it is non-empty and differs from the backup, so
        // clearing a field does not enable the button by itself. Example: backup phone "123" with
        // new phone "1234" counts; new phone "" does not.
        if ((!StringUtils.isEmpty(mConsignee.getConsignee()) && !mConsignee.getConsignee().equals(backupAddress.getConsignee()))
                || (!StringUtils.isEmpty(mConsignee.getPhone()) && !mConsignee.getPhone().equals(backupAddress.getPhone()))
                || (!StringUtils.isEmpty(mConsignee.getAddress()) && !mConsignee.getAddress().equals(backupAddress.getAddress()))
                || (!StringUtils.isEmpty(mConsignee.getDetail()) && !mConsignee.getDetail().equals(backupAddress.getDetail()))
                || (!StringUtils.isEmpty(mConsignee.getTags()) && !mConsignee.getTags().equals(backupAddress.getTags()))) {
            isChanged = true;
        }
        return isChanged && checkComplete(mConsignee);
    }

    @Override
    public EditAddressContract.View createView() {
        return this;
    }
}
