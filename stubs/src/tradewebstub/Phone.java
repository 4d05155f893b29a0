package tradewebstub;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone under Robolectric, used by the start command and the tests: it starts the stub server
 * and the key-store stand-in, launches the manifest's launcher activity, follows the activities
 * that the app starts and finishes, types, taps, waits for the server's replies and tells what the
 * screen shows.
 */
public class Phone {
    public final TradeWebServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Whether each launch and tap prints the screen that follows (the start command's output). */
    public boolean printScreens;
    private final List<String> toasts = new ArrayList<>();
    private int toastsSeen;

    private Phone(TradeWebServer server) {
        this.server = server;
    }

    /** A phone whose server holds the data files as they are, with nothing changed yet. */
    public static Phone start() throws IOException {
        TradeWebServer server = TradeWebServer.shared();
        server.reset();
        AndroidKeyStoreStandIn.install();
        return new Phone(server);
    }

    /** Starts the app as its launcher icon would, and waits for its first replies. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent);
        settle();
        print();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper until the server has been quiet for a while, following activities. */
    public void settle() {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        int quietRounds = 0;
        while (System.nanoTime() < end && quietRounds < 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            noteToasts();
            boolean moved = follow();
            quietRounds = !moved && server.quietFor(150) && !callRunning() ? quietRounds + 1 : 0;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Whether the app's HTTP client is still on a call: OkHttp names its thread after the call meanwhile. */
    private static boolean callRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /** Starts what the app asked to start and drops what it finished; true if anything moved. */
    private boolean follow() {
        boolean moved = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            open(next);
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).pause().stop().destroy();
                moved = true;
            }
        }
        if (moved && current() != null) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (!top.get().hasWindowFocus()) {
                top.resume().visible().windowFocusChanged(true);
            }
        }
        return moved;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in from the login screen as a user would: types the code and password, taps Login and,
     * when the screen asks for an OTP, types the one from the SMS stand-in and taps Continue.
     */
    public void logIn(String client, String password) {
        type(com.zalsario.tradeweb.R.id.username, client);
        type(com.zalsario.tradeweb.R.id.password, password);
        tap("Login");
        if (find("Continue") != null) {
            typeInto("Enter OTP", server.lastOtp(client.trim().toUpperCase()));
            tap("Continue");
        }
    }

    /** Presses Back on the current screen. */
    public void back() {
        current().onBackPressed();
        settle();
    }

    /** Types into the current screen's field of the given id. */
    public void type(int id, String text) {
        ((EditText) current().findViewById(id)).setText(text);
    }

    /** Types into the shown field whose hint is the given one. */
    public void typeInto(String hint, String text) {
        for (View root : roots()) {
            EditText field = field(root, hint);
            if (field != null) {
                field.setText(text);
                return;
            }
        }
        throw new AssertionError("No field \"" + hint + "\":\n" + screen());
    }

    private static EditText field(View view, String hint) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = field(group.getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view (a dialog's first) whose text is the given one, and waits. */
    public void tap(String text) {
        View view = find(text);
        if (view == null) {
            throw new AssertionError("Nothing shows \"" + text + "\":\n" + screen());
        }
        while (!view.hasOnClickListeners() && !(view instanceof Checkable) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        print();
    }

    private void print() {
        if (printScreens) {
            System.out.println(screen());
        }
    }

    /** The shown view whose text is the given one, looking at a shown dialog first, or null. */
    public View find(String text) {
        for (View root : roots()) {
            View found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /** Notes the latest toast if one was shown since the last look. */
    private void noteToasts() {
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
    }

    /** The toasts noted since the last call. */
    public List<String> newToasts() {
        noteToasts();
        List<String> texts = new ArrayList<>(toasts);
        toasts.clear();
        return texts;
    }

    /** What the screen shows: its title, its texts, fields and buttons, a shown dialog and toasts. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("== ").append(activity.getTitle()).append(" (").append(activity.getClass().getSimpleName()).append(")\n");
        describe(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        for (String toast : newToasts()) {
            out.append("-- toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            out.append("[page] ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        } else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            out.append("[choice] ").append(spinner.getSelectedItem()).append(" of");
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                out.append(i == 0 ? " " : " | ").append(spinner.getAdapter().getItem(i));
            }
            out.append('\n');
        } else if (view instanceof EditText) {
            EditText field = (EditText) view;
            out.append("[field ").append(field.getHint() == null ? "" : field.getHint()).append("] ").append(field.getText()).append('\n');
        } else if (view instanceof CompoundButton) {
            out.append(((CompoundButton) view).isChecked() ? "(x) " : "( ) ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.append(view.isClickable() && view instanceof android.widget.Button ? "[" + text + "]" : text).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
