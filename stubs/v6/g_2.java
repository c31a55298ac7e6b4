// Stand-in for a Play services task (not served).
package v6;

public class g_2 {
}
