/*
 * Settings dialog that shows the parent graph's axis bounds and scales in six numeric fields,
 * alongside checkboxes, a plot-style choice and four buttons. resetAll copies the parent's values
 * into the fields. updateAll pushes the fields back into the parent, rereads them through resetAll
 * and posts a redraw event to the parent. Every checkbox, choice and button other than Close
 * Window and Text Output, and each Tab or Enter in a field, ends in updateAll, so edits take
 * effect at once.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

class GSetDlg extends Dialog {

    Button close_wind, update_wind, nice_settings;
    Choice plot_style;
    advGraphPaper theParent;
    GEchoDlg graph_echo_wind;
    Button graph_echo;
    Checkbox xlog, ylog, darkbg;
    NumInput xmin, xmax, xscale, ymin, ymax, yscale;

    GSetDlg( advGraphPaper parent, Frame myframe, String mytitle,
              boolean modal ) {

      super( myframe, mytitle, modal );
      theParent = parent;
      // The fields are built in reverse so each can be handed the one after it: Tab or Enter moves
      // focus from xmin to xmax, xscale, ymin, ymax, then yscale, and setNext on yscale closes the
      // ring back to xmin.
      yscale = new NumInput(Double.toString(theParent.getyscale()), 8);
      ymax = new NumInput(Double.toString(theParent.getymax()), 8, yscale);
      ymin = new NumInput(Double.toString(theParent.getymin()), 8, ymax);
      xscale = new NumInput(Double.toString(theParent.getxscale()), 8, ymin);
      xmax = new NumInput(Double.toString(theParent.getxmax()), 8, xscale);
      xmin = new NumInput(Double.toString(theParent.getxmin()), 8, xmax);
      yscale.setNext(xmin);
      Container numstuff = new Panel();
      resize( 400, 200 );
      close_wind = new Button( "Close Window" );
      update_wind = new Button( "Update Graph" );
      nice_settings = new Button( "Fit Into Graph" );
      graph_echo = new Button( "Text Output" );
      plot_style = new Choice();
      xlog = new Checkbox( "Log scale X axis" );
      ylog = new Checkbox( "Log scale Y axis" );
      darkbg = new Checkbox( "Use Black Background" );
      plot_style.addItem( "Points" );
      plot_style.addItem( "Lines" );
      // Choice item indices are passed straight to and from the parent's linetype, so index 0 is
      // Points and 1 is Lines.
      plot_style.select( theParent.getLinetype() );
      setLayout( new FlowLayout() );
      numstuff.setLayout( new GridLayout( 6,2 ) );
      numstuff.add(new Label( "X Min" ));
      numstuff.add(xmin);
      numstuff.add(new Label("X Max"));
      numstuff.add(xmax);
      numstuff.add(new Label("X Scale"));
      numstuff.add(xscale);
      numstuff.add(new Label("Y Min"));
      numstuff.add(ymin);
      numstuff.add(new Label("Y Max"));
      numstuff.add(ymax);
      numstuff.add(new Label("Y Scale"));
      numstuff.add(yscale);
      Container buttonstuff = new Panel();
      buttonstuff.setLayout( new GridLayout( 4,1 ) );
      buttonstuff.add( close_wind );
      buttonstuff.add( update_wind );
      buttonstuff.add( nice_settings );
      buttonstuff.add( graph_echo );
      buttonstuff.add( plot_style );
      buttonstuff.add( xlog );
      buttonstuff.add( ylog );
      buttonstuff.add( darkbg );
      add( buttonstuff );
      add( numstuff );
      // The text output dialog is built once here and reused; the Text Output button refreshes its
      // text before each show.
      graph_echo_wind = new GEchoDlg( theParent, myframe, "Text Output", true);

    }

    /**
     * Rereads every value through the parent's getters, so after updateAll a field that failed to
     * parse shows the parent's unchanged value again.
     */
    public void resetAll() {
       xmin.setText( Double.toString( theParent.getxmin()) );
       xmax.setText( Double.toString( theParent.getxmax()) );
       xscale.setText( Double.toString( theParent.getxscale()));
       ymin.setText( Double.toString( theParent.getymin()) );
       ymax.setText( Double.toString( theParent.getymax()) );
       yscale.setText( Double.toString( theParent.getyscale()) );
       plot_style.select( theParent.getLinetype() );

    }

    public void updateAll() {
      // A field that does not parse as a double leaves the parent's value as it was; the other
      // fields are still set.
      try { theParent.setxmin( xmin.getDouble() ); } catch (NumberFormatException e) { }
      try { theParent.setxmax( xmax.getDouble() ); } catch (NumberFormatException e) { }
      try { theParent.setxscale( xscale.getDouble() ); } catch (NumberFormatException e) { }
      try { theParent.setymin( ymin.getDouble() ); } catch (NumberFormatException e) { }
      try { theParent.setymax( ymax.getDouble() ); } catch (NumberFormatException e) { }
      try { theParent.setyscale( yscale.getDouble() ); } catch (NumberFormatException e) { }
      resetAll();
      // The redraw is requested by posting an event with the parent as target rather than by a
      // direct call.
      theParent.postEvent(new Event(theParent,advGraphPaper.REDRAW_EVENT, null));

    }

    public boolean action(Event event, Object arg) {

           // Any checkbox change re-applies all three checkbox states, not just the clicked one; a
           // checked dark background box passes false to setBgFgColors.
           if (event.target instanceof Checkbox) {
              if ( xlog.getState() )
                 theParent.setXaxisstyle( graphPaper.LOG );
              else
                 theParent.setXaxisstyle( graphPaper.LINEAR );
              if ( ylog.getState() )
                 theParent.setYaxisstyle( graphPaper.LOG );
              else
                 theParent.setYaxisstyle( graphPaper.LINEAR );
              if ( darkbg.getState() )
                 theParent.setBgFgColors( false );
              else
                 theParent.setBgFgColors( true );
              updateAll();
              return true;
           }
           if (event.target instanceof Button) {
              String label = (String)arg;
              if (label.equals( "Close Window" )) {
                 hide();
                 return true;
              } else if (label.equals("Update Graph")) {
                 updateAll();
                 return true;
              } else if (label.equals("Fit Into Graph")) {
                 // The typed fields are saved first so the parent fits to them. Then the parent
                 // recomputes bounds and scales, and resetAll shows those. The last updateAll
                 // posts the redraw with the fitted values.
                 updateAll();
                 theParent.calcBounds();
                 theParent.calcScales();
                 resetAll();
                 updateAll();
                 return true;
              } else if (label.equals("Text Output")) {
                graph_echo_wind.updateText();
                graph_echo_wind.show();
                return true;
              }
           }
           if (event.target instanceof Choice) {
              theParent.setLinetype(plot_style.getSelectedIndex());
              updateAll();
              return true;
           }
        return super.action(event, arg);
    }

    /**
     * A field's INPUT_EVENT is not handled by the field itself, so under the AWT 1.0 event model
     * it passes up through the panel to here; Tab or Enter in any one field saves all six.
     */
    public boolean handleEvent (Event evt) {

       if (evt.id == NumInput.INPUT_EVENT) {
          updateAll();
          return true;
       }

       return super.handleEvent(evt);
    }


}
