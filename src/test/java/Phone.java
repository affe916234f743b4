import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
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

    /** Starts the MIDlet on the default phone, or on the one the device arguments name. */
    static SoccerS4 start(String... device) {
        List<String> args = new ArrayList<>(Arrays.asList(device));
        args.addAll(Arrays.asList("--appclassloader", "system", "SoccerS4"));
        org.microemu.app.Headless.main(args.toArray(new String[0]));
        waitFor("the start screen", () -> current() instanceof RegistrationScreen);
        return (SoccerS4) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the game and chooses Play. */
    static MatchCanvas play(String... device) {
        start(device);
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

    /** Presses the key of a game action on the match screen. */
    static void press(MatchCanvas match, int gameAction) {
        match.keyPressed(match.getKeyCode(gameAction));
    }

    /** Your attack: player 4 takes the ball beside the top keeper and shoots with FIRE. */
    static void shootAtTopGoal(MatchCanvas match) {
        TeamPlayer shooter = match.zidanes[4];
        Ball ball = shooter.ball;
        synchronized (match) {                  // between two game ticks
            match.opponents[0].x = 30;          // the opponent guarding the top goal steps aside
            shooter.x = match.width / 2 + 14;
            shooter.y = 40;
            ball.setPosition(shooter.x, shooter.y);
        }
        waitFor("player 4 to hold the ball", () -> match.selectedIndex == 4 && shooter.state == 2
                && ball.x == shooter.x && ball.y == shooter.y - 5);
        press(match, Canvas.FIRE);
    }

    /** The phone's attack: opponent 3 gets the ball above and right of the bottom keeper. */
    static void phoneAttack(MatchCanvas match) {
        OpponentPlayer striker = match.opponents[3];
        synchronized (match) {
            match.zidanes[0].x = 30;            // your player guarding the bottom goal steps aside
            striker.x = match.width / 2 + 20;
            striker.y = match.height / 2 + 33;
            striker.ball.setPosition(striker.x, striker.y);
        }
    }

    /** Waits for a condition of the running game, with a deadline. */
    static void waitFor(String what, BooleanSupplier condition) {
        long start = System.nanoTime();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() - start > 10_000_000_000L) fail("timed out waiting for " + what);
            try { Thread.sleep(1); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
