package com.go.flet.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Plays the part of the device's system for the app under Robolectric: it launches the activities
 * the app starts (one task, honouring CLEAR_TOP, CLEAR_TASK and singleTask), moves the lifecycle of
 * the ones covered, finished or returned to, hands results back to the activity that asked for
 * them, starts and stops the app's services, and lets the main looper run as time passes while
 * network replies arrive on background threads. Intents for other apps are only recorded.
 */
public class AppHost {

    /** One entry per live activity, bottom first. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    public final List<Intent> externalIntents = new ArrayList<>();
    /** Called with the top activity whenever another activity comes to the top; null = silent. */
    public ScreenListener screenListener;
    /**
     * When set, run() lets each step pass on the wall clock as well, so the looper's clock never
     * runs ahead of threads that count real seconds (the backend's instant-request countdown).
     */
    public boolean realTime;

    private final Map<Activity, Intent> startIntents = new HashMap<>();
    private final Map<Activity, Activity> callers = new HashMap<>();
    private Activity shownTop;
    /** Activities told that they are in picture-in-picture. */
    private final Set<Activity> inPictureInPicture = new HashSet<>();

    public interface ScreenListener {
        void onScreen(Activity activity);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher activity, as tapping the app's icon does. */
    public Activity launchApp() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return launch(intent);
    }

    public Activity launch(Intent intent) {
        return start(intent, null, -1);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        return type.isInstance(top) ? (T) top : null;
    }

