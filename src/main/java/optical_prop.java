// Optical coefficients of a single sphere
// (see Bohren & Huffman for algorithm)
//  a           -- particle radius (micrometers)
//  w           -- wavelength in medium
//  n           -- real index of refraction
//  k           -- imaginary index of refraction
//  mx0         -- index refraction relative to medium
//  xsize       -- size parameter
//  mx          -- index refraction relative to medium times xsize

public class optical_prop {
  public double n, k, a, w;
  public double cabs,csca,cext,g;

  optical_prop() {
    n=1;k=0.001;a=0.01;w=0.5;
    this.yamc();
  }

  optical_prop(double nin,double kin,double ain, double win) {
    n=nin;k=kin;a=ain;w=win;
    this.yamc();
  }

  // Cross sections and asymmetry parameter
  public void yamc() {
//     (n,k)       -- real & imaginary index of refraction
//     a           -- particle radius, microns
//     w           -- wavelength in medium
//      csca        -- scattering cross section
//      cabs        -- absorption cross section
//      cext        -- extinction cross section
//     g           -- asymmetry parameter

       complex mx0,mx,yammm0,yammb;
       int jmax = 5000;
       int mmax = 15000;
       int nmax = 1000;
       int j,ntot1;

       // Every array here is used from index 1, so slot 0 is never read or written.
       int ndown[] = new int[100+1];
       complex as[] = new complex[nmax+1];
       complex bs[] = new complex[nmax+1];
       double x[] = new double[nmax+1];
       double y[] = new double[nmax+1];
       complex d[] = new complex[mmax+1];
       double h[] = new double[jmax+1];
       complex hb[] = new complex[nmax+1];
       double pi = Math.PI;

       mx0 = new complex(n,k);

       // Size parameter 2*pi*a/w, with a and w in the same length unit; a=0.01 and w=0.5 give
       // about 0.1257.
       double xsize = 2.0*pi*a/w;
       mx = complex.mult(mx0,xsize);

       // determine ntot1
       ntot1=(int)(xsize+ 4.05*Math.pow(xsize,0.3333333333333333)) + 10 + 1;

       //Determine at what j to start downward recursion
       ndown[1] = (int)(xsize+  4.05*Math.pow(xsize,0.3333333333333333)) + 60 + 1;
       // Only the real part n sets the start of the d recurrence, and never below ndown[1], so that
       // d covers every term up to ntot1 when n is below one.
       ndown[2] = Math.max(ndown[1], (int)(n*xsize+4.05*Math.pow(n*xsize,0.3333333333333333)) + 60 + 1);

       // This only prints and carries on, so a start index beyond nmax then indexes past the end
       // of an array sized nmax+1.
       if(ndown[1] > nmax || ndown[2] > nmax) {
         System.out.println("Error in yamc");
         System.out.println("ndown1,ndown2,nmax");
         System.out.println(" "+ndown[1]+" "+ndown[2]+" "+nmax);
       }

       // initialize a's and b's to zero
       for(j=1;j<=ntot1;j++) {
          as[j] = new complex(0.0,0.0);
          bs[j] = new complex(0.0,0.0);
       }

       // initialize upward recurrence of y
       y[1] = -Math.cos(xsize);
       y[2] = -(1.0/xsize)*Math.cos(xsize) - Math.sin(xsize);
       for(j=2;j<=ntot1-1;j++) {
          y[j+1] = (2*(j-1)+1.0)/xsize*y[j] - y[j-1];
       }

       // The ratio recurrence starts from zero 50 terms above ntot1, so the error from that guess
       // has died out before the terms that are used.
       h[ndown[1]] = 0.0;
       for(j=ndown[1]-1;j>=1;j--) {
           // downward recurrence of h
           h[j] = 1.0/((2*(j-1)+ 1.0)/xsize - h[j+1]);
       }

       // x = ricatti bessel function psi
       // y = ricatti bessel function chi

       x[1] = Math.sin(xsize);

       for(j=2;j<=ntot1;j++) {
          // Each psi term is the previous one times the ratio h[j].
          x[j] = h[j] * x[j-1];
       }

       // yammm0 =d/mx0
       // yammb = d/mx
       d[ndown[2]] = new complex(0.0,0.0);

       // d is started from zero at ndown[2] and run downward for the same reason as h.
       for(j=ndown[2]-1;j>=1;j--) {
          yammm0 = complex.mult(mx.inverse(),j);
          // downward recurrence of d
          d[j] = complex.minus(yammm0,complex.inverse(complex.plus(d[j+1],yammm0)));
       }

       hb[1] = new complex(x[1],y[1]);

       for(j=2;j<=ntot1;j++) {
          // hb = ricatti-bessel function h
          hb[j] = new complex(x[j],y[j]);
          // a & b coefficients
          yammm0 = complex.mult(d[j],mx0.inverse());
          yammb =  yammm0.plus((double)(j-1)/xsize);
          // Results land one slot lower, at j-1, so as[ntot1] and bs[ntot1] keep the zero set
          // above.
          as[j-1] = yammb.mult(x[j]).minus( x[j-1]).mult( 
                         (yammb.mult(hb[j])).minus(hb[j-1]).inverse());

          yammm0 = complex.mult(d[j],mx0); 
          yammb =  yammm0.plus((double)(j-1)/xsize);
          bs[j-1] = yammb.mult(x[j]).minus( x[j-1]).mult( 
                         (yammb.mult(hb[j])).minus(hb[j-1]).inverse());

       }

      // assign cext, etc.
      // normalizing constant
      double wavenum = 2.0*pi/w;
      // With a and w in micrometres, the 1E-8 turns square micrometres into square centimetres.
      double fac = 2E-8 * pi / (wavenum * wavenum);

      double sum_scat = 0;
      double sum_cext = 0;
      for (j=1;j<=ntot1;j++) {
         sum_scat += (double)(2*j+1) * ( as[j].mult(as[j].conjugate()).r+
                        bs[j].mult(bs[j].conjugate()).r );              
         sum_cext += (double)(2*j+1) * ( as[j].r+ bs[j].r);
      }
      csca = fac * sum_scat;
      cext = fac * sum_cext;

      cabs = cext - csca;
      // Rounding can make cext a little smaller than csca, so negative absorption is clamped to
      // zero.
      if(cabs < 0.0) cabs = 0.0;

      //calculate the asymmetry factor
      double fconst;
      // fconst divides by csca, so a zero csca gives an infinite or NaN g.
      fconst = 4.0 / (csca*1E8 / (pi*a*a) * xsize*xsize);

      double asym = 0.0;
      // This stops one short because each term also reads as[j+1] and bs[j+1].
      for(j=1;j<=ntot1-1;j++) {
        asym += (double)(j) * (double)(j+2)/(double)(j+1) * ((
           as[j].mult(as[j+1].conjugate()).plus(
           bs[j].mult(bs[j+1].conjugate()))).r);
      }
      for(j=1;j<=ntot1;j++){
        asym += (double)(2*j+1) / ((double)j * (j+1)) * 
                                         ((as[j].mult(bs[j].conjugate())) ).r;
      }

      g = asym * fconst;
  }

}
