package cn.zaltador.main.ui;

/**
 * 旧版单页（设置、详情、登录等）的基类，与 {@link BaseFragmentActivity} 相同
 */
public class BaseSherlockActivity extends BaseFragmentActivity {
}
