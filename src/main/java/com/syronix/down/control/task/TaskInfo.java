/*
 * Holds the state of one download task: its source URL or list of alternative URLs, the local
 * download path, the retry counters and the current TaskStatus. A caller supplies the URL list
 * with setUrls, calls hasNextUrl after a failure to move currentUrl to the next entry, and calls
 * resetUrls to go back to the first. TaskQueue reads isNormal, isTimedOut and the two retry checks
 * to pick the next task. Two tasks are equal when their query-stripped URL and their download path
 * match.
 */
package com.syronix.down.control.task;

import android.text.TextUtils;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.URLUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.down.control.config.DownConfig;
import com.syronix.down.control.config.FileUtil;
import com.syronix.down.control.url.UrlUtils;

import java.io.File;
import java.util.List;

public class TaskInfo {

  public static ChangeQuickRedirect changeQuickRedirect;

  private int taskNum;
  private String url;
  private String md5;
  private String downPath;
  private String unZipPath;

  private String fileName;

  /**
   * The alternative URLs, walked in order by hasNextUrl; may be null.
   */
  public List<String> urls;

  private boolean  multiUrl;

  ////多路下载内容 start  ------------
  private String currentUrl;
  /**
   * Index into urls of currentUrl; setUrls sets it to 0 only when multiUrl is set and the list is
   * non-empty.
   */
  private int urlIndex;


  ////多路下载内容 end  ------------


  private int priority;
  /**
   * Incremented by incDownErrorRetryTimes and compared with the configured retry count in
   * isDownRetryExceeded.
   */
  private int downErrorRetryTimes;
  private int unZipErrorRetryTimes;
  private TaskStatus status;
  private long startTime;

  private int errorCode;

  public boolean hasNextUrl() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12850, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Advances only when a later entry exists. Example: urls [a, b] at index 0 moves to index 1
    // and returns true because b differs from a; a second call returns false since 1 is not below
    // 1. With [a, a] the index still moves, but the result is false because currentUrl did not
    // change.
    boolean hasNext = urls != null && urlIndex < urls.size() - 1;
    if (hasNext) {
      String oldUrl = currentUrl;
      String newUrl = urls.get(++urlIndex);
      // An empty entry leaves currentUrl on the old value, which the equality check below then
      // reports as false.
      if (!TextUtils.isEmpty(newUrl)) {
        currentUrl = newUrl;
      }
      if (TextUtils.equals(oldUrl, currentUrl)) {
        return false;
      }
      return !TextUtils.isEmpty(currentUrl);
    }
    return hasNext;
  }

  /**
   * 重置url为初始化，防止都下载失败
   */
  public void resetUrls() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12851, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Passing the same list back resets urlIndex to 0 and currentUrl to the first entry, but only
    // when multiUrl is true and the list is non-empty.
    setUrls(urls, multiUrl);
  }

  public String getUrl() {
    return url;
  }

  public String getDownPath() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12854, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    } else if (TextUtils.isEmpty(downPath)) {
      String fileName = URLUtils.getFileName(url);
      File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.DOWNLOAD), fileName);
      downPath = file.getAbsolutePath();
    }
    // Runs on every call, so reading the path also makes sure its parent directories exist.
    FileUtil.createParentDirs(downPath);
    return downPath;

  }

  public int getDownErrorRetryTimes() {
    return downErrorRetryTimes;
  }

  public void incDownErrorRetryTimes() {
    downErrorRetryTimes++;
  }

  public int getUnZipErrorRetryTimes() {
    return unZipErrorRetryTimes;
  }

  public TaskStatus getStatus() {
    return status;
  }

  public void setStatus(TaskStatus status) {
    this.status = status;
  }

  public int getTaskNum() {
    return taskNum;
  }

  public void setUrls(List<String> urls, boolean multiUrl) {
    if (PatchProxy.proxy(new Object[]{urls, new Byte(multiUrl ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12856, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    this.urls = urls;
    this.multiUrl = multiUrl;
    if (multiUrl && urls != null && urls.size() > 0) {
      urlIndex = 0;
      currentUrl = urls.get(urlIndex);
    }
  }

  public String getCurrentUrl() {
    return currentUrl;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public boolean isDownRetryExceeded() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12857, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Strictly greater: with a retry count of 3 the limit is passed only after the fourth
    // increment.
    return getDownErrorRetryTimes() > DownConfig.getInstance().getRetryCount();
  }

  public boolean isUnzipRetryExceeded() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12858, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // The unzip limit is compared against getRetryCount, the same as the download limit.
    return getUnZipErrorRetryTimes() > DownConfig.getInstance().getRetryCount();
  }

  public boolean isTimedOut() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12859, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // The boundary counts as timed out: startTime 1000, now 61000 and a 60000 ms timeout give
    // 60000 >= 60000.
    return (System.currentTimeMillis() - startTime) >= DownConfig.getInstance().getTimeoutMillis();
  }

  public boolean isNormal() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12860, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return getStatus() == TaskStatus.NORMAL;
  }

  @Override
  public boolean equals(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12862, new Class[]{Object.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else if (null == o) {
      return false;
    } else if (!(o instanceof TaskInfo)) {
      return false;
    } else {
      TaskInfo task = (TaskInfo) o;
      // Query strings are ignored, so two URLs that differ only after ? and share a download path
      // are equal. Calling getDownPath here can fill in downPath and create directories for either
      // task.
      String url1 = UrlUtils.stripQuery(getUrl());
      String url2 = UrlUtils.stripQuery(task.url);
      String downPath1 = getDownPath();
      String downPath2 = task.getDownPath();
      if (TextUtils.equals(url1, url2) && TextUtils.equals(downPath1, downPath2)) {
        return true;
      }
      return TextUtils.equals(task.getUrl(), getUrl()) && TextUtils.equals(downPath1, downPath2);
    }
  }

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12863, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // The URL is printed without its query string.
    return "TaskInfo{" + "taskNum=" + taskNum + ", url='" + UrlUtils.stripQuery(url) + '\'' + ", md5='" + md5 + '\'' + ", downPath='" + downPath + '\'' + ", unZipPath='" + unZipPath + '\'' + ", priority=" + priority + ", downErrorRetryTimes=" + downErrorRetryTimes + ", unZipErrorRetryTimes=" + unZipErrorRetryTimes + ", status=" + status.name + ", fileName=" + fileName + ", currentUrl=" + currentUrl + ", urlIndex=" + urlIndex + '}';
  }
}
