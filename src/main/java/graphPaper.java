/*
 * Draws up to five data series on an AWT canvas as dots, connected lines, filled areas or step
 * shapes, over a linear or log grid. Series enter the first free slot of the points array through
 * setCoords, calcBounds derives axis ranges from the visible series, and calcScales splits those
 * ranges into tick spacings. drawAll then computes pixel factors and the grid origin, paints an
 * offscreen image with drawGrid, drawAxes and drawGraph in that order, and repaint shows it
 * through paint, which only copies that image. xdisplay and ydisplay read the state drawAll sets,
 * so they match the screen only after drawAll has run for the current bounds and size.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 *      Class graphpaper.java
 *
 *      Purpose:  Runs an interactive graphing screen
 *              Can draw lines, points, or polygons
 */

public class graphPaper extends Canvas{

        /**
         * Total margin; half of it (40 px) lies on each side, since x0 and the grid's edges are
         * placed at horz_room/2 and vert_room/2.
         */
        final int horz_room  = 80;       // room left and right of grid for text
        final int vert_room  = 80;    // room above and below grid for text
        /**
         * Default number of tick intervals per axis; these seed num_hhash and num_vhash, which
         * calcScales divides the ranges by.
         */
        final int size_hhash = 5;
        final int size_vhash = 5;

	// variables for graph display options
        static final int MAXGRAPHS = 5;
        /**
         * Drawing modes compared in drawGraph; any value other than POLY, PF_POLY, BOX_BACK,
         * BOX_FORWARD and POINTS is drawn as a connected line.
         */
        static int POINTS = 0;  // line types
	  	static int LINE = 1;
        static int POLY = 2;
        static int PF_POLY = 3;
        static int BOX_BACK = 4;
        static int BOX_FORWARD = 5;
        static int LOG = 1;             // scale types
        static int LINEAR = 0;

        /**
         * Indexed by slot, matching points: colors[i] draws points[i].
         */
        protected Color[] colors = new Color[MAXGRAPHS];
        protected Color bgcolor = Color.white;
        protected Color fgcolor = Color.black;
        protected Color tickcolor = Color.darkGray;
        /**
         * A slot counts as empty when its X or Y is null; setCoords fills slots from index 0
         * upward, and most loops stop at the first empty slot.
         */
        protected Points[] points = new Points[MAXGRAPHS];
        protected int numgraphs = 0;
        protected double xmin = 0;
        protected double xmax = 0;
        protected double ymin = 0;
        protected double ymax = 0;
        /**
         * Log-axis bounds; they must stay positive because xdisplay and ydisplay divide by them
         * and take the base-10 log of the ratio.
         */
        protected double xlogmin = .1;
        protected double xlogmax = 10.;
        protected double ylogmin = .1;
        protected double ylogmax = 10.;
        /**
         * Tick spacing: on a linear axis it is added between grid lines, on a log axis drawGrid
         * multiplies by it instead.
         */
        protected double xscale = 2.;
        protected double yscale = 2.;
        /**
         * Pixels per data unit, set by drawAll from the canvas size and the linear range.
         */
        protected double xunit;
        protected double yunit;
        /**
         * Pixels per decade on a log axis, set by drawAll.
         */
        protected double xlogunit;
        protected double ylogunit;
        protected int xaxisstyle = LINEAR; //default is linear
        protected int yaxisstyle = LINEAR;
        /**
         * Decimal places kept in the mantissa of tick labels, passed to round.
         */
        protected int sigfig = 3;
        /**
         * Pixel position of the grid's lower-left corner, set by drawAll.
         */
        protected int x0;
        protected int y0;
        private boolean grid = false;
        private boolean axes = true;


        //default line options
		private int[] linetype = new int[MAXGRAPHS];
		/**
		 * Default mode; setLinetype(int) copies it into every slot whose linefix entry is false.
		 */
		private int mainltype = POINTS; //default
		private boolean[] linefix = new boolean[MAXGRAPHS];

		private int num_vhash = size_vhash;
		private int num_hhash = size_hhash;

		/**
		 * Diameter in pixels of the dot drawCross draws; the clip rectangles are also widened by
		 * half of it so edge dots are not cut.
		 */
		private int cross_width = 4; //how many pixels wide the cross will be

