/*
 * Checks the app's ReedSolomonEncoder against zxing's encoder over QR_CODE_FIELD_256. For each
 * case, both encode copies of the same array and must produce identical arrays. A second test
 * checks the exact IllegalArgumentException messages for zero check symbols and for check symbols
 * that fill the whole array.
 */
package app.codec;

import static org.junit.Assert.*;

import com.google.zxing.common.reedsolomon.GenericGF;
import h8.a_2;
import java.util.Arrays;
import org.junit.Test;

public class ReedSolomonEncoderTest {
    /**
     * One encoder serves every case in order, so later cases run on an instance earlier cases have
     * already used.
     */
    final ReedSolomonEncoder encoder = new ReedSolomonEncoder(new a_2(0x011D, 256, 0));

    @Test
    public void checkSymbolsMatchZxing() {
        com.google.zxing.common.reedsolomon.ReedSolomonEncoder zxing =
                new com.google.zxing.common.reedsolomon.ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256);
        int[] text = new int[30];
        // Only the first 20 slots get data and the last 10 stay 0. For example, i = 1 gives 48,
        // and i = 10 gives 381 & 0xFF = 125.
        for (int i = 0; i < 20; i++)
            text[i] = (i * 37 + 11) & 0xFF;
        // 10 check symbols, then 3 from the cached generators, then all-zero data over stale slots
        int[][] cases = {text, Arrays.copyOf(text, 13), {0, 0, 0, 9, 9, 9, 9}};
        // The number of trailing check slots per case: 20 data slots plus 10, then 10 plus 3, then
        // 3 plus 4.
        int[] ec = {10, 3, 4};
        for (int k = 0; k < 3; k++) {
            int[] expected = cases[k].clone(), actual = cases[k].clone();
            zxing.encode(expected, ec[k]);
            encoder.encode(actual, ec[k]);
            assertArrayEquals(expected, actual);
        }
    }

    @Test
    public void rejectsNoCheckOrNoDataSlots() {
        assertMessage("No error correction bytes", new int[4], 0);
        // With 4 slots and 4 check symbols, no slot is left for data.
        assertMessage("No data bytes provided", new int[4], 4);
    }

    void assertMessage(String message, int[] toEncode, int ecBytes) {
        try {
            encoder.encode(toEncode, ecBytes);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
