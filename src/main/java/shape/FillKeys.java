package shape;

import u2.JsonReader;

/** Keys for Fill objects. */
public final class FillKeys {

  /**
   * Parsers that switch on a key's position in this list depend on this order.
   */
  public static final JsonReader.Options FILL_KEYS = JsonReader.Options.a("nm", "c", "o",
    "fillEnabled", "r", "hd");
}
