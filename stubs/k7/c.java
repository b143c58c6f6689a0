package k7;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Gson's @SerializedName under the obfuscated name k7.c: the JSON name of a field
 * (and alternate names read too). Gson honours only its own annotation, so the app's Gson must be
 * told to read this one (a FieldNamingStrategy / alternateNames reading c.value and c.alternate).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c {
    String value();

    String[] alternate() default {};
}
