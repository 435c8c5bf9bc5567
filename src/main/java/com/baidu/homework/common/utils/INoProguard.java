package com.baidu.homework.common.utils;

/** Marks classes whose members are read by reflection (JSON models); it has no members. */
public interface INoProguard {
}
