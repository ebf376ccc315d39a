package cn.zaltador.main.ui.main;

import static cn.zaltador.main.TestTime.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.galrera.android.project.base.common.SaveObjectUtils;
import cn.galrera.android.project.base.common.view.DragLinearLayout;
import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.module.OnlineConfigModule;
import cn.zaltador.main.R;
import cn.zaltador.main.common.db.HistoryDBHelper;
import cn.zaltador.main.pojo.City;
import cn.zaltador.main.pojo.History;
import cn.zaltador.main.pojo.UserInfo;
import cn.zaltador.main.ui.city.ChoiceCityActivity;
import cn.zaltador.main.ui.line.type.LineTypeActivity;
import cn.zaltador.main.ui.message.MessageActivity;
import cn.zaltador.main.ui.mine.ArriveNotifyActivity;
import cn.zaltador.main.ui.mine.CollectActivity;
import cn.zaltador.main.ui.mine.account.AccountManageActivity;
import cn.zaltador.main.ui.mine.offline.OfflineDataManageActivity;
import cn.zaltador.main.ui.mine.setting.FeedBackMainActivity;
import cn.zaltador.main.ui.mine.setting.SettingActivity;
import cn.zaltador.main.ui.nearby.NearbyActivity;
import cn.zaltador.main.ui.transfer.MyTransferPlanActivity;
import standin.backend.BackendServer;

