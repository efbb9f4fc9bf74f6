import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuScreen {

  private String credits = "ACME, Spider-Man and all related characters TM & © 2006 Acme Studios Ltd. All rights reserved.\n"
      + "\n"
      + "www.acme.example.\n"
      + "\n"
      + "This Amazing Spider-Man: Webslinger mobile game is produced under license from Acme Studios Ltd. and Globex Games Ltd.\n"
      + "Globex is a registered trademark of Globex Games Ltd. All rights reserved.\n"
      + "\n"
      + "Contact us: \n"
      + "info@acme-mobile.example\n"
      + "\n"
      + "The Spiderman Webslinger Game is published by Initech Wireless under license from Acme Licensing Ltd. © Initech Wireless Ltd. 2006.\n"
      + "\n"
      + "www.initech.example";

  GameEngine engine = null;
  private GameDisplay display = null; // the gameplay display, used to look up texts

  int screenWidth, screenHeight; // the size of the LCD, in pixels - used in layout calculations

  int nextState = 0; // the ID of the state to switch to (0 = stay in the menu)
  private boolean showSoftKeys = true; // if false, hide the soft key labels
  private boolean loading = false; // this forces the engine's overlay over the current menu
  private boolean locked = false; // if true, selecting a menu item does nothing
  private boolean noCursor = false; // if true, the menu cursor is not drawn

  static final int scrollAreaHeight = GameDisplay.height - 40;

  public TextRenderer textRenderer = new TextRenderer(0); // used to render text

  String softKeyLeft = "";
  String softKeyRight = "";

  private int menuId; // current screen ID
  private int itemCount; // current number of items visible in the menu

  private int titleIndex; // the text to use as a screen title
  private int selectedItem = 0; // the currently selected menu item

  private int[] itemValues = new int[10]; // text ID; -1 -> language name, 50 -> blank
  private int[] itemActions = new int[10]; // maps a screen ID to load when a menu item is selected
  private int[] itemX = new int[10];
  private int[] itemY = new int[10];
  private int[] itemWidth = new int[10];

  private int levelIndex; // which level is currently selected
  private int[] historyMenus = new int[10]; // a history stack of previous menus, for BACK key
  private int[] historySelections = new int[10]; // a history stack of previous menu selections, for BACK key
  private int historyDepth = 0; // number of menu entries in the history stack

  private String[] wrappedLines; // when displaying word-wrapped text, this is the array of individual lines
  private int scrollPos; // the current scroll position in the wrappedLines array
  private int maxScroll; // the number of elements in wrappedLines - linesPerPage
  private int lineHeight; // the line height to use for the font we're drawing into wrappedLines text
  private int linesPerPage; // the number of lines that can be drawn in the viewing area

  Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

  private String[] languageNames = { "ENGLISH", "FRANÇAIS", "DEUTSCH", "ITALIANO", "ESPAÑOL" };
  private String[] selectLabels = { "SELECT", "SÉLECT.", "AUSWÄHLEN", "SELEZIONA", "SELEC." };
  private String[] exitLabels = { "EXIT", "QUITTER", "BEENDEN", "ESCI", "SALIR" };
  private String[] languageLabels = { "LANGUAGE", "LANGUE", "SPRACHE", "LINGUA", "IDIOMA" };

  // OPCODES USED IN EACH MENU SCRIPT:
  //
  // [id] [text|action]
  // id is always a number; if < 2000, it indicates a section of the language file to be used
  // as a real menu item; higher numbers are "opcodes" in a sense, though text will still be used occasionally

  private final short mainScript[] = {
      15, 5,
      16, 1,
      17, 3,
      19, 4,
      40, 11,
      20, 12 };

  // 2028 - lock menu selection
  private final short settingsScript[] = {
      2028, 0,
      2003, 16,
      24, 2000, // on/off
      2002, 0 }; // ->sound

  private final short aboutScript[] = {
      2028, 0,
      2003, 18,
      2004, -1 };

  private final short helpScript[] = {
      2028, 0,
      2003, 17,
      2005, -1 }; // help text

  private final short highScoresScript[] = {
      2003, 19,
      29, 14,
      28, 15 };

  private final short gameModeScript[] = {
      2003, 27,
      29, 6,
      28, 16 };

  private final short modeALevelsScript[] = {
      2003, 30,
      2011, 0 }; // level selector

  private final short levelScript[] = {
      2016, -1, // level preview text
      2029, 0,
      50, 2027 }; // PLAY

  private final short languageScript[] = {
      2017, 2012,
      2018, 2012,
      2019, 2012,
      2020, 2012,
      2021, 2012 };

  private final short pauseScript[] = {
      2003, 37,
      38, 2014,
      16, 1,
      17, 3,
      39, 13 };

  private final short helpMenuScript[] = {
      2028, 0, // lock selection
      2003, 17,
      41, 3,
      18, 2 };

  private final short creditsScript[] = {
      2028, 0, // lock selection
      2003, 40,
      2006, -1 }; // contents

  private final short exitScript[] = {
      2003, 20,
      21, 2001 };

  private final short quitScript[] = {
      2003, 39,
      21, 2015 };

  private final short modeAScoresScript[] = {
      2028, 0,
      2003, 29,
      2007, -1 }; // mode A table

  private final short modeBScoresScript[] = {
      2028, 0,
      2003, 28,
      2008, -1 }; // mode B table

  private final short modeBLevelsScript[] = {
      2003, 30,
      2011, 0 };

  private final short soundQuestionScript[] = {
      2029, 0,
      2003, 60,
      61, 2022 };

  private final short resultScript[] = {
      2003, 62,
      2023, -1, // description
      2024, -1 }; // continue

  private final short modeABriefingScript[] = {
      2003, 104,
      2026, -1,
      2029, 0,
      50, 2010 }; // continue

  private final short modeBBriefingScript[] = {
      2003, 104,
      2026, -1,
      2029, 0,
      50, 2009 }; // continue

  private final short screenScripts[][] = {
      mainScript,
      settingsScript,
      aboutScript,
      helpScript,
      highScoresScript,
      gameModeScript,
      modeALevelsScript,
      levelScript,
      languageScript,
      pauseScript,
      helpMenuScript,
      creditsScript,
      exitScript,
      quitScript,
      modeAScoresScript,
      modeBScoresScript,
      modeBLevelsScript,
      soundQuestionScript, // 17
      resultScript, // 18
      modeABriefingScript, // 19
      modeBBriefingScript // 20
  };

  MenuScreen(GameEngine engine, int screenType) {
    this.engine = engine;
    this.display = engine.display;
    this.screenWidth = display.width;
    this.screenHeight = display.height;
    // Each text line is 13 pixels high, and 60 pixels go to the title and footer. For example, a
    // 160-pixel screen gives (160 - 60) / 13 = 7 lines per page.
    linesPerPage = (screenHeight - 60) / (lineHeight = 13);

    int firstScreen = 0;

    switch (screenType) {
    case 0: // MAIN:
      firstScreen = 0;
      engine.playMusic(8);
      break;
    case 1: // PAUSE:
      firstScreen = 9;
      break;
    case 2: // LANGUAGE:
      firstScreen = 8;
      break;
    case 3: // SOUND QUESTION:
      firstScreen = 17;
      break;
    case 4:
      firstScreen = 18;
      engine.playMusic(8);
      break;
    case 5:
      firstScreen = 7;
      levelIndex = engine.level;
      break;
    }

    loadScreen(firstScreen);
  }

  public void releaseRenderer() {
    textRenderer = null;
  }

  public int update() {
    handleNavigation(0);
    if (nextState != 0) {
      // The soft key labels are cleared and resources are released only when a state change is
      // requested, and the same call returns that state to the caller.
      setSoftKeys(" ", " ");
      engine.releaseResources();
    }
    return nextState;
  }

  public void paint(Graphics g) {
    setClipRegion(g);
    g.drawImage(engine.images[0], 0, 0, Graphics.TOP | Graphics.LEFT);

    g.setFont(font);
    if (titleIndex != -1) {
      drawText(g, display.getText(titleIndex).toUpperCase(), 2, 9, 0xFFFFFF, Graphics.LEFT | Graphics.BASELINE, false);
    }

    // draw menu items:
    int x = 2;
    int y = 40;
    for (int i = 0; i < itemCount; i++) {
      // special function: if this is the LANGUAGE menu, draw a title above the menu items that changes
      // depending on the current selection (only for this case, a "title" behaves like a menu item):
      if (menuId == 8 && selectedItem == i)
        drawText(g, languageLabels[i], 2, 9, 0xFFFFFF, Graphics.LEFT | Graphics.BASELINE, false);
      // get the color of the menu item, which depends on its selection state:
      int color = (selectedItem == i) ? 0xffffff : 0xff0000;
      // get the item text:
      String label;
      if (itemValues[i] == -1)
        label = languageNames[i];
      else if (itemValues[i] == 50)
        label = " ";
      else
        label = display.getText(itemValues[i]);

      int cursorSpace = 0;

      if (!noCursor && selectedItem == i && itemCount > 1) {
        cursorSpace = 10;
        drawCursor(g, x, y);
      }

      int advance = drawWrappedText(g, label, x + cursorSpace, y, color, Graphics.LEFT | Graphics.BASELINE, false);
      itemX[i] = x;
      itemY[i] = y;
      itemWidth[i] = font.stringWidth(label);

      // The low 10 bits of the value returned by the renderer are used as the vertical advance for
      // the item.
      y += advance & 0x3ff;
    }

    drawItems(g);

    int sideY = screenHeight - 4;

    setClipRegion(g);
    if (showSoftKeys) {
      drawText(g, softKeyLeft, 1, sideY, 0xFFFFFF, Graphics.LEFT | Graphics.BASELINE, false);
      drawText(g, softKeyRight, screenWidth - 1, sideY, 0xFFFFFF, Graphics.RIGHT | Graphics.BASELINE, false);
    }

    if (loading) {
      engine.drawOverlay(g);
    }
  }

  private void drawCursor(Graphics g, int x, int y) {
    setClipRegion(g);
    g.setColor(0xDF2020);
    g.fillArc(x - 1, y - 7, 8, 8, 0, 360);
  }

  private void setClipRegion(Graphics g) {
    g.setClip(0, 0, screenWidth, screenHeight);
  }

  public void handleKey(int key) {
    handleInput(key);
  }

  private void goBack() {
    // go to previous menu level:
    if (historyDepth > 0) {
      historyDepth--;
      // The screen is reloaded before its selection is restored, because loadScreen resets
      // selectedItem to 0.
      loadScreen(historyMenus[historyDepth]);
      selectedItem = historySelections[historyDepth];
    }
  }

  private void handleInput(int key) {
    if (key == GameDisplay.backKey) {
      // On screen 17 the back key does not walk the history. It sets state 25 and then lets the
      // rest of the input handling run.
      if (menuId != 17) {
        goBack();
        return;
      } else { // (menuId == 17)
        nextState = 25;
      }
    }
    if (GameEngine.isPressed(key, true) && !locked && itemCount > 0) {
      // if this item links to a different screen, enter that new screen

      int action = itemActions[selectedItem];

      // Actions below 2000 are the indices of screens to enter. Actions of 2000 and above request
      // state changes, and the switch ignores any code it does not handle.
      if (action < 2000) {
        enterScreen(action);
        return;
      }
      switch (action) {
      case 2009:
        showSoftKeys = false;
        loading = true;
        setSoftKeys(" ", " ");
        engine.display.repaint();
        engine.display.serviceRepaints();

        nextState = 9 + levelIndex;
        break;
      case 2010:
        showSoftKeys = false;
        loading = true;
        setSoftKeys(" ", " ");
        engine.display.repaint();
        engine.display.serviceRepaints();

        nextState = 1 + levelIndex;
        break;
      case 2012:
        // Each entry in the language list maps its position to a state, so item 0 gives 19, item 1
        // gives 20, and so on.
        nextState = 19 + selectedItem;
        break;
      case 2014:
        nextState = 18;
        break;
      case 2015:
        nextState = 17;
        break;
      case 2022:
        nextState = 24;
        break;
      case 2027: // PLAY (from level info)
        // Levels below 5 go through the briefing screen, 19, first. Higher levels start immediately.
        if (levelIndex < 5) {
          enterScreen(19);
        } else {
          showSoftKeys = false;
          loading = true;
          setSoftKeys(" ", " ");
          engine.display.repaint();
          engine.display.serviceRepaints();

          nextState = 1 + levelIndex;
        }
        break;
      case 2001:
        nextState = 27;
        break;
      }
    }

    // handle menu selection changes:
    if (GameEngine.isLeft(key)) {
      // Moving past either end wraps the selection around. When itemCount is 0, moving left sets
      // selectedItem to -1.
      if (selectedItem > 0)
        selectedItem--;
      else
        selectedItem = itemCount - 1;

      // On the language menu the select label changes with the highlighted language, so that it
      // appears in that language.
      if (menuId == 8) // LANG menu
        setSoftKeys(selectLabels[selectedItem], " ");
    }
    if (GameEngine.isRight(key)) {
      if (selectedItem < itemCount - 1)
        selectedItem++;
      else
        selectedItem = 0;

      if (menuId == 8) // LANG menu
        setSoftKeys(selectLabels[selectedItem], " ");
    }
    handleNavigation(key);
  }

  private void enterScreen(int screen) {
    // save the current menu (ID and selection) so that we can go back to it using the BACK key:
    historyMenus[historyDepth] = menuId;
    historySelections[historyDepth] = selectedItem;
    historyDepth++;

    // effectively enter the new menu screen:
    loadScreen(screen);
    // Music track 0 is started whenever a nested screen is entered. Only the main screen and
    // screen type 4 start track 8, from the constructor.
    engine.playMusic(0);
  }

  private void loadScreen(int menu) {
    short script[] = screenScripts[menu];
    itemCount = 0;
    titleIndex = -1;
    selectedItem = 0;
    menuId = menu;
    // A script that should lock the screen or hide the cursor must contain 2028 or 2029 itself.
    // Without it, the flags set by the previous screen are cleared here.
    locked = false; // cleared by default, explicitly set by 2028/LOCK SELECTION
    noCursor = false; // cleared by default, explicitly set by 2029/NO CURSOR

    // LOAD THE IDs:
    int itemIndex = 0;
    // A script is read as pairs of (opcode, argument). Any id below 2000 that is not handled as a
    // special case becomes a selectable item, taking its text from the first value and its action
    // from the second. Items fill itemValues and itemActions in script order, and there is room
    // for at most 10 of them.
    for (int p = 0; p < script.length / 2; p++) {
      switch (script[p * 2]) {
      case 2011:
        levelIndex = 0; // reset the level selection
        break;
      case 2016: { // level preview screen
        // Titles for the levels are stored in consecutive text ids from 85 onward, and intro texts
        // from 42 onward. Both are indexed by levelIndex, so levelIndex has to be set before this
        // screen loads.
        titleIndex = 85 + levelIndex;

        String intro = display.getText(42 + levelIndex) + "\n" + display.getText(53) + " " + engine.scores[levelIndex];
        wrappedLines = null;
        wrappedLines = wrapText(intro, screenWidth - 12);
        scrollPos = 0;
        // maxScroll is the highest first line that can be shown. It is clamped to 0 so that text
        // shorter than a page never scrolls.
        maxScroll = wrappedLines.length - linesPerPage;
        if (maxScroll < 0)
          maxScroll = 0;
      }
        break;
      case 2023:
        wrappedLines = null;
        wrappedLines = wrapText(display.getText(63), screenWidth - 12);
        scrollPos = 0;
        maxScroll = wrappedLines.length - linesPerPage;
        if (maxScroll < 0)
          maxScroll = 0;
        break;
      case 2026:
        wrappedLines = null;
        wrappedLines = wrapText(display.getText(99 + levelIndex), screenWidth - 12);
        scrollPos = 0;
        maxScroll = wrappedLines.length - linesPerPage;
        if (maxScroll < 0)
          maxScroll = 0;
        break;

      case 2017:
      case 2018:
      case 2019:
      case 2020:
      case 2021:
        // An item value of -1 tells paint to use languageNames[i] as the label, so the order of
        // the language entries must match that array.
        itemValues[itemIndex] = -1;
        itemActions[itemIndex] = script[p * 2 + 1];
        itemCount++;
        itemIndex++;
        break;

      case 2003:
        titleIndex = script[p * 2 + 1];
        break;
      case 2004:
        break;
      case 2005:
        // WRAP HELP TEXT INTO wrappedLines:
        wrappedLines = null;
        wrappedLines = wrapText(display.getText(36), screenWidth - 12);
        scrollPos = 0;
        maxScroll = wrappedLines.length - linesPerPage;
        if (maxScroll < 0)
          maxScroll = 0;
        break;
      case 2006: // credits
        wrappedLines = null;
        // WRAP CREDITS TEXT INTO wrappedLines:
        wrappedLines = wrapText(credits + "\n" + "\n" + SpidermanPursuit.midlet.getAppProperty("MIDlet-Vendor") + "\n" + SpidermanPursuit.midlet.getAppProperty("MIDlet-Name")
            + "\n" + "V" + SpidermanPursuit.midlet.getAppProperty("MIDlet-Version"), screenWidth - 12);

        scrollPos = 0;
        maxScroll = wrappedLines.length - linesPerPage;
        if (maxScroll < 0)
          maxScroll = 0;
        break;

      case 2028: // lock selection
        locked = true;
        break;
      case 2029: // disable cursor
        noCursor = true;
        break;

      default:
        // by default, just add the item to the list:
        if (script[p * 2] < 2000) {
          itemValues[itemIndex] = script[p * 2];
          itemActions[itemIndex] = script[p * 2 + 1];
          itemCount++;
          itemIndex++;
        }
        break;
      }
    }

    // SET SOFT KEYS:
    if (menuId == 17 || menuId == 12 || menuId == 13) {
      setSoftKeys(display.getText(66), display.getText(67));
    } else if (menuId == 1) {
      setSoftKeys(display.getText(106), display.getText(33));
    } else if (menuId == 8) {
      setSoftKeys(selectLabels[0], " ");
    } // LANG
    else {
      setSoftKeys((locked ? " " : display.getText(32)), (historyDepth > 0 ? display.getText(33) : " "));
    }
  }

  private void handleNavigation(int key) {
    short script[] = screenScripts[menuId];
    for (int p = 0; p < script.length / 2; p++) {
      switch (script[p * 2]) {
      case 2002:
        if (GameEngine.isPressed(key, true)) {
          // Adding one and masking with 1 flips the value between 0 and 1. The new setting is then
          // applied and saved immediately.
          engine.soundOn = (engine.soundOn + 1) & 1;
          engine.applySound();
          engine.saveOptions();
        }
        break;
      case 2004: // help
      case 2005: // help
      case 2006: // credits
      case 2016: // level text
      case 2023: // description
      case 2026: // level text
        if (GameEngine.isLeft(key)) {
          if (scrollPos > 0) {
            // Each step scrolls by one line less than a page, so one line from the previous view
            // stays visible. The position is clamped to the range 0 to maxScroll.
            scrollPos -= linesPerPage - 1;
            if (scrollPos < 0)
              scrollPos = 0;
          }
        }
        if (GameEngine.isRight(key)) {
          if (scrollPos < maxScroll) {
            scrollPos += linesPerPage - 1;
            if (scrollPos > maxScroll)
              scrollPos = maxScroll;
          }
        }
        break;
      case 2024: // continue
        if (GameEngine.isPressed(key, true))
          nextState = 26;
        break;
      case 2011: // lvl select
        // get the number of levels unlocked
        int levelsEnabled = engine.fullVersion ? 7 : engine.unlockedLevels;
        if (levelsEnabled > 7)
          levelsEnabled = 7;
        // handle the user moving the selection:
        if (GameEngine.isLeft(key)) {
          if (levelIndex > 0)
            levelIndex--;
          else
            levelIndex = levelsEnabled;
        }
        if (GameEngine.isRight(key)) {
          if (levelIndex < levelsEnabled)
            levelIndex++;
          else
            levelIndex = 0;
        }
        // if a level is now selected, display the text intro for that level:
        if (GameEngine.isPressed(key, true)) {
          // From screen 6 the level info screen, 7, is shown first. From any other screen, levels
          // below 5 go through screen 20, and higher levels start at once.
          if (menuId == 6) {
            enterScreen(7);
          } else {
            if (levelIndex < 5) {
              enterScreen(20);
            } else {
              showSoftKeys = false;
              loading = true;
              setSoftKeys(" ", " ");
              engine.display.repaint();
              engine.display.serviceRepaints();
              // The level is chosen here by offsetting from 9. The play paths in handleInput
              // offset from 1 instead.
              nextState = 9 + levelIndex;
            }

          }
        }
        break;
      case 2013: // go back 1 screen in history stack
        if (GameEngine.isPressed(key, true)) {
          goBack();
        }
        break;
      }
    }
  }

  private void drawItems(Graphics g) {
    short script[] = screenScripts[menuId];
    for (int p = 0; p < script.length / 2; p++) {
      switch (script[p * 2]) {
      case 2002: // SOUND
        int soundLabels[] = { 26, 25 };
        short id = script[p * 2 + 1];
        // soundOn is used as an array index, so it must be 0 or 1. The value of the 2002 pair
        // names the item whose stored position the on/off text is drawn after.
        int soundText = soundLabels[engine.soundOn];
        drawText(g, " " + display.getText(soundText), itemX[id] + itemWidth[id] + 20, itemY[id] + lineHeight - 12, 0xFFFFFF, Graphics.LEFT | Graphics.BASELINE,
            false);
        break;
      case 2004:
      case 2005:
      case 2006:
      case 2016:
      case 2023:
      case 2026: {
        int y = 40;
        int pos = scrollPos;
        boolean scrollbarShown = drawScrollbar(g);
        // When the scrollbar is visible, the text is shifted right so it is not drawn over the
        // bar.
        int textX = (scrollbarShown) ? 10 : 2;
        // The loop draws a full page, or fewer lines when the text is shorter. The clamp on
        // maxScroll is what keeps pos + lineCount inside wrappedLines.
        int lineCount = (wrappedLines.length < linesPerPage ? wrappedLines.length : linesPerPage);
        for (int i = 0; i < lineCount; i++) {
          drawText(g, wrappedLines[pos++], textX, y, 0xFFFFFF, Graphics.LEFT | Graphics.BASELINE, true);
          y += lineHeight;
        }
      }
        break;

      case 2007:
        drawScores(g, engine.modeAScores);
        break;
      case 2008:
        drawScores(g, engine.modeBScores);
        break;

      case 2011:
        int y = 40;
        int x = 2;
        for (int i = 0; i < 8; i++) {
          int color;

          // A level counts as available when its index is at or below the unlocked count, or when
          // the full version is set. Any other level is drawn grey and gets the extra label.
          if (i <= (engine.fullVersion ? 7 : engine.unlockedLevels)) {
            color = 0xff0000;
          } else {
            color = 0x999999;
          }
          if (i == levelIndex) {
            color = 0xffffff;
          }

          String label;

          int dx = 0;
          if (i == levelIndex) {
            g.setColor(90, 37, 15);
            dx = 10;
            drawCursor(g, x, y);
          }
          label = display.getText(31) + " " + (i + 1);
          if (color == 0x999999) {
            label += " " + display.getText(107);
          }
          drawText(g, label, x + dx, y, color, Graphics.LEFT | Graphics.BASELINE, true);

          y += lineHeight;
        }
        break;
      }
    }
  }

  private boolean drawScrollbar(Graphics g) {
    if (wrappedLines == null)
      return false;
    int total = wrappedLines.length;
    // if there are more lines than fit on a page, draw a scrollbar:
    if (total > linesPerPage && maxScroll > 0) {
      g.setColor(0x000000);
      g.fillRect(1, 19, 6, scrollAreaHeight + 3);
      g.setColor(0xff0000);
      g.fillRect(1, 19, 5, scrollAreaHeight + 2);
      g.setColor(0xff);
      // The thumb height is in proportion to the visible share of the text. For example, with 7 of
      // 21 lines visible and a 120-pixel area, the thumb is 7 * 120 / 21 = 40 pixels. Its offset
      // is scaled so that scrollPos == maxScroll places it at the bottom.
      int thumbHeight = ((linesPerPage * scrollAreaHeight) / total);
      g.fillRect(2, 20 + ((scrollPos * (scrollAreaHeight - thumbHeight)) / maxScroll), 3, thumbHeight);

      return true;
    }
    return false;
  }

  private void drawScores(Graphics g, int[] scoreList) {
    int x = 2;
    int xr = screenWidth - 2;
    int y = 40 + 5;
    drawText(g, display.getText(52), x, y, 0xFFFFFF, Graphics.LEFT | Graphics.BASELINE, false);
    drawText(g, display.getText(51), xr, y, 0xFFFFFF, Graphics.RIGHT | Graphics.BASELINE, false);
    y += 5;
    g.setColor(0xffffff);
    g.drawLine(x, y, xr, y);
    g.setColor(0x444444);
    g.drawLine(x + 1, y + 1, xr + 1, y + 1);
    y += lineHeight;

    for (int i = 0; i < 8; i++) {
      // Scores of zero are drawn in grey. The list must hold at least 8 entries.
      int color = (scoreList[i] != 0) ? 0xFFFFFF : 0x999999;
      drawText(g, "" + (i + 1) + ".", x, y, color, Graphics.LEFT | Graphics.BASELINE, true);
      drawText(g, "" + scoreList[i], xr, y, color, Graphics.RIGHT | Graphics.BASELINE, true);
      y += lineHeight - 1;
    }
  }

  private void drawText(Graphics g, String text, int x, int y, int color, int anchor, boolean score) {
    setClipRegion(g);
    // Text is drawn 5 pixels below the requested baseline, and drawWrappedText uses an offset of 4.
    // The color and score arguments are not passed to the renderer.
    textRenderer.draw(g, text, x, y + 5, anchor);
  }

  private int drawWrappedText(Graphics g, String text, int x, int y, int color, int anchor, boolean score) {
    setClipRegion(g);
    return textRenderer.draw(g, text, x, y + 4, screenWidth - x, anchor);
  }

  private void setSoftKeys(String left, String right) {
    softKeyLeft = left;
    softKeyRight = right;
  }

  private String[] wrapText(String string, int width) {
    byte[] bytes = textRenderer.toBytes(string);
    return textRenderer.wrap(bytes, width, false);
  }
}
