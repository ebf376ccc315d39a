/* Stand-in for MaterialSearchView (com.miguelcatalan:materialsearchview), which no registry serves: a
 * search bar laid over the toolbar (back button, text field, clear button), opened by its menu item.
 * Only the members that the app calls. */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Builds a plain bar of back button, single-line text field and clear button, hidden until
 * showSearch; each edit reaches onQueryTextChange, and the keyboard's search action calls
 * onQueryTextSubmit, then closes and clears the bar unless that returns true. The open flag makes
 * repeated show or close calls no-ops, so each listener fires once per change. Unlike the library,
 * it has no suggestions, voice search or reveal animation, and setCursorDrawable does nothing
 * below API 29.
 */
public class MaterialSearchView extends FrameLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);
        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();
        void onSearchViewClosed();
    }

    private final EditText input;
    private final ImageButton back;
    private final ImageButton clear;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchViewListener;
    private boolean open;

    public MaterialSearchView(Context context) { this(context, null); }
    public MaterialSearchView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public MaterialSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        back = new ImageButton(context);
        back.setBackground(null);
        back.setOnClickListener(v -> closeSearch());
        input = new EditText(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint("搜索");
        clear = new ImageButton(context);
        clear.setBackground(null);
        clear.setOnClickListener(v -> input.setText(""));
        bar.addView(back, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(clear, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {
                if (queryListener != null) queryListener.onQueryTextChange(s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (queryListener != null && queryListener.onQueryTextSubmit(input.getText().toString())) return true;
            closeSearch();
            return true;
        });
        setVisibility(GONE);
    }

    /** The toolbar's search item opens the bar. */
    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(i -> { showSearch(); return true; });
    }

    public void showSearch() {
        if (open) return;
        open = true;
        setVisibility(VISIBLE);
        input.requestFocus();
        if (searchViewListener != null) searchViewListener.onSearchViewShown();
    }

    public void closeSearch() {
        if (!open) return;
        open = false;
        input.setText("");
        input.clearFocus();
        setVisibility(GONE);
        if (searchViewListener != null) searchViewListener.onSearchViewClosed();
    }

    public boolean isSearchOpen() { return open; }

    public void setQuery(CharSequence query, boolean submit) {
        input.setText(query);
        if (submit && queryListener != null) queryListener.onQueryTextSubmit(String.valueOf(query));
    }

    public void setBackIcon(Drawable d) { back.setImageDrawable(d); }
    public void setCloseIcon(Drawable d) { clear.setImageDrawable(d); }
    public void setCursorDrawable(int resId) {
        if (android.os.Build.VERSION.SDK_INT >= 29) input.setTextCursorDrawable(resId);
    }

    public void setOnQueryTextListener(OnQueryTextListener l) { queryListener = l; }
    public void setOnSearchViewListener(SearchViewListener l) { searchViewListener = l; }
}
