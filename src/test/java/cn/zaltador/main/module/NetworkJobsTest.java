/*
 * Checks BusApiModule, UserApiModule, AppModule, XiGuangApiModule, CityModule and AppApiManager's
 * download against the backend that BackendServer.start() brings up, one kind of request per test.
 * Before each test System.out is wrapped in a TeeStream that writes both to the real stream and to
 * printed, from which printedSmsCode reads sign-in codes; after each test the real stream is
 * restored. Observable answers are waited for by pumping the main looper in run, while the
 * Flowable downloads use awaitTerminalEvent, which blocks without touching the looper. The answers
 * are compared with fixed sample values, so a change to the backend's sample data changes these
 * expectations.
 */
package cn.zaltador.main.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.zaltador.main.common.net.AppApiManager;
import cn.zaltador.main.common.net.BusApiResultMapper;
import cn.zaltador.main.common.net.UserApiNoResultHandler;
import cn.zaltador.main.common.net.UserApiResultMapper;
import cn.zaltador.main.common.net.UserResponseApiResultHandler;
import cn.zaltador.main.pojo.Favourite;
import cn.zaltador.main.pojo.Line;
import cn.zaltador.main.pojo.LineDetail;
import cn.zaltador.main.pojo.LineDetailStation;
import cn.zaltador.main.pojo.OnlineConfig;
import cn.zaltador.main.pojo.PrivacyAgreement;
import cn.zaltador.main.pojo.response.UserApiResult;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.BackendServer;

