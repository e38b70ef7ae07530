/*
 * Stand-in for the phone's Nokia UI API (com.nokia.mid.sound.Sound), which no registry serves:
 * only the members that the game calls. There is no tone generator here, so play writes one line
 * to standard output naming the tone that would sound.
 */
package com.nokia.mid.sound;

public class Sound {

	private int mFreq;

	private long mDuration;

	private int mGain;

	public Sound(int freq, long duration) {
		mFreq = freq;
		mDuration = duration;
	}

	public void setGain(int gain) {
		mGain = gain;
	}

	public void play(int loops) {
		System.out.println("Sound: " + mFreq + " Hz for " + mDuration + " ms, gain " + mGain + ", " + loops + "x");
	}
}
