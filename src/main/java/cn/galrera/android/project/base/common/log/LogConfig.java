package cn.galrera.android.project.base.common.log;

public class LogConfig
{
    /**
     * 是否输出日志，由 App 在启动时设置
     */
    public static boolean DEBUG = true;
}
