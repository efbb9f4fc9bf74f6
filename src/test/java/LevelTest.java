/*
 * Plays levels through key presses: mode A and mode B level selection, previews and briefings, the
 * pause menu, cleared levels, and progress kept after a restart. Each press waits for the loop to
 * settle, so the assertions read the engine's fields and the current menu's id once every key is
 * handled. In a level, fire scores 10 points and the left soft key clears it.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LevelTest extends GameTestBase {

  @Test
  public void modeALevelSelectPreviewAndBriefingLeadToTheLevel() throws Exception {
    toMainMenu();
    // Unlocks the second level and gives it a best of 40 before entering, so the list can wrap to
    // it and its preview shows BEST 40.
    engine.unlockedLevels = 1;
    engine.scores[1] = 40;
    press(FIRE, FIRE); // PLAY, mode A
    assertEquals(6, menuId());
    press(UP); // wraps to the last unlocked level, the second
    assertEquals(1, field(engine.menu, "levelIndex"));
    press(DOWN, DOWN, FIRE); // past it wraps to the first, then the second again
    assertEquals(7, menuId());
    assertEquals("DOCKS", engine.display.getText((Integer) field(engine.menu, "titleIndex")));
    String[] lines = (String[]) field(engine.menu, "wrappedLines");
    assertEquals("BEST 40", lines[lines.length - 1]);
    press(FIRE);
    assertEquals(19, menuId());
    MenuScreen briefing = engine.menu;
    press(FIRE);
    // The briefing is kept in a variable because engine.menu is null once the level starts.
    assertEquals(true, field(briefing, "loading"));
    assertNull(engine.menu);
    assertEquals(1, engine.level);
    assertFalse(engine.modeB);
  }

  @Test
  public void modeBLevelSelectLeadsThroughTheBriefing() throws Exception {
    toMainMenu();
    press(FIRE, DOWN, FIRE);
    assertEquals(16, menuId());
    press(FIRE);
    assertEquals(20, menuId());
    press(FIRE);
    assertNull(engine.menu);
    assertEquals(0, engine.level);
    assertTrue(engine.modeB);
  }

  @Test
  public void pauseMenuResumesOpensOptionsAndHelpAndQuits() throws Exception {
    toMainMenu();
    // Mode B's first level through its briefing, then two fires in the level for 20 points, then
    // BACK for the pause menu.
    press(FIRE, DOWN, FIRE, FIRE, FIRE, FIRE, FIRE, BACK);
    assertEquals(9, menuId());
    press(FIRE); // RESUME
    assertNull(engine.menu);
    assertEquals(20, engine.levelScreen.points);
    press(BACK, DOWN, FIRE);
    assertEquals(1, menuId());
    press(BACK, DOWN, FIRE);
    assertEquals(3, menuId());
    press(BACK, DOWN, FIRE);
    assertEquals(13, menuId());
    press(BACK);
    assertEquals(9, menuId());
    // These reach state 17, where setState drops the level and opens the main menu.
    press(FIRE, FIRE);
    assertEquals(0, menuId());
    assertNull(engine.levelScreen);
  }

  @Test
  public void aClearedLevelRaisesProgressAndLeadsOn() throws Exception {
    toMainMenu();
    engine.modeAScores[0] = 50;
    engine.modeAScores[1] = 20;
    press(FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, LEFT_SOFT); // level 1 of mode A, 30 points
    assertEquals(30, engine.scores[0]);
    // endLevel inserts 30 at the first lower place and shifts the rest down: 50 stays, 30 takes
    // the place of 20, and 20 moves to third.
    assertArrayEquals(new int[] { 50, 30, 20, 0, 0, 0, 0, 0 }, engine.modeAScores);
    assertEquals(1, engine.unlockedLevels);
    assertEquals(7, menuId()); // the next level's preview
    assertEquals(1, field(engine.menu, "levelIndex"));
    for (int level = 1; level < 8; level++) {
      press(FIRE);
      if (level < 5)
        press(FIRE); // the briefing
      assertEquals(level, engine.level);
      press(LEFT_SOFT);
    }
    assertEquals(7, engine.unlockedLevels);
    // endLevel goes on to the next preview only in mode A below level 7.
    assertEquals(18, menuId()); // the last level ends on the result screen
    press(FIRE);
    assertEquals(0, menuId());
    press(FIRE, DOWN, FIRE, FIRE, FIRE, FIRE, LEFT_SOFT); // mode B ends on the result screen
    assertEquals(18, menuId());
    assertEquals(10, engine.modeBScores[0]);
  }

  @Test
  public void progressSurvivesARestart() throws Exception {
    toMainMenu();
    press(FIRE, DOWN, FIRE, FIRE, FIRE, FIRE, LEFT_SOFT, FIRE);
    stop();
    // A new engine on the same display runs loadOptions on the saved record.
    engine = new GameEngine(engine.display);
    assertEquals(1, engine.unlockedLevels);
    assertEquals(10, engine.scores[0]);
    assertEquals(10, engine.modeBScores[0]);
    assertEquals(0, engine.modeAScores[0]);
  }
}
