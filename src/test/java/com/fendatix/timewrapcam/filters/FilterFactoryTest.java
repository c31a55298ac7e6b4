/*
 * Checks FilterFactory.createFilter, which picks the class named in the FilterItem and takes its
 * full-image flag from the fourth argument, falling back to NoFilter for an unknown name; it also
 * checks applyFilter with null before and after a build.
 */
package com.fendatix.timewrapcam.filters;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FilterFactory builds a filter by class name, else NoFilter; applyFilter needs a built one. */
@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {

    Context c = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so every test starts with a factory that has built
     * nothing.
     */
    FilterFactory f = new FilterFactory();

    @Test
    public void buildsTheNamedFilterWithItsFullImageFlag() {
        IImageFilter g = f.createFilter(c, new FilterItem(GrayscaleFilter.class.getName(), "", "", true, false));
        assertEquals(GrayscaleFilter.class, g.getClass());
        assertTrue(g.isFullImageFilter());
    }

    @Test
    public void fallsBackToNoFilterAndAppliesNothingBeforeABuild() {
        assertNull(f.applyFilter(null));
        assertEquals(NoFilter.class, f.createFilter(c, new FilterItem("no.Such", "", "", true, false)).getClass());
        assertNull(f.applyFilter(null)); // NoFilter hands back what it is given
    }

    @Test
    public void aFilterIsDestroyedBeforeItProcessedAndAgain() {
        IImageFilter g = f.createFilter(c, new FilterItem(GrayscaleFilter.class.getName(), "", "", false, false));
        // Passes if neither call throws, on a filter that never processed an image.
        g.destory();
        g.destory();
    }
}
