/*
 * Distinguishes the two configured sidebar layouts that ClientBoard picks between.
 */
package me.wouter.scoreboard;

public enum ScoreboardType {

	ZWERVER,
	PLAYER;
	
}
