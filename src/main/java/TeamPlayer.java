/*
 * Moves one teammate each tick with a small state machine. In state 0 it idles until the ball is
 * within 450 squared (about 21 px); state 1 walks 1 px per axis towards it; state 2 holds the ball
 * and stays selected; state 3 walks home and returns to 0 near it. MatchCanvas calls update every
 * tick, and its key and goal code set state 3.
 */
import javax.microedition.lcdui.Canvas;

class TeamPlayer{

    MatchCanvas field;
    Ball ball;
    int  x, y;
    private int homeX, homeY;
    int prevBallX, prevBallY;
    int distSq;
    int ballX, ballY;
    int keeperX,keeperY;
    int state, index;
    boolean kicking;

    public TeamPlayer(int index,MatchCanvas field, Ball ball, int keeperX,int keeperY, int x, int y){
        this.index=index;
        kicking=false;
        this.ball = ball;
        this.field = field;
        distSq = 10000;
        state = 0;
        this.x = x;
        this.y = y;
        homeX = x;
        homeY = y;
        prevBallX = ballX;
        prevBallY = ballY;
        this.keeperX=keeperX;
        this.keeperY=keeperY;
    }

    public void update(){
        ballX = ball.getX();
        ballY = ball.getY();

        int rightLimit = field.width/2 + field.pitchImage.getWidth()/2;
        int leftLimit = field.width/2 - field.pitchImage.getWidth()/2;
        int bottomLimit = field.height/2 + field.pitchImage.getHeight()/2;
        int topLimit = field.height/2 - field.pitchImage.getHeight()/2;

        // Straying outside the pitch image overwrites the canvas pendingMove, which run applies to
        // the selected player. Later checks win, so a player past both right and bottom gets UP.
        if(x> rightLimit)	field.pendingMove = Canvas.LEFT;
        if(x< leftLimit)	field.pendingMove = Canvas.RIGHT;
        if(y> bottomLimit)	field.pendingMove = Canvas.UP;
        if(y< topLimit)		field.pendingMove = Canvas.DOWN;

        try{distSq = ((x-ballX)*(x-ballX)) + ((y-ballY)*(y-ballY));
            }catch(Exception e){}
        
        // Within 50 squared (about 7 px), in any state, the ball is held 5 px above the player,
        // any shot in flight stops and this player becomes selected.
        if(distSq< 50){
            ball.setPosition(x,y-5);
            ball.kickPending=0;
            state=2;
            kicking=true;
            field.selectPlayer(index);
        }

        if (state == 0){
            kicking=false;
            try{distSq = ((x-ballX)*(x-ballX)) + ((y-ballY)*(y-ballY));
            }catch(Exception e){}
            if(distSq< 450)	state = 1;
        }
        
        if(state==1){
            try{distSq = ((x-ballX)*(x-ballX)) + ((y-ballY)*(y-ballY));
            }catch(Exception e){}
            
            if(ballX>x)x=Math.min(x+1,ballX);
            if(ballX<x)x=Math.max(x-1,ballX);
            if(ballY>y)y=Math.min(y+1,ballY);
            if(ballY<y)y=Math.max(y-1,ballY);
            field.repaint();

            if(distSq<50){kicking=true;
            state=2;}
        }


        if (state == 2){
            field.selectPlayer(index);
            kicking=true;
        }

        if(state==3){
            try{distSq = ((x-homeX)*(x-homeX)) + ((y-homeY)*(y-homeY));
            }catch(Exception e){}
            if(homeX>x)x=Math.min(x+1,homeX);
            if(homeX<x)x=Math.max(x-1,homeX);
            if(homeY>y)y=Math.min(y+1,homeY);
            if(homeY<y)y=Math.max(y-1,homeY);
            field.repaint();
            // distSq was measured before this step, so it reflects the previous position.
            if(distSq<40)state=0;
        }
    }

    public int getX(){
        return x;
    }

    public int getY(){
        return y;
    }

}
