/*
 * Dialog that shows the text returned by the parent graph's getCoords in a text area, with a Close
 * Window button that hides it; the text is read once when the dialog is built and again on each
 * updateText call.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.TextArea;

class GEchoDlg extends Dialog {

    TextArea echotext;
    Button close_wind;
    advGraphPaper theParent;

    GEchoDlg( advGraphPaper parent, Frame myframe, String mytitle,
              boolean modal ) {

      super( myframe, mytitle, modal );
      theParent = parent;
      resize( 200, 200 );
      setLayout( new FlowLayout() );
      echotext = new TextArea( "", 6, 20 );
      echotext.resize( 100, 100 );
      echotext.setText( theParent.getCoords() );
      close_wind = new Button( "Close Window" );
      add(close_wind);
      add(echotext);
    }

    public void updateText () {

      echotext.setText( theParent.getCoords() );

    }

    /**
     * Only a Button labelled "Close Window" is handled here; every other action goes to the Dialog
     * default.
     */
    public boolean action(Event event, Object arg) {
           if (event.target instanceof Button)
                if (((String)arg).equals( "Close Window" )) {
                   hide();
                   return true;
               }
        return super.action(event, arg);
    }
}
