//Class of running of opponent players.
//The behaviour of opponent players depends on their distance to the guarding area, the ball and their home position.

class OpponentPlayer{

    MatchCanvas field;
    Ball ball;
    int prevBallX, prevBallY, x,y;
    int distToBall, distToGuard, distToHome;
    int guardY,guardX;
    int ballX, ballY;
    int homeX,homeY,index;
    int state;

    /**
     * The start position is kept as home; guardX and guardY are the point this player carries the
     * ball towards.
     */
    public OpponentPlayer(int index,MatchCanvas field, Ball ball, int guardX,int guardY, int x, int y){
        this.index=index;
        this.ball=ball;
        this.field=field;
        this.x=x;
        this.y=y;
        homeX=x;
        homeY=y;
        prevBallX=ballX;
        prevBallY=ballY;
        this.guardX=guardX;
        this.guardY=guardY;
        state=0;

    }

    public void update(){

        ballX=ball.getX();
        ballY=ball.getY();

  //Calcule of distances between opponent player and ball,
  //guarding area and home position.

        try{distToBall=((x-ballX)*(x-ballX))+((y-ballY)*(y-ballY));
            }catch(Exception e){}

        try{distToGuard =((x-guardX)*(x-guardX))+((y-guardY)*(y-guardY));
            }catch(Exception e){}
        try{distToHome=((x-homeX)*(x-homeX))+((y-homeY)*(y-homeY));
            }catch(Exception e){}

   //Player has the ball: carry it towards the guarded area.
        if(distToBall<20){
            state=0;
            ball.setPosition(x,y+5);

            if(guardX>x)x=Math.min(x+2,guardX);
            if(guardX<x)x=Math.max(x-2,guardX);
            if(guardY>y)y=Math.min(y+2,guardY);
            if(guardY<y)y=Math.max(y-2,guardY);

            // Below 800, about 28 pixels from the guard point, the ball is released downwards
            // through kickPending 2 and the player turns to state 3.
            if(distToGuard<800){
                state=3;
                y=y-5;
                System.out.println("disparo a puerta");
                ball.kickPending=2;
            }

            field.repaint();
        }

        // A distance of exactly 20 matches neither branch; between 400 and 450 both this chase and
        // the homeward step run in one update.
        if(distToBall< 450 && distToBall>20){
        //Near the ball: the player goes to it.

            field.sendOpponentsHomeExcept(index);

            // The other opponents were just set to state 3, so only this one chases; x moves 2
            // pixels per tick, y only 1.
            if(ballX>x)x=Math.min(x+2,ballX);
            if(ballX<x)x=Math.max(x-2,ballX);
            if(ballY>y)y=Math.min(y+1,ballY);
            if(ballY<y)y=Math.max(y-1,ballY);
            field.repaint();

    }
    //Far from the ball: they go back to home position.
        if(distToBall>400&&distToHome>5){

            if(homeX>x)x=Math.min(x+1,homeX);
            if(homeX<x)x=Math.max(x-1,homeX);
            if(homeY>y)y=Math.min(y+1,homeY);
            if(homeY<y)y=Math.max(y-1,homeY);

            field.repaint();

        }

     // state 3: they go to home position after kick
        if(state==3){
            // State 3 walks home at 1 pixel per tick; distToHome is from before this step, so
            // below 7 means within about 2 pixels.
            if(homeX>x)x=Math.min(x+1,homeX);
            if(homeX<x)x=Math.max(x-1,homeX);
            if(homeY>y)y=Math.min(y+1,homeY);
            if(homeY<y)y=Math.max(y-1,homeY);
            field.repaint();
            if(distToHome<7){
                state=0;
            }

        }

    }
//Methods for get coordinates of player
    public int getX(){
        return x;
    }

    public int getY(){
        return y;
    }

}
