/*
 * Builds the home-page search box: a logo text that, when tapped, gives way to an edit field, and
 * a clear button that shows only while the field has text. Every text change and every keyboard
 * search action passes the text to SearchBoxListener.onSearch. The clear button empties the field
 * and then calls onClean. The owner can switch between logo and field, and set the text, hint and
 * padding.
 */
package cn.zaltador.main.common.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.telrinex.libs.app.common.widget.AbstractCustomView;
import cn.telrinex.libs.app.common.widget.SimpleTextWatcher;

/**
 * <p>描述：首页的搜索框</p>
 */

public class SearchBox extends AbstractCustomView implements View.OnClickListener {
    private TextView tvLogoText;
    private EditText etSearch;
    private ImageButton btnClean;

    private SearchBoxListener listener;

    public SearchBox(Context context, ViewGroup parentView) {
        super(context, parentView);
        init();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parentView) {
        // Inflated with attachToRoot false and added by hand, so the returned view is the box's
        // own root rather than the parent; a null parent leaves it detached.
        View view=inflater.inflate(R.layout.view_search_box,parentView,false);
        if (parentView!=null) {
            parentView.addView(view);
        }

        tvLogoText= (TextView) view.findViewById(R.id.searchBox_logoText);
        etSearch= (EditText) view.findViewById(R.id.searchBox_etSearch);
        btnClean= (ImageButton) view.findViewById(R.id.searchBox_btnClean);

        return view;
    }

    @Override
    protected void initData() {
        tvLogoText.setOnClickListener(this);
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clear-button visibility follows the text length: typing "a" shows it, and
                // deleting back to "" hides it.
                if (s.length()>0) {
                    btnClean.setVisibility(View.VISIBLE);
                } else {
                    btnClean.setVisibility(View.GONE);
                }

                // Fires on every keystroke, not only on submit, so the listener sees each
                // intermediate text, including the empty one.
                if (listener!=null) {
                    listener.onSearch(s);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 键盘按下搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (listener!=null) {
                        // Here a String copy is passed, whereas onTextChanged passes the live
                        // CharSequence.
                        listener.onSearch(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        btnClean.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.searchBox_logoText:
                etSearch.setVisibility(View.VISIBLE);
                etSearch.requestFocus();
                tvLogoText.setVisibility(View.GONE);
                break;
            case R.id.searchBox_btnClean:
                // setText("") triggers the text watcher above, so the listener gets onSearch with
                // empty text before onClean.
                etSearch.setText("");
                if (listener!=null) {
                    listener.onClean();
                }
                break;
        }
    }

    public void setListener(SearchBoxListener listener) {
        this.listener = listener;
    }

    /**
     * true shows the logo and hides the field; false does the reverse.
     */
    public void showLogoText(boolean b){
        tvLogoText.setVisibility(b?View.VISIBLE:View.GONE);
        etSearch.setVisibility(b?View.GONE:View.VISIBLE);
    }

    public void setLogoText(CharSequence text){
        tvLogoText.setText(text);
    }

    public void setHintText(CharSequence text){
        etSearch.setHint(text);
    }

    public void setPadding(int left,int top,int right,int bottom){
        getRootView().setPadding(left,top,right,bottom);
    }

    public void setText(CharSequence text){
        etSearch.setText(text);
        etSearch.setSelection(etSearch.getText().length()); // 光标移到末尾
    }

    public CharSequence getSearching(){
        // Returns the EditText's live Editable, so its content keeps changing as the user types.
        return etSearch.getText();
    }

    public interface SearchBoxListener{
        void onSearch(CharSequence searchText);
        void onClean();
    }
}