	    /**
	     * Offscreen image and its Graphics; drawAll replaces both on each call.
	     */
	    protected Image im;
		protected Graphics buf;
		/**
		 * Natural log of 10, dividing Math.log by it gives the base-10 log in log10.
		 */
		double log10con = Math.log(10.0);

	    /**
	     * All slots start empty, so calcBounds falls back to the ±10 and 0.1..10 defaults; xscale
	     * and yscale keep their initial 2 until calcScales runs.
	     */
	    graphPaper(){
			for (int i = 0; i < MAXGRAPHS; i++){
				points[i] = new Points(null, null, 0);
				linetype[i] = POINTS;
				linefix[i] = false;
			}

			calcBounds();

			//TODO add more colors
			colors[0] = Color.red;
			colors[1] = Color.blue;
			colors[2] = Color.gray;
			colors[3] = new Color(0, 144, 80);
			colors[4] = Color.cyan;
		}
        public void reset(){
			reset(true);
		}
        /**
         * Only the data is cleared; colors, linetype and linefix stay. With recalc true, slot 0 is
         * now empty, so bounds become ±10 and scales 20/5 = 4 with five hashes.
         */
        public void reset(boolean recalc){
			for (int i=0; i<MAXGRAPHS; i++){//reset all graphs
				points[i] = new Points(null,null,0);
			}
			if (recalc) calcBounds();
			if (recalc) calcScales();
		}
		/**
		 * Colors apply from the next drawAll or initGrafBuf.
		 */
		public void setBgFgColors(boolean WhiteBackground){
			if (WhiteBackground){
				bgcolor = Color.white;
				fgcolor = Color.black;
				tickcolor = Color.darkGray;
			}
			else{
				bgcolor = Color.black;
				fgcolor = Color.white;
				tickcolor = Color.lightGray;
			}
		}
        public void setGrid(boolean g){
			grid = g;
		}
		public void setAxes(boolean AxesOn){
			axes = AxesOn; //not used(?)
		}
		public void setXaxisstyle(int xaxisstyle){
			this.xaxisstyle = xaxisstyle;
		}
		public int getXaxisstyle(){
			return xaxisstyle;
		}
		public void setYaxisstyle(int yaxisstyle){
			this.yaxisstyle = yaxisstyle;
		}
		public int getYaxisstyle(){
			return yaxisstyle;
		}
		public void setConnected(boolean connected){
			//for backwards compatibility
			if (connected) setLinetype(LINE);
			else setLinetype(POINTS);
		}
		public int getLinetype(){
			return mainltype;
		}
		/**
		 * An index outside 0..MAXGRAPHS-1 returns the main mode rather than failing.
		 */
		public int getLinetype(int graph){
			if (graph > -1 && graph < MAXGRAPHS) return linetype[graph];
			else return mainltype;
		}
		/**
		 * Example: with linefix[2] true, setLinetype(LINE) changes slots 0, 1, 3 and 4 but leaves
		 * slot 2's mode.
		 */
		public void setLinetype(int newMainltype){
			mainltype = newMainltype;
			for (int graph=0; graph< MAXGRAPHS; graph++){
				if (!linefix[graph]) linetype[graph] = newMainltype;
			}
		}
		/**
		 * The index is not range-checked here; it must be 0..MAXGRAPHS-1.
		 */
		public void setLinetype(int graph, int linetype){
			this.linetype[graph] = linetype;
		}
		public void setLtFixed(int graph, boolean isFixed){
			if (graph > -1 && graph < MAXGRAPHS) linefix[graph] = isFixed;
		}
		/**
		 * Indexes at or above MAXGRAPHS and empty slots are ignored.
		 */
		public void setGraphVisible(int graph, boolean visible){
			//makes the series represented by the graph index visible or invisible, "graph" starts at 0
			if (graph >= MAXGRAPHS) return;
			if (points[graph].X == null || points[graph].Y == null) return;
			points[graph].visible = visible;
		}
		public void ready_buffer(){
			initGrafBuf();
		}
		/**
		 * Paints a blank framed background, then drawAll; when slot 0 is empty drawAll returns
		 * early and this blank image is what paint shows.
		 */
		public void initGrafBuf() {
			// createImage returns null while the canvas is not displayable, so this must run after
			// the canvas is shown.
			im = createImage(this.size().width, this.size().height);
			buf = im.getGraphics();
			buf.setColor(Color.black);
			buf.fillRect(0,0,this.size().width,this.size().height);
			buf.setColor(bgcolor);
			buf.fillRect(2,2,this.size().width-4,this.size().height-4);
			drawAll();
			repaint();
		}

