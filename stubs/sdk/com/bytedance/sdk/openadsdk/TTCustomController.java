/* Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.bytedance.sdk.openadsdk;

/** What the app lets the SDK collect; the stand-in collects nothing either way. */
public abstract class TTCustomController {
    public boolean alist() { return true; }
}
