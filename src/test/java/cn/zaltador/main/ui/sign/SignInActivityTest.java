/*
 * Drives the sign-in and phone-binding screens against BackendServer and reads the codes it prints
 * from the console. Each @Before starts the backend and replaces System.out with a tee that still
 * writes to the console and also copies every byte into printed. @After puts the original stream
 * back. The printed helper pulls the last match of a pattern out of everything written so far,
 * which is how the captcha code, the SMS code and the phone check are found.
 */
package cn.zaltador.main.ui.sign;

import static cn.zaltador.main.TestTime.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.module.UserApiModule;
import standin.backend.BackendServer;

/** Through the sign-in screen: a new phone passes the image captcha, gets an SMS code and signs in. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    /**
     * Everything written to System.out during one test. JUnit makes a new instance for each test,
     * so earlier tests' output is not in it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void startBackend() {
        BackendServer.start();
        // The original stream must be saved before setOut. The tee writes through this field, and
        // if the field held the tee itself, each byte would recurse into it.
        out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override public void write(int c) { out.write(c); printed.write(c); }
        }, true));
    }

    @After
    public void restoreOut() {
        // Without this, the next test's @Before would save this tee as its out and wrap it again,
        // chaining copies across tests.
        System.setOut(out);
    }

    @Test
    public void newPhoneSignsInWithCaptchaAndSmsCode() throws Exception {
        String phone = "13900007777";
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        pass(500);
        ((EditText) a.findViewById(R.id.etPhone)).setText(phone);
        a.findViewById(R.id.btnGetCode).performClick();
        pass(2000);
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertNotNull("an unregistered phone is asked for the image code first", captcha);
        assertFalse("确定 waits for a code in the field", captcha.findViewById(R.id.btn_Submit).isEnabled());
        // The captcha image, as the dialog's image view loads it (key: the dialog's last random number).
        Object dialog = a.getSupportFragmentManager().findFragmentByTag(PictureVerifyDialogFragment.class.getName());
        // The captcha key is not shown in the UI, so it is read from the fragment's private
        // userApiModule field. Renaming that field makes getDeclaredField throw.
        java.lang.reflect.Field f = PictureVerifyDialogFragment.class.getDeclaredField("userApiModule");
        f.setAccessible(true);
        String key = ((UserApiModule) f.get(dialog)).getRandom20Num();
        // Requests the captcha image at the security-code URL followed by the key. The code is
        // then looked up in the output by that same key, so any other key would find nothing.
        try (java.io.InputStream in = new java.net.URL(cn.zaltador.main.common.net.AppApiManager.url(
                UserApiModule.SECURITY_CODE_URL) + key).openStream()) {
            in.readAllBytes();
        }
        String imageCode = printed("image code for key " + key + ": (\\d+)");
        assertNotNull(imageCode);
        ((EditText) captcha.findViewById(R.id.et_VerifyCode)).setText(imageCode);
        pass(200);
        captcha.findViewById(R.id.btn_Submit).performClick();
        pass(2000);
        // The parenthesised part may hold any text without a closing parenthesis. Only the digits
        // after the colon are captured.
        String sms = printed("SMS code for " + phone + " \\([^)]*\\): (\\d+)");
        assertNotNull("the right image code sends the SMS code", sms);
        ((EditText) a.findViewById(R.id.etAuthCode)).setText(sms);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        pass(200);
        a.findViewById(R.id.btnSignIn).performClick();
        pass(2000);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(UserManager.Companion.get().isLogin());
    }

    @Test
    public void privacyPolicyPageIsNoTripToTheBackgroundButHomeLaterIs() {
        org.robolectric.android.controller.ActivityController<SignInActivity> c = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity a = c.get();
        pass(500);
        String background = cn.zaltador.main.common.utils.AppUtils.getAppName(a) + "处于后台运行状态";
        a.findViewById(R.id.tv_PrivacyPolicy).performClick();
        c.pause().stop();
        // showedCustomToast looks at every toast shown so far. This false is therefore the only
        // proof that leaving for the privacy page raised no toast, and the later true comes from
        // the second pause alone.
        assertFalse(ShadowToast.showedCustomToast(background, R.id.tv_Toast));
        c.restart().resume();
        pass(600);
        c.pause();
        assertTrue(ShadowToast.showedCustomToast(background, R.id.tv_Toast));
    }

    /** On the phone-binding screen that a third-party sign-in opens, binding before typing asks for the phone. */
    @Test
    public void bindingPhoneBeforeTypingAsksForThePhone() {
        BindingPhoneActivity a = startBindingPhone();
        a.findViewById(R.id.btnBinding).performClick();
        pass(500);
        assertTrue(ShadowToast.showedCustomToast("请输入手机号码", R.id.tv_Toast));
    }

    /** There, a typed phone reaches the get-code step: the stand-in is asked to check that phone. */
    @Test
    public void bindingPhoneGetsCodeForTheTypedPhone() {
        BindingPhoneActivity a = startBindingPhone();
        pass(500);
        ((EditText) a.findViewById(R.id.etPhone)).setText("13800000001");
        a.findViewById(R.id.btnGetCode).performClick();
        pass(2000);
        assertNotNull(printed("user/check/phone, phone=(13800000001)"));
    }

    private BindingPhoneActivity startBindingPhone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity.class)
                .putExtra("Platform", UserApiModule.ThirdParty.QQ);
        return Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();
    }

    /**
     * Returns group 1 of the last match in all output so far, or null when nothing matches. If the
     * output holds "SMS code for 13900007777 (x): 1111" and later "…: 2222", the result is 2222. A
     * pattern without a capturing group makes group(1) throw.
     */
    private String printed(String regex) {
        Matcher m = Pattern.compile(regex).matcher(printed.toString());
        String last = null;
        while (m.find()) last = m.group(1);
        return last;
    }

}
