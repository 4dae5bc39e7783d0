/*
 * Holds a user-info response whose one nested profile may be null, and derives display values from
 * it: the user name, or "--" when there is no profile, and a full avatar URL built by
 * MyServerFormatUtil from a non-empty avatar path. Each certificate record labels itself by its
 * type-code prefix, checks category membership through ServerConstants, and equals another record
 * only by type code.
 */
package com.quarania.android.jxjy.entity.response;

import android.text.TextUtils;

import com.quarania.android.jxjy.constants.ServerConstants;
import com.quarania.android.jxjy.util.MyServerFormatUtil;

import java.util.List;
import java.util.Objects;

import lombok.Data;

/**
 * 用户信息的响应结果
 */
@Data
public class UserInfoResponseBean {

    private ZaUserInfoDtoDTO zaUserInfoDto;

    //--------------------扩展方法---------------------//

    /**
     * @desc 获取界面中显示的用户昵称
     */
    public String getUINickName() {
        if (zaUserInfoDto == null) {
            return "--";
        }
        // Returns userName, which may itself be null; only a missing profile gives the
        // placeholder.
        return zaUserInfoDto.userName;
    }

    /**
     * @desc 获取界面中显示的用户头像,{@link #zaUserInfoDto}可能为空
     */
    public String getUIHeaderImageUrl() {
        // A null or empty avatar path returns null, so no URL is built from an empty path.
        if (zaUserInfoDto == null || TextUtils.isEmpty(zaUserInfoDto.headAaddress)) {
            return null;
        }
        return MyServerFormatUtil.getFullFileUlr(zaUserInfoDto.headAaddress);
    }

    //-----------------内部用到的对象---------------------//
    @Data
    public static class ZaUserInfoDtoDTO {
        private String birthday;
        private List<EducatesDTO> educatesList;//学位列表,可能没有
        private String educational;
        private String gender = "M";//M:男士，F：女士
        private String certInfo;//个人是否认证，待填写，待审核，已审核
        private String mobile;//用户手机号
        private String headAaddress;//用户头像地址
        private String idNumber;//用户身份证号码
        private String userName;//用户名
        private String branchCode;//所在的分公司的编码
        private String realName;//用户真名
        private String interestModel;//模块偏好，商务，文旅，计安
        private String professionName;//行业
        private String nickname;//用户昵称
        private String id;//用户id
        private String userType;//用户类型: admin，user
        private String cardImgBack;//反面
        private String cardImgPositive;//正面

        /**
         * @desc 地区编码
         */
        private String regionCode;

        /**
         * @desc 地区名称
         */
        private String regionName;

        //--额外情况
        @Data
        public static class EducatesDTO {
            /**
             * typeCode : 01
             * master : yes
             * typeName : 学历
             */

            private String typeName;
            private String master;//yes,no
            private String typeCode;//KC_JX_YJ_001：一建-建设工程经济，KC_JX_YJ_002：一建-项目管理，KC_JX_YJ_003：一建-法规及相关政策，KC_JX_EJ_001：二建-建设工程施工管理，KC_JX_EJ_002：二建-法规及相关政策

            //--扩展方法

            /**
             * @desc 是否是主项的标识，详见{@link #master}
             */
            public String getMasterFlagInfo() {
                // For typeCode KC_JX_YJ_001 with master "yes" this gives "(一建主项)"; any other
                // master value, including null, counts as an added item (增项).
                return "yes".equals(master) ? "(" + getMajorCategoryName() + "主项)" : "(" + getMajorCategoryName() + "增项)";
            }

            /**
             * @desc 根据{@link #typeCode}字段匹配这个{@link EducatesDTO}是哪个大项
             */
            private String getMajorCategoryName() {
                if (TextUtils.isEmpty(typeCode)) {
                    return "";
                }
                // Any non-empty code not starting with KC_JX_YJ is labeled 二建.
                return typeCode.startsWith("KC_JX_YJ") ? "一建" : "二建";
            }

            /**
             * @desc 判断本条证书记录是否在{@link ServerConstants}中记录的领域下
             */
            public boolean isInCategoryByTypeCode(String _typeCode) {
                // A record with no type code never matches a category.
                if (TextUtils.isEmpty(typeCode)) {
                    return false;
                }
                // The short code is expanded by ServerConstants, and the record matches when its
                // own code starts with that full prefix.
                String _typeCodeFull = ServerConstants.getFullTypeCode(_typeCode);
                return typeCode.startsWith(_typeCodeFull);
            }

            //--常用方法

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                EducatesDTO that = (EducatesDTO) o;
                // Records with the same type code are equal whatever their name or master flag,
                // and two null codes are also equal.
                return Objects.equals(typeCode, that.typeCode);
            }

            @Override
            public int hashCode() {
                // Hashes only typeCode to stay consistent with equals.
                return Objects.hash(typeCode);
            }
        }
    }
}
