/*
 * Declares the callback a screen implements to handle the back button.
 */
package com.brinedor.zlive.screen;

/**
 * @Description: 处理后退按钮事件
 **/
public interface Backable {
    void onBackPressed();
}
