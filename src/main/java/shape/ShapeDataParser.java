/*
 * Reads one shape object into ShapeData, taking its closed flag and its vertex, in-tangent and
 * out-tangent lists, each parsed with the given scale. It then joins consecutive vertices into
 * cubic curves whose control points are the tangents offset from their vertices.
 */
package shape;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;

public final class ShapeDataParser implements ValueParser<ShapeData> {

  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  public static final JsonReader.Options PATH_KEYS = JsonReader.Options.of("c", "v", "i", "o");

  @Override public final ShapeData parse(JsonReader reader, float scale) throws IOException {
    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      // Skip an optional wrapper before the shape object.
      reader.beginArray();
    }

    reader.beginObject();

    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;

    boolean closed = false;
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their values, so reading continues past them.
      switch (reader.selectName(PATH_KEYS)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsArray = PointListParser.parse(reader, scale);
          break;
        case 2:
          inTangents = PointListParser.parse(reader, scale);
          break;
        case 3:
          outTangents = PointListParser.parse(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();

    // Only the end of an array is consumed here, matching the optional wrapper opened above.
    if (reader.peek() == JsonReader.Token.END_ARRAY) {
      // Close the optional wrapper.
      reader.endArray();
    }

    // All three lists are required, so a missing key fails the parse instead of giving a partial
    // shape.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    // With no vertices the result is an open shape at the origin with no curves.
    if (pointsArray.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
    }

    int length = pointsArray.size();
    PointF vertex = pointsArray.get(0);
    List<CubicCurveData> pointData = new ArrayList<>(length);
    // Curve i runs from vertex i-1 to vertex i. For example, vertices (0,0) and (10,0), with
    // out-tangent (2,0) at the first and in-tangent (-3,0) at the second, give controls (2,0) and
    // (7,0) ending at (10,0).
    for (int i = 1; i < length; i++) {
      PointF vertex2 = pointsArray.get(i);
      PointF previousVertex = pointsArray.get(i - 1);

      PointF cp1 = MiscUtils.addPoints(previousVertex, outTangents.get(i - 1));
      PointF cp2 = MiscUtils.addPoints(vertex2, inTangents.get(i));

      CubicCurveData curveData = new CubicCurveData(cp1, cp2, vertex2);
      pointData.add(curveData);
    }

    // A closed shape gets one more curve from the last vertex back to the first, so n vertices
    // yield n curves instead of n-1.
    if (closed) {
      PointF vertex2 = pointsArray.get(0);
      PointF previousVertex = pointsArray.get(length - 1);

      PointF cp1 = MiscUtils.addPoints(previousVertex, outTangents.get(length - 1));
      PointF cp2 = MiscUtils.addPoints(vertex2, inTangents.get(0));

      CubicCurveData curveData = new CubicCurveData(cp1, cp2, vertex2);
      pointData.add(curveData);
    }

    return new ShapeData(vertex, closed, pointData);
  }
}
