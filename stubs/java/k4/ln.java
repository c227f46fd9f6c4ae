// Stand-in for the ads SDK: wraps an ad listener for the loader.
package k4;

public class ln {

    public final e3.b_2 listener;

    public ln(e3.b_2 listener) {
        this.listener = listener;
    }
}
