package shape;

import u2.JsonReader;

/**
 * Keys read for a group; keep the order where keys are matched by position.
 */
public final class GroupKeys {

  public static final JsonReader.Options GROUP_KEYS = JsonReader.Options.a("nm", "hd", "it");

}
