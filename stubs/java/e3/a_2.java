// Stand-in for the ads SDK: base class of an ad error.
package e3;

public class a_2 {
}
