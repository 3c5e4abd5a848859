// Stand-in for the applet viewer that current JDKs no longer ship; not the original viewer.
// It does the viewer's part and no more: hosts one applet in a Frame, calls init() and start(),
// and on closing the window calls stop() and destroy() and disposes the frame.
//
// Run from the project root: mvn -q compile && java -cp target/classes stubs/AppletViewer.java [class [width height]]

import java.applet.Applet;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletViewer {

  public static void main(String[] args) throws Exception {
    // The class comes as an argument, where the JDK appletviewer read an HTML page's applet tag.
    String name = args.length > 0 ? args[0] : "yamc";
    final int width = args.length > 2 ? Integer.parseInt(args[1]) : 800;
    final int height = args.length > 2 ? Integer.parseInt(args[2]) : 400;

    final Applet applet = (Applet) Class.forName(name).getDeclaredConstructor().newInstance();
    final Frame frame = new Frame(name);
    frame.add(applet);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        frame.dispose();
      }
    });
    // All of it runs on the event thread, so no layout from the window system runs during init().
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        frame.setVisible(true);
        // The applet gets its size before init(), which sizes its components from it.
        Insets in = frame.getInsets();
        frame.setSize(width + in.left + in.right, height + in.top + in.bottom);
        frame.validate();
        applet.setSize(width, height);
        applet.init();
        // init() adds the applet's components after the frame was laid out.
        frame.validate();
        applet.start();
      }
    });
  }
}