	    /**
	     * Linear bounds always include zero, e.g. X values 2..5 give xmin 0 and xmax 5. Log bounds
	     * use the largest and smallest nonzero magnitude, so signs are ignored.
	     */
	    public void calcBounds() {     /** sets the linear and log bounds from the visible data */
			if (points[0].X == null || points[0].Y == null) {
				xmin = -10.;
				xmax = 10.;
				ymin = -10.;
				ymax = 10.;
				xlogmin = .1;
				xlogmax = 10;
				ylogmin = .1;
				ylogmax = 10;
				return;
			}
			// Seeding from slot 0's first point requires slot 0 to hold at least one point; the
			// seed is used even when slot 0 is hidden.
			xmin = xmax = points[0].X[0];
			ymin = ymax = points[0].Y[0];
			for (int graph = 0; graph<MAXGRAPHS; graph++) {
				if (points[graph].X == null || points[graph].Y == null) break;
				if (!points[graph].visible) continue;
				for (int point = 0; point < points[graph].N; point++) {
					xmin = points[graph].X[point] < xmin ?
						points[graph].X[point] : xmin;
					xmax = points[graph].X[point] > xmax ?
						points[graph].X[point] : xmax;
					ymin = points[graph].Y[point] < ymin ?
						points[graph].Y[point] : ymin;
					ymax = points[graph].Y[point] > ymax ?
						points[graph].Y[point] : ymax;
				}
			}
			// Pulling zero into the range keeps the axes, which are drawn at 0, inside the grid.
			xmin = Math.min(0,xmin);                //set xmin,ymin to 0 if greater in positive
			xmax = Math.max(0,xmax);                 //' ' '', ymax
			ymin = Math.min(0,ymin);
			ymax = Math.max(0,ymax);

            // A zero-width range would divide by zero in drawAll; e.g. all values 0 give xmin 0
            // and xmax 0, which become -1..1.
            if (xmax == xmin) {
				xmax = xmin + 1;
				xmin = xmax - 2;
			}
			if (ymax == ymin) {
				ymax = ymin + 1;
				ymin = ymax - 2;
			}
			// Everything required for the linear bounds is set.
			// Following is setting of the bounds for log plot:
	        xlogmax = 0.;
            ylogmax = 0.;
			for (int graph = 0; graph<MAXGRAPHS; graph++) {
				if (points[graph].X == null || points[graph].Y == null) break;
				if (!points[graph].visible) continue;
				for (int point = 0; point < points[graph].N; point++) {
					double absxval = Math.abs(points[graph].X[point]);
					double absyval = Math.abs(points[graph].Y[point]);
	  				if (absxval > xlogmax && absxval > 0.) xlogmax = absxval;
					if (absyval > ylogmax && absyval > 0.) ylogmax = absyval;
				}
			}
			// need to find the smallest value
			xlogmin = xlogmax;
			ylogmin = ylogmax;
			for (int graph = 0; graph<MAXGRAPHS; graph++) {
				if (points[graph].X == null || points[graph].Y == null) break;
				if (!points[graph].visible) continue;
					for (int point = 0; point <points[graph].N; point++) {
						double absxval = Math.abs(points[graph].X[point]);
						double absyval = Math.abs(points[graph].Y[point]);
						if (absxval < xlogmin && absxval > 0) xlogmin = absxval;
						if (absyval < ylogmin && absyval  > 0) ylogmin = absyval;
					}
	        }
            if (xlogmin == 0.) xlogmin = xlogmax;
            if (ylogmin == 0.) ylogmin = ylogmax;
            if (xlogmax == 0.) {
				//All values are zero
				xlogmin = .1;
                xlogmax = 10;
			}
            if (ylogmax == 0.) {
				//All values are zero
				ylogmin = .1;
                ylogmax = 10;
			}
            // A single magnitude would make the log range zero; widening one decade each way turns
            // 3..3 into 0.3..30.
            if (xlogmax == xlogmin) {
                xlogmax *= 10.;
                xlogmin /= 10.;
            }
            if (ylogmax == ylogmin) {
				ylogmax *= 10.;
                ylogmin /= 10.;
            }

		}

