package cn.zaltador.main.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test of its own (no *Test name): Launch runs it through JUnitCore to host the app in Robolectric.
 * It does the host's part only: Robolectric creates the Application named in the manifest; this class
 * starts the launcher activity (or the one asked for), starts each activity that the app asks for,
 * lets time pass, feeds clicks and text to views by id, and prints and draws what is on top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        standin.backend.BackendServer.start(); // the backend stand-in; points the app's base-URL setting at it
        android.content.Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " (onCreate ran)");
        if (!System.getProperty("app.signin", "").isEmpty()) signIn(System.getProperty("app.signin"));
        for (String p : System.getProperty("app.grant", "").split(",")) // -p PERMISSION: granted before the start
            if (!p.isEmpty()) shadowOf((android.app.Application) app).grantPermissions(p);
        String name = System.getProperty("app.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        for (String e : System.getProperty("app.extras", "").split("\u0001")) {
            if (e.isEmpty()) continue;
            String[] kv = e.split("=", 2);
            String k = kv[0], v = kv.length > 1 ? kv[1] : "";
            if (k.contains(":json:")) { // KEY:json:CLASS={...}, a Serializable made from JSON
                String[] kc = k.split(":json:", 2);
                intent.putExtra(kc[0], (java.io.Serializable) new com.google.gson.Gson().fromJson(v, Class.forName(kc[1])));
            } else if (k.endsWith(":int")) intent.putExtra(k.substring(0, k.length() - 4), Integer.parseInt(v));
            else if (k.endsWith(":long")) intent.putExtra(k.substring(0, k.length() - 5), Long.parseLong(v));
            else if (k.endsWith(":bool")) intent.putExtra(k.substring(0, k.length() - 5), Boolean.parseBoolean(v));
            else intent.putExtra(k, v);
        }
        start(intent);
        pass(Long.getLong("app.wait", 3000));
        for (String step : System.getProperty("app.steps", "").split("\u0001")) {
            if (step.isEmpty()) continue;
            String[] kv = step.split("=", 3);
            if (kv[1].equals("back")) { // -c back: the back key on the top activity
                top().onBackPressed();
                System.out.println("Back on " + top().getClass().getName());
                pass(Long.getLong("app.wait", 3000));
                continue;
            }
            View v = find(kv[1]);
            if (v == null && kv[0].equals("click") && clickPopupItem(kv[1])) {
                pass(Long.getLong("app.wait", 3000));
                continue;
            }
            if (v == null) {
                System.out.println("No view #" + kv[1] + " on " + top().getClass().getName());
                continue;
            }
            if (kv[0].equals("click")) {
                System.out.println("Click #" + kv[1] + (v.isEnabled() ? "" : " (disabled)") + ": " + v.performClick());
            } else {
                ((TextView) v).setText(kv.length > 2 ? kv[2] : "");
                System.out.println("Text #" + kv[1] + ": " + ((TextView) v).getText());
            }
            pass(Long.getLong("app.wait", 3000));
        }
        Activity a = top();
        System.out.println("On top: " + a.getClass().getName() + " (title: " + a.getTitle() + ")");
        dump(a.getWindow().getDecorView(), "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("Dialog on top: " + d.getClass().getName());
            dump(d.getWindow().getDecorView(), "  ");
        }
        draw(a.getWindow().getDecorView(), System.getProperty("app.screenshot", "target/app.png"));
        if (d != null && d.isShowing()) draw(d.getWindow().getDecorView(), "target/app-dialog.png");
    }

    /** Signs in by SMS code as the tests do (the stand-in prints the code) and keeps the session as the app does. */
    private void signIn(String phone) throws Exception {
        cn.zaltador.main.module.UserApiModule users = new cn.zaltador.main.module.UserApiModule();
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override public void write(int c) { out.write(c); printed.write(c); }
        }, true));
        try {
            await(users.requestAuthCode(phone, "免密码登录", null, null, new cn.zaltador.main.common.net.UserApiNoResultHandler()));
        } finally {
            System.setOut(out);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("SMS code for " + phone + " \\([^)]*\\): (\\d+)").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        String sid = await(users.signIn(phone, "2", null, code, new cn.zaltador.main.common.net.UserResponseApiResultHandler()))[1];
        cn.zaltador.main.UserManager.Companion.get().saveUserInfo(await(users.requestUserInfo(sid,
                new cn.zaltador.main.common.net.UserApiResultMapper<cn.zaltador.main.pojo.UserInfo>() {})));
        cn.zaltador.main.AppPrefs.Companion.saveLastSignInPhone(phone); // as the sign-in screen does
        System.out.println("Signed in as " + phone + " (sid " + sid + ")");
    }

    /** The first value, letting the main looper run while the answer is on its way. */
    private static <T> T await(io.reactivex.Observable<T> observable) {
        io.reactivex.observers.TestObserver<T> t = observable.test();
        for (long end = System.currentTimeMillis() + 10_000; t.valueCount() == 0 && t.errorCount() == 0
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        t.assertNoErrors();
        return t.values().get(0);
    }

    /** A popup menu on top (a list of menu items in a popup window): clicks its item with that id. */
    private boolean clickPopupItem(String idName) {
        android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null || !w.isShowing() || !(w.getContentView() instanceof android.widget.ListView)) return false;
        android.widget.ListView list = (android.widget.ListView) w.getContentView();
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof android.view.MenuItem && ((android.view.MenuItem) item).getItemId() == id) {
                System.out.println("Menu item #" + idName + ": " + list.performItemClick(null, i, id));
                return true;
            }
        }
        return false;
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void start(Intent intent) throws Exception {
        System.out.println("Starting " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        intents.push(intent);
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Lets ms of time pass on the main looper, in real time too so that background work can answer. */
    private void pass(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(top().getPackageName())) {
                start(next);
            }
            while (stack.size() > 1 && top().isFinishing()) {
                System.out.println("Finished " + top().getClass().getName());
                Activity done = stack.pop().pause().stop().destroy().get();
                Intent request = intents.pop();
                // hands the result back as the system would, to a caller that asked for one
                shadowOf(top()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                stack.peek().resume();
            }
        }
    }

    /** A view by id name; "ID@N" is the Nth child of that view (a list's row, say), "ID@N@M" its Mth child. */
    private View find(String idName) {
        if (idName.contains("@")) {
            View list = find(idName.substring(0, idName.lastIndexOf('@')));
            int n = Integer.parseInt(idName.substring(idName.lastIndexOf('@') + 1));
            return list instanceof ViewGroup ? ((ViewGroup) list).getChildAt(n) : null;
        }
        Activity a = top();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? d.findViewById(id) : null;
        return v != null ? v : a.findViewById(id);
    }

    private static void draw(View root, String png) throws Exception {
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + new File(png).getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String shown = v.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + shown);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
