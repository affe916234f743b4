/*
 * Runs one match on screen. The constructor loads the pitch and sprite images, places the keepers
 * at the top and bottom edges of the pitch, creates five opponents and five teammates that share
 * one Ball, and starts a thread. That thread ticks about every 50 ms. Under the canvas lock, each
 * tick updates every player, applies the selected teammate's pending key move and any shot in
 * flight, and checks whether the ball has left the pitch at either end. keyPressed holds the same
 * lock while it records directions and fires shots, and paint draws the current positions and
 * score.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class MatchCanvas extends Canvas implements Runnable, CommandListener{

    Image pitchImage;
    Image ballImage;
    Image opponentImage;
    Image playerImage;
    Image rivalKeeperImage;
    Image ownKeeperImage;
    OpponentPlayer[] opponents;
    TeamPlayer[] zidanes;
    private Image spareImage;
    Thread thread;

    private Command exitCommand;
    private Display display;
    private SoccerS4 midlet;

    int width , height;
    private int centerX, centerY;
    /**
     * Index into zidanes of the player the keys steer. TeamPlayer changes it through selectPlayer
     * when one of them reaches the ball.
     */
    int selectedIndex;
    /**
     * Stays applied on every tick until another direction replaces it. TeamPlayer also overwrites
     * it to push a player back inside the pitch, and 0 matches no direction.
     */
    int pendingMove;
    /**
     * Squared distance from the ball to that end's keeper when the ball leaves the pitch. Below
     * 450 (about 21 px) the exit counts as a goal.
     */
    int lastDistSq;

    /**
     * Ball position copied at the start of each tick, before players move. The goal tests use this
     * copy, not the moved ball.
     */
    int ballX, ballY;

    private Ball ball;

    int rivalKeeperX, rivalKeeperY;
    int ownKeeperX, ownKeeperY;
    int myScore, rivalScore;
    /**
     * When set, each of your goals also shows a demo alert.
     */
    boolean demo;
    /**
     * Set by a goal and cleared by any key press. paint shows the score only while it is true.
     */
    boolean showScore;

    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public MatchCanvas(Display display,boolean demo,SoccerS4 midlet) {
        this.demo=demo;
        showScore=false;
//Note: The players of your own team are called zidanes.
        opponents = new OpponentPlayer[5];
        zidanes = new TeamPlayer[5];

        this.midlet=midlet;
        myScore=0;
        rivalScore=0;
//  PendingMove stores the direction in which the selected player moves.
        pendingMove=0;
        selectedIndex=0;

        width = getWidth();
        height = getHeight();

        centerX=width/2;
        centerY=height/2;

        this.display=display;

        // The ball starts at the screen centre, which is also where it returns after every exit at
        // either end.
        ball = new Ball(this,width/2,height/2);
        ballX= ball.getX();
        ballY=ball.getY();

//loading images
        try {
          // A failed load is only printed, and the image field stays null.
          pitchImage = Image.createImage("/images/campo.png");
        } catch (Exception ex) {
          System.out.println("Image error << " + ex);
        }

       try {
          opponentImage = Image.createImage("/images/splayer.png");
        } catch (Exception ex) {
          System.out.println("Image error << " + ex);
        }

       try {
          playerImage = Image.createImage("/images/mplayer.png");
        } catch (Exception ex) {
          System.out.println("Image error << " + ex);
        }

       try {
          ballImage = Image.createImage("/images/balon.png");
        } catch (Exception ex) {
          System.out.println("Image error << " + ex);
        }

       try {
          rivalKeeperImage = Image.createImage("/images/sport.png");
        } catch (Exception ex) {
          System.out.println("Image error << " + ex);
        }

    try {
          ownKeeperImage = Image.createImage("/images/mport.png");
        } catch (Exception ex) {
          System.out.println("Image error << " + ex);
        }
//		position of keepers posts. This is important in code (calculations og distances depends of this)
        rivalKeeperX=width/2;
        // Top edge of the centred pitch image plus 2 px. For example, a 208 px high screen with a
        // 180 px pitch gives 104-90+2 = 16.
        rivalKeeperY=height/2-pitchImage.getHeight()/2+2;

        ownKeeperX=width/2;
        ownKeeperY=height/2+pitchImage.getHeight()/2-2;

//		players of opponent team
        opponents[0]=new OpponentPlayer(0,this,ball,ownKeeperX,ownKeeperY,width/2,height/2-pitchImage.getHeight()/2+10);
        opponents[1]=new OpponentPlayer(1,this,ball,ownKeeperX,ownKeeperY,30,height/2-15);
        opponents[2]=new OpponentPlayer(2,this,ball,ownKeeperX,ownKeeperY,width-30,height/2-15);
        opponents[3]=new OpponentPlayer(3,this,ball,ownKeeperX,ownKeeperY,(width/2),height/2-15);
        opponents[4]=new OpponentPlayer(4,this,ball,ownKeeperX,ownKeeperY,(width/2),height/2-7);

//		players of your team (own team)
        zidanes[0]=new TeamPlayer(0,this,ball,rivalKeeperX,rivalKeeperY,width/2,height/2+pitchImage.getHeight()/2-10);
        zidanes[1]=new TeamPlayer(1,this,ball,rivalKeeperX,rivalKeeperY,30,height/2+15);
        zidanes[2]=new TeamPlayer(2,this,ball,rivalKeeperX,rivalKeeperY,width-30,height/2+25);
        zidanes[3]=new TeamPlayer(3,this,ball,rivalKeeperX,rivalKeeperY,(width/2),height/2+25);
        zidanes[4]=new TeamPlayer(4,this,ball,rivalKeeperX,rivalKeeperY,(width/2),height/2+7);

//	   Add command to the canvas

        exitCommand = new Command("Exit", Command.EXIT, 1);
        addCommand(exitCommand);
        setCommandListener(this);

        // The loop starts as soon as the canvas is built, before it is shown.
        thread= new Thread(this);
        thread.start();

    }

    public void run(){
        while(true){
            repaint();
            // keyPressed() shoots from the event thread, so a tick and a key press take turns.
            synchronized(this){

            ballX= ball.getX();
            ballY=ball.getY();

            // Pairs update in index order, opponent first. A player that captures the ball moves
            // it before the next one measures its distance.
            for(int i=0;i<5;i++){
                opponents[i].update();
                zidanes[i].update();
                }
           
//			 Movement of the selected player
            if (pendingMove == Canvas.LEFT){
                zidanes[selectedIndex].x -= 2;
                }
            if (pendingMove == Canvas.RIGHT){
                zidanes[selectedIndex].x += 2;
                }
            if (pendingMove == Canvas.UP){
                zidanes[selectedIndex].y--;
                }
            if (pendingMove == Canvas.DOWN){
                zidanes[selectedIndex].y++;
                }

            // A kickPending of 2 is an opponent's shot moving down towards your goal, and 1 is
            // your shot moving up; both move 2 px per tick, and 0 leaves the ball alone.
            if(ball.kickPending==2)ball.y=ball.y+2;
            if(ball.kickPending==1)ball.y=ball.y-2;


//		 Cases of goals
            if(ball.y >height/2+pitchImage.getHeight()/2+10){
                try{lastDistSq=((ownKeeperX-ballX)*(ownKeeperX-ballX))+((ownKeeperY-ballY)*(ownKeeperY-ballY));
                }catch(Exception e){}

                if(lastDistSq<450){showScore=true;rivalScore++;System.out.println("gol suyo");checkMatchEnd();}
                // Whether or not it scored, every teammate heads home, the shot stops and the ball
                // goes back to the centre.
                for(int i=0;i<5;i++)zidanes[i].state=3;
                ball.kickPending=0;
                ball.x=width/2;ball.y=height/2;
            }

            // The same test at the top end, measured against the rival keeper and scoring for you.
            if(ball.y <height/2-pitchImage.getHeight()/2-10){

                try{lastDistSq =((rivalKeeperX-ballX)*(rivalKeeperX-ballX))+((rivalKeeperY-ballY)*(rivalKeeperY-ballY));
                }catch(Exception e){}

                if(lastDistSq <450){showScore=true;myScore++;
                System.out.println("gol mio");
                // The alert replaces the canvas as the current screen. With no next screen given,
                // MIDP shows the previous screen again once the alert is dismissed.
                if(demo){Alert s = new Alert("DEMO VERSION","Demo Version: Purchase the game",null,AlertType.INFO);
                s.setTimeout(Alert.FOREVER);display.setCurrent(s);}
                checkMatchEnd();}

                // After your goal the opponents walk home, while teammates go back to idle.
                for(int i=0;i<5;i++){opponents[i].state=3;
                zidanes[i].state=0;
            }
                
                ball.kickPending=0;
                ball.x=width/2;ball.y=height/2;
            }
            }

            // Sleeping outside the lock lets keyPressed run between ticks, giving about 20 ticks
            // per second.
            try{Thread.sleep(50);}catch(Exception e){}
         }
    }

