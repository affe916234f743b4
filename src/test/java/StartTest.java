/*
 * Starts the MIDlet once and checks the unregistered start screen: its Play and Buy commands, a
 * white corner around a non-white centre, a serial box that resuming leaves, and no serial stored
 * after a wrong or empty entry.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

    /**
     * Shared by both tests, each of which must leave the start screen current.
     */
    static SoccerS4 midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.start();
    }

    /**
     * Opened with createIfNecessary false, so the store must already exist or
     * RecordStoreNotFoundException fails the test; the finally closes it even if counting throws.
     */
    static int serialRecords() throws Exception {
        RecordStore store = RecordStore.openRecordStore("serial", false);
        try { return store.getNumRecords(); } finally { store.closeRecordStore(); }
    }

    @Test
    public void startScreenShowsIntroOnWhiteWithPlayAndBuyAgainOnEveryResume() throws Exception {
        RegistrationScreen screen = midlet.registrationScreen;
        assertTrue(screen.unregistered);
        assertEquals(0, serialRecords());
        assertNotNull(Phone.command("Play"));
        assertNotNull(Phone.command("Buy"));
        Image shot = Image.createImage(screen.getWidth(), screen.getHeight());
        screen.paint(shot.getGraphics());
        int[] corner = new int[1], centre = new int[1];
        // getRGB returns ARGB, so the mask drops the alpha byte before comparing with white.
        shot.getRGB(corner, 0, 1, 0, 0, 1, 1);
        shot.getRGB(centre, 0, 1, screen.getWidth() / 2, screen.getHeight() / 2, 1, 1);
        assertEquals(0xffffff, corner[0] & 0xffffff);
        assertNotEquals(0xffffff, centre[0] & 0xffffff);

        Phone.choose("Buy");
        Phone.waitFor("the serial box", () -> Phone.current() == screen.serialBox);
        // Pausing then restarting the MIDlet must bring the start screen back even from the serial
        // box.
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        Phone.waitFor("the start screen again", () -> Phone.current() == screen);
    }

    @Test
    public void wrongOrEmptySerialReturnsToStartScreenInDemoMode() throws Exception {
        RegistrationScreen screen = midlet.registrationScreen;
        for (String serial : new String[]{"WRONG12", ""}) {
            Phone.choose("Buy");
            Phone.waitFor("the serial box", () -> Phone.current() == screen.serialBox);
            assertEquals("Serial: ", screen.serialBox.getTitle());
            // WRONG12 has exactly 7 characters, so setString fits the box's limit without
            // throwing.
            assertEquals(7, screen.serialBox.getMaxSize());
            screen.serialBox.setString(serial);
            Phone.choose("Return");
            Phone.waitFor("the start screen", () -> Phone.current() == screen);
            assertEquals("", screen.serialBox.getString());
            assertTrue(screen.unregistered);
            assertNotNull(Phone.command("Buy"));
            assertEquals(0, serialRecords());
        }
    }
}
