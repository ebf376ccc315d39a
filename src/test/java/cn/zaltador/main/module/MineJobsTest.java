/*
 * Exercises account features through UserApiModule, BusApiModule and screens driven under
 * Robolectric, against the backend that BackendServer.start() brings up. The @Before method starts
 * the backend, copies System.out into printed and signs in one phone number, so every test begins
 * with the userId and sid of that sign-in. Screens take the session from a UserInfo object cached
 * under "UserInfo", which tests write before building the activity. Codes for sign-in and deletion
 * are pulled from the printed output by printedSmsCode, and restoreOut puts the real stream back
 * after each test.
 */
package cn.zaltador.main.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.zaltador.main.TestTime.pass;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galrera.android.project.base.common.SaveObjectUtils;
import cn.zaltador.main.R;

import cn.zaltador.main.common.net.UserApiNoResultHandler;
import cn.zaltador.main.common.net.UserApiResultMapper;
import cn.zaltador.main.common.net.UserResponseApiResultHandler;
import cn.zaltador.main.pojo.AddLineRecord;
import cn.zaltador.main.pojo.request.CustomPlan;
import cn.zaltador.main.pojo.FeedbackRecord;
import cn.zaltador.main.pojo.UserInfo;
import cn.zaltador.main.pojo.UserTask;
import cn.zaltador.main.ui.mine.account.ScoreCenterActiivity;
import cn.zaltador.main.ui.mine.setting.AccountDeleteActivity;
import cn.zaltador.main.ui.mine.setting.FeedBackActivity;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.BackendServer;

