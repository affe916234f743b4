import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;

/**
 * Test harness: starts the real MIDlet in MicroEmulator's headless host (record stores in memory)
 * and drives it as a user does, through the current screen's commands.
 */
class Phone {

    static SoccerS4 start() {
        org.microemu.app.Headless.main(new String[]{"--appclassloader", "system", "SoccerS4"});
        waitFor("the start screen", () -> current() instanceof RegistrationScreen);
        return (SoccerS4) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the game and chooses Play. */
    static MatchCanvas play() {
        start();
        choose("Play");
        waitFor("the match screen", () -> current() instanceof MatchCanvas);
        return (MatchCanvas) current();
    }

    static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** The command with this label that the current screen shows, or null. */
    static Command command(String label) {
        for (Object c : (Vector<?>) call("getCommands", current())) {
            if (((Command) c).getLabel().equals(label)) return (Command) c;
        }
        return null;
    }

    /** Chooses the command with this label on the current screen, as its soft key does. */
    static void choose(String label) {
        Command c = command(label);
        if (c == null) fail("no command " + label + " on " + current());
        ((CommandListener) call("getCommandListener", current())).commandAction(c, current());
    }

    private static Object call(String method, Displayable screen) {
        try {
            Method m = Displayable.class.getDeclaredMethod(method);
            m.setAccessible(true);
            return m.invoke(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a condition of the running game, with a deadline. */
    static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try { Thread.sleep(1); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
