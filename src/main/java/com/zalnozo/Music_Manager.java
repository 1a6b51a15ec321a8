/*
 * Plays the game's sound effects through one shared SoundPool and a looping dice MediaPlayer, all
 * held in static fields. The constructor reads the mute setting once, loads the clips and creates
 * the player, so it must run before any static play method. A later change to mute takes effect
 * only after the class is constructed again.
 */
package com.zalnozo;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import utils.PreferenceManager;

public class Music_Manager {

	private static SoundPool spool;
	static int Chaal,Card_Dealing,UserTurn,Winner;
	public static MediaPlayer Dice;
	static Boolean Mute = false;
	Context mcontext;
	
	public Music_Manager(Context mcontext) {
		try {
			Mute = PreferenceManager.getMute();
			// Up to ten clips can sound at once. If loading throws, the exception is swallowed and
			// the clip ids keep their earlier values.
			spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			Chaal = spool.load(mcontext, R.raw.chaal,1); 
			Card_Dealing = spool.load(mcontext, R.raw.carddealing, 1); 
			UserTurn = spool.load(mcontext, R.raw.userturn, 1); 
			Winner = spool.load(mcontext, R.raw.winner, 1); 
			
		} catch (Exception ex) {
		}
		
		Dice = new MediaPlayer(); 
		Dice = MediaPlayer.create(mcontext, R.raw.dice);
		// Looping keeps the dice sound going until stopBg_Player pauses it; startDice then resumes
		// it from where it stopped.
		Dice.setLooping(true);
	}
	
	
	public static void startDice() { 
		if(!Mute && !Dice.isPlaying())
		Dice.start();
	}

	public static void stopBg_Player() { 
		if (Dice != null && Dice.isPlaying()) {
			Dice.pause();
		}
	}

	public static void play_Chaal() { 
		if(!Mute)
		spool.play(Chaal, 100, 100, 1, 0, 1f);
	}
	public static void play_CardDealing() { 
		if(!Mute)
		spool.play(Card_Dealing, 100, 100, 1, 0, 1f);
	}
	public static void play_Notification() { 
		if(!Mute)
		spool.play(UserTurn, 100, 100, 1, 0, 1f);
	}
	public static void play_UserTurn() { 
		if(!Mute)
		spool.play(UserTurn, 100, 100, 1, 0, 1f);
	}
	
	public static void play_Winner() { 
		if(!Mute)
		spool.play(Winner, 100, 100, 1, 0, 1f);
	}

	public static void release() { 
		if(spool!=null)
		spool.release();
	}
	 
}
