package cn.zaltador.main.ui.bus;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cn.zaltador.main.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class NewBusLocationBellActivity_
  extends NewBusLocationBellActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(R.layout.activity_new_bus_location_bell);
  }

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static NewBusLocationBellActivity_.IntentBuilder getIntentBuilder(Context _context)
  {
    return new IntentBuilder(_context);
  }

  public static NewBusLocationBellActivity_.IntentBuilder getIntentBuilder(Fragment fragment)
  {
    return new IntentBuilder(fragment);
  }

  public static NewBusLocationBellActivity_.IntentBuilder getIntentBuilder(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder(supportFragment);
  }

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	if(android.os.Build.VERSION.SDK_INT<5)
	if (keyCode == KeyEvent.KEYCODE_BACK
			&& event.getRepeatCount() == 0) {
		onBackPressed();
	}
	return super.onKeyDown(keyCode, event);
}

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.pbLoading = ((SmoothProgressBar)hasViews.internalFindViewById(R.id.progressbar_loading_main));
    this.toolbar = ((Toolbar)hasViews.internalFindViewById(R.id.toolbar_main));
    this.rcBell = ((RecyclerView)hasViews.internalFindViewById(R.id.list_bell));
    initViews();
  }

  // The following overrides run the parent implementation on the main thread.
  @Override
  public void showLoading()
  {
    this.handler_.post(new Runnable()
    {
      @Override
      public void run()
      {
        NewBusLocationBellActivity_.super.showLoading();
      }
    });
  }

  @Override
  public void showMessage(final String message)
  {
    this.handler_.post(new Runnable()
    {
      @Override
      public void run()
      {
        NewBusLocationBellActivity_.super.showMessage(message);
      }
    });
  }

  @Override
  public void hideLoading()
  {
    this.handler_.post(new Runnable()
    {
      @Override
      public void run()
      {
        NewBusLocationBellActivity_.super.hideLoading();
      }
    });
  }

  @Override
  public void refreshBells()
  {
    this.handler_.post(new Runnable()
    {
      @Override
      public void run()
      {
        NewBusLocationBellActivity_.super.refreshBells();
      }
    });
  }

  public static class IntentBuilder extends ActivityIntentBuilder<NewBusLocationBellActivity_.IntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context)
    {
      super(context, NewBusLocationBellActivity_.class);
    }

    public IntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), NewBusLocationBellActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder(android.support.v4.app.Fragment supportFragment)
    {
      super(supportFragment.getActivity(), NewBusLocationBellActivity_.class);
      this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      if (this.supportFragment != null)
      {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      }
      else if (this.fragment != null)
      {
        this.fragment.startActivityForResult(this.intent, requestCode);
      }
      else
      {
        super.startForResult(requestCode);
      }
    }
  }
}
