/*
 * Compound input view that inflates a layout holding an EditText and a Button that empties it,
 * sets the field up from XML attributes, and switches both children's backgrounds between a
 * default and a focused look. A touch or focus gain shows the focused look. Focus loss or the
 * button shows the default one. The back key drops focus, so the look resets.
 */
package cn.zaltador.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zaltador.main.R;

/**
 * 
 * @description: 带删除按钮的EditText
 * 
 * 
 */
public class EditTextEx extends LinearLayout implements View.OnClickListener {

	public EditText et;
	Button button;
	String defaultText;
	boolean textArea;
	String text;
	String imeOptions;

	public EditTextEx(Context context) {
		super(context);
		buildEditTextEx(context, null);
	}

	public EditTextEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		buildEditTextEx(context, attrs);
	}

	/**
	 * Inflation has to come first because et and button are looked up among the inflated children.
	 * With attrs null, from the one-argument constructor, nothing comes from XML.
	 */
	private void buildEditTextEx(Context context, AttributeSet attrs) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(R.layout.view_edit_text_ex, this, true);
		et = (EditText) findViewById(R.id.edittext);
		button = (Button) findViewById(R.id.button_edittext);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.EditTextEx);
		// Attributes are read by position: 0 becomes the hint, 1 the starting text, 2 the
		// multi-line switch (false when absent) and 3 the IME action name.
		defaultText = typedArray.getString(0);
		text = typedArray.getString(1);
		textArea = typedArray.getBoolean(2, false);
		imeOptions = typedArray.getString(3);
		typedArray.recycle();
		// A missing IME name becomes empty so the equals checks cannot hit null. Only actionNext
		// and actionDone change the field; any other value keeps the EditText's own action.
		if (imeOptions == null)
			imeOptions = "";

		if (imeOptions.equals("actionNext"))
			et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		if (imeOptions.equals("actionDone"))
			et.setImeOptions(EditorInfo.IME_ACTION_DONE);

		if (textArea) {
			et.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			et.setGravity(Gravity.TOP);
			et.setSingleLine(false);
		} else {
			et.setInputType(InputType.TYPE_CLASS_TEXT);
			et.setSingleLine(true);
		}

		et.setHint(defaultText);
		if (text != null)
			et.setText(text);
		setDefault();
		et.setOnTouchListener(new View.OnTouchListener() {
			// Switches to the focused look as soon as the field is touched, before focus arrives;
			// returning true keeps the field from handling the event a second time.
			public boolean onTouch(View v, MotionEvent event) {
				et.onTouchEvent(event);
				setFocus();
				return true;
			}
		});
		et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					setFocus();
				} else {
					setDefault();
				}

			}
		});

		// Clearing focus makes the focus listener restore the default look. Returning false leaves
		// the key unconsumed, so normal back handling still runs.
		et.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					et.clearFocus();
				}
				return false;
			}
		});

		// Resets the look before emptying the field, even while it keeps focus.
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDefault();
				et.setText("");
			}
		});

	}

	final void setDefault() {
		et.setBackgroundResource(R.mipmap.ex_edit_bg);
		button.setBackgroundResource(R.mipmap.ex_clear_bg);
	}

	final void setFocus() {
		et.setBackgroundResource(R.mipmap.ex_edit_bg_focused);
		button.setBackgroundResource(R.mipmap.ex_clear_bg_focused);
	}

	/**
	 * Gives an empty string rather than null when the field is blank.
	 */
	public String getText() {
		return et.getText().toString();
	}

	public void setText(String contents) {
		et.setText(contents);
	}

	@Override
	public void onClick(View v) {

	}

}
