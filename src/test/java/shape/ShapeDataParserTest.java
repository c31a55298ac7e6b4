/*
 * Runs shape JSON through ShapeDataParser.INSTANCE with 2 as the second argument and checks the
 * resulting closed flag, initial point and curves. The expected points double every coordinate.
 * Each curve runs from one vertex to the next, with control point 1 at the vertex plus its
 * out-tangent and control point 2 at the next vertex plus that vertex's in-tangent. A closed shape
 * adds one more curve back to the first vertex.
 */
package shape;

import static org.junit.Assert.*;

import android.graphics.PointF;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;
import java.util.List;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeDataParserTest {
    /**
     * The third number in [10,0,7] is expected to be ignored, and the trailing brace closes the
     * object that each caller opens.
     */
    static final String LISTS = "\"v\":[[0,0],[10,0,7],[10,5]],\"i\":[[1,1],[2,2],[3,3]],\"o\":[[4,4],[5,5],[6,6]]}";

    static ShapeData parse(JsonReader r) throws IOException {
        return ShapeDataParser.INSTANCE.parse(r, 2);
    }

    static JsonReader reader(String json) {
        return JsonReader.of(new Buffer().writeUtf8(json));
    }

    /**
     * xy holds three x,y pairs, in the order control point 1, control point 2, vertex.
     */
    static void assertCurve(CubicCurveData c, float... xy) {
        PointF[] p = {c.getControlPoint1(), c.getControlPoint2(), c.getVertex()};
        for (int k = 0; k < 3; k++)
            assertEquals(new PointF(xy[2 * k], xy[2 * k + 1]), p[k]);
    }

    @Test
    public void openShapeHasCurveBetweenNeighbours() throws IOException {
        ShapeData s = parse(reader("{\"nm\":\"x\",\"c\":false," + LISTS));
        assertFalse(s.isClosed());
        assertEquals(new PointF(0, 0), s.getInitialPoint());
        List<CubicCurveData> c = s.getCurves();
        assertEquals(2, c.size());
        // For curve 0, (0,0) plus out (4,4), doubled, is (8,8); (10,0) plus in (2,2), doubled, is
        // (24,4); vertex (10,0), doubled, is (20,0).
        assertCurve(c.get(0), 8, 8, 24, 4, 20, 0);
        assertCurve(c.get(1), 30, 10, 26, 16, 20, 10);
    }

    @Test
    public void closedShapeAddsCurveBackToFirstVertex() throws IOException {
        ShapeData s = parse(reader("{\"c\":true," + LISTS));
        assertTrue(s.isClosed());
        assertEquals(3, s.getCurves().size());
        // The closing curve: (10,5) plus out (6,6), doubled, is (32,22); (0,0) plus in (1,1),
        // doubled, is (2,2); it ends back at (0,0).
        assertCurve(s.getCurves().get(2), 32, 22, 2, 2, 0, 0);
    }

    @Test
    public void wrapperArrayIsReadToItsEnd() throws IOException {
        JsonReader r = reader("[{\"c\":true," + LISTS + "]");
        assertEquals(3, parse(r).getCurves().size());
        // The parser must also consume the wrapper's closing bracket.
        assertEquals(JsonReader.Token.END_DOCUMENT, r.peek());
    }

    @Test
    public void noVerticesGivesEmptyOpenShape() throws IOException {
        ShapeData s = parse(reader("{\"c\":true,\"v\":[],\"i\":[],\"o\":[]}"));
        // With no vertices, the closed flag given in the input is not kept.
        assertFalse(s.isClosed());
        assertTrue(s.getCurves().isEmpty());
        assertEquals(new PointF(), s.getInitialPoint());
    }

    @Test
    public void missingListFails() throws IOException {
        try {
            // The out-tangent list "o" is absent here.
            parse(reader("{\"c\":true,\"v\":[[0,0]],\"i\":[[0,0]]}"));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Shape data was missing information.", e.getMessage());
        }
    }
}
