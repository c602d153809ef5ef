/*
 * Checks that sizedConcat joins its string and int parts, and that appendPair adds both strings to
 * the given builder and returns its whole contents, so calls accumulate.
 */
package app.adloader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringBuildersTest {
    @Test
    public void concatenatesAndAccumulates() {
        assertEquals("level12", StringBuilders.sizedConcat(2, "level", 12));
        StringBuilder sb = new StringBuilder("x");
        assertEquals("xab", StringBuilders.appendPair(sb, "a", "b"));
        assertEquals("xabcd", StringBuilders.appendPair(sb, "c", "d"));
    }
}
