/*
 * Starts a match, chooses Exit and waits until the launcher replaces the game as the current
 * MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class ExitTest {

    @Test
    public void exitEndsTheGameAndTheLauncherTakesItsPlace() {
        Phone.play();
        Phone.choose("Exit");
        Phone.waitFor("the launcher", () -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
