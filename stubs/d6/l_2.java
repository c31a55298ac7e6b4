// Stand-in for a Play services listener holder (not served).
package d6;

import java.util.HashSet;
import java.util.Set;

import v6.h_2;

public class l_2 {
    public final Set<h_2> b = new HashSet<>();
}
