/*
 * Precomputes animation paths as lists of points in the public x and y arrays, which hold at most
 * 500 entries. One constructor builds a straight line in a given number of steps. The other builds
 * a three-leg path through two random points inside a box, ending at a target. reverb and
 * reverbforUp rebuild a straight line of 25 or 15 points. Each call overwrites sx, sy and the
 * front of the arrays.
 */
package com.draneno.logic;

import java.util.Random;

public class AnimationHandler {

	float tempX1,tempY1,tempX2,tempY2;
	float EndX,EndY;
	public float sx = 0;
	public float sy = 0;
	public float[] x = new float[500];
	public float[] y = new float[500];
	public int index = 0;
	public int steps=20;

	public float error2;
	public AnimationHandler(float x1,float y1,float endx,float endy,float min_x,float min_y,float max_x,float max_y,int step){
		
		EndX = endx;
		EndY = endy;
		tempX1 = x1;
		tempY1 = y1;
		steps = step;
		setValue(1,min_x,min_y,max_x,max_y);
	}
	/**
	 * Fills step points from (x1,y1) in equal increments. The last entry stops one increment short
	 * of (x2,y2), so going from 0 to 100 in 10 steps gives 0, 10, ..., 90.
	 */
	public AnimationHandler(float x1,float y1,float x2,float y2,int step)
	{
		sx = sy = 0.0f;
		sx = x2-x1;
		sy = y2-y1;
		steps = step ;
		sx = sx/steps;
		sy = sy/steps;
		x[0] = x1;
		y[0] = y1;
		
		for(int i=1;i<steps;i++)
		{
			x[i] = x[i-1]+sx;
			y[i] = y[i-1]+sy;
		}
		
	}
	
	// Fills the path in three legs: two random waypoints inside the bounds, then the end point.
	void setValue(int turn,float min_x,float min_y,float max_x,float max_y){
		
		Random r = new Random();

		sx = sy = 0.0f;
		
		if(turn==3)
		{
			tempX2 = EndX;
			tempY2 = EndY;
		}
		else
		{
			// nextInt needs a positive bound, so the box must be at least one unit wide and tall
			// after rounding. The waypoint falls in [min, max).
			tempX2 = r.nextInt(Math.round(max_x-min_x))+Math.round(min_x);
			tempY2 = r.nextInt(Math.round(max_y-min_y))+Math.round(min_y);
		}
		
		sx = tempX2 - tempX1;
		sy = tempY2 - tempY1;

		sx = (sx*3) / steps;
		sy = (sy*3) / steps;
		
		// abc is the index where this leg starts, and the entry just before it is set to the leg's
		// start point. With steps 30, leg one fills 1 to 9. Leg two resets 9 to the first waypoint
		// and fills 10 to 19. Leg three resets 19 to the second waypoint and fills 20 to 29,
		// ending exactly on the end point because each leg takes ten increments of a tenth of its
		// distance.
		int abc=0;
		if(turn==1)
			abc = 1;
		else if(turn==2)
			abc = (steps/3) ;
		else if(turn==3)
			abc = ((steps/3)*2);

		x[abc-1] = tempX1;
		y[abc-1] = tempY1;
			
			for(int i=abc;i < (turn == 1?steps/3 : steps/3+abc);i++)
			{
				x[i] = x[i-1]+sx;
				y[i] = y[i-1]+sy;
			}
			
			tempX1 = tempX2;
			tempY1 = tempY2;
			
			if(turn!=3)
				setValue(turn+1,min_x,min_y,max_x,max_y);
			
	}
	
	private void initCo_ordinates(int start,int end){

		for(int i=start;i<end;i++)
		{
			x[i] = x[i-1]+sx;
			y[i] = y[i-1]+sy;
		}
	}

	/**
	 * Rebuilds a 25-point line from (x1,y1) toward (x2,y2), with the last point 24/25 of the way
	 * along. Entries from index 25 on keep their old values.
	 */
	public void reverb(float x1,float y1,float x2,float y2){
		sx = x2 - x1;
		sy = y2 - y1;
		sx = sx/25;
		sy = sy/25;


		x[0] = x1;
		y[0] = y1;

		for(int i=1;i<25;i++){
			x[i] = x[i-1]+sx;
			y[i] = y[i-1]+sy;
		}

	}
	public void reverbforUp(float x1,float y1,float x2,float y2){
		sx = x2 - x1;
		sy = y2 - y1;
		sx = sx/15;
		sy = sy/15;


		x[0] = x1;
		y[0] = y1;

		for(int i=1;i<15;i++){
			x[i] = x[i-1]+sx;
			y[i] = y[i-1]+sy;
		}

	}





}
