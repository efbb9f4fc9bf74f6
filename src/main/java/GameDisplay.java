import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameDisplay extends Canvas {

  static int width, height; // the size of the full screen canvas
  static int backKey = -7; // the right soft key

  GameEngine engine;
  private String[] texts = new String[0]; // the current language file, one text per id

  GameDisplay() {
    setFullScreenMode(true);
    width = getWidth();
    height = getHeight();
  }

  // loads lang<n>.txt: UTF-8, one text per line, the line number being the id
  void loadTexts(int language) {
    try {
      InputStream in = getClass().getResourceAsStream("/lang" + language + ".txt");
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[512];
      for (int r; (r = in.read(buf)) > 0;)
        out.write(buf, 0, r);
      in.close();
      String all = new String(out.toByteArray(), "UTF-8");
      // Ids 0 to 107: lines past the 108th are dropped, and every id past the file's last line
      // gets an empty string.
      String[] lines = new String[108];
      int start = 0;
      for (int i = 0; i < lines.length; i++) {
        int end = all.indexOf('\n', start);
        if (end < 0)
          end = all.length();
        // Once the text runs out, start passes end, and the min makes that an empty string instead
        // of an exception.
        lines[i] = all.substring(Math.min(start, end), end);
        start = end + 1;
      }
      texts = lines;
    } catch (IOException e) {
      // a read error leaves the texts as they were
    }
  }

  String getText(int id) {
    return texts[id];
  }

  protected void paint(Graphics g) {
    engine.paint(g);
  }

  protected void keyPressed(int key) {
    engine.keyPressed(key);
  }
}
