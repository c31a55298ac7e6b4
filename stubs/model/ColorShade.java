// Stand-in for the material colour picker library's colour shade enum.
package model;

public enum ColorShade {
    _500
}
