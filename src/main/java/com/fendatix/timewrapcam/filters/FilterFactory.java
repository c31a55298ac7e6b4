/*
 * Builds filters by reflection from a FilterItem's class name, keeps the last one built, and
 * applies it to bitmaps.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.lang.reflect.Constructor;

public class FilterFactory {

    IImageFilter currentFilter;

    public IImageFilter createFilter(Context context, FilterItem filterItem) {
        try {
            // The name must be a fully qualified class name whose class has a public constructor
            // taking only a Context.
            Class<?> cls = Class.forName(filterItem.getName());

            Constructor c = cls.getConstructor(new Class[]{Context.class});
            currentFilter = (IImageFilter) c.newInstance(new Object[]{context});
            currentFilter.setIsFullImageFilter(filterItem.isFullImageFilter());
            return currentFilter;
        } catch (Exception e) {
            Log.d("myApp", "FilterManager: " + e.getClass());
            currentFilter = new NoFilter(context);
            return currentFilter;
        }
    }

    public Bitmap applyFilter(Bitmap bitmap) {
        // Null until createFilter has run once.
        if (currentFilter == null) {
            return null;
        }
        return currentFilter.process(bitmap);
    }


}
