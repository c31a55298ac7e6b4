/*
 * Mutable description of one filter entry: a name that FilterFactory loads as a class, icon and
 * title strings, a full-image flag copied onto the created filter, and a directional flag. Every
 * field can be changed after construction through its setter.
 */
package com.fendatix.timewrapcam.filters;

public class FilterItem  {
    /**
     * FilterFactory passes this to Class.forName.
     */
    String name;
    String icon;
    String title;
    boolean fullImageFilter;
    boolean directional;

    public FilterItem(String _name, String _icon, String _title, boolean _fullImageFilter, boolean _directional) {
        name = _name;
        icon = _icon;
        title = _title;
        fullImageFilter = _fullImageFilter;
        directional = _directional;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDirectional() {
        return directional;
    }

    public boolean isFullImageFilter() {
        return fullImageFilter;
    }

    public void setDirectional(boolean directional) {
        this.directional = directional;
    }

    public void setFullImageFilter(boolean fullImageFilter) {
        this.fullImageFilter = fullImageFilter;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
