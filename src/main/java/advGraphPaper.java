import java.awt.Event;
import java.awt.Frame;

/**
 *      Class advGraphPaper.java
 *
 *      Purpose:  graphPaper with a settings dialog (GSetDlg) that a mouse
 *              click on the graph opens
 */

public class advGraphPaper extends graphPaper{

        /**
         * Posted by GSetDlg when the settings change. It is left unhandled here, so postEvent
         * hands it on to the parent, which redraws the graph.
         */
        static int REDRAW_EVENT = -101;

        protected GSetDlg settings;

	    advGraphPaper(String title, Frame frame){
			super();
			// Not modal, so the graph redraws while the dialog is open.
			settings = new GSetDlg(this, frame, title, false);
		}

		/** loads the dialog from the graph and shows it */
		public boolean mouseDown(Event evt, int x, int y){
			settings.resetAll();
			// The log boxes are set from the graph's current axis styles on every click, so the
			// dialog matches the graph each time it opens.
			settings.xlog.setState(getXaxisstyle() == LOG);
			settings.ylog.setState(getYaxisstyle() == LOG);
			settings.show();
			// Returning true ends the event here, so the click does not go on to the parent.
			return true;
		}
}
