/*
 * Stand-in for Matisse's ImageEngine (the picker library is not served): what a picker draws its
 * thumbnails with.
 */
package com.zhihu.matisse.engine;

/**
 * Has no methods here, unlike Matisse's, which loads thumbnails and images.
 */
public interface ImageEngine {
}
