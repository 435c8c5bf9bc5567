/*
 * Stand-in for Matisse's Glide image engine (the picker library is not served).
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