    /** Lets the given time pass in steps, giving background work real time to answer. */
    public void run(long millis) {
        long step = 50;
        for (long done = 0; done < millis; done += step) {
            ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS);
            settle();
            try {
                Thread.sleep(realTime ? step : 5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        settle();
    }

    /** Runs until the condition holds; fails after the timeout. */
    public void runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; top screen: " + describe(top()));
            }
            run(50);
        }
    }

    /** Runs until an activity of the given type is on top and returns it. */
    public <T extends Activity> T runUntilTop(Class<T> type, long timeoutMillis) {
        runUntil(() -> type.isInstance(top()), timeoutMillis);
        return top(type);
    }

    /** Presses Back on the top activity. */
    public void pressBack() {
        Activity top = top();
        if (top != null) {
            top.onBackPressed();
            settle();
        }
    }

    /**
     * Presses Home: the top activity hears that the user leaves it (onUserLeaveHint); one that
     * asks for picture-in-picture then is told it is in it.
     */
    public void pressHome() {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).userLeaving();
            settle();
        }
    }

    /** Answers the top activity's last permission request as the user would in the system dialog. */
    public void answerPermissionRequest(boolean grant) {
        Activity top = top();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        // Through the system's path, which also ends the activity's pending request, so that the
        // activity may ask again.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(top).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        settle();
    }

    /**
     * Answers the last intent the top activity started outside the app (a chooser, a settings
     * screen) with this result, as the other app does when it closes.
     */
    public void answerExternalIntent(int resultCode, Intent data) {
        shadowOf(top()).receiveResult(externalIntents.get(externalIntents.size() - 1), resultCode, data);
        settle();
    }

    /** The user comes back from another app's screen shown over the top activity. */
    public void returnToApp() {
        stack.get(stack.size() - 1).pause().resume();
        settle();
    }

    /** Handles what the app asked of the system since the last call. */
    public void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            // As on a device, what the new screens start comes up before the finished ones go.
            boolean started = true;
            while (started) {
                started = false;
                // Robolectric hands back the latest start first: the starts are taken in the order made.
                List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
                Intent next;
                Activity caller = top();
                while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                    ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
                    starts.add(0, new ShadowActivity.IntentForResult(next, forResult != null ? forResult.requestCode : -1));
                }
                for (ShadowActivity.IntentForResult start : starts) {
                    handleStart(start.intent, caller, start.requestCode);
                    started = changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (i < stack.size() && stack.get(i).get().isFinishing()) {
                    finish(stack.get(i));
                    changed = true;
                }
            }
            changed |= settleServices();
            for (ActivityController<? extends Activity> c : stack) {
                Activity a = c.get();
                if (a.isInPictureInPictureMode() && inPictureInPicture.add(a)) {
                    a.onPictureInPictureModeChanged(true, a.getResources().getConfiguration());
                    changed = true;
                }
            }
        }
        showTop();
    }

    private void handleStart(Intent intent, Activity caller, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app().getPackageName())) {
            if (component == null) {
                component = intent.resolveActivity(app().getPackageManager());
            }
            if (component == null || !component.getPackageName().equals(app().getPackageName())) {
                externalIntents.add(intent);
                return;
            }
        }
        start(intent, caller, requestCode);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Activity start(Intent intent, Activity caller, int requestCode) {
        try {
            ComponentName component = intent.getComponent() != null ? intent.getComponent()
                    : intent.resolveActivity(app().getPackageManager());
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            ActivityInfo info = app().getPackageManager().getActivityInfo(component, 0);
            boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
            boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            if (clearTask) {
                while (!stack.isEmpty()) {
                    ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
                    c.get().finish();
                    finish(c);
                }
            }
            ActivityController<? extends Activity> existing = null;
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == type) {
                    existing = c;
                }
            }
            if (existing != null && (singleTask || clearTop)) {
                while (top() != existing.get()) {
                    ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
                    c.get().finish();
                    finish(c);
                }
                existing.newIntent(intent);
                return existing.get();
            }
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class) type, intent);
            stack.add(controller);
            startIntents.put(controller.get(), intent);
            if (requestCode >= 0 && caller != null) {
                callers.put(controller.get(), caller);
            }
            controller.setup();
            if (stack.size() > 1 && stack.contains(controller) && !controller.get().isFinishing()) {
                stack.get(stack.size() - 2).stop();
            }
            return controller.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot start " + intent, e);
        }
    }

    private void finish(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        boolean wasTop = top() == activity;
        stack.remove(controller);
        controller.pause().stop().destroy();
        Activity caller = callers.remove(activity);
        Intent startIntent = startIntents.remove(activity);
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (caller != null && caller == below.get()) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(caller).receiveResult(startIntent, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (below.get().isFinishing()) {
                return;
            }
            below.restart().resume();
        }
    }

    private boolean settleServices() {
        boolean changed = false;
        ShadowApplication application = shadowOf(app());
        Intent intent;
        while ((intent = application.getNextStartedService()) != null) {
            startService(intent);
            changed = true;
        }
        while ((intent = application.getNextStoppedService()) != null) {
            stopService(intent.getComponent());
            changed = true;
        }
        for (Class<?> type : new ArrayList<>(services.keySet())) {
            ServiceController<? extends Service> c = services.get(type);
            if (shadowOf(c.get()).isStoppedBySelf()) {
                services.remove(type);
                c.destroy();
                changed = true;
            }
        }
        return changed;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService((Class) type, intent).create();
                services.put(type, controller);
            }
            controller.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("cannot start " + intent, e);
        }
    }

    private void stopService(ComponentName component) {
        for (Class<?> type : new ArrayList<>(services.keySet())) {
            if (type.getName().equals(component.getClassName())) {
                services.remove(type).destroy();
            }
        }
    }

    public <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> c = services.get(type);
        return c == null ? null : type.cast(c.get());
    }

    private void showTop() {
        Activity top = top();
        if (top != shownTop) {
            shownTop = top;
            if (top != null && screenListener != null) {
                screenListener.onScreen(top);
            }
        }
    }

    /** The activity's name, title and the texts that are visible on it. */
    public static String describe(Activity activity) {
        if (activity == null) {
            return "(no screen)";
        }
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                && ((AppCompatActivity) activity).getSupportActionBar().isShowing()
                && ((AppCompatActivity) activity).getSupportActionBar().getTitle() != null) {
            out.append(" [").append(((AppCompatActivity) activity).getSupportActionBar().getTitle()).append(']');
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            out.append("\n    ").append(text);
        }
        return out.toString();
    }

    /** The texts visible in the view and its children, as describe lists them. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
