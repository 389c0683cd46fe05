/*
 * Field annotation with one string value, kept at runtime so reflection can read it.
 */
package unnamed

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldAlias (val value: String)
