/*
 * Declares a runtime annotation for types and methods whose single value holds an array of
 * MappedMinecraftName entries.
 */
package com.dorlato.dropskin.libs.com.cryptomorin.xseries.reflection.proxy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MappedMinecraftNames {
    MappedMinecraftName[] value();
}
