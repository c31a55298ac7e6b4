// Stand-in for a Play services task completion listener (not served).
package v6;

public interface c_2 {
    void c(g_2 task);
}
