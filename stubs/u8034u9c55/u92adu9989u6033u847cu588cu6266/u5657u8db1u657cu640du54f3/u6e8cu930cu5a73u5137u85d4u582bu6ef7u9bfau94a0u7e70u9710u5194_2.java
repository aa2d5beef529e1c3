// Stands for RxHttp's @Domain annotation under its obfuscated name.
package u8034u9c55.u92adu9989u6033u847cu588cu6266.u5657u8db1u657cu640du54f3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2 {
    String name() default "";
}
