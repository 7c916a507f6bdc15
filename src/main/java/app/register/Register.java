/*
 * Runtime-visible marker annotation for types, carrying an isRegister flag that defaults to true.
 */
package app.register;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Register {

    boolean isRegister() default true;

}
