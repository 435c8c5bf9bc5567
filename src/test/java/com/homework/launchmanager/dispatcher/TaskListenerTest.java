/*
 * Tests the launch dispatcher. DelayTaskScheduler must hold PriorityTasks until the main looper's
 * clock advances, then run them by priority. TaskListener must run a task only after the tasks it
 * depends on. Every task appends its name to the static list ran, which each test clears first. It
 * is a CopyOnWriteArrayList so appends from tasks on other threads are safely seen by the
 * asserting thread.
 */
package com.homework.launchmanager.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.homework.launchmanager.task.BaseTask;
import com.homework.launchmanager.task.PriorityTask;
import com.homework.launchmanager.task.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskListenerTest {

    static final List<String> ran = new CopyOnWriteArrayList<>();

    /**
     * Blocking, and it sleeps 50 ms before recording. If Sdk did not wait for it, "sdk" would be
     * recorded first.
     */
    public static class Database extends BaseTask {
        @Override
        public boolean isBlocking() {
            return true;
        }

        @Override
        public void prepare() {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            ran.add("database");
        }
    }

    /**
     * Declares Database as its only dependency.
     */
    public static class Sdk extends Task {
        @Override
        public List<Class<? extends Task>> dependencies() {
            return Collections.singletonList(Database.class);
        }

        @Override
        public void prepare() {
            ran.add("sdk");
        }
    }

    /**
     * The tag is "p" plus the priority, e.g. Ordered(5) records "p5".
     */
    static class Ordered extends PriorityTask {
        Ordered(int priority) {
            super(priority, "p" + priority);
        }

        @Override
        public void prepare() {
            ran.add(getTag());
        }
    }

    @Test
    public void delayedTasksRunLaterInPriorityOrder() {
        ran.clear();
        DelayTaskScheduler scheduler = new DelayTaskScheduler(3000, 5000, 50, RuntimeEnvironment.getApplication());
        // Added as 5 then 1 but expected as p1 then p5, so the lower priority value runs first.
        scheduler.addTask(new Ordered(5)).addTask(new Ordered(1));
        scheduler.start();
        // start() alone runs nothing; the tasks run only after the main looper's clock moves
        // forward.
        assertTrue(ran.isEmpty());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(java.util.Arrays.asList("p1", "p5"), ran);
    }

    @Test
    public void dependentTaskWaitsForItsAsyncDependency() {
        ran.clear();
        TaskListener.Companion.init(RuntimeEnvironment.getApplication());
        TaskListener listener = TaskListener.Companion.getInstance();
        assertTrue(listener.isEnabled());
        assertTrue(TaskListener.Companion.isMainProcess());
        // Sdk is added before its dependency, so the recorded order shows the dependency rule
        // rather than the order tasks were added.
        listener.addTask(new Sdk()).addTask(new Database());
        listener.start();
        // Asserted straight after start(), so both tasks must be done by the time start returns.
        assertEquals(java.util.Arrays.asList("database", "sdk"), ran);
    }

    @Test
    public void delayedTaskRunWhenTheMainQueueIdlesLeavesTheMainThreadsPriority() {
        ran.clear();
        // The main thread's priority is reset first so the final check compares against a known
        // value.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        DelayTaskScheduler scheduler = new DelayTaskScheduler(3000, 5000, 50, RuntimeEnvironment.getApplication());
        scheduler.addTask(new Ordered(1));
        scheduler.start();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("p1"), ran);
        // After the delayed task has run during the idle, the main thread must be back at the
        // default priority.
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, Process.getThreadPriority(Process.myTid()));
    }
}
