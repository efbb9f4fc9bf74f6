// Stand-in for the level's own play, which is not in these files: it draws the level's title and
// points; fire scores 10 points, the left soft key ends the level as cleared, the back key pauses.
import javax.microedition.lcdui.Graphics;

public class LevelScreen {

  private GameEngine engine;
  private TextRenderer textRenderer = new TextRenderer(0);
  int points; // the points scored in this level

  LevelScreen(GameEngine engine) {
    this.engine = engine;
  }

  void handleKey(int key) {
    if (key == GameDisplay.backKey)
      engine.menu = new MenuScreen(engine, 1); // the pause menu
    else if (GameEngine.isPressed(key, false))
      points += 10;
    else if (GameEngine.isPressed(key, true)) // the left soft key
      engine.endLevel(points);
  }

  void paint(Graphics g) {
    g.setColor(0x000000);
    g.fillRect(0, 0, GameDisplay.width, GameDisplay.height);
    textRenderer.draw(g, engine.display.getText(85 + engine.level), 2, 14, Graphics.LEFT | Graphics.BASELINE);
    textRenderer.draw(g, "" + points, GameDisplay.width / 2, GameDisplay.height / 2, Graphics.HCENTER | Graphics.BASELINE);
  }
}
