import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Play on a 400x240 phone (test device extending MicroEmulator's default one). */
public class PlayWidePhoneTest {

    @Test
    public void playersFarFromTheBallDoNotTakeIt() {
        MatchCanvas match = Phone.play("--device", "org/microemu/device/default/wide.xml");
        Ball ball = match.opponents[0].ball;
        // opponent 2 and your player 2 stand about 225 pixels right of the ball
        synchronized (match) { ball.setPosition(match.width / 2 - 55, match.height / 2); }
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) assertTrue(ball.x < match.width / 2);
    }
}
