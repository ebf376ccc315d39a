package cn.zaltador.main.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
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
