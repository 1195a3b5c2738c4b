package com.belnerix.shoppingguide;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnerix.shoppingguide.server.ApiStubServer;
import com.belnerix.shoppingguide.ui.activity.IndexActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the API stand-in for the whole run, and waiting for the app's answers. */
public class AppRun {

    /**
     * Created on the first call and kept for the rest of the JVM. Nothing here stops it.
     */
    private static ApiStubServer server;

    /** Starts the API stand-in once and points the app at it (the shopguide.api setting). */
    public static ApiStubServer server() {
        if (server == null) {
            try {
                server = ApiStubServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every call, not only the first, so calling server() after serverDown() or
        // answerAll() points the app back at ApiStubServer.
        System.setProperty("shopguide.api", server.url());
        return server;
    }

    /** Points the app at a closed loopback port: every request fails until server() is called again. */
    public static void serverDown() {
        // Nothing listens on loopback port 1, so connections are refused at once rather than
        // hanging.
        System.setProperty("shopguide.api", "http://127.0.0.1:1/");
    }

    /**
     * Waits out the last minute of an hour: the stand-in lays its rounds on the current hour, and a test
     * that reads them against the clock must not see the hour turn while it runs.
     */
    public static void clearOfTheHourTurn() throws InterruptedException {
        // Seconds left in the current hour. At xx:59:30 this is 30, so the test sleeps 31 s into
        // the next hour. At xx:58:00 it is 120 and nothing waits. Epoch seconds mod 3600 line up
        // with the hour turn in any whole-hour zone, such as GMT+8.
        long left = 3600 - System.currentTimeMillis() / 1000 % 3600;
        if (left <= 60) {
            Thread.sleep((left + 1) * 1000);
        }
    }

    /** Lets requests on background threads answer and the main looper run what they posted. */
    public static void settle() {
        // 30 rounds of idle plus a 30 ms sleep give background answers about 0.9 s to arrive. The
        // final idle runs whatever the last sleep let through. An interrupt ends the wait early
        // and skips that final idle.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A smooth scroll to the list's last cell; the list stops there. Its cell count once the answers are in. */
    public static int scrollToEnd(RecyclerView list) {
        // The list needs at least one cell, otherwise the target position is -1.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advancing the main looper by a second lets the scroll animation finish, so any request
        // the scroll triggers is sent before settle() waits for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        return list.getAdapter().getItemCount();
    }

    /** Starts the app, taps the Today tab's tab of that name and returns the page it shows. */
    public static <T extends Fragment> T openTodayPage(String name, Class<T> type) {
        server();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        settle();
        tap(activity.getWindow().getDecorView(), name);
        settle();
        // index_tab_0 is the Today tab's fragment. The pager also keeps neighbouring pages alive,
        // so the wanted page is the child whose user-visible hint is set.
        Fragment today = activity.getSupportFragmentManager().findFragmentByTag("index_tab_0");
        for (Fragment page : today.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getUserVisibleHint()) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no page " + name);
    }

    /** Taps the shown TextView under a view whose text is the given one (a tab, a button). */
    public static void tap(View view, String text) {
        // Hidden subtrees are skipped. Every visible match is clicked, not just the first one.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only what is actually shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * There is one loopback server per JVM, reused by later calls. Only the body it answers with
     * changes.
     */
    private static HttpServer answering;
    private static String answer;

    /**
     * Points the app at a loopback server that gives every request this answer (a plain one the stand-in's
     * data never gives, e.g. an empty list) until server() is called again.
     */
    public static void answerAll(String json) {
        answer = json;
        if (answering == null) {
            try {
                // Port 0 lets the system pick a free port. A backlog of 0 means the system
                // default.
                answering = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            answering.createContext("/", exchange -> {
                // The field is read at request time, so a later answerAll() changes the answer
                // without starting a new server.
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                // The length is taken from the UTF-8 bytes, not the char count. A Chinese
                // character takes 3 bytes, so "女装" is 2 chars but 6 bytes.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            answering.start();
        }
        System.setProperty("shopguide.api", "http://127.0.0.1:" + answering.getAddress().getPort() + "/");
    }

    /**
     * From now on each request waits in the returned queue until the test runs it, in the order the test
     * picks (an answer that comes late), until requestsRunFree().
     */
    public static List<Runnable> queueRequests() {
        final List<Runnable> queue = new ArrayList<>();
        // Reset comes first because RxJavaPlugins accepts a schedulers hook only once and throws
        // IllegalStateException on a second registration.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
            @Override
            public Scheduler getIOScheduler() {
                // Each scheduled task is appended to the list instead of being run. The test runs
                // a request by calling run() on its entry.
                return Schedulers.from(queue::add);
            }
        });
        // Schedulers caches its scheduler instances. The reset makes Schedulers.io() ask the new
        // hook.
        Schedulers.reset();
        return queue;
    }

    /** Requests run on their own threads again. */
    public static void requestsRunFree() {
        // This resets every plugin, not only the schedulers hook.
        RxJavaPlugins.getInstance().reset();
        Schedulers.reset();
    }

    /** Runs the step; what it threw from the app's callbacks (on a device: the app crashes). */
    public static List<Throwable> crashesOf(Runnable step) {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        // Only what reaches this thread's uncaught-exception handler is collected. An exception
        // thrown straight out of step still propagates.
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            step.run();
        } finally {
            // The previous handler is restored even if the step throws.
            main.setUncaughtExceptionHandler(handler);
        }
        return crashes;
    }
}
