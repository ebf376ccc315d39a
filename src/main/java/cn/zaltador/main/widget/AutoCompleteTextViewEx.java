/*
 * Combines an AutoCompleteTextView and a clear button, both inflated into this LinearLayout and
 * set up from XML hint, text and multi-line attributes. Four small listeners, each holding the
 * widget, add its behaviour. A tap on non-empty text with an adapter opens the suggestions. Focus
 * swaps the images on the field and the button. Enter closes the drop-down, and the button empties
 * the field. Callers use getText and setText or the public field, for example to attach an
 * adapter.
 */
package cn.zaltador.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zaltador.main.R;

public class AutoCompleteTextViewEx extends LinearLayout
  implements View.OnClickListener
{
  /**
   * Public so callers can attach an adapter; the touch listener opens the drop-down only once one
   * is set.
   */
  public AutoCompleteTextView autoCompleteTextView;
  Button clearButton;
  String hint;
  boolean multiLine;
  String text;

  public AutoCompleteTextViewEx(Context context)
  {
    super(context);
    init(context, null);
  }

  public AutoCompleteTextViewEx(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * Inflating with attachToRoot true makes the field and button children of this layout, so
   * findViewById finds them at once. Every attribute is read before recycle, because the
   * TypedArray must not be used after it is returned.
   */
  private void init(Context context, AttributeSet attrs)
  {
    LayoutInflater.from(context).inflate(R.layout.widget_auto_complete_text_view_ex, this, true);
    this.autoCompleteTextView = ((AutoCompleteTextView)findViewById(R.id.actv_ex_text));
    this.clearButton = ((Button)findViewById(R.id.actv_ex_clear));
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoCompleteTextViewEx);
    this.hint = typedArray.getString(R.styleable.AutoCompleteTextViewEx_ex_hint);
    this.text = typedArray.getString(R.styleable.AutoCompleteTextViewEx_ex_text);
    this.multiLine = typedArray.getBoolean(R.styleable.AutoCompleteTextViewEx_ex_multiLine, false);
    typedArray.recycle();
    // Single-line is the default. With ex_multiLine the input type gets the multi-line flag, the
    // text starts at the top, and single-line is switched off last.
    this.autoCompleteTextView.setSingleLine(true);
    if (this.multiLine)
    {
      this.autoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
      this.autoCompleteTextView.setGravity(Gravity.TOP);
      this.autoCompleteTextView.setSingleLine(false);
    }
    this.autoCompleteTextView.setHint(this.hint);
    // Without ex_text the field starts empty and shows only the hint.
    if (this.text != null)
      this.autoCompleteTextView.setText(this.text);
    // Starts with the unfocused images; the focus listener swaps them afterwards.
    updateBackground();
    this.autoCompleteTextView.setOnTouchListener(new AutoCompleteTouchListener(this));
    this.autoCompleteTextView.setOnFocusChangeListener(new AutoCompleteFocusListener(this));
    this.autoCompleteTextView.setOnKeyListener(new AutoCompleteKeyListener(this));
    this.clearButton.setOnClickListener(new AutoCompleteClickListener(this));
  }

  // 输入框获得焦点时使用的背景
  static void setFocusedBackground(AutoCompleteTextViewEx view)
  {
    view.autoCompleteTextView.setBackgroundResource(R.mipmap.ex_edit_bg_focused);
    view.clearButton.setBackgroundResource(R.mipmap.ex_clear_bg_focused);
  }

  final void updateBackground()
  {
    this.autoCompleteTextView.setBackgroundResource(R.mipmap.ex_edit_bg);
    this.clearButton.setBackgroundResource(R.mipmap.ex_clear_bg);
  }

  public final String getText()
  {
    return this.autoCompleteTextView.getText().toString();
  }

  public final void setLeftDrawable(int resId)
  {
    this.autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
  }

  public final void setText(String text)
  {
    this.autoCompleteTextView.setText(text);
  }

  public void onClick(View v)
  {
  }
}

/** 按下输入框时弹出提示列表 */
class AutoCompleteTouchListener implements View.OnTouchListener {
	final AutoCompleteTextViewEx view;

	AutoCompleteTouchListener(AutoCompleteTextViewEx view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, android.view.MotionEvent event) {
		if (event.getAction() == android.view.MotionEvent.ACTION_UP && view.autoCompleteTextView.getAdapter() != null
				&& view.getText().length() > 0) {
			view.autoCompleteTextView.showDropDown();
		}
		return false;
	}
}

/** 获得焦点时换成焦点背景，失去时换回 */
class AutoCompleteFocusListener implements View.OnFocusChangeListener {
	final AutoCompleteTextViewEx view;

	AutoCompleteFocusListener(AutoCompleteTextViewEx view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) AutoCompleteTextViewEx.setFocusedBackground(view);
		else view.updateBackground();
	}
}

/** 回车时收起提示列表 */
class AutoCompleteKeyListener implements View.OnKeyListener {
	final AutoCompleteTextViewEx view;

	AutoCompleteKeyListener(AutoCompleteTextViewEx view) {
		this.view = view;
	}

	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		// Reacts to both key-down and key-up of Enter; returning false lets the field handle the
		// key too.
		if (keyCode == android.view.KeyEvent.KEYCODE_ENTER) view.autoCompleteTextView.dismissDropDown();
		return false;
	}
}

/** 清除按钮：清空输入 */
class AutoCompleteClickListener implements View.OnClickListener {
	final AutoCompleteTextViewEx view;

	AutoCompleteClickListener(AutoCompleteTextViewEx view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.setText("");
	}
}
