/*
 * Drives the LovePredictor MIDlet end to end inside MicroEmulator's headless runner and checks the
 * static LovePredictor.count, which tracks which screen is showing, along with the MCanvas fields
 * and the current Displayable. Each test calls start() through @Before and then sends key presses
 * and form commands through DisplayAccess. After every input, settle() waits on the display's
 * serial queue before the next input or assertion. Values are typed straight into the current
 * Form's TextFields and the command is then fired, so the tests depend on the field order of each
 * form.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

// Starts the real MIDlet in MicroEmulator's headless phone and presses its keys.
public class LovePredictorTest {

    /**
     * Negative key codes passed as they are to keyPressed, and the menu and scrolling assertions
     * below rely on the canvas reading them this way.
     */
    static final int FIRE = -5, UP = -1, DOWN = -2, RIGHT_SOFT = -7;

    MCanvas canvas;
    DisplayAccess access;

    @Before
    public void startOnTheDefaultPhone() throws Exception {
        start();
    }

    // starts the MIDlet as the phone does, then waits for the first banner
    void start(String... phone) throws Exception {
        // The list is copied into an ArrayList because the list from Arrays.asList has a fixed
        // size and addAll on it would throw UnsupportedOperationException; the phone options must
        // come before the MIDlet class name.
        List<String> args = new ArrayList<String>(Arrays.asList(phone));
        args.addAll(Arrays.asList("--appclassloader", "system", "LovePredictor"));
        Headless.main(args.toArray(new String[0]));
        // This reads the static instance that startApp sets, so Headless.main must already have
        // run startApp.
        access = MIDletBridge.getMIDletAccess(LovePredictor.LovePredictor).getDisplayAccess();
        settle();
        canvas = (MCanvas) LovePredictor.display.getCurrent();
        // Polls for the banner image for up to 500 × 10 ms = 5 s and moves on without failing if
        // it is still null.
        for (int i = 0; i < 500 && canvas.adImg == null; i++) {
            Thread.sleep(10);
        }
    }

    // waits until the phone's event thread has run what the last step queued
    void settle() throws InterruptedException {
        // One round only waits for work queued before it, so three rounds also let work queued by
        // that work finish; a failed 5-second wait fails the test.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            LovePredictor.display.callSerially(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            access.keyPressed(key);
            // Settling after each key means the next key acts on the screen the previous key
            // produced.
            settle();
        }
    }

    // types into the current form's fields, then chooses the command
    void enter(Command command, String... values) throws InterruptedException {
        Form form = (Form) LovePredictor.display.getCurrent();
        for (int i = 0; i < values.length; i++) {
            ((TextField) form.get(i)).setString(values[i]);
        }
        // The command is delivered as though the user chose it, with the fields already filled in.
        access.commandAction(command, form);
        settle();
    }

    void assertAlert(String text) throws InterruptedException {
        Alert alert = (Alert) LovePredictor.display.getCurrent();
        assertEquals(text, alert.getString());
        access.commandAction(Alert.DISMISS_COMMAND, alert);
        settle();
        // After dismissal, the canvas itself must be current again, not a form.
        assertSame(canvas, LovePredictor.display.getCurrent());
    }

    void enterNames(String first, String last) throws InterruptedException {
        press(FIRE);
        enter(canvas.cmdNameOk, first);
        press(DOWN, FIRE);
        enter(canvas.cmdNameOk, last);
        // The same sequence opens each name form in turn and then confirms; the tests expect count
        // 9 afterwards.
        press(DOWN, FIRE);
    }

    @Test
    public void splashThenMenuItemsUpAndDown() throws Exception {
        assertEquals(-1, LovePredictor.count);
        press(FIRE);
        assertEquals(0, LovePredictor.count);
        for (int item = 1; item <= 4; item++) {
            press(DOWN);
            assertEquals(item, LovePredictor.count);
        }
        // Coming back up from item 4 must pass through 3, 2, 1 and 0, so the steps are symmetric
        // and do not wrap here.
        for (int item = 3; item >= 0; item--) {
            press(UP);
            assertEquals(item, LovePredictor.count);
        }
    }

    @Test
    public void predictionFromNamesAndDateThenBackToEmptyNames() throws Exception {
        press(FIRE, FIRE);
        assertEquals(5, LovePredictor.count);
        enterNames("Romeo", "Juliet");
        assertEquals(9, LovePredictor.count);
        press(FIRE);
        enter(canvas.cmdDateOk, "14", "2", "1990");
        press(DOWN, FIRE);
        assertEquals(13, LovePredictor.count);
        // prediction is private, so reflection reads the text the canvas would draw.
        Field shown = MCanvas.class.getDeclaredField("prediction");
        shown.setAccessible(true);
        // the character codes of "14-2-1990ROMEOJULIET" add up to 1299, and 1299 % 20 is 19
        assertTrue(((String) shown.get(canvas)).startsWith("A wonderful time ahead"));

        // The right soft key must return to count 5, and the later FIRE shows that the first name
        // field has been cleared.
        press(RIGHT_SOFT);
        assertEquals(5, LovePredictor.count);
        press(FIRE);
        assertEquals("", ((TextField) ((Form) LovePredictor.display.getCurrent()).get(0)).getString());
    }

    @Test
    public void screensOfWidth250LoadTheirBackgrounds() throws Exception {
        start("--device", "wide/device.xml");
        assertEquals(250, canvas.getWidth());
        Image shown = canvas.image;
        assertNotNull(shown);
        // the menu, the disclaimer, the menu, the help, the menu, then the prediction each load a new background
        int[][] steps = {{FIRE}, {DOWN, FIRE}, {RIGHT_SOFT}, {DOWN, DOWN, FIRE}, {RIGHT_SOFT}};
        for (int[] keys : steps) {
            press(keys);
            // assertNotSame compares identity, so each screen change must create a new Image
            // object rather than reuse the old one.
            assertNotSame(shown, canvas.image);
            shown = canvas.image;
        }
        press(FIRE);
        enterNames("Romeo", "Juliet");
        press(FIRE);
        enter(canvas.cmdDateOk, "14", "2", "1990");
        press(DOWN, FIRE);
        assertEquals(13, LovePredictor.count);
        assertNotSame(shown, canvas.image);
    }

    @Test
    public void missingNamesAndDateOfBirthAreRefused() throws Exception {
        press(FIRE, FIRE, FIRE);
        enter(canvas.cmdNameOk, "Romeo");
        press(DOWN, FIRE);
        // Juliet is typed but sent with cmdNameBack, so it must not be kept; that is why the
        // empty-name alert is expected.
        enter(canvas.cmdNameBack, "Juliet");
        press(DOWN, FIRE);
        assertAlert("Please enter Full names");
        assertEquals(5, LovePredictor.count);

        press(DOWN, FIRE);
        enter(canvas.cmdNameOk, "Juliet");
        press(DOWN, FIRE, FIRE);
        // The date is likewise discarded by cmdDateBack, so the alert asks for a date of birth.
        enter(canvas.cmdDateBack, "14", "2", "1990");
        press(DOWN, FIRE);
        assertAlert("Please enter DOB");
        assertEquals(9, LovePredictor.count);
    }

    @Test
    public void dateOfBirthRules() throws Exception {
        press(FIRE, FIRE);
        enterNames("Romeo", "Juliet");
        // The rows cover month bounds 1–12, a three-digit year, the day limits for 30- and 31-day
        // months, and February with 28 days in 1990 against 29 in the leap year 1992; day 0 and an
        // empty month are refused as well.
        String[][] dates = {
            // day, month, year, the alert or null where the date is taken
            {"14", "", "1990", "Wrong D.O.B Entered"},
            {"14", "2", "999", "Wrong Year Entered"},
            {"14", "13", "1990", "Wrong Month Entered"},
            {"14", "0", "1992", "Wrong Month Entered"},
            {"31", "1", "1990", null},
            {"32", "1", "1990", "Wrong D.O.B Entered"},
            {"30", "4", "1990", null},
            {"31", "4", "1990", "Wrong D.O.B Entered"},
            {"28", "2", "1990", null},
            {"29", "2", "1990", "Wrong D.O.B Entered"},
            {"31", "12", "1992", null},
            {"0", "12", "1992", "Wrong D.O.B Entered"},
            {"31", "9", "1992", "Wrong D.O.B Entered"},
            {"29", "2", "1992", null},
            {"30", "2", "1992", "Wrong D.O.B Entered"},
        };
        for (String[] date : dates) {
            press(FIRE);
            enter(canvas.cmdDateOk, date[0], date[1], date[2]);
            if (date[3] == null) {
                assertSame(String.join("/", date[0], date[1], date[2]), canvas, LovePredictor.display.getCurrent());
            } else {
                assertAlert(date[3]);
            }
            // Count stays at 9 whether the date is accepted or refused.
            assertEquals(9, LovePredictor.count);
        }
    }

    @Test
    public void disclaimerAndHelpScrollThenGoBack() throws Exception {
        // a screen short enough for both texts to overflow
        start("--resizableDevice", "176", "160");
        // FIRE then DOWN lands on item 1 for page 15; after returning, count is 0, so DOWN, DOWN
        // reaches item 2 for page 16.
        press(FIRE, DOWN);
        for (int page = 15; page <= 16; page++) {
            press(FIRE);
            assertEquals(page, LovePredictor.count);
            // Both texts open at offset 45, and one DOWN moves them 15 to 30.
            assertEquals(45, canvas.global_y);
            press(DOWN);
            assertEquals(30, canvas.global_y);
            press(UP, RIGHT_SOFT);
            assertEquals(0, LovePredictor.count);
            press(DOWN, DOWN);
        }
    }

    @Test
    public void aboutThenBackToMenu() throws Exception {
        // Item 3 opens count 17, and any FIRE there returns to the menu at 0.
        press(FIRE, DOWN, DOWN, DOWN, FIRE);
        assertEquals(17, LovePredictor.count);
        press(FIRE);
        assertEquals(0, LovePredictor.count);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        press(FIRE, DOWN, DOWN, DOWN, DOWN);
        assertEquals(4, LovePredictor.count);
        // The key is sent without settle, and the loop below polls for up to 5 s for the
        // emulator's current MIDlet to change.
        access.keyPressed(FIRE);
        for (int i = 0; i < 500 && MIDletBridge.getCurrentMIDlet() == LovePredictor.LovePredictor; i++) {
            Thread.sleep(10);
        }
        assertNotSame(LovePredictor.LovePredictor, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void bannerAdOpensItsUrl() throws Exception {
        LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<String>();
        // The listener collects every message text that MicroEmulator reports, including its
        // notice for a URL request.
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        // UP from the first menu item is expected to select the banner, count 14.
        press(FIRE, UP);
        assertEquals(14, LovePredictor.count);
        press(FIRE);
        // The URL is IADView's default because the InneractiveSDK.url system property is unset;
        // poll returns null after 5 s and fails the comparison.
        assertEquals("MIDlet requests that the device handle the following URL: http://localhost:8080/ad",
                messages.poll(5, TimeUnit.SECONDS));
    }
}
