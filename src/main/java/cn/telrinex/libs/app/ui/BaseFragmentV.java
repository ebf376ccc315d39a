/*
 * Marker view type for fragment pages, adding nothing beyond the BaseUI operations.
 */
package cn.telrinex.libs.app.ui;

public interface BaseFragmentV extends BaseUI {
}
