import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public class GameEngine implements Runnable {

  GameDisplay display;
  MenuScreen menu; // the current menu; null while a level is played
  LevelScreen levelScreen; // the level being played, or null
  Image[] images = new Image[1]; // 0: the menu background

  int language; // index into MenuScreen's languageNames
  int soundOn; // 1 = on, 0 = off
  int level; // the level being played or previewed, 0 to 7
  boolean modeB; // false: mode A (text 29), true: mode B (text 28)
  boolean fullVersion; // the full version (purchase) flag; nothing sets it
  int unlockedLevels; // the highest level that can be chosen, 0 to 7
  int[] scores = new int[8]; // the best points of each level
  int[] modeAScores = new int[8]; // mode A table, high to low
  int[] modeBScores = new int[8]; // mode B table, high to low

  boolean running = true;
  private Vector keys = new Vector(); // keys pressed, handled one a frame by the loop
  private int music = -1; // the track that plays while the sound is on
  private Player player;
  private TextRenderer textRenderer = new TextRenderer(0);

  GameEngine(GameDisplay display) {
    this.display = display;
    display.engine = this;
    try {
      images[0] = Image.createImage("/menu.png");
    } catch (IOException e) {
      // not in the jar
    }
    // a first start asks for the language, a later one opens the main menu
    menu = new MenuScreen(this, loadOptions() ? 0 : 2);
  }

  public void run() {
    while (running) {
      int key = 0;
      // Keys are added on the display's thread and taken here, so both sides lock the same vector;
      // only one key is handled in each 40 ms frame.
      synchronized (keys) {
        if (!keys.isEmpty()) {
          key = ((Integer) keys.firstElement()).intValue();
          keys.removeElementAt(0);
        }
      }
      // While a menu is shown the level gets no keys, and the pause menu leaves levelScreen in
      // place so that resuming keeps its points.
      if (menu != null) {
        if (key != 0)
          menu.handleKey(key);
        int state = menu.update();
        if (state != 0)
          setState(state);
      } else if (key != 0) {
        levelScreen.handleKey(key);
      }
      display.repaint();
      try {
        Thread.sleep(40);
      } catch (InterruptedException e) {
      }
    }
  }

  // handles a state returned by the current menu
  private void setState(int state) {
    // States come from the current menu's update; for example, 11 is mode B, level 2.
    if (state <= 16) { // 1-8: mode A, 9-16: mode B
      modeB = state > 8;
      level = (state - 1) % 8;
      levelScreen = new LevelScreen(this);
      menu = null;
    } else if (state == 17 || state == 26) { // quit the level, continue after the result
      levelScreen = null;
      menu = new MenuScreen(this, 0);
    } else if (state == 18) { // resume
      menu = null;
    } else if (state <= 23) { // a language
      language = state - 19;
      display.loadTexts(language);
      menu = new MenuScreen(this, 3);
    } else if (state <= 25) { // sound on (YES) or off (NO)
      soundOn = state == 24 ? 1 : 0;
      applySound();
      saveOptions();
      menu = new MenuScreen(this, 0);
    } else if (state == 27) {
      running = false;
      // destroyApp comes first because notifyDestroyed does not call it, and the player would stay
      // open.
      SpidermanPursuit.midlet.destroyApp(true);
      SpidermanPursuit.midlet.notifyDestroyed();
    }
  }

  // a cleared level: keeps its points and progress, then the next preview or the result screen
  void endLevel(int points) {
    if (points > scores[level])
      scores[level] = points;
    // A descending insert: the new points push each lower entry down one place, and the last falls
    // off. For example, 30 into {50, 20, 0, ...} gives {50, 30, 20, 0, ...}. A tie does not
    // displace.
    int[] table = modeB ? modeBScores : modeAScores;
    for (int i = 0; i < 8; i++) {
      if (points > table[i]) {
        int lower = table[i];
        table[i] = points;
        points = lower;
      }
    }
    // Clearing a level unlocks the next one, never beyond level 7.
    if (unlockedLevels < level + 1)
      unlockedLevels = Math.min(level + 1, 7);
    saveOptions();
    levelScreen = null;
    // Only mode A leads on to the next level's preview; mode B, and level 7 of mode A, go to the
    // result screen.
    if (!modeB && level < 7) {
      level++;
      menu = new MenuScreen(this, 5);
    } else {
      menu = new MenuScreen(this, 4);
    }
  }

  void paint(Graphics g) {
    // The loop thread can set menu to null between the check and the call, so the field is read
    // once.
    MenuScreen current = menu;
    if (current != null)
      current.paint(g);
    else
      levelScreen.paint(g);
  }

  void keyPressed(int key) {
    synchronized (keys) {
      keys.addElement(new Integer(key));
    }
  }

  // the loading overlay: a box with text 34
  void drawOverlay(Graphics g) {
    int y = GameDisplay.height / 2;
    g.setColor(0x000000);
    g.fillRect(20, y - 15, GameDisplay.width - 40, 30);
    g.setColor(0xFFFFFF);
    g.drawRect(20, y - 15, GameDisplay.width - 40, 30);
    textRenderer.draw(g, display.getText(34), GameDisplay.width / 2, y + 4, Graphics.HCENTER | Graphics.BASELINE);
  }

  void playMusic(int track) {
    // The same track keeps its player running; another track closes it so that applySound opens
    // the new one.
    if (track != music)
      releaseResources();
    music = track;
    applySound();
  }

  // starts or stops the music as soundOn says
  void applySound() {
    if (soundOn == 0) {
      releaseResources();
    } else if (player == null && music >= 0) {
      try {
        player = Manager.createPlayer(getClass().getResourceAsStream("/music" + music + ".mid"), "audio/midi");
        // A loop count of -1 repeats the track until it is closed.
        player.setLoopCount(-1);
        player.start();
      } catch (Exception e) {
        releaseResources(); // no audio device: the game goes on silent
      }
    }
  }

  void releaseResources() {
    if (player != null) {
      player.close();
      player = null;
    }
  }

  static boolean isPressed(int key, boolean softKey) {
    return key == -5 || key == Canvas.KEY_NUM5 || (softKey && key == -6);
  }

  static boolean isLeft(int key) {
    // Up and 2 also count as left, and down and 8 as right, so vertical lists use the same tests.
    return key == -1 || key == -3 || key == Canvas.KEY_NUM2 || key == Canvas.KEY_NUM4;
  }

  static boolean isRight(int key) {
    return key == -2 || key == -4 || key == Canvas.KEY_NUM8 || key == Canvas.KEY_NUM6;
  }

  // reads the options and progress; false when nothing is saved yet
  private boolean loadOptions() {
    try {
      RecordStore store = RecordStore.openRecordStore("options", false);
      // Record 1 is the one saveOptions writes; any failure, such as a missing store or a short
      // record, counts as nothing saved.
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
      store.closeRecordStore();
      language = in.readInt();
      soundOn = in.readInt();
      // The same order as saveOptions: three ints, then a score, mode A and mode B triple for each
      // level, 108 bytes in all.
      unlockedLevels = in.readInt();
      for (int i = 0; i < 8; i++) {
        scores[i] = in.readInt();
        modeAScores[i] = in.readInt();
        modeBScores[i] = in.readInt();
      }
      display.loadTexts(language);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  // keeps the options (language, sound) and the progress in one record
  void saveOptions() {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(language);
      out.writeInt(soundOn);
      out.writeInt(unlockedLevels);
      for (int i = 0; i < 8; i++) {
        out.writeInt(scores[i]);
        out.writeInt(modeAScores[i]);
        out.writeInt(modeBScores[i]);
      }
      byte[] data = bytes.toByteArray();
      RecordStore store = RecordStore.openRecordStore("options", true);
      // Record ids start at 1, so the first addRecord creates the record that setRecord and
      // loadOptions use.
      if (store.getNumRecords() == 0)
        store.addRecord(data, 0, data.length);
      else
        store.setRecord(1, data, 0, data.length);
      store.closeRecordStore();
    } catch (Exception e) {
      // not saved: the game goes on
    }
  }
}
