/*
 * Writes one file in a subfolder of the web cache directory and one at its top level. It then
 * checks that getCacheSize adds both and that clearCache brings the size back to zero.
 */
package com.syronix.cache;

import static org.junit.Assert.assertEquals;

import com.baidu.homework.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class WebCacheManagerTest {

    @Test
    public void sizeCountsNestedFilesAndClearEmptiesTheCache() throws IOException {
        new AppContext(RuntimeEnvironment.getApplication(), null);
        WebCacheManager manager = WebCacheManager.getInstance();
        File dir = new File(manager.getCacheDir(), "page");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "index.html"))) {
            out.write(new byte[100]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(manager.getCacheDir(), "app.js"))) {
            out.write(new byte[20]);
        }
        // 100 bytes in page/index.html plus 20 bytes in app.js gives 120, so sizes are summed
        // through subfolders.
        assertEquals(120, manager.getCacheSize());
        manager.clearCache();
        // A size of zero afterwards means the file inside the subfolder was removed too, not just
        // top-level files.
        assertEquals(0, manager.getCacheSize());
    }
}
