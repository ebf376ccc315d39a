/* Stand-in for SearchView (com.lapism:searchview), which no registry serves: a search bar with a list of
 * suggestions under it (a RecyclerView with the adapter), menu/arrow button and a progress spinner.
 * Only the members that the app calls. */
package com.lapism.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class SearchView extends FrameLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);
        boolean onQueryTextSubmit(String query);
    }

    public interface OnOpenCloseListener {
        boolean onClose();
        boolean onOpen();
    }

    public interface OnMenuClickListener { void onMenuClick(); }

    private final EditText input;
    private final ImageButton menu;
    private final ProgressBar progress;
    private final RecyclerView list;
    private OnQueryTextListener queryListener;
    private OnOpenCloseListener openCloseListener;
    private OnMenuClickListener menuListener;
    private boolean open;
    private boolean settingText;

    public SearchView(Context context) { this(context, null); }
    public SearchView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    /**
     * In this stub, attrs and defStyle reach only FrameLayout, so the library's own search view
     * attributes set in XML are not read.
     */
    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        menu = new ImageButton(context);
        menu.setImageResource(android.R.drawable.ic_menu_more);
        menu.setBackground(null);
        menu.setOnClickListener(v -> { if (open) close(true); else if (menuListener != null) menuListener.onMenuClick(); });
        input = new EditText(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        bar.addView(menu);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(progress);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setVisibility(GONE);
        column.addView(bar);
        column.addView(list);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.setOnFocusChangeListener((v, has) -> { if (has) open(); });
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {
                if (!settingText && queryListener != null) queryListener.onQueryTextChange(s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        input.setOnEditorActionListener((v, id, e) -> {
            if (queryListener != null) queryListener.onQueryTextSubmit(input.getText().toString());
            return true;
        });
    }

    private void open() {
        if (open) return;
        open = true;
        list.setVisibility(VISIBLE);
        menu.setImageResource(android.R.drawable.ic_menu_revert);
        if (openCloseListener != null) openCloseListener.onOpen();
    }

    /**
     * The animate flag is ignored in this stub: the list hides at once, whereas the library
     * animates the close when it is true.
     */
    public void close(boolean animate) {
        if (!open) return;
        open = false;
        list.setVisibility(GONE);
        input.clearFocus();
        menu.setImageResource(android.R.drawable.ic_menu_more);
        if (openCloseListener != null) openCloseListener.onClose();
    }

    public boolean isSearchOpen() { return open; }

    public void setAdapter(SearchAdapter adapter) { list.setAdapter(adapter); }

    /** Shows only the back arrow, not the menu icon. */
    public void setArrowOnly(boolean arrowOnly) {
        menu.setImageResource(arrowOnly ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_more);
    }

    /** Puts text in the field without telling the query listener. */
    public void setTextOnly(CharSequence text) {
        settingText = true;
        input.setText(text);
        settingText = false;
    }

    public void showProgress() { progress.setVisibility(VISIBLE); }
    public void hideProgress() { progress.setVisibility(GONE); }

    public void setOnQueryTextListener(OnQueryTextListener l) { queryListener = l; }
    public void setOnOpenCloseListener(OnOpenCloseListener l) { openCloseListener = l; }
    public void setOnMenuClickListener(OnMenuClickListener l) { menuListener = l; }
}
