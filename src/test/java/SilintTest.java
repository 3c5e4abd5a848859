import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SilintTest {

  @Test
  public void interpolatesFromTable() {
    // The end wavelengths are read from silint itself, so the end checks hold whatever range the
    // table spans.
    double[] x = {0.045, 1.0, silint.xwav[0], silint.xwav[silint.n - 1], 10.0};
    double[] n = new double[5], k = new double[5];
    silint.interpolate(5, x, n, k);
    // between 0.04 and 0.05: half way from 0.825 to 0.776
    assertEquals(0.8005, n[0], 1e-6);
    assertEquals(0.3405, k[0], 1e-6);
    // a table point, then both ends
    assertEquals(1.71000004, n[1], 0); assertEquals(0.0303000007, k[1], 0);
    assertEquals(0.912, n[2], 0); assertEquals(0.0702000037, k[2], 0);
    assertEquals(3.44000006, n[3], 0); assertEquals(0.024599999, k[3], 0);
    // a table point past the long run of 1.71: n and k stay paired with their wavelength
    assertEquals(1.38999999, n[4], 0); assertEquals(0.921999991, k[4], 0);
  }
}
