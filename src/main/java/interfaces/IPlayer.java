/*
 * Leaderboard entry with a name, a time string and a three-way comparison by time.
 */
package interfaces;

public interface IPlayer {
  String getName();
  String getTime();
  int compare(IPlayer player);
}
