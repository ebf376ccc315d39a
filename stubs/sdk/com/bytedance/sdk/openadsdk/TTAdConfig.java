/* Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    final String appId;
    final boolean debug;
    final boolean supportMultiProcess;
    final TTCustomController customController;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        debug = b.debug;
        supportMultiProcess = b.supportMultiProcess;
        customController = b.customController;
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private boolean supportMultiProcess;
        private TTCustomController customController;

        public Builder appId(String id) { appId = id; return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder debug(boolean d) { debug = d; return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder customController(TTCustomController c) { customController = c; return this; }
        public Builder supportMultiProcess(boolean s) { supportMultiProcess = s; return this; }
        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}
