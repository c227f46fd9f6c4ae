// Stand-in for the ads SDK: base of the initialisation-complete listener.
package k3;

public interface b_2 {

    void a(a_2 status);
}
