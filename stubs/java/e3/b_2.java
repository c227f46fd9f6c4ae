// Stand-in for the ads SDK: base class of an ad listener; e() means the ad loaded.
package e3;

public abstract class b_2 {

    public void e() {
    }
}
