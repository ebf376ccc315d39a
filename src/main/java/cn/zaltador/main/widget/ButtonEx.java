package cn.zaltador.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import cn.zaltador.main.R;

public class ButtonEx extends Button
{
  public ButtonEx(Context paramContext)
  {
    super(paramContext);
    init(paramContext, null);
  }

  public ButtonEx(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext, paramAttributeSet);
  }

  private void init(Context paramContext, AttributeSet paramAttributeSet)
  {
    // Set before parsing, so an unknown style value still keeps this background and the default
    // padding.
    setBackgroundResource(2130837725);
    Drawable localDrawable = getContext().getResources().getDrawable(2130837727);
    // setCompoundDrawables draws with the drawable's bounds, so they are set to its minimum size
    // first.
    localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.ButtonEx);
    String buttonText = localTypedArray.getString(0);
    String style = "";
    // An exception while reading the style leaves it empty, which selects the normal style.
    try
    {
      String styleValue = localTypedArray.getString(2);
      style = styleValue;
    }
    catch (Exception localException)
    {
    }
    if (style == null)
      style = "";
    setText(buttonText);
    // "normal" matches in any case; "title" below must match exactly.
    if ((style.equals("")) || (style.toLowerCase().equals("normal")))
    {
      setBackgroundResource(2130837725);
      setPadding(10, 0, 10, 0);
      setTextSize(localTypedArray.getFloat(4, 22.0F));
    }
    if (style.equals("title"))
    {
      setBackgroundResource(2130837726);
      setPadding(18, 0, 18, 0);
      setTextColor(localTypedArray.getInt(3, -1));
      setShadowLayer(1.0F, -1.0F, -1.0F, -2147483648);
    }
    // The left drawable is shown unless the attribute is explicitly false.
    if (localTypedArray.getBoolean(1, true))
      setCompoundDrawables(localDrawable, null, null, null);
    localTypedArray.recycle();
  }
}
