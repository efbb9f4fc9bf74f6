/*
 * Walks the menus by key presses: the first-start language and sound questions, main menu
 * wrapping, options saved over a restart, help and credits scrolling, both score tables and the
 * exit question. screen, pixel and textRows paint the engine's current state into an off-screen
 * image and read its pixels, so drawing is checked without a visible display.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class MenuTest extends GameTestBase {

  @Test
  public void eachLanguageCanBeChosenAndTheMenusSpeakIt() throws Exception {
    String[] play = { "PLAY", "JOUER", "SPIELEN", "GIOCA", "JUGAR" };
    for (int i = 0; i < 5; i++) {
      if (i > 0) {
        // No sound answer was given, so nothing was saved and the new start opens the language
        // menu (8) again.
        stop();
        start();
      }
      assertEquals(8, menuId());
      for (int j = 0; j < i; j++)
        press(DOWN);
      press(FIRE);
      assertEquals(17, menuId());
      assertEquals(play[i], engine.display.getText(15));
    }
  }

  @Test
  public void soundQuestionYesTurnsTheSoundOnAndNoOff() throws Exception {
    // English, then YES: state 24 sets soundOn to 1, saves and opens the main menu.
    press(FIRE, FIRE);
    assertEquals(1, engine.soundOn);
    assertEquals(0, menuId());
    stop();
    start();
    toMainMenu();
    assertEquals(0, engine.soundOn);
    assertEquals(0, menuId());
  }

  @Test
  public void mainMenuWrapsEntersAndGoesBackToTheSelection() throws Exception {
    toMainMenu();
    press(UP);
    // UP from PLAY wraps to the last item, 5.
    assertEquals(5, field(engine.menu, "selectedItem"));
    press(DOWN, DOWN, FIRE); // OPTIONS
    assertEquals(1, menuId());
    press(BACK);
    assertEquals(0, menuId());
    assertEquals(1, field(engine.menu, "selectedItem"));
  }

  @Test
  public void optionsToggleTheSoundAndKeepItAfterARestart() throws Exception {
    toMainMenu();
    // DOWN, FIRE opens options, and each FIRE there toggles the sound: on, off, then on again
    // before the restart.
    press(DOWN, FIRE, FIRE);
    assertEquals(1, engine.soundOn);
    press(FIRE);
    assertEquals(0, engine.soundOn);
    press(FIRE);
    stop();
    engine = new GameEngine(engine.display); // a restart reads what was saved
    assertEquals(1, engine.soundOn);
    assertEquals(0, menuId());
    // loadOptions also reloads the saved language's texts.
    assertEquals("PLAY", engine.display.getText(15));
  }

  @Test
  public void helpTextIsWrappedScrollsAndShowsItsScrollbar() throws Exception {
    toMainMenu();
    press(DOWN, DOWN, FIRE);
    assertEquals(3, menuId());
    int max = (Integer) field(engine.menu, "maxScroll");
    assertTrue(max > 0);
    // The help text overflows the screen, so a red scrollbar is painted where x 5, y 100 falls.
    assertEquals(0xFF0000, pixel(5, 100));
    press(DOWN, DOWN, DOWN);
    assertEquals(max, field(engine.menu, "scrollPos"));
    press(UP, UP, UP);
    assertEquals(0, field(engine.menu, "scrollPos"));
  }

  @Test
  public void creditsEndWithTheJarsVendorNameAndVersion() throws Exception {
    toMainMenu();
    // Two UPs from PLAY wrap to the fifth item, credits.
    press(UP, UP, FIRE);
    assertEquals(11, menuId());
    String[] lines = (String[]) field(engine.menu, "wrappedLines");
    int n = lines.length;
    // The last three lines come from the jar's attributes: vendor, name and version.
    assertEquals("Example Games", lines[n - 3]);
    assertEquals("City Chase", lines[n - 2]);
    assertEquals("V1.0.0", lines[n - 1]);
    press(DOWN, DOWN, DOWN, DOWN);
    assertEquals(field(engine.menu, "maxScroll"), field(engine.menu, "scrollPos"));
  }

  @Test
  public void bothScoreTablesListEightPlaces() throws Exception {
    toMainMenu();
    press(UP, UP, UP, FIRE, FIRE);
    assertEquals(14, menuId());
    assertEquals(9, textRows()); // the column heads and 8 places
    press(BACK, DOWN, FIRE);
    assertEquals(15, menuId());
    assertEquals(9, textRows());
  }

  @Test
  public void exitAsksAndYesEndsTheMidlet() throws Exception {
    toMainMenu();
    press(UP, FIRE);
    assertEquals(12, menuId());
    press(BACK);
    assertEquals(0, menuId());
    // FIRE on the exit item, which stays selected, then YES reach state 27, which stops the loop.
    press(FIRE, FIRE);
    assertFalse(engine.running);
  }

  // the screen as the engine paints it
  Image screen() {
    Image screen = Image.createImage(GameDisplay.width, GameDisplay.height);
    engine.paint(screen.getGraphics());
    return screen;
  }

  // the colour of a pixel of the screen
  int pixel(int x, int y) {
    int[] rgb = new int[1];
    // getRGB gives ARGB; the mask drops alpha so the value compares as 0xRRGGBB.
    screen().getRGB(rgb, 0, 1, x, y, 1, 1);
    return rgb[0] & 0xFFFFFF;
  }

  // the number of text rows drawn at the left edge below the title
  int textRows() {
    Image screen = screen();
    int rows = 0;
    boolean inRow = false;
    int[] rgb = new int[8];
    // Each run of rows with any non-black pixel in x 2 to 9 counts as one row, from y 30 to 20
    // above the bottom.
    for (int y = 30; y < GameDisplay.height - 20; y++) {
      screen.getRGB(rgb, 0, 8, 2, y, 8, 1);
      boolean drawn = false;
      for (int i = 0; i < 8; i++)
        drawn |= (rgb[i] & 0xFFFFFF) != 0;
      if (drawn && !inRow)
        rows++;
      inRow = drawn;
    }
    return rows;
  }
}
