/*
 * Adds a certificate to the logged-in user's stored profile. The user picks a major from a
 * category tab, enters a certificate number and picks a date. initData first collects the codes of
 * certificates already stored, so that showCourseList can hide them along with the entry for the
 * current major's "_ZH" code. Tabs and grid are set up as on the major screen, but switching tabs
 * only reloads and saves nothing. submit checks login, major, number and date in that order,
 * appends a CertItemBean to the JSON certInfo string, commits and finishes with RESULT_OK.
 */
package com.quarania.android.jxjy.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.common.CategoryItemBean;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.entity.response.CertItemBean;
import com.quarania.android.jxjy.entity.response.MajorItemBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.presenter.AddMajorPresenter;
import com.quarania.android.jxjy.presenter.view.IAddMajorView;
import com.quarania.android.jxjy.ui.adapter.AddMajorSelectListAdapter;
import com.quarania.android.jxjy.ui.adapter.CategorySelectListAdapter;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.dw.util.DensityUtils;
import com.jalrevio.easyandroid.dw.util.JsonUtils;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.picture.decoration.GridSpacingItemDecoration;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.picker.picker.DatePicker;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Deprecated
public class AddMajorCertificateActivity extends BaseMVPActivity implements IAddMajorView {
    @BindView(R.id.mTabRecyclerView)
    RecyclerView mTabRecyclerView;
    @BindView(R.id.mMajorListRecyclerView)
    RecyclerView mMajorListRecyclerView;
    @BindView(R.id.mTimeTextView)
    TextView mTimeTextView;
    @BindView(R.id.mNoEditText)
    ContainsEmojiEditText mNoEditText;
    @BindView(R.id.mSubmitTextView)
    TextView mSubmitTextView;
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;

    private final AddMajorSelectListAdapter mAddMajorSelectListAdapter = new AddMajorSelectListAdapter(R.layout.item_major_select);
    private final CategorySelectListAdapter mTabListAdapter = new CategorySelectListAdapter(R.layout.item_common_tab_select);

