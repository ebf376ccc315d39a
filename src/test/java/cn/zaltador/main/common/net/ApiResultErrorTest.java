/*
 * Feeds user API results and errors into an ApiResultObserver subclass that records which callback
 * fired. A failed UserApiResult must reach onNormalError carrying its message. An
 * UnknownHostException must reach onNoNetwork.
 */
package cn.zaltador.main.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.UnknownHostException;

import cn.galrera.android.project.base.common.net.ApiResultObserver;
import cn.zaltador.main.pojo.response.UserApiResult;
import io.reactivex.Observable;

/**
 * A user API error reaches the screen as onNormalError with the server's message (the text that
 * the sign-in and password screens show); a failed connection reaches it as onNoNetwork.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiResultErrorTest {
    /**
     * The error overrides call super first so the base handling still runs, then record the
     * outcome in fields the tests read.
     */
    static class Recorder extends ApiResultObserver<String> {
        String uiMsg;
        boolean noNetwork;
        boolean next;

        @Override public void onNext(String s) { next = true; }
        @Override public void onNoNetwork() { super.onNoNetwork(); noNetwork = true; }
        @Override public void onNormalError(Throwable e, String uiMsg) { super.onNormalError(e, uiMsg); this.uiMsg = uiMsg; }
    }

    @Test
    public void serverErrorGivesItsMessage() {
        // The result has code 2, a message and null data. UserApiResultMapper turns it into an
        // error, so onNext must not fire.
        UserApiResult<String> fail = new UserApiResult<>(2, "手机号码不存在", null, 0, 0, 0, 0, 0, "");
        Recorder r = new Recorder();
        Observable.just(fail).flatMap(new UserApiResultMapper<String>()).subscribe(r);
        assertEquals("手机号码不存在", r.uiMsg);
        assertFalse(r.next);
        assertFalse(r.noNetwork);
    }

    @Test
    public void connectionFailureIsNoNetwork() {
        Recorder r = new Recorder();
        Observable.<String>error(new UnknownHostException("api.example")).subscribe(r);
        assertTrue(r.noNetwork);
        assertEquals(null, r.uiMsg);
    }
}
