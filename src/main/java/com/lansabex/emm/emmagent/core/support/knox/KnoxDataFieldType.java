/*
 * Field-level annotation giving a Knox data field its priority, its length and a short id, kept at
 * run time.
 */
package com.lansabex.emm.emmagent.core.support.knox;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read at run time by KnoxDataUtils.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KnoxDataFieldType {
	int priority();

	int length();

	String shortenId();
}
