/*
 * Drives the settings dialog of an advGraphPaper through AWT 1.0 events. Each test starts from a
 * graph in a panel in a shown frame, holding one connected three-point series on a log x axis, and
 * a posted mouse-down opens the dialog. Buttons, checkboxes and fields are then worked by posting
 * events to them. The assertions read back the graph's bounds, styles and colours, and count the
 * redraw events that reach the parent panel.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The settings dialog as a click on the graph opens it; the graph sits in a panel in a shown frame. */
public class AdvGraphPaperTest {

  /** Counts the redraw events that reach it, as yamc.handleEvent sees them. */
  static class parentPanel extends Panel {
    int redraws;
    public boolean handleEvent(Event e) {
      // It still returns what super.handleEvent returns, so counting does not change whether the
      // event travels on to the frame.
      if (e.id == advGraphPaper.REDRAW_EVENT) redraws++;
      return super.handleEvent(e);
    }
  }

  Frame frame;
  parentPanel parent;
  advGraphPaper graph;
  GSetDlg dlg;

  @Before
  public void openDialog() {
    frame = new Frame();
    parent = new parentPanel();
    graph = new advGraphPaper("Efficiency", frame);
    parent.add(graph);
    frame.add(parent);
    frame.setSize(400, 400);
    frame.setVisible(true);
    graph.setConnected(true);
    graph.setXaxisstyle(graphPaper.LOG);
    graph.setxmin(0.5);
    graph.setCoords(3, new double[] {1, 2, 3}, new double[] {2, 4, 6});
    // The posted mouse-down reaches advGraphPaper.mouseDown, which loads the dialog from the graph
    // and shows it; settings is read only after this, so dlg is the dialog that is showing.
    graph.postEvent(new Event(graph, 0, Event.MOUSE_DOWN, 10, 10, 0, 0));
    dlg = graph.settings;
  }

  @After
  public void close() {
    frame.dispose();
  }

  static void press(Component c, Object arg) {
    // An ACTION_EVENT whose arg is the label, as an AWT 1.0 button or choice posts it; the
    // component leaves it unhandled, so it travels up to the dialog.
    c.postEvent(new Event(c, Event.ACTION_EVENT, arg));
  }

  @Test
  public void clickOpensDialogLoadedFromGraph() {
    assertTrue(dlg.isShowing());
    assertEquals("0.5", dlg.xmin.getText());
    assertTrue(dlg.xlog.getState());
    assertFalse(dlg.ylog.getState());
    // The connected series set up above shows in the choice as LINE.
    assertEquals(graphPaper.LINE, dlg.plot_style.getSelectedIndex());
  }

  @Test
  public void updateGraphSetsBoundsAndRedraws() {
    dlg.xmin.setText("1"); dlg.xmax.setText("5"); dlg.xscale.setText("2");
    dlg.ymin.setText("-1"); dlg.ymax.setText("8"); dlg.yscale.setText("3");
    press(dlg.update_wind, "Update Graph");
    assertEquals(1.0, graph.getxmin(), 0); assertEquals(5.0, graph.getxmax(), 0);
    assertEquals(2.0, graph.getxscale(), 0); assertEquals(-1.0, graph.getymin(), 0);
    assertEquals(8.0, graph.getymax(), 0); assertEquals(3.0, graph.getyscale(), 0);
    // One press gives exactly one redraw event at the parent.
    assertEquals(1, parent.redraws);
  }

  @Test
  public void fitIntoGraphTakesBoundsFromData() {
    press(dlg.nice_settings, "Fit Into Graph");
    // xmin comes out 0 rather than the smallest x of 1, as calcBounds pulls the range out to
    // include zero; the xmax field shows 3.0, so the dialog is reloaded from the graph.
    assertEquals(0.0, graph.getxmin(), 0); assertEquals(3.0, graph.getxmax(), 0);
    assertEquals(6.0, graph.getymax(), 0); assertEquals(1.2, graph.getyscale(), 1e-12);
    assertEquals("3.0", dlg.xmax.getText());
    assertTrue(parent.redraws > 0);
  }

  @Test
  public void styleLogAndBackground() {
    dlg.plot_style.select(graphPaper.POINTS);
    // select() alone posts no event, so the test posts the action that the choice would post.
    press(dlg.plot_style, "Points");
    assertEquals(graphPaper.POINTS, graph.getLinetype(0));
    dlg.xlog.setState(false);
    dlg.ylog.setState(true);
    dlg.darkbg.setState(true);
    // The three checkbox states are set without events; the one action posted from ylog applies
    // all of them, which also returns the x axis to LINEAR.
    press(dlg.ylog, Boolean.TRUE);
    assertEquals(graphPaper.LINEAR, graph.getXaxisstyle());
    assertEquals(graphPaper.LOG, graph.getYaxisstyle());
    assertEquals(Color.black, graph.bgcolor);
    // Two actions, one for the style and one for the checkboxes, give two redraws.
    assertEquals(2, parent.redraws);
  }

  @Test
  public void textOutputShowsCoords() throws Exception {
    GEchoDlg echo = dlg.graph_echo_wind;
    // the echo dialog is modal: it is opened from the event thread, which its show() keeps pumping
    EventQueue.invokeLater(() -> press(dlg.graph_echo, "Text Output"));
    // Polls every 50 ms, up to about five seconds, for the modal echo dialog to appear.
    for (int i = 0; i < 100 && !echo.isShowing(); i++) Thread.sleep(50);
    assertTrue(echo.isShowing());
    assertEquals(graph.getCoords(), echo.echotext.getText());
    assertTrue(echo.echotext.getText().startsWith("1.0  |  2.0  |  "));
    // invokeAndWait runs the close on the event thread and waits for it, so the dialog is hidden
    // before the next assertion.
    EventQueue.invokeAndWait(() -> press(echo.close_wind, "Close Window"));
    assertFalse(echo.isShowing());
  }

  @Test
  public void emptyFieldKeepsGraphValue() {
    double xmax = graph.getxmax();
    dlg.xmin.setText("2");
    dlg.xmax.setText("");
    dlg.xscale.setText("7");
    // Enter in a field, as NumInput posts it
    dlg.xscale.postEvent(new Event(dlg.xscale, NumInput.INPUT_EVENT, null));
    assertEquals(2.0, graph.getxmin(), 0);
    // An empty field leaves the graph's value in place, and the field is refilled with it in
    // Double.toString form.
    assertEquals(xmax, graph.getxmax(), 0);
    assertEquals(Double.toString(xmax), dlg.xmax.getText());
    assertEquals(7.0, graph.getxscale(), 0);
    // Enter updates all six values, yet gives a single redraw.
    assertEquals(1, parent.redraws);
  }

  @Test
  public void numInputKeys() {
    NumInput field = dlg.ymax;
    field.setText("9");
    // a letter is swallowed by NumInput; a digit passes on to TextField
    assertTrue(field.handleEvent(new Event(field, 0, Event.KEY_PRESS, 0, 0, 'x', 0)));
    assertFalse(field.handleEvent(new Event(field, 0, Event.KEY_PRESS, 0, 0, '5', 0)));
    // Enter posts INPUT_EVENT to GSetDlg, which updates the graph from all fields
    field.postEvent(new Event(field, 0, Event.KEY_PRESS, 0, 0, '\n', 0));
    // The direct handleEvent calls did not insert characters, so the field still reads 9 when
    // Enter applies it.
    assertEquals(9.0, graph.getymax(), 0);
    assertEquals(1, parent.redraws);
  }
}
