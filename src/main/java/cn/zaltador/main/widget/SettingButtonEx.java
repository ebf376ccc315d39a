package cn.zaltador.main.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class SettingButtonEx extends TextView
{
  boolean checked;
  private Paint strokePaint;

  public SettingButtonEx(Context paramContext)
  {
    super(paramContext);
  }

  public SettingButtonEx(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.strokePaint = new Paint();
    this.strokePaint.setStyle(Paint.Style.STROKE);
    this.strokePaint.setColor(-16776961);
  }

  public SettingButtonEx(Context paramContext, AttributeSet paramAttributeSet, int defStyle)
  {
    super(paramContext, paramAttributeSet, defStyle);
  }

  /**
   * Checked and unchecked use different right-side icons; the other sides are always cleared.
   */
  public final void updateDrawable()
  {
    if (this.checked)
    {
      setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837745, 0);
      return;
    }
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837744, 0);
  }

  /**
   * checked is set before updateDrawable so the icon matches. setOnClickListener replaces any
   * earlier listener, so binding the same view again does not stack them.
   */
  public final void bind(String paramString, boolean isChecked, OnSettingClickListener paramOnSettingClickListener)
  {
    this.checked = isChecked;
    setText(paramString);
    updateDrawable();
    setOnClickListener(new SettingClickListener(this, paramOnSettingClickListener));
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
		button.checked = !button.checked;
		button.updateDrawable();
		listener.onClick(button, button.checked);
	}
}
