/*
 * Adds a ResponseType type parameter to SimpleListFragment, plus paging state: hasMore starts true
 * and pageIndex starts at 0.
 */
package com.baidu.homework.common.ui.list;

import com.baidu.homework.base.HolderListAdapter;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class SimpleNetListFragment<ResponseType, ItemType, HolderType extends HolderListAdapter.ItemHolder> extends SimpleListFragment<ItemType, HolderType> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean hasMore = true;
    int pageIndex = 0;
}
