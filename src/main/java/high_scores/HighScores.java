/*
 * Keeps a leaderboard of at most fifteen players, ordered by ascending time through
 * IPlayer.compare. putSorted finds the slot with a binary search, inserts the player, then drops
 * the sixteenth entry. putUnsorted appends with no ordering and no trimming.
 */
package high_scores;

import interfaces.IPlayer;

import java.util.ArrayList;
import java.util.List;

public class HighScores {

	private List<IPlayer> topFifteenPlayers = new ArrayList<IPlayer>();

	public void putUnsorted(IPlayer player) {
		topFifteenPlayers.add(player);
	}

	public void putSorted(IPlayer player) {
		if (size() == 0) {
			topFifteenPlayers.add(player);
		} else {
			// Gives the index whose time is at or below the new player's while the next entry's
			// time is above it. For example, with times 100,200,300 and a new time of 250, the
			// search stops at index 1 and 250 is inserted at index 2.
			int currentPos = findPlayerPositionBinarySearch(player);
			if (player.compare(topFifteenPlayers.get(currentPos)) != -1) {
				topFifteenPlayers.add(currentPos + 1, player);
			} else {
				topFifteenPlayers.add(currentPos, player);
			}
		}
		if (this.size() >= 16) {
			topFifteenPlayers.remove(15);
		}
	}

	private int findPlayerPositionBinarySearch(IPlayer player) {
		int startPos = 0;
		int endPos = size() - 1;
		int currentPos = (startPos + endPos) / 2;
		while (startPos != endPos
				&& (player.compare(topFifteenPlayers.get(currentPos)) == -1
						|| currentPos + 1 >= size() || player
								.compare(topFifteenPlayers.get(currentPos + 1)) != -1)) {
			if (player.compare(topFifteenPlayers.get(currentPos)) == 1) {
				startPos = currentPos + 1;
			} else {
				endPos = currentPos - 1;
			}
			if (startPos > endPos) {
				break;
			}
			currentPos = (startPos + endPos) / 2;
		}
		return currentPos;
	}

	public int size() {
		return topFifteenPlayers.size();
	}

	public IPlayer getPlayer(int position) {
		// Stored entries must be Player instances for this cast to work, and the caller receives a
		// new copy.
		IPlayer player = new Player((Player) topFifteenPlayers.get(position));
		return player;
	}
}
