/* Stand-in for QuickSideBar (com.bigkoo:quicksidebar), which no registry serves: the letter index bar
 * beside a list. Only the members that the app calls. */
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {
    void onLetterChanged(String letter, int position, float y);
    void onLetterTouching(boolean touching);
}
