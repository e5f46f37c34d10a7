/*
 * Describes a screen that handles back presses and owns a support Toolbar. It holds the toolbar
 * through the setter and getter, is notified when the toolbar is created, and reports whether to
 * show it and whether to show as up. DefaultImpls holds static fallback bodies that an implementer
 * can delegate to.
 */
package com.brinedor.zlive.screen;

import androidx.appcompat.widget.Toolbar;

/**
 * @Description: 带有{@link androidx.appcompat.widget.Toolbar}的界面
 **/
public interface HasToolbar extends Backable, Screen {
    /**
     * 创建Toolbar时的回调
     *
     * @param supportToolbar Toolbar
     */
    void onCreateToolbar(androidx.appcompat.widget.Toolbar supportToolbar);

    void setSupportToolbar(androidx.appcompat.widget.Toolbar supportToolbar);

    Toolbar getSupportToolbar();

    /**
     * 是否显示Toolbar
     */
    boolean canShowToolbar();

    boolean showAsUp();

    /**
     * Both boolean fallbacks return true, and the two callbacks do nothing.
     */
    final class DefaultImpls {
        public static boolean canShowToolbar(HasToolbar hasToolbar) {
            return true;
        }

        public static boolean showAsUp(HasToolbar hasToolbar) {
            return true;
        }

        /**
         * 下拉刷新状态变化的回调，默认不做处理
         *
         * @param refreshing
         */

        public static void onRefreshing(HasToolbar hasToolbar, boolean refreshing) {

        }

        public static void onCreateToolbar(HasToolbar hasToolbar, androidx.appcompat.widget.Toolbar supportToolbar) {
        }
    }
}
