/*
 * Checks optical_prop against expected efficiencies for three spheres: a clear one, an absorbing
 * one, and a large one whose real index is below one. The efficiencies helper turns a size
 * parameter into a radius, runs optical_prop, and divides each cross section by the sphere's
 * geometric area.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OpticalPropTest {

  static final double W = 0.55;

  /** Efficiencies Qext, Qsca, Qabs and g for size parameter x = 2 pi a / w. */
  static double[] efficiencies(double n, double k, double x) {
    // Inverts x = 2 pi a / W; for example x = 10 gives a = 10 * 0.55 / 6.2832, about 0.875.
    double a = x * W / (2 * Math.PI);
    optical_prop op = new optical_prop(n, k, a, W);
    double area = Math.PI * a * a * 1e-8;   // cm^2, as csca, cabs and cext
    return new double[] {op.cext / area, op.csca / area, op.cabs / area, op.g};
  }

  @Test
  public void crossSectionsMatchMieTheory() {
    double[] q = efficiencies(1.5, 0.0, 10);
    assertEquals(2.88200, q[0], 1e-4);
    assertEquals(2.88200, q[1], 1e-4);
    // With k = 0 nothing is absorbed, so Qabs is exactly 0 and Qext equals Qsca.
    assertEquals(0.0, q[2], 0.0);
    assertEquals(0.74291, q[3], 1e-4);
  }

  @Test
  public void absorbingSphere() {
    double[] q = efficiencies(1.5, 1.0, 1);
    assertEquals(2.33632, q[0], 1e-4);
    assertEquals(0.663454, q[1], 1e-5);
    assertEquals(1.67287, q[2], 1e-4);
    assertEquals(0.192136, q[3], 1e-5);
  }

  @Test
  public void largeSphereWithIndexBelowOne() {
    double[] q = efficiencies(0.8, 0.0, 300);
    assertEquals(1.995424, q[0], 1e-5);
    assertEquals(1.995424, q[1], 1e-5);
    assertEquals(0.888969, q[3], 1e-5);
  }
}
