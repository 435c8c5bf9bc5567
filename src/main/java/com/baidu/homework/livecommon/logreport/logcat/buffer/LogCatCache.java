/*
 * Splits buffered log models into batches of at most maxSize entries, mixing fresh in-memory
 * entries with packs saved earlier to disk through LogCacheManager. take() fills a batch and
 * records which entries came from memory (pendingList) and which disk packs were used (overflow).
 * Afterwards, either restore() deletes those packs, or persistPending() saves the in-memory share
 * back to disk. A later take() clears that record, so whichever follow-up is wanted must run
 * first.
 */
package com.baidu.homework.livecommon.logreport.logcat.buffer;

import androidx.collection.SimpleArrayMap;

import com.baidu.homework.livecommon.logreport.LogReportConfig;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;
import com.baidu.homework.livecommon.logreport.logcat.cache.LogCacheManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LogCatCache
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private LogCatBuffer buffer;
    private LogCacheManager writer;
    /**
     * The list handed out by take(); it is cleared again by the next take() or restore().
     */
    private List<LogCatModel> batch;
    private List<LogCatModel> pendingList;
    /**
     * Disk packs, keyed by their storage key, whose entries went fully into the current batch.
     */
    private SimpleArrayMap<String, List<LogCatModel>> overflow;
    private LogReportConfig reporter;
    private int maxSize = 1000;

    public LogCatCache(LogReportConfig logReporter)
    {
        buffer = new LogCatBuffer();
        batch = new ArrayList<>();
        pendingList = new ArrayList<>();
        overflow = new SimpleArrayMap<>();
        this.reporter = logReporter;
        this.writer = new LogCacheManager(reporter);
        // The configured batchSize replaces the default of 1000 for every batch.
        this.maxSize = logReporter.batchSize;
    }

    public List<LogCatModel> take()
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7254, new Class[0], List.class);
        if (proxyResult.isSupported)
        {
            return (List) proxyResult.result;
        }
        // 先读出内存中数据
        List<LogCatModel> logs = buffer.drain();
        // This clears the bookkeeping from the previous take().
        batch.clear();
        pendingList.clear();
        overflow.clear();

        // 判断内存中数据长度
        int logsSize = logs.size();
        // 如果大于最大值，则只取最大值条数，其它的存储到磁盘
        if (logsSize > maxSize)
        {
            List<LogCatModel> logsSubList = logs.subList(0, maxSize);
            batch.addAll(logsSubList);
            pendingList.addAll(logsSubList);
            List<LogCatModel> remainList = logs.subList(maxSize, logsSize);
            writer.saveLogs(remainList);
            return batch;
        } else
        {
            // 如果不大于最大值，存一份待存储到磁盘
            pendingList.addAll(logs);
            batch.addAll(pendingList);

            // 否则从磁盘中补充读取，读取的包数为剩余可取长度除以10，向上取整
            int canTakeSize = maxSize - logsSize;
            int takeSize = canTakeSize / 10;
            // 整除判断
            if (canTakeSize % 10 > 0)
            {
                takeSize += 1;
            }
            SimpleArrayMap<String, List<LogCatModel>> loadLogs = writer.loadLogs(takeSize);
            int loadListSize = loadLogs.size();
            List<LogCatModel> diskLogs = new ArrayList<>();

            // This holds the same value as canTakeSize; it caps how many disk entries can join the
            // batch.
            int remainCanTakeSize = maxSize - logsSize;
            for (int i = 0; i < loadListSize; i++)
            {
                String key = loadLogs.keyAt(i);
                List<LogCatModel> logCatModels = loadLogs.get(key);
                int diskSize = diskLogs.size();
                // 已达到可取长度，停止读取
                if (diskSize >= remainCanTakeSize)
                {
                    break;
                } else
                {
                    int leftSize = remainCanTakeSize - diskSize;
                    // 剩余空间放不下该包，留在磁盘中下次再取
                    if (leftSize < logCatModels.size())
                    {
                        break;
                    }
                    // 放入日志
                    diskLogs.addAll(logCatModels);
                    // 放入overflow中
                    overflow.put(key, logCatModels);
                }
            }
            batch.addAll(diskLogs);
        }
        // The returned list is this cache's own batch, not a copy.
        return batch;
    }

    public void restore()
    {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7255, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // 清空本批次，并删除已从磁盘取出的缓存
        batch.clear();
        // pendingList is cleared as well, so a persistPending() after restore() saves nothing.
        pendingList.clear();
        // Deletes every pack whose entries went into the last take()'s batch.
        writer.deleteLogs(overflow);
    }

    public void persistPending()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7256, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // Only the in-memory entries of the last batch are saved again. Its disk entries were
        // never removed from disk, so they are not saved a second time.
        if (pendingList != null && !pendingList.isEmpty())
        {
            List<LogCatModel> logs = new ArrayList<>();
            logs.addAll(pendingList);
            pendingList.clear();
            writer.saveLogs(logs);
        }
    }

    public void flushToDisk()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7257, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // Drains the whole buffer to disk regardless of maxSize; an empty buffer passes an empty
        // list.
        List<LogCatModel> logCatModels = buffer.drain();
        writer.saveLogs(logCatModels);
    }

    public void add(LogCatModel logCatModel)
    {

        if (PatchProxy.proxy(new Object[]{logCatModel}, this, changeQuickRedirect, false, 7258, new Class[]{LogCatModel.class}, Void.TYPE).isSupported)
        {
            return;
        }
        if (logCatModel == null)
        {
            return;
        }
        buffer.add(logCatModel);
    }
}
