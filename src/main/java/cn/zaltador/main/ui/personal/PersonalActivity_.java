/*
 * Binds PersonalActivity to its layout and its threads. onCreate installs this class's
 * ViewChangedNotifier while the parent's onCreate runs, and setContentView then triggers
 * bindViews, which looks up the views, attaches click listeners that all call onButtonClick, and
 * finally calls initViews. Progress, notice and dialog calls are reposted to a main-looper
 * Handler, so they reach the parent's UI code on the main thread whoever calls them. A nested
 * builder makes intents that start the screen from a Context or from either kind of Fragment.
 */
package cn.zaltador.main.ui.personal;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import builder.BaseIntentBuilder;
import notifier.HasViews;
import notifier.OnViewChangedListener;
import notifier.ViewChangedNotifier;
import util.BackPressCounter;

import cn.zaltador.main.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class PersonalActivity_
  extends PersonalActivity
  implements HasViews, OnViewChangedListener
{

  private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only while registration and the parent's onCreate run, and the
    // previous one is put back afterward.
    ViewChangedNotifier previousNotifier = ViewChangedNotifier.replace(onViewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    ViewChangedNotifier.replace(previousNotifier);
    // Called after the parent's onCreate so its presenter exists before bindViews, and through it
    // initViews, runs.
    setContentView(R.layout.activity_personal);
  }

  private void registerViewListener(Bundle bundle_) {
    ViewChangedNotifier.registerListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static PersonalActivity_.PersonalActivityBuilder builder(Context context) {
    return new PersonalActivity_.PersonalActivityBuilder(context);
  }

  public static PersonalActivity_.PersonalActivityBuilder builder(Fragment fragment) {
    return new PersonalActivity_.PersonalActivityBuilder(fragment);
  }

  public static PersonalActivity_.PersonalActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
    return new PersonalActivity_.PersonalActivityBuilder(supportFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Back is forwarded only for the first key event, not for auto-repeats, and only while
        // BackPressCounter is below 5; that press is consumed here.
        if ((BackPressCounter.getCount()<5)&&(event.getRepeatCount() == 0)) {
          this.onBackPressed();
          return true;
        }
        break;
    }
    // Repeats, and presses once the counter reaches 5, fall through to default handling.
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Bound to the main looper, so posted work always runs on the UI thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  /**
   * Missing views come back null, and listeners are attached only to views that were found.
   * initViews runs last so it sees every field already assigned.
   */
  @Override
  public void bindViews(HasViews hasViews) {
    pbLoading = ((SmoothProgressBar) hasViews.findViewById(R.id.progressbar_loading_main));
    imgUserImg = ((ImageView) hasViews.findViewById(R.id.imageView_userImg));
    btnLoginOut = ((Button) hasViews.findViewById(R.id.button_loginOut));
    btnWechat = ((Button) hasViews.findViewById(R.id.button_weChat));
    btnWeibo = ((Button) hasViews.findViewById(R.id.button_Weibo));
    edUsername = ((EditText) hasViews.findViewById(R.id.editText_userName));
    tvuserName = ((TextView) hasViews.findViewById(R.id.textView_userName));
    tvWeibo = ((TextView) hasViews.findViewById(R.id.textView_Weibo));
    btnQQ = ((Button) hasViews.findViewById(R.id.button_QQ));
    tvQQ = ((TextView) hasViews.findViewById(R.id.textView_QQ));
    switcher = ((ViewSwitcher) hasViews.findViewById(R.id.viewSwitcher));
    tvWechat = ((TextView) hasViews.findViewById(R.id.textView_weChat));
    // The submit button and the username layout are not stored in fields; they only get listeners.
    View view_button_submit = hasViews.findViewById(R.id.button_submit);
    if (view_button_submit!= null) {
      view_button_submit.setOnClickListener(new PersonalActivity_.SubmitClickListener());
    }
    View view_layout_username = hasViews.findViewById(R.id.layout_username);
    if (view_layout_username!= null) {
      view_layout_username.setOnClickListener(new PersonalActivity_.UsernameClickListener());
    }
    View view_relativeLayout_userImg = hasViews.findViewById(R.id.relativeLayout_userImg);
    if (view_relativeLayout_userImg!= null) {
      view_relativeLayout_userImg.setOnClickListener(new PersonalActivity_.UserImgLayoutClickListener());
    }
    if (imgUserImg!= null) {
      imgUserImg.setOnClickListener(new PersonalActivity_.AvatarClickListener());
    }
    if (btnWechat!= null) {
      btnWechat.setOnClickListener(new PersonalActivity_.WeChatClickListener());
    }
    if (btnQQ!= null) {
      btnQQ.setOnClickListener(new PersonalActivity_.QQClickListener());
    }
    if (btnWeibo!= null) {
      btnWeibo.setOnClickListener(new PersonalActivity_.WeiboClickListener());
    }
    if (btnLoginOut!= null) {
      btnLoginOut.setOnClickListener(new PersonalActivity_.LoginOutClickListener());
    }
    toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_main));
    initViews();
  }

  @Override
  public void hideProgress() {
    // Posting defers the call even on the main thread, but calls posted to this one handler run in
    // order, so a show followed by a hide keeps its sequence.
    handler_.post(new PersonalActivity_.HideProgressRunnable());
  }

  @Override
  public void showNotice(final String message) {
    handler_.post(new PersonalActivity_.ShowNoticeRunnable(message));
  }

  @Override
  public void dismissDialog() {
    handler_.post(new PersonalActivity_.DismissDialogRunnable());
  }

  @Override
  public void showProgress() {
    handler_.post(new PersonalActivity_.ShowProgressRunnable());
  }

  public static class PersonalActivityBuilder
      extends BaseIntentBuilder<PersonalActivity_.PersonalActivityBuilder>
  {

    /**
     * At most one of the two fragment fields is set, depending on which constructor was used.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public PersonalActivityBuilder(Context context) {
      super(context, PersonalActivity_.class);
    }

    public PersonalActivityBuilder(Fragment fragment) {
      super(fragment.getActivity(), PersonalActivity_.class);
      this.fragment = fragment;
    }

    public PersonalActivityBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), PersonalActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // A supplied fragment starts the activity, so the result returns to that fragment; without
      // one, the base builder starts it.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode);
        } else {
          super.startForResult(requestCode);
        }
      }
    }
  }

  /**
   * Every click listener below forwards to the same onButtonClick, which tells them apart by view
   * id.
   */
  public class UserImgLayoutClickListener
      implements View.OnClickListener
  {


    @Override
    public void onClick(View view) {
      PersonalActivity_.this.onButtonClick(view);
    }

  }

  public class SubmitClickListener
      implements View.OnClickListener
  {


    @Override
    public void onClick(View view) {
      PersonalActivity_.this.onButtonClick(view);
    }

  }

  public class UsernameClickListener
      implements View.OnClickListener
  {


    @Override
    public void onClick(View view) {
      PersonalActivity_.this.onButtonClick(view);
    }

  }

  public class WeChatClickListener
      implements View.OnClickListener
  {


    @Override
    public void onClick(View view) {
      PersonalActivity_.this.onButtonClick(view);
    }

  }

  public class WeiboClickListener
      implements View.OnClickListener
  {


    @Override
    public void onClick(View view) {
      PersonalActivity_.this.onButtonClick(view);
    }

  }

  public class QQClickListener
      implements View.OnClickListener
  {


    @Override
    public void onClick(View view) {
      PersonalActivity_.this.onButtonClick(view);
    }

  }

  public class AvatarClickListener
      implements View.OnClickListener
  {


    @Override
    public void onClick(View view) {
      PersonalActivity_.this.onButtonClick(view);
    }

  }

  public class LoginOutClickListener
      implements View.OnClickListener
  {


    @Override
    public void onClick(View view) {
      PersonalActivity_.this.onButtonClick(view);
    }

  }

  class HideProgressRunnable
      implements Runnable
  {


    @Override
    public void run() {
      // Calls the parent's implementation directly; going through this class's override would only
      // post another runnable.
      PersonalActivity_.super.hideProgress();
    }

  }

  class ShowNoticeRunnable
      implements Runnable
  {

    /**
     * Captured when the call is posted and shown later on the main thread.
     */
    private String message;

    ShowNoticeRunnable(String message) {
      this.message = message;
    }

    @Override
    public void run() {
      PersonalActivity_.super.showNotice(message);
    }

  }

  class DismissDialogRunnable
      implements Runnable
  {


    @Override
    public void run() {
      PersonalActivity_.super.dismissDialog();
    }

  }

  class ShowProgressRunnable
      implements Runnable
  {


    @Override
    public void run() {
      PersonalActivity_.super.showProgress();
    }

  }

}
