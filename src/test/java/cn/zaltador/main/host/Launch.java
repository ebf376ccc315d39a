package cn.zaltador.main.host;

import java.util.ArrayList;
import java.util.List;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric outside of surefire (see README):
 * [-s PHONE] [-a ACTIVITY] [-e KEY=VALUE | -e KEY:int=N ...] [-c VIEW_ID | -c VIEW_ID@CHILD] [-t VIEW_ID=TEXT] [-w MILLIS]
 * Clicks (-c) and text (-t) are fed in order, each followed by -w milliseconds of time (3000 by default).
 * -c back presses the back key; -s signs in with that phone (SMS code) before the activity starts.
 */
public class Launch {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        List<String> extras = new ArrayList<>(), steps = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "-a": System.setProperty("app.activity", args[i + 1]); break;
                case "-e": extras.add(args[i + 1]); break;
                case "-c": steps.add("click=" + args[i + 1]); break;
                case "-t": steps.add("text=" + args[i + 1]); break;
                case "-w": System.setProperty("app.wait", args[i + 1]); break;
                case "-s": System.setProperty("app.signin", args[i + 1]); break;
                default: System.err.println("unknown option " + args[i]);
            }
        }
        System.setProperty("app.extras", String.join("\u0001", extras));
        System.setProperty("app.steps", String.join("\u0001", steps));
        Result r = new JUnitCore().run(AppHost.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            f.getException().printStackTrace();
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
