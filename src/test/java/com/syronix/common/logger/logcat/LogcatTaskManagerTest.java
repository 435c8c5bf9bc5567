/*
 * Checks that LogcatTaskManager rejects an empty tag with LoggerException. It also checks that a
 * start, stop and upload sequence on the singleton completes without throwing.
 */
package com.syronix.common.logger.logcat;

import com.baidu.homework.base.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogcatTaskManagerTest {

    @Before
    public void setUp() {
        // as BaseApplication does at the start
        new AppContext(RuntimeEnvironment.getApplication(), null);
    }

    @Test(expected = LoggerException.class)
    public void aTaskNeedsATag() {
        LogcatTaskManager.getInstance().startTask("", new String[0]);
    }

    @Test
    public void tasksStartAndStop() {
        LogcatTaskManager manager = LogcatTaskManager.getInstance();
        // The tag given here is the one stopTask uses to find the task again.
        manager.startTask("live", "room");
        manager.stopTask("live");
        manager.startUpload(2);
    }
}
