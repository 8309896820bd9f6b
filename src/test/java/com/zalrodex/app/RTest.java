/*
 * Reads every field of each nested class of R by reflection and checks its int value: the top byte
 * must be 0x7f, all fields of one class share the byte at bits 16 to 23, no two classes share that
 * byte, and no value repeats.
 */
package com.zalrodex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInThePackageOneTypeByteAClassAndNeverRepeat() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // Passing null as the object works only for static fields.
                int id = field.getInt(null);
                // For example, 0x7f030005 gives the type byte 0x03.
                int idType = (id >> 16) & 0xff;
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // The first field of each class fixes that class's type byte.
                if (typeByte == null) {
                    typeByte = idType;
                    String other = typeOwners.put(typeByte, type.getSimpleName());
                    assertEquals(name + " shares a type byte with " + other, null, other);
                }
                assertEquals(name, (int) typeByte, idType);
                assertTrue(name + " repeats", ids.add(id));
            }
        }
        // Classes without fields never enter the map, so only classes with fields count toward the
        // seven.
        assertEquals(7, typeOwners.size());
    }
}
