import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * Start screen: reads the "serial" record store to decide demo mode, and offers Play, plus Buy
 * when unregistered.
 */
class RegistrationScreen extends Canvas implements CommandListener{

    private Display display;
    private Image introImage;
    private MatchCanvas matchCanvas;
    boolean unregistered;
    private Ball spareBall;
    RecordStore recordStore;
    private Command playCommand;
    private Command buyCommand;
    private Command returnCommand;
    TextBox serialBox;
    private SoccerS4 midlet;

    public RegistrationScreen(Display display, SoccerS4 midlet){

        this.midlet=midlet;
        this.display=display;

        playCommand = new Command("Play", Command.OK, 1);
        returnCommand = new Command("Return", Command.SCREEN, 1);
        // Serial entry allows at most 7 characters of any kind.
        serialBox = new TextBox("Serial: ","", 7, TextField.ANY);
        serialBox.addCommand(returnCommand);
        serialBox.setCommandListener(this);

        try {
          introImage = Image.createImage("/images/intro.png");
        } catch (Exception ex) {
          System.out.println("Image error << " + ex);
        }
//The Application follows the rules of midp to RecordStore
 //search if game is registered or not
        try{
            /*First parameter is the Name of RecordStore. Second parameter: if it is true, the RecordStore is created when it does not exist */
            recordStore = RecordStore.openRecordStore("serial",true);
            // Registration is read from the record count alone: no records means demo mode and
            // adds the Buy command.
            int records=recordStore.getNumRecords();
               if(records<1){
               System.out.println("unregistered game");
               unregistered = true;
//Show command Buy
               buyCommand = new Command("Buy", Command.SCREEN, 1);
               addCommand(buyCommand);
            }
               if(records>0){
                System.out.println("game registrated");
                unregistered = false;
            }
         recordStore.closeRecordStore();
        }catch(Exception e){System.out.println(e);}

        addCommand(playCommand);
        setCommandListener(this);

    }

    public void commandAction(Command c, Displayable disp){
        if(c == playCommand){
            // Each Play builds a new canvas with scores at zero and its own game thread.
            matchCanvas= new MatchCanvas(display,unregistered,midlet);
            display.setCurrent(matchCanvas);
        }

    if(c == buyCommand){
            serialBox.setString("");
            display.setCurrent(serialBox);

        }

    if(c == returnCommand){
            // The comparison uses the upper-cased text, so case does not matter; the stored bytes
            // are the text as typed.
            String ts = serialBox.getString();
            String s=ts.toUpperCase();

        System.out.println("ts: "+s);
        if(s.equals("FUTCC")){
          System.out.println("registration ok");
          unregistered = false;

          try{
                recordStore= RecordStore.openRecordStore("serial", true);
               
                //first adds record
                //RecordStore class methods adds, set or receive only byte arrays. The serial of serialBox is a String.
                //1. Transform the serial to a byte[]
                byte[] b = ts.getBytes();
                //2. RecordStore made the addRecord update operation.
                recordStore.addRecord(b, 0,b.length);
                int records = recordStore.getNumRecords();
                System.out.println("records: "+records);
                recordStore.closeRecordStore();
                }
                    catch (Exception e) {
                    System.out.println(e);
          }
            }
            // The box is cleared and this screen shown again whether or not the serial matched.
            serialBox.setString("");
            display.setCurrent(this);
        }
    }

    public void paint(Graphics g){
            g.setColor(255,255,255);
            g.fillRect(0,0,getWidth(), getHeight());
            g.drawImage(introImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
    }
}
