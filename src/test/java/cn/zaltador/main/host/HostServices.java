/*
 * Keeps a static record for each of the app's own services that is running, plus a map from each
 * bound connection to its record. Start, stop, bind and unbind only add their work to a queue,
 * which is drained in order on the main looper. Each queued step creates the service when it is
 * missing, changes the started flag or the connections, and then asks destroyIfIdle whether the
 * service may be torn down. The state is static, so it is shared by every context.
 */
package cn.zaltador.main.host;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import static org.robolectric.Shadows.shadowOf;

/**
 * The system's part for the app's own services under the start (AppHost): startService,
 * startForegroundService and bindService run them as the system would, on the main thread: the
 * service is created once, each start reaches onStartCommand, a bind reaches onBind and its binder is
 * handed to the connection; a service that is neither started nor bound any more is destroyed.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostServices extends ShadowContextImpl {
    /**
     * State of one running service: its controller, whether it is started, the last start id it
     * was given, the binders from onBind and the connections bound to it.
     */
    private static final class Running {
        ComponentName name;
        ServiceController<? extends Service> controller;
        boolean started;
        int startId;
        /**
         * The key is Intent.FilterComparison, so intents that are filterEquals share one onBind
         * result even when their extras differ.
         */
        final Map<Intent.FilterComparison, IBinder> binders = new HashMap<>();
        final List<ServiceConnection> connections = new ArrayList<>();
    }

    /**
     * The LinkedHashMap keeps creation order, so reapStopped visits services in the order they
     * were created.
     */
    private static final Map<ComponentName, Running> running = new LinkedHashMap<>();
    /**
     * Lets unbindService find the service from the connection alone.
     */
    private static final Map<ServiceConnection, Running> bound = new HashMap<>();
    private static final java.util.ArrayDeque<Runnable> ops = new java.util.ArrayDeque<>();
    /**
     * The controllers run the main looper, so a drain runnable can fire while another drain is
     * running; this flag makes the nested one return, and the outer loop then runs the ops that
     * were added in order.
     */
    private static boolean draining;

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName c = own(intent);
        if (c == null) return super.startService(intent);
        post(() -> {
            Running r = create(c);
            r.started = true;
            System.out.println("Service " + c.getShortClassName() + ": onStartCommand " + (intent.getAction() == null ? "" : intent.getAction()));
            // The start id is raised before it is used, so the first start gets 1 and the second
            // gets 2; the flags are always 0.
            r.controller.withIntent(intent).startCommand(0, ++r.startId);
        });
        return c;
    }

    @Implementation
    @Override
    protected ComponentName startForegroundService(Intent intent) {
        return startService(intent);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        ComponentName c = own(intent);
        if (c == null) return super.stopService(intent);
        post(() -> {
            Running r = running.get(c);
            if (r == null) return;
            r.started = false;
            destroyIfIdle(r);
        });
        // This runs before the queued stop, so it reports the state at call time: a service whose
        // start is still queued gives false.
        return running.containsKey(c);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // This overload has no executor, so onServiceConnected is posted to the main looper.
        return bind(intent, flags, new Handler(Looper.getMainLooper())::post, connection);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection connection) {
        return bind(intent, flags, executor, connection);
    }

    private boolean bind(Intent intent, int flags, Executor executor, ServiceConnection connection) {
        ComponentName c = own(intent);
        if (c == null) return false;
        post(() -> {
            Running r = running.get(c);
            // Without BIND_AUTO_CREATE, binding to a service that is not running does nothing: the
            // connection is never called, yet true is still returned.
            if (r == null && (flags & android.content.Context.BIND_AUTO_CREATE) == 0) return;
            if (r == null) r = create(c);
            Running s = r;
            // onBind runs only once for each distinct intent; a later bind with an equal intent
            // gets the cached binder.
            IBinder binder = r.binders.computeIfAbsent(new Intent.FilterComparison(intent), k -> {
                System.out.println("Service " + c.getShortClassName() + ": onBind");
                return s.controller.get().onBind(intent);
            });
            r.connections.add(connection);
            bound.put(connection, r);
            executor.execute(() -> connection.onServiceConnected(c, binder));
        });
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        // The connection is removed at once, so unbinding it a second time goes to super.
        Running r = bound.remove(connection);
        if (r == null) {
            super.unbindService(connection);
            return;
        }
        r.connections.remove(connection);
        post(() -> {
            // onUnbind is called only after the last connection has gone, once for each cached
            // intent; clearing the binders makes the next bind call onBind again.
            if (r.connections.isEmpty()) {
                for (Intent.FilterComparison i : r.binders.keySet()) r.controller.get().onUnbind(i.getIntent());
                r.binders.clear();
            }
            destroyIfIdle(r);
        });
    }

    /** A service that stopped itself (stopSelf) is destroyed once nothing is bound to it; AppHost calls this as time passes. */
    static void reapStopped() {
        // This works on a copy, because destroyIfIdle removes entries from running.
        for (Running r : new ArrayList<>(running.values())) {
            if (r.started && shadowOf(r.controller.get()).isStoppedBySelf()) {
                r.started = false;
                destroyIfIdle(r);
            }
        }
    }

    private static Running create(ComponentName c) {
        Running r = running.get(c);
        if (r != null) return r;
        r = new Running();
        r.name = c;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(c.getClassName());
            r.controller = Robolectric.buildService(cls, new Intent().setComponent(c));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        running.put(c, r); // before onCreate: the controller runs what is waiting on the main looper
        System.out.println("Service " + c.getShortClassName() + ": onCreate");
        r.controller.create();
        return r;
    }

    private static void destroyIfIdle(Running r) {
        // The identity check means a stale record is not destroyed, for example a queued unbind
        // that arrives after the service was destroyed and created anew.
        if (r.started || !r.connections.isEmpty() || running.get(r.name) != r) return;
        running.remove(r.name);
        System.out.println("Service " + r.name.getShortClassName() + ": onDestroy");
        r.controller.destroy();
    }

    /** The app's own service that the intent names or resolves to, or null. */
    private static ComponentName own(Intent intent) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ComponentName c = intent.getComponent();
        if (c == null) {
            // An implicit intent is resolved through the package manager; if it resolves to
            // nothing, the result is null.
            ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
            if (ri != null) c = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
        }
        // A service of another package gives null, so startService and stopService hand it to
        // super and bind returns false.
        return c != null && c.getPackageName().equals(app.getPackageName()) ? c : null;
    }

    /** Runs r on the main thread after what the system was asked before (the controllers run the main looper while they work). */
    private static void post(Runnable r) {
        ops.add(r);
        // Each post adds its own drain runnable; the first one to run empties the whole queue, and
        // the later ones find it empty.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (draining) return;
            draining = true;
            try {
                for (Runnable op; (op = ops.poll()) != null; ) op.run();
            } finally {
                draining = false;
            }
        });
    }
}
