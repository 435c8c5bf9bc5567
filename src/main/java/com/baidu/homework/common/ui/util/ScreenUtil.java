package com.baidu.homework.common.ui.util;

/** Screen size and dp conversion, as {@link DensityUtils}. */
public class ScreenUtil extends DensityUtils {
}
