/*
 * Exposes a nullable Android Pair's Int second element as a zero-argument function.
 */
package app.util.pair.extract

import android.util.Pair

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PairStringIntSecond(private val pair: Pair<String, Int>?) : Lambda<Int?>(0),
  Function0<Int?> {
  /**
   * Returns null when the pair is null, so the result type stays Int?.
   */
  override fun invoke(): Int? = pair?.second
}
