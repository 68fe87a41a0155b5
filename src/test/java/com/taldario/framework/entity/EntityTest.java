/*
 * Checks that getEntityName on an Entity subclass returns the subclass's binary name, with "$"
 * marking nesting.
 */
package com.taldario.framework.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class EntityTest {

	static class User extends Entity {
	}

	@Test
	public void subclassReportsItsOwnName() {
		assertEquals("com.taldario.framework.entity.EntityTest$User", new User().getEntityName());
	}
}
