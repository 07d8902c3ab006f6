/*
 * Returns one of six color resource ids, chosen uniformly at random.
 */
package com.alteto.module.mall.utils

import androidx.annotation.ColorRes
import com.alteto.module.mall.R
import kotlin.random.Random

class RandomColor {
    companion object {
        private val colorResArray: Array<Int> = arrayOf(
            R.color.color_77B2CF,
            R.color.color_7EA3B0,
            R.color.color_A99DCA,
            R.color.color_7F9DC1,
            R.color.color_98CAAE,
            R.color.color_E2D0EB
        )
        @ColorRes
        fun randomColorRes(): Int {
            // nextInt excludes its upper bound, so index always falls between 0 and size minus 1.
            // The same color can come back on consecutive calls.
            val index = Random.nextInt(0, colorResArray.size)
            return colorResArray[index]
        }
    }
}
