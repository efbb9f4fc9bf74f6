import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextRenderer {

  private Font font;

  TextRenderer(int font) {
    // font 0 is the menu's font: system, plain, small, drawn in white
    this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  }

  void draw(Graphics g, String text, int x, int y, int anchor) {
    g.setFont(font);
    g.setColor(0xFFFFFF);
    g.drawString(text, x, y, anchor);
  }

  // draws the text wrapped to the width; the low 10 bits of the result are its vertical advance
  int draw(Graphics g, String text, int x, int y, int width, int anchor) {
    String[] lines = wrap(toBytes(text), width, false);
    for (int i = 0; i < lines.length; i++)
      draw(g, lines[i], x, y + i * font.getHeight(), anchor);
    // Only the low 10 bits are kept, so 1024 pixels or more wrap: 1030 gives 6.
    return (lines.length * font.getHeight()) & 0x3ff;
  }

  // one byte a character (Latin-1), the form that wrap reads
  byte[] toBytes(String text) {
    byte[] bytes = new byte[text.length()];
    for (int i = 0; i < bytes.length; i++)
      bytes[i] = (byte) text.charAt(i);
    return bytes;
  }

  // breaks at '\n' and between words, so that each line fits the width
  String[] wrap(byte[] bytes, int width, boolean unused) {
    Vector lines = new Vector();
    StringBuffer line = new StringBuffer();
    StringBuffer word = new StringBuffer();
    // The extra pass reads the end as '\n', so the last word and line are added; empty text gives
    // one empty line.
    for (int i = 0; i <= bytes.length; i++) {
      char c = i < bytes.length ? (char) (bytes[i] & 0xFF) : '\n';
      if (c != ' ' && c != '\n') {
        word.append(c);
        continue;
      }
      String joined = line.length() == 0 ? word.toString() : line + " " + word;
      // A word wider than the width on an empty line is kept on its own line rather than being
      // pushed on for ever.
      if (font.stringWidth(joined) > width && line.length() > 0) {
        lines.addElement(line.toString());
        joined = word.toString();
      }
      line.setLength(0);
      line.append(joined);
      word.setLength(0);
      if (c == '\n') {
        lines.addElement(line.toString());
        line.setLength(0);
      }
    }
    String[] result = new String[lines.size()];
    lines.copyInto(result);
    return result;
  }
}
