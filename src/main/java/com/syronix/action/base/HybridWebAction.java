package com.syronix.action.base;

import com.baidu.homework.activity.web.actions.WebAction;

/**
 * Base of the hybrid SDK's own core actions, which HybridCoreActionManager names.
 */
public abstract class HybridWebAction extends WebAction {
}
