package com.dradenor.yike.apm.datamodel.store;

import java.io.Serializable;

/**
 * APM业务模型基类
 */
public class ZYBLiveAPMStoreModel implements Serializable {

}
