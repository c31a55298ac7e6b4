// Stand-in for the material colour picker library's swatch shape enum.
package model;

public enum ColorShape {
    CIRCLE
}
