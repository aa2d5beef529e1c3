/*
 * Declares an annotation kept at runtime for reflection, placeable on types and on other
 * annotations, with optional localName and namespace.
 */
package app.core.format.module.format.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface ParserState {
    String localName() default "";
    String namespace() default "";
}