/**
 * The network jobs through the app's own modules, against the backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    /**
     * Everything printed during the test, searched for SMS codes.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void startBackend() {
        BackendServer.start();
        out = System.out;
        // The real stream comes first, so console output stays visible while printed collects a
        // copy.
        System.setOut(new PrintStream(new TeeStream(out, printed), true));
    }

    @After
    public void restoreOut() {
        // Puts the saved stream back so the copy does not outlive the test.
        System.setOut(out);
    }

    /** The launch reads the remote config and the privacy agreement version. */
    @Test
    public void launchReadsOnlineConfigAndPrivacyAgreement() {
        List<OnlineConfig> config = await(new BusApiModule().onlineConfig());
        // The list must contain an entry equal to this key and value, which relies on
        // OnlineConfig's equals.
        assertTrue(config.contains(new OnlineConfig("RealtimeBus_type", "0")));
        PrivacyAgreement privacy = await(new BusApiModule().getPrivacyAgreement(new UserApiResultMapper<>()));
        assertEquals(3, privacy.getRevise_code());
        // URLs the backend hands out must start with the base URL the app is set to use.
        assertTrue(privacy.getPrivacy_policy_url().startsWith(AppApiManager.baseUrlSetting()));
    }

    /** Part of a line name lists the sample lines that contain it. */
    @Test
    public void searchingPartOfALineNameListsTheLinesContainingIt() {
        List<Line> lines = await(new BusApiModule().searchLine(true, "qingchuan", "1", new BusApiResultMapper<>()));
        List<String> names = new ArrayList<>();
        for (Line l : lines) names.add(l.getBusw());
        // The search answer must list exactly these lines in this order.
        assertEquals(List.of("1路", "11路", "快线K1", "夜1路", "地铁1号线"), names);
    }

    /** A line's detail gives its stations in order both ways. */
    @Test
    public void lineDetailGivesStationsInOrderBothWays() {
        LineDetail detail = await(new BusApiModule().requestLineDetail(true, "qingchuan", "qingchuan-1", new BusApiResultMapper<>()));
        // Up is the qc list and down the hc list; down must be up reversed, checked on a reversed
        // copy so up stays as it came.
        List<String> up = names(detail.getZhans().getQcStationList());
        List<String> down = names(detail.getZhans().getHcStationList());
        assertEquals(List.of("火车站", "人民广场", "青川大学", "滨江路口", "科技园", "东湖公园"), up);
        List<String> reversed = new ArrayList<>(up);
        java.util.Collections.reverse(reversed);
        assertEquals(reversed, down);
    }

    /** Signing in with the printed SMS code gives a session under which an added favourite is listed. */
    @Test
    public void signInWithPrintedSmsCodeThenAddedFavouriteIsListed() {
        UserApiModule users = new UserApiModule();
        String phone = "13900001111";
        // Code requested with the no-password sign-in purpose; the code then comes from the
        // printed output, and index 1 of the sign-in answer is the sid.
        await(users.requestAuthCode(phone, "免密码登录", null, null, new UserApiNoResultHandler()));
        String code = printedSmsCode(phone);
        String[] session = await(users.signIn(phone, "2", null, code, new UserResponseApiResultHandler()));
        String sid = session[1];
        // Adds 11路 as a line favourite; the listed favourite's object is cast to FavLine, so any
        // other kind of object fails the test.
        await(users.addFavourite(sid, "qingchuan", Favourite.FAV_TYPE_LINE, "11路", "qingchuan-11", new UserApiNoResultHandler()));
        List<Favourite> favourites = await(users.requestFavourite(sid, new UserApiResultMapper<>()));
        assertEquals(1, favourites.size());
        assertEquals("qingchuan-11", ((cn.zaltador.main.pojo.FavLine) favourites.get(0).getFavObject()).getCode());
    }

    /** All lines of the city, grouped by category. */
    @Test
    public void allLinesComeByCategory() {
        List<cn.zaltador.main.pojo.LineType> types = await(new BusApiModule().requestAllLine(true, "qingchuan", new BusApiResultMapper<>()));
        List<String> names = new ArrayList<>();
        // Category and line count pairs, so both the order of categories and how many lines each
        // holds are checked.
        for (cn.zaltador.main.pojo.LineType t : types) names.add(t.getType() + ":" + t.getLines().size());
        assertEquals(List.of("常规公交:3", "快速公交:1", "夜班公交:1", "地铁:1"), names);
    }

    /** A stop's detail lists its platforms, with how many lines call at each, and each line through it once. */
    @Test
    public void stationDetailListsPlatformsAndLines() {
        cn.zaltador.main.pojo.StationDetail detail = await(new BusApiModule().requestStationDetail(true, "qingchuan", "qingchuan-z101", new BusApiResultMapper<>()));
        assertEquals("火车站", detail.getZhan());
        // Two platforms, five lines calling at the first, and five lines through the stop in all.
        assertEquals(2, detail.getPlatformList().size());
        assertEquals(5, detail.getPlatformList().get(0).getLineCount());
        assertEquals(5, detail.getPlatformLineList().size());
    }

    /** The messages of the current city and of all cities. */
    @Test
    public void messagesOfTheCity() {
        // Page 1 with 10 per page for 青川 and an empty last argument; the city's message and the
        // message for all cities must come in this order.
        List<cn.zaltador.main.pojo.Message> messages = await(new BusApiModule().requestMessage("青川", 1, 10, "", new UserApiResultMapper<>()));
        List<String> titles = new ArrayList<>();
        for (cn.zaltador.main.pojo.Message m : messages) titles.add(m.getTitle());
        assertEquals(List.of("青川1路线路调整", "冬季运营时间调整"), titles);
    }

    /** The update check answers for the running version. */
    @Test
    public void updateCheckAnswersForTheRunningVersion() {
        List<cn.zaltador.main.pojo.AppUpdate> got = new ArrayList<>();
        // AppModule reports through an observer callback rather than returning an Observable, so
        // values are collected into a list.
        new AppModule().checkApkAndCityListUpdate(new cn.galrera.android.project.base.common.net.ApiResultObserver<cn.zaltador.main.pojo.AppUpdate>() {
            @Override
            public void onNext(cn.zaltador.main.pojo.AppUpdate update) {
                got.add(update);
            }
        });
        // Pumps the looper without sleeping until an update arrives or 10 seconds pass; on
        // timeout, got.get(0) fails with an index error.
        long end = System.currentTimeMillis() + 10_000;
        while (got.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        // The offered version code must be 1589, and its download URL must come from the same base
        // URL.
        assertEquals(1589, got.get(0).getVerCode());
        assertTrue(got.get(0).getUrl().startsWith(AppApiManager.baseUrlSetting()));
    }

    /** Feed channels, a channel's page asked by its name as the home feed asks, and items of the same category come back first, as news items. */
    @Test
    public void feedChannelsAndRecommendations() {
        XiGuangApiModule feed = new XiGuangApiModule();
        // requestChannel answers a wrapper whose getData is the channel list; requestFeed's answer
        // is wrapped twice, hence getData().getData().
        List<cn.zaltador.main.pojo.XiGuangChannel> channels = await(feed.requestChannel()).getData();
        assertEquals(3, channels.size());
        // Asks for 10 items of the first channel by its name; the first item is cast to
        // XiGuangFeed to read its title.
        List<cn.zaltador.main.pojo.XiGuangFeedBase> page = await(feed.requestFeed(channels.get(0).getName(), 10)).getData().getData();
        assertEquals("青川地铁1号线客流创新高", ((cn.zaltador.main.pojo.XiGuangFeed) page.get(0)).getNewsTitle());
        // Three recommendations asked for item 9001 and three returned, the first being a
        // same-category item.
        List<cn.zaltador.main.pojo.XiGuangFeedBase> related = await(feed.requestFeedRecommend("9001", 3)).getData();
        assertEquals(3, related.size());
        assertEquals("柳湾3路公交开通", ((cn.zaltador.main.pojo.XiGuangFeed) related.get(0)).getNewsTitle());
    }

    /** The city's offline data info names an archive that downloads whole. */
    @Test
    public void offlineDataInfoNamesAnArchiveThatDownloadsWhole() throws Exception {
        cn.zaltador.main.pojo.OfflineDataInfo info = await(new CityModule().requestOfflineDataInfo("qingchuan", ""));
        // The info must flag an update and name the archive qingchuan_<ver>.zip.
        assertTrue(info.getUpdate());
        assertTrue(info.getUrl().endsWith("/qingchuan_" + info.getVer() + ".zip"));
        File dir = Files.createTempDirectory("offline").toFile();
        // Downloads from offset 0 into a temporary directory; the last value emitted must be 100,
        // and the file must be exactly the size the info gave.
        TestSubscriber<Object> t = AppApiManager.getInstance().download(info.getUrl(), dir.getPath(), "city.zip", 0).test();
        t.awaitTerminalEvent();
        t.assertNoErrors();
        assertEquals(100, t.values().get(t.values().size() - 1));
        assertEquals(info.getSize(), new File(dir, "city.zip").length());
    }

    /** A wrong SMS code fails the sign-in with the server's message. */
    @Test
    public void wrongSmsCodeFailsSignIn() {
        UserApiModule users = new UserApiModule();
        await(users.requestAuthCode("13900002222", "免密码登录", null, null, new UserApiNoResultHandler()));
        // A wrong code must end in one error whose message is the server's text.
        Throwable error = awaitError(users.signIn("13900002222", "2", null, "000000x", new UserResponseApiResultHandler()));
        assertEquals("短信验证码错误", error.getMessage());
    }

    /** A registered phone reaches the handler's hook with error code 11 (the no-password sign-in branch). */
    @Test
    public void registeredPhoneReachesTheHandlerWithCode11() {
        UserApiModule users = new UserApiModule();
        // The phone is signed in first so that it counts as registered.
        String phone = "13900003333";
        await(users.requestAuthCode(phone, "免密码登录", null, null, new UserApiNoResultHandler()));
        await(users.signIn(phone, "2", null, printedSmsCode(phone), new UserResponseApiResultHandler()));
        // A one-element array lets the anonymous handler store a value the test reads afterwards,
        // since captured locals must be effectively final.
        int[] seen = {0};
        // handleApiResult is overridden only to record the error code; the call must still end in
        // exactly one error.
        awaitError(users.checkPhoneNumAvaliable(phone, new UserApiNoResultHandler() {
            @Override
            protected void handleApiResult(UserApiResult apiResult) {
                seen[0] = apiResult.getErrorCode();
            }
        }));
        assertEquals(11, seen[0]);
    }

    /** A download resumes from the given offset and ends at 100 percent with the whole file. */
    @Test
    public void downloadResumesFromOffset() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        File part = new File(dir, "busapp.apk");
        // A 100-byte part file, so the download resumes at offset 100.
        Files.write(part.toPath(), new byte[100]);
        Flowable<Object> download = AppApiManager.getInstance().download(BackendServer.get().baseUrl() + "files/update/busapp.apk", dir.getPath(), part.getName(), 100);
        TestSubscriber<Object> t = download.test();
        t.awaitTerminalEvent();
        t.assertNoErrors();
        // The first value is the total length as a Long and the last is the percentage as an
        // Integer; assertEquals compares objects, so these types matter. The file must end 1024
        // bytes long.
        assertEquals(1024L, t.values().get(0));
        assertEquals(100, t.values().get(t.values().size() - 1));
        assertEquals(1024, part.length());
    }

    private String printedSmsCode(String phone) {
        // Loops to the last match so the newest code wins; null if none was printed.
        Matcher m = Pattern.compile("SMS code for " + phone + " \\([^)]*\\): (\\d+)").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /**
     * Station names in list order.
     */
    private static List<String> names(List<LineDetailStation> stations) {
        List<String> out = new ArrayList<>();
        for (LineDetailStation s : stations) out.add(s.getZhan());
        return out;
    }

    /** Waits for the first item; the modules deliver on the main looper, which the test runs. */
    private static <T> T await(Observable<T> observable) {
        TestObserver<T> t = run(observable);
        t.assertNoErrors();
        return t.values().get(0);
    }

    /**
     * Exactly one error is expected, and it is returned so its message can be checked.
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
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return t;
    }

    /** Writes to two streams, so what the stand-in prints still shows. */
    private static final class TeeStream extends java.io.OutputStream {
        /**
         * a is the real stream and b the buffer, written in that order.
         */
        private final java.io.OutputStream a, b;

        TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
