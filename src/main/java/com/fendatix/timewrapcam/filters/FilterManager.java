/*
 * Builds the fixed list of filters the app offers. Each FilterItem names a filter class by its
 * fully qualified name and adds an icon name, a title, a full-image flag and a directional flag.
 * CameraFragment.createFilter searches this list, comparing getName results, for the entry that
 * matches the stored filter name and copies its directional flag. The first argument of each entry
 * is therefore the key that links stored settings to an offered filter.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * The filters the app offers: class, icon name, title, full-image flag, directional flag.
 */
public class FilterManager {

    /**
     * The context argument is not used, and a new list is built on every call. Arrays.asList
     * returns a fixed-size list, so callers cannot add or remove entries.
     */
    public List<FilterItem> load(Context context) {
        // Entries are returned in this order. Only the Twins entry (ReflectionFilter) is marked
        // directional, so it is the only filter whose mMode CameraFragment sets to the scan
        // direction.
        return Arrays.asList(
                new FilterItem(NoFilter.class.getName(), "none", "None", false, false),
                new FilterItem(HslModifyFilter.class.getName(), "zombie", "Zombie", false, false),
                new FilterItem(GrayscaleFilter.class.getName(), "blacknwhite", "Black & White", false, false),
                new FilterItem(FeatherFilter.class.getName(), "blur", "Blur", true, false),
                new FilterItem(PosterizeFilter.class.getName(), "threshold", "Threshold", false, false),
                new FilterItem(NightVisionFilter.class.getName(), "nightvision", "Night Vision", true, false),
                new FilterItem(OldFilter.class.getName(), "vintage", "Vintage", false, false),
                new FilterItem(GammaFilter.class.getName(), "bar", "Bar", false, false),
                new FilterItem(MosaicFilter.class.getName(), "weaved", "Weaved", true, false),
                new FilterItem(RaiseFrameFilter.class.getName(), "reel", "Reel", true, false),
                new FilterItem(LightFilter.class.getName(), "spotlight", "Spotlight", true, false),
                new FilterItem(InvertFilter.class.getName(), "avatar", "Avatar", false, false),
                new FilterItem(NoiseFilter.class.getName(), "noise", "Noise", false, false),
                new FilterItem(OilPaintFilter.class.getName(), "oil", "Oil Paint", true, false),
                new FilterItem(EdgeFilter.class.getName(), "edge", "Edge", false, false),
                new FilterItem(PixelateFilter.class.getName(), "censored", "Censored", true, false),
                new FilterItem(RadialDistortionFilter.class.getName(), "bignose", "Big Nose", true, false),
                new FilterItem(ReflectionFilter.class.getName(), "twins", "Twins", true, true),
                new FilterItem(SaturationModifyFilter.class.getName(), "saturation", "Saturation", false, false),
                new FilterItem(ParamEdgeDetectFilter.class.getName(), "net", "Net", false, false),
                new FilterItem(IllusionFilter.class.getName(), "ghost", "Ghost", true, false));
    }
}
