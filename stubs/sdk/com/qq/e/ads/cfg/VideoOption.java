/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.cfg;

public class VideoOption {
    public final int autoPlayPolicy;
    public final boolean autoPlayMuted;

    private VideoOption(Builder b) { autoPlayPolicy = b.autoPlayPolicy; autoPlayMuted = b.autoPlayMuted; }

    public static class Builder {
        private int autoPlayPolicy = 1;
        private boolean autoPlayMuted = true;

        public Builder setAutoPlayPolicy(int p) { autoPlayPolicy = p; return this; }
        public Builder setAutoPlayMuted(boolean m) { autoPlayMuted = m; return this; }
        public Builder setDetailPageMuted(boolean m) { return this; }
        public Builder setNeedCoverImage(boolean n) { return this; }
        public Builder setNeedProgressBar(boolean n) { return this; }
        public Builder setEnableDetailPage(boolean e) { return this; }
        public Builder setEnableUserControl(boolean e) { return this; }
        public VideoOption build() { return new VideoOption(this); }
    }
}
