// Stand-in for the material colour picker library's colour utilities and colour cache.
package util;

import java.util.List;
import java.util.Map;

public class MaterialColors {
    // Colour code (e.g. "500") -> hex strings, filled by the caller.
    public static Map<String, List<String>> mColorMap;

    // "#RRGGBB" in upper case; alpha is dropped.
    public static String toHex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
