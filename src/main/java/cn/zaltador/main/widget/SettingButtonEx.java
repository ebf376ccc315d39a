/*
 * Text view with a checked or unchecked icon at its right end. bind sets the text and state and
 * installs a click listener that flips the state, redraws the icon and reports the new value.
 */
package cn.zaltador.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.zaltador.main.R;

public class SettingButtonEx extends TextView
{
  /**
   * Package-visible so SettingClickListener can flip it directly.
   */
  boolean checked;
  private Paint strokePaint;

  public SettingButtonEx(Context context)
  {
    super(context);
  }

  public SettingButtonEx(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.strokePaint = new Paint();
    this.strokePaint.setStyle(Paint.Style.STROKE);
    this.strokePaint.setColor(Color.BLUE);
  }

  public SettingButtonEx(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public final void updateDrawable()
  {
    if (this.checked)
    {
      setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_setting_checked, 0);
      return;
    }
    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_setting_unchecked, 0);
  }

  /**
   * Calling bind again replaces the earlier click listener. The listener must be non-null, because
   * a click calls it unconditionally.
   */
  public final void bind(String text, boolean isChecked, OnSettingClickListener listener)
  {
    this.checked = isChecked;
    setText(text);
    updateDrawable();
    setOnClickListener(new SettingClickListener(this, listener));
  }
}

/** 点击时切换选中状态与图标，并告诉设置页 */
class SettingClickListener implements View.OnClickListener {
	final SettingButtonEx button;
	final OnSettingClickListener listener;

	SettingClickListener(SettingButtonEx button, OnSettingClickListener listener) {
		this.button = button;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The state flips and the icon refreshes before the listener runs, so a button bound as
		// unchecked reports true on its first click.
		button.checked = !button.checked;
		button.updateDrawable();
		listener.onClick(button, button.checked);
	}
}
