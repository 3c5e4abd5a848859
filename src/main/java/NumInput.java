/*
 * Text field that lets through only keys that can form a signed decimal or exponent number, plus
 * delete and backspace, and holds a link to a next field. Tab or Enter moves focus to that next
 * field, if set, and posts an INPUT_EVENT from this field. Containers can catch that event and
 * read the value with getDouble or getInt.
 */
import java.awt.Event;
import java.awt.TextField;

public class NumInput extends TextField { 

    NumInput next;
    public static int INPUT_EVENT = -100;

    public NumInput( String text, NumInput next ) {
        super (text);
        this.next = next;

    }

    public NumInput( String text ) {
        super (text);
    }

    public NumInput( int cols, NumInput next ) {
        super (cols);
        this.next = next;

    }

    public NumInput( int cols ) {
        super (cols);
    }

    public NumInput( String text, int cols, NumInput next ) {
        super (text, cols);
        this.next = next;

    }

    public NumInput( String text, int cols ) {
        super (text, cols);
    }

    public void setNext( NumInput next ) {
        this.next = next;
    }

    /**
     * Parses the whole text, so an empty field or one like "1-2" throws NumberFormatException even
     * though every key in it was allowed.
     */
    public double getDouble() throws NumberFormatException {
       super.setText( super.getText() );
       return ( (new Double( super.getText() )).doubleValue() ); 
    }

    /**
     * Integer parsing rejects '.', 'e' and 'E', which the key filter lets through, so a field
     * holding "1.5" throws here.
     */
    public int getInt() throws NumberFormatException {
       super.setText( super.getText() );
       return ( (new Integer( super.getText() )).intValue() ); 
    }

    public boolean handleEvent (Event evt) {

       // Keys sent as KEY_ACTION events, such as arrows, are not KEY_PRESS and skip this filter.
       if (evt.id == Event.KEY_PRESS) {
          if ( ( evt.key == '\t' ) ||
               ( evt.key == '\n' ) ) { // linefeed or tab
            if ( next != null) {
                next.requestFocus();
            }
            postEvent(new Event(this,INPUT_EVENT, null));
            return true; // event is handled
          } else {
            // Returning true without calling TextField drops any other typed key, so letters other
            // than e or E never reach the field.
            if ( ( ( evt.key >= '0' ) && ( evt.key <= '9' ) ) ||
                   ( evt.key == '-' ) ||
                   ( evt.key == '.' ) ||
                   ( evt.key == '+' ) ||
                   ( evt.key == '\177' ) || // delete key
                   ( evt.key == '\10' ) || // backspace
                   ( evt.key == 'E' ) ||
                   ( evt.key == 'e' ) ) {
                    return super.handleEvent(evt);
            } else {
                return true;
            }
          }
       }

       return super.handleEvent(evt);
    }

}
