// Stand-in for the ads SDK: base class of a full-screen ad callback
// (a() dismissed, b() failed to show, c() shown).
package e3;

public abstract class j_2 {

    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