		/**
		 * Example: range -10..10 with five hashes gives a tick every 4 units. Setting a hash count
		 * of 0 here divides by zero.
		 */
		public void calcScales() {
			xscale = (xmax - xmin)/num_hhash;
			yscale = (ymax - ymin)/num_vhash;
		}

        /**
         * A nonpositive value leaves the log bound unchanged. None of these setters recalculates
         * scales or redraws; call drawAll afterward.
         */
        public void setxmin(double xmin) {
            this.xmin = xmin;
            if (this.xmin > 0.) xlogmin = this.xmin;
        }
		public double getxmin(){
			return xmin;
		}
		public void setxmax(double xmax) {
            this.xmax = xmax;
            if (this.xmax > 0.) xlogmax = this.xmax;
        }
		public double getxmax(){
			return xmax;
		}

        public void setxscale(double xscale) {
			this.xscale = xscale;
		}
		public double getxscale(){
			return xscale;
		}

        public void setymin(double ymin) {
			this.ymin = ymin;
            if (this.ymin > 0.) ylogmin = this.ymin;
        }
		public double getymin(){
			return ymin;
		}

        public void setymax(double ymax) {
			this.ymax = ymax;
            if (this.ymax > 0.) ylogmax = this.ymax;
        }
		public double getymax(){
			return ymax;
		}

        public void setyscale(double yscale) {
            this.yscale = yscale;
        }
		public double getyscale(){
			return yscale;
		}

        public void setsigfig(int sigfig) {
			this.sigfig = sigfig;
		}
		/**
		 * Counts filled slots from index 0 up to the first empty one.
		 */
		public int getnumgraphs(){
			int number_of_graphs;
			for (number_of_graphs=0; number_of_graphs<MAXGRAPHS; number_of_graphs++) {
				if (points[number_of_graphs].X == null || points[number_of_graphs].Y == null) break;
			}
			return number_of_graphs;
		}

	    /**
	     * Returns without touching the image when slot 0 is empty. Example: width 480 and range
	     * -10..10 give xunit (480-80)/20 = 20 px per unit; log range 0.1..10 gives 400/2 = 200 px
	     * per decade.
	     */
	    public void drawAll() {
			if (points[0].X == null || points[0].Y == null) {
				// This means there's nothing to do.
				return;
			}
			xunit = (this.size().width-horz_room)/(xmax - xmin);
			yunit = (this.size().height-vert_room)/(ymax - ymin);
			xlogunit = (this.size().width-horz_room)/log10( xlogmax/ xlogmin);
			ylogunit = (this.size().height-vert_room)/log10( ylogmax/ ylogmin);
			x0 = horz_room/2;                                                       // lower left of grid
			y0 = this.size().height-vert_room/2;
			// A fresh Graphics is needed each time because clipRect in drawAxes and drawGraph only
			// narrows the existing clip and would otherwise carry over.
			im = createImage(this.size().width, this.size().height);
			buf = im.getGraphics();
			// Black fill with the background inset 2 px leaves a 2-pixel black frame.
			buf.setColor(Color.black);
			buf.fillRect(0,0,this.size().width,this.size().height);
			buf.setColor(bgcolor);
			buf.fillRect(2,2,this.size().width-4,this.size().height-4);
			drawGrid();
			drawAxes();
			drawGraph();
			repaint();
		}

