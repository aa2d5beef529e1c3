/*
 * Exposes a nullable Android Pair's second String element as a zero-argument function.
 */
package app.util.pair.extract

import android.util.Pair

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PairStringStringSecond(private val pair: Pair<String, String>?) : Lambda<String?>(0),
  Function0<String?> {
  /**
   * Reads the pair at each call and returns null for a null pair.
   */
  override fun invoke(): String? = pair?.second
}
