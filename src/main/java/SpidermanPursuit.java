/*
 * Starts the game on the first startApp: it builds the display and engine, shows the display and
 * runs the engine loop on its own thread; destroyApp stops the loop and closes the music.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SpidermanPursuit extends MIDlet {

  static SpidermanPursuit midlet; // read by the credits screen for the jar's attributes

  GameEngine engine = null;

  protected void startApp() {
    if (engine == null) {
      midlet = this;
      GameDisplay display = new GameDisplay();
      engine = new GameEngine(display);
      Display.getDisplay(this).setCurrent(display);
      new Thread(engine).start();
    }
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
    engine.running = false;
    engine.releaseResources();
  }
}