      /**
       * Linear ticks walk outward from 0 in both directions so a line always falls on 0 and labels
       * are whole multiples of the spacing; the log branch writes fallback values into ymin, ymax,
       * yscale, xmin, xmax and xscale, which persist after the call.
       */
      public void drawGrid() {
        buf.setColor(tickcolor);
        buf.setFont(new Font("SansSerif",Font.PLAIN,10));
        FontMetrics fm = buf.getFontMetrics();

        // A zero spacing would leave the loop variable unchanged and never end the loop, so that
        // axis gets no grid.
        if (yscale != 0) {
			if (yaxisstyle != LOG) {
                for (double yval=0.; yval<=ymax; yval+=yscale) {
					int ypixel = ydisplay(yval);
					// Ticks falling outside the grid band, vert_room/2 from top and bottom, are
					// skipped.
					if (ypixel > this.size().height-vert_room/2 || ypixel < vert_room/2) continue;
					buf.drawLine(horz_room/2-5,ypixel, this.size().width-vert_room/2,ypixel);
					String outString = round(yval,sigfig);
					// The label ends just left of the tick's start; the trailing space in the
					// measured text adds a gap.
					int offset = fm.stringWidth(outString + " ");
					buf.drawString(outString, horz_room/2-5-offset, ypixel);
				}
                for (double yval=0.; yval>=ymin; yval-=yscale) {
					int ypixel = ydisplay(yval);
					if (ypixel > this.size().height-vert_room/2 || ypixel < vert_room/2) continue;
					buf.drawLine(horz_room/2-5,ypixel, this.size().width-vert_room/2,ypixel);
					String outString = round(yval,sigfig);
					int offset = fm.stringWidth(outString + " ");
					buf.drawString(outString, horz_room/2-5-offset, ypixel);
				}
            }
            else {                      // if log scale, draw lines at successive multiples of the scale factor
                // A factor at or below 1.1 is replaced by 10 so the multiplying loop grows;
                // nonpositive bounds are replaced so the loop starts above zero.
                if (yscale <= 1.1) yscale = 10;
                if (ymax <= 0.) ymax = 10;
                if (ymin <= 0.) ymin = .01;
                if (ymin >= ymax) ymin = ymax*.001;
                // Lines start at ymin, not at a power of ten: ymin 0.5 with factor 10 gives lines
                // at 0.5, 5 and 50.
                for (double yval=ymin; yval<=ymax; yval*=yscale) {
					int ypixel = ydisplay(yval);
					if (ypixel > this.size().height-vert_room/2 || ypixel < vert_room/2) continue;
					buf.drawLine(horz_room/2-5,ypixel, this.size().width-vert_room/2,ypixel);
					String outString = round(yval,sigfig);
					int offset = fm.stringWidth(outString + " ");
					buf.drawString(outString, horz_room/2-5-offset, ypixel);
				}
			}
		}

		if (xscale != 0) {
			if (xaxisstyle != LOG) {
                for (double xval=0.; xval<=xmax; xval+=xscale) {
					int xpixel = xdisplay(xval);
					if (xpixel < horz_room/2-5 || xpixel > this.size().width-vert_room/2) continue;
					buf.drawLine(xpixel, this.size().height-vert_room/2+5, xpixel, vert_room/2);
					// X labels start at the tick and sit one font height below the grid's bottom
					// edge.
					buf.drawString(round(xval,sigfig),xpixel, this.size().height-vert_room/2+fm.getHeight());
				}
                for (double xval=0.; xval>=xmin; xval-=xscale) {
					int xpixel = xdisplay(xval);
					if (xpixel < horz_room/2-5 || xpixel > this.size().width-vert_room/2) continue;
					buf.drawLine(xpixel, this.size().height-vert_room/2+5, xpixel, vert_room/2);
					buf.drawString(round(xval,sigfig),xpixel, this.size().height-vert_room/2+fm.getHeight());
				}
			}
            else {                      // if log scale, draw lines at successive multiples of the scale factor
                if (xscale <= 1.1) xscale = 10;
                if (xmax <= 0.) xmax = 10;
                if (xmin <= 0.) xmin = .01;
                if (xmin >= xmax) xmin = xmax*.001;
                for (double xval=xmin; xval<=xmax; xval*=xscale) {
                    int xpixel = xdisplay(xval);
                    if (xpixel >= horz_room/2-5 && xpixel <= this.size().width-vert_room/2) {
                        buf.drawLine(xpixel, this.size().height-vert_room/2+5, xpixel, vert_room/2);
                        buf.drawString(round(xval,sigfig),xpixel, this.size().height-vert_room/2+fm.getHeight());
					}
                }
			}
		}
	}


