/*
 * AppActivity hands work to plain threads that post to the main looper. Tests must therefore join
 * those threads before idling the looper, or their assertions run before the views change.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Does the Android host's part for tests and the launcher: starts AppActivity and runs what it posts. */
final class Launch {
    private Launch() {
    }

    /** Launches AppActivity through its lifecycle to a visible, resumed screen. */
    static ActivityController<AppActivity> start() throws InterruptedException {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        settle();
        return controller;
    }

    /** Starts AppActivity and gives its window focus, which builds its ad slots. */
    static ActivityController<AppActivity> startFocused() throws InterruptedException {
        ActivityController<AppActivity> controller = start();
        controller.windowFocusChanged(true);
        settle();
        return controller;
    }

    /** Waits for the threads that AppActivity starts to post its work to the main looper. */
    static void awaitThreads() throws InterruptedException {
        // The array is oversized because activeCount is only an estimate; enumerate leaves out any
        // threads that do not fit.
        Thread[] threads = new Thread[Thread.activeCount() + 16];
        int count = Thread.enumerate(threads);
        for (int i = 0; i < count; i++) {
            // Only threads with default Thread-N names are joined, which skips the test's and
            // Robolectric's named threads. Each join gives up after one second.
            if (threads[i] != Thread.currentThread() && threads[i].getName().startsWith("Thread-")) {
                threads[i].join(1000);
            }
        }
    }

    /** Waits for AppActivity's posting threads, then runs the main looper until it is idle. */
    static void settle() throws InterruptedException {
        // Three rounds let threads that post looper work, and looper work that starts further
        // threads, finish too.
        for (int round = 0; round < 3; round++) {
            awaitThreads();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
