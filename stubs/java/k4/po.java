// Stand-in for the ads SDK: the holder of shared SDK objects; b is the ad client.
package k4;

public class po {

    public static final po f = new po();

    public final no b = new no();
}