//	 Show result if match is finished and one team with 10 goals in favor.
    public void checkMatchEnd(){
        String winnerText="";
        // Called after each goal. A side past 9 gets a final-score alert and both scores restart
        // at 0, so only the side just incremented can trigger it.
        if(myScore> 9){
            winnerText="YOU: "+ myScore+" PHONE: "+ rivalScore;
            Alert s = new Alert("YOU WIN !!!",winnerText,null,AlertType.INFO);
            s.setTimeout(Alert.FOREVER);
            display.setCurrent(s);
            myScore=0;
            rivalScore=0;
        }
        if(rivalScore> 9){
            winnerText="YOU: "+ myScore+" PHONE: "+ rivalScore;
            Alert s = new Alert("PHONE WINS !!!",winnerText,null,AlertType.INFO);
            s.setTimeout(Alert.FOREVER);
            display.setCurrent(s);
            myScore=0;
            rivalScore=0;
        }
    }

    public void selectPlayer(int index){
        selectedIndex= index;

        // Called every tick by the teammate holding the ball. All the others are sent home and
        // stop kicking, while the chosen one keeps its own state.
        for(int i=0;i<5;i++)
            if(i!=index) {zidanes[i].state=3;zidanes[i].kicking=false;
        }
    }

    /**
     * An opponent chasing the ball calls this so that only it keeps chasing, and the rest walk
     * home.
     */
    public void sendOpponentsHomeExcept(int index){
        for(int i=0;i<5;i++)
            if(i!=index) opponents[i].state=3;
    }

    public void resetOpponents(){
        for(int i=0;i<5;i++)
            opponents[i].state=0;
    }

    public void commandAction(Command c, Displayable disp){
            if(c == exitCommand)
            midlet.exitGame();
    }

    public synchronized void keyPressed(int keyCode){

        // Any key hides the score, even one with no game action.
        showScore=false;
        int gameAction = getGameAction(keyCode);

    // Movement of directional keys
        if (gameAction == Canvas.LEFT)
           pendingMove = gameAction;
        if (gameAction == Canvas.RIGHT)
           pendingMove = gameAction;
        if (gameAction == Canvas.UP)
           pendingMove = gameAction;
        if (gameAction == Canvas.DOWN)
            pendingMove = gameAction;

        if (gameAction == Canvas.FIRE){
            System.out.println("disparo mio");
            // Fire only shoots when the selected teammate holds the ball (state 2).
            if(zidanes[selectedIndex].state==2){
                // The player drops 10 px and the ball rises 4 from its 5 px gap, so they end 19 px
                // apart (361 squared). That is past the capture test of 50, and the player walks
                // home in state 3.
                zidanes[selectedIndex].y=zidanes[selectedIndex].y+10;
                zidanes[selectedIndex].state=0;

                ball.y=ball.y-4;

                zidanes[selectedIndex].state=3;
                // The shot then travels up 2 px per tick in run, and every opponent resumes normal
                // play.
                ball.kickPending=1;
                for(int i=0;i<5;i++)opponents[i].state=0;
                
            }
        }
    }

//  Canvas
    public void paint(Graphics g){

            // Drawn back to front: grass fill, pitch, opponents, teammates, ball, and the keepers
            // on top.
            g.setColor(67,120,0);
            g.fillRect(0,0,getWidth(), getHeight());
        
            g.drawImage(pitchImage, width/2, height/2, Graphics.HCENTER | Graphics.VCENTER);
            for(int i=0;i<5;i++)g.drawImage(opponentImage, opponents[i].x, opponents[i].y, Graphics.HCENTER | Graphics.VCENTER);
            for(int i=0;i<5;i++)g.drawImage(playerImage, zidanes[i].x, zidanes[i].y, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(ballImage, ball.getX(), ball.getY(), Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(rivalKeeperImage, rivalKeeperX, rivalKeeperY, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(ownKeeperImage, ownKeeperX, ownKeeperY, Graphics.HCENTER | Graphics.VCENTER);

            if(showScore){
            g.setFont(font);
            g.setColor(0, 0, 0);
            // The score is drawn with its baseline at the screen centre.
            g.drawString("You: "+myScore+" Phone: "+rivalScore, width/2, height/2, Graphics.HCENTER | Graphics.BASELINE);
        }
           
    }
}
