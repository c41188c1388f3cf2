/*
 * Annotation kept at run time on a bean class; it gives the table name and optional SQL, and
 * execAfterTableCreated defaults to an empty string.
 */
package com.tz.decoration.common.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a bean to a table; execAfterTableCreated is run once, right after the table is created.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();

    String execAfterTableCreated() default "";
}