	 /**
	  * Clips to the grid plus half a dot. In log mode xdisplay(0) and ydisplay(0) return the
	  * origin, so the axes lie on the left and bottom edges. Each axis is a 3-pixel bar.
	  */
	 public void drawAxes() {
		 buf.clipRect(horz_room/2-cross_width/2, vert_room/2-cross_width/2, size().width-horz_room+cross_width, size().height-vert_room+cross_width);
		 buf.setColor(fgcolor);
		 // Draw axes...
		 buf.fillRect(xdisplay(0)-1,vert_room/2,3,this.size().height-vert_room);
		 buf.fillRect(horz_room/2-1,ydisplay(0)-1,this.size().width-horz_room+2,3);
	 }

	  	/**
	  	 * Draws a filled circle cross_width pixels across.
	  	 */
	  	public void drawCross(Graphics bfr, int x, int y) {
		  //draws a filled dot centred on the point
		  bfr.fillOval(x-cross_width/2, y-cross_width/2, cross_width, cross_width);
	  }

       /**
        * Stops at the first empty slot and skips hidden ones; every fill uses integer pixel arrays
        * built through xdisplay and ydisplay.
        */
       public void drawGraph() {                //draws the lines and clips so they don't go off edges of the axis area
     	buf.clipRect(horz_room/2-cross_width/2, vert_room/2-cross_width/2, size().width-horz_room+cross_width, size().height-vert_room+cross_width);
        for (int graph=0; graph < MAXGRAPHS; graph++) {
                buf.setColor(colors[graph]);
                if (points[graph].X == null || points[graph].Y == null) return;
				if (!points[graph].visible) continue;

    			// Area under the curve: a baseline vertex below the first X is added before the
    			// points and one below the last X after them, so N = 3 gives 5 vertices.
    			if (linetype[graph] == POLY) {
                        int[] x = new int[points[graph].N+2];
                        int[] y = new int[points[graph].N+2];
                        x[0] = xdisplay(points[graph].X[0]);
                        y[0] = ydisplay(0);
                        for (int point = 0; point < points[graph].N; point++) {
                            x[point+1] = xdisplay(points[graph].X[point]);
                            y[point+1] = ydisplay(points[graph].Y[point]);
                        }
                        x[points[graph].N+1] = x[points[graph].N];
                        y[points[graph].N+1] = ydisplay(0);
			   			buf.fillPolygon(x,y,points[graph].N+2);
		  }
                else if(linetype[graph] == PF_POLY){
                    int[] x = new int[points[graph].N];
			        int[] y = new int[points[graph].N];
			      	for (int point=0; point < points[graph].N; point++){
                       		x[point] = xdisplay(points[graph].X[point]);
				       		y[point] = ydisplay(points[graph].Y[point]);
                    }
				    buf.fillPolygon(x, y, points[graph].N);
                }
                else if(linetype[graph] == BOX_BACK){
			    	int[] x = new int[2*points[graph].N];
			   	    int[] y = new int[2*points[graph].N];
			   	    x[0] = xdisplay(points[graph].X[0]);
			   	    y[0] = ydisplay(0);
			   	    for (int point=1; point < points[graph].N; point++){
				      	x[2*point-1] = xdisplay(points[graph].X[point-1]);
				    	x[2*point] = xdisplay(points[graph].X[point]);
				   	    y[2*point-1] = ydisplay(points[graph].Y[point]);
				        y[2*point] = ydisplay(points[graph].Y[point]);
                    }
				    x[2*points[graph].N-1] = x[2*points[graph].N-2];
				    y[2*points[graph].N-1] = ydisplay(0);
				   	buf.fillPolygon(x, y, 2*points[graph].N);
                }
                else if(linetype[graph] == BOX_FORWARD){
			    	int[] x = new int[2*points[graph].N];
			   	    int[] y = new int[2*points[graph].N];
			      	x[0] = xdisplay(points[graph].X[0]);
			    	y[0] = ydisplay(0);
			    	for (int point=1; point < points[graph].N; point++){
				      	x[2*point-1] = xdisplay(points[graph].X[point-1]);
				   		x[2*point] = xdisplay(points[graph].X[point]);
				    	y[2*point-1] = ydisplay(points[graph].Y[point-1]);
				    	y[2*point] = ydisplay(points[graph].Y[point-1]);
			   		}
			    	x[2*points[graph].N-1] = x[2*points[graph].N-2];
					y[2*points[graph].N-1] = ydisplay(0);
					buf.fillPolygon(x, y, 2*points[graph].N);
			    }
			   	else {                                          // draw simple points or lines
			 		// Lines join consecutive points in stored order, which setCoords sorts by X
			 		// only for slots in LINE mode.
			 		for (int point = 0; point < points[graph].N; point++) {
			 			if (linetype[graph] == POINTS) {
						drawCross(buf, xdisplay(points[graph].X[point]), ydisplay(points[graph].Y[point]) );
					}
			 		else {
						// A segment is drawn only when one of its ends lies within 100 pixels of the
						// canvas vertically.
						if (point != 0 && //LINE is the default at this point
                    	(ydisplay(points[graph].Y[point-1]) > -100 && ydisplay(points[graph].Y[point-1]) < this.size().height+100
                    ||   ydisplay(points[graph].Y[point]) > -100 &&   ydisplay(points[graph].Y[point]) < this.size().height+100))
                    	buf.drawLine(xdisplay(points[graph].X[point-1]),
                    	ydisplay(points[graph].Y[point-1]), xdisplay(points[graph].X[point]),
                    	ydisplay(points[graph].Y[point]));
				  		}
          			} //for
           		} //else
		     }     //go to next graph
   	} //method

