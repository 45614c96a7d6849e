/* Stand-in for the Parse Android SDK (1.9 line) and its cloud: the served versions lack members this app calls, and the cloud cannot be reached here. */
package com.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParseClassName {
    String value();
}
