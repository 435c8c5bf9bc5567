/*
 * Checks the serial task executor from ThreadPools: tasks run one at a time in the order they were
 * submitted, and a task that throws does not keep later tasks from running. Both tests wait on a
 * latch with a five-second bound, so a stalled queue fails the test instead of hanging it.
 */
package com.syronix.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {

    @Test
    public void serialExecutorRunsOneTaskAtATimeInOrder() throws InterruptedException {
        SerialTaskExecutor executor = ThreadPools.serialTaskExecutor();
        final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        final AtomicInteger running = new AtomicInteger();
        final AtomicInteger overlap = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            final int n = i;
            executor.execute(() -> {
                // running counts the tasks now inside their bodies; a value above 1 means two
                // tasks overlapped, and overlap records that for the assertion that it stays 0.
                if (running.incrementAndGet() > 1) {
                    overlap.incrementAndGet();
                }
                order.add(n);
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(0, overlap.get());
        // With 20 tasks numbered 0 to 19, strict ordering means order.get(i) equals i at every
        // index.
        for (int i = 0; i < 20; i++) {
            assertEquals(i, (int) order.get(i));
        }
    }

    @Test
    public void aFailingTaskDoesNotStopTheQueue() throws InterruptedException {
        SerialTaskExecutor executor = ThreadPools.serialTaskExecutor();
        final CountDownLatch done = new CountDownLatch(1);
        executor.execute(() -> {
            throw new IllegalStateException("task fails");
        });
        // This latch reaches zero only if the queue moves on past the task that threw.
        executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
