/*
 * Lists the JSON key names that a fill object is read by.
 */
package shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** Keys for Fill objects. */
public final class FillKeys {

  public static final JsonReader.Options FILL_KEYS = JsonReader.Options.of("nm", "c", "o",
    "fillEnabled", "r", "hd");
}
