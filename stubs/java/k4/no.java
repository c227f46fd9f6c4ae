// Stand-in for the ads SDK: the ad client.
package k4;

public class no {
}