/**
 * The account-side jobs (common addresses, profile, deletion, add line, feedback, my submissions,
 * points) through the modules their screens call, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Everything printed during the test, searched for SMS codes.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The real System.out, restored after each test.
     */
    private PrintStream out;
    private final UserApiModule users = new UserApiModule();
    private String userId, sid;

    @Before
    public void signIn() {
        BackendServer.start();
        out = System.out;
        // Each byte goes to the real output and to printed.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override public void write(int c) { out.write(c); printed.write(c); }
        }, true));
        String[] session = signIn("13900005555");
        userId = session[0];
        sid = session[1];
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    /** A home address added for the city is listed for that city, not for another. */
    @Test
    public void commonAddressIsListedForItsCity() {
        // A home-type location in qingchuan; the list for that city must hold only it, with
        // getSpecial reading 1, and the list for liuwan must be empty.
        CustomPlan home = new CustomPlan(sid, 0, 0, "qingchuan", "家", "青川大学", 113.3102, 23.1045,
                CustomPlan.TYPE_LOCATION, 0, CustomPlan.SPECIAL_HOME, 0);
        await(users.addCustomPlan(home, new UserApiNoResultHandler()));
        // The empty anonymous subclass keeps List<CustomPlan> as a generic superclass argument
        // that can be read at run time, which a plain instance would not.
        List<CustomPlan> plans = await(users.requestCustomPlanList(sid, "qingchuan", new UserApiResultMapper<List<CustomPlan>>() {}));
        assertEquals(1, plans.size());
        assertEquals("青川大学", plans.get(0).getPlace());
        assertEquals(1, plans.get(0).getSpecial());
        assertTrue(await(users.requestCustomPlanList(sid, "liuwan", new UserApiResultMapper<List<CustomPlan>>() {})).isEmpty());
    }

    /** A new nickname shows in the profile; after signing out the session no longer answers. */
    @Test
    public void nicknameChangesProfileAndSignOutEndsTheSession() {
        await(users.editUserName(sid, "青川通勤者", new UserApiNoResultHandler()));
        UserInfo info = await(users.requestUserInfo(sid, new UserApiResultMapper<UserInfo>() {}));
        assertEquals("青川通勤者", info.getUserName());
        // After sign-out the same sid must fail, and the exception message must be the server's
        // expired-login text.
        await(users.signOut(sid, new UserApiNoResultHandler()));
        Throwable expired = awaitError(users.requestUserInfo(sid, new UserApiResultMapper<UserInfo>() {}));
        assertEquals("登录已过期，请重新登录", expired.getMessage());
    }

    /** Deletion needs the SMS code; the deletion screen checks it, deletes once confirmed and shows its success dialog, which closes; afterwards the phone counts as unregistered. */
    @Test
    public void accountDeletionFreesThePhone() {
        String phone = "13900005555";
        // Built from JSON so only the sid and phone are set; the deletion screen reads this cached
        // UserInfo.
        SaveObjectUtils.saveObjToCache(RuntimeEnvironment.getApplication(), "UserInfo",
                new Gson().fromJson("{\"sid\":\"" + sid + "\",\"phone\":\"" + phone + "\"}", UserInfo.class));
        AccountDeleteActivity screen = Robolectric.buildActivity(AccountDeleteActivity.class).setup().get();
        // Asked after the sign-in code, so the last code printed for this phone, the one
        // printedSmsCode returns, is the deletion code.
        await(users.requestAuthCode(phone, "注销账号", null, null, new UserApiNoResultHandler()));
        ((TextView) screen.findViewById(R.id.etAuthCode)).setText(printedSmsCode(phone));
        // The confirm button checks the code and raises a confirmation dialog, on which the
        // negative button is the one that goes ahead.
        screen.findViewById(R.id.btnConfirmDelete).performClick();
        pass(1500);
        // confirmed with "注销"
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Negative).performClick();
        // Waits for the deletion call to finish before reading the newest dialog as the success
        // dialog.
        pass(1500);
        Dialog success = ShadowDialog.getLatestDialog();
        // The success dialog's positive button must close it.
        success.findViewById(R.id.btn_Positive).performClick();
        pass(300);
        assertFalse(success.isShowing());
        // Passes only if the check answers without error; in NetworkJobsTest the same check on a
        // registered phone ends in an error.
        await(users.checkPhoneNumAvaliable(phone, new UserApiNoResultHandler()));
    }

    /** A reported missing line comes back among the user's added-line records. */
    @Test
    public void reportedLineIsAmongAddedLineRecords() {
        // awaitBus unwraps the BusApiResult data; the record read back must hold the line name and
        // the first stop list exactly as sent.
        awaitBus(new BusApiModule().addLine("qingchuan", "青川", sid, "", "火车站,新村", "新村,火车站", "99路", "6:00-22:00", "常规公交", "青川公交", "2元"));
        List<AddLineRecord> records = await(new BusApiModule().requestAddLineRecord(userId, new UserApiResultMapper<List<AddLineRecord>>() {}));
        assertEquals(1, records.size());
        assertEquals("99路", records.get(0).getBusw());
        assertEquals("火车站,新村", records.get(0).getUp());
    }

    /** Feedback is accepted and listed among the user's feedback records with its text. */
    @Test
    public void feedbackIsListedAmongFeedbackRecords() {
        // The text packs content, phone and version separated by '|'; the answer must be "1", and
        // the record's content is only the part before the first '|'.
        assertEquals("1", await(new BusApiModule().feedback("站牌不清楚|13900005555|15.3.47", null, userId)));
        List<FeedbackRecord> records = await(new BusApiModule().requestFeedbackRecord(userId, new UserApiResultMapper<List<FeedbackRecord>>() {}));
        assertEquals(1, records.size());
        assertEquals("站牌不清楚", records.get(0).getContent());
    }

    /** Feedback sent from its screen with a photo names the uploaded photo, with no comma after it. */
    @Test
    public void feedbackWithAPhotoNamesThePhoto() {
        // CAMERA is granted before the screen starts, so the camera item of the picker is not held
        // up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SaveObjectUtils.saveObjToCache(RuntimeEnvironment.getApplication(), "UserInfo",
                new Gson().fromJson("{\"sid\":\"" + sid + "\",\"id\":\"" + userId + "\"}", UserInfo.class));
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        pass(300);
        ((RecyclerView) screen.findViewById(R.id.photoRv)).getChildAt(0).findViewById(R.id.containerLayout).performClick();
        // Tapping the first cell of the photo grid opens the picker dialog.
        pass(300);
        // 拍照, and the camera hands back its picture
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the list dialog is picked, then the started activity is answered with
        // RESULT_OK and an 8×8 bitmap under "data", the extra in which a camera thumbnail is
        // returned.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        pass(1500);
        ((TextView) screen.findViewById(R.id.etFeedback)).setText("站牌不清楚");
        // Submits the text together with the uploaded photo.
        screen.findViewById(R.id.submitTv).performClick();
        pass(1500);
        List<FeedbackRecord> records = await(new BusApiModule().requestFeedbackRecord(userId, new UserApiResultMapper<List<FeedbackRecord>>() {}));
        // The picture name is the failure message, so a bad value shows in the report; it must end
        // in ".jpg".
        assertTrue(records.get(0).getPic(), records.get(0).getPic().endsWith(".jpg"));
    }

    /** Checking in once a day gives points and finishes the daily check-in task; the points screen then offers no check-in. */
    @Test
    public void dailyCheckInOnceGivesPointsAndFinishesTheTask() {
        // Only the sid is cached, which is all the points screen needs here.
        SaveObjectUtils.saveObjToCache(RuntimeEnvironment.getApplication(), "UserInfo", new Gson().fromJson("{\"sid\":\"" + sid + "\"}", UserInfo.class));
        TextView offered = Robolectric.buildActivity(ScoreCenterActiivity.class).setup().get().findViewById(R.id.tv_CheckIn);
        pass(1500);
        assertTrue(offered.isEnabled());
        // Checked in through the API while the screen still shows the button enabled, so the click
        // below meets a backend that has already recorded today's check-in.
        await(users.checkIn(sid, new UserApiNoResultHandler()));
        // checked in meanwhile: the offered check-in is refused and the points screen reads it as checked in, as it does when opened again
        offered.performClick();
        // After the refused click, the same screen must have disabled its check-in button.
        pass(1500);
        assertFalse(offered.isEnabled());
        TextView again = Robolectric.buildActivity(ScoreCenterActiivity.class).setup().get().findViewById(R.id.tv_CheckIn);
        pass(1500);
        assertFalse(again.isEnabled());
        // The score must be 5 after the API check-in plus the refused click.
        assertEquals(5, await(users.requestUserInfo(sid, new UserApiResultMapper<UserInfo>() {})).getScore());
        // Looks for the task with code DAY_SIGN, which must be finished; if no such task comes
        // back, the test fails.
        for (UserTask t : await(users.requestTask(sid, new UserApiResultMapper<List<UserTask>>() {}))) {
            if (t.getTaskCode().equals("DAY_SIGN")) {
                assertTrue(t.isFinished());
                return;
            }
        }
        throw new AssertionError("no check-in task");
    }

    /**
     * Requests a code with the no-password sign-in purpose, then signs in with the last code
     * printed for the phone.
     */
    private String[] signIn(String phone) {
        await(users.requestAuthCode(phone, "免密码登录", null, null, new UserApiNoResultHandler()));
        return await(users.signIn(phone, "2", null, printedSmsCode(phone), new UserResponseApiResultHandler()));
    }

    private String printedSmsCode(String phone) {
        // Loops to the last match, so when several codes were printed for the phone the newest
        // wins; null if there is none.
        Matcher m = Pattern.compile("SMS code for " + phone + " \\([^)]*\\): (\\d+)").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /**
     * Besides failing on an error, it fails with "no answer" when the wait ended without a value.
     */
    private static <T> T await(Observable<T> observable) {
        TestObserver<T> t = run(observable);
        t.assertNoErrors();
        assertFalse("no answer", t.values().isEmpty());
        return t.values().get(0);
    }

    /**
     * Waits for the BusApiResult and returns its data.
     */
    private static <T> T awaitBus(Observable<cn.zaltador.main.pojo.response.BusApiResult<T>> observable) {
        return await(observable).getData();
    }

    /**
     * Exactly one error is expected, and it is returned so the test can check its message.
     */
    private static Throwable awaitError(Observable<?> observable) {
        TestObserver<?> t = run(observable);
        assertEquals(1, t.errorCount());
        return t.errors().get(0);
    }

    /**
     * Subscribes, then drains the main looper and sleeps 5 ms in turn until a value, an error or
     * completion arrives or 10 seconds pass; a last idle runs what that event posted.
     */
    private static <T> TestObserver<T> run(Observable<T> observable) {
        TestObserver<T> t = observable.test();
        long end = System.currentTimeMillis() + 10_000;
        while (t.valueCount() == 0 && t.errorCount() == 0 && t.completions() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // An interrupt ends the test as a failure instead of being swallowed.
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return t;
    }
}
