/*
 * Marker view type for activity pages, adding nothing beyond the BaseUI operations.
 */
package cn.telrinex.libs.app.ui;

public interface BaseActivityV extends BaseUI {
}
