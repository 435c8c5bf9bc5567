/*
 * Checks that a paused PriorityExecuteDelegate holds its tasks and, once resumed, runs them
 * highest priority first, running a task equal to one already queued only once. Each Task adds its
 * name to a shared list under the list's lock and counts down a latch, so the test can wait for
 * the runs and then compare their order.
 */
package com.syronix.router.execute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syronix.executor.ThreadPools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PriorityExecuteDelegateTest {

    private static class Task extends PriorityRunnable<Task, Void> {
        final String name;
        final List<String> ran;
        final CountDownLatch done;

        Task(String name, int priority, List<String> ran, CountDownLatch done) {
            super(priority);
            this.name = name;
            this.ran = ran;
            this.done = done;
        }

        @Override
        public void run() {
            synchronized (ran) {
                ran.add(name);
            }
            done.countDown();
        }

        /**
         * Equality is by name alone, so the second "low" task equals the first.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof Task && ((Task) obj).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    @Test
    public void queuedTasksRunOneAtATimeHighestPriorityFirstAndOnce() throws Exception {
        PriorityExecuteDelegate<Task, Void> delegate =
                new PriorityExecuteDelegate<>(ThreadPools.getInstance(), ThreadPools.serialTaskExecutor());
        List<String> ran = new ArrayList<>();
        // The count is three, not four, because the repeated "low" is expected to be dropped. The
        // sleep after the wait lets a stray fourth run show up in the list before it is compared.
        CountDownLatch done = new CountDownLatch(3);
        delegate.pause();
        delegate.execute(new Task("low", 1, ran, done));
        delegate.execute(new Task("high", 9, ran, done));
        delegate.execute(new Task("mid", 5, ran, done));
        delegate.execute(new Task("low", 1, ran, done));
        // Gives any task that starts despite the pause time to run before the empty check.
        Thread.sleep(100);
        assertTrue(ran.isEmpty());
        delegate.resume();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertEquals("[high, mid, low]", ran.toString());
    }
}
