// Stand-in for the ads SDK: base class of the initialisation status.
package k3;

public class a_2 {
}
