package com.draneno.gameplay;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import com.draneno.logic.AnimationHandler;
import com.draneno.logic.Player;

import utils.C;
import utils.Logger;

public class GameView implements ApplicationListener,InputProcessor 
{
  //Point Handling
	
	public boolean[] pointDisplay;
	public int topbet,leftbet,rightbet,middlebet;
	int totalChip;
	public int anim1bet,anim2bet,anim3bet,anim4bet;
	public boolean[] BetValueReceive;
	public int[] RotatedArray;
	boolean resetAll,leaveBankerChip;
	boolean[] ChipsAniamation;
	boolean bankerAutowin111;
	int InChipORourChip;
	public boolean[] BankerTag;
	public int seatBanker;
	AnimationHandler[] allChipsAniamtion;
	AnimationHandler[] allChipsAniamtion11;
	public Player player;
	public boolean[] poindis;
	// Seat indexes: 0 = right, 1 = self (middle), 2 = left, 3 = top
	private void BankerNonChipAnimation(AnimationHandler bankerAnimation, int displayIndex, int type, boolean[] betExistance, int[] betsArray) 
	{
		Logger.print("AAAAAAAAAAAAA in function type:"+type+"ST INDEX:"+displayIndex);
		for (int i = 0; i < betsArray.length; i++) 
		{
			// betExistance must be at least as long as betsArray, or this loop throws before any
			// block runs.
			Logger.print("AAAAFFFFF"+betExistance[i]+"-"+betsArray[i]);
		}
		float leftCenterX,leftCenterY,rightCenterX,rightCenterY,middleCenterX,middleCenterY,topCenterX,topCenterY;
		
		// Chips travel between avatar centres: x plus half the width. For example, x 100 and width
		// 80 give a centre x of 140.
		rightCenterX = player.card_RightUser.profile_pic.getX()+(player.card_RightUser.profile_pic.getWidth()/2.0F);
		rightCenterY = player.card_RightUser.profile_pic.getY()+(player.card_RightUser.profile_pic.getHeight()/2.0F);
		
		middleCenterX = player.card_SelfUser.profile_pic.getX()+(player.card_SelfUser.profile_pic.getWidth()/2.0F);
		middleCenterY = player.card_SelfUser.profile_pic.getY()+(player.card_SelfUser.profile_pic.getHeight()/2.0F);
		
		leftCenterX = player.card_LeftUser.profile_pic.getX()+(player.card_LeftUser.profile_pic.getWidth()/2.0F);
		leftCenterY = player.card_LeftUser.profile_pic.getY()+(player.card_LeftUser.profile_pic.getHeight()/2.0F);
		
		topCenterX = player.card_TopUser.profile_pic.getX()+(player.card_TopUser.profile_pic.getWidth()/2.0F);
		topCenterY = player.card_TopUser.profile_pic.getY()+(player.card_TopUser.profile_pic.getHeight()/2.0F);
		
		float physic_panelX,physic_panelY;
		// The table centre is half the screen size, so for a width of 800 this is 400.
		physic_panelX = c.Width /2.0F;
		physic_panelY = c.Height /2.0F;
		
		// Type 3 sends chips from the table centre out to every seat with a bet. It ignores
		// displayIndex and does not check for amounts above zero.
		if(type==3)
		{
			try 
			{
					if(betExistance[1])// self user
					{					   
					   // The self seat uses its own handler array and the leaveBankerChip flag, so
					   // slots 0 to 2 of allChipsAniamtion stay free for the other three seats.
					   allChipsAniamtion11[0] = new AnimationHandler(physic_panelX, physic_panelY,middleCenterX,middleCenterY,c.chipAnimstep);
					   leaveBankerChip = true;
					   anim4bet = betsArray[1];
					}
							
					if(betExistance[0])// right user
					{
					   allChipsAniamtion[0] = new AnimationHandler(physic_panelX, physic_panelY,rightCenterX,rightCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[0];
					}			
					
					if(betExistance[2])// left user
					{
					   allChipsAniamtion[1] = new AnimationHandler(physic_panelX, physic_panelY,leftCenterX,leftCenterY,c.chipAnimstep);
					   ChipsAniamation[1] = true;
					   anim2bet = betsArray[2];
					}			
						
					if(betExistance[3])// top user
					{
						allChipsAniamtion[2] = new AnimationHandler(physic_panelX, physic_panelY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					}				
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		// Type 1 sends chips from the other three seats into the displayIndex seat. The slot order
		// depends on which seat receives. Each slot's amount goes into the matching anim1bet to
		// anim3bet field, and seats with a zero bet are skipped.
		if(type == 1)
		{
			try 
		    { 
				
		  //player seat 0		
		   if(displayIndex ==0)
		   {
			   if(betExistance[1] && betsArray[1]>0)
			   {
				   // Slot 0 pairs with ChipsAniamation[0] and anim1bet; each slot must set all
				   // three together.
				   allChipsAniamtion[0] = new AnimationHandler(middleCenterX, middleCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
				   ChipsAniamation[0] = true;
				   anim1bet = betsArray[1];
			   }
				
				if(betExistance[2] && betsArray[2]>0)
				{   
					allChipsAniamtion[1] = new AnimationHandler(leftCenterX, leftCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = betsArray[2];
				}			
					
				if(betExistance[3] && betsArray[3]>0)
				{
					allChipsAniamtion[2] = new AnimationHandler(topCenterX, topCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = betsArray[3];		   
				} 
			}
			
			//player seat 1
			if(displayIndex == 1)
			{
			   if(betExistance[2] && betsArray[2]>0)
			   {
				   allChipsAniamtion[0] = new AnimationHandler(leftCenterX, leftCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
				   ChipsAniamation[0] = true;
				   anim1bet = betsArray[2];
			   }		
			   
				if(betExistance[3] && betsArray[3]>0)
				{   
					allChipsAniamtion[1] = new AnimationHandler(topCenterX, topCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = betsArray[3];
				}			
				
				if(betExistance[0] && betsArray[0]>0)
				{   
					allChipsAniamtion[2] = new AnimationHandler(rightCenterX, rightCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = betsArray[0];
				} 
			}
			
			//player seat 2
			if(displayIndex == 2)
			{
			   if(betExistance[1] && betsArray[1]>0)
			   {
				   allChipsAniamtion[0] = new AnimationHandler(middleCenterX, middleCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
				   ChipsAniamation[0] = true;
				   anim1bet = betsArray[1];
			   }		
			   
				if(betExistance[3] && betsArray[3]>0)
				{   
					allChipsAniamtion[1] = new AnimationHandler(topCenterX, topCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = betsArray[3];
				}			
				
				if(betExistance[0] && betsArray[0]>0)
				{   
					allChipsAniamtion[2] = new AnimationHandler(rightCenterX, rightCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = betsArray[0];
				} 
			}
			
			//player seat 3
			if(displayIndex == 3)
			{
			   if(betExistance[0] && betsArray[0]>0)
			   {
				   allChipsAniamtion[0] = new AnimationHandler(rightCenterX, rightCenterY,topCenterX,topCenterY,c.chipAnimstep);
				   ChipsAniamation[0] = true;
				   anim1bet = betsArray[0];
			   }		
			   
				if(betExistance[1] && betsArray[1]>0)
				{   
					allChipsAniamtion[1] = new AnimationHandler(middleCenterX, middleCenterY,topCenterX,topCenterY,c.chipAnimstep);
					ChipsAniamation[1] = true;
					anim2bet = betsArray[1];
				}			
				
				if(betExistance[2] && betsArray[2]>0)
				{   
					allChipsAniamtion[2] = new AnimationHandler(leftCenterX, leftCenterY,topCenterX,topCenterY,c.chipAnimstep);
					ChipsAniamation[2] = true;
					anim3bet = betsArray[2];
				} 
			}
			 
			
			//reset the values
			bankerAutowin111 = true;
    	    // The total includes the receiving seat's own bet, even though no chip for it is
    	    // animated above.
    	    totalChip =0;
			for (int i = 0; i < betsArray.length; i++) 
			{
				totalChip +=betsArray[i];
				
			}
			Logger.print("SSSSSSSSSSSSSSSSSSSSSS:"+totalChip);
			// Every seat that had a bet is cleared here, including the receiving seat, and its bet
			// field is set to zero.
			if(betExistance[2])
			{
				BetValueReceive[2] = false;
				pointDisplay[2] = false;
				leftbet = 0;
				
			}
			if(betExistance[0])
			{
				BetValueReceive[0] = false;
				pointDisplay[0] = false;
				rightbet = 0;
				
			}				
				
			if(betExistance[3])
			{
				
				BetValueReceive[3] = false;
				pointDisplay[3] = false;
				topbet = 0;
			}				
				
			if(betExistance[1])
			{
				BetValueReceive[1] = false;
				pointDisplay[1] = false;
				middlebet = 0;
				
	      	}
			
			
			
		    } 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		// Type 2 is the reverse of type 1: chips leave the displayIndex seat and go to each other
		// seat that holds a positive bet.
		if(type == 2)
		{
			try 
		    { 
				//player seat 0
			   if(displayIndex ==0)
			   {
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(rightCenterX, rightCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(rightCenterX, rightCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[2];
					}			
						
					if(betExistance[3] && betsArray[3]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(rightCenterX, rightCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
				}
				
				//player seat1
				if(displayIndex ==1)
				{   
				   if(betExistance[0] && betsArray[0]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(middleCenterX, middleCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[0];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					   {
						   allChipsAniamtion[1] = new AnimationHandler(middleCenterX, middleCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						   ChipsAniamation[1] = true;
						   anim2bet = betsArray[2];
					   }				
						
					if(betExistance[3] && betsArray[3]>0)
					{   
						allChipsAniamtion[2] = new AnimationHandler(middleCenterX, middleCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
				}
				
				//player seat 2
				if(displayIndex ==2)			
				{	
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(leftCenterX, leftCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[0] && betsArray[0]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(leftCenterX, leftCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[0];
					}			
						
					if(betExistance[3] && betsArray[3]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(leftCenterX, leftCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
				}
				
				//player seat 3
				if(displayIndex ==3)
				{   
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(topCenterX, topCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					   {
						   allChipsAniamtion[1] = new AnimationHandler(topCenterX, topCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						   ChipsAniamation[1] = true;
						   anim2bet = betsArray[2];
					   }				
						
					if(betExistance[0] && betsArray[0]>0)
					{   
						allChipsAniamtion[2] = new AnimationHandler(topCenterX, topCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[0];
					} 
				}
				
				// This is the same clearing as in type 1, but totalChip and bankerAutowin111 are
				// not touched.
				if(betExistance[2])
				{
					BetValueReceive[2] = false;
					pointDisplay[2] = false;
					leftbet = 0;
					
				}
				if(betExistance[0])
				{
					BetValueReceive[0] = false;
					pointDisplay[0] = false;
					rightbet = 0;
				}				
					
				if(betExistance[3])
				{
					
					BetValueReceive[3] = false;
					pointDisplay[3] = false;
					topbet = 0;
				}				
					
				if(betExistance[1])
				{
					BetValueReceive[1] = false;
					pointDisplay[1] = false;
					middlebet = 0;
					
		      	}
			
		    } 
			 catch (Exception e) 
			 {
				 e.printStackTrace();
			 }
		}
		
		// Type 4 starts with the same outward animation as type 2. The InChipORourChip value then
		// decides how the banker's stored bet is settled.
		if(type == 4)
		{
			try 
		    { 
			  //player seat no 0	
			  if(displayIndex ==0)
			  {
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(rightCenterX, rightCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(rightCenterX, rightCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[2];
					}			
						
					if(betExistance[3] && betsArray[3]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(rightCenterX, rightCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
			  }
			  
			  //player seat no 1
			  if(displayIndex ==1)
			  {	
				   if(betExistance[0] && betsArray[0]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(middleCenterX, middleCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[0];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(middleCenterX, middleCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[2];
					}			
						
					if(betExistance[3] && betsArray[3]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(middleCenterX, middleCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
			  }
			  
			  //player seat no 2
			  if(displayIndex ==2)
			  {	
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(leftCenterX, leftCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[0] && betsArray[0]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(leftCenterX, leftCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[0];
					}			
						
					if(betExistance[3] && betsArray[3]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(leftCenterX, leftCenterY,topCenterX,topCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[3];
					} 
			  }
			  
			  //player seat no 3
			  if(displayIndex ==3)
			  {							  
				   if(betExistance[1] && betsArray[1]>0)
				   {
					   allChipsAniamtion[0] = new AnimationHandler(topCenterX, topCenterY,middleCenterX,middleCenterY,c.chipAnimstep);
					   ChipsAniamation[0] = true;
					   anim1bet = betsArray[1];
				   }
					
					if(betExistance[2] && betsArray[2]>0)
					{   
						allChipsAniamtion[1] = new AnimationHandler(topCenterX, topCenterY,leftCenterX,leftCenterY,c.chipAnimstep);
						ChipsAniamation[1] = true;
						anim2bet = betsArray[2];
					}			
						
					if(betExistance[0] && betsArray[0]>0)
					{
						allChipsAniamtion[2] = new AnimationHandler(topCenterX, topCenterY,rightCenterX,rightCenterY,c.chipAnimstep);
						ChipsAniamation[2] = true;
						anim3bet = betsArray[0];
					} 
			  }				  				  		
					 
				  // Mode 6 only records the table total and leaves all per-seat flags and bets as
				  // they are.
				  if(InChipORourChip == 6)
				  {
					    totalChip =0;
						// Sums of int bets wrap silently if they exceed the int range.
						for (int i = 0; i < betsArray.length; i++) 
						{
							totalChip +=betsArray[i];
						}
				  }
				  
				  // Mode 7 takes the paid-out total from the banker seat. RotatedArray maps
				  // seatBanker to the seat index used by the bet fields.
				  if(InChipORourChip == 7)
				  {
					    int total=0;
						for (int i = 0; i < betsArray.length; i++) 
						{
							total +=betsArray[i];
						}
						if(RotatedArray[seatBanker] == 0)
						{
						   rightbet =  rightbet-total;	
						   // Only an exact zero clears the banker flag. A result below zero keeps
						   // it set.
						   if(rightbet == 0)
						   BetValueReceive[0] = false;	
						}
						if(RotatedArray[seatBanker] == 1)
						{
							middlebet =  middlebet-total;
							if(middlebet == 0)
							BetValueReceive[1] = false;		
							
							
						}
						if(RotatedArray[seatBanker] == 2)
						{			
							
							leftbet = leftbet-total;
							if(leftbet == 0)
						    BetValueReceive[2] = false;	
							
							
						}
						if(RotatedArray[seatBanker] == 3)
						{								
							topbet =  topbet-total;	
							if(topbet == 0)
							BetValueReceive[3] = false;	
						}
						// In mode 7 the bettors' flags are cleared but their bet fields keep their
						// values, unlike modes 3 and 5.
						if(betExistance[2])
						{
							BetValueReceive[2] = false;
							pointDisplay[2] = false;
							
						}
						if(betExistance[0])
						{
							BetValueReceive[0] = false;
							pointDisplay[0] = false;
						}				
							
						if(betExistance[3])
						{
							
							BetValueReceive[3] = false;
							pointDisplay[3] = false;
						}				
							
						if(betExistance[1])
						{
							BetValueReceive[1] = false;
							pointDisplay[1] = false;
			      		}
				}
				  
				 // Mode 3 deducts from the banker like mode 7. If the banker reaches exactly zero,
				 // its banker tag and poindis entry are also dropped and resetAll is raised.
				 if(InChipORourChip == 3)
				 {
					    int total=0;
						for (int i = 0; i < betsArray.length; i++) 
						{
							total +=betsArray[i];
						}
						
						if(RotatedArray[seatBanker] == 0)
						{
						   rightbet =  rightbet-total;	
						   
						   // resetAll is set both here and again inside the zero branch below. The
						   // helper sets it only when the bet is zero and never clears it.
						   ReseatStuckCase(rightbet);
						   
						   
							if(rightbet == 0)
							{
							BetValueReceive[0] = false;	
							poindis[0] = false;
							
							resetAll = true;
							BankerTag[0] = false;
							}
						}	
						
						
						if(RotatedArray[seatBanker] == 1)
						{
							middlebet =  middlebet-total;
							
							ReseatStuckCase(middlebet);
							
							if(middlebet == 0)
							{
							BetValueReceive[1] = false;	
							
							poindis[1] = false;
							resetAll = true;
							BankerTag[1] = false;
							}
						}
						
						if(RotatedArray[seatBanker] == 2)
						{
							
							
							leftbet = leftbet-total;
							
							ReseatStuckCase(leftbet);
							
							if(leftbet == 0)
							{
							BetValueReceive[2] = false;	
							
							
							poindis[2] = false;
							resetAll = true;
							BankerTag[2] = false;
							}
						}
							
						 if(RotatedArray[seatBanker] == 3)
					{			
					   topbet =  topbet-total;	
					    ReseatStuckCase(topbet);
					   
							if(topbet == 0)
							{
							BetValueReceive[3] = false;	
							poindis[3] = false;
							
							resetAll = true;
							BankerTag[3] = false;
							}
					}
				 }
				 
				 
				  // Mode 5 records the total and clears only the displayIndex seat. The return
				  // skips everything after this block.
				  if(InChipORourChip == 5)
				  {
					    totalChip =0;
						for (int i = 0; i < betsArray.length; i++) 
						{
							totalChip +=betsArray[i];
						}
						
						if(displayIndex ==0)
						{
							BetValueReceive[0] = false;
							pointDisplay[0] = false;
							rightbet = 0;
							
						}
						if(displayIndex ==1)
						{
							BetValueReceive[1] = false;
							pointDisplay[1] = false;
							middlebet = 0;
				      	}
						if(displayIndex ==2)
						{
							BetValueReceive[2] = false;
							pointDisplay[2] = false;
							leftbet = 0;
					      }
						if(displayIndex ==3)			
						{
							BetValueReceive[3] = false;
							pointDisplay[3] = false;
							topbet = 0;
				      	}
						return;
				  }	 
				 
			
				 						 		
		    }
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Raises resetAll when the given bet is exactly zero. It never lowers the flag, so once set,
	 * resetAll stays true until something else clears it.
	 */
	private void ReseatStuckCase(int bet1) {
		if(bet1 == 0)					   
		   resetAll = true;
	}
	/**
	 * The screen size and animation step come from this field. It must be assigned before any
	 * animation call, or each type block throws and the error is caught.
	 */
	C c;
}
