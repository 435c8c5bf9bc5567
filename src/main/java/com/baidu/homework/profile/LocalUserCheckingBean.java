package com.baidu.homework.profile;

import java.io.Serializable;

/**
 * What the device remembers of a nickname or avatar under review, kept as a user preference; the
 * preference's default is an empty one.
 */
public class LocalUserCheckingBean implements Serializable {
}
