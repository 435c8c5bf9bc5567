/*
 * Lists two read-only rows, built once when arguments are read: the network type from NetInfo and
 * whether a proxy is in use. The rows are not refreshed afterwards.
 */
package com.baidu.homework.livecommon.activity.net;

import com.baidu.homework.livecommon.activity.net.logic.NetInfo;

public class NetStateFragment extends AbsDetailFragment {

    @Override
    public void readArguments() {
        super.readArguments();
        adapter.add(new NetListHelper.NetMenuItem("网络类型："+ NetInfo.getNetworkType(), null));
        adapter.add(new NetListHelper.NetMenuItem("连接代理："+(NetInfo.isUsingProxy()?"连接代理":"未连接代理"), null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
