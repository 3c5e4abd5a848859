/*
 * An applet that plots, against particle radius, the scattering, absorption and extinction cross
 * sections of a sphere divided by its mass. Three scrollbars set the real index, the imaginary
 * index and the bulk density. init builds the graph and the controls, setgrids fills the 150
 * log-spaced radii, and updatecalc runs optical_prop once per radius and redraws. handleEvent
 * calls updatecalc only when some scrollbar value differs from the value it last stored.
 */
import com.torbenix.awt.PercentLayout;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;

public class yamc extends Applet {

  int n=150;
  double a[]=new double[n];
  double min=0.010000001,max=10.0f;
  int i;
  double factor=Math.pow(max/min,(1.0/(n-1)));
  double xn,xk;     // real & imaginary index
  double cext[]=new double[n];
  double csca[]=new double[n];
  double cabs[]=new double[n];
  double wavelength=0.5;
  double acar = 0.00012;
  double cnum=1.0e20;
  double length=1.0e+5;
  /**
   * These start at 1 while the scrollbars start at 50, so the first scrollbar event normally
   * triggers a recompute.
   */
  int lastxn=1,lastxk=1,lastrho=1; // last values

  Panel rightside;
  advGraphPaper waveplot;
  Scrollbar sb_xn,sb_xk,sb_rho;
  TextField tf_xn,tf_xk,tf_rho;
  
  public void init() {

   waveplot = new advGraphPaper("Efficiency",GetFrame(this));
   waveplot.enable();
   waveplot.setsigfig(3);
   waveplot.setConnected(true);
   waveplot.resize(size().width/2,size().height);

   sb_xn=new Scrollbar(Scrollbar.HORIZONTAL,50,10,1,110);
   sb_xk=new Scrollbar(Scrollbar.HORIZONTAL,50,10,0,110);
   sb_rho=new Scrollbar(Scrollbar.HORIZONTAL,50,10,1,110);

   tf_xn=new TextField(waveplot.round(this.xn2r(),3),8);
   tf_xn.setEditable(false);
   tf_xk=new TextField(waveplot.round(this.xk2r(),3),8);
   tf_xk.setEditable(false);
   tf_rho=new TextField(waveplot.round(this.rho2r(),3),8);
   tf_rho.setEditable(false);

   setLayout(new GridLayout(1,2));

   rightside=new Panel();
   rightside.setLayout(new PercentLayout());
   rightside.add("left=10 right=90 top=10 bottom=20",
                  new Label("real refractive index"));
   rightside.add("left=10 right=60 top=20 bottom=30",sb_xn);
   rightside.add("left=60 right=90 top=20 bottom=30",tf_xn);
   rightside.add("left=10 right=90 top=30 bottom=40", 
                  new Label("Imaginary refractive index"));
   rightside.add("left=10 right=60 top=40 bottom=50",sb_xk);
   rightside.add("left=60 right=65 top=40 bottom=50", new Label("-"));
   rightside.add("left=65 right=90 top=40 bottom=50",tf_xk);
   rightside.add("left=10 right=90 top=50 bottom=60",
                  new Label("Bulk density (g per cc)"));
   rightside.add("left=10 right=60 top=60 bottom=70",sb_rho);
   rightside.add("left=60 right=90 top=60 bottom=70",tf_rho);
   rightside.add("left=10 right=90 top=70 bottom=80", 
                  new Label("Wavelength is 0.55 micrometers"));

   add(waveplot);
   add(rightside);
   setgrids();

   waveplot.initGrafBuf();

   waveplot.setxmin(0.01);
   waveplot.setxmax(10.0f);
   waveplot.setxscale(10.0f);
   waveplot.setXaxisstyle(graphPaper.LOG);

   waveplot.setymin(0.0f);
   waveplot.setymax(10.0f);
   waveplot.setyscale(2.5f);

   updatecalc();

  }// init

  public void setgrids() {
  // logarithmically spaced radii from min to max
   a[0]=min;
   // Constant ratio between radii: (10/0.010000001)^(1/149) is about 1.047, so a[149] lands at
   // about 10.
   double pow=Math.pow(max/min,(1.0/(n-1))); 
   for(i=1;i<n;i++)
     a[i]=a[i-1]*pow;

  }

  public double xn2r() {
    // An AWT scrollbar's value tops out at maximum minus visible (110 - 10 = 100), so values
    // 1..100 give indices 0.62..2.6, and the default 50 gives 1.6.
    return 0.6 + (sb_xn.getValue()/50.0);
  } 
  public double xk2r() {
    return (sb_xk.getValue()/100.0);
  } 
  public double rho2r() {
    // Values 1..100 give densities 0.04..4.0, and the default 50 gives 2.0.
    return (sb_rho.getValue()/25.0);
  } 
  public void updatecalc() {
    xn=this.xn2r();
    xk=this.xk2r();
    // This fixed 0.55 overrides the field's 0.5 and matches the label.
    wavelength=0.55;
    double rho=rho2r();
    for(i=0;i<n;i++) {
      optical_prop op=new optical_prop(xn,xk,a[i],wavelength);
      // Divides by the particle mass rho·(4/3)πa³, with 1e-8 scaling a³ as optical_prop scales its
      // cross sections.
      csca[i]=3*op.csca/(rho*4*3.14159* a[i]*a[i]*a[i]*1.0e-8);
      cabs[i]=3*op.cabs/(rho*4*3.14159* a[i]*a[i]*a[i]*1.0e-8);
    }
    // Extinction is rebuilt from the clipped absorption, not taken from op.cext.
    for(i=0;i<n;i++) cext[i]=csca[i]+cabs[i];
    tf_xn.setText(waveplot.round(this.xn2r(),3));
    tf_xk.setText(waveplot.round(this.xk2r(),3));
    tf_rho.setText(waveplot.round(this.rho2r(),3));
    // Clears the old curves first so the three sets don't pile up on each redraw.
    waveplot.reset(false);
    waveplot.setCoords(n,a,cext);
    waveplot.setCoords(n,a,cabs);
    waveplot.setCoords(n,a,csca);
    waveplot.drawAll();
  }
 
   public boolean action(Event evt,Object arg) {
       return super.action(evt,arg);
   }


   public boolean handleEvent(Event e) {
    if(e.id==advGraphPaper.REDRAW_EVENT)
      waveplot.drawAll();
    // Scrollbar events are consumed here, so they are never passed to the superclass.
    if(e.target instanceof Scrollbar) {
      boolean do_update=false;
      if(sb_xn.getValue()!=lastxn) {
        lastxn=sb_xn.getValue();
        do_update=true;
      }
      if(sb_xk.getValue()!=lastxk) {
        lastxk=sb_xk.getValue();
        do_update=true;
      }
      if(sb_rho.getValue()!=lastrho) {
        lastrho=sb_rho.getValue();
        do_update=true;
      }
      if(do_update) updatecalc();
      return true;
    } else return super.handleEvent(e);
   }

 public Frame GetFrame(Object o) {

  // Assumes some ancestor is a Frame; if none is found, the walk runs past the top and throws.
  while(!((o instanceof Frame)))
       o=((Component)o).getParent();
  return (Frame)o;
  }
}
