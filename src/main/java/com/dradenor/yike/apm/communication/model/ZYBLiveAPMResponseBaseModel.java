package com.dradenor.yike.apm.communication.model;

import java.io.Serializable;

/**
 * Desc: 解析model
 */
public class ZYBLiveAPMResponseBaseModel implements Serializable {
}
