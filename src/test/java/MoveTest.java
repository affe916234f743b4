/*
 * Checks that one direction key press keeps the selected player moving over later ticks, and that
 * reaching the right edge of the pitch switches his pending move to LEFT.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MoveTest {

    @Test
    public void directionKeysKeepTheSelectedPlayerMovingAndThePitchEdgeTurnsHimBack() {
        MatchCanvas match = Phone.play();
        TeamPlayer selected = match.zidanes[4];
        Phone.waitFor("player 4 selected", () -> match.selectedIndex == 4 && selected.state == 2);
        int x = selected.x, y = selected.y;

        Phone.press(match, Canvas.DOWN);
        Phone.waitFor("the player to move down", () -> selected.y >= y + 5);
        assertEquals(x, selected.x);

        Phone.press(match, Canvas.RIGHT);
        Phone.waitFor("the player to move right", () -> selected.x >= x + 10);
        // The edge turns the queued move from RIGHT to LEFT, so x then falls at least 10 below
        // where he turned.
        Phone.waitFor("the right edge to turn him back", () -> match.pendingMove == Canvas.LEFT);
        int turned = selected.x;
        Phone.waitFor("the player to move left", () -> selected.x <= turned - 10);
    }
}
