/*
 * Drives a course video-learning screen: it loads a resource and its catalog through
 * CourseLearnPresenter, lays the catalog out as one flat list of chapter, section and exam rows,
 * plays the chosen section in a SuperPlayerView and reports learning progress through
 * SaveLearnRecordPresenter. Start-up data comes from the application's SP cache in initPage;
 * showResourceDetail fills the shared catalog request and refreshes the catalog, and
 * showCatalogInfo rebuilds the list and starts the remembered or first section. While a video
 * plays, a main-thread Handler saves a record every 3 seconds and, after 30 minutes, pauses
 * playback behind a small arithmetic question that must be answered to go on. The progress values
 * set by the player's listener feed every save path: section switches, video completion and
 * teardown. Orientation changes toggle a full-screen layout, and leaving the page posts an
 * EventBus message when records may have changed.
 */
package com.quarania.android.jxjy.ui.learn;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.LocalCatalogItemBean;
import com.quarania.android.jxjy.entity.local.LocalCourseLearnPagerData;
import com.quarania.android.jxjy.entity.local.LocalExamPagerData;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.request.GetCatalogRequestBean;
import com.quarania.android.jxjy.entity.request.SaveLearnRecordRequestBean;
import com.quarania.android.jxjy.entity.response.CourseDetailTabItemBean;
import com.quarania.android.jxjy.entity.response.CourseLearnCatalogResponseBean;
import com.quarania.android.jxjy.entity.response.CourseLearnRecord;
import com.quarania.android.jxjy.entity.response.OrgItemBean;
import com.quarania.android.jxjy.entity.response.ResourceDetailBean;
import com.quarania.android.jxjy.http.HttpHostUtil;
import com.quarania.android.jxjy.presenter.CourseLearnPresenter;
import com.quarania.android.jxjy.presenter.SaveLearnRecordPresenter;
import com.quarania.android.jxjy.presenter.view.ICourseLearnView;
import com.quarania.android.jxjy.ui.adapter.CourseDetailTabListAdapter;
import com.quarania.android.jxjy.ui.adapter.CourseLearnCatalogListAdapter;
import com.jalrevio.easyandroid.dw.util.AppTools;
import com.jalrevio.easyandroid.dw.util.MathUtil;
import com.jalrevio.easyandroid.easy.EasyLog;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.htmltextview.HtmlTextView;
import com.jalrevio.easyandroid.weigit.picker.util.ScreenUtils;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.scrolleparent.ConsecutiveScrollerLayout;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;
import com.tencent.liteav.demo.play.OnVideoProgressListener;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoIdV2;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseLearnActivity extends BaseMVPActivity implements ICourseLearnView {

    @BindView(R.id.mTitleRootView)
    FrameLayout mTitleRootView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mShareImageButton)
    ImageButton mShareImageButton;
    @BindView(R.id.mConsecutiveScrollerLayout)
    ConsecutiveScrollerLayout mConsecutiveScrollerLayout;
    @BindView(R.id.mVideoRootView)
    FrameLayout mVideoRootView;
    @BindView(R.id.mSuperPlayerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.mTabRecyclerView)
    RecyclerView mTabRecyclerView;
    @BindView(R.id.mCourseInfoRootView)
    LinearLayout mCourseInfoRootView;
    @BindView(R.id.mCourseInfoTextView)
    HtmlTextView mCourseInfoTextView;
    @BindView(R.id.mCatalogRecyclerView)
    RecyclerView mCatalogRecyclerView;
    @BindView(R.id.mTeacherInfoRootView)
    LinearLayout mTeacherInfoRootView;
    @BindView(R.id.mTeacherNameTextView)
    TextView mTeacherNameTextView;
    @BindView(R.id.mVideoAutoPauseRootView)
    LinearLayout mVideoAutoPauseRootView;
    @BindView(R.id.mVideoQuestionTextView)
    TextView mVideoQuestionTextView;
    @BindView(R.id.mVideoAnswerEditText)
    EditText mVideoAnswerEditText;
    @BindView(R.id.mVideoContinuePlayView)
    TextView mVideoContinuePlayView;
    @BindView(R.id.mCourseTitleTextView)
    TextView mCourseTitleTextView;
    @BindView(R.id.mFullScreenOtherViewGroup)
    Group mFullScreenOtherViewGroup;

    /**
     * Created with this activity as its view, so its results come back through the
     * ICourseLearnView methods showResourceDetail and showCatalogInfo.
     */
    private final CourseLearnPresenter mCourseLearnPresenter = new CourseLearnPresenter(this);
    private final SaveLearnRecordPresenter mSaveLearnRecordPresenter = new SaveLearnRecordPresenter();
    private final CourseDetailTabListAdapter mCourseDetailTabListAdapter = new CourseDetailTabListAdapter(R.layout.item_course_detail_tab);
    /**
     * One request object reused for every catalog load; showResourceDetail fills it, and later
     * refreshes after an exam submit send the same values again.
     */
    private final GetCatalogRequestBean getCatalogRequestBean = new GetCatalogRequestBean();
    /**
     * Replaced with a new adapter on each showCatalogInfo call, so it stays null until the first
     * catalog arrives; most methods below check for that null before use.
     */
    CourseLearnCatalogListAdapter mCourseLearnCatalogListAdapter;
    /**
     * Read once from the SP cache in initPage; the record, catalog and exam builders read course
     * ids, order number and user name from it.
     */
    private LocalCourseLearnPagerData pagerData;
    /**
     * Set in onPause and cleared in onResume; while true, saveRecordRunnable stops rescheduling
     * itself.
     */
    private boolean isPagePaused = false;
    private boolean isFullScreenVideo = false;
    /**
     * Becomes true on any save attempt (even one that sends nothing) or on an exam submit, and
     * decides whether onBackPressed posts a change message.
     */
    private boolean isHaveRecordChange = false;
    /**
     * Duration and position reported by the player's progress listener, divided by 1000 when sent,
     * so they are in thousandths of a second; resetSaveRecordMessage sets them to MAX_VALUE and 0
     * until the first report.
     */
    private long mVideoLength;
    private long mVideoProgress;
    private String mUserName;

    /**
     * While full screen, the back button only asks the player for window mode (play mode 1) and
     * stays on the page; otherwise it takes the same path as the system back key.
     */
    @OnClick(R.id.mBackImageButton)
    public void backPage() {
        if (isFullScreenVideo && mSuperPlayerView != null) {
            // leave full screen, back to window mode
            mSuperPlayerView.requestPlayMode(1);
        } else {
            onBackPressed();
        }
    }

    /**
     * Runs the normal back handling first, then, only if a record was saved or an exam submitted
     * here, posts CODE_LEARN_RECORD_CHANGED with the profession code (or null without pager data)
     * so other screens can react.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isHaveRecordChange) {
            EventMessageBean bean = new EventMessageBean(EventMessageBean.CODE_LEARN_RECORD_CHANGED);
            bean.data = pagerData == null ? null : pagerData.professionCode;
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * Start-up path: keeps the screen on, registers for EventBus messages (unregistered in
     * onDestroy), builds the two tabs and asks for the resource detail; without cached pager data
     * nothing is requested and the page stays empty.
     */
    @Override
    public void initPage(Bundle savedInstanceState) {
        ScreenUtils.keepBright(this);
        EventBus.getDefault().register(this);
        initTabListView();
        SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
        // The pager data is handed over through the application's SP cache rather than the
        // launching Intent.
        this.pagerData = spCacheEntity.courseLearnPagerData;
        if (pagerData != null) {
            mUserName = pagerData.userName;
            // The catalog is not requested here; it needs the resource's cabp id, so it is loaded
            // from showResourceDetail.
            mCourseLearnPresenter.refreshResource(pagerData.resourceId);
        }
        mSuperPlayerView.setDisableBackEvent(true);
        StatusBarUtils.setStatusBarColor(getWindow(), Color.BLACK, 0);
    }

    /**
     * Sends one learning record for the selected catalog row using the latest player progress. The
     * change flag is set first, so even a skipped save counts as a change; nothing is sent before
     * the first progress report (progress still 0), before the catalog exists, or when no row is
     * selected.
     */
    private void saveCurrentRecord() {
        isHaveRecordChange = true;
        if (mVideoProgress <= 0) {
            return;
        }
        if (mCourseLearnCatalogListAdapter == null) {
            return;
        }
        SaveLearnRecordRequestBean saveLearnRecordRequestBean = getSaveLearnRecordRequestBean(mCourseLearnCatalogListAdapter.getCurrentSelectedItem());
        if (saveLearnRecordRequestBean == null) {
            return;
        }
        mSaveLearnRecordPresenter.saveRecordInfo(saveLearnRecordRequestBean);
    }

    /**
     * Builds the save request for a catalog row, or returns null for a null row. It expects
     * pagerData and bean.parentCatalog to be set. Section rows add section ids, category and time
     * fields; exam rows add only ids and category; a chapter row carries only the course-level
     * fields.
     */
    private SaveLearnRecordRequestBean getSaveLearnRecordRequestBean(LocalCatalogItemBean bean) {
        if (bean == null) {
            return null;
        }
        SaveLearnRecordRequestBean saveLearnRecordRequestBean = new SaveLearnRecordRequestBean();
        saveLearnRecordRequestBean.setCourseId(pagerData.courseId);
        saveLearnRecordRequestBean.setCourseType(pagerData.courseType);
        saveLearnRecordRequestBean.setProfessionCode(pagerData.professionCode);

        saveLearnRecordRequestBean.setExamCount(bean.parentCatalog.getExamCount());
        saveLearnRecordRequestBean.setIsMaster(pagerData.isMaster);
        saveLearnRecordRequestBean.setOrderNo(pagerData.orderNo);
        OrgItemBean cacheOrgItemBean = MyApplication.getInstance().getSpCacheEntity().cacheOrgItemBean;
        // When no organization is cached, or its id is empty, the cityDefaultId string resource is
        // sent instead.
        String defaultId = getString(R.string.cityDefaultId);
        saveLearnRecordRequestBean.setOrganizationId(cacheOrgItemBean == null || TextUtils.isEmpty(cacheOrgItemBean.getId())
                ? defaultId
                : cacheOrgItemBean.getId()
        );
        saveLearnRecordRequestBean.setProductCode(pagerData.productCode);
        saveLearnRecordRequestBean.setProfessionName(pagerData.courseName);
        if (bean.childCatalog != null) {
            if (bean.childCatalog.getSlaveInfo() != null) {
                saveLearnRecordRequestBean.setRequired(bean.childCatalog.getSlaveInfo().getRequired());
                saveLearnRecordRequestBean.setPeriod(bean.childCatalog.getSlaveInfo().getClassHours());
            }
            saveLearnRecordRequestBean.setSectionId(bean.childCatalog.getCabpId());
            saveLearnRecordRequestBean.setSectionName(bean.childCatalog.getSlaveTitle());
            saveLearnRecordRequestBean.setChapterId(bean.childCatalog.getMasterCatalogSn());
            saveLearnRecordRequestBean.setContentType(bean.childCatalog.getSlaveCategory());
            // Progress goes out in seconds as 1.0 plus the rounded value, so 12345 ms is sent as
            // 1.0 plus MathUtil.round(12.345); this is the value playVideo later reads back as the
            // resume point.
            saveLearnRecordRequestBean.setTimeDisplay(String.valueOf(1.0 + MathUtil.round(mVideoProgress * 1.0 / 1000)));
            // Right after resetSaveRecordMessage the length is Long.MAX_VALUE, but progress is 0
            // then, so saveCurrentRecord skips the call before this huge length could be sent.
            saveLearnRecordRequestBean.setTimeLength(String.valueOf(MathUtil.round(mVideoLength * 1.0 / 1000)));
        } else if (bean.examCatalog != null) {
            if (bean.examCatalog.getSlaveInfo() != null) {
                saveLearnRecordRequestBean.setRequired(bean.examCatalog.getSlaveInfo().getRequired());
                saveLearnRecordRequestBean.setPeriod(bean.examCatalog.getSlaveInfo().getClassHours());
            }
            saveLearnRecordRequestBean.setSectionId(bean.examCatalog.getSlaveCabpid());
            saveLearnRecordRequestBean.setSectionName(bean.examCatalog.getSlaveTitle());
            saveLearnRecordRequestBean.setChapterId(bean.examCatalog.getMasterCatalogSn());
            saveLearnRecordRequestBean.setContentType(bean.examCatalog.getSlaveCategory());
        }
        saveLearnRecordRequestBean.setUserName(mUserName);
        saveLearnRecordRequestBean.setVideoCount(bean.parentCatalog.getVideoCount());
        return saveLearnRecordRequestBean;
    }

    /**
     * Returns the adapter's selected row, or null while no catalog adapter exists.
     */
    private LocalCatalogItemBean getCurrentLocalCatalogItemBean() {
        LocalCatalogItemBean localCatalogItemBean = null;
        if (mCourseLearnCatalogListAdapter != null) {
            localCatalogItemBean = mCourseLearnCatalogListAdapter.getCurrentSelectedItem();
        }
        return localCatalogItemBean;
    }

    /**
     * Sets up a horizontal list with two fixed tabs: index 0 (courseLearn_tab1) shows the catalog,
     * index 1 (courseLearn_tab2) shows the course intro and teacher names.
     */
    private void initTabListView() {
        mTabRecyclerView.setLayoutManager(new LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false));
        mTabRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT,
                getResources().getDimensionPixelOffset(R.dimen.general_item_margin_max), 0));
        CourseDetailTabItemBean courseDetailTabItemBean = new CourseDetailTabItemBean();
        courseDetailTabItemBean.setCategoryName(getString(R.string.courseLearn_tab1));
        courseDetailTabItemBean.setResourceName(getString(R.string.courseLearn_tab1));
        courseDetailTabItemBean.setTypesName(getString(R.string.courseLearn_tab1));
        mCourseDetailTabListAdapter.addListBottom(courseDetailTabItemBean);
        CourseDetailTabItemBean courseDetailTabItemBean2 = new CourseDetailTabItemBean();
        courseDetailTabItemBean2.setCategoryName(getString(R.string.courseLearn_tab2));
        courseDetailTabItemBean2.setResourceName(getString(R.string.courseLearn_tab2));
        courseDetailTabItemBean2.setTypesName(getString(R.string.courseLearn_tab2));
        mCourseDetailTabListAdapter.addListBottom(courseDetailTabItemBean2);
        mTabRecyclerView.setAdapter(mCourseDetailTabListAdapter);
        mCourseDetailTabListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCourseDetailTabListAdapter.setSelectedIndex(position);
                // Any position other than 1 falls back to the catalog view, so adding tabs needs
                // this branch changed.
                if (1 == position) {
                    mCourseInfoRootView.setVisibility(View.VISIBLE);
                    mTeacherInfoRootView.setVisibility(View.VISIBLE);
                    mCatalogRecyclerView.setVisibility(View.GONE);
                } else {
                    mCourseInfoRootView.setVisibility(View.GONE);
                    mTeacherInfoRootView.setVisibility(View.GONE);
                    mCatalogRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Called with the resource detail: shows the intro HTML and title, fills the shared catalog
     * request, then asks for the catalog. A null detail stops here, so the catalog is never
     * requested.
     */
    @Override
    public void showResourceDetail(ResourceDetailBean resourceDetailBean) {
        if (resourceDetailBean == null) {
            return;
        }
        mCourseInfoTextView.setHtml(resourceDetailBean.getIntro());
        mCourseTitleTextView.setText(resourceDetailBean.getResourceName());
        if (pagerData != null) {
            // Without pager data the request keeps whatever values it already had, yet the catalog
            // is still refreshed below.
            getCatalogRequestBean.courseId = pagerData.courseId;
            getCatalogRequestBean.userName = pagerData.userName;
            getCatalogRequestBean.orderNo = pagerData.orderNo;
            getCatalogRequestBean.productCode = pagerData.productCode;
            getCatalogRequestBean.professionCode = pagerData.professionCode;
            getCatalogRequestBean.resourceCabpId = resourceDetailBean.getResourceCabpid();
        }
        refreshCatalog();
    }

    private void refreshCatalog() {
        mCourseLearnPresenter.refreshCatalogList(getCatalogRequestBean);
    }

    /**
     * Rebuilds the catalog list from scratch. For each chapter it appends a chapter row, then one
     * row per section, then one row per exam, and it picks the row to select and play while
     * appending. Example: chapter A with two sections and one exam, then chapter B with one
     * section, gives indices 0 A, 1 A-s1, 2 A-s2, 3 A-exam, 4 B, 5 B-s1.
     */
    @Override
    public void showCatalogInfo(CourseLearnCatalogResponseBean catalogResponseBean) {
        if (catalogResponseBean == null) {
            return;
        }
        // The new adapter is assigned before the catalog null check, so a null catalog list leaves
        // a fresh, empty adapter that is never attached.
        mCourseLearnCatalogListAdapter = new CourseLearnCatalogListAdapter(this);
        List<CourseLearnCatalogResponseBean.CatalogsDTO> catalogsDTOList = catalogResponseBean.getCatalogs();
        if (catalogsDTOList == null) {
            return;
        }
        // defaultSelectedIndex marks the section matching the saved or derived section id;
        // defaultVideoIndex marks the first section row of the whole list and is the fallback when
        // nothing matches.
        int defaultSelectedIndex = -1;
        boolean isHasVideoPlayed = false;
        int defaultVideoIndex = -1;
        // Saved chapter and section ids from the pager data choose where to resume; either may be
        // empty.
        String chapterSn = pagerData == null ? null : pagerData.masterCatalogSn;
        String sectionId = pagerData == null ? null : pagerData.sectionId;
        for (CourseLearnCatalogResponseBean.CatalogsDTO catalogsDTO : catalogsDTOList) {
            // With no saved chapter, the first chapter's sn is taken, so the resume logic targets
            // the first chapter.
            if (TextUtils.isEmpty(chapterSn)) {
                chapterSn = catalogsDTO.getSn();
            }
            LocalCatalogItemBean titleItem = new LocalCatalogItemBean();
            titleItem.mItemType = LocalCatalogItemBean.TYPE_PARENT;
            titleItem.parentCatalog = catalogsDTO;
            mCourseLearnCatalogListAdapter.addListBottom(titleItem);

            List<CourseLearnCatalogResponseBean.CatalogsDTO.SectionsDTO> sections = catalogsDTO.getSections();
            if (sections != null && sections.size() > 0) {
                // With no saved section, the first section of the chosen chapter becomes the
                // target; a chapter without sections cannot supply one, so a later chapter is
                // never tried.
                if (TextUtils.isEmpty(sectionId)) {
                    if (!TextUtils.isEmpty(chapterSn) && chapterSn.equalsIgnoreCase(catalogsDTO.getSn())) {
                        sectionId = sections.get(0).getCabpId();
                    }
                }
                for (CourseLearnCatalogResponseBean.CatalogsDTO.SectionsDTO sectionsDTO : catalogsDTO.getSections()) {
                    LocalCatalogItemBean itemBean = new LocalCatalogItemBean();
                    itemBean.parentCatalog = catalogsDTO;
                    itemBean.mItemType = LocalCatalogItemBean.TYPE_CHILD;
                    itemBean.childCatalog = sectionsDTO;
                    // The size before adding equals this row's index, since addListBottom appends
                    // after this check.
                    if (-1 == defaultVideoIndex) {
                        defaultVideoIndex = mCourseLearnCatalogListAdapter.getData().size();
                    }
                    // Only the first match starts playback; in the example above a section id
                    // matching B-s1 gives defaultSelectedIndex 5. playVideo runs before the row is
                    // added, which works because it only reads the row object.
                    if (!isHasVideoPlayed && !TextUtils.isEmpty(sectionId) && sectionId.equalsIgnoreCase(sectionsDTO.getCabpId())) {
                        isHasVideoPlayed = true;
                        defaultSelectedIndex = mCourseLearnCatalogListAdapter.getData().size();
                        playVideo(itemBean);
                    }
                    mCourseLearnCatalogListAdapter.addListBottom(itemBean);
                }
            }
            if (catalogsDTO.getExams() != null) {
                for (CourseLearnCatalogResponseBean.CatalogsDTO.ExamsDTO examsDTO : catalogsDTO.getExams()) {
                    LocalCatalogItemBean itemBean = new LocalCatalogItemBean();
                    itemBean.parentCatalog = catalogsDTO;
                    itemBean.mItemType = LocalCatalogItemBean.TYPE_EXAM;
                    itemBean.examCatalog = examsDTO;
                    mCourseLearnCatalogListAdapter.addListBottom(itemBean);
                }
            }
        }
        mCatalogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCatalogRecyclerView.setNestedScrollingEnabled(false);
        mCatalogRecyclerView.setAdapter(mCourseLearnCatalogListAdapter);
        // Selection goes to the matched section if any, otherwise to the first section; with no
        // sections at all nothing is selected.
        if (-1 != defaultSelectedIndex) {
            selectCatalogItem(defaultSelectedIndex);
        } else if (-1 != defaultVideoIndex) {
            selectCatalogItem(defaultVideoIndex);
        }
        // Waits 200 ms so the list is laid out before the scroller jumps to the catalog and
        // scrolls to the selected row.
        mCatalogRecyclerView.postDelayed(() -> {
            mConsecutiveScrollerLayout.scrollToChild(mCatalogRecyclerView);
            mCatalogRecyclerView.smoothScrollToPosition(mCourseLearnCatalogListAdapter.getCurrentSelectedIndex());
        }, 200);
        // Catalog clicks: a section row saves the current progress and switches playback, an exam
        // row may open the exam, and a chapter row does nothing.
        mCourseLearnCatalogListAdapter.setOnItemClickListener((adapter, view, position) -> {
            LocalCatalogItemBean localCatalogItemBean = mCourseLearnCatalogListAdapter.getItem(position);
            if (localCatalogItemBean == null) {
                return;
            }
            if (LocalCatalogItemBean.TYPE_CHILD == localCatalogItemBean.mItemType) {
                // The previous section row keeps its position in seconds (rounded) so the list can
                // show it; the save below still uses the old row because selection changes only
                // afterwards.
                LocalCatalogItemBean oldLocalCatalogItemBean = mCourseLearnCatalogListAdapter.getCurrentSelectedItem();
                if (oldLocalCatalogItemBean != null && LocalCatalogItemBean.TYPE_CHILD == oldLocalCatalogItemBean.mItemType) {
                    double round = MathUtil.round(mVideoProgress * 1.0 / 1000);
                    oldLocalCatalogItemBean.setVideoPlayProgress(String.valueOf(round));
                }
                // Saving must come before selectCatalogItem, since saveCurrentRecord reads the
                // selected row and would otherwise record the new section with the old progress.
                saveCurrentRecord();
                selectCatalogItem(position);
                playVideo(localCatalogItemBean);
            } else if (LocalCatalogItemBean.TYPE_EXAM == localCatalogItemBean.mItemType) {
                // An exam whose record status equals "JG" (ignoring case) only shows the
                // examPassedInfo toast and is not reopened.
                CourseLearnRecord courseLearnRecord = localCatalogItemBean.examCatalog.getCourseLearnRecord();
                if (courseLearnRecord != null && "JG".equalsIgnoreCase(courseLearnRecord.getExamStatus())) {
                    EasyToast.getDEFAULT().show(getString(R.string.examPassedInfo));
                    return;
                }
                // Exam parameters are stored in the SP cache and committed, the same hand-over
                // used for this page's own pager data.
                LocalExamPagerData localExamPagerData = new LocalExamPagerData();
                localExamPagerData.chapterId = localCatalogItemBean.parentCatalog.getSn();
                localExamPagerData.courseId = pagerData.courseId;
                localExamPagerData.orderNo = pagerData.orderNo;
                localExamPagerData.isMaster = pagerData.isMaster;
                localExamPagerData.productCode = pagerData.productCode;
                localExamPagerData.professionCode = pagerData.professionCode;
                localExamPagerData.sectionId = localCatalogItemBean.examCatalog.getSlaveCabpid();
                localExamPagerData.userName = pagerData.userName;
                SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
                spCacheEntity.examPagerData = localExamPagerData;
                spCacheEntity.commit();
                // The row just above the exam decides whether the exam may start: if that lookup
                // yields no row or no chapter, the exam starts at once; otherwise the chapter must
                // report its learning finished, else a learnVideoFirst toast is shown.
                LocalCatalogItemBean oldLocalCatalogItemBean = mCourseLearnCatalogListAdapter.getItem(position - 1);
                if (oldLocalCatalogItemBean == null || oldLocalCatalogItemBean.parentCatalog == null) {
                    // 如果没有章
                    mCourseLearnPresenter.startExam2SaveRecord(getSaveLearnRecordRequestBean(localCatalogItemBean));
                    return;
                }
                if (oldLocalCatalogItemBean.parentCatalog.isLearnFinished()) {
                    mCourseLearnPresenter.startExam2SaveRecord(getSaveLearnRecordRequestBean(localCatalogItemBean));
                } else {
                    EasyToast.getDEFAULT().show(getString(R.string.learnVideoFirst));
                }
            }
        });
    }

    /**
     * Moves the adapter's selection and shows the selected row's authors in the teacher area;
     * ignored before the catalog adapter exists.
     */
    private void selectCatalogItem(int selectedIndex) {
        if (mCourseLearnCatalogListAdapter == null) {
            return;
        }
        mCourseLearnCatalogListAdapter.setCurrentSelectedIndex(selectedIndex);
        refreshTeacherInfo(mCourseLearnCatalogListAdapter.getCurrentSelectedItem());
    }

    /**
     * A null row leaves the previous teacher text in place.
     */
    private void refreshTeacherInfo(LocalCatalogItemBean localCatalogItemBean) {
        if (localCatalogItemBean == null) {
            return;
        }
        mTeacherNameTextView.setText(localCatalogItemBean.getAuthors());
    }

    /**
     * Starts the given section in the player, resuming from its saved position, and rewires the
     * play-state and progress listeners. Rows without a section, such as chapters and exams, are
     * ignored, and a section without a signature object is not played.
     */
    private void playVideo(LocalCatalogItemBean localCatalogItemBean) {
        if (localCatalogItemBean == null || localCatalogItemBean.childCatalog == null) {
            return;
        }
        int startTimeSeconds = 0;
        CourseLearnRecord courseLearnRecord = localCatalogItemBean.childCatalog.getCourseLearnRecord();
        if (courseLearnRecord != null) {
            // Saved time values are parsed as doubles and cut to whole seconds by the int cast.
            startTimeSeconds = (int) MathUtil.getDoubleNumber(courseLearnRecord.getTimeDisplay());
            int timeLength = (int) MathUtil.getDoubleNumber(courseLearnRecord.getTimeLength());
            // A section watched to within a second of its end restarts from 0: timeDisplay 120
            // with timeLength 120 gives 0, while 60 with 120 resumes at 60.
            if ((timeLength - startTimeSeconds) < 1) {
                startTimeSeconds = 0;
            }
        }
        // This null check comes after the start time is worked out, so a section without a
        // signature returns without touching the player or the pause overlay.
        CourseLearnCatalogResponseBean.TencentSignDtoDTO signDtoDTO = localCatalogItemBean.childCatalog.getTencentSignDto();
        if (signDtoDTO == null) {
            return;
        }
        SuperPlayerModel model = new SuperPlayerModel();
        HashMap<String, String> header = new HashMap<>();
        // Every request from the player carries a referer header taken from HttpHostUtil.
        header.put("referer", HttpHostUtil.getSuperPlayerReferer());
        model.header = header;
        SuperPlayerVideoIdV2 videoIdV2 = new SuperPlayerVideoIdV2();
        videoIdV2.fileId = localCatalogItemBean.childCatalog.getFileId();
        videoIdV2.sign = signDtoDTO.getSign();
        videoIdV2.exper = MathUtil.getIntegerNumber(signDtoDTO.getExper());
        videoIdV2.timeout = signDtoDTO.getTime();
        videoIdV2.us = signDtoDTO.getFilename();
        model.videoIdV2 = videoIdV2;
        model.title = localCatalogItemBean.childCatalog.getSlaveTitle();
        model.appId = MathUtil.getIntegerNumber(localCatalogItemBean.childCatalog.getSubAppId());
        // The start time is set before playWithModel so that the new video opens at the resume
        // point.
        mSuperPlayerView.setStartTime(startTimeSeconds);
        mSuperPlayerView.playWithModel(model);
        mVideoAutoPauseRootView.setVisibility(View.GONE);
        // Play state 1 starts the save loop and the 30-minute timer; state 4 moves on to the next
        // section. The player is released at once if playback starts after the activity has been
        // destroyed.
        mSuperPlayerView.setOnSuperPlayerViewStatusChangeListener(new SuperPlayerView.OnSuperPlayerViewStatusChangeListener() {
            @Override
            public void onVideoPlayStateChanged(int playState) {
                // 1: playing, 4: completed
                if (1 == playState) {
                    resetSaveRecordMessage();
                    if (isDestroyed()) {
                        EasyLog.Companion.getDEFAULT().e("已经关闭页面了，但是还是开始播放");
                        releasePlayer();
                    }
                } else if (4 == playState) {
                    playEnd2NextVideo();
                }
            }
        });
        // The only place that updates mVideoLength and mVideoProgress; every save path reads what
        // this listener last set.
        mSuperPlayerView.setOnVideoProgressListener(new OnVideoProgressListener() {
            @Override
            public void updateVideoProgress(long current, long duration) {
                mVideoLength = duration;
                mVideoProgress = current;
            }
        });
    }

    /**
     * Handles the end of a video: stops progress updates and the save loop, marks the finished row
     * with status "YXW" and progress "0", saves once more, then plays the next row only if it is a
     * section. An exam or chapter row next, or the end of the list, ends autoplay.
     */
    private void playEnd2NextVideo() {
        if (mSuperPlayerView != null) {
            // The listener is dropped so that later callbacks cannot overwrite the last position
            // before the final save; playVideo sets a new one for the next section.
            mSuperPlayerView.setOnVideoProgressListener(null);
            mSuperPlayerView.setDisableSeekBar(false);
        }
        mHandler.removeCallbacks(saveRecordRunnable);
        LocalCatalogItemBean localCatalogItemBean = getCurrentLocalCatalogItemBean();
        if (mCourseLearnCatalogListAdapter != null
                && localCatalogItemBean != null) {
            localCatalogItemBean.setCourseLearnRecordStatus("YXW");
            localCatalogItemBean.setVideoPlayProgress("0");
            mCourseLearnCatalogListAdapter.notifyDataSetChanged();
        }
        saveCurrentRecord();
        // The final save uses the row still selected, so selection moves to position + 1 only
        // afterwards.
        int position = mCourseLearnCatalogListAdapter.getCurrentSelectedIndex();
        localCatalogItemBean = mCourseLearnCatalogListAdapter.getItem(position + 1);
        if (localCatalogItemBean != null &&
                localCatalogItemBean.mItemType == LocalCatalogItemBean.TYPE_CHILD) {
            selectCatalogItem(position + 1);
            playVideo(localCatalogItemBean);
            EasyToast.getDEFAULT().show("视频播放完成，自动播放下一个视频");
        }
    }

    /**
     * Created on the activity's construction thread, the main thread, so both runnables below run
     * there and may touch views.
     */
    private final Handler mHandler = new Handler();

    /**
     * Called whenever playback reaches state 1: restarts the 3-second save loop, zeroes the
     * progress so no save happens before the first new report, and restarts the 30-minute
     * auto-pause timer (1000 * 30 * 60 = 1,800,000 ms).
     */
    private void resetSaveRecordMessage() {
        mHandler.removeCallbacks(saveRecordRunnable);
        mHandler.postDelayed(saveRecordRunnable, 3000);
        mVideoLength = Long.MAX_VALUE;
        mVideoProgress = 0;
        mHandler.removeCallbacks(autoPauseVideoRunnable);
        mHandler.postDelayed(autoPauseVideoRunnable, 1000 * 30 * 60);
    }

    /**
     * Reschedules itself every 3000 ms and saves each time. While the page is paused it neither
     * saves nor reschedules, and onResume does not restart it; it starts again only from
     * resetSaveRecordMessage on the next playing state.
     */
    private final Runnable saveRecordRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPagePaused) {
                if (mSuperPlayerView != null) {
                    mHandler.postDelayed(saveRecordRunnable, 3000);
                    saveCurrentRecord();
                }
            }
        }
    };

    /**
     * Fires 30 minutes after playback starts. If the player is still playing (state 1) it runs the
     * activity's onPause to pause playback, shows the overlay, and asks a random sum of two or
     * three digits 0 to 9 that must be answered to continue.
     */
    private final Runnable autoPauseVideoRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSuperPlayerView == null) {
                return;
            }
            if (1 == mSuperPlayerView.getPlayState()) {
                // Calling onPause also sets isPagePaused, which stops the save loop until playback
                // reports state 1 again.
                CourseLearnActivity.this.onPause();
                mVideoAutoPauseRootView.setVisibility(View.VISIBLE);
                Random random = new Random();
                int count;
                // nextInt(10) < 5 holds for 5 of the 10 values, so two and three terms are about
                // equally likely.
                if (random.nextInt(10) < 5) {
                    count = 2;
                } else {
                    count = 3;
                }
                StringBuilder builder = new StringBuilder();
                int result = 0;
                for (int i = 0; i < count; i++) {
                    int number = random.nextInt(10);
                    if (i == 0) {
                        builder.append(number);
                        result = number;
                    } else {
                        // Each later term is added 7 times in 10; a subtraction is written only if
                        // the running result stays at or above 0, else the term is added. Example:
                        // 4 then a subtract of 7 would give -3, so the text becomes "4+7=" with
                        // answer 11.
                        boolean isAdd = random.nextInt(10) < 7;
                        if (isAdd) {
                            builder.append("+");
                            builder.append(number);
                            result += number;
                        } else {
                            if (result - number >= 0) {
                                builder.append("-");
                                builder.append(number);
                                result -= number;
                            } else {
                                builder.append("+");
                                builder.append(number);
                                result += number;
                            }
                        }
                    }
                }
                builder.append("=");
                mVideoQuestionTextView.setText(builder.toString());
                // The answer is captured for both listeners; the Enter key and the continue view
                // both check it, and the key listener returns false so the key still reaches the
                // text field.
                final int finalResult = result;
                mVideoAnswerEditText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                            checkAnswer(finalResult);
                        }
                        return false;
                    }
                });
                mVideoContinuePlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkAnswer(finalResult);
                    }
                });
            }
        }

        // A correct answer hides the overlay, clears the field and runs onResume to resume
        // playback; a wrong one clears the field and shows a retry toast. The soft keyboard is
        // hidden either way.
        private void checkAnswer(int finalResult) {
            // Text is parsed by MathUtil.getIntegerNumber, so the input is compared as a whole
            // number.
            int integerNumber = MathUtil.getIntegerNumber(mVideoAnswerEditText.getText().toString());
            if (integerNumber == finalResult) {
                mVideoAutoPauseRootView.setVisibility(View.GONE);
                mVideoAnswerEditText.setText(null);
                onResume();
            } else {
                mVideoAnswerEditText.setText(null);
                EasyToast.getDEFAULT().show("计算结果错误，请重新输入");
            }
            AppTools.hideSoftInput(CourseLearnActivity.this);
        }
    };

    /**
     * Runs on the main thread; after an exam submit the catalog is reloaded with the stored
     * request so exam and chapter states refresh, and the change flag is set for onBackPressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeMessage(EventMessageBean eventMessageBean) {
        if (EventMessageBean.CODE_EXAM_SUBMIT_SUCCESS == eventMessageBean.code) {
            refreshCatalog();
            isHaveRecordChange = true;
        }
    }

    /**
     * Resumes the player only when it is in the playing state, bringing a floating player back to
     * window mode, and hides the system bars again in full-screen mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPagePaused = false;
        if (mSuperPlayerView == null) {
            return;
        }
        // play state 1; play modes: 1 window, 2 full screen, 3 float
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }

        // In full screen the system bars are hidden again each time the page resumes: fullscreen
        // with hidden navigation on API levels above Honeycomb and below KitKat, and the sticky
        // immersive flag added from KitKat on.
        if (mSuperPlayerView.getPlayMode() == 2) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * A floating player (mode 3) keeps playing while the page is paused, and its 30-minute timer
     * is left running; in the other modes the timer is cancelled and the player paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPagePaused = true;
        if (mSuperPlayerView == null) {
            return;
        }
        if (mSuperPlayerView.getPlayMode() != 3) {
            mHandler.removeCallbacks(autoPauseVideoRunnable);
            mSuperPlayerView.onPause();
        }
    }

    /**
     * Unregisters from EventBus before releasing the player, matching the register call in
     * initPage.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Tears playback down: saves the last progress first while the values are still set, cancels
     * both Handler tasks, resets the player unless it is floating, then releases it. Also called
     * when playback starts on a destroyed activity.
     */
    private void releasePlayer() {
        EasyLog.Companion.getDEFAULT().e("已经关闭页面了，mSuperPlayerView = "+mSuperPlayerView);
        saveCurrentRecord();
        if (mHandler != null) {
            mHandler.removeCallbacks(autoPauseVideoRunnable);
            mHandler.removeCallbacks(saveRecordRunnable);
        }
        if (mSuperPlayerView == null) {
            return;
        }
        // The reset is skipped in float mode (3), but release below runs in every mode.
        if (mSuperPlayerView.getPlayMode() != 3) {
            EasyLog.Companion.getDEFAULT().e("已经关闭页面了，mSuperPlayerView resetPlayer");
            mSuperPlayerView.resetPlayer();
        }
        mSuperPlayerView.release();
        EasyLog.Companion.getDEFAULT().e("已经关闭页面了，mSuperPlayerView release");
    }

    /**
     * Landscape switches to the full-screen layout; every other orientation switches back to the
     * window layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onStartFullScreenPlay();
        } else {
            onStopFullScreenPlay();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_learn;
    }


    /**
     * Hides the views in mFullScreenOtherViewGroup and clears the video container's dimension
     * ratio so it can take the whole screen.
     */
    public void onStartFullScreenPlay() {
        isFullScreenVideo = true;
        EasyLog.Companion.getDEFAULT().i("onStartFullScreenPlay");
        setVideoFullViewsVisible(false);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mVideoRootView.getLayoutParams();
        // With no ratio, the constraints alone size the video container.
        lp.dimensionRatio = null;
        mVideoRootView.setLayoutParams(lp);
    }

    /**
     * Restores the window layout: fixes the orientation, shows the other views again and puts back
     * the video_constraintDimensionRatio string as the container ratio.
     */
    public void onStopFullScreenPlay() {
        isFullScreenVideo = false;
        EasyLog.Companion.getDEFAULT().i("onStopFullScreenPlay");

        // SCREEN_ORIENTATION_NOSENSOR makes the activity ignore the rotation sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        setVideoFullViewsVisible(true);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mVideoRootView.getLayoutParams();
        lp.dimensionRatio = getString(R.string.video_constraintDimensionRatio);
        mVideoRootView.setLayoutParams(lp);
    }

    /**
     * Shows or hides all views in the full-screen group together; true shows them, false removes
     * them from layout.
     */
    private void setVideoFullViewsVisible(boolean show) {
        mFullScreenOtherViewGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
