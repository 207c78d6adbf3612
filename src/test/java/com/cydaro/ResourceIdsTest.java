/*
 * Reflects over R's nested classes and checks each int field against the id that the packaged
 * resources resolve for the same name and type.
 */
package com.cydaro;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

/** Each packaged resource carries the id that the first commit's R.java gives it. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void packagedResourcesKeepTheirRJavaIds() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int packaged = 0;
		for (Class<?> type : R.class.getClasses()) {
			// styleable fields hold attribute indexes, not resource ids.
			if (type == R.styleable.class) continue;
			for (Field f : type.getFields()) {
				if (f.getType() != int.class) continue;
				int id = res.getIdentifier(f.getName(), type.getSimpleName(), "com.cydaro");
				// 0 means no such resource is packaged, so the field is skipped rather than
				// failed.
				if (id == 0) continue;
				packaged++;
				assertEquals(type.getSimpleName() + "/" + f.getName(), f.getInt(null), id);
			}
		}
		// Keeps the test from passing when nothing was compared.
		assertTrue(packaged > 0);
	}
}
