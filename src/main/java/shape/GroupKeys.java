/*
 * Lists the JSON key names that a shape group is read by.
 */
package shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class GroupKeys {

  public static final JsonReader.Options GROUP_KEYS = JsonReader.Options.of("nm", "hd", "it");

}
