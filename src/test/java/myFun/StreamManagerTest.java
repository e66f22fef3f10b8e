/*
 * Tests StreamManager's typed key-value store: every type byte written and read back through
 * packToByteArray, the same values loaded from a resource file, an unknown type byte refusing to
 * pack, and text resources decoded in a named charset.
 */
package myFun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

import java.util.Date;

public class StreamManagerTest {

    /**
     * One value for each of the sixteen type bytes, the same ones stored in /values.bin.
     */
    private static final Object[][] VALUES = {
        { "int", 1, 42 },
        { "string", 2, "勇者 hero" },
        { "array", 3, new int[] { 1, -2, 3 } },
        { "darray", 4, new int[][] { { 1, 2 }, { 3 } } },
        { "bytes", 5, new byte[] { 0, 1, -1 } },
        { "date", 6, new Date(1234567890000L) },
        { "boolean", 7, true },
        { "image", 8, new byte[] { (byte) 0x89, 'P', 'N', 'G' } },
        { "short", 9, (short) -7 },
        { "long", 10, 1L << 40 },
        { "booleans", 11, new boolean[] { true, false } },
        { "tarray", 13, new int[][][] { { { 1 }, { 2, 3 } }, { } } },
        { "shorts", 14, new short[] { 5, -5 } },
        { "dshorts", 15, new short[][] { { 1 }, { 2, 3 } } },
        { "tshorts", 16, new short[][][] { { { 4, 5 } }, { { 6 } } } },
        { "byte", 17, (byte) 9 },
    };

    private StreamManager io;

    @Before
    public void setUp() {
        io = StreamManager.getIO();
        // ReSet before each test keeps values put by one test from reaching the next.
        io.ReSet();
    }

    private void assertAllLoaded() {
        for (Object[] entry : VALUES) {
            // Wrapping both sides in Object[] lets assertArrayEquals compare nested arrays by
            // content and scalars with equals.
            assertArrayEquals((String) entry[0], new Object[] { entry[2] }, new Object[] { io.getData((String) entry[0]) });
        }
    }

    @Test
    public void everyTypeRoundTripsThroughBytes() {
        for (Object[] entry : VALUES) {
            io.putData((String) entry[0], entry[2], ((Integer) entry[1]).byteValue());
        }
        byte[] bytes = io.packToByteArray();
        assertNotNull(bytes);
        // Clearing first means every value checked afterwards came from the bytes.
        io.ReSet();
        io.loadData(bytes);
        assertAllLoaded();
    }

    @Test
    public void everyTypeLoadsFromAResource() {
        // The inner call reads the resource into bytes, the outer call loads entries from them.
        io.loadData(io.loadData("/values.bin"));
        assertAllLoaded();
    }

    @Test
    public void unknownTypeByteGivesNoBytes() {
        io.putData("int", 42, StreamManager.DATA_TYPE_INTEGER);
        // 12 is the one number missing from the table, and one entry of an unknown type makes
        // packToByteArray return null.
        io.putData("odd", 42, (byte) 12);
        assertNull(io.packToByteArray());
    }

    @Test
    public void wordsStringDecodesAResourceInTheGivenEncoding() {
        assertEquals("勇者\n", io.getWordsString("/words-gbk.txt", "GBK"));
        // A missing resource gives null.
        assertNull(io.getWordsString("/missing.txt", "UTF-8"));
    }
}