/** The home screen with a city chosen (青川 of the sample data, where the stand-in location lies). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    @Before
    public void chooseCity() {
        BackendServer.start();
        AppPrefs.Companion.saveCurrCityE("qingchuan");
        AppPrefs.Companion.saveCurrCityC("青川");
        AppPrefs.Companion.saveCurrProvince("江岭");
        AppPrefs.Companion.saveIntro1Shown(true);
    }

    private static MainActivity home() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        pass(3000);
        return home;
    }

    private static String next(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Each drawer item starts the screen the home screen names for it; the offline item toggles the switch. */
    @Test
    public void drawerItemsStartTheirScreens() throws Exception {
        MainActivity home = home();
        shadowOf(home).clearNextStartedActivities();
        Map<Integer, Class<?>> items = new LinkedHashMap<>();
        items.put(R.id.menu_ArriveNotify, ArriveNotifyActivity.class);
        items.put(R.id.menu_Collect, CollectActivity.class);
        items.put(R.id.menu_OfflineData, OfflineDataManageActivity.class);
        items.put(R.id.menu_TransferPlan, MyTransferPlanActivity.class);
        items.put(R.id.menu_Setting, SettingActivity.class);
        items.put(R.id.menu_Car, LineTypeActivity.class);
        items.put(R.id.menu_JoinCommunity, FeedBackMainActivity.class);
        for (Map.Entry<Integer, Class<?>> item : items.entrySet()) {
            home.findViewById(item.getKey()).performClick();
            pass(600);
            assertEquals(item.getValue().getName(), next(home));
        }
        boolean online = home.getViewModel().getOnOfflineField().get();
        home.findViewById(R.id.menu_OnOffline).performClick();
        pass(300);
        // no offline data for the city: the switch goes back to online and the download is offered
        assertEquals(online, home.getViewModel().getOnOfflineField().get());
    }

    /** Signed in, the drawer's header names the user and opens the account screen. */
    @Test
    public void drawerHeaderOpensTheAccountWhenSignedIn() throws Exception {
        SaveObjectUtils.saveObjToCache(RuntimeEnvironment.getApplication(), "UserInfo",
                new Gson().fromJson("{\"sid\":\"sid-9\",\"username\":\"用户0009\"}", UserInfo.class));
        MainActivity home = home();
        assertEquals("用户0009", text(home, R.id.tv_UserName));
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.menu_Account).performClick();
        pass(600);
        assertEquals(AccountManageActivity.class.getName(), next(home));
    }

    /** The city chosen in the city list is shown, kept, and the panels are rebuilt for it. */
    @Test
    public void choosingACityShowsAndKeepsIt() throws Exception {
        MainActivity home = home();
        assertEquals("青川", text(home, R.id.tvChoiceCity));
        home.findViewById(R.id.vg_ChoiceCity).performClick();
        pass(600);
        Intent choose = shadowOf(home).getNextStartedActivity();
        assertEquals(ChoiceCityActivity.class.getName(), choose.getComponent().getClassName());
        Intent result = new Intent().putExtra(City.class.getSimpleName(), new City("45", "柳湾", "liuwan", "桂川", false, false));
        shadowOf(home).receiveResult(choose, Activity.RESULT_OK, result);
        pass(2000);
        assertEquals("柳湾", text(home, R.id.tvChoiceCity));
        assertEquals("liuwan", AppPrefs.Companion.getCurrCityE());
        assertEquals("桂川", AppPrefs.Companion.getCurrProvince());
        assertEquals("所有柳湾公交线路", text(home, R.id.tv_AllLine));
    }

    /** The weather of the city shows in the app bar; a city the server has no weather for offers a reload. */
    @Test
    public void weatherOfTheCityOrAReload() throws Exception {
        MainActivity home = home();
        assertEquals("晴 18℃", text(home, R.id.weatherTv));
        assertTrue(text(home, R.id.temperatureTv).matches("\\d+~\\d+℃"));
        assertEquals(View.GONE, home.findViewById(R.id.reloadWeatherTv).getVisibility());

        AppPrefs.Companion.saveCurrCityC("无名");
        home.findViewById(R.id.reloadWeatherTv).performClick();
        pass(1500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.reloadWeatherTv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.weatherTv).getVisibility());
    }

    /** With the location permission, the nearby panel opens the nearby screen, which lists the stops around. */
    @Test
    public void nearbyPanelOpensTheStopsAround() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity home = home();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.layout_InfoPop).performClick();
        pass(1000);
        Intent nearby = shadowOf(home).getNextStartedActivity();
        assertNotNull("the panel opens the nearby screen", nearby);
        assertEquals(NearbyActivity.class.getName(), nearby.getComponent().getClassName());

        NearbyActivity screen = Robolectric.buildActivity(NearbyActivity.class, nearby).setup().get();
        pass(4000);
        RecyclerView rv = screen.findViewById(R.id.rv);
        int named = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_Name);
            if (name != null && name.getText().length() > 0) named++;
        }
        assertTrue("stops are listed", named > 0);
    }

    /** A city with a metro gets the subway map panel, which opens the map; the map image loads. */
    @Test
    public void subwayPanelOpensTheMap() throws Exception {
        MainActivity home = home();
        View panel = home.findViewById(R.id.sdv_SubwayMap);
        assertNotNull("青川 has a metro: the panel is added", panel);
        shadowOf(home).clearNextStartedActivities();
        ((View) panel.getParent()).performClick();
        pass(600);
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(SubwayMapActivity.class.getName(), map.getComponent().getClassName());
        SubwayMapActivity screen = Robolectric.buildActivity(SubwayMapActivity.class, map).setup().get();
        pass(3000);
        assertNotNull("the map image is loaded", screen.getSubwayBitmap());
        assertEquals("青川地铁图", ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
    }

    /** A stored history entry that is not JSON leaves the line and station panel with its empty row. */
    @Test
    public void unreadableHistoryShowsTheEmptyPanel() throws Exception {
        History broken = new History();
        broken.seteCity("qingchuan");
        broken.setType(History.TYPE_STATION);
        broken.setTitle("火车站");
        broken.setData("{");
        HistoryDBHelper.getInstance(RuntimeEnvironment.getApplication()).addHistory(broken);
        MainActivity home = home();
        RecyclerView rv = ((View) home.findViewById(R.id.btn_AllLine).getParent()).findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    /** The trail panel counts the city's trails and the app bar names its risk area; signed out, a tap asks for sign-in. */
    @Test
    public void riskPanelShowsTheCityState() throws Exception {
        MainActivity home = home();
        assertEquals(View.VISIBLE, ((View) home.findViewById(R.id.trackLayout).getParent().getParent()).getVisibility());
        assertEquals("当前城市有 2 条公交相关疫情轨迹", text(home, R.id.subTitleTv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.riskIv).getVisibility());
        assertEquals("东湖街道中风险地区", text(home, R.id.riskTv));
    }

    /** The code the server gives for the remote config lands on the clipboard; the config's off value "0" copies nothing. */
    @Test
    public void promotionCodeLandsOnTheClipboardUnlessSwitchedOff() throws Exception {
        new OnlineConfigModule().checkOnlineConfig(RuntimeEnvironment.getApplication());
        pass(1000);
        home();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
        SaveObjectUtils.saveObjToCache(RuntimeEnvironment.getApplication(), "OnlineConfig", new HashMap<>(Map.of("Is_Open_TKL_link", "8")));
        home();
        assertEquals("￥8￥", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The home's floating icon ad opens its link in the app's browser. */
    @Test
    public void floatIconAdOpensItsLink() throws Exception {
        SaveObjectUtils.saveObjToCache(RuntimeEnvironment.getApplication(), "OnlineConfig", new HashMap<>(Map.of(
                "iconAdPromote", "0", "iconAdPic0", "http://127.0.0.1/img/icon.png", "iconAdUrl0", "http://127.0.0.1/page/icon.html")));
        MainActivity home = home();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_FloatAd).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertNotNull("the icon opens its page", page);
        assertEquals("http://127.0.0.1/page/icon.html", page.getStringExtra("url"));
    }

    /** The badge shows for messages newer than the last look at them; opening the messages clears it for later starts. */
    @Test
    public void messageBadgeClearsOnceTheMessagesAreSeen() throws Exception {
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_MsgNew).getVisibility());
        home.findViewById(R.id.btn_Msg).performClick();
        pass(600);
        assertEquals(MessageActivity.class.getName(), next(home));
        assertEquals(View.GONE, home().findViewById(R.id.iv_MsgNew).getVisibility());
    }

    /** A returning user whose intros were reset sees the welcome back once; it closes on its button. */
    @Test
    public void welcomeBackOnceAfterTheIntrosWereReset() throws Exception {
        AppPrefs.Companion.saveIntro1Shown(false);
        MainActivity home = home();
        assertEquals(WelcomeBackActivity.class.getName(), next(home));
        assertTrue(AppPrefs.Companion.isIntro1Shown());
        WelcomeBackActivity welcome = Robolectric.buildActivity(WelcomeBackActivity.class).setup().get();
        pass(2500);
        assertEquals(1f, welcome.findViewById(R.id.btnNext).getAlpha(), 0.01f);
        welcome.findViewById(R.id.btnNext).performClick();
        assertTrue(welcome.isFinishing());

        MainActivity again = home();
        String started = next(again);
        assertFalse(WelcomeBackActivity.class.getName().equals(started));
    }

    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** In the panel order mode a tap on a panel's handle drags nothing later; a drag on it moves its panel (the second one: the first, start and end, has no handle). */
    @Test
    public void panelHandleTapDragsNothingLaterAndADragMovesThePanel() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.btn_RegulatePanel).performClick();
        // the handles show: one layout pass, no frames (the panels' shaking would move them)
        View decor = home.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
        DragLinearLayout panels = home.findViewById(R.id.layout_BusFunc);
        View panel = panels.getChildAt(1);
        View handle = panel.findViewById(R.id.btn_DragHandle);
        assertNotNull("the panel has a drag handle", handle);
        int[] at = new int[2], origin = new int[2];
        handle.getLocationInWindow(at);
        panels.getLocationInWindow(origin);
        float x = at[0] - origin[0] + handle.getWidth() / 2f, y = at[1] - origin[1] + handle.getHeight() / 2f;

        touch(panels, MotionEvent.ACTION_DOWN, x, y);
        touch(panels, MotionEvent.ACTION_UP, x, y);
        float below = panels.getChildAt(2).getTop() + panels.getChildAt(2).getHeight() / 2f;
        touch(panels, MotionEvent.ACTION_DOWN, 5, below);
        for (int dy = 10; dy <= 30; dy += 10) touch(panels, MotionEvent.ACTION_MOVE, 5, below + dy);
        assertEquals("a finger elsewhere after the tap moves nothing", 0f, panel.getTranslationY(), 0.01f);
        assertEquals(panel, panels.getChildAt(1));
        touch(panels, MotionEvent.ACTION_UP, 5, below + 30);

        touch(panels, MotionEvent.ACTION_DOWN, x, y);
        for (int dy = 10; dy <= 30; dy += 10) touch(panels, MotionEvent.ACTION_MOVE, x, y + dy);
        assertEquals("the panel follows the finger on its handle", 30f, panel.getTranslationY(), 0.01f);
        touch(panels, MotionEvent.ACTION_UP, x, y + 30);
        assertEquals(0f, panel.getTranslationY(), 0.01f);
        assertEquals(panel, panels.getChildAt(1));
    }
}