    private final AddMajorPresenter mAddMajorPresenter = new AddMajorPresenter(this);
    /**
     * Filled once in initData and only read afterwards, by showCourseList.
     */
    private final Set<String> mAddedCertCodeSet = new HashSet<>();

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        initData();
        initMajorList();
    }


    private void initData() {
        // The adapter is given the main-major mode, so it is read back with getSelectedItem.
        mAddMajorSelectListAdapter.setType(AddMajorActivity.TYPE_ADD_MAJOR_MAIN);
        UserInfoResponseBean.ZaUserInfoDtoDTO zaUserInfoDto = null;
        SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        if (spUserEntity.userInfo != null) {
            zaUserInfoDto = spUserEntity.userInfo.getZaUserInfoDto();
        }
        // Without stored user info the set stays empty and no certificate is filtered out.
        if (zaUserInfoDto == null) return;
        List<CertItemBean> certItemBeanList = JsonUtils.object(zaUserInfoDto.getCertInfo(), new TypeToken<List<CertItemBean>>() {
        }.getType());
        // A certInfo string that JsonUtils cannot turn into a list yields null here and is
        // skipped.
        if (certItemBeanList != null) {
            for (CertItemBean certItemBean : certItemBeanList) {
                mAddedCertCodeSet.add(certItemBean.getCode());
            }
        }
    }

    private void initMajorList() {
        mMajorListRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mMajorListRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 10), false));
        mMajorListRecyclerView.setAdapter(mAddMajorSelectListAdapter);
        mAddMajorSelectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAddMajorSelectListAdapter.setSelectedIndex(position);
            }
        });
        // 外层tab的列表
        mTabRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mTabRecyclerView.setAdapter(mTabListAdapter);
        mTabRecyclerView.addItemDecoration(new DefaultItemDecoration(0,
                getResources().getDimensionPixelOffset(R.dimen.general_item_margin), 0));

        List<CategoryItemBean> categoryBeans = MyApplication.getInstance().getMajorCategoryItemBeans();
        mTabListAdapter.setNewData(categoryBeans);
        mTabListAdapter.setOnItemClickListener((adapter, view, position) -> selectTabByIndex(position));
        // This screen always opens on the first tab.
        selectTabByIndex(0);
    }


    private void selectTabByIndex(int index) {
        mTabListAdapter.setSelectedIndex(index);
        CategoryItemBean itemBean = mTabListAdapter.getSelectedItem();
        if (itemBean != null) {
            mAddMajorPresenter.refreshList(itemBean.category_id);
        }
    }

    @OnClick(R.id.mTimeTextView)
    public void selectTime() {
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's year, month and day strings are joined with "-" exactly as given.
                // submit checks only that the text is not empty.
                mTimeTextView.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    @OnClick(R.id.mSubmitTextView)
    public void submit() {
        SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        if (spUserEntity.userInfo == null) {
            EasyToast.getDEFAULT().show(R.string.notLogin);
            return;
        }
        UserInfoResponseBean.ZaUserInfoDtoDTO zaUserInfoDto = spUserEntity.userInfo.getZaUserInfoDto();
        // The new object is attached to the in-memory user info before the checks below, so it
        // stays attached even when one of them returns early.
        if (zaUserInfoDto == null) {
            zaUserInfoDto = new UserInfoResponseBean.ZaUserInfoDtoDTO();
            spUserEntity.userInfo.setZaUserInfoDto(zaUserInfoDto);
        }
        MajorItemBean itemBean = mAddMajorSelectListAdapter.getSelectedItem();
        if (itemBean == null) {
            EasyToast.getDEFAULT().show(R.string.selectMajor);
            return;
        }
        if (TextUtils.isEmpty(mNoEditText.getText())) {
            EasyToast.getDEFAULT().show(R.string.inputCertificateNo);
            return;
        }
        if (TextUtils.isEmpty(mTimeTextView.getText())) {
            EasyToast.getDEFAULT().show(R.string.selectTime);
            return;
        }
        CertItemBean certItemBeanNew = new CertItemBean();
        certItemBeanNew.setCode(itemBean.getTypeCode());
        certItemBeanNew.setTitle(itemBean.getTypeName());
        certItemBeanNew.setRegDate(mTimeTextView.getText().toString());
        certItemBeanNew.setCertId(mNoEditText.getText().toString());
        // The stored string is parsed again and the new item appended to it, so earlier
        // certificates are kept. Example: a stored list of two items becomes three.
        List<CertItemBean> certItemBeanList = JsonUtils.object(zaUserInfoDto.getCertInfo(), new TypeToken<List<CertItemBean>>() {
        }.getType());
        if (certItemBeanList == null) {
            certItemBeanList = new ArrayList<>();
        }
        certItemBeanList.add(certItemBeanNew);
        // The list is turned back into JSON and committed to preferences before the screen closes.
        zaUserInfoDto.setCertInfo(JsonUtils.toJson(certItemBeanList));
        spUserEntity.commit();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showCourseList(List<MajorItemBean> list) {
        if (list == null) {
            mAddMajorSelectListAdapter.clearList();
            return;
        }
        mAddMajorSelectListAdapter.clearList();
        MajorItemBean itemBean;
        for (int i = 0; i < list.size(); i++) {
            itemBean = list.get(i);
            // Example: if the current major code is "X", an item coded "x_zh" is hidden, since the
            // match ignores case. Codes already in mAddedCertCodeSet are hidden too. A null
            // current code becomes "null_ZH" through string concatenation.
            if (itemBean == null
                    || TextUtils.isEmpty(itemBean.getTypeCode())
                    || (MyApplication.getInstance().getCurrentMajorTypeCode() + "_ZH").equalsIgnoreCase(itemBean.getTypeCode())
                    || mAddedCertCodeSet.contains(itemBean.getTypeCode())) {
                continue;
            }
            mAddMajorSelectListAdapter.addListBottom(itemBean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_major_certificate;
    }

}
