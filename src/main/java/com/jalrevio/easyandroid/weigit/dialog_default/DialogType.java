package com.jalrevio.easyandroid.weigit.dialog_default;

/**
 * MyAppDialog 的样式。
 */
public enum DialogType {
    /** 标题 + 内容 + 按钮 */
    STANDART,
    /** 标题 + 单选列表 + 确定/取消 */
    SINGLECHOICE
}
