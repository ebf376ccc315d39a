/*
 * Combines an EditText and an ImageButton clear button, set up from XML attributes for hint, text,
 * multi-line mode, IME action and the button's vertical position. The button shows only while
 * there is text. updateClearButton runs once after the initial text, then on every change through
 * EditTextWatcher. That watcher also forwards all three callbacks to an optional watcher from
 * setTextWatcher. Clicking the button empties the field, which hides the button again, and Enter
 * hides the soft keyboard.
 */
package cn.zaltador.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zaltador.main.R;

public class EditTextEx extends LinearLayout
{
  public EditText editText;
  ImageButton clearButton;
  String hint;
  String imeAction;
  boolean multiLine;
  String text;
  /**
   * Holds at most one outside watcher; a new call replaces it, and null stops forwarding.
   */
  TextWatcher textWatcher;

  public EditTextEx(Context context)
  {
    super(context);
    init(context, null);
  }

  public EditTextEx(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs)
  {
    LayoutInflater.from(context).inflate(R.layout.widget_edit_text_ex, this, true);
    this.multiLine = false;
    this.editText = ((EditText)findViewById(R.id.etx_ex_text));
    this.clearButton = ((ImageButton)findViewById(R.id.etx_ex_clear));
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextEx);
    this.hint = typedArray.getString(R.styleable.EditTextEx_ex_hint);
    this.text = typedArray.getString(R.styleable.EditTextEx_ex_text);
    this.multiLine = typedArray.getBoolean(R.styleable.EditTextEx_ex_multiLine, false);
    this.imeAction = typedArray.getString(R.styleable.EditTextEx_ex_imeAction);
    String clearButtonGravity = typedArray.getString(R.styleable.EditTextEx_ex_clearButtonGravity);
    // The clear button gravity is kept in a local before recycle, since the TypedArray cannot be
    // read after it is returned.
    typedArray.recycle();
    if (this.imeAction == null)
      this.imeAction = "";
    // Only actionNext and actionDone change the IME option; any other value, or no attribute,
    // leaves the EditText's own setting.
    if (this.imeAction.equals("actionNext"))
      this.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    if (this.imeAction.equals("actionDone"))
      this.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    this.editText.setSingleLine(true);
    if (this.multiLine)
    {
      this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
      this.editText.setGravity(Gravity.TOP);
      this.editText.setSingleLine(false);
    }
    this.editText.setHint(this.hint);
    if (this.text != null)
      this.editText.setText(this.text);
    // The initial text is set before the watcher is added, so this direct call is what shows the
    // button when ex_text is given.
    updateClearButton();
    this.editText.setOnKeyListener(new EditTextKeyListener(this));
    this.editText.addTextChangedListener(new EditTextWatcher(this));
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // The button is always pinned to the right; it is vertically centred only for
    // ex_clearButtonGravity "center" and otherwise aligned to the bottom.
    if ((clearButtonGravity != null) && (clearButtonGravity.equals("center")))
      layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    else
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    this.clearButton.setLayoutParams(layoutParams);
    this.clearButton.setOnClickListener(new ClearButtonClickListener(this));
  }

  /**
   * GONE rather than INVISIBLE, so the hidden button takes no space.
   */
  final void updateClearButton()
  {
    if (getText().length() > 0)
    {
      this.clearButton.setVisibility(View.VISIBLE);
      return;
    }
    this.clearButton.setVisibility(View.GONE);
  }

  public final String getText()
  {
    return this.editText.getText().toString();
  }

  public final void setTextWatcher(TextWatcher textWatcher)
  {
    this.textWatcher = textWatcher;
  }

  public final void setText(String text)
  {
    this.editText.setText(text);
  }
}

/** 回车时收起软键盘 */
class EditTextKeyListener implements View.OnKeyListener {
	final EditTextEx view;

	EditTextKeyListener(EditTextEx view) {
		this.view = view;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acts only on key-up, so one Enter press hides the keyboard once; returning false still
		// lets the EditText handle Enter.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		return false;
	}
}

/** 文字变化时更新清除按钮，并转给 setTextWatcher 设下的监听 */
class EditTextWatcher implements TextWatcher {
	final EditTextEx view;

	EditTextWatcher(EditTextEx view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (view.textWatcher != null) view.textWatcher.beforeTextChanged(s, start, count, after);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (view.textWatcher != null) view.textWatcher.onTextChanged(s, start, before, count);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Visibility is updated before the forwarded callback, so an outside watcher already sees
		// the button in its new state.
		view.updateClearButton();
		if (view.textWatcher != null) view.textWatcher.afterTextChanged(s);
	}
}

/** 清除按钮：清空输入 */
class ClearButtonClickListener implements View.OnClickListener {
	final EditTextEx view;

	ClearButtonClickListener(EditTextEx view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.setText("");
	}
}
