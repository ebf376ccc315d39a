package cn.zaltador.main.host;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test of its own (no *Test name): Launch runs it through JUnitCore to host the app in Robolectric.
 * It does the host's part only: Robolectric creates the Application named in the manifest; this class
 * starts the launcher activity (or the one asked for), starts each activity that the app asks for (the
 * one below pauses and stops, and comes back when it is on top again), answers another app's gallery or
 * camera with the -f picture, answers runtime permission requests (granted when given with -p), runs the app's services (HostServices), lets time pass, feeds clicks, text,
 * long presses and drags to views by id, prints toasts and notices, and prints and draws what is on top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostServices.class, AppHost.FrescoWithoutNativeCode.class, AppHost.PhoneStorage.class}, instrumentedPackages = "com.facebook.imagepipeline.core")
public class AppHost {
    /** Fresco's native code (libimagepipeline) is built for Android only: its pipeline works as it does without it, in Java memory. */
    @Implements(className = "com.facebook.imagepipeline.core.ImagePipelineExperiments", isInAndroidSdk = false)
    public static class FrescoWithoutNativeCode {
        @Implementation
        public boolean isNativeCodeDisabled() { return true; }
    }

    /**
     * The phone's storage before App.onCreate: external storage mounted, and with -k DIR the app's data that an
     * earlier run kept there (its data dir: files, shared preferences, databases; and external storage) copied in.
     */
    @Implements(android.app.Instrumentation.class)
    public static class PhoneStorage extends org.robolectric.shadows.ShadowInstrumentation {
        @org.robolectric.util.reflector.ForType(android.app.Instrumentation.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct void callApplicationOnCreate(android.app.Application app);
        }

        @Implementation
        protected void callApplicationOnCreate(android.app.Application app) throws Exception {
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            String keep = System.getProperty("app.keep", "");
            if (!keep.isEmpty()) {
                for (Map.Entry<String, File> d : keptDirs(app).entrySet()) copy(new File(keep, d.getKey()), d.getValue());
                System.out.println("App data from " + keep + (new File(keep).isDirectory() ? "" : " (none yet: the first launch)"));
            }
            org.robolectric.util.reflector.Reflector.reflector(Direct.class, realObject).callApplicationOnCreate(app);
        }
    }

    /** The app's data dirs by the name that -k DIR keeps each under. */
    private static Map<String, File> keptDirs(Context app) {
        Map<String, File> dirs = new java.util.LinkedHashMap<>();
        dirs.put("data", app.getDataDir());
        dirs.put("external", android.os.Environment.getExternalStorageDirectory());
        dirs.put("external-app", app.getExternalFilesDir(null)); // Robolectric puts it outside the one above
        return dirs;
    }

