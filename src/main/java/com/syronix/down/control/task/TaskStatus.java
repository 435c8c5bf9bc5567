package com.syronix.down.control.task;

import com.meituan.robust.ChangeQuickRedirect;

public enum TaskStatus {
  /**
   * normal 正常状态，等待下载 downing 正在下载中 complete 下载完成,并解压完成. expired 下载过期 fail 下载失败
   */
  NORMAL("normal", 1), DOWNING("downing", 2), COMPLETE("complete", 3)
  ,
  /**
   * 下载失败
   */
  DOWN_FAIL("down_fail", 4),
  /**
   * 解压失败
   */
  UNZIP_FAIL("unzip_fail", 5),
  /**
   * 过期
   */
  EXPIRED("expired", 6);

  public static ChangeQuickRedirect changeQuickRedirect;

  public String name;

  public int status;

  /**
   * The codes run 1 to 6 in declaration order. The name string is what toString of a task prints.
   */
  TaskStatus(String name, int status) {
    this.name = name;
    this.status = status;
  }
}
