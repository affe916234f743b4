import static org.junit.Assert.*;

import org.junit.Test;

public class PhoneGoalTest {

    @Test
    public void anOpponentShotPastTheBottomKeeperIsThePhonesGoal() {
        MatchCanvas match = Phone.play();
        Ball ball = match.opponents[0].ball;
        // player 4 took the ball at the kick-off and stays selected after losing it
        Phone.waitFor("player 4 selected", () -> match.zidanes[4].state == 2);
        Phone.phoneAttack(match);
        Phone.waitFor("the opponent's shot", () -> ball.kickPending == 2);
        Phone.waitFor("the phone's goal", () -> match.rivalScore == 1);
        assertEquals(0, match.myScore);
        assertTrue(match.showScore);
    }
}
