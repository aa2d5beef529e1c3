/*
 * Exposes a nullable Android Pair's first String element as a zero-argument function.
 */
package app.util.pair.extract

import android.util.Pair

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PairStringIntFirst(private val pair: Pair<String, Int>?) : Lambda<String?>(0),
  Function0<String?> {
  /**
   * Returns null when the pair is null.
   */
  override fun invoke(): String? = pair?.first
}
