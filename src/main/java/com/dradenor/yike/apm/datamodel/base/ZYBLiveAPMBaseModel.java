package com.dradenor.yike.apm.datamodel.base;

import java.io.Serializable;

/**
 * Desc: 数据库Model
 */
public class ZYBLiveAPMBaseModel implements Serializable {
}
