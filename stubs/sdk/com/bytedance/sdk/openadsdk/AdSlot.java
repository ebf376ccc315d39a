/* Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    final String codeId;
    final int adCount;
    final int width;
    final int height;
    final String rewardName;
    final int rewardAmount;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        width = b.width;
        height = b.height;
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
    }

    public String getCodeId() { return codeId; }
    public int getAdCount() { return adCount; }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private int width;
        private int height;
        private String rewardName;
        private int rewardAmount;

        public Builder setCodeId(String id) { codeId = id; return this; }
        public Builder setAdCount(int n) { adCount = n; return this; }
        public Builder setImageAcceptedSize(int w, int h) { width = w; height = h; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { return this; }
        public Builder setSupportDeepLink(boolean b) { return this; }
        public Builder setRewardName(String name) { rewardName = name; return this; }
        public Builder setRewardAmount(int amount) { rewardAmount = amount; return this; }
        public Builder setUserID(String id) { return this; }
        public Builder setOrientation(int o) { return this; }
        public AdSlot build() { return new AdSlot(this); }
    }
}
