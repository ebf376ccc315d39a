/*
 * Callback that startup code calls to move to the next screen; ActivityInit posts it to the main
 * looper.
 */
package cn.zaltador.main.util;

/**
 * 启动页的数据准备好后，跳到下一页
 */
public interface JumpListener {
	void onJump();
}