    /**
     * Builds one text row per point index, each series contributing an "x  |  y  |  " cell with
     * values rounded to 4 decimal places, or a blank cell once a shorter series runs out. It
     * counts filled slots anywhere but then reads slots 0 to that count minus one, relying on
     * setCoords filling slots from 0 upward.
     */
    public String getCoords() {
        String coords = "";
        int _numgraphs=0, _maxN=0;
        for (int graph = 0; graph < MAXGRAPHS; graph++) {
                if (points[graph].X != null && points[graph].Y != null) {
                        _numgraphs++;
                        if (points[graph].N > _maxN) _maxN = points[graph].N;
                }
	}
        if (_numgraphs != 0) {
                for (int point = 0; point < _maxN; point++) {
                	for (int graph =0; graph < _numgraphs; graph++) {
                    	if (point < points[graph].N ) {
                        	coords  += round(points[graph].X[point],4) + "  |  " +
                            		round(points[graph].Y[point],4) + "  |  ";
                    	}
                        else {
				    		coords += "   |      |   ";
                        }
					}
                	coords += "\n";
				}
		}
        return coords;
    }

    /**
     * Finds the first empty slot, sets its color, then the three-argument setCoords finds that
     * same slot and stores the data. When all five slots are full the call is ignored.
     */
    public void setCoords(Color color, int N, double X[], double Y[]) {
        int graph = 0;
        while (graph < MAXGRAPHS) {
                if (points[graph].X != null && points[graph].Y != null) graph++;
                else break;
        }
        if (graph >= MAXGRAPHS) return;
		colors[graph] = color;
        setCoords(N,X,Y);
	}

    /**
     * Mode and fix flag must be set before delegating, since whether the points get sorted depends
     * on linetype[graph].
     */
    public void setCoords(Color color, int linetype, boolean linefix, int N, double X[], double Y[]) {
        int graph = 0;
        while (graph < MAXGRAPHS) {
			if (points[graph].X != null && points[graph].Y != null) graph++;
            else break;
        }
        if (graph >= MAXGRAPHS) return;
		this.linetype[graph] = linetype;
		this.linefix[graph] = linefix;
        colors[graph] = color;
		setCoords(N,X,Y);
	}

    /**
     * Bounds and scales are not recalculated here; callers follow with calcBounds, calcScales and
     * drawAll to show the new series.
     */
    public void setCoords(int N, double X[], double Y[]) {
        int graph = 0;
        while (graph < MAXGRAPHS) {
			if (points[graph].X != null && points[graph].Y != null) graph++;
            else break;
        }
        if (graph >= MAXGRAPHS) return;
        points[graph] = new Points(X, Y, N);
		if (linetype[graph] == LINE) sort(points[graph]); //a connected line needs its points ordered by X
	}

