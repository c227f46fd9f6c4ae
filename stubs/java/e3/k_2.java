// Stand-in for the ads SDK: base class of an error reported when an ad fails to load.
package e3;

public class k_2 extends a_2 {
}
