// Stand-in for the renamed bus library's handler annotation, written for this project: it marks a
// method that receives the bus posts of its parameter's type.
package g.k.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface h_2 {
}
