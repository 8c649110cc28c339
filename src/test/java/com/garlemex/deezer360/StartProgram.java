package com.garlemex.deezer360;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.StubServer;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The program's start, as Android does it, in the Robolectric host (see README, "Start the program").
 * It starts the launcher activity, or -Dstart.activity=CLASS, or the activity that handles -Dstart.link=URI;
 * follows the activities that each one starts; makes the taps of -Dstart.taps=a,b (a view id name or a text), each
 * once the screen has settled (see {@link #settle}); then prints the texts that the screen shows and saves it as
 * target/screen.png. The stub server (stubs/) runs meanwhile, in place of the outside servers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class,
        AppHost.Sessions.class, AppHost.Controllers.class, AppHost.Transport.class})
public class StartProgram {

    @Test
    public void start() throws Exception {
        // the outside servers' replacement (stubs/), on this machine, before the app and until it is done
        StubServer.start();
        try {
            run();
        } finally {
            StubServer.stop();
        }
    }

    private static void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        if (Boolean.getBoolean("start.signedIn")) {
            AppHost.storeSession();
        }
        Intent intent;
        String link = System.getProperty("start.link", "");
        String activity = System.getProperty("start.activity", "");
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            ResolveInfo handler = app.getPackageManager().resolveActivity(intent, 0);
            if (handler == null) {
                throw new IllegalArgumentException("no activity handles " + link);
            }
            intent.setClassName(app, handler.activityInfo.name);
        } else if (!activity.isEmpty()) {
            intent = new Intent().setClassName(app, activity);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        Activity screen = follow(open(intent));
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            View view = find(root(screen), tap);
            if (view == null) {
                throw new IllegalArgumentException("nothing to tap on screen: " + tap);
            }
            System.out.println("tap: " + tap);
            AppHost.press(view);
            settle(screen);
            screen = follow(screen);
        }
        System.out.println("screen: " + screen.getClass().getName());
        print(root(screen));
        View root = root(screen);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + png.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws Exception {
        System.out.println("start: " + intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        top = Robolectric.buildActivity(type, intent).setup();
        settle(top.get());
        return top.get();
    }

    /** The activity in front, which a new intent for it reaches while it stays there. */
    private static ActivityController<? extends Activity> top;

    /**
     * Runs the main looper on, 50 ms a step, with the work that the app started on its own threads going on meanwhile,
     * until the texts that the screen shows have stayed the same for 2 s, or for up to 20 s: the app's loads land on
     * the main looper some time after the screen opens or a tap.
     */
    private static void settle(Activity screen) throws InterruptedException {
        List<String> shown = null;
        for (int step = 0, same = 0; step < 400 && same < 40; step++) {
            idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            List<String> now = AppHost.texts(root(screen));
            same = now.equals(shown) ? same + 1 : 0;
            shown = now;
        }
    }

    /**
     * Follows the activities that the screen starts, resolved as Android resolves them: brought to the front, or,
     * where the one in front is of that class and not launched anew each time (singleTop and the like), given to it
     * as a new intent; an intent that no activity of the app handles leaves the app.
     */
    private static Activity follow(Activity screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ResolveInfo handler = app.getPackageManager().resolveActivity(next, 0);
            if (handler == null || !app.getPackageName().equals(handler.activityInfo.packageName)) {
                System.out.println("leaves the app: " + next);
            } else if (handler.activityInfo.name.equals(screen.getClass().getName())
                    && (handler.activityInfo.launchMode != ActivityInfo.LAUNCH_MULTIPLE || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
                System.out.println("new intent: " + next);
                top.newIntent(next);
                settle(screen);
            } else {
                screen = open(next.setClassName(app, handler.activityInfo.name));
            }
        }
        return screen;
    }

    private static View root(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
    }

    private static View find(View view, String tap) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() != View.NO_ID && tap.equals(idName(view))
                || view instanceof TextView && tap.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), tap);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText() + (view.getId() != View.NO_ID ? "  [" + idName(view) + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
