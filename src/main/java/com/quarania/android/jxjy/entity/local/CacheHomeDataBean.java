/*
 * Home-page cache of the user's enrolled majors, grouped into buckets keyed by type code.
 * setMajorList rebuilds the buckets from one flat list, and saveMajorList replaces one bucket.
 * getMajorListByTypeCode reads one bucket, and getAllUserEducates merges every bucket back into
 * one list. Lookups and saveMajorList pass type codes through ServerConstants.getFullTypeCode.
 */
package com.quarania.android.jxjy.entity.local;

import android.text.TextUtils;

import com.quarania.android.jxjy.constants.ServerConstants;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.util.MyListUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：首页缓存数据
 */
public class CacheHomeDataBean {

    //专业管理数据
    public static class MajorManagerUIData {
        /**
         * Holds the list that was passed in, not a copy, so later changes to that list show up in
         * the cache.
         */
        public List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> userEducates;

        public MajorManagerUIData(List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> userEducates) {
            this.userEducates = userEducates;
        }
    }

    //用来存放所有的专业信息数据
    public Map<String, MajorManagerUIData> allMyEducates;

    public List<String> mTeacherSearchKeywordsList;

    //获取所有的已报名的数据
    public List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> getAllUserEducates() {
        // Always returns a new list, never null; it is empty when the map is null or empty.
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> ret = new ArrayList<>();
        if (allMyEducates != null && !allMyEducates.isEmpty()) {
            Collection<MajorManagerUIData> allValues = allMyEducates.values();
            for (MajorManagerUIData managerUIData : allValues) {
                // Buckets that MyListUtil.isEmptyList treats as empty are skipped; the rest are
                // appended in the map's iteration order.
                if (MyListUtil.isEmptyList(managerUIData.userEducates)) {
                    continue;
                }
                ret.addAll(managerUIData.userEducates);
            }
        }
        return ret;
    }

    //获取该专业管理类型下面的已报名的课程
    public List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> getMajorListByTypeCode(String typeCode) {
        // Creates the map lazily, so a cache that has no buckets yet can still be queried.
        if (this.allMyEducates == null) {
            this.allMyEducates = new HashMap<>();
        }
        // Normalizes the key the same way saveMajorList does when it stores a bucket.
        typeCode = ServerConstants.getFullTypeCode(typeCode);
        MajorManagerUIData managerUIData = this.allMyEducates.get(typeCode);
        // Returns null, not an empty list, when no bucket exists; otherwise it returns the stored
        // list itself, so adding to it changes the cache.
        return managerUIData == null ? null : managerUIData.userEducates;
    }

    //保存该专业管理类型下面的已报名的课程
    public CacheHomeDataBean saveMajorList(String typeCode, List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> list) {
        if (this.allMyEducates == null) {
            this.allMyEducates = new HashMap<>();
        }
        // Replaces any bucket already stored for that code, and returns this so that calls can be
        // chained.
        this.allMyEducates.put(ServerConstants.getFullTypeCode(typeCode), new MajorManagerUIData(list));
        return this;
    }

    //保存所有专业的列表
    public CacheHomeDataBean setMajorList(List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> list) {
        // Drops every existing bucket before regrouping; list must not be null, because the loop
        // iterates over it directly.
        allMyEducates = new HashMap<>();
        for (UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO item : list) {
            final String typeCode = item.getTypeCode();
            if (TextUtils.isEmpty(typeCode)) {
                continue;
            }
            String realTypeCode = null;

            // Only these two prefixes form buckets, and the YJ prefix is checked first. For
            // example, KC_JX_YJ01 goes to KC_JX_YJ, while empty codes and codes with neither
            // prefix are dropped.
            if (typeCode.startsWith("KC_JX_YJ")) {
                realTypeCode = "KC_JX_YJ";
            } else if (typeCode.startsWith("KC_JX_EJ")) {
                realTypeCode = "KC_JX_EJ";
            }

            if (TextUtils.isEmpty(realTypeCode)) {
                continue;
            }

            // The lookup goes through getMajorListByTypeCode, so it uses the key that
            // ServerConstants.getFullTypeCode makes from realTypeCode; a new bucket below is
            // stored under realTypeCode as it stands.
            List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> subMyMajorList = getMajorListByTypeCode(realTypeCode);

            if (subMyMajorList == null) {
                subMyMajorList = new ArrayList<>();
                this.allMyEducates.put(realTypeCode, new MajorManagerUIData(subMyMajorList));
            }


            // Adds the item to the list object held in the bucket, so the map sees it without
            // another put.
            subMyMajorList.add(item);

        }
        return this;
    }
}
