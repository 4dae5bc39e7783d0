/*
 * Bottom-anchored dialog that collects invoice details and posts them to the server, as a new
 * invoice or as an update when an existing InvoiceInfoBean was passed to setInvoiceInfo. onCreate
 * binds the views, prefills them from that bean and builds two tab lists: a category list and a
 * header list whose index 0 is personal and index 1 is company. The header index decides which
 * table layout is visible and which validator addInvoice runs. The validated form becomes a fresh
 * InvoiceInfoBean that submitRequest sends with token and appCode, and only on success does the
 * dialog show a toast, notify the listener and dismiss.
 */
package com.quarania.android.jxjy.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.constants.InvoiceType;
import com.quarania.android.jxjy.entity.common.CategoryItemBean;
import com.quarania.android.jxjy.entity.common.InvoiceInfoBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.ui.adapter.CategorySelectLineStyleListAdapter;
import com.quarania.android.jxjy.ui.adapter.CategorySelectListAdapter;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.weigit.dialog.BaseMatchWidthDialog;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 添加发票信息
 */
public class AddInvoiceDialog extends BaseMatchWidthDialog {

    /**
     * These fields are filled by AddInvoiceDialog_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are still null in the constructor and in the setters.
     */
    @BindView(R.id.mInvoiceTypeRecyclerView)
    RecyclerView mInvoiceTypeRecyclerView;
    @BindView(R.id.mInvoiceHeaderRecyclerView)
    RecyclerView mInvoiceHeaderRecyclerView;
    @BindView(R.id.mReceiverPhoneEditText)
    EditText mReceiverPhoneEditText;
    @BindView(R.id.mReceiverEmailEditText)
    EditText mReceiverEmailEditText;
    /**
     * Visible only while header index 0 is selected; refreshInvoiceType toggles it against
     * mCompanyInvoiceTableLayout.
     */
    @BindView(R.id.mPersonalInvoiceTableLayout)
    TableLayout mPersonalInvoiceTableLayout;
    @BindView(R.id.mCompanyNameEditText)
    EditText mCompanyNameEditText;
    @BindView(R.id.mCompanyInvoiceNoEditText)
    EditText mCompanyInvoiceNoEditText;
    @BindView(R.id.mCompanyRegisterAddressEditText)
    EditText mCompanyRegisterAddressEditText;
    @BindView(R.id.mCompanyRegisterPhoneEditText)
    EditText mCompanyRegisterPhoneEditText;
    @BindView(R.id.mCompanyAccountNameEditText)
    EditText mCompanyAccountNameEditText;
    @BindView(R.id.mCompanyAccountNoEditText)
    EditText mCompanyAccountNoEditText;
    @BindView(R.id.mCompanyReceiverPhoneEditText)
    EditText mCompanyReceiverPhoneEditText;
    @BindView(R.id.mCompanyReceiverEmailEditText)
    EditText mCompanyReceiverEmailEditText;
    @BindView(R.id.mCompanyInvoiceTableLayout)
    TableLayout mCompanyInvoiceTableLayout;
    @BindView(R.id.mAddButtonTextView)
    TextView mAddButtonTextView;

    @BindView(R.id.mCloseImageButton)
    ImageButton mCloseImageButton;

    /**
     * Null when adding. When set, it supplies the prefill values, the initial header tab and the
     * invoiceId and isDefault carried into the request, and a non-null invoiceId routes
     * submitRequest to the update endpoint.
     */
    private InvoiceInfoBean mInvoiceInfoBean;//编辑状态才会使用

    /**
     * Category tabs: only one entry is added and no index is selected at setup, so both validators
     * guard against getSelectedItem returning null.
     */
    private final CategorySelectListAdapter mTypeTabListAdapter = new CategorySelectListAdapter(R.layout.item_common_tab_select);
    /**
     * Header tabs: position 0 is Personal and 1 is Company, an order that refreshInvoiceType and
     * addInvoice both hard-code as index checks.
     */
    private final CategorySelectLineStyleListAdapter mHeaderTabListAdapter = new CategorySelectLineStyleListAdapter(R.layout.item_common_tab_select);
    /**
     * Optional; notify2AddSuccess skips it when null.
     */
    private OnAddInvoiceSuccessListener onAddInvoiceSuccessListener;

