/*
 * Cache that does not depend on login, kept in preferences under inscloudtech_cache, holding the
 * latest shop, course, home, teacher, notice, organization, credit and page data. The city getters
 * read the cached organization or fall back to string resources. getCacheHomeDataBean creates the
 * home cache on demand, and checkVersion2Update wipes every cached field when the stored version
 * is older than CURRENT_VERSION.
 */
package com.quarania.android.jxjy.entity.local;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.CourseDetailBean;
import com.quarania.android.jxjy.entity.response.MessageItemBean;
import com.quarania.android.jxjy.entity.response.MyCreditItemBean;
import com.quarania.android.jxjy.entity.response.NoticeTab1ItemBean;
import com.quarania.android.jxjy.entity.response.NoticeTab2ItemBean;
import com.quarania.android.jxjy.entity.response.OrgItemBean;
import com.quarania.android.jxjy.entity.response.ShopCourseItemBean;
import com.quarania.android.jxjy.entity.response.TeacherBean;
import com.jalrevio.easyandroid.easy.PreferenceRename;
import com.jalrevio.easyandroid.easy.PreferenceSupport;

/**
 * 描述：一般缓存（无需登录的缓存）
 */
@PreferenceRename("inscloudtech_cache")
public class SPCacheEntity extends PreferenceSupport {

    /**
     * Raising this value makes the next checkVersion2Update call clear all cached data once.
     */
    public final static int CURRENT_VERSION = 1;
    public int version;

    //缓存的商城数据（最新的）
    public ShopCourseItemBean cacheShopCourseItemBean;

    //缓存的课程详情信息（最新的）
    public CourseDetailBean cacheCourseDetailBean;

    //缓存的首页数据
    public CacheHomeDataBean cacheHomeDataBean;

    //缓存的教师详情信息
    public TeacherBean cacheTeacherBean;

    //缓存首页获取到的通知公告
    public MessageItemBean cacheMessageItemBean;

    public NoticeTab1ItemBean cacheNoticeTab1ItemBean;
    public NoticeTab2ItemBean cacheNoticeTab2ItemBean;


    //缓存的组织数据
    public OrgItemBean cacheOrgItemBean;

    //学分转换相关数据
    public MyCreditItemBean creditItemBean;

    //课程学习页面数据
    public LocalCourseLearnPagerData courseLearnPagerData;

    //考试页面
    public LocalExamPagerData examPagerData;

    //获取当前的城市名称
    public String getCurrentCityName() {
        // With no organization cached, the default city name comes from resources; the id and code
        // getters below use the same fallback.
        if (cacheOrgItemBean == null) {
            return MyApplication.getContext().getString(R.string.cityDefaultName);
        }
        // A cached organization's own value is returned, even when it is null.
        return cacheOrgItemBean.getCityName();
    }

    //获取当前的城市id
    public String getCurrentCityId() {
        if (cacheOrgItemBean == null) {
            return MyApplication.getContext().getString(R.string.cityDefaultId);
        }
        return cacheOrgItemBean.getId();
    }

    //获取当前的城市code
    public String getCurrentCityCode() {
        if (cacheOrgItemBean == null) {
            return MyApplication.getContext().getString(R.string.cityDefaultCode);
        }
        return cacheOrgItemBean.getCode();
    }

    public CacheHomeDataBean getCacheHomeDataBean() {
        if (cacheHomeDataBean == null) {
            // The new object is assigned to the field but is not committed here.
            cacheHomeDataBean = new CacheHomeDataBean();
        }
        return cacheHomeDataBean;
    }

    //检查是否需要对缓存进行清楚
    public void checkVersion2Update() {
        //统一清除缓存
        if (version < CURRENT_VERSION) {
            // A stored version of 0, the int default, is below CURRENT_VERSION 1, so the first
            // call clears everything, sets version to 1 and commits; later calls skip this block.
            cacheShopCourseItemBean = null;
            cacheCourseDetailBean = null;
            cacheHomeDataBean = null;
            cacheTeacherBean = null;
            cacheMessageItemBean = null;
            cacheNoticeTab1ItemBean = null;
            cacheNoticeTab2ItemBean = null;
            cacheOrgItemBean = null;
            creditItemBean = null;
            courseLearnPagerData = null;
            examPagerData = null;
            // version is set only after every field has been cleared, and commit then writes the
            // cleared state; a cache field missing from this list would keep its value through the
            // version bump.
            version = CURRENT_VERSION;
            commit();
        }
    }
}