    /** Copies the files under from over those under to (nothing when from is missing). */
    private static void copy(File from, File to) throws java.io.IOException {
        if (!from.isDirectory()) return;
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from.toPath())) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path t = to.toPath().resolve(from.toPath().relativize(f).toString());
                if (java.nio.file.Files.isDirectory(f)) java.nio.file.Files.createDirectories(t);
                else java.nio.file.Files.copy(f, t, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** -k DIR: at the end the app's data is written back to DIR (what is there is replaced), as a phone keeps it for the next launch. */
    @org.junit.After
    public void keepData() throws Exception {
        String keep = System.getProperty("app.keep", "");
        if (keep.isEmpty()) return;
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null); // shared preferences applied but not yet written
        for (Map.Entry<String, File> d : keptDirs(RuntimeEnvironment.getApplication()).entrySet()) {
            File to = new File(keep, d.getKey());
            if (to.exists())
                try (java.util.stream.Stream<java.nio.file.Path> old = java.nio.file.Files.walk(to.toPath())) {
                    old.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
                }
            copy(d.getValue(), to);
        }
        System.out.println("App data kept in " + keep);
    }

    /** An activity on the stack, the intent that started it, its request code, and results waiting for its return to the top. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final List<Object[]> results = new ArrayList<>();
        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>(); // the top is last
    private final Map<Integer, String> notices = new HashMap<>();
    private int toastsSeen;
    private Bitmap frame;
    private final java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream(); // System.out of the run, teed

    @Test
    public void run() throws Exception {
        java.io.PrintStream out = System.out; // the stand-in prints its image and SMS codes there
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override public void write(int c) { out.write(c); printed.write(c); }
        }, true));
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
        start(intent, -1);
        pass(Long.getLong("app.wait", 3000));
        for (String step : System.getProperty("app.steps", "").split("\u0001")) {
            if (step.isEmpty() || stack.isEmpty()) continue;
            String[] kv = step.split("=", 3);
            if (kv[1].equals("back")) { // -c back: the back key, to the window on top
                back();
                pass(Long.getLong("app.wait", 3000));
                continue;
            }
            if (kv[0].equals("click") && kv[1].contains("#")) { // -c ID#N: the Nth link inside a text
                tapLink(kv[1].substring(0, kv[1].indexOf('#')), Integer.parseInt(kv[1].substring(kv[1].indexOf('#') + 1)));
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
            if (!kv[0].equals("text") && !v.isEnabled()) { // a tap or press on a disabled view does nothing
                System.out.println("Not clicked #" + kv[1] + ": it is disabled");
            } else if (kv[0].equals("click") && v.getParent() instanceof AdapterView) { // a row of a list view
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                System.out.println("Click #" + kv[1] + ": " + list.performItemClick(v, at, list.getItemIdAtPosition(at)));
            } else if (kv[0].equals("click")) {
                System.out.println("Click #" + kv[1] + ": " + v.performClick());
            } else if (kv[0].equals("long")) {
                touch(v, "Long press #" + kv[1], 0, 0, android.view.ViewConfiguration.getLongPressTimeout() + 100);
            } else if (kv[0].equals("drag")) {
                String[] d = kv[2].split(",");
                touch(v, "Drag #" + kv[1] + " by " + kv[2], Float.parseFloat(d[0]), Float.parseFloat(d[1]), 0);
            } else {
                ((TextView) v).setText((kv.length > 2 ? kv[2] : "") // {IMG}, {SMS}: the last codes the stand-in printed
                        .replace("{IMG}", String.valueOf(lastPrinted("image code for key \\S+(?: \\([^)]*\\))?: (\\w+)")))
                        .replace("{SMS}", String.valueOf(lastPrinted("SMS code for \\S+ \\([^)]*\\): (\\d+)"))));
                System.out.println("Text #" + kv[1] + ": " + ((TextView) v).getText());
            }
            pass(Long.getLong("app.wait", 3000));
        }
        if (stack.isEmpty()) return;
        Activity a = top();
        System.out.println("On top: " + a.getClass().getName() + " (title: " + a.getTitle() + ")");
        dump(a.getWindow().getDecorView(), "  ");
        Dialog d = topDialog();
        if (d != null && d.isShowing()) {
            System.out.println("Dialog on top: " + d.getClass().getName());
            dump(d.getWindow().getDecorView(), "  ");
        }
        android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w != null && w.isShowing()) {
            System.out.println("Popup on top:");
            dump(w.getContentView(), "  ");
        }
        String png = System.getProperty("app.screenshot", "target/app.png");
        draw(a.getWindow().getDecorView(), png);
        if (d != null && d.isShowing()) draw(d.getWindow().getDecorView(), png.replace(".png", "-dialog.png"));
    }

    /** Signs in by SMS code as the tests do (the stand-in prints the code) and keeps the session as the app does. */
    private void signIn(String phone) throws Exception {
        cn.zaltador.main.module.UserApiModule users = new cn.zaltador.main.module.UserApiModule();
        await(users.requestAuthCode(phone, "免密码登录", null, null, new cn.zaltador.main.common.net.UserApiNoResultHandler()));
        String code = lastPrinted("SMS code for " + phone + " \\([^)]*\\): (\\d+)");
        String sid = await(users.signIn(phone, "2", null, code, new cn.zaltador.main.common.net.UserResponseApiResultHandler()))[1];
        cn.zaltador.main.UserManager.Companion.get().saveUserInfo(await(users.requestUserInfo(sid,
                new cn.zaltador.main.common.net.UserApiResultMapper<cn.zaltador.main.pojo.UserInfo>() {})));
        cn.zaltador.main.AppPrefs.Companion.saveLastSignInPhone(phone); // as the sign-in screen does
        System.out.println("Signed in as " + phone + " (sid " + sid + ")");
    }

    /** The code (group 1) of the last line matching line that the run printed so far, or null. */
    private String lastPrinted(String line) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(line).matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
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

    /**
     * A popup on top holding a list: clicks its menu item with that id (a popup menu), or its first row that holds
     * a view with that id (a list popup).
     */
    private boolean clickPopupItem(String idName) {
        android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null || !w.isShowing() || !(w.getContentView() instanceof android.widget.ListView)) return false;
        android.widget.ListView list = (android.widget.ListView) w.getContentView();
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            if (item instanceof android.view.MenuItem && ((android.view.MenuItem) item).getItemId() == id) {
                System.out.println("Menu item #" + idName + ": " + list.performItemClick(null, i, id));
                return true;
            } else if (!(item instanceof android.view.MenuItem) && id != 0 && row != null && row.findViewById(id) != null) {
                System.out.println("Popup row #" + idName + " (" + texts(row) + "): " + list.performItemClick(row, i, list.getItemIdAtPosition(i)));
                return true;
            }
        }
        return false;
    }

    /**
     * The back key, down and up, to the window on top that takes keys: the last shown dialog or
     * focusable popup of the top activity (dismissed unless the app keeps it), else the activity.
     */
    private void back() {
        View root = top().getWindow().getDecorView();
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                top().getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            if (w == root) break;
            int flags = ((android.view.WindowManager.LayoutParams) w.getLayoutParams()).flags;
            if (w.isAttachedToWindow() && w.getVisibility() == View.VISIBLE && (flags & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0
                    && activityOf(w.getContext()) == top()) {
                root = w;
                break;
            }
        }
        System.out.println("Back on " + (root == top().getWindow().getDecorView() ? top().getClass().getName()
                : "the dialog or popup on top (" + texts(root).replace('\n', ' ') + ")"));
        for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP})
            root.dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
    }

    private static Activity activityOf(Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    /** Starts the app's activity; the one on top pauses first and stops once the new one shows. */
    private void start(Intent intent, int requestCode) throws Exception {
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : ri.activityInfo.name;
        System.out.println("Starting " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.controller.pause();
        stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
        if (below != null) below.controller.stop();
    }

    /** Lets ms of time pass on the main looper, in real time too so that background work can answer. */
    private void pass(long ms) throws Exception {
        for (long t = 0; t < ms && !stack.isEmpty(); t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            HostServices.reapStopped();
            printToastsAndNotices();
            drawFrame();
            startNext();
            finishFinished();
        }
    }

    /** Starts the activity that the one on top asked for, if any. */
    private void startNext() throws Exception {
        ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
        if (next != null) {
            shadowOf(top()).getNextStartedActivity(); // the same start, in Robolectric's other list
            ResolveInfo ri = top().getPackageManager().resolveActivity(next.intent, 0);
            if (ri != null && ri.activityInfo.packageName.equals(top().getPackageName())) start(next.intent, next.requestCode);
            else outside(next.intent, next.requestCode);
        }
    }

    /**
     * Draws the top activity's windows (its own, and its dialogs and popups) as the screen would each frame, so that
     * what moves on draw moves (a pager settling on its page, an image fading in once it has loaded).
     */
    private void drawFrame() {
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                top().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (root.getWidth() == 0 || root.getHeight() == 0 || !root.isShown()
                    || root != top().getWindow().getDecorView() && activityOf(root.getContext()) != top()) continue;
            if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight())
                frame = Bitmap.createBitmap(Math.max(root.getWidth(), frame == null ? 0 : frame.getWidth()),
                        Math.max(root.getHeight(), frame == null ? 0 : frame.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(frame));
        }
    }

    /** Takes finished activities off the stack; the one that comes back on top restarts, gets the results for it, and resumes. */
    private void finishFinished() throws Exception {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (!s.controller.get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            System.out.println("Finished " + s.controller.get().getClass().getName());
            Activity done = s.controller.get();
            if (wasTop) s.controller.pause();
            if (i > 0 && s.requestCode >= 0) // the result goes to the caller, as the system does for a start for result
                stack.get(i - 1).results.add(new Object[] {s.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent()});
            if (wasTop && !stack.isEmpty()) { backOnTop(); startNext(); } // one that starts another as it resumes, then finishes
            if (wasTop) s.controller.stop();
            s.controller.destroy();
        }
        if (stack.isEmpty()) System.out.println("The last activity finished: the app shows no screen now");
    }

    private void backOnTop() {
        Screen s = stack.get(stack.size() - 1);
        s.controller.restart();
        for (Object[] r : s.results) shadowOf(s.controller.get()).receiveResult((Intent) r[0], (Integer) r[1], (Intent) r[2]);
        s.results.clear();
        s.controller.resume();
    }

    /**
     * An activity of another app. A gallery or camera started for a result answers with the -f picture
     * (a file Uri, or the picture written to the camera's EXTRA_OUTPUT, else a small bitmap as a camera
     * does), or cancels without -f; another started for a result cancels (the person comes back); others
     * are only named.
     */
    private void outside(Intent intent, int requestCode) throws Exception {
        String action = String.valueOf(intent.getAction());
        if (action.equals("android.content.pm.action.REQUEST_PERMISSIONS")) { // the system's permission dialog
            Screen s = stack.get(stack.size() - 1);
            s.controller.pause();
            shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, permissionAnswers(intent));
            s.controller.resume();
            return;
        }
        System.out.println("Outside activity: " + intent);
        if (requestCode < 0) return;
        String file = System.getProperty("app.file", "");
        boolean camera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean gallery = action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_OPEN_DOCUMENT);
        int code = Activity.RESULT_CANCELED;
        Intent data = null;
        if ((camera || gallery) && !file.isEmpty()) {
            code = Activity.RESULT_OK;
            File picture = new File(file).getAbsoluteFile();
            Uri output = camera ? (Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : null;
            if (gallery) data = new Intent().setData(Uri.fromFile(picture));
            else if (output != null) {
                try (java.io.OutputStream out = top().getContentResolver().openOutputStream(output)) {
                    java.nio.file.Files.copy(picture.toPath(), out);
                }
                data = new Intent();
            } else {
                byte[] b = java.nio.file.Files.readAllBytes(picture.toPath());
                data = new Intent().putExtra("data", android.graphics.BitmapFactory.decodeByteArray(b, 0, b.length));
            }
        }
        System.out.println("  answered: " + (code == Activity.RESULT_OK ? "RESULT_OK with " + file : "RESULT_CANCELED"));
        Screen s = stack.get(stack.size() - 1);
        s.controller.pause().stop();
        s.results.add(new Object[] {intent, code, data});
        backOnTop();
    }

    /**
     * A runtime permission request, answered as the person would: granted when given with -p, else
     * denied (the system then lets the app explain and ask again).
     */
    private Intent permissionAnswers(Intent request) {
        String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = top().checkSelfPermission(asked[i]); // -p granted it before the start
            boolean granted = results[i] == android.content.pm.PackageManager.PERMISSION_GRANTED;
            if (!granted) shadowOf(top().getPackageManager()).setShouldShowRequestPermissionRationale(asked[i], true);
            System.out.println("Permission asked: " + asked[i] + ", answered: " + (granted ? "granted" : "denied"));
        }
        return new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
    }

    /** Prints each toast that the app shows, and each notice that it posts or changes. */
    private void printToastsAndNotices() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            String text = org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text");
            if ((text == null || text.isEmpty()) && toast.getView() != null) text = texts(toast.getView());
            System.out.println("Toast: " + text);
        }
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (android.service.notification.StatusBarNotification n : nm.getActiveNotifications()) {
            Notification no = n.getNotification();
            String text = no.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + no.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (!text.equals(notices.put(n.getId(), text))) System.out.println("Notice: " + text);
        }
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * A finger on the middle of the view's shown part, as the window gets it: down, held for holdMs,
     * moved by dx,dy in steps 16 ms apart, held still there (no fling) and lifted.
     */
    private void touch(View v, String what, float dx, float dy, long holdMs) {
        android.graphics.Rect r = new android.graphics.Rect();
        boolean shown = v.isShown() && v.getGlobalVisibleRect(r);
        float x = r.exactCenterX(), y = r.exactCenterY();
        System.out.println(what + " (" + v.getClass().getSimpleName() + (shown ? " at " + (int) x + "," + (int) y + ")" : "): not on the screen, not touched"));
        if (!shown) return;
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        for (int i = 1, steps = dx == 0 && dy == 0 ? 0 : 12; i <= steps + 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i > steps ? 100 : 16));
            float f = Math.min(i, steps) / (float) steps;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * f, y + dy * f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * A finger tapping the nth link (ClickableSpan, in the order of the text) of text view idName: down and up
     * on the middle of the link's first character where the text lays it out, as the window gets them (the
     * view's movement method, LinkMovementMethod, then clicks the link under the finger).
     */
    private void tapLink(String idName, int n) {
        View v = find(idName);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
        android.text.Spanned spanned = text instanceof android.text.Spanned ? (android.text.Spanned) text : new android.text.SpannedString(text);
        android.text.style.ClickableSpan[] links = spanned.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        java.util.Arrays.sort(links, java.util.Comparator.comparingInt(spanned::getSpanStart));
        if (n >= links.length || !v.isShown() || ((TextView) v).getLayout() == null) {
            System.out.println("No link " + n + " shown in #" + idName + " (" + links.length + " links)");
            return;
        }
        TextView tv = (TextView) v;
        android.text.Layout layout = tv.getLayout();
        int start = spanned.getSpanStart(links[n]), line = layout.getLineForOffset(start);
        float next = start + 1 < layout.getLineEnd(line) ? layout.getPrimaryHorizontal(start + 1) : layout.getLineRight(line);
        int[] at = new int[2];
        tv.getLocationInWindow(at);
        float x = at[0] + tv.getTotalPaddingLeft() - tv.getScrollX() + (layout.getPrimaryHorizontal(start) + next) / 2;
        float y = at[1] + tv.getTotalPaddingTop() - tv.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        System.out.println("Tap link " + n + " of #" + idName + " \"" + text.subSequence(start, spanned.getSpanEnd(links[n])) + "\" at " + (int) x + "," + (int) y);
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A view by id name; "ID@N" is the Nth child of that view (a list's row, say), "ID@N@M" its Mth child. */
    private View find(String idName) {
        if (idName.contains("@")) {
            View list = find(idName.substring(0, idName.lastIndexOf('@')));
            int n = Integer.parseInt(idName.substring(idName.lastIndexOf('@') + 1));
            return list instanceof ViewGroup ? ((ViewGroup) list).getChildAt(n) : null;
        }
        Activity a = top();
        Dialog d = topDialog();
        for (String pkg : new String[] {a.getPackageName(), "android"}) { // the system's ids too: a dialog's list, say
            int id = a.getResources().getIdentifier(idName, "id", pkg);
            View v = id == 0 ? null : d != null && d.isShowing() && d.findViewById(id) != null ? d.findViewById(id) : a.findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    /** The last shown dialog that still shows (a loading dialog closed over the image captcha leaves the captcha on top). */
    private static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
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
