/*
 * Button that sets its background, text, and text size or colour from XML attributes, choosing a
 * "normal" or "title" look and optionally a fixed left icon.
 */
package cn.zaltador.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import cn.zaltador.main.R;

public class ButtonEx extends Button
{
  public ButtonEx(Context context)
  {
    super(context);
    init(context, null);
  }

  public ButtonEx(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs)
  {
    setBackgroundResource(2130837725);
    Drawable leftDrawable = getContext().getResources().getDrawable(2130837727);
    // setCompoundDrawables draws within the drawable's own bounds, so they are set here from its
    // minimum size; without this the icon would have empty bounds.
    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonEx);
    String buttonText = typedArray.getString(R.styleable.ButtonEx_btnEx_text);
    String style = "";
    try
    {
      style = typedArray.getString(R.styleable.ButtonEx_btnEx_style);
    }
    catch (Exception e)
    {
    }
    if (style == null)
      style = "";
    setText(buttonText);
    // Missing or empty btnEx_style, or "normal" in any case, uses text size 22 by default. "title"
    // matches only in lower case. Any other value keeps just the first background and the text.
    if ((style.equals("")) || (style.toLowerCase().equals("normal")))
    {
      setBackgroundResource(2130837725);
      setPadding(10, 0, 10, 0);
      setTextSize(typedArray.getFloat(R.styleable.ButtonEx_btnEx_textSize, 22.0F));
    }
    if (style.equals("title"))
    {
      setBackgroundResource(2130837726);
      setPadding(18, 0, 18, 0);
      setTextColor(typedArray.getInt(R.styleable.ButtonEx_btnEx_textColor, -1));
      setShadowLayer(1.0F, -1.0F, -1.0F, -2147483648);
    }
    // The left icon is added unless btnEx_enabled is false.
    if (typedArray.getBoolean(R.styleable.ButtonEx_btnEx_enabled, true))
      setCompoundDrawables(leftDrawable, null, null, null);
    typedArray.recycle();
  }
}
