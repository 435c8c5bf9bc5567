package com.syronix.plugin.interfaces;

/**
 * 其他插件接口
 * 
 * 按键相关的插件
 */
public interface IOtherH5Plugin {
    /**
     * 按键监听
     *
     * @param keyCode keyEvent的keyCode
     */
    void onKeyButton(int keyCode);
}
