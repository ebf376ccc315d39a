/*
 * Base for views that wrap an activity's existing layout. The constructor injects annotated fields
 * from the window's decor view and then calls the subclass's initActionBar, so the content view
 * must be set first. Subclass field initializers have not yet run when that hook is called.
 */
package cn.zaltador.main.view;

import cn.zaltador.main.util.ViewInjector;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

public abstract class AbstractCustomView {

	protected SherlockFragmentActivity mContext;
	protected ActionBar mActionBar;
	
	public AbstractCustomView(SherlockFragmentActivity context) {
		mContext = context;
		// Injection runs before initActionBar so the hook can already use injected fields.
		ViewInjector.inject(this, context.getWindow().getDecorView());
		initActionBar();
	}
	
	protected abstract void initActionBar();

	protected void initActionBar(String title) {
		// The action bar is fetched once and reused on later calls.
		if (mActionBar == null) {
			mActionBar = mContext.getSupportActionBar();
		}
		mActionBar.setTitle(title);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setHomeButtonEnabled(true);
	}
}
