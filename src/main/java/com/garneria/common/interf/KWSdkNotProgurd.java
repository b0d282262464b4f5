package com.garneria.common.interf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the types and members whose names must survive shrinking.
 */
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface KWSdkNotProgurd {
}
