import java.lang.reflect.Field;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.microemu.app.Headless;

// Starts the real MIDlet in the emulator with no display and presses keys as a user would.
public abstract class GameTestBase {

  static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, BACK = -7;

  GameEngine engine;
  Thread loop; // the engine's thread

  @Before
  public void start() throws Exception {
    // Cleared so that the wait below sees this start's MIDlet, not the one from the previous test.
    SpidermanPursuit.midlet = null;
    // the jar's attributes, as the manifest in the classes folder gives them
    Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "SpidermanPursuit" });
    // This waits up to 200 x 25 ms, 5 seconds, for startApp to create the engine.
    for (int i = 0; i < 200 && (SpidermanPursuit.midlet == null || SpidermanPursuit.midlet.engine == null); i++)
      Thread.sleep(25);
    engine = SpidermanPursuit.midlet.engine;
    // The engine's thread is the one whose stack holds GameEngine.run.
    for (Thread t : Thread.getAllStackTraces().keySet())
      if (t.isAlive() && engineFrame(t.getStackTrace()) >= 0)
        loop = t;
    settle();
  }

  @After
  public void stop() throws Exception {
    // The loop ends after its current frame, at most one 40 ms sleep later.
    SpidermanPursuit.midlet.engine.running = false;
    loop.join();
  }

  // a first start: English, then NO to the sound question
  void toMainMenu() throws Exception {
    press(FIRE, BACK);
  }

  void press(int... keys) throws Exception {
    for (int key : keys) {
      engine.display.keyPressed(key);
      settle();
    }
  }

  // waits until the loop has handled every key and sleeps between frames
  void settle() throws Exception {
    Vector queue = (Vector) field(engine, "keys");
    // This gives up after about 2000 x 5 ms, 10 seconds.
    for (int n = 0; n < 2000; n++) {
      Thread.sleep(5);
      boolean taken = queue.isEmpty(); // before the trace: a sleep seen next ends that frame
      StackTraceElement[] trace = loop.getStackTrace();
      int i = engineFrame(trace);
      // The frame above run is the one it called; a sleep there means the frame is over.
      if (taken && i > 0 && trace[i - 1].getMethodName().equals("sleep"))
        return;
    }
    throw new AssertionError("the game loop did not settle");
  }

  static int engineFrame(StackTraceElement[] trace) {
    for (int i = 0; i < trace.length; i++)
      if (trace[i].getClassName().equals("GameEngine") && trace[i].getMethodName().equals("run"))
        return i;
    return -1;
  }

  // a private field of the engine or of the current menu
  static Object field(Object owner, String name) throws Exception {
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  int menuId() throws Exception {
    return (Integer) field(engine.menu, "menuId");
  }
}
