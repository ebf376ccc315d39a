/*
 * Builds a composite text field by inflating a layout into this LinearLayout and configuring its
 * EditText from XML attributes: hint, initial text, multi-line, IME action, background and an
 * optional extra button area. Both constructors run the same setup. The one without attributes
 * passes null, so every option takes its default. The input and both containers are public fields.
 * The clear area starts hidden, and the focus and click listeners are handed this view.
 */
package cn.zaltador.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zaltador.main.R;

public class AutoCompleteTextViewEx extends LinearLayout {
	
    //CONTRUCTORS
    public AutoCompleteTextViewEx(Context mContext) {
    	super(mContext);
    	initView(mContext, null);
    }
    
    public AutoCompleteTextViewEx(Context mContext, AttributeSet attr) {
    	super(mContext, attr);
    	initView(mContext, attr);
    }
    
    //PARAMETERS
    public EditText textInput;
    public RelativeLayout clearContainer;
    public RelativeLayout extraContainer;
    String hintText;
    String initialText;
    boolean multiLine;
    boolean focusable;
    String imeAction;
    String backgroundMode;
    String extraMode;

    
    //LOGICS
    private void initView(Context ctx, AttributeSet attr) {
        LayoutInflater mInflater = LayoutInflater.from(ctx);
        mInflater.inflate(R.layout.view_autocompletetextview, this, true);
        
        //Setup objects
        RelativeLayout bk = (RelativeLayout) findViewById(R.id.view_autocompletetextview_background);
        textInput = (EditText) findViewById(R.id.view_autocompletetextview_input);
        clearContainer = (RelativeLayout) findViewById(R.id.view_autocompletetextview_clear_container);
        extraContainer = (RelativeLayout) findViewById(R.id.view_autocompletetextview_extra_container);
        
        TypedArray a = ctx.obtainStyledAttributes(attr,R.styleable.AutoCompleteTextViewEx);
        // Attributes are read by position, so each index must match its place in the generated
        // AutoCompleteTextViewEx styleable array. If that order changes, every value read here
        // shifts.
        hintText = a.getString(0);
        initialText = a.getString(1);
        multiLine = a.getBoolean(2, false);
        focusable = a.getBoolean(3, false);
        imeAction = a.getString(4);
        backgroundMode = a.getString(5);
        extraMode = a.getString(6);
        
        a.getInt(7, 45);
        a.recycle();
        
        // One-argument setTextSize uses scaled pixels, so the size follows the user's font scale.
        textInput.setTextSize(16);
        textInput.setHintTextColor(Color.rgb(170, 170, 170));
        
        // A missing attribute yields null. Replacing it with an empty string lets the equals
        // checks below run and leaves the default IME options in place.
        if(imeAction == null) imeAction = "";
        
        if(imeAction.equals("actionNext")) {
        	textInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        if(imeAction.equals("actionDone")) {
        	// The attribute value actionDone sets the Go action on the keyboard.
        	textInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        }
        
        //Clear the background drawable
        if(backgroundMode == null || backgroundMode.equals("No")) {
        	textInput.setBackgroundResource(0);
        	bk.setBackgroundResource(0);
        }
        
        //Extra button or not
        if(extraMode != null && extraMode.equals("Yes")) {
        	extraContainer.setVisibility(View.VISIBLE);
        }
        
        // Single line is set first and undone only in multi-line mode, where the text is also
        // aligned to the top.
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
        
        // The clear area starts hidden even when initial text was set above.
        clearContainer.setVisibility(View.GONE);
        
        textInput.setOnFocusChangeListener(new AutoCompleteFocusListener(this));
        clearContainer.setOnClickListener(new AutoCompleteClickListener(this));
    }
}
