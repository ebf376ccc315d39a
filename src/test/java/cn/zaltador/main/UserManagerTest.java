/*
 * Saves a session through the UserManager singleton and checks that both sign-in readers report
 * it. It then clears the session and checks that isLogin turns false.
 */
package cn.zaltador.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zaltador.main.pojo.UserInfo;

/** The session saved and cleared through UserManager is the one every reader looks at. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    @Test
    public void savedUserIsSignedInUntilCleared() {
        UserManager users = UserManager.Companion.get();
        // Only the first two arguments, "sid-1" and "10001", carry values. Every other field is
        // null, false or 0.
        UserInfo info = new UserInfo("sid-1", "10001", null, null, null, null, null, false, null, 0, false, null, false, null, null, null, false, null);
        users.saveUserInfo(info);
        assertTrue(users.isLogin());
        assertTrue(users.isHasUserInfo());
        users.clearUserInfo();
        assertFalse(users.isLogin());
    }
}
