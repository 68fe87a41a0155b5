/*
 * Base type whose getEntityName returns the runtime class's fully qualified name.
 */
package com.taldario.framework.entity;

public class Entity {

	public String getEntityName() {
		return getClass().getName();
	}
}
