/*
 * Checks that NewsType's generate and back methods turn a type code into another and back again
 * for one offset.
 */
package com.ixnevex.model.news;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NewsTypeTest {

    @Test
    public void generatedTypeGoesBackWithTheSameOffset() {
        // With 2, type 5 becomes 25 and type 15 becomes 215.
        assertEquals(25, NewsType.GenerateFuckType(2, 5));
        assertEquals(5, NewsType.BackFuckType(2, 25));
        assertEquals(215, NewsType.GenerateFuckType(2, 15));
        assertEquals(15, NewsType.BackFuckType(2, 215));
    }
}
