/*
 * Wraps an EditText and a clear button, inflated into this LinearLayout, and configures them from
 * XML attributes: hint, initial text, multi-line, IME action and where the clear button sits
 * vertically. Both constructors share one setup. The one without attributes passes null, so every
 * option uses its default. Click, focus and key events on the input, and clicks on the button, go
 * to listener objects that are given this view. A static hide helper and an instance show helper
 * control the button, and string accessors cover the text.
 */
package cn.zaltador.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zaltador.main.R;

public class EditTextEx extends LinearLayout implements android.view.View.OnClickListener {

	//CONTRUCTORS
    public EditTextEx(Context context) {
        super(context);
        initView(context, null);
    }
    
    public EditTextEx(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context, attr);
    }	

    
	//PARAMETER
    public EditText textInput;
    Button clearButton;
    String hintText;
    String initialText;
    String imeAction;
    boolean multiLine;
    
    //LOGICS
    private void initView(Context ctx, AttributeSet attr) {
        LayoutInflater mInflater = LayoutInflater.from(ctx);
        mInflater.inflate(R.layout.view_edittextex, this, true);
        
        multiLine = false;
        textInput = (EditText) findViewById(R.id.view_edittextex_edittext);
        clearButton = (Button) findViewById(R.id.view_edittextex_button);
        
        TypedArray a = ctx.obtainStyledAttributes(attr, R.styleable.EditTextEx);
        // Attributes are read by position, so each index must match its place in the generated
        // EditTextEx styleable array.
        hintText = a.getString(0);
        initialText = a.getString(1);
        multiLine = a.getBoolean(2, false);
        imeAction = a.getString(3);
        String clrBtnOrientation = a.getString(4);
        a.recycle();
        
        // A missing attribute yields null. Swapping in an empty string keeps the equals checks
        // from throwing and leaves the IME options unchanged.
        if(imeAction == null) imeAction = "";
        if(imeAction.equals("actionNext")) {
        	textInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        if(imeAction.equals("actionDone")) {
        	// Here actionDone maps to the Done action.
        	textInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        
        // Single line is the default. Multi-line mode undoes it, adds the multi-line input type
        // and aligns the text to the top.
        textInput.setSingleLine(true);
        if(multiLine) {
        	textInput.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        	textInput.setGravity(Gravity.TOP);
        	textInput.setSingleLine(false);
        }
        textInput.setHint(hintText);
        
        if(initialText != null) {
        	textInput.setText(initialText);
        }
        
        // Unlike the clear area in AutoCompleteTextViewEx, this button starts visible.
        this.showClearButton();
        textInput.setOnClickListener(new EditTextClickListener(this));
        textInput.setOnFocusChangeListener(new EditTextFocusListener(this));
        textInput.setOnKeyListener(new EditTextKeyListener(this));
        
        // New RelativeLayout params replace whatever the layout gave the button, so it depends on
        // its parent in the inflated layout being a RelativeLayout.
        RelativeLayout.LayoutParams clearButtonLP = new RelativeLayout.LayoutParams(
        												LayoutParams.WRAP_CONTENT,
        												LayoutParams.WRAP_CONTENT);
        
        // Only the exact value center centres the button vertically. An absent or different value
        // pins it to the bottom, and it is always aligned to the right edge.
        if(clrBtnOrientation != null && clrBtnOrientation.equals("center")) {
        	clearButtonLP.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        else {
        	clearButtonLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        
       	clearButtonLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
       	clearButton.setLayoutParams(clearButtonLP);
        clearButton.setOnClickListener(new EditTextClearClickListener(this));
    }
    
    static void hideClearButton(EditTextEx editText) {
    	editText.clearButton.setVisibility(View.GONE);
    }
    
    final void showClearButton() {
    	clearButton.setVisibility(View.VISIBLE);
    }
    
    /**
     * Returns a String copy of the current contents, so later edits to the field do not change it.
     */
    public final String getText() {
    	return textInput.getText().toString();
    }
    
    public final void setText(String textArg) {
    	textInput.setText(textArg);
    }

	@Override
	public void onClick(View v) {
	}
    
    
}
