/*
 * Lists the courses for one request and lets the user learn a course, start an exam or fetch its
 * handouts. The request bean arrives as JSON in the arguments and is parsed in initPage. It is
 * then used for each refresh and when building learning and exam data. Every onStart reloads the
 * first page, and the presenter answers through onRefreshPageSuccess or onLoadMorePageSuccess.
 * Learning and exams first write pager data into the shared SPCacheEntity and commit it. Learning
 * then opens CourseLearnActivity, while an exam asks the presenter to save a record.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.LocalCourseLearnPagerData;
import com.quarania.android.jxjy.entity.local.LocalExamPagerData;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.request.LearnTabCourseListRequestBean;
import com.quarania.android.jxjy.entity.request.SaveLearnRecordRequestBean;
import com.quarania.android.jxjy.entity.response.LearnCourseItemBean;
import com.quarania.android.jxjy.entity.response.OrgItemBean;
import com.quarania.android.jxjy.presenter.LearnStatisticsTabCourseListPresenter;
import com.quarania.android.jxjy.presenter.view.ILearnStatisticsCourseListView;
import com.quarania.android.jxjy.ui.adapter.LearnCourseListAdapter;
import com.quarania.android.jxjy.ui.learn.CourseLearnActivity;
import com.jalrevio.easyandroid.dw.util.JsonUtils;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPFragment;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

public class LearnMajorDetailCourseListFragment extends BaseMVPFragment implements ILearnStatisticsCourseListView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private final LearnStatisticsTabCourseListPresenter mLearnStatisticsTabCourseListPresenter = new LearnStatisticsTabCourseListPresenter(this);
    private final LearnCourseListAdapter mLearnCourseListAdapter = new LearnCourseListAdapter(R.layout.item_learn_course_list);
    /**
     * Stays null when there are no arguments. The pager and record builders check it before
     * copying fields, while refreshCourseList passes it on as is.
     */
    private LearnTabCourseListRequestBean mLearnTabCourseListRequestBean;

    private static final String KEY_REQUEST_JSON_STRING = "key_request_json_string";

    public LearnMajorDetailCourseListFragment() {
    }

    /**
     * Serializes the request to a JSON string for the argument bundle; initPage parses it back
     * into the same type.
     */
    public static LearnMajorDetailCourseListFragment buildIntentData(LearnTabCourseListRequestBean learnTabCourseListRequestBean) {
        LearnMajorDetailCourseListFragment learnMajorDetailCourseListFragment = new LearnMajorDetailCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REQUEST_JSON_STRING, JsonUtils.toJson(learnTabCourseListRequestBean));
        learnMajorDetailCourseListFragment.setArguments(bundle);
        return learnMajorDetailCourseListFragment;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mLearnTabCourseListRequestBean = JsonUtils.object(getArguments().getString(KEY_REQUEST_JSON_STRING), LearnTabCourseListRequestBean.class);
        }
        initCourseListView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is fetched again each time the fragment starts, for example after returning
        // from CourseLearnActivity.
        refreshCourseList(false);
    }

    private void initCourseListView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mLearnCourseListAdapter);

        mLearnCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LearnCourseItemBean courseItemBean = mLearnCourseListAdapter.getItem(position);
                startLearn(courseItemBean);
            }
        });

        // Child clicks are told apart by view id: mLearnTextView leads to an exam, a toast or
        // learning, and mFileTextView requests handouts.
        mLearnCourseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LearnCourseItemBean courseItemBean = (LearnCourseItemBean) adapter.getItem(position);
                if (courseItemBean == null) return;

                if (view.getId() == R.id.mLearnTextView) {
                    // An exam starts when isCanExam is true. Otherwise an exam status of "JG", in
                    // any letter case, only shows the passed message, and any other status opens
                    // the course for learning.
                    if (courseItemBean.isCanExam()) {
                        //开始考试
                        startExam(courseItemBean);
                    } else {
                        if ("JG".equalsIgnoreCase(courseItemBean.getExamStatus())) {
                            EasyToast.getDEFAULT().show(getString(R.string.examPassedInfo));
                        } else {
                            startLearn(courseItemBean);
                        }
                    }
                } else if (view.getId() == R.id.mFileTextView) {
                    showCourseFile(courseItemBean);
                }
            }
        });


    }


    @Override
    public void onRefreshPageSuccess(List<LearnCourseItemBean> newDataList, boolean isNoMoreData) {
        mLearnCourseListAdapter.setNewData(newDataList);
        // Setting the empty view after the data makes an empty first page show the hint.
        mLearnCourseListAdapter.setGeneralEmptyView(getString(R.string.empty_view_hint), mRecyclerView);
    }

    @Override
    public void onLoadMorePageSuccess(List<LearnCourseItemBean> addBottomList, boolean isNoMoreData) {
        mLearnCourseListAdapter.addListBottom(addBottomList);
    }

    //---------------------------------包外调用--------------------------------------

    public void refreshCourseList(boolean isLoadMore) {
        // Load-more asks for the next page without the request bean, while a refresh passes the
        // bean again.
        if (isLoadMore) {
            mLearnStatisticsTabCourseListPresenter.loadMoreCourseList();
        } else {
            mLearnStatisticsTabCourseListPresenter.refreshCourseList(mLearnTabCourseListRequestBean);
        }
    }

    //---------------------------------考试--------------------------------------

    private void startExam(LearnCourseItemBean courseItemBean) {
        // Returns without action when the item has no sj entry, because the section id comes from
        // it.
        if (courseItemBean == null || courseItemBean.getSj() == null) return;

        // Course id, master flag, order and profession come from the request bean; product,
        // chapter and section come from the tapped item.
        LocalExamPagerData localExamPagerData = new LocalExamPagerData();
        if (mLearnTabCourseListRequestBean != null) {
            localExamPagerData.courseId = mLearnTabCourseListRequestBean.resourceId;
            localExamPagerData.isMaster = mLearnTabCourseListRequestBean.isMaster;
            localExamPagerData.orderNo = mLearnTabCourseListRequestBean.orderNo;
            localExamPagerData.professionCode = mLearnTabCourseListRequestBean.professionCode;
        }
        localExamPagerData.productCode = courseItemBean.getProductCode();
        localExamPagerData.chapterId = courseItemBean.getMasterCatalogSn();
        localExamPagerData.sectionId = courseItemBean.getSj().getSlaveCabpid();
        localExamPagerData.userName = MyApplication.getInstance().getSpUserEntity().getUserName();

        SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
        spCacheEntity.examPagerData = localExamPagerData;
        // The exam data is committed to the cache before the record request is sent.
        spCacheEntity.commit();

        SaveLearnRecordRequestBean saveLearnRecordRequestBean = getSaveLearnRecordRequestBean(courseItemBean);
        mLearnStatisticsTabCourseListPresenter.startExam2SaveRecord(saveLearnRecordRequestBean);
    }

    /**
     * sj supplies section id and name, chapter, course id and the content type "sj". The request
     * bean supplies course type, master flag, order, profession code, and a profession name taken
     * from courseName. The exam count is fixed at "1", and the video count comes from getNum.
     */
    private SaveLearnRecordRequestBean getSaveLearnRecordRequestBean(LearnCourseItemBean courseItemBean) {
        if (courseItemBean == null) return null;
        LearnCourseItemBean.SjDTO sj = courseItemBean.getSj();
        SaveLearnRecordRequestBean saveLearnRecordRequestBean = new SaveLearnRecordRequestBean();
        saveLearnRecordRequestBean.setRequired(courseItemBean.getRequired());
        saveLearnRecordRequestBean.setPeriod("");
        if (sj != null) {
            saveLearnRecordRequestBean.setSectionId(sj.getSlaveCabpid());
            saveLearnRecordRequestBean.setSectionName(sj.getTitle());
            saveLearnRecordRequestBean.setChapterId(sj.getMasterCatalogSn());
            saveLearnRecordRequestBean.setContentType("sj");
            saveLearnRecordRequestBean.setCourseId(sj.getResourceId());
        }
        if (mLearnTabCourseListRequestBean != null) {
            saveLearnRecordRequestBean.setCourseType(mLearnTabCourseListRequestBean.courseType);
            saveLearnRecordRequestBean.setIsMaster(mLearnTabCourseListRequestBean.isMaster);
            saveLearnRecordRequestBean.setOrderNo(mLearnTabCourseListRequestBean.orderNo);
            saveLearnRecordRequestBean.setProfessionCode(mLearnTabCourseListRequestBean.professionCode);
            saveLearnRecordRequestBean.setProfessionName(mLearnTabCourseListRequestBean.courseName);

        }
        saveLearnRecordRequestBean.setExamCount("1");
        OrgItemBean cacheOrgItemBean = MyApplication.getInstance().getSpCacheEntity().cacheOrgItemBean;
        String cityDefaultId = getString(R.string.cityDefaultId);
        // Falls back to the cityDefaultId string resource when no organization is cached or its id
        // is empty. For example, a cached organization whose id is null uses the resource value.
        saveLearnRecordRequestBean.setOrganizationId(cacheOrgItemBean != null && !TextUtils.isEmpty(cacheOrgItemBean.getId()) ? cacheOrgItemBean.getId() : cityDefaultId);
        saveLearnRecordRequestBean.setProductCode(courseItemBean.getProductCode());
        saveLearnRecordRequestBean.setUserName(MyApplication.getInstance().getSpUserEntity().getUserName());
        saveLearnRecordRequestBean.setVideoCount(courseItemBean.getNum());
        return saveLearnRecordRequestBean;
    }

    //---------------------------------显示材料--------------------------------------
    private void showCourseFile(LearnCourseItemBean courseItemBean) {
        // Without a tapped item or ptzy data, only a toast is shown and no request is made.
        if (courseItemBean == null || courseItemBean.getPtzy() == null) {
            EasyToast.getDEFAULT().show("暂无任何讲义");
            return;
        }
        LearnCourseItemBean.Ptzy ptzy = courseItemBean.getPtzy();
        // Parameters for getCourseFile: the ids and product code come from ptzy, readType is fixed
        // to "Product", and the current token is added.
        HashMap<String, String> params = new HashMap<>();
        params.put("cabpid", ptzy.getSlaveCabpid());
        params.put("masterCabpId", ptzy.getMasterCabpid());
        params.put("resourceId", ptzy.getResourceId());
        params.put("productCode", ptzy.getProductCode());
        params.put("readType", "Product");
        params.put("token", MyApplication.getInstance().getToken());
        mLearnStatisticsTabCourseListPresenter.getCourseFile(params);
    }


    //---------------------------------播放视频--------------------------------------
    private void startLearn(LearnCourseItemBean courseItemBean) {
        LocalCourseLearnPagerData localCourseLearnPagerData = new LocalCourseLearnPagerData();

        if (courseItemBean != null) {
            // courseId and resourceId both take the item's resource id, and sectionId is left
            // null.
            localCourseLearnPagerData.courseId = courseItemBean.getResourceId();
            localCourseLearnPagerData.resourceId = courseItemBean.getResourceId();
            localCourseLearnPagerData.productCode = courseItemBean.getProductCode();
            localCourseLearnPagerData.masterCatalogSn = courseItemBean.getMasterCatalogSn();

            localCourseLearnPagerData.sectionId = null;
        }

        if (mLearnTabCourseListRequestBean != null) {
            localCourseLearnPagerData.courseType = mLearnTabCourseListRequestBean.courseType;
            localCourseLearnPagerData.orderNo = mLearnTabCourseListRequestBean.orderNo;
            localCourseLearnPagerData.professionCode = mLearnTabCourseListRequestBean.professionCode;
            localCourseLearnPagerData.courseName = mLearnTabCourseListRequestBean.courseName;
            localCourseLearnPagerData.isMaster = mLearnTabCourseListRequestBean.isMaster;
        }
        localCourseLearnPagerData.userName = MyApplication.getInstance().getSpUserEntity().getUserName();

        SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
        spCacheEntity.courseLearnPagerData = localCourseLearnPagerData;
        // Committed before readyGo, so the cached data is stored before CourseLearnActivity
        // starts.
        spCacheEntity.commit();

        readyGo(CourseLearnActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_major_detail_course_list;
    }

}
