/*
 * Checks shooting with FIRE: a held ball flies upward, and a shot beside the top keeper scores for
 * you, shows the score and a demo alert, and recentres the ball. A key then hides the score, and a
 * shot wide of the keeper is no goal.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ShootTest {

    @Test
    public void fireSendsTheBallUpAndOnlyPastTheTopKeeperItIsYourGoal() {
        MatchCanvas match = Phone.play();
        Ball ball = match.opponents[0].ball;
        Phone.shootAtTopGoal(match);
        // kickPending is already 1 when press returns, so the key handler sets up the shot at once
        // and the ball climbs on later ticks.
        assertEquals(1, ball.kickPending);
        int y = ball.y;
        Phone.waitFor("the ball to fly up", () -> ball.y <= y - 4);

        Phone.waitFor("your goal", () -> match.myScore == 1);
        assertEquals(0, match.rivalScore);
        assertTrue(match.showScore);
        Phone.waitFor("the ball back at the centre", () -> Math.abs(ball.y - match.height / 2) <= 8);
        Phone.waitFor("the demo alert", () -> Phone.current() instanceof Alert);
        Alert alert = (Alert) Phone.current();
        assertEquals("DEMO VERSION", alert.getTitle());
        assertEquals("Demo Version: Purchase the game", alert.getString());

        // any key hides the score; FIRE without the ball shoots nothing
        Phone.press(match, Canvas.FIRE);
        assertFalse(match.showScore);
        assertNotEquals(1, ball.kickPending);

        // a shot that passes the top line wide of the keeper is no goal
        TeamPlayer shooter = match.zidanes[4];
        synchronized (match) {
            shooter.x = match.width / 2 + 40;
            shooter.y = 20;
            ball.setPosition(shooter.x, shooter.y);
        }
        // The ball at y 15 sits 5 above the shooter at y 20, the held position, so FIRE shoots
        // from 40 pixels right of the centre.
        Phone.waitFor("player 4 to hold the ball", () -> match.selectedIndex == 4 && shooter.state == 2 && ball.y == 15);
        Phone.press(match, Canvas.FIRE);
        Phone.waitFor("the ball back at the centre", () -> Math.abs(ball.y - match.height / 2) <= 8);
        assertEquals(1, match.myScore);
    }
}
