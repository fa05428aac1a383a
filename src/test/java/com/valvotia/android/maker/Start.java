package com.valvotia.android.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.ActionMenuView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.github.clans.fab.FloatingActionButton;
import com.valvotia.android.music.MediaStoreFixture;
import com.valvotia.android.music.MusicBrowserService;
import com.valvotia.internal.common.net.BaseUrls;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import standin.server.StandInServer;

/**
 * The start: runs the app under Robolectric from its launcher as a device would (MakerApplication,
 * then the launcher activity, following each activity it starts) and prints each screen reached:
 * the activity and its visible texts. It does only the host's part: the stand-in server on
 * localhost, a media store over a folder of audio files, the binding of MusicBrowserService,
 * handing results back to the activity that asked for them, the frames of a sliding drawer, and three
 * other apps (one takes shared text, one sends mail, a web browser: an intent for them leaves the app).
 * <p>
 * Then it reads commands from standard input, one a line, until its end:
 * {@code click TEXT} (the view showing TEXT, in a dialog first), {@code menu TITLE},
 * {@code type FIELD TEXT} (the field whose hint or id name is FIELD), {@code back},
 * {@code wait MS} (the clock moves on), {@code show}, {@code notification ACTION} (a tap on an
 * action of the app's notification, which each screen prints), {@code tap NAME X} (a finger down
 * and up on the view of id name NAME, at X of its width, 0 to 1) and {@code scroll NAME} (a swipe that
 * moves the list or page of id name NAME on by its height). Text that the app's own views draw
 * (lyrics rows, the karaoke editor) is printed a row at a time after "~", or "*" where it is drawn
 * over in another colour (highlighted). A switch or check box shows "(on)" or "(off)". Once the app
 * has closed, {@code launch} starts it again from its launcher.
 * <p>
 * System properties: {@code start.port} (the server's port, default: a free one),
 * {@code valvotia.media.dir} (the folder of audio files, default: a few silent tracks made here).
 * It is no test: surefire doesn't run it.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("start.port", 0),
                new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
        System.out.println("stand-in server: " + server.url());
        Result result = new JUnitCore().run(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Device {
        private final Deque<Screen> stack = new ArrayDeque<>();
        private Application app;
        private MusicBrowserService service;
        private int startId;
        private String shown = "";
        private String lastToast;
        private final Set<DrawerLayout> drawers = new HashSet<>();
        private final Set<DrawerLayout> sliding = new HashSet<>();

        private static class Screen {
            final ActivityController<? extends Activity> controller;
            final int requestCode;

            Screen(ActivityController<? extends Activity> controller, int requestCode) {
                this.controller = controller;
                this.requestCode = requestCode;
            }
        }

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a touch screen: a click focuses no tab strip
            System.out.println("application: " + app.getClass().getName());
            if (System.getProperty(MediaProvider.PROPERTY_DIR) == null) {
                // beside the fixture's tracks, one whose lyrics the stand-in server has
                MediaStoreFixture.wav(new File(Environment.getExternalStorageDirectory(),
                        "Music/The Lanterns/City Lights/morning-tram.wav"), 6,
                        "INAM", "Morning Tram", "IART", "The Lanterns", "IPRD", "City Lights", "IGNR", "Pop");
                System.out.println("music: " + MediaStoreFixture.library());
            } else {
                Robolectric.setupContentProvider(MediaProvider.class, "media");
            }
            MediaStoreFixture.retrieverTags(app);
            service = Robolectric.buildService(MusicBrowserService.class).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, MusicBrowserService.class),
                    service.onBind(new Intent("android.media.browse.MediaBrowserService")));
            otherApp(new ComponentName("host.share", "host.share.ShareActivity"), Intent.ACTION_SEND, "text/plain", null);
            otherApp(new ComponentName("host.mail", "host.mail.MailActivity"), Intent.ACTION_SENDTO, null, "mailto");
            otherApp(new ComponentName("host.browser", "host.browser.BrowserActivity"), Intent.ACTION_VIEW, null, "https");

            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (stack.isEmpty() && !line.equals("launch")) {
                    break;
                }
                System.out.println("> " + line);
                try {
                    if (stack.isEmpty()) { // the launcher's icon again
                        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
                    } else {
                        command(line);
                    }
                } catch (RuntimeException e) {
                    System.out.println("  (" + e + ")");
                }
                settle();
            }
        }

        private void command(String line) {
            String[] words = line.split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            Activity top = stack.peek().controller.get();
            switch (words[0]) {
                case "click":
                    View view = find(arg);
                    while (view != null && !view.isClickable()) {
                        view = view.getParent() instanceof View ? (View) view.getParent() : null;
                    }
                    if (view == null) {
                        throw new IllegalArgumentException("nothing to click shows " + arg);
                    }
                    if (!view.isEnabled()) {
                        throw new IllegalArgumentException(arg + " is disabled");
                    }
                    view.performClick();
                    break;
                case "menu":
                    Menu menu = shadowOf(top).getOptionsMenu();
                    for (int i = 0; menu != null && i < menu.size(); i++) {
                        MenuItem item = menu.getItem(i);
                        if (arg.equals(String.valueOf(item.getTitle()))) {
                            top.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                            item.expandActionView(); // as a tap does, for an action view such as search
                            return;
                        }
                    }
                    for (Menu bar : toolbarMenus(menu)) {
                        for (int i = 0; i < bar.size(); i++) {
                            if (arg.equals(String.valueOf(bar.getItem(i).getTitle()))) {
                                bar.performIdentifierAction(bar.getItem(i).getItemId(), 0);
                                return;
                            }
                        }
                    }
                    throw new IllegalArgumentException("no menu item " + arg);
                case "type":
                    String[] field = arg.split(" ", 2);
                    for (View v : views()) {
                        if (v instanceof EditText && (field[0].equals(String.valueOf(((EditText) v).getHint()))
                                || named(v, field[0]))) {
                            ((EditText) v).setText(field.length > 1 ? field[1] : "");
                            return;
                        }
                    }
                    throw new IllegalArgumentException("no field " + field[0]);
                case "back": // the key, so that a search field open in the action bar closes first
                    top.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "wait":
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                    break;
                case "show":
                    shown = "";
                    break;
                case "notification": // the host's notification shade: a tap on an action of the app's notification
                    for (Notification n : notifications()) {
                        for (int i = 0; n.actions != null && i < n.actions.length; i++) {
                            if (arg.equals(String.valueOf(n.actions[i].title))) {
                                try {
                                    n.actions[i].actionIntent.send();
                                } catch (PendingIntent.CanceledException e) {
                                    throw new IllegalStateException(e);
                                }
                                return;
                            }
                        }
                    }
                    throw new IllegalArgumentException("no notification action " + arg);
                case "tap":
                    String[] at = arg.split(" ", 2);
                    for (View v : views()) {
                        if (named(v, at[0])) {
                            float x = Float.parseFloat(at.length > 1 ? at[1] : "0.5") * (v.getWidth() - 1);
                            long now = SystemClock.uptimeMillis();
                            v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
                            v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
                            return;
                        }
                    }
                    throw new IllegalArgumentException("no view " + at[0]);
                case "scroll": // a swipe over the view of that id name (a list, a page) by its own height
                    for (View v : views()) {
                        if (named(v, arg)) {
                            v.scrollBy(0, v.getHeight());
                            return;
                        }
                    }
                    throw new IllegalArgumentException("no view " + arg);
                default:
                    throw new IllegalArgumentException("unknown command " + words[0]);
            }
        }

        private View find(String text) {
            // the first view showing the text, or in the same window a later one that takes taps itself
            View match = null;
            for (View v : views()) {
                if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))
                        || text.equals(String.valueOf(v.getContentDescription()))
                        || v instanceof FloatingActionButton && text.equals(((FloatingActionButton) v).getLabelText())) {
                    if (match == null || v.isClickable() && !match.isClickable() && v.getRootView() == match.getRootView()) {
                        match = v;
                    }
                }
            }
            if (match != null) {
                return match;
            }
            // else the view of that id name, or the topmost clickable view shown in it (a tap on it)
            for (View v : views()) {
                if (named(v, text)) {
                    List<View> inside = new ArrayList<>();
                    collect(v, inside);
                    for (int i = inside.size() - 1; i > 0; i--) {
                        if (inside.get(i).isClickable()) {
                            return inside.get(i);
                        }
                    }
                    return v;
                }
            }
            return null;
        }

        /** The menus of the shown toolbars that are not the options menu. */
        private List<Menu> toolbarMenus(Menu options) {
            List<Menu> menus = new ArrayList<>();
            for (View v : views()) {
                if (v instanceof ActionMenuView && ((ActionMenuView) v).getMenu() != options) {
                    menus.add(((ActionMenuView) v).getMenu());
                }
            }
            return menus;
        }

        /** The shown views of the showing dialog, then of the top activity. */
        private List<View> views() {
            List<View> views = new ArrayList<>();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), views);
            }
            if (!stack.isEmpty()) {
                collect(stack.peek().controller.get().getWindow().getDecorView(), views);
            }
            return views;
        }

        /** Whether the view's id is a resource of that name; a generated id has no name. */
        private boolean named(View v, String name) {
            try {
                return v.getId() > 0xffffff && name.equals(app.getResources().getResourceEntryName(v.getId()));
            } catch (android.content.res.Resources.NotFoundException e) {
                return false;
            }
        }

        private static void collect(View view, List<View> views) {
            if (!view.isShown()) {
                return;
            }
            views.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), views);
                }
            }
        }

        private void launch(Intent intent, int requestCode) {
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                    System.out.println("  (leaves the app: " + intent + (intent.getExtras() == null ? "" : " " + intent.getExtras()) + ")");
                    return;
                }
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
            try {
                Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
                if (!stack.isEmpty()) {
                    stack.peek().controller.pause();
                }
                stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Lets the app's work run, starts what it starts, closes what it finishes, and prints. */
        private void settle() throws InterruptedException {
            long quietSince = System.currentTimeMillis();
            long end = quietSince + 15000;
            String screen = print();
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 700) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                boolean changed = slideDrawers();
                Intent started;
                while ((started = shadowOf(app).getNextStartedService()) != null) {
                    if (new ComponentName(app, MusicBrowserService.class).equals(started.getComponent())) {
                        service.onStartCommand(started, 0, ++startId);
                    }
                }
                ShadowActivity.IntentForResult next = stack.isEmpty() ? null
                        : shadowOf(stack.peek().controller.get()).getNextStartedActivityForResult();
                if (next != null) {
                    launch(next.intent, next.requestCode);
                    changed = true;
                }
                if (!stack.isEmpty() && stack.peek().controller.get().isFinishing()) {
                    Screen done = stack.pop();
                    Activity activity = done.controller.get();
                    done.controller.pause().stop().destroy();
                    if (!stack.isEmpty()) {
                        if (done.requestCode >= 0) {
                            shadowOf(stack.peek().controller.get()).callOnActivityResult(done.requestCode,
                                    shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                        }
                        stack.peek().controller.resume();
                    }
                    changed = true;
                }
                // one that finished after starting another closes beneath it, and its caller gets its result
                List<Screen> screens = new ArrayList<>(stack);
                for (int i = 1; i < screens.size(); i++) {
                    Activity activity = screens.get(i).controller.get();
                    if (activity.isFinishing()) {
                        stack.remove(screens.get(i));
                        screens.get(i).controller.stop().destroy();
                        if (screens.get(i).requestCode >= 0 && i + 1 < screens.size()) {
                            shadowOf(screens.get(i + 1).controller.get()).callOnActivityResult(screens.get(i).requestCode,
                                    shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                        }
                    }
                }
                String now = print();
                if (changed || !now.equals(screen)) { // quiet once it stops changing between polls
                    quietSince = System.currentTimeMillis();
                    screen = now;
                }
            }
            if (!screen.equals(shown)) {
                System.out.print(screen);
                shown = screen;
            }
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("  toast: " + toast);
                lastToast = toast;
            }
            if (stack.isEmpty()) {
                System.out.println("(the app has closed)");
            }
        }

        /** The host draws the frames of a sliding drawer, while its time goes by. */
        private boolean slideDrawers() {
            for (View v : views()) {
                if (v instanceof DrawerLayout && drawers.add((DrawerLayout) v)) {
                    DrawerLayout drawer = (DrawerLayout) v;
                    drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                        @Override
                        public void onDrawerStateChanged(int state) {
                            if (state == DrawerLayout.STATE_SETTLING) {
                                sliding.add(drawer);
                            } else {
                                sliding.remove(drawer);
                            }
                        }
                    });
                }
            }
            boolean slid = !sliding.isEmpty();
            for (DrawerLayout drawer : new ArrayList<>(sliding)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                drawer.computeScroll();
            }
            return slid;
        }

        /** Another app on the host, which takes intents of this action and MIME type or scheme. */
        private void otherApp(ComponentName component, String action, String type, String scheme) throws Exception {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (type != null) {
                filter.addDataType(type);
            }
            if (scheme != null) {
                filter.addDataScheme(scheme);
            }
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }

        private String print() {
            if (stack.isEmpty()) {
                return "";
            }
            Activity top = stack.peek().controller.get();
            StringBuilder sb = new StringBuilder("== ").append(top.getClass().getSimpleName()).append('\n');
            for (View v : views()) {
                if (v instanceof TextView) {
                    TextView t = (TextView) v;
                    String text = String.valueOf(t.getText());
                    if (v instanceof CompoundButton) {
                        sb.append("  ").append(text.isEmpty() ? "" : text + " ")
                                .append(((CompoundButton) v).isChecked() ? "(on)" : "(off)").append('\n');
                    } else if (v instanceof EditText) {
                        sb.append("  [").append(t.getHint() == null ? "" : t.getHint()).append(": ").append(text).append("]")
                                .append(t.getError() == null ? "" : " error: " + t.getError()).append('\n');
                    } else if (!text.isEmpty()) {
                        sb.append("  ").append(text.replace("\n", "\n  ")).append('\n');
                    }
                } else if (drawsItself(v) && !drawsItself((View) v.getParent()) && v.getWidth() > 0) {
                    // (no height asked: the host's fonts give a lyrics row no height)
                    drawn(v, sb);
                }
            }
            Menu menu = shadowOf(top).getOptionsMenu();
            for (int i = 0; menu != null && i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    sb.append("  menu: ").append(menu.getItem(i).getTitle()).append('\n');
                }
            }
            for (Menu bar : toolbarMenus(menu)) {
                for (int i = 0; i < bar.size(); i++) {
                    if (bar.getItem(i).isVisible()) {
                        sb.append("  menu: ").append(bar.getItem(i).getTitle()).append('\n');
                    }
                }
            }
            for (Notification n : notifications()) {
                sb.append("  notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" / ")
                        .append(n.extras.getCharSequence(Notification.EXTRA_TEXT))
                        .append((n.flags & Notification.FLAG_ONGOING_EVENT) != 0 ? " (ongoing)" : "");
                for (int i = 0; n.actions != null && i < n.actions.length; i++) {
                    sb.append(i == 0 ? " [" : " | ").append(n.actions[i].title).append(i == n.actions.length - 1 ? "]" : "");
                }
                sb.append('\n');
            }
            return sb.toString();
        }

        /** A view of the app that draws its own content (not its children's parent). */
        private static boolean drawsItself(View view) {
            for (Class<?> c = view.getClass(); c.getName().startsWith("com.valvotia"); c = c.getSuperclass()) {
                try {
                    c.getDeclaredMethod("onDraw", Canvas.class);
                    return true;
                } catch (NoSuchMethodException e) {
                    // look further up
                }
            }
            return false;
        }

        /** The text the view draws, as the screen shows it: a row per baseline, in x order. */
        private static void drawn(View view, StringBuilder sb) {
            Map<Integer, TreeMap<Float, String>> rows = new TreeMap<>();
            Map<String, Integer> colours = new HashMap<>();
            Set<Integer> highlighted = new HashSet<>();
            view.draw(new Canvas() {
                // where the children are drawn: each is moved to its place
                final Deque<float[]> saved = new ArrayDeque<>();
                float dx;
                float dy;

                @Override
                public int save() {
                    saved.push(new float[]{dx, dy});
                    return saved.size();
                }

                @Override
                public void restore() {
                    float[] last = saved.pop();
                    dx = last[0];
                    dy = last[1];
                }

                @Override
                public void restoreToCount(int count) {
                    while (saved.size() >= count) {
                        restore();
                    }
                }

                @Override
                public void translate(float x, float y) {
                    dx += x;
                    dy += y;
                }

                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    int row = Math.round(y + dy);
                    Integer colour = colours.put(row + " " + (x + dx) + " " + text, paint.getColor());
                    if (colour != null && colour != paint.getColor()) {
                        highlighted.add(row);
                    }
                    rows.computeIfAbsent(row, r -> new TreeMap<>()).put(x + dx, text);
                }

                @Override
                public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                    drawText(text.subSequence(start, end).toString(), x, y, paint);
                }
            });
            for (Map.Entry<Integer, TreeMap<Float, String>> row : rows.entrySet()) {
                StringBuilder line = new StringBuilder();
                for (String run : row.getValue().values()) {
                    // a character a cell runs on; longer runs stand apart
                    line.append(line.length() > 0 && run.length() > 1 ? " " : "").append(run);
                }
                if (line.toString().trim().length() > 0) {
                    sb.append(highlighted.contains(row.getKey()) ? "  * " : "  ~ ").append(line.toString().trim()).append('\n');
                }
            }
        }

        private List<Notification> notifications() {
            return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        }
    }
}
