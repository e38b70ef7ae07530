/*
 * Stand-in for the phone's Nokia UI API (com.nokia.mid.ui.DeviceControl), which no registry
 * serves: only the members that the game calls. There is no vibra here, so it writes one line to
 * standard output naming the vibration that would start.
 */
package com.nokia.mid.ui;

public class DeviceControl {

	public static void startVibra(int freq, long duration) {
		System.out.println("Vibra: " + freq + " for " + duration + " ms");
	}
}
