// Stand-in for the ads SDK: the mediation adapter creator.
package k4;

public class u10 {
}
