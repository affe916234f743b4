/*
 * Sets each side to nine goals, lets it score its tenth, and checks the end-of-match alert and the
 * reset of both scores.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class MatchEndTest {

    /**
     * Waits until an Alert with this title shows and both scores read 0, then checks its text,
     * which still holds the final tally.
     */
    static void expectAlert(String title, String text, MatchCanvas match) {
        Phone.waitFor(title + " and both scores at 0", () -> Phone.current() instanceof Alert
                && title.equals(((Alert) Phone.current()).getTitle()) && match.myScore == 0 && match.rivalScore == 0);
        assertEquals(text, ((Alert) Phone.current()).getString());
    }

    @Test
    public void theTenthGoalOfEitherSideEndsTheMatchAndResetsBothScores() {
        MatchCanvas match = Phone.play();
        match.rivalScore = 9;
        match.myScore = 4;
        Phone.phoneAttack(match);
        expectAlert("PHONE WINS !!!", "YOU: 4 PHONE: 10", match);

        match.myScore = 9;
        match.rivalScore = 2;
        Phone.shootAtTopGoal(match);
        expectAlert("YOU WIN !!!", "YOU: 10 PHONE: 2", match);
    }
}
