/*
 * Reflects over every nested class of R and checks each of its fields: the top byte must be 0x7f,
 * no value may repeat across classes, all fields of one class must share one type byte, and no two
 * classes may share a type byte, with eight classes found in total.
 */
package com.brivenix.app;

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
    public void idsLieInAppPackageWithOneTypeBytePerTypeAndNoRepeats() throws Exception {
        Map<Integer, String> typeOfByte = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> typeBytes = new HashSet<>();
            for (Field f : type.getDeclaredFields()) {
                int id = f.getInt(null);
                String name = type.getSimpleName() + "/" + f.getName();
                assertEquals(name, 0x7f, id >>> 24);
                assertTrue(name + " repeats an id", seen.add(id));
                // Masking after the shift keeps bits 16 to 23, so 0x7f020001 yields 0x02.
                typeBytes.add((id >> 16) & 0xff);
            }
            assertEquals(type.getSimpleName(), 1, typeBytes.size());
            String other = typeOfByte.put(typeBytes.iterator().next(), type.getSimpleName());
            assertEquals("type byte shared with " + other, null, other);
        }
        assertEquals(8, typeOfByte.size());
    }
}
