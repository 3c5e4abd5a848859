// Complex numbers for optical_prop's Mie series.
// Every operation returns a new value and leaves its operands unchanged.

public class complex {
  public double r, i;   // real & imaginary part

  complex(double rin, double iin) {
    r=rin;i=iin;
  }

  public complex plus(double d) { return new complex(r+d,i); }
  public complex plus(complex c) { return plus(this,c); }
  public complex minus(double d) { return new complex(r-d,i); }
  public complex minus(complex c) { return minus(this,c); }
  public complex mult(double d) { return mult(this,d); }
  public complex mult(complex c) { return mult(this,c); }
  public complex inverse() { return inverse(this); }
  public complex conjugate() { return new complex(r,-i); }

  public static complex plus(complex a, complex b) {
    return new complex(a.r+b.r,a.i+b.i);
  }
  public static complex minus(complex a, complex b) {
    return new complex(a.r-b.r,a.i-b.i);
  }
  public static complex mult(complex a, double d) {
    return new complex(a.r*d,a.i*d);
  }
  public static complex mult(complex a, complex b) {
    // (1+2i)(3+4i) gives real part 3-8 = -5 and imaginary part 4+6 = 10, so -5+10i.
    return new complex(a.r*b.r-a.i*b.i,a.r*b.i+a.i*b.r);
  }
  // 1/(r+ii) = (r-ii)/(r^2+i^2)
  public static complex inverse(complex a) {
    // den is zero only for 0+0i; both parts then come out NaN, with no exception thrown.
    double den=a.r*a.r+a.i*a.i;
    return new complex(a.r/den,-a.i/den);
  }
}