    /**
     * Must be called before the dialog is first shown, because the bean is read only in onCreate
     * and initHeaderList. Returns this for chaining.
     */
    public AddInvoiceDialog setInvoiceInfo(InvoiceInfoBean invoiceInfo) {
        mInvoiceInfoBean = invoiceInfo;
        return this;
    }

    public AddInvoiceDialog setOnAddInvoiceSuccessListener(OnAddInvoiceSuccessListener onAddInvoiceSuccessListener) {
        this.onAddInvoiceSuccessListener = onAddInvoiceSuccessListener;
        return this;
    }

    /**
     * The owner activity is stored so the ProgressDialogDefault in submitRequest has an activity.
     * The content view is set here so the bind in onCreate can find the layout's views.
     */
    public AddInvoiceDialog(Activity context) {
        super(context);
        setOwnerActivity(context);
        this.setContentView(R.layout.dialog_add_invoice);
    }


    /**
     * Returns Gravity.BOTTOM for the base dialog class to use.
     */
    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the prefill below, which writes into the bound views.
        ButterKnife.bind(this);
        //初始化数据
        if (mInvoiceInfoBean != null) {
            //公司
            mCompanyNameEditText.setText(mInvoiceInfoBean.invoiceName);
            //接受人信息
            mReceiverPhoneEditText.setText(mInvoiceInfoBean.invoMobile);
            // Email and mobile are written into both the personal and the company receiver fields,
            // so they stay filled whichever header tab the user ends on.
            mReceiverEmailEditText.setText(mInvoiceInfoBean.email);
            //-增值税
            mCompanyInvoiceNoEditText.setText(mInvoiceInfoBean.trn);
            mCompanyRegisterPhoneEditText.setText(mInvoiceInfoBean.registerPhone);
            mCompanyRegisterAddressEditText.setText(mInvoiceInfoBean.registerAddress);
            mCompanyAccountNameEditText.setText(mInvoiceInfoBean.bankDeposit);
            mCompanyAccountNoEditText.setText(mInvoiceInfoBean.bankAccount);
            //接受人
            mCompanyReceiverEmailEditText.setText(mInvoiceInfoBean.email);
            mCompanyReceiverPhoneEditText.setText(mInvoiceInfoBean.invoMobile);
        }
        initTypeList();
        initHeaderList();
    }

    private void initTypeList() {
        mInvoiceTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mInvoiceTypeRecyclerView.setAdapter(mTypeTabListAdapter);
        mInvoiceTypeRecyclerView.addItemDecoration(new DefaultItemDecoration(0, getContext().getResources().getDimensionPixelOffset(R.dimen.general_item_margin), 0));

        List<CategoryItemBean> invoiceTypeBeanList = new ArrayList<>();
        CategoryItemBean categoryItemBean;
        categoryItemBean = new CategoryItemBean();
        categoryItemBean.category_id = "electronic";
        categoryItemBean.title = "电子普通发票";
        invoiceTypeBeanList.add(categoryItemBean);
        mTypeTabListAdapter.setNewData(invoiceTypeBeanList);
        // Taps only move the category selection; nothing else on screen depends on it.
        mTypeTabListAdapter.setOnItemClickListener((adapter, view, position) -> mTypeTabListAdapter.setSelectedIndex(position));
    }

    private void initHeaderList() {
        mInvoiceHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mInvoiceHeaderRecyclerView.setAdapter(mHeaderTabListAdapter);
        mInvoiceHeaderRecyclerView.addItemDecoration(new DefaultItemDecoration(0, getContext().getResources().getDimensionPixelOffset(R.dimen.general_item_margin), 0));
        List<CategoryItemBean> headerBeanList = new ArrayList<>();
        CategoryItemBean categoryItemBean;
        categoryItemBean = new CategoryItemBean();
        // category_id carries the code sent to the server as invoiceType, and title carries the
        // label shown on the tab.
        categoryItemBean.category_id = InvoiceType.Personal.getValueCode();//传给后台的参数使用
        categoryItemBean.title = InvoiceType.Personal.getButtonName();//页面显示的文本使用
        headerBeanList.add(categoryItemBean);
        categoryItemBean = new CategoryItemBean();
        categoryItemBean.category_id = InvoiceType.Company.getValueCode();
        categoryItemBean.title = InvoiceType.Company.getButtonName();
        headerBeanList.add(categoryItemBean);

        mHeaderTabListAdapter.setNewData(headerBeanList);
        // Each header tap reselects and immediately reruns refreshInvoiceType, so the matching
        // form appears.
        mHeaderTabListAdapter.setOnItemClickListener((adapter, view, position) -> {
            mHeaderTabListAdapter.setSelectedIndex(position);
            refreshInvoiceType();
        });
        //初始化数据
        mHeaderTabListAdapter.setSelectedIndex((mInvoiceInfoBean != null && InvoiceType.Company.getValueCode().equals(mInvoiceInfoBean.invoiceType)) ? 1 : 0);

        // Applies the initial selection made just above to visibility. For example, a bean whose
        // invoiceType equals the Company code gives index 1, so the company table shows and the
        // personal one hides, while a new invoice gets index 0.
        refreshInvoiceType();
    }

    private void refreshInvoiceType() {
        // Any index other than 0 counts as company.
        if (mHeaderTabListAdapter.getCurrentSelectedIndex() == 0) { //个人
            mPersonalInvoiceTableLayout.setVisibility(View.VISIBLE);
            mCompanyInvoiceTableLayout.setVisibility(View.GONE);
        } else {
            mPersonalInvoiceTableLayout.setVisibility(View.GONE);
            mCompanyInvoiceTableLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.mCloseImageButton)
    public void closeDialog() {
        dismiss();
    }


    /**
     * 保存发票
     */
    @OnClick(R.id.mAddButtonTextView)
    public void addInvoice() {
        // Dispatches on the same header index that chose the visible table, so the validator
        // always matches the form on screen.
        if (mHeaderTabListAdapter.getCurrentSelectedIndex() == 0) {//个人
            addPersonalInvoice();
        } else {
            addCompanyInvoice();
        }
    }

    private void addPersonalInvoice() {
        // Checks stop at the first empty field and toast that field's hint as the message. Only
        // phone and email are required for a personal invoice.
        if (TextUtils.isEmpty(mReceiverPhoneEditText.getText())) {
            EasyToast.getDEFAULT().show(mReceiverPhoneEditText.getHint().toString());
        } else if (TextUtils.isEmpty(mReceiverEmailEditText.getText())) {
            EasyToast.getDEFAULT().show(mReceiverEmailEditText.getHint().toString());
        } else {//完整
            InvoiceInfoBean invoiceInfoBean = new InvoiceInfoBean();
            // Keeps the edited invoice's id, or null for a new one, which submitRequest uses to
            // choose between add and update.
            invoiceInfoBean.invoiceId = mInvoiceInfoBean == null ? null : mInvoiceInfoBean.invoiceId;
            invoiceInfoBean.isDefault = mInvoiceInfoBean == null ? "no" : mInvoiceInfoBean.isDefault;//保持原来默认或者不是默认设置。本界面只有新增或修改本界面，没有设置默认属性
            invoiceInfoBean.email = mReceiverEmailEditText.getText().toString();//接收人邮箱
            invoiceInfoBean.invoMobile = mReceiverPhoneEditText.getText().toString();//接收人手机号
            CategoryItemBean categoryItemBean = mTypeTabListAdapter.getSelectedItem();
            if (categoryItemBean != null) {//发票类型 电子发票
                invoiceInfoBean.invoiceCategory = categoryItemBean.category_id;
            }
            categoryItemBean = mHeaderTabListAdapter.getSelectedItem();
            if (categoryItemBean != null) {//发票主头 个人 公款
                // For a personal invoice the invoice name is the header tab's title, not user
                // input.
                invoiceInfoBean.invoiceName = categoryItemBean.title;
                invoiceInfoBean.invoiceType = categoryItemBean.category_id;
            }
            submitRequest(invoiceInfoBean);
        }
    }

    /**
     * Shared by the add and update paths, so both are followed by the same success toast and
     * listener call.
     */
    private void notify2AddSuccess() {
        EasyToast.getDEFAULT().show(R.string.saveSuccess);
        if (onAddInvoiceSuccessListener != null) {
            onAddInvoiceSuccessListener.onAddInvoiceSuccess();
        }
    }

    /**
     * Only company name, tax number, receiver phone and receiver email are required. The address,
     * register phone and bank fields are sent as entered and may be empty strings.
     */
    private void addCompanyInvoice() {
        if (TextUtils.isEmpty(mCompanyNameEditText.getText())) {
            EasyToast.getDEFAULT().show(mCompanyNameEditText.getHint().toString());
        } else if (TextUtils.isEmpty(mCompanyInvoiceNoEditText.getText())) {
            EasyToast.getDEFAULT().show(mCompanyInvoiceNoEditText.getHint().toString());
        } else if (TextUtils.isEmpty(mCompanyReceiverPhoneEditText.getText())) {
            EasyToast.getDEFAULT().show(mCompanyReceiverPhoneEditText.getHint().toString());
        } else if (TextUtils.isEmpty(mCompanyReceiverEmailEditText.getText())) {
            EasyToast.getDEFAULT().show(mCompanyReceiverEmailEditText.getHint().toString());
        } else {//完整
            InvoiceInfoBean invoiceInfoBean = new InvoiceInfoBean();
            invoiceInfoBean.invoiceId = mInvoiceInfoBean == null ? null : mInvoiceInfoBean.invoiceId;
            invoiceInfoBean.isDefault = mInvoiceInfoBean == null ? "no" : mInvoiceInfoBean.isDefault;//保持原来默认或者不是默认设置。本界面只有新增或修改本界面，没有设置默认属性

            invoiceInfoBean.bankAccount = mCompanyAccountNoEditText.getText().toString();
            invoiceInfoBean.bankDeposit = mCompanyAccountNameEditText.getText().toString();
            invoiceInfoBean.invoiceName = mCompanyNameEditText.getText().toString();
            invoiceInfoBean.registerAddress = mCompanyRegisterAddressEditText.getText().toString();
            invoiceInfoBean.registerPhone = mCompanyRegisterPhoneEditText.getText().toString();
            invoiceInfoBean.trn = mCompanyInvoiceNoEditText.getText().toString();
            invoiceInfoBean.email = mCompanyReceiverEmailEditText.getText().toString();
            invoiceInfoBean.invoMobile = mCompanyReceiverPhoneEditText.getText().toString();
            CategoryItemBean categoryItemBean = mTypeTabListAdapter.getSelectedItem();
            if (categoryItemBean != null) {//发票类型
                invoiceInfoBean.invoiceCategory = categoryItemBean.category_id;
            }
            categoryItemBean = mHeaderTabListAdapter.getSelectedItem();
            // Unlike the personal path, invoiceName here comes from the company name field, so
            // only invoiceType is taken from the header tab.
            if (categoryItemBean != null) {//发票主头 个人 公款
                invoiceInfoBean.invoiceType = categoryItemBean.category_id;
            }
            submitRequest(invoiceInfoBean);
        }
    }

    /**
     * The id picks the endpoint: null posts to INVOICE_ADD, and non-null posts to INVOICE_UPDATE
     * with invoiceId also sent as a string parameter. Both calls attach the bean through upObject,
     * plus token and appCode from MyApplication.
     */
    private void submitRequest(final InvoiceInfoBean invoiceInfoBean) {
        if (invoiceInfoBean == null) {
            return;
        }
        if (invoiceInfoBean.invoiceId == null) {
            //新增
            EasyHttp.post(ApiPathConstants.INVOICE_ADD).upObject(invoiceInfoBean)
                    .params("token", MyApplication.getInstance().getToken())
                    .params("appCode", MyApplication.getInstance().getModuleCode())
                    .execute(new ProgressDialogCallBack<Object>(
                            new ProgressDialogDefault(getOwnerActivity())) {

                        // Only success is handled here: toast and listener fire, then the dialog
                        // closes. Nothing in this class dismisses it otherwise, so on failure the
                        // user's input stays in place.
                        @Override
                        public void onSuccess(HttpResponseOptional<Object> response) {
                            notify2AddSuccess();
                            dismiss();
                        }
                    });
        } else {
            //修改
            EasyHttp.post(ApiPathConstants.INVOICE_UPDATE).upObject(invoiceInfoBean)
                    .params("invoiceId", invoiceInfoBean.invoiceId.toString())
                    .params("token", MyApplication.getInstance().getToken())
                    .params("appCode", MyApplication.getInstance().getModuleCode())
                    .execute(new ProgressDialogCallBack<Object>(
                            new ProgressDialogDefault(getOwnerActivity())) {

                        @Override
                        public void onSuccess(HttpResponseOptional<Object> response) {
                            notify2AddSuccess();
                            dismiss();
                        }
                    });
        }
    }

    /**
     * 新增成功后回调
     */
    public interface OnAddInvoiceSuccessListener {
        /**
         * Called after either a successful add or a successful update.
         */
        void onAddInvoiceSuccess();
    }
}
