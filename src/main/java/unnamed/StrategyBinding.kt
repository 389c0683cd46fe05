/*
 * Tags a class with a MasonStrategy and keeps the tag at runtime for reflection.
 */
package unnamed

import com.ebay.kr.mage.mason.MasonStrategy
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class StrategyBinding(val strategy: MasonStrategy)