    /**
     * Strict comparisons leave points with equal X in their original order. Example: X = [3, 1, 2]
     * becomes [1, 3, 2] at k = 0, then [1, 2, 3] at k = 1.
     */
    public void sort(Points points) { 	/**description: properly orders X, Y pairs for a connecting line graph*/
        // This is an insertion sort keyed on X that moves each Y with its X, over the first N points.
        for (int k=0; k < points.N-1; k++) { //insertion sort on X, moving Y along
            if (points.X[k+1] < points.X[k]) {
                for (int j=k; j >= 0 && points.X[j+1] < points.X[j]; j--) {
                        double tempx = points.X[j+1];
                        double tempy = points.Y[j+1];
                        points.X[j+1] = points.X[j];
                        points.Y[j+1] = points.Y[j];
                        points.X[j] = tempx;
                        points.Y[j] = tempy;
                }
            }
        }
    }

    /**
     * Takes effect at the next calcScales.
     */
    public void set_vhashes(int num_vhash){
	this.num_vhash = num_vhash;
    }
    public void set_hhashes(int num_hhash){
	this.num_hhash = num_hhash;
    }

    /** paints the buffered image without clearing first, to avoid flickering **/
	public void update(Graphics g) {
		paint(g);
	}
	public void paint(Graphics g) {
		g.drawImage(im,0,0,this);
	}

    /**
     * Linear example: xmin -10, xunit 20, x0 40 put x = 0 at 40 + 200 = 240. On a log axis,
     * nonpositive values go to the left edge.
     */
    public int xdisplay(double x) { /**maps an x value to its pixel column on the graph */
        if (xaxisstyle == LINEAR){
			return x0+(int)Math.round((x - xmin) * xunit);
		}
        else {
            if (x > 0) return x0+(int)Math.round(log10(x/xlogmin) * xlogunit);
            else return x0;
        }
	}

    /**
     * Pixel rows grow downward, so the offset is subtracted from y0. Example: height 480 gives y0
     * 440; with ymin -10 and yunit 20, y = 0 lands at 240.
     */
    public int ydisplay(double y) {
        if (yaxisstyle == LINEAR) {
            return y0-(int)Math.round((y - ymin) * yunit);
        }
        else {
        	if (y > 0) return y0-(int)Math.round(log10(y/ylogmin) * ylogunit);
    	    else return y0;
        }
	}

 	double log10(double x){ /**base-10 logarithm*/
		return (Math.log(x)) / log10con;
	}
    /**
     * Splits the text form of num into mantissa and exponent, moves a mantissa above 10000 or
     * below 0.001 into 1..10 by shifting the exponent, then rounds. Example with 3 digits:
     * 123456.0 becomes 1.23456e5 and returns "1.235e5"; 1234.5678 returns "1234.568".
     */
    public String round(double num, int digits) {      /** round the mantissa of num to the given number of decimal places */
        String stringnum = String.valueOf(num);
        int exponent;
        double base;
        if (stringnum.indexOf("e") != -1) {
            exponent = new Integer(stringnum.substring(stringnum.indexOf("e") + 1)).intValue();
            base = new Double(stringnum.substring(0,stringnum.indexOf("e"))).doubleValue();
        }
        else if (stringnum.indexOf("E") != -1) {
            exponent = new Integer(stringnum.substring(stringnum.indexOf("E") + 1)).intValue();
            base = new Double(stringnum.substring(0,stringnum.indexOf("E"))).doubleValue();
        }
        else {
            base = new Double(stringnum).doubleValue();
            exponent = 0;
        }
        // Zero is excluded because multiplying it by 10 never reaches 1, which would never end the
        // first loop.
        if ((Math.abs(base) > 10000) || (Math.abs(base) < .001 && base!= 0)) {
            while (Math.abs(base) < 1) {
              base = base * 10;
              exponent = exponent - 1;
            }
            while (Math.abs(base) >= 10) {
              base = base / 10;
              exponent = exponent + 1;
            }
        }
        if (base != 0) {
            base = Math.round(base * Math.pow(10,digits)) /
                Math.pow(10,digits);
        }
        String outputnum = String.valueOf(base);
        // The exponent is always written with a lowercase "e", whichever case the input text used.
        if (exponent != 0)
            outputnum += "e" + exponent;
        return outputnum;
    }
}
