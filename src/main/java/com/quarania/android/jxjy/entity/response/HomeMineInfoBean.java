package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class HomeMineInfoBean {
    private String qaq;//常见问答
    private String period;//学时记录
    private String deduction;//履约管理
    private String about;//关于我们
    private String share;//分享下载
    private String orders;//我的订单
    private String cert;//证书查询
    private String policy;//政策法规
    private String contact;//联系客服
}
