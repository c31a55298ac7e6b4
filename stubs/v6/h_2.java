// Stand-in for a Play services task listener entry (not served).
package v6;

public class h_2 {
}
