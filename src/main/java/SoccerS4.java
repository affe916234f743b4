/*
 * Entry MIDlet. It gets the Display and builds the registration screen once, shows that screen on
 * every startApp, and exitGame ends the application through destroyApp then notifyDestroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

//Main Class.
//Call to the screen of Registration.

public class SoccerS4 extends MIDlet  {

    private Display display;
    RegistrationScreen registrationScreen;

    public SoccerS4() {
        display = Display.getDisplay(this);
        registrationScreen = new RegistrationScreen(display,this);
    }

    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
    }

    public void startApp() {
        display.setCurrent(registrationScreen);
    }

    public void exitGame(){
        destroyApp(false);
        notifyDestroyed();
    }
}
