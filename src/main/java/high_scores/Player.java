/*
 * Holds a player's name and a three-character finish time, and compares players by reading that
 * time as an integer.
 */
package high_scores;

import interfaces.IPlayer;

public class Player implements IPlayer {
	private String name;
	private String finishedTime;

	public Player(Player player) {
		if (player != null && isValidPlayer(player.getName(), player.getTime())) {
			this.name = player.getName();
			this.finishedTime = player.getTime();
		}
	}

	public Player(String name, String time) {
		if (isValidPlayer(name, time)) {
			this.name = name;
			this.finishedTime = time;
		}
	}

	/**
	 * When this check fails, either constructor leaves both fields null.
	 */
	private boolean isValidPlayer(String name, String time) {
		return name != null && !name.isEmpty() && time != null && time.length() == 3;
	}

	public String getName() {
		return name;
	}

	public String getTime() {
		return finishedTime;
	}

	/**
	 * Returns 1 when this time is larger, 0 when the times are equal and -1 when it is smaller, so
	 * "045" against "120" gives -1. A null or non-numeric time throws NumberFormatException.
	 */
	public int compare(IPlayer player) {
		int player1Time = Integer.parseInt(this.getTime());
		int player2Time = Integer.parseInt(player.getTime());

		return player1Time > player2Time ? 1 : player1Time == player2Time ? 0 : -1;

	}

}
