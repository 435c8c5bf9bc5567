/*
 * Checks whether the device can run arm64-v8a code by searching the ABI list the platform exposes
 * for its version, with getSupportedAbis supplying the list on builds older than Lollipop.
 */
package com.baidu.homework.base

import android.os.Build

class CpuAbi {

    companion object {
        fun isNullOrEmpty(sequence: CharSequence?) = sequence == null || sequence.isEmpty()

        private fun getSupportedAbis() = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.isNotEmpty() -> Build.SUPPORTED_ABIS
            !isNullOrEmpty(Build.CPU_ABI2) -> arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
            else -> arrayOf(Build.CPU_ABI)
        }

        fun isArm64Supported(): Boolean {
            // ABI lists are in preference order, not sorted, so search linearly
            return when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                true -> Build.SUPPORTED_64_BIT_ABIS.indexOf("arm64-v8a")
                // Only older builds reach this branch, so getSupportedAbis always falls through to
                // the CPU_ABI fields here.
                false -> getSupportedAbis().indexOf("arm64-v8a")
            } != -1
        }
    }
}
