/*
 * Parses a JSON array of point arrays with Lottie's reader. The first two numbers of each inner
 * array are taken as x and y, and both are multiplied by scale.
 */
package shape;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an array of [x, y] points, each scaled.
 */
public final class PointListParser {

  public static List<PointF> parse(JsonReader reader, float scale) throws IOException {
    List<PointF> points = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext()) {
      reader.beginArray();
      float x = (float) reader.nextDouble();
      float y = (float) reader.nextDouble();
      // Values after y are skipped, so the reader always ends at the inner array's close. For
      // example, [[10, 20, 5]] with scale 2 gives one point (20, 40).
      while (reader.hasNext()) {
        reader.skipValue();
      }
      reader.endArray();
      points.add(new PointF(x * scale, y * scale));
    }
    reader.endArray();
    return points;
  }
}
