/*
 * Shows a dialog docked at the bottom that lists the user's saved invoice entries from the server
 * and lets the user pick one. Choosing a row passes that item to OnInvoiceSelectedListener, and
 * the header's empty option passes null; both then dismiss. Setting a default, deleting after a
 * confirmation dialog, and adding or editing through AddInvoiceDialog each end by calling
 * refreshList. refreshList is the only way the shared adapter gets data, and it also runs in every
 * onStart. Every request sends the token and module code from MyApplication and shows a progress
 * dialog while it runs.
 */
package com.quarania.android.jxjy.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.common.InvoiceInfoBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.ui.adapter.InvoiceListAdapter;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.weigit.dialog.BaseMatchWidthDialog;
import com.jalrevio.easyandroid.weigit.dialog_default.MyAppDialog;

import java.util.List;

/**
 * 发票列表
 */
public class SelectInvoiceDialog extends BaseMatchWidthDialog {
    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * The one adapter serves the RecyclerView, the click handlers and refreshList.
     */
    private final InvoiceListAdapter mInvoiceListAdapter = new InvoiceListAdapter();

    private OnInvoiceSelectedListener onInvoiceSelectedListener;

    public interface OnInvoiceSelectedListener {

        void onInvoiceSelected(InvoiceInfoBean invoiceInfoBean);
    }

    public SelectInvoiceDialog(Activity activity) {
        super(activity);
        // Setting the owner here makes every later getOwnerActivity call return this activity,
        // which the layout manager, inflater, child dialogs and progress dialogs all need.
        setOwnerActivity(activity);
        // The content view is set in the constructor so the views exist when onCreate binds them.
        setContentView(R.layout.dialog_select_invoice);
    }

    public SelectInvoiceDialog setOnInvoiceSelectedListener(OnInvoiceSelectedListener onInvoiceSelectedListener) {
        this.onInvoiceSelectedListener = onInvoiceSelectedListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getOwnerActivity()));
        mRecyclerView.setAdapter(mInvoiceListAdapter);
        // Child clicks are routed by the id of the tapped view: set default, delete or edit.
        mInvoiceListAdapter.setOnItemChildClickListener((bindingAdapter, view, position) -> {
            InvoiceInfoBean item = mInvoiceListAdapter.getItem(position);
            if (R.id.mSetDefaultTextView == view.getId()) {
                setDefault(item);
            } else if (R.id.mDeleteTextView == view.getId()) {
                deleteInvoice(item);
            } else if (R.id.mEditTextView == view.getId()) {
                // Editing opens the add dialog filled with this item and reloads the list once it
                // saves.
                new AddInvoiceDialog(getOwnerActivity()).setInvoiceInfo(item).
                        setOnAddInvoiceSuccessListener(this::refreshList).show();
            }
        });

        // A row tap reports the item even when no listener is set; without a listener it only
        // dismisses.
        mInvoiceListAdapter.setOnItemClickListener((bindingAdapter, view, position) -> {
            if (null != onInvoiceSelectedListener) {
                onInvoiceSelectedListener.onInvoiceSelected(mInvoiceListAdapter.getItem(position));
            }
            dismiss();
        });

        // Inflating with a null parent means the header root's layout parameters are not applied
        // from a parent.
        View headerView = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.header_invocie_list, null);
        // The header's empty option reports null to the listener, meaning no invoice is chosen.
        headerView.findViewById(R.id.mEmptyTextView).setOnClickListener(v -> {
            if (null != onInvoiceSelectedListener) {
                onInvoiceSelectedListener.onInvoiceSelected(null);
            }
            dismiss();
        });
        mInvoiceListAdapter.addHeaderView(headerView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is fetched each time the dialog starts, so reopening it shows fresh server
        // data.
        refreshList();
    }

    @OnClick(R.id.mCloseImageButton)
    public void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.mAddButtonTextView)
    public void addInvoice() {
        new AddInvoiceDialog(getOwnerActivity()).setOnAddInvoiceSuccessListener(this::refreshList).show();
    }

    /**
     * Sends the item's invoiceId to the set-default endpoint; a null item sends nothing.
     */
    private void setDefault(InvoiceInfoBean invoiceInfoBean) {
        if (null == invoiceInfoBean) return;

        PostRequest request = EasyHttp.post(ApiPathConstants.INVOICE_SET_DEFAULT);
        request.params("invoiceId", String.valueOf(invoiceInfoBean.invoiceId));
        request.params("token", MyApplication.getInstance().getToken());
        request.params("appCode", MyApplication.getInstance().getModuleCode());

        request.execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getOwnerActivity())) {
            @Override
            public void onSuccess(HttpResponseOptional<Object> optional) {
                EasyToast.getDEFAULT().show(R.string.setSuccess);
                // The list is reloaded so the new default shows without closing the dialog.
                refreshList();
            }
        });
    }

    private void deleteInvoice(InvoiceInfoBean invoiceInfoBean) {
        if (null == invoiceInfoBean) return;

        // Nothing is sent until the user presses the positive button of the confirmation dialog.
        new MyAppDialog(getOwnerActivity()).setTitle("删除发票信息").setMessage("删除发票信息后不可恢复，是否确定删除？")
                .setNegative("取消").setPositive("删除", (dialog) -> {
            PostRequest request = EasyHttp.post(ApiPathConstants.INVOICE_DELETE);
            // The id goes in the invoiceIds parameter as a single value.
            request.params("invoiceIds", String.valueOf(invoiceInfoBean.invoiceId));
            request.params("token", MyApplication.getInstance().getToken());
            request.params("appCode", MyApplication.getInstance().getModuleCode());

            request.execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getOwnerActivity())) {
                @Override
                public void onSuccess(HttpResponseOptional<Object> optional) {
                    refreshList();
                }
            });
        }).show();

    }

    /**
     * Posts to the list endpoint and, on success, replaces the adapter's whole data set with the
     * returned list.
     */
    final void refreshList() {
        PostRequest request = EasyHttp.post(ApiPathConstants.INVOICE_LIST);
        request.params("token", MyApplication.getInstance().getToken());
        request.params("appCode", MyApplication.getInstance().getModuleCode());
        request.execute(new ProgressDialogCallBack<List<InvoiceInfoBean>>(new ProgressDialogDefault(getOwnerActivity())) {
            @Override
            public void onSuccess(HttpResponseOptional<List<InvoiceInfoBean>> optional) {
                mInvoiceListAdapter.setNewData(optional.getIncludeNull());
            }
        });
    }

    @Override
    protected int getGravity() {
        // The dialog is placed at the bottom of the screen.
        return Gravity.BOTTOM;
    }
}
