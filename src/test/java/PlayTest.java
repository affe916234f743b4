import static org.junit.Assert.*;

import org.junit.Test;

public class PlayTest {

    @Test
    public void playShowsPitchWithTeamsAndBallAndItsThreadMovesThem() {
        MatchCanvas match = Phone.play();
        assertNotNull(Phone.command("Exit"));
        assertTrue(match.pitchImage.getWidth() <= match.width && match.pitchImage.getHeight() + 20 <= match.height);
        assertEquals(5, match.zidanes.length);
        assertEquals(5, match.opponents.length);
        Ball ball = match.opponents[0].ball;
        assertTrue(Math.abs(ball.x - match.width / 2) <= 2 && Math.abs(ball.y - match.height / 2) <= 2);

        // your player nearest the centre takes the ball, holds it above himself and is selected
        TeamPlayer taker = match.zidanes[4];
        Phone.waitFor("player 4 to take the ball", () -> match.selectedIndex == 4 && taker.state == 2
                && ball.x == taker.x && ball.y == taker.y - 5);

        // an opponent near the ball chases it, takes it and carries it towards the bottom goal
        OpponentPlayer chaser = match.opponents[2];
        synchronized (match) { ball.setPosition(chaser.homeX - 16, chaser.homeY); }
        Phone.waitFor("opponent 2 to chase the ball", () -> chaser.x < chaser.homeX - 6);
        // the ball trails the carrier by a step, so it lines up with him only once he is above the goal
        Phone.waitFor("the ball carried down", () -> ball.y > chaser.homeY + 10 && Math.abs(ball.x - chaser.x) <= 2);
    }
}
