/*
 * Tracks one city's download: its State, the cCity and eCity strings, a progress value and
 * lastUpdateUITimeMillis. All of these are mutable fields, and no state transitions are enforced.
 */
package cn.zaltador.main.bean;

public class DownloadState {
    /**
     * A new instance starts in IDLE. setState does no checking, so any State can follow any other.
     */
    private State state = State.IDLE;
    private String cCity;
    private String eCity;
    /**
     * progress is an int set by callers, and no range is enforced here.
     */
    private int progress;
    private long lastUpdateUITimeMillis;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getcCity() {
        return cCity;
    }

    public void setcCity(String cCity) {
        this.cCity = cCity;
    }

    public String geteCity() {
        return eCity;
    }

    public void seteCity(String eCity) {
        this.eCity = eCity;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getLastUpdateUITimeMillis() {
        return lastUpdateUITimeMillis;
    }

    public void setLastUpdateUITimeMillis(long lastUpdateUITimeMillis) {
        this.lastUpdateUITimeMillis = lastUpdateUITimeMillis;
    }

    public static enum State {
        IDLE, //初始化
        CAN_UPDATE, //更新
        WAITING, //等待中
        DOWNLOADING, //下载中
        DONE, //已下载
        FAILED //失败
    }
}
