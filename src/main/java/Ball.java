class Ball{

MatchCanvas canvas;
int x, y, originX, originY;
/**
 * 0 means no flight; 1 moves the ball up and 2 down by 2 pixels each tick in the match loop.
 */
int kickPending=0;


    public Ball(MatchCanvas canvas, int originX, int originY) {
        this.canvas = canvas;
        kickPending=0;

//   references of position of ball
        this.originX = originX;
        this.originY = originY;

//   values of position of ball
        x = originX;
        y = originY;
    }

    /**
     * Unlike direct writes to x and y, this also requests a repaint.
     */
    public void setPosition(int x, int y){
        this.x = x;
        this.y = y;
        canvas.repaint();
    }

//   Methods for get coordinates of ball
    public int getX(){
        return x;
    }

    public int getY(){
        return y;
    }
}
