package cn.zaltador.main.host;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric outside of surefire (see README):
 * [-s PHONE] [-p PERMISSION,...] [-a ACTIVITY] [-e KEY=VALUE | -e KEY:int=N ...] [-c VIEW_ID | -c VIEW_ID@CHILD] [-t VIEW_ID=TEXT]
 * [-l VIEW_ID] [-d VIEW_ID=DX,DY] [-f FILE] [-w MILLIS] [-k DIR]
 * Clicks (-c), text (-t), long presses (-l) and drags (-d, in pixels) are fed in order, each followed by -w
 * milliseconds of time (3000 by default); -f is the picture that a gallery or camera the app opens hands back.
 * In -t's text {IMG} and {SMS} are the last image captcha code and SMS code that the backend stand-in printed so far.
 * -c back presses the back key (a dialog or popup on top gets it first); -s signs in with that phone (SMS code) before the activity starts;
 * -c MENU_ITEM_ID clicks that item of a popup menu on top, -c VIEW_ID the first row of a list popup on top holding that view;
 * -p grants runtime permissions (e.g. android.permission.ACCESS_FINE_LOCATION) before the start; a request
 * for one is answered granted, for another denied.
 * -k DIR keeps the app's data in DIR: read before App.onCreate, written back at the end (the next run is the app's next launch).
 */
public class Launch {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        PrintStream err = System.err; // leaves out the line that Robolectric prints for each broadcast
        System.setErr(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();
            @Override public void write(int b) {
                line.write(b);
                if (b != '\n') return;
                String s = line.toString(StandardCharsets.UTF_8);
                if (!s.contains("; Matching wrappers: ")) err.print(s);
                line.reset();
            }
        }, true));
        List<String> extras = new ArrayList<>(), steps = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "-a": System.setProperty("app.activity", args[i + 1]); break;
                case "-e": extras.add(args[i + 1]); break;
                case "-c": steps.add("click=" + args[i + 1]); break;
                case "-t": steps.add("text=" + args[i + 1]); break;
                case "-l": steps.add("long=" + args[i + 1]); break;
                case "-d": steps.add("drag=" + args[i + 1]); break;
                case "-f": System.setProperty("app.file", args[i + 1]); break;
                case "-w": System.setProperty("app.wait", args[i + 1]); break;
                case "-s": System.setProperty("app.signin", args[i + 1]); break;
                case "-p": System.setProperty("app.grant", args[i + 1]); break;
                case "-k": System.setProperty("app.keep", args[i + 1]); break;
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
